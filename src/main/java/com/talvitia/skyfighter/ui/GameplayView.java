/*
 * Extends MainView with the game screen's own behaviour. A vertical drag moves the ship. A tap
 * either starts the title transition or launches a dash, animated by VelocityUpdateListener and
 * LevelAnimatorListener. resetRound animates radius back to 0. updateEnemy ends the game when an
 * enemy meets the ship, and onDraw paints one frame. Touch handling and drawing both hold
 * stateLock. drawShip also refreshes shipRect2, the hit box that updateEnemy tests, so collisions
 * follow the last drawn frame.
 */
package com.talvitia.skyfighter.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import app.game.effects.GameLoopTask;
import app.game.effects.LaunchAnimatorUpdate;
import app.game.effects.LevelAnimatorListener;
import app.game.effects.MainView;
import app.game.effects.ResetAnimatorListener;
import app.game.effects.VelocityUpdateListener;
import app.game.sprite.Enemy;

import com.talvitia.skyfighter.R;

/**
 * The game screen: the ship, its dash, the touch controls and the drawing of a frame.
 */
public class GameplayView extends MainView {
    /**
     * Both the dash out and resetRound's return take this many milliseconds.
     */
    public static final long DASH_DURATION = 1000L;

    /**
     * MainActivity implements this to receive each game state value. setGameEventListener keeps a
     * single receiver.
     */
    public interface GameEventListener {
        void onGameStateChanged(int state);
    }

    public GameEventListener gameEventListener;
    /**
     * The ship's half turn during a dash, in degrees.
     */
    public float rotation;
    /**
     * Game-over countdown, in game-loop runs.
     */
    public int gameOverTicks;
    /**
     * The lanes must be refilled.
     */
    public boolean refillLanes;
    /**
     * Direction of the last drag, and the one latched for the dash's turn; 1 is negative.
     */
    public int dragDirection;
    public int turnDirection;
    /**
     * Runs since the last enemy release.
     */
    public int releaseCounter;
    /**
     * Fast backward fire after a dash.
     */
    public boolean fastFire;
    /**
     * The ship's home x.
     */
    public float shipHomeX;
    /**
     * How far the dash has taken the ship.
     */
    public float radius;
    /**
     * A stroke paint, so the circles onDraw draws for floating texts are outlines, blurRadius
     * wide.
     */
    public Paint ringPaint;

    public GameplayView(Context context) {
        super(context, null, 0);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(blurRadius);
        resetShip();
    }

    public static GameEventListener getGameEventListener(GameplayView view) {
        return view.gameEventListener;
    }

    public static void setRadius(GameplayView view, float radius) {
        view.radius = radius;
    }

    public static float getRadius(GameplayView view) {
        return view.radius;
    }

    @Override
    public void setGameEventListener(GameEventListener listener) {
        gameEventListener = listener;
    }

    @Override
    public void createTimerTask() {
        // Supplies the task the game loop runs: a new GameLoopTask bound to this view, which
        // replaces any earlier task in timerTask.
        timerTask = new GameLoopTask(this);
    }

    @Override
    public float getEnemyOrigin() {
        // One diameter past the right edge, so a new enemy starts fully off screen. Example: width
        // 1280 and enemyRadius 20 give 1320, which puts the enemy's left edge at 1300.
        return getWidth() + enemyRadius * 2;
    }

    /**
     * An enemy that touches the ship destroys it.
     */
    @Override
    public void updateEnemy(Enemy enemy) {
        // The enemy is tested by its bounding square against shipRect2, which only drawShip
        // updates. Requiring !gameOver stops a second enemy from costing another life in the same
        // crash.
        if (shipVisible && !gameOver && shipRect2.intersects(enemy.x - enemyRadius,
                enemy.y - enemyRadius, enemy.x + enemyRadius, enemy.y + enemyRadius)) {
            enemy.dead = true;
            gameState.lives--;
            gameOver = true;
            // The floating text starts at the ship's centre, in the ship's colour.
            showFloatingText(shipX + shipOffsetX + shipLength / 2, shipY + shipOffsetY,
                    getResources().getColor(R.color.ship_color));
            gameState.recordCrash();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 1280 by 720 view puts the ship's middle at y 360, its home x at 160, and the
        // HUD ring's centre at 640, 90.
        shipY = h / 2f;
        shipHomeX = w / 8f;
        // The HUD ring goes round the score, which is centred at an eighth of the height.
        float r = completionDiameter / 2;
        hudRect.set(w / 2f - r, h / 8f - r, w / 2f + r, h / 8f + r);
        getOverlayDrawable(this).setBounds(0, 0, w, h);
        getGlowDrawable(this).setBounds(0, 0, w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onDraw holds the same lock, so a frame never draws a half-applied touch.
        synchronized (stateLock) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartX = lastTouchX = event.getX();
                    touchStartY = lastTouchY = event.getY();
                    touching = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = event.getY() - lastTouchY;
                    if (!paused) {
                        // Only vertical movement steers the ship, clamped so the ship stays inside
                        // the view. Example: height 720 and shipHeight 60 keep shipY between 30
                        // and 690.
                        shipY = Math.max(shipHeight / 2, Math.min(getHeight() - shipHeight / 2, shipY + dy));
                        // Screen y grows downward, so an upward drag gives a dy below 0 and a
                        // direction of 1.
                        dragDirection = dy < 0 ? 1 : 0;
                    }
                    // The last touch is updated even while paused, so the first move after
                    // resuming does not jump by the whole drag made during the pause.
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    touching = false;
                    // A touch counts as a tap when its end lies within touchSlop of its start in a
                    // straight line, whatever path it took in between.
                    if (Math.hypot(event.getX() - touchStartX, event.getY() - touchStartY) < touchSlop) {
                        onTap();
                    }
                    break;
                default:
                    break;
            }
        }
        // Returning true claims the gesture, so the view receives the moves and the up that follow
        // the down.
        return true;
    }

