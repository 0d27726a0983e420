/*
 * Holds one game's progress and a fixed table of nine LevelConfig entries indexed by levelIndex.
 * Per-level queries for images, release interval, enemy cap and lane wobble come from the current
 * entry. Counters for score, crashes, hits and damage feed achievement checks in setGameState,
 * advanceLevel and recordCrash, which report to each registered listener. The state starts at 3
 * and returns there on resetGame; entering state 2 ends a level.
 */
package app.game.state;

import android.util.Log;

import com.talvitia.skyfighter.R;

import app.game.sprite.LevelConfig;

import app.achievements.model.Achievement;
import app.achievements.store.AchievementStore;

import java.util.ArrayList;

public class GameState extends GameBase {
    /**
     * Must stay non-empty: each getter indexes it with levelIndex, and advanceLevel uses its size
     * as a modulus.
     */
    public ArrayList<LevelConfig> levels;
    public int levelIndex = 0;
    public int score;
    public int lives;
    public int hitCount;
    public int pacifistCount;
    public int retryCount;
    public int crashCount;
    public int damageTaken;
    public int gameState;
    public int combo;
    public int levelBonus = 0;
    public int maxScore = 0;
    public long timestamp = 0L;
    /**
     * Together with damageTaken, this gates the back stabber achievement in advanceLevel.
     */
    public boolean canBackStab = true;

    public void addScore(int addScore) {
        score += addScore;
    }

    public static abstract class GameStateListener extends Listener {

        public void onReset() {
        }

        public void onIncrement(String id, int increment) {
        }

        public void onAchievement(Achievement achievement) {
        }

        public void onLevelEnd() {
        }
    }

    public int[] getImageIds() {
        LevelConfig levelConfig = levels.get(levelIndex);
        return levelConfig.imageIds;
    }

    public long getLevelDuration() {
        LevelConfig levelConfig = levels.get(levelIndex);
        // Converts seconds to ticks at 60 per second, truncating: 2.25 s gives 135 and 1.75 s
        // gives 105.
        return (long) (levelConfig.durationSeconds * 60);
    }

    public int getMaxCount() {
        LevelConfig levelConfig = levels.get(levelIndex);
        return levelConfig.maxCount;
    }

    public float getWobble() {
        LevelConfig levelConfig = levels.get(levelIndex);
        // On wobble levels each call returns a fresh random offset in [-3, 3), so every lane gets
        // its own value.
        return levelConfig.wobble ? (float) ((Math.random() * 6.0f) - 3.0f) : 0.0f;
    }

    /**
     * Nine levels, in list order. Every level crosses in 3.5 s. The fourth argument doubles each
     * level from 1 to 64, then goes to 96 and 192.
     */
    public GameState() {
        lives = 3;
        combo = 0;
        levels = new ArrayList<>();
        // Argument order: health (discarded), kill target, crossing time, crash penalty, shooter
        // mode, duration seconds, shooter chance, spawn chance, wobble, max count.
        LevelConfig config = new LevelConfig(-10, 20, 0.01f * 350, 1, 0, 2.0f, 0.0f, 0.8f, false, 9);
        config.imageIds = new int[]{R.mipmap.yellow1, R.mipmap.yellow2,
                R.mipmap.yellow3, R.mipmap.yellow4, R.mipmap.yellow5
        };
        LevelConfig config2 = new LevelConfig(10, 20, 0.01f * 350, 2, 0, 2.0f, 0.0f, 0.8f, false, 9);
        config2.imageIds = new int[]{R.mipmap.green1,
                R.mipmap.green2, R.mipmap.green3, R.mipmap.green4, R.mipmap.green5
        };
        // From this level on, shooterMode is 1 and shooterChance is above zero; the first two
        // levels use 0 for both.
        LevelConfig config3 = new LevelConfig(30, 30, 0.01f * 350, 4, 1, 2.25f, 0.3f, 0.7f, false, 9);
        config3.imageIds = new int[]{R.mipmap.orange3,
                R.mipmap.orange4, R.mipmap.orange5
        };
        LevelConfig config4 = new LevelConfig(50, 40, 0.01f * 350, 8, 1, 2.25f, 0.4f, 0.75f, false, 9);
        config4.imageIds = new int[]{R.mipmap.blue1, R.mipmap.blue2, R.mipmap.blue3};
        LevelConfig config5 = new LevelConfig(80, 50, 0.01f * 350, 16, 1, 2.25f, 0.7f, 0.8f, true, 12);
        config5.imageIds = new int[]{R.mipmap.pink1,
                R.mipmap.pink2, R.mipmap.pink3, R.mipmap.pink4
        };
        LevelConfig config6 = new LevelConfig(120, 70, 0.01f * 350, 32, 1, 2.0f, 0.8f, 1.0f, true, 12);
        config6.imageIds = new int[]{R.mipmap.purple1, R.mipmap.purple2, R.mipmap.purple3, R.mipmap.purple4};
        LevelConfig config7 = new LevelConfig(120, 90, 0.01f * 350, 64, 1, 2.0f, 0.8f, 1.0f, true, 15);
        config7.imageIds = new int[]{R.mipmap.orange4, R.mipmap.yellow1,
                R.mipmap.blue2, R.mipmap.pink3
        };
        LevelConfig config8 = new LevelConfig(120, 120, 0.01f * 350, 96, 1, 1.75f, 0.8f, 1.0f, true, 15);
        config8.imageIds = new int[]{R.mipmap.green2,
                R.mipmap.blue1, R.mipmap.yellow3, R.mipmap.purple5
        };
        LevelConfig config9 = new LevelConfig(120, 150, 0.01f * 350, 192, 1, 1.5f, 0.8f, 1.0f, true, 15);
        config9.imageIds = new int[]{R.mipmap.pink1,
                R.mipmap.green3, R.mipmap.orange5, R.mipmap.blue2
        };
        levels.add(config);
        levels.add(config2);
        levels.add(config3);
        levels.add(config4);
        levels.add(config5);
        levels.add(config6);
        levels.add(config7);
        levels.add(config8);
        levels.add(config9);
        gameState = 3;
    }

