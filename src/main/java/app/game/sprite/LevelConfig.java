package app.game.sprite;

public class LevelConfig {
    public float speed;
    public int bulletSize;
    public float durationSeconds;
    public float startScale;
    public float endScale;
    public int[] imageIds;
    public int width;
    public int color;
    public boolean wobble = false;
    public int maxCount = 0;

    /**
     * startBorderPos and endBorderPos fill startScale and endScale, bulletCount fills maxCount,
     * and health is not kept.
     */
    public LevelConfig(int health, int size, float speed, int bulletSize, int color, float durationSeconds,
                       float startBorderPos, float endBorderPos, boolean wobble, int bulletCount) {
        this.width = size;
        this.speed = speed;
        this.bulletSize = bulletSize;
        this.color = color;
        this.durationSeconds = durationSeconds;
        this.startScale = startBorderPos;
        this.endScale = endBorderPos;
        this.wobble = wobble;
        this.maxCount = bulletCount;
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * Points for this level equal its bulletSize.
     */
    public int getPointValue() {
        return this.bulletSize;
    }
}
