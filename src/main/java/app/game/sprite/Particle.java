/*
 * Mutable state for one moving sprite such as a bullet: position, velocity, size, angle and three
 * transform matrices that each instance allocates.
 */
package app.game.sprite;

import android.graphics.Matrix;

public class Particle {
    public float angle;
    public float opacity = 0.0f;
    public float radius;
    public float x;
    public float y;
    public float width;
    public float velocityX;
    public float velocityY;
    public boolean landed = false;
    public Matrix rotateMatrix = new Matrix();
    public Matrix scaleMatrix = new Matrix();
    public Matrix angleMatrix = new Matrix();
}
