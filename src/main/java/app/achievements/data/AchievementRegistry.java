/*
 * Builds a static table of every achievement, keyed by the name the game dispatches. It is filled
 * once, when the class loads. Eight entries take STANDARD and four take INCREMENTAL, together with
 * the count that unlocks them. AchievementStore.onIncrement looks an id up here and compares its
 * stored count with that entry's extra. A new incremental achievement therefore needs its key
 * here, spelt exactly as it is dispatched.
 */
package app.achievements.data;

import app.achievements.Strings;
import app.achievements.model.AchievementInfo;

import java.util.HashMap;

/**
 * Every achievement the game dispatches, by the name the code uses. Incremental ones keep the
 * count that unlocks them in extra.
 */
public final class AchievementRegistry {
    public static final int GROUP = 0;
    public static final int STANDARD = 16777216;
    public static final int INCREMENTAL = 33554432;

    /**
     * The keys are also the SharedPreferences keys AchievementStore writes under. Renaming one
     * here leaves anything already stored under the old key unread.
     */
    public static final HashMap<String, AchievementInfo> byName = new HashMap<>();

    static {
        byName.put("ach_cuatro", new AchievementInfo(Strings.ach_cuatro, GROUP, STANDARD));
        byName.put("ach_ocho", new AchievementInfo(Strings.ach_ocho, GROUP, STANDARD));
        byName.put("ach_re_ocho", new AchievementInfo(Strings.ach_re_ocho, GROUP, STANDARD));
        byName.put("ach_pacifist", new AchievementInfo(Strings.ach_pacifist, GROUP, STANDARD));
        byName.put("ach_fin", new AchievementInfo(Strings.ach_fin, GROUP, STANDARD));
        byName.put("ach_pretty_awesome_man", new AchievementInfo(Strings.ach_pretty_awesome, GROUP, STANDARD));
        byName.put("ach_back_stabber", new AchievementInfo(Strings.ach_back_stabber, GROUP, STANDARD));
        byName.put("ach_sitting_duck", new AchievementInfo(Strings.ach_sitting_duck, GROUP, STANDARD));
        // Example: ach_bad_pilot unlocks once its stored count reaches 10, so ten crashes spread
        // over any number of launches.
        byName.put("ach_bad_pilot", new AchievementInfo(Strings.ach_bad_pilot, GROUP, INCREMENTAL, 10));
        byName.put("ach_one_hundred", new AchievementInfo(Strings.ach_one_hundred, GROUP, INCREMENTAL, 100));
        byName.put("ach_one_thousand", new AchievementInfo(Strings.ach_one_thousand, GROUP, INCREMENTAL, 1000));
        byName.put("ach_ten_thousand", new AchievementInfo(Strings.ach_ten_thousand, GROUP, INCREMENTAL, 10000));
    }
}
