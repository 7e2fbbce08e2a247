/*
 * Time-out screen that reuses the main menu screen with fixed title and prompt strings, and plays
 * the lose sound through the shared sound handler when constructed.
 */
package com.briterix.game.anotherScreens;

import com.badlogic.gdx.assets.AssetManager;
import com.briterix.game.GameScreenThings;
import com.briterix.game.Main;

public class GameOverScreen extends MainMenuScreen {
    public GameOverScreen(Main main, AssetManager assetManager) {
        super(main, assetManager, "SURE DOLDU", "TEKRAR DENEMEK ICIN BIR TUSA BAS");
        GameScreenThings.soundHandler.playLose();
    }
}
