/*
 * Plays the real game under Robolectric, with native graphics on a fixed landscape screen, through
 * a Game helper. It checks the achievement chain end to end: what unlocks, which title shows and
 * what the preferences keep. Calling the application's onCreate again builds fresh shared states
 * and a new AchievementStore over the same preferences, which is how the tests act out a relaunch.
 */
package com.talvitia.skyfighter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.achievements.Strings;
import app.achievements.store.AchievementStore;
import app.game.sprite.Enemy;
import app.game.sprite.Particle;
import app.game.state.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AchievementsTest {

    private static void comboOfFour(Game game) {
        for (int i = 0; i < 4; i++) {
            // Places four plain enemies (kind -1) ahead of the ship. The loop runs at most 60
            // ticks, so a game that never reaches a combo of four fails the assert instead of
            // hanging.
            game.enemyAhead(150, -1);
        }
        for (int i = 0; i < 60 && game.state.combo < 4; i++) {
            game.tick(1);
        }
        assertEquals(4, game.state.combo);
    }

    private static void kill(Game game) {
        Particle shot = new Particle();
        shot.width = 1;
        // A one-wide shot hitting a fresh enemy counts as a kill. combo goes back to 0 each time,
        // so a run of kills never builds a combo.
        game.view.onBulletHit(shot, new Enemy());
        game.state.combo = 0;
    }

    @Test
    public void comboOfFourUnlocksCuatroOnceAcrossLaunches() {
        Game game = new Game();
        game.play();
        comboOfFour(game);
        String name = game.activity.getString(Strings.ach_cuatro);
        assertTrue(AchievementStore.isUnlocked("ach_cuatro"));
        assertEquals(name, game.view.titleText);
        // One tick later the title is among the drawn texts and the score paint is larger. After
        // 60 more ticks the title is gone and the size is back to normal.
        game.tick(1);
        assertTrue(game.texts.contains(name));
        assertTrue(game.view.scorePaint.getTextSize() > game.view.textSize);
        game.tick(60);
        assertNull(game.view.titleText);
        assertTrue(game.texts.contains(game.view.scoreFormat.format(game.state.score)));
        assertEquals(game.view.textSize, game.view.scorePaint.getTextSize(), 0.01f);

        // A second combo shows no title, because the name is already stored.
        comboOfFour(game);
        assertNull(game.view.titleText);

        // After a relaunch the unlock is still stored, so a new combo shows no title either.
        RuntimeEnvironment.getApplication().onCreate();
        Game again = new Game();
        again.play();
        comboOfFour(again);
        assertNull(again.view.titleText);
        assertTrue(AchievementStore.isUnlocked("ach_cuatro"));
    }

    @Test
    public void killsAndCrashesAddUpAcrossLaunchesAndUnlockAtTheirSteps() {
        Game game = new Game();
        // First launch: 60 kills and 9 crashes, each short of its step.
        for (int i = 0; i < 60; i++) {
            kill(game);
        }
        for (int i = 0; i < 9; i++) {
            game.state.recordCrash();
        }
        assertFalse(AchievementStore.isUnlocked("ach_one_hundred"));
        assertFalse(AchievementStore.isUnlocked("ach_bad_pilot"));

        RuntimeEnvironment.getApplication().onCreate();
        game = new Game();
        // Second launch: 39 more kills make 99. The 100th unlocks ach_one_hundred, and one crash
        // makes 10 for ach_bad_pilot; each shows its title.
        for (int i = 0; i < 39; i++) {
            kill(game);
        }
        assertFalse(AchievementStore.isUnlocked("ach_one_hundred"));
        kill(game);
        assertTrue(AchievementStore.isUnlocked("ach_one_hundred"));
        assertEquals(game.activity.getString(Strings.ach_one_hundred), game.view.titleText);
        game.state.recordCrash();
        assertTrue(AchievementStore.isUnlocked("ach_bad_pilot"));
        assertEquals(game.activity.getString(Strings.ach_bad_pilot), game.view.titleText);

        // Kill 101 leaves the hundred count at 100, while the thousand count goes on to 101.
        kill(game);
        assertEquals(100, AchievementStore.prefs.getInt("ach_one_hundred_count", 0));
        assertEquals(101, AchievementStore.prefs.getInt("ach_one_thousand_count", 0));
        assertFalse(AchievementStore.isUnlocked("ach_one_thousand"));
    }

    @Test
    public void rulesReadTheirCounters() {
        GameState state = new Game().state;
        // The pacifist rule fires on setGameState(2) at 50 but not at 49, and it clears its
        // counter.
        state.pacifistCount = 49;
        state.setGameState(2);
        assertFalse(AchievementStore.isUnlocked("ach_pacifist"));
        state.pacifistCount = 50;
        state.setGameState(2);
        assertTrue(AchievementStore.isUnlocked("ach_pacifist"));
        assertEquals(0, state.pacifistCount);

        // From index 6, damage 3 without canBackStab unlocks neither achievement. With
        // canBackStab, a second advance reaches index 8 and unlocks both ach_fin and
        // ach_back_stabber.
        state.levelIndex = 6;
        state.damageTaken = 3;
        state.canBackStab = false;
        state.advanceLevel();
        assertFalse(AchievementStore.isUnlocked("ach_fin"));
        assertFalse(AchievementStore.isUnlocked("ach_back_stabber"));
        state.damageTaken = 3;
        state.canBackStab = true;
        state.advanceLevel();
        assertEquals(8, state.levelIndex);
        assertTrue(AchievementStore.isUnlocked("ach_fin"));
        assertTrue(AchievementStore.isUnlocked("ach_back_stabber"));

        // ach_pretty_awesome_man is held back by a single crash and granted at index 8 with none.
        state.crashCount = 1;
        state.advanceLevel();
        assertFalse(AchievementStore.isUnlocked("ach_pretty_awesome_man"));
        state.levelIndex = 8;
        state.crashCount = 0;
        state.advanceLevel();
        assertTrue(AchievementStore.isUnlocked("ach_pretty_awesome_man"));

        // ach_sitting_duck needs no lives and a score of 0 at the moment the crash is recorded.
        state.lives = 0;
        state.score = 5;
        state.recordCrash();
        assertFalse(AchievementStore.isUnlocked("ach_sitting_duck"));
        state.score = 0;
        state.recordCrash();
        assertTrue(AchievementStore.isUnlocked("ach_sitting_duck"));
    }
}
