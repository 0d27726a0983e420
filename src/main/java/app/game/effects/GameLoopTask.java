/*
 * Advances the game by one tick as a TimerTask. Scrolling is updated first, outside the lock.
 * Then, while holding MainView.stateLock, the integer game state picks which sprites and titles
 * move, and each listed state is reported to the view's GameEventListener when one is set. In the
 * playing state three counters on the view pace events: fireCounter for shots, releaseCounter for
 * enemy release and gameOverTicks for the crash sequence. Every tick ends with the HUD bars and a
 * postInvalidate redraw request, which Android allows from a non-UI thread.
 */
package app.game.effects;

import app.util.Utils;

import android.util.Log;

import com.talvitia.skyfighter.ui.GameplayView;

import app.game.sprite.Particle;

import java.util.TimerTask;

public class GameLoopTask extends TimerTask {

    public final GameplayView view;

    public GameLoopTask(GameplayView gameplayView) {
        view = gameplayView;
    }

    @Override
    public void run() {
        // These run in every state, including values with no case below, such as 6.
        view.updateScrollingSectionPosition();
        view.updateScrollingRight();

        synchronized (MainView.stateLock) {
            switch (view.gameState.getGameState()) {
                case 0: // playing
                    Log.d("TAG_GAME_CONTROLLER", "GameController.PLAYING");
                    // The listener is told the state on every tick, not only when it changes; with
                    // no listener set, play still advances.
                    if (GameplayView.getGameEventListener(view) != null) {
                        GameplayView.getGameEventListener(view).onGameStateChanged(0);
                    }
                    // Entry glide: shipX is lerped toward shipHomeX with factor 0.1 each tick.
                    // Once shipHomeX minus shipX is at most 0.05, it snaps to the home value and
                    // the ship shows. The glide is skipped while shipHomeX is 0.
                    if (!view.shipVisible && view.shipHomeX != 0.0f) {
                        view.shipX = Utils.lerp(view.shipX, view.shipHomeX, 0.1f);
                        if (view.shipHomeX - view.shipX <= 0.05f) {
                            view.shipVisible = true;
                            view.shipX = view.shipHomeX;
                        }
                    }
                    if (!view.gameOver) {
                        // While fireHeld is set, no shot fires and fireCounter stays put. The
                        // launch animation and LevelAnimatorListener's start both set it.
                        if (!view.fireHeld) {
                            // The cadence tests use ==. Whoever toggles fastFire must also zero
                            // fireCounter, or a counter already past the target never fires again.
                            if (!view.fastFire &&
                                    view.fireCounter == 15) {
                                // Normal fire: a shot leaves the ship centre at speed 3 along
                                // shipSpeedY taken as degrees, so 0 sends it along x and 90 along
                                // y.
                                Particle particle = new Particle();
                                particle.x = view.shipRect2.centerX();
                                particle.width = view.getWidth() * 7 / 8;
                                particle.y = view.shipRect2.centerY();
                                particle.velocityX = (float) (3.0 * Math.cos(Math.toRadians(view.shipSpeedY)));
                                particle.velocityY = (float) (3.0 * Math.sin(Math.toRadians(view.shipSpeedY)));
                                // Integer division: a 1000 px wide view gives radius 31.
                                particle.radius = view.getWidth() / 32;
                                particle.angle = view.rotation + view.shipSpeedY;
                                particle.angleMatrix.setRotate(particle.angle, view.bulletRect.centerX(), view.bulletRect.centerY());
                                view.bullets.add(particle);
                                view.fireCounter = 0;
                            } else {
                                // Fast fire: speed 9, and the width is minus 1.5 times shipLength
                                // instead of seven eighths of the view width.
                                if (view.fastFire &&
                                        view.fireCounter == 3) {
                                    Particle particle2 = new Particle();
                                    particle2.x = view.shipRect2.centerX();
                                    particle2.width = (-view.shipLength) * 1.5f;
                                    particle2.y = view.shipRect2.centerY();
                                    particle2.velocityX = (float) (9.0 * Math.cos(Math.toRadians(view.shipSpeedY)));
                                    particle2.velocityY = (float) (9.0 * Math.sin(Math.toRadians(view.shipSpeedY)));
                                    particle2.radius = view.getWidth() / 32;
                                    particle2.angle = view.rotation + view.shipSpeedY;
                                    particle2.angleMatrix.setRotate(particle2.angle, view.bulletRect.centerX(), view.bulletRect.centerY());
                                    view.bullets.add(particle2);
                                    view.fireCounter = 0;
                                }
                            }
                            // This also runs right after a shot, so the counter restarts at 1 and
                            // the next shot comes exactly 15 ticks later in normal fire, or 3 in
                            // fast fire.
                            view.fireCounter++;
                        }
                        if (view.comboCooldown == 0) {
                            // Release step, on the tick when releaseCounter equals the level
                            // duration in ticks (2.0 s gives 120). While the active list is below
                            // maxCount, the last enemy of each non-empty lane moves to it, so one
                            // step can add three: with 8 of 9 active, the list reaches 11.
                            if (!view.refillLanes && view.releaseCounter == view.gameState.getLevelDuration()) {
                                if (view.enemies.size() < view.gameState.getMaxCount()) {
                                    if (!view.list1.isEmpty()) {
                                        view.enemies.add(view.list1.remove(view.list1.size() - 1));
                                    }
                                    if (!view.list2.isEmpty()) {
                                        view.enemies.add(view.list2.remove(view.list2.size() - 1));
                                    }
                                    if (!view.list3.isEmpty()) {
                                        view.enemies.add(view.list3.remove(view.list3.size() - 1));
                                    }
                                }
                                // An empty first lane flags a refill, which the next eligible tick
                                // does instead of a release.
                                if (view.list1.isEmpty()) {
                                    view.refillLanes = true;
                                }
                                view.releaseCounter = 0;
                            } else if (view.refillLanes && view.getHeight() != 0) {
                                view.spawnEnemies(view.list1, view.bulletCount, view.getHeight() / 2, -8.0f + view.gameState.getWobble());
                                view.spawnEnemies(view.list2, view.bulletCount, view.getHeight() / 2, view.gameState.getWobble());
                                view.spawnEnemies(view.list3, view.bulletCount, view.getHeight() / 2, 8.0f + view.gameState.getWobble());
                                view.refillLanes = false;
                                view.releaseCounter = 0;
                            }
                            // Both branches zero the counter first, so after this increment it is
                            // 1 and the next release falls a full duration later.
                            view.releaseCounter++;
                        }
                    }
                    // Crash sequence in ticks: shipsLeft is 3 until tick 60, then 2, then 1 from
                    // tick 120, and at tick 180 the ship is reset.
                    if (view.gameOver) {
                        view.gameOverTicks++;
                        if (view.gameOverTicks < 60) {
                            view.shipsLeft = 3;
                        }
                        if (view.gameOverTicks == 60) {
                            view.shipsLeft = 2;
                        }
                        if (view.gameOverTicks == 120) {
                            view.shipsLeft = 1;
                        }
                        if (view.gameOverTicks == 180) {
                            // Out of lives: resetGame returns the state to 3 and the first level,
                            // then sprites are cleared and the enemy bitmaps reloaded. The rest of
                            // this tick still runs the updates below.
                            if (view.gameState.getLives() == 0) {
                                view.titleAlpha = 2.0f;
                                view.titleSlide = 0.0f;
                                view.gameState.resetGame();
                                view.clearEnemies();
                                view.clearBullets();
                                view.loadEnemyBitmaps();
                            }
                            // Reached at tick 180 with or without lives. The ship returns to mid
                            // height with zero offsets, rotation and angle, and the tick counter
                            // restarts for the next crash.
                            view.shipsLeft = 0;
                            view.resetShip();
                            view.shipOffsetX = 0.0f;
                            view.shipY = view.getMeasuredHeight() / 2;
                            view.shipOffsetY = 0.0f;
                            view.rotation = 0.0f;
                            view.shipSpeedY = 0.0f;
                            view.enemyPaint.setAlpha(255);
                            view.fireHeld = false;
                            view.gameOver = false;
                            view.gameOverTicks = 0;
                        }
                    }
                    view.updateBullets();
                    view.updateEnemies();
                    view.removeFinishedFloats();
                    view.updateBoosters();
                    view.updatePulse();
                    view.updateTitle();
                    view.decrementCooldown();
                    break;
                case 2: // transitioning to the next level
                    Log.d("TAG_GAME_CONTROLLER", "GameController.TRANSITIONING_TO_NEXT_LEVEL");
                    view.updateBullets();
                    view.updateTitle();
                    view.updateLevelTitle();
                    // Pinning releaseCounter to the duration makes enemies release at once on the
                    // first playing tick with zero comboCooldown and no refill pending.
                    view.releaseCounter = (int) view.gameState.getLevelDuration();
                    if (GameplayView.getGameEventListener(view) != null) {
                        GameplayView.getGameEventListener(view).onGameStateChanged(2);
                        break;
                    }
                    break;
                case 4: // showing the level win
                    Log.d("TAG_GAME_CONTROLLER", "GameController.SHOWING_LEVEL_WIN");
                    view.updateBullets();
                    view.updateBoosters();
                    // Enemies are removed on every tick of the win screen.
                    view.removeAllEnemies();
                    view.removeFinishedFloats();
                    view.updateLevelExit();
                    view.updateTitle();

                    if (GameplayView.getGameEventListener(view) != null) {
                        GameplayView.getGameEventListener(view).onGameStateChanged(4);
                    }
                    break;
                case 3: // title
                    view.updateTitleTransition();
                    Log.d("TAG_GAME_CONTROLLER", "GameController.TITLE");
                    if (GameplayView.getGameEventListener(view) != null) {
                        GameplayView.getGameEventListener(view).onGameStateChanged(3);
                    }
                    break;
                case 5: // end credits
                    // No sprites move during the credits; only scrolling, HUD and redraw run.
                    Log.d("TAG_GAME_CONTROLLER", "GameController.END_CREDITS");
                    if (GameplayView.getGameEventListener(view) != null) {
                        GameplayView.getGameEventListener(view).onGameStateChanged(5);
                        break;
                    }
                    break;
            }
        }
        view.updateHudBars();
        view.postInvalidate();
    }
}
