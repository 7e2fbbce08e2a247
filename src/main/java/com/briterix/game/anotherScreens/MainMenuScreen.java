/*
 * Draws a black screen with a gold title centred at 80% of the window height and white text
 * centred at 50%, and on any key press swaps the game to a fresh GameScreen built from the same
 * Main and AssetManager. The public constructor supplies the menu's own title and text, while the
 * protected one lets subclasses pass theirs and start a new round the same way. The batch and both
 * fonts are created in the constructor and disposed in hide.
 */
package com.briterix.game.anotherScreens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ScreenUtils;
import com.briterix.game.GameScreen;
import com.briterix.game.Main;

public class MainMenuScreen extends ScreenAdapter {
    private Main main;
    private AssetManager assetManager;
    private String title;
    /**
     * Read on every frame, so a new value shows on the next render.
     */
    public String text;

    private SpriteBatch spriteBatch;
    private BitmapFont titleFont;
    private BitmapFont textFont;

    public MainMenuScreen(Main main, AssetManager assetManager) {
        this(main, assetManager, "MASKELER", "BASLAMAK ICIN BIR TUSA BAS");
    }

    // the end screens show their own title and text, then start a new round the same way
    protected MainMenuScreen(Main main, AssetManager assetManager, String title, String text) {
        this.main = main;
        this.assetManager = assetManager;
        this.title = title;
        this.text = text;

        spriteBatch = new SpriteBatch();
        createFonts();
    }

    private void createFonts() {
        // One generator yields both fonts; the generated BitmapFonts outlive it, so it is disposed
        // right after.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("pixel_font.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        parameter.size = 48;
        parameter.color = Color.GOLD;
        titleFont = generator.generateFont(parameter);

        // The same parameter object is reused, so only size and colour change for the second font.
        parameter.size = 28;
        parameter.color = Color.WHITE;
        textFont = generator.generateFont(parameter);
        generator.dispose();
    }

    @Override
    public void render(float delta) {
        ScreenUtils.clear(0, 0, 0, 1);
        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();

        // Resetting the projection to the current window size each frame keeps the pixel positions
        // below right after a resize, without a resize override.
        spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, screenWidth, screenHeight);
        spriteBatch.begin();
        // A target width of the full window with Align.center centres each line, and wrap breaks
        // text wider than the window.
        titleFont.draw(spriteBatch, title, 0, screenHeight * 0.8f, screenWidth, Align.center, true);
        textFont.draw(spriteBatch, text, 0, screenHeight * 0.5f, screenWidth, Align.center, true);
        spriteBatch.end();

        // Herhangi bir tuşa basıldığında yeni tur başlasın
        if (Gdx.input.isKeyJustPressed(Input.Keys.ANY_KEY)) {
            // A new GameScreen on each press, so every round starts from a freshly loaded level.
            main.setScreen(new GameScreen(assetManager, main));
        }
    }

    @Override
    public void hide() {
        spriteBatch.dispose();
        titleFont.dispose();
        textFont.dispose();
    }
}
