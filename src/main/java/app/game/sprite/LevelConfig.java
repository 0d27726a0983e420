/*
 * Plain holder for one level's tuning values. GameState builds one per level and assigns imageIds
 * afterwards, because the constructor does not set that field.
 */
package app.game.sprite;

public class LevelConfig {
    public float crossingTime;
    public int crashPenalty;
    /**
     * GameState.getLevelDuration multiplies this by 60 to get the release interval in game-loop
     * ticks.
     */
    public float durationSeconds;
    public float shooterChance;
    public float spawnChance;
    /**
     * Stays null until assigned after construction.
     */
    public int[] imageIds;
    public int killTarget;
    public int shooterMode;
    public boolean wobble = false;
    /**
     * Cap on the active enemy list, checked before each release step in the game loop.
     */
    public int maxCount = 0;

    /**
     * The health argument is not kept.
     */
    public LevelConfig(int health, int killTarget, float crossingTime, int crashPenalty, int shooterMode, float durationSeconds,
                       float shooterChance, float spawnChance, boolean wobble, int maxCount) {
        this.killTarget = killTarget;
        this.crossingTime = crossingTime;
        this.crashPenalty = crashPenalty;
        this.shooterMode = shooterMode;
        this.durationSeconds = durationSeconds;
        this.shooterChance = shooterChance;
        this.spawnChance = spawnChance;
        this.wobble = wobble;
        this.maxCount = maxCount;
    }

    public int getKillTarget() {
        return this.killTarget;
    }

    public int getCrashPenalty() {
        return this.crashPenalty;
    }
}
