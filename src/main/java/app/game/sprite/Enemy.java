/*
 * A plain per-enemy record that GameplayView and the game loop read and write directly: position,
 * bounds, velocity, sprite indices and flags. GameplayView.updateEnemy sets dead when the enemy
 * touches the ship.
 */
package app.game.sprite;

/**
 * An enemy in one of the three lanes. It moves left by its velocity each game-loop run.
 */
public class Enemy {
    public float x;
    public float y;
    public float originX;
    public float leftBound;
    public float rightBound;
    public float speed;
    public float velocityX;
    public float velocityY;
    public int bitmapIndex;
    public int spriteIndex;
    /**
     * -1 is a plain enemy; 0 carries a shield that forward shots cannot pass.
     */
    public int kind = -1;
    public boolean flashing = false;
    public boolean dead = false;
    public boolean collided = false;
}
