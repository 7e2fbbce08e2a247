package com.briterix.game;

public enum GameState {
    PREVIEW,      // Harita ön izlemesi
    ON_GAME,      // Oyun başladı
    /**
     * The countdown in GameScreenThings runs only in ON_GAME.
     */
    ON_MASK1,
    ON_MASK2,
    GAME_OVER     // Oyun bitti
}
