/*
 * Starts the application. It creates one AssetManager, queues the level map, the textures and the
 * sounds, and blocks until all of them are loaded. It then opens the main menu and passes the
 * manager along. Because everything is loaded at startup, later get calls in SoundHandler and
 * GameScreenThings find their assets already in memory.
 */
package com.briterix.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.briterix.game.anotherScreens.MainMenuScreen;

public class Main extends Game {
    private AssetManager assetManager;
    private TmxMapLoader tmxMapLoader;


    @Override
    public void create() {
        assetManager = new AssetManager();

        tmxMapLoader = new TmxMapLoader();
        loadAssets();
        setScreen(new MainMenuScreen(this, assetManager));
    }
    private void loadAssets() {
        // Registering the loader before queueing the map makes this TmxMapLoader instance parse
        // the .tmx file.
        assetManager.setLoader(TiledMap.class, tmxMapLoader);
        assetManager.load("Levels/level1.tmx", TiledMap.class);
        assetManager.load("player.png", Texture.class);
        assetManager.load("Masks/FireMask.png", Texture.class);
        assetManager.load("Masks/WaterMask.png", Texture.class);
        assetManager.load("Masks/ElectricMask.png", Texture.class);
        assetManager.load("Masks/PowerMask.png", Texture.class);
        assetManager.load("Masks/SpeedMask.png", Texture.class);
        assetManager.load("Player/BackIdle.png", Texture.class);
        assetManager.load("Player/BackWalk.png", Texture.class);
        assetManager.load("Player/FrontIdle.png", Texture.class);
        assetManager.load("Player/FrontWalk.png", Texture.class);
        assetManager.load("Player/RightIdle.png", Texture.class);
        assetManager.load("Player/RightWalk.png", Texture.class);
        assetManager.load("Door.png", Texture.class);

        assetManager.load("Sound/door.wav", Sound.class);
        assetManager.load("Sound/lose.wav", Sound.class);
        assetManager.load("Sound/maskSelected.wav", Sound.class);
        assetManager.load("Sound/rock.wav", Sound.class);
        assetManager.load("Sound/walk.wav", Sound.class);
        assetManager.load("Sound/win.wav", Sound.class);

        // This blocks inside create, so the menu appears only after every queued asset has loaded.
        assetManager.finishLoading();
    }

    public void dispose() {
        // Game handles the current screen first, and then the manager releases every asset it
        // loaded.
        super.dispose();
        assetManager.dispose();
    }
}
