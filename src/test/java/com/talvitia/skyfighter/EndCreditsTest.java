/*
 * Plays the last level to its win and checks what follows: under a full-alpha glow the view's
 * top-left green drops below half, state 6 shows the formatted stats centred on the screen, and
 * state 2 returns to level index 0 with the score kept and the stats hidden.
 */
package com.talvitia.skyfighter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.game.effects.MainView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * 640 by 360 dp at xhdpi's density of 2 gives a 1280 by 720 px view, and native graphics mode
 * makes draw produce real pixels for brightness to read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EndCreditsTest {

    /** The green of the screen's top left corner as the view draws it. */
    private static int brightness(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return Color.green(bitmap.getPixel(10, 10));
    }

    @Test
    public void lastLevelShowsStatsThenFirstLevel() {
        Game game = new Game();
        game.state.levelIndex = 8;
        game.play();
        game.state.score = 500;
        // One kill short of the level's kill target, so killing the enemy placed next meets it.
        game.state.damageTaken = game.state.levels.get(8).getKillTarget() - 1;
        game.enemyAhead(150, -1);
        assertTrue(game.tickUntil(5, 900));
        int before = brightness(game.view);

        game.tick(30);
        assertEquals(255, MainView.getGlowDrawable(game.view).getAlpha());
        assertTrue(brightness(game.view) < before / 2);
        assertTrue(game.tickUntil(6, 300));
        TextView stats = game.view.subtitleView;
        // The score is passed as the string "501": the 500 set above plus 1 for the last kill.
        String expected = String.format(game.activity.getString(R.string.stats_text), "501",
                game.state.retryCount, game.state.crashCount, game.state.levelBonus, game.state.hitCount);
        assertEquals(expected, stats.getText().toString());
        assertEquals(View.VISIBLE, stats.getVisibility());
        assertEquals(1.0f, stats.getAlpha(), 0.01f);
        // The visual middle, translation included; 360 is half the 720 px height, with 2 px
        // allowed either way.
        float middle = stats.getTop() + stats.getTranslationY() + stats.getHeight() / 2f;
        assertEquals(360, middle, 2);

        game.tick(200);
        assertEquals(6, game.state.getGameState());
        assertEquals(View.VISIBLE, stats.getVisibility());

        assertTrue(game.tickUntil(2, 500));
        assertEquals(0, game.state.levelIndex);
        assertEquals(501, game.state.score);
        assertEquals(View.INVISIBLE, stats.getVisibility());
        game.tick(1);
        assertTrue(game.texts.contains("Level 1"));
    }
}