    public void resetGame() {
        // The best score is kept before score is cleared, so it outlives the reset.
        if (score > maxScore) {
            maxScore = score;
        }
        score = 0;
        levelIndex = 0;
        // Setting state 3 skips the level-end work, which runs only for state 2.
        setGameState(3);
        crashCount = 0;
        canBackStab = true;
        hitCount = 0;
        levelBonus = 0;
        pacifistCount = 0;
        damageTaken = 0;
        retryCount = 0;
        lives = 3;
        // Listeners hear onReset last, after every field is reset. The double cast treats each
        // element as a GameStateListener, so any other Listener subtype here throws
        // ClassCastException.
        for (GameStateListener listener : (ArrayList<GameStateListener>) (ArrayList) listeners) {
            listener.onReset();
        }
    }

    public void setGameState(int state) {
        Log.d("TAG_GAME", "setGameState: " + state);
        gameState = state;
        // Entering state 2 ends a level. The pacifist achievement is dispatched if pacifistCount
        // reached 50 and it is still locked. Then pacifistCount and canBackStab are reset and
        // listeners get onLevelEnd. A repeated call runs this again, but with pacifistCount
        // already 0.
        if (state == 2) {
            if (pacifistCount >= 50 && !AchievementStore.isUnlocked("ach_pacifist")) {
                Achievement ach = new Achievement("ach_pacifist");
                ach.addCategory(65536);
                dispatchAchievement(ach);
            }
            pacifistCount = 0;
            canBackStab = true;
            for (GameStateListener listener : (ArrayList<GameStateListener>) (ArrayList) listeners) {
                listener.onLevelEnd();
            }
        }
    }

    public void dispatchAchievement(Achievement achievement) {
        for (GameStateListener listener : (ArrayList<GameStateListener>) (ArrayList) listeners) {
            listener.onAchievement(achievement);
        }
    }

    /**
     * Unlocked achievements send nothing; otherwise every listener gets the id and amount.
     */
    public void incrementAchievement(String achievement, int amount) {
        if (AchievementStore.isUnlocked(achievement)) {
            return;
        }
        for (GameStateListener listener : (ArrayList<GameStateListener>) (ArrayList) listeners) {
            listener.onIncrement(achievement, amount);
        }
    }

    public int getGameState() {
        return gameState;
    }

    public int getLives() {
        return lives;
    }

    public void advanceLevel() {
        // On the last level (index 8), a run with no crashes earns ach_pretty_awesome_man. This
        // test must come before the reset below, which clears crashCount.
        if (levelIndex == levels.size() - 1 && crashCount == 0 && !AchievementStore.isUnlocked("ach_pretty_awesome_man")) {
            Achievement ach = new Achievement("ach_pretty_awesome_man");
            ach.addCategory(65536);
            dispatchAchievement(ach);
        }
        if (levelIndex == levels.size() - 1) {
            crashCount = 0;
            retryCount = 0;
            levelBonus = 0;
        }
        // Wraps from index 8 back to 0, so the game loops to the first level.
        levelIndex = (levelIndex + 1) % levels.size();
        // Checked after the increment, so ach_fin fires when moving from index 7 into the last
        // level.
        if (levelIndex == levels.size() - 1) {
            if (!AchievementStore.isUnlocked("ach_fin")) {
                Achievement ach = new Achievement("ach_fin");
                ach.addCategory(65536);
                dispatchAchievement(ach);
            }
        }
        // Needs damage taken this level while canBackStab is still true. damageTaken is then
        // cleared so the next level starts fresh.
        if (canBackStab &&
                damageTaken > 0 && !AchievementStore.isUnlocked("ach_back_stabber")) {
            Achievement ach = new Achievement("ach_back_stabber");
            ach.addCategory(65536);
            dispatchAchievement(ach);
        }
        damageTaken = 0;
    }

    public void recordCrash() {
        // Each crash counts once and sends one bad pilot increment while that achievement is
        // locked.
        crashCount++;
        if (!AchievementStore.isUnlocked("ach_bad_pilot")) {
            incrementAchievement("ach_bad_pilot", 1);
        }
        // Sitting duck needs no lives left, no damage taken and a score of zero or less. lives is
        // read as it stands, since this method does not change it.
        if (lives == 0 &&
                damageTaken == 0 &&
                score <= 0 && !AchievementStore.isUnlocked("ach_sitting_duck")) {
            Achievement ach = new Achievement("ach_sitting_duck");
            ach.addCategory(65536);
            dispatchAchievement(ach);
        }
    }
}
