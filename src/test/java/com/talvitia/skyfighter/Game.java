/*
 * Builds the game activity under Robolectric and steps it by hand: each tick runs the view's timer
 * task once, draws the view into an offscreen canvas that only records drawText strings, then
 * moves the main looper clock on by 16 ms. Tests stage scenes by setting GameState and
 * GameplayView fields and by calling touch, tap, play and enemyAhead, then read those fields and
 * texts back.
 */
package com.talvitia.skyfighter;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.game.sprite.Enemy;
import app.game.state.GameState;

import com.talvitia.skyfighter.ui.GameplayView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The game screen built by Robolectric, stepped one game-loop run and one 16 ms frame at a time.
 */
public class Game {
    public final MainActivity activity;
    public final GameplayView view;
    public final GameState state;
    /** The texts that the last frame drew on the game view itself. */
    public final ArrayList<String> texts = new ArrayList<>();
    /**
     * 1280 by 720 like the view; this drawText overload only adds its string to texts and draws
     * nothing, and the other drawText overloads are not recorded.
     */
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888)) {
        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }
    };

    public Game() {
        // Reports audio output as present, so code that checks this feature finds it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT, true);
        ShadowChoreographer.setPaused(true);
        // Not resumed; the game loop is driven only through tick.
        activity = Robolectric.buildActivity(MainActivity.class).create().start().visible().get();
        view = activity.gameplayView;
        state = view.gameState;
        view.createTimerTask();
        idle(16);
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public void tick(int runs) {
        for (int i = 0; i < runs; i++) {
            view.timerTask.run();
            // Cleared after the run and before the draw, so texts holds only this frame's strings.
            texts.clear();
            view.draw(canvas);
            idle(16);
        }
    }

    /** Runs until the state is reached, at most the given runs; false if it never was. */
    public boolean tickUntil(int gameState, int runs) {
        // Checks before each run, so a state already reached costs no run and returns true at
        // once.
        for (int i = 0; i < runs && state.getGameState() != gameState; i++) {
            tick(1);
        }
        return state.getGameState() == gameState;
    }

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** From the title to play, with the ship at its home x. */
    public void play() {
        // The same tap that titleTapShowsLevelTitleThenPlay shows leading through state 2 to state
        // 0.
        tap(640, 500);
        tickUntil(0, 300);
        // Nothing reports if the ship never shows; callers assert shipVisible themselves.
        for (int i = 0; i < 200 && !view.shipVisible; i++) {
            tick(1);
        }
    }

    /** A still enemy at the given distance ahead of the ship's middle, with no shot in flight. */
    public Enemy enemyAhead(float dx, int kind) {
        view.bullets.clear();
        Enemy enemy = new Enemy();
        enemy.x = view.shipRect2.centerX() + dx;
        enemy.y = view.shipRect2.centerY();
        enemy.leftBound = -1000;
        enemy.rightBound = 2000;
        enemy.kind = kind;
        view.enemies.add(enemy);
        return enemy;
    }
}
