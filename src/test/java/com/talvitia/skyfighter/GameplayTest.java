/*
 * Each test builds a fresh Game, sets fields directly to stage a scene such as a kill, an escape
 * or a crash, then counts loop runs and checks GameState, GameplayView and the drawn texts. The
 * run counts asserted are timings the game must keep, so changing a cooldown or an animation
 * length breaks them.
 */
package com.talvitia.skyfighter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import app.game.sprite.Enemy;
import app.game.sprite.Particle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameplayTest {

    @Test
    public void titleTapShowsLevelTitleThenPlay() {
        Game game = new Game();
        game.state.maxScore = 1234;
        // The constructor never draws, so one run is needed before texts holds the title's
        // strings.
        game.tick(1);
        assertEquals(1280, game.view.getWidth());
        assertTrue(game.texts.contains(game.activity.getString(R.string.start_game)));
        assertTrue(game.texts.contains("High Score"));
        // 1234 must be drawn with a grouping comma.
        assertTrue(game.texts.contains("1,234"));
        assertEquals(View.VISIBLE, game.view.volumeIcon.getVisibility());

        game.tap(640, 500);
        // The icon hides on the tap itself, before any run.
        assertEquals(View.GONE, game.view.volumeIcon.getVisibility());
        assertTrue(game.tickUntil(2, 30));
        game.tick(1);
        assertTrue(game.texts.contains("Level 1"));
        assertTrue(game.tickUntil(0, 130));
    }

    @Test
    public void shipSlidesInFollowsDragAndFiresEvery15Runs() {
        Game game = new Game();
        game.play();
        assertTrue(game.view.shipVisible);
        // Home x is one eighth of the 1280 px width, 160.
        assertEquals(1280 / 8f, game.view.shipX, 0.01f);

        float y = game.view.shipY;
        game.touch(MotionEvent.ACTION_DOWN, 200, 360);
        game.touch(MotionEvent.ACTION_MOVE, 200, 300);
        // The ship moves by the finger's offset from where it went down, not to the finger: 300 -
        // 360 moves it up 60, and 380 - 360 puts it 20 below its start.
        assertEquals(y - 60, game.view.shipY, 0.01f);
        assertEquals(1, game.view.dragDirection);
        game.touch(MotionEvent.ACTION_MOVE, 200, 380);
        assertEquals(y + 20, game.view.shipY, 0.01f);
        assertEquals(0, game.view.dragDirection);
        game.touch(MotionEvent.ACTION_UP, 200, 420);
        // The 60 px drag exceeds touchSlop, and the game stays unpaused after the release.
        assertTrue(game.view.touchSlop < 60);
        assertFalse(game.view.paused);

        game.view.bullets.clear();
        // With no shots left, 15 runs yield one shot at the ship's middle height and 30 yield two;
        // none leaves the list within those runs.
        game.tick(15);
        assertEquals(1, game.view.bullets.size());
        Particle shot = game.view.bullets.get(0);
        assertEquals(game.view.shipRect2.centerY(), shot.y, 0.01f);
        game.tick(15);
        assertEquals(2, game.view.bullets.size());
    }

    @Test
    public void enemiesComeFromTheRightInThreeLanes() {
        Game game = new Game();
        game.play();
        game.view.comboCooldown = 0;
        for (int i = 0; i < 400 && game.view.enemies.isEmpty(); i++) {
            game.tick(1);
        }
        assertFalse(game.view.enemies.isEmpty());
        for (Enemy enemy : game.view.enemies) {
            // Spawned beyond the right edge of the 1280 px screen.
            assertTrue(enemy.x > 1280);
            // Near 0 degrees means a positive velocityX; a zero velocity also passes, since
            // atan2(0, 0) is 0.
            float angle = Math.round(Math.toDegrees(Math.atan2(enemy.velocityY, enemy.velocityX)));
            assertTrue(angle == -8 || angle == 0 || angle == 8);
        }

        // Level 3 has shielded enemies: some of a large lane carry the shield.
        game.state.levelIndex = 2;
        game.view.list1.clear();
        game.view.spawnEnemies(game.view.list1, 200, 360, 0);
        int shielded = 0;
        for (Enemy enemy : game.view.list1) {
            shielded += enemy.kind == 0 ? 1 : 0;
        }
        // Kind 0 is the shielded kind, as forwardShotStopsAtShield uses it; the count must be
        // neither none nor all 200.
        assertTrue(shielded > 0 && shielded < 200);
    }

    @Test
    public void shotKillsPlainEnemyAndComboScoresItsCube() {
        Game game = new Game();
        game.play();
        ShadowSoundPool sounds = shadowOf(MainActivity.soundPool);
        game.view.bullets.clear();
        Enemy first = game.enemyAhead(150, -1);
        // Both at the same spot, so they die close enough together for the combo to reach 2.
        Enemy second = game.enemyAhead(150, -1);
        game.tick(60);

        assertTrue(first.dead && second.dead);
        assertEquals(2, game.state.score);
        // damageTaken rises by one per kill; the level win tests set this counter to one below the
        // kill target.
        assertEquals(2, game.state.damageTaken);
        assertEquals(2, game.state.combo);
        assertTrue(sounds.wasResourcePlayed(R.raw.hit));
        assertEquals(2, game.view.floatingTexts.size());
        game.tick(5);
        assertTrue(game.view.floatingTexts.get(0).offset > 0);
        assertTrue(game.texts.contains("2"));

        game.tick(50);
        // Within 50 more runs the combo ends and its cube is added: combo 2 scores 2 times 2 times
        // 2, 8, on top of the 2 kills.
        assertEquals(2 + 8, game.state.score);
        assertEquals(0, game.state.combo);
        assertEquals(2, game.state.levelBonus);
    }

    @Test
    public void forwardShotStopsAtShield() {
        Game game = new Game();
        game.play();
        Enemy shielded = game.enemyAhead(150, 0);
        game.tick(60);
        assertFalse(shielded.dead);
        assertEquals(0, game.state.score);
        // Any shot left must still be short of the enemy, so shots stop at the shield rather than
        // pass it.
        assertTrue(game.view.bullets.isEmpty() || game.view.bullets.get(0).x < shielded.x);
    }

    @Test
    public void escapedEnemyCostsPenaltyAndCanEndTheGame() {
        Game game = new Game();
        game.play();
        game.view.comboCooldown = 0;
        game.state.score = 5;
        Enemy enemy = game.enemyAhead(0, -1);
        // Past the narrowed leftBound of -100, so the next runs count it as escaped; hitCount
        // counts such escapes.
        enemy.x = -500;
        enemy.leftBound = -100;
        game.tick(2);
        assertEquals(5 - game.state.levels.get(0).getCrashPenalty(), game.state.score);
        assertEquals(1, game.state.hitCount);
        assertEquals(0xFFDD0022, game.view.scorePaint.getColor());

        // With the score at -10, this escape ends the game: lives go to 0 and "Game Over" is
        // drawn, where a crash costs one ship.
        game.state.score = -10;
        game.view.comboCooldown = 0;
        enemy = game.enemyAhead(0, -1);
        enemy.x = -500;
        enemy.leftBound = -100;
        game.tick(2);
        assertTrue(game.view.gameOver);
        assertEquals(0, game.state.lives);
        assertTrue(game.texts.contains("Game Over"));
    }

    @Test
    public void dashTurnsFiresBackwardThroughShieldsAndComesBack() {
        Game game = new Game();
        game.play();
        // The tap at (640, 600) starts what is checked 64 runs later: fast fire, a radius of 640,
        // half the screen width, and a half turn either way.
        game.tap(640, 600);
        game.tick(64);
        assertTrue(game.view.fastFire);
        assertEquals(640, game.view.radius, 0.5f);
        assertEquals(180, Math.abs(game.view.rotation), 0.01f);

        game.view.bullets.clear();
        // Kind 0 is shielded, yet placed 150 px behind the ship it dies to the backward fire.
        Enemy behind = game.enemyAhead(-150, 0);
        game.tick(30);
        assertTrue(behind.dead);
        assertEquals(1, game.state.score);
        assertTrue(game.state.canBackStab);

        game.tick(110);
        assertFalse(game.view.fastFire);
        assertFalse(game.view.paused);
        assertEquals(0, game.view.radius, 0.01f);
        // The modulo accepts 0, 360 or 720 either way, but a rotation just short of a full turn,
        // such as 359.995, fails.
        assertEquals(0, game.view.rotation % 360, 0.01f);
    }

    @Test
    public void crashCostsAShipCountsDownAndEndsAtTitle() {
        Game game = new Game();
        game.play();
        game.state.score = 7;
        // dx 0 puts the enemy on the ship, a crash rather than a kill.
        game.enemyAhead(0, -1);
        game.tick(2);
        assertTrue(game.view.gameOver);
        assertEquals(2, game.state.lives);
        assertEquals(1, game.state.crashCount);
        assertTrue(game.texts.contains("New Ship in 3"));
        // Each number lasts 60 runs, 960 ms at 16 ms a run; "3" is already drawn on the crash's
        // second run.
        game.tick(59);
        assertTrue(game.texts.contains("New Ship in 2"));
        game.tick(60);
        assertTrue(game.texts.contains("New Ship in 1"));
        game.tick(60);
        assertFalse(game.view.gameOver);
        game.tick(120);
        assertTrue(game.view.shipVisible);

        // With the last life lost, 179 runs after "Game Over" the title state 3 is back, the score
        // of 7 is the new maxScore and lives reset to 3.
        game.state.lives = 1;
        game.enemyAhead(0, -1);
        game.tick(2);
        assertTrue(game.texts.contains("Game Over"));
        game.tick(179);
        assertEquals(3, game.state.getGameState());
        assertEquals(7, game.state.maxScore);
        assertEquals(3, game.state.lives);
        game.tick(1);
        assertTrue(game.texts.contains("High Score"));
    }

    @Test
    public void levelWinClearsEnemiesFliesOffAndStartsNextLevel() {
        Game game = new Game();
        game.play();
        // Kept to check that the next level loads a different enemy Bitmap object.
        Bitmap enemyImage = game.view.enemyBitmaps[0];
        game.state.damageTaken = game.state.levels.get(0).getKillTarget() - 1;
        game.enemyAhead(150, -1);
        // Still alive when the first enemy dies; one run after state 4 it is dead and the list is
        // empty, so the win clears the enemies left.
        Enemy waiting = game.enemyAhead(600, -1);
        assertTrue(game.tickUntil(4, 60));
        game.tick(1);
        assertTrue(waiting.dead);
        assertTrue(game.view.enemies.isEmpty());
        assertTrue(game.tickUntil(2, 600));
        assertEquals(1, game.state.levelIndex);
        assertNotSame(enemyImage, game.view.enemyBitmaps[0]);
        game.tick(1);
        assertTrue(game.texts.contains("Level 2"));
        assertTrue(game.tickUntil(0, 200));
    }

    @Test
    public void volumeClickSwapsIconAndMutesHits() {
        Game game = new Game();
        ShadowSoundPool sounds = shadowOf(MainActivity.soundPool);
        View icon = game.view.volumeIcon;
        icon.performClick();
        // Muted before play, so no hit sound exists yet; wasResourcePlayed looks at the whole
        // history, so the false check only holds while no earlier hit was played.
        assertEquals(R.mipmap.ic_volume_off_white_18dp, shadowOf(game.view.volumeIcon.getDrawable()).getCreatedFromResId());
        game.play();
        game.enemyAhead(150, -1);
        game.tick(60);
        assertEquals(1, game.state.score);
        assertFalse(sounds.wasResourcePlayed(R.raw.hit));

        icon.performClick();
        assertEquals(R.mipmap.ic_volume_up_white_18dp, shadowOf(game.view.volumeIcon.getDrawable()).getCreatedFromResId());
        game.enemyAhead(150, -1);
        game.tick(60);
        assertTrue(sounds.wasResourcePlayed(R.raw.hit));
    }

    @Test
    public void backgroundLayersScroll() {
        Game game = new Game();
        float x1 = game.view.scrollingX1;
        float x2 = game.view.scrollingX2;
        game.tick(10);
        // Both layers move left, toward smaller x, even on the title screen.
        assertTrue(game.view.scrollingX1 < x1);
        assertTrue(game.view.scrollingX2 < x2);
    }
}
