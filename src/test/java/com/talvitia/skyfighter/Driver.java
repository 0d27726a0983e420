/*
 * Runs the program as a scripted session inside Robolectric. It opens LauncherActivity, reads the
 * command file line by line and turns each command into clicks, touches, waits, screenshots or
 * status prints on the current activity. A click that starts another activity stops the current
 * one and opens the new one from its intent, so later commands act on that screen. Each frame
 * sleeps 16 ms of real time, advances the main looper by the same 16 ms and draws the window.
 */
package com.talvitia.skyfighter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.game.state.GameState;

import com.talvitia.skyfighter.ui.GameplayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Starts the program under Robolectric and plays the commands in the file named by -Ddriver.in,
 * one a line: click ID, tap X Y, drag X1 Y1 X2 Y2, wait MS, shot FILE, where. -Ddriver.level=N
 * starts the game at level index N. Left out of the plain test run by its name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Driver {
    private ActivityController<? extends Activity> controller;
    private Bitmap screen;

    @Test
    public void drive() throws Exception {
        // Audio output is declared before any activity is built, so every screen sees it as
        // present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT, true);
        // The level is set on the shared GameState before the launcher opens, so the first game
        // starts there. A value that is not an integer throws.
        String level = System.getProperty("driver.level");
        if (level != null && !level.isEmpty()) {
            ((GameState) PaperCraftApplication.getComponent(app.game.state.GameBase.GAME_STATE)).levelIndex = Integer.parseInt(level);
        }
        // With the choreographer paused, frame callbacks and animators move only as frames
        // advances the looper clock.
        ShadowChoreographer.setPaused(true);
        open(Robolectric.buildActivity(LauncherActivity.class));
        for (String line : Files.readAllLines(Paths.get(System.getProperty("driver.in")))) {
            String[] w = line.trim().split("\\s+");
            // A blank line splits into one empty word, so it is skipped along with the # lines.
            if (w[0].isEmpty() || w[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            Activity activity = controller.get();
            switch (w[0]) {
                case "click":
                    // The id is looked up by resource name. A name that is not an id in the
                    // package finds no view, and the click then throws.
                    activity.findViewById(activity.getResources().getIdentifier(w[1], "id", activity.getPackageName())).performClick();
                    frames(1);
                    // getNextStartedActivity hands back each intent at most once, so a later click
                    // does not reopen the same screen.
                    Intent next = shadowOf(activity).getNextStartedActivity();
                    if (next != null) {
                        // The old screen is paused and stopped but not destroyed, as when a real
                        // screen opens another on top of it.
                        controller.pause().stop();
                        open(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next));
                    }
                    break;
                case "tap":
                    // Down and up at the same point fall within touch slop, so GameplayView takes
                    // them as a tap.
                    touch(MotionEvent.ACTION_DOWN, f(w[1]), f(w[2]));
                    touch(MotionEvent.ACTION_UP, f(w[1]), f(w[2]));
                    frames(1);
                    break;
                case "drag":
                    touch(MotionEvent.ACTION_DOWN, f(w[1]), f(w[2]));
                    for (int i = 1; i <= 10; i++) {
                        // Moves in ten equal steps, one frame each, so the game sees the ship move
                        // gradually. Example: drag 100 200 100 300 passes through y 210, 220 and
                        // on to 300.
                        touch(MotionEvent.ACTION_MOVE, f(w[1]) + (f(w[3]) - f(w[1])) * i / 10, f(w[2]) + (f(w[4]) - f(w[2])) * i / 10);
                        frames(1);
                    }
                    touch(MotionEvent.ACTION_UP, f(w[3]), f(w[4]));
                    break;
                case "wait":
                    // Counts whole 16 ms frames, rounded down: wait 100 runs 6 frames and wait 10
                    // runs none.
                    frames(Integer.parseInt(w[1]) / 16);
                    break;
                case "shot":
                    View decor = activity.getWindow().getDecorView();
                    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                    decor.draw(new Canvas(bitmap));
                    try (FileOutputStream out = new FileOutputStream(w[1])) {
                        // PNG is lossless, so the value 100 only fills the quality argument.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    break;
                case "where":
                    String where = activity.getClass().getSimpleName();
                    // Only the game screen adds state, level, score and lives after the printed
                    // class name.
                    if (activity instanceof MainActivity) {
                        GameplayView view = ((MainActivity) activity).gameplayView;
                        where += " state " + view.gameState.getGameState() + " level " + view.gameState.levelIndex
                                + " score " + view.gameState.score + " lives " + view.gameState.lives;
                    }
                    System.out.println(where);
                    break;
                default:
                    // An unknown command stops the run, so a mistyped line cannot silently skip
                    // steps.
                    throw new IllegalArgumentException("unknown command: " + line);
            }
        }
        // Ending with destroy lets the last screen release what it holds, such as MainActivity's
        // sound pool.
        controller.pause().stop().destroy();
    }

    private void open(ActivityController<? extends Activity> next) {
        // setup takes the activity through create, start and resume until it is visible. One frame
        // then lets layout and the first draw happen.
        controller = next.setup();
        frames(1);
    }

    private static float f(String s) {
        return Float.parseFloat(s);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // downTime and eventTime are both now, with no modifier keys. The event goes through the
        // window's decor view, so it reaches GameplayView the way real input would.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        controller.get().getWindow().getDecorView().dispatchTouchEvent(event);
        // recycle returns the event to its pool once dispatch is done.
        event.recycle();
    }

    /**
     * Lets the game loop's timer run in real time while the main looper follows frame by frame.
     */
    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // A device draws every frame; the ship's hit box follows it there.
            View decor = controller.get().getWindow().getDecorView();
            // Before the first layout the width is 0, which createBitmap rejects, so nothing is
            // drawn yet. The bitmap is made again only when the window size changes.
            if (decor.getWidth() > 0) {
                if (screen == null || screen.getWidth() != decor.getWidth() || screen.getHeight() != decor.getHeight()) {
                    screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                }
                decor.draw(new Canvas(screen));
            }
        }
    }
}
