/*
 * Builds the mask-selection overlay: a full-screen, dimmed Stage with a first table offering FIRE
 * and WATER and a hidden second table offering ELECTRIC, STRENGTH and SPEED. Each cell holds a
 * name label above a Mask's image button, and that button's click handler changes
 * GameScreenThings.gameState. render reads that shared state each frame. It swaps to the second
 * table once the state is ON_MASK2, and it draws the stage only during ON_MASK1 or ON_MASK2.
 */
package com.briterix.game.maskChoice;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.briterix.game.GameScreenThings;
import com.briterix.game.GameState;
import com.briterix.game.events.MaskType;

public class MainScene {
    private Stage stage;
    private Viewport viewport = new ScreenViewport();

    private Table mainTable;
    private Table secondTable;

    private Texture dimTexture;

    private Mask waterMask;
    private Mask fireMask;
    private Mask electricMask;
    private Mask strengthMask;
    private Mask speedMask;

    private Label.LabelStyle labelStyle;

    public MainScene(AssetManager assetManager) {
        stage = new Stage(viewport);
        // The stage takes over input, so the mask buttons receive hover and click events.
        Gdx.input.setInputProcessor(stage);

        mainTable = new Table();
        secondTable = new Table();

        // Order matters: the masks and labelStyle must exist before setTables adds their buttons
        // and labels, and the tables must exist before setBackground gives them a background.
        setMasks(assetManager);
        setupFont();
        setTables();
        setBackground();
    }

    private void setMasks(AssetManager assetManager) {
        waterMask = new Mask(assetManager,"Masks/WaterMask.png", MaskType.WATER);
        fireMask = new Mask(assetManager,"Masks/FireMask.png", MaskType.FIRE);

        electricMask = new Mask(assetManager,"Masks/ElectricMask.png", MaskType.ELECTRIC);
        speedMask = new Mask(assetManager,"Masks/SpeedMask.png", MaskType.SPEED);
        strengthMask = new Mask(assetManager,"Masks/PowerMask.png", MaskType.STRENGTH);
    }

    /**
     * Wraps one mask in its own table, with the name label on the first row and the button as a
     * size-by-size square below it, padded 20 on every side in the target table.
     */
    private void addMaskToTable(Table targetTable, Mask mask, String maskName, float size) {
        Table container = new Table();

        Label nameLabel = new Label(maskName, labelStyle);
        container.add(nameLabel).padBottom(10f);
        container.row();

        container.add(mask.getImageButton())
            .width(size)
            .height(size);

        targetTable.add(container).pad(20f);
    }

    private void setTables() {
        setupFont();

        // Each button is a sixth of the window width, read once at construction; for example, 1920
        // / 6 = 320 pixels.
        float tableSize = Gdx.graphics.getWidth() / 6f;

        mainTable.setFillParent(true);

        stage.addActor(mainTable);

        addMaskToTable(mainTable, fireMask, "FIRE", tableSize);
        addMaskToTable(mainTable, waterMask, "WATER", tableSize);

        secondTable.setFillParent(true);

        stage.addActor(secondTable);

        // The second table starts hidden and untouchable, so clicks reach only the FIRE and WATER
        // choices until render swaps the tables.
        secondTable.setVisible(false);
        secondTable.setTouchable(Touchable.disabled);

        addMaskToTable(secondTable, electricMask, "ELECTRIC", tableSize);
        addMaskToTable(secondTable, strengthMask, "STRENGTH", tableSize);
        addMaskToTable(secondTable, speedMask, "SPEED", tableSize);
    }

    private void setupFont() {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
            Gdx.files.internal("pixel_font.ttf")
        );

        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 48;

        BitmapFont font = generator.generateFont(parameter);
        generator.dispose();

        labelStyle = new Label.LabelStyle();
        labelStyle.font = font;
    }

    /**
     * A 1x1 black pixel at 90% opacity is stretched over both full-screen tables to dim the game
     * behind the overlay.
     */
    private void setBackground() {
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(0, 0, 0, 0.9f);
        pixmap.fill();

        dimTexture = new Texture(pixmap);
        mainTable.setBackground(new TextureRegionDrawable(dimTexture));
        secondTable.setBackground(new TextureRegionDrawable(dimTexture));

        pixmap.dispose();
    }

    public void render() {
        // Reached after a FIRE or WATER click, and repeated every frame while the state stays
        // ON_MASK2.
        if (GameScreenThings.gameState.equals(GameState.ON_MASK2)) {
            hideTable(mainTable);
            showTable(secondTable);
        }

        // In any other state, such as ON_GAME after the second choice, the stage is neither
        // updated nor drawn.
        if (GameScreenThings.gameState.equals(GameState.ON_MASK1) || GameScreenThings.gameState.equals(GameState.ON_MASK2)) {
            stage.act();
            stage.draw();
        }
    }

    public void resize(int width, int height) {
        // Passing true re-centres the camera, so the tables stay centred after a window resize.
        stage.getViewport().update(width, height, true);
    }

    public void dispose() {
        dimTexture.dispose();
    }

    /**
     * Hides the table and stops it from taking touch input; showTable reverses both.
     */
    private void hideTable(Table table) {
        table.setTouchable(Touchable.disabled);
        table.setVisible(false);
    }

    private void showTable(Table table) {
        table.setTouchable(Touchable.enabled);
        table.setVisible(true);
    }
}
