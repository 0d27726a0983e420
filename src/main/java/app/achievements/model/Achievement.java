/*
 * Represents one achievement whose code packs three fields into one int: the value in the low 16
 * bits, the category in bits 16 to 23 and the type in bits 24 to 27. The constructors fill these
 * parts either from the registry entry or by splitting a given code, and updateCode recombines
 * them.
 */
package app.achievements.model;

import app.achievements.data.AchievementRegistry;

public class Achievement {
   public String name;
   public int code;
   public int valueBits;
   public int typeBits = AchievementRegistry.STANDARD;
   public int categoryBits = 0;
   public int id;

   // code packs the type, category and value bits together
   public final void updateCode() {
      this.code = this.typeBits | this.categoryBits | this.valueBits;
   }

   public int getValue() {
      return this.code & 0xffff;
   }

   public int getCategory() {
      return this.code & 16711680;
   }

   public void addCategory(int category) {
      this.categoryBits |= category;
      this.updateCode();
   }

   public Achievement(String name) {
      this.name = name;
      AchievementInfo info = AchievementRegistry.byName.get(name);
      this.id = info.id;
      this.typeBits = info.type;
      this.updateCode();
   }

   public Achievement(String name, int code) {
      this(name);
      this.code = code;
      // For a code of 0x3020005, this gives a type of 0x3000000, a category of 0x20000 and a value
      // of 5.
      this.typeBits = 0xf000000 & code;
      this.valueBits = 0xffff & code;
      this.categoryBits = 16711680 & code;
   }
}
