/*
 * End-of-level screen that reuses the main menu screen's layout with a completion title and an
 * elapsed-time subtitle, and plays the win sound when constructed.
 */
package com.briterix.game.anotherScreens;

import com.badlogic.gdx.assets.AssetManager;
import com.briterix.game.GameScreenThings;
import com.briterix.game.Main;

public class FinishScreen extends MainMenuScreen {
    public FinishScreen(Main main, float timeTaken, AssetManager assetManager) {
        // Rounds to one decimal place, e.g. 12.34 gives 12.3, with the separator set by the
        // default locale.
        super(main, assetManager, "BOLUM TAMAMLANDI",
            "SURE: " + String.format("%.1f", timeTaken) + "\nTEKRAR OYNAMAK ICIN BIR TUSA BAS");
        GameScreenThings.soundHandler.playWin();
    }
}
