/*
 * Runs the game screen. onCreate shows a full-screen GameplayView, registers this activity as its
 * event listener and builds a SoundPool with one hit sample, muted when the shared FlagState is
 * off. onResume starts the game loop and onPause stops it. Sound goes through static members:
 * soundPool points at the newest screen's pool, and mutedSounds holds the ids that playSound
 * skips.
 */
package com.talvitia.skyfighter;

import android.app.Activity;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.game.SoundTarget;
import app.game.effects.GameControl;
import app.game.state.FlagState;
import app.game.state.GameBase;

import com.talvitia.skyfighter.ui.GameplayView;

import java.util.HashSet;

/**
 * The game screen. The game loop runs while the screen is in front.
 */
public class MainActivity extends Activity implements GameplayView.GameEventListener {
    public static SoundPool soundPool;
    public static final HashSet<Integer> mutedSounds = new HashSet<>();

    public GameplayView gameplayView;
    public FlagState flagState;
    public SoundPool sounds;
    public SoundTarget hitSound;
    public int lastState = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        gameplayView = new GameplayView(this);
        gameplayView.setGameEventListener(this);
        setContentView(gameplayView);

        // The sample ids of a new pool start again, so earlier mutes no longer apply.
        sounds = new SoundPool.Builder().setMaxStreams(4).build();
        soundPool = sounds;
        mutedSounds.clear();
        hitSound = new SoundTarget();
        // load returns the sample id at once while decoding continues. That id is what playSound,
        // muteSound and unmuteSound take.
        hitSound.soundId = sounds.load(this, R.raw.hit, 1);
        flagState = (FlagState) PaperCraftApplication.getComponent(GameBase.FLAG_STATE);
        // Registering hitSound lets later changes of the switch reach it. The check below covers
        // the switch's state at creation.
        flagState.listeners.add(hitSound);
        if (!flagState.enabled) {
            muteSound(hitSound.soundId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GameControl game = gameplayView;
        game.startGameLoop();
    }

    @Override
    public void onPause() {
        GameControl game = gameplayView;
        game.stopGameLoop();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregistering stops the application-wide FlagState from holding this screen's target
        // after the screen is gone.
        flagState.listeners.remove(hitSound);
        sounds.release();
        super.onDestroy();
    }

    public static void playSound(int soundId) {
        if (!mutedSounds.contains(soundId)) {
            // Plays at full volume on both channels, priority 0, no loop and normal rate.
            // soundPool must already have been set by onCreate.
            soundPool.play(soundId, 1, 1, 0, 0, 1);
        }
    }

    public static void muteSound(int soundId) {
        mutedSounds.add(soundId);
    }

    public static void unmuteSound(int soundId) {
        mutedSounds.remove(soundId);
    }

    /**
     * Called from the game loop's thread on every run; the end credits start once, when the
     * state turns to 5.
     */
    @Override
    public void onGameStateChanged(int state) {
        // Example: states 0, 5, 5 post fadeOutTitle once, at the first 5. States 5, 6, 5 post it
        // twice.
        if (state == 5 && lastState != 5) {
            runOnUiThread(gameplayView::fadeOutTitle);
        }
        lastState = state;
    }
}
