/*
 * Holds registry data for one achievement: an id, a group, and the type bits that Achievement
 * copies into its code. The extra field stays 0 under the three-argument constructor.
 */
package app.achievements.model;

public class AchievementInfo {
   public int id;
   public int type;
   public int group;
   public int extra = 0;
   public boolean flag;

   public AchievementInfo(int id, int group, int type, int extra) {
      this.id = id;
      this.group = group;
      this.type = type;
      this.extra = extra;
   }

   public AchievementInfo(int id, int group, int type) {
      this.id = id;
      this.group = group;
      this.type = type;
   }
}
