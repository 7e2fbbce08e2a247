/*
 * A libGDX Screen that hands all of its work to a GameScreenThings. That object is built in show
 * rather than in the constructor, so each time the screen is shown the level starts again from a
 * new state. Calling render or resize before show would hit a null field.
 */
package com.briterix.game;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;

public class GameScreen implements Screen {
    private GameScreenThings gameScreenThings;
    private AssetManager assetManager;
    private Main main;
    public GameScreen( AssetManager assetManager,Main main) {
        this.assetManager = assetManager;
        this.main = main;
    }

    @Override
    public void show() {
        gameScreenThings = new GameScreenThings(assetManager,main);
    }

    @Override
    public void render(float delta) {
        // Drawing comes before updating, so each frame shows the state left by the previous
        // frame's update.
        gameScreenThings.drawGameScreen();
        gameScreenThings.update(delta);
    }

    @Override
    public void resize(int width, int height) {
        // The viewport is updated here, because GameScreenThings.resize only forwards the size to
        // the mask-choice scene.
        gameScreenThings.viewport.update(width,height);
        gameScreenThings.resize(width,height);

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        gameScreenThings.dispose();
    }
}