    public void onTap() {
        int state = gameState.getGameState();
        if (state == 3) {
            startTitleTransition();
        } else if (state == 0 && !paused && !gameOver && shipVisible) {
            // Example: a 1280-wide view dashes from 0 to 640 over one second. A tap in any other
            // state, or while paused, over or with the ship hidden, does nothing.
            ValueAnimator animator = ValueAnimator.ofFloat(0, getWidth() / 2f);
            animator.setDuration(DASH_DURATION);
            animator.addUpdateListener(new VelocityUpdateListener(this));
            animator.addListener(new LevelAnimatorListener(this));
            animator.start();
        }
    }

    /**
     * Brings the ship back from its dash.
     */
    public void resetRound() {
        // Runs from wherever the dash left radius down to 0, so a half-finished dash returns in
        // the same full second as a finished one.
        ValueAnimator animator = ValueAnimator.ofFloat(radius, 0);
        animator.setDuration(DASH_DURATION);
        animator.addUpdateListener(new LaunchAnimatorUpdate(this));
        animator.addListener(new ResetAnimatorListener(this));
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        synchronized (stateLock) {
            // Draw order is paint order: background from super, then the scrolling layer, enemies,
            // bullets, ship, rings, combo, level, HUD and prompt. The overlay and glow go last, on
            // top, in states 5 and 6.
            super.onDraw(canvas);
            canvas.drawBitmap(scrollingBitmap2, scrollingMatrix3, null);
            drawEnemies(canvas);
            drawBullets(canvas);
            if (!gameOver) {
                drawShip(canvas);
            }
            for (FloatingText text : floatingTexts) {
                ringPaint.setColor(text.color);
                // setColor also sets the alpha, so the text's alpha has to be applied after it.
                ringPaint.setAlpha(text.alpha);
                canvas.drawCircle(text.x, text.y, text.offset, ringPaint);
            }
            drawCombo(canvas);
            drawLevel(canvas);
            drawHud(canvas);
            drawStartPrompt(canvas);
            int state = gameState.getGameState();
            if (state == 5 || state == 6) {
                getOverlayDrawable(this).draw(canvas);
                getGlowDrawable(this).draw(canvas);
            }
        }
    }

    /**
     * Draws the ship with its shadow and flames, its tail at shipX and its middle at shipY, and
     * keeps shipRect2 on it.
     */
    public void drawShip(Canvas canvas) {
        // The ship is rotated about its bitmap's centre. The translate then puts its left edge at
        // shipX plus shipOffsetX and its vertical middle at shipY plus shipOffsetY.
        matrixA.setRotate(rotation + shipAngle, shipLength / 2, shipHeight / 2);
        matrixA.postTranslate(shipX + shipOffsetX, shipY + shipOffsetY - shipHeight / 2);
        // mapRect stores the rotated ship's axis-aligned bounds, so the hit box grows a little
        // while the ship is turned.
        matrixA.mapRect(shipRect2, shipRect);
        // save and restore keep the ship's matrix off everything drawn after it.
        canvas.save();
        canvas.concat(matrixA);
        // Subtracting blurRadius aligns a shadow bitmap padded by blurRadius, as
        // Utils.shadowBitmap pads, with the rocket at 0,0. That leaves only the textShadowOffset
        // shift.
        canvas.drawBitmap(rocketShadowBitmap, textShadowOffset - blurRadius, textShadowOffset - blurRadius, null);
        // The flames are drawn before the rocket so the hull covers their bases. The second flame
        // uses half of its own length sum and half of boosterHeight.
        drawFlame(canvas, boosterPath, boosterPaint, boosterLength + boosterX, boosterHeight, boosterY);
        drawFlame(canvas, boosterPath2, boosterPaint2, (boosterLength + boosterX2) / 2, boosterHeight / 2, boosterY2);
        canvas.drawBitmap(rocketBitmap, 0, 0, null);
        canvas.restore();
    }

    public void drawFlame(Canvas canvas, Path path, Paint paint, float length, float height, float dy) {
        // The shared path is reset on each call; otherwise triangles would pile up from frame to
        // frame.
        path.reset();
        // Draws a triangle with its base on the tail edge at x 0, centred on the ship's middle,
        // and its tip length to the left, moved dy down. Example: shipHeight 40, height 20, length
        // 30 and dy 0 give the points 0,10, -30,20 and 0,30.
        path.moveTo(0, (shipHeight - height) / 2);
        path.lineTo(-length, shipHeight / 2 + dy);
        path.lineTo(0, (shipHeight + height) / 2);
        path.close();
        canvas.drawPath(path, paint);
    }
}
