/*
 * Creates the process-wide FlagState and GameState when the application starts, and attaches an
 * AchievementStore to the game state so achievements are recorded from every screen.
 */
package com.talvitia.skyfighter;

import android.app.Application;

import app.achievements.store.AchievementStore;
import app.game.state.FlagState;
import app.game.state.GameBase;
import app.game.state.GameState;

/**
 * Holds the volume switch and the game state that every screen shares.
 */
public class PaperCraftApplication extends Application {
    public static FlagState flagState;
    public static GameState gameState;

    @Override
    public void onCreate() {
        super.onCreate();
        flagState = new FlagState();
        gameState = new GameState();
        gameState.listeners.add(new AchievementStore(this, gameState));
    }

    public static Object getComponent(int key) {
        // Any key other than GameBase.FLAG_STATE returns the game state.
        return key == GameBase.FLAG_STATE ? flagState : gameState;
    }
}
