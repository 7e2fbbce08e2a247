/*
 * Desktop entry point that opens a window sized from the shared screen constants and runs the
 * game's Main application in it.
 */
package com.briterix.game;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class Lwjgl3Launcher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration configuration = new Lwjgl3ApplicationConfiguration();
        configuration.setWindowedMode(Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT);
        // The Lwjgl3Application constructor runs the game loop itself, so main blocks here until
        // the window closes.
        new Lwjgl3Application(new Main(), configuration);
    }
}
