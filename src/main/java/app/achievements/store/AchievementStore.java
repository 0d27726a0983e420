/*
 * Records achievements in a private preferences file that outlasts launches. onAchievement stores
 * the name as true. onIncrement adds to a count kept under the name plus _count, and dispatches
 * through the game state once that count reaches the registry's extra while the name is not yet
 * true. isUnlocked reads the static prefs, so a store must have been built before it is called.
 */
package app.achievements.store;

import android.content.Context;
import android.content.SharedPreferences;

import app.achievements.data.AchievementRegistry;
import app.achievements.model.Achievement;
import app.game.state.GameState;

/**
 * Keeps unlocked achievements and incremental counts in SharedPreferences, so they last across
 * launches.
 */
public class AchievementStore extends GameState.GameStateListener {
    /**
     * Every new store replaces this reference, but all of them open the same file, so a later
     * store reads what an earlier one wrote.
     */
    public static SharedPreferences prefs;
    public final GameState gameState;

    public AchievementStore(Context context, GameState gameState) {
        prefs = context.getSharedPreferences("achievements", Context.MODE_PRIVATE);
        this.gameState = gameState;
    }

    public static boolean isUnlocked(String name) {
        return prefs.getBoolean(name, false);
    }

    @Override
    public void onAchievement(Achievement achievement) {
        prefs.edit().putBoolean(achievement.name, true).apply();
    }

    /**
     * Adds to the stored count; at the registry's steps the achievement is dispatched once.
     */
    @Override
    public void onIncrement(String id, int increment) {
        int count = prefs.getInt(id + "_count", 0) + increment;
        prefs.edit().putInt(id + "_count", count).apply();
        // Example: a stored 99 plus 1 gives 100, which meets extra 100 for ach_one_hundred and
        // dispatches it. id must be a registry key; otherwise get returns null and reading extra
        // throws.
        if (count >= AchievementRegistry.byName.get(id).extra && !isUnlocked(id)) {
            gameState.dispatchAchievement(new Achievement(id));
        }
    }
}
