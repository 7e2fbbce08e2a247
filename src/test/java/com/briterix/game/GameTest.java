/*
 * Drives the whole game through its screens frame by frame with a fake input and a mocked GL,
 * checking the flow from menu to level preview, mask choice, the run, and the end screens. Tests
 * also cover walking against the level's fire, water, door and rock tiles, the speed mask, and the
 * ten-second limit. Helpers read private fields of the current screen's GameScreenThings by
 * reflection, and GameState and the shake timer are read as statics on GameScreenThings. Each test
 * gets a new Main and Keys, while the GL mock is installed once for all.
 */
package com.briterix.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.objects.PointMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.objects.TiledMapTileMapObject;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntSet;
import com.briterix.game.anotherScreens.FinishScreen;
import com.briterix.game.anotherScreens.GameOverScreen;
import com.briterix.game.anotherScreens.MainMenuScreen;
import com.briterix.game.entityNotPlayer.DoorHolder;
import com.briterix.game.entityNotPlayer.StaticEntityCreator;
import com.briterix.game.entityNotPlayer.StaticEntityHolder;
import com.briterix.game.player.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.Answers;

import java.lang.reflect.Field;
import java.nio.IntBuffer;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.mock;

// Runs Main on the headless backend; the test gives the keys and renders the frames itself.
class GameTest {
    /**
     * Fixed frame step; hold renders round(seconds / DT) frames, e.g. 1.5 s gives 45 frames.
     */
    static final float DT = 1 / 30f;

    /**
     * pressed holds the keys held down, and anyJustPressed answers true for every key code,
     * ANY_KEY included, during one frame.
     */
    static class Keys extends MockInput {
        final IntSet pressed = new IntSet();
        boolean anyJustPressed;
        /**
         * Captures the input processor a screen installs, so clickMask can reach its Stage.
         */
        InputProcessor processor;

        @Override public boolean isKeyPressed(int key) { return pressed.contains(key); }
        @Override public boolean isKeyJustPressed(int key) { return anyJustPressed; }
        @Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
        @Override public InputProcessor getInputProcessor() { return processor; }
    }

    Keys keys;
    Main main;

    @BeforeAll
    static void headless() {
        HeadlessApplicationConfiguration configuration = new HeadlessApplicationConfiguration();
        // A negative rate keeps the backend from rendering by itself, so frames run only when the
        // test calls render.
        configuration.updatesPerSecond = -1;
        // The empty adapter only brings up the backend so Gdx's statics are set.
        new HeadlessApplication(new ApplicationAdapter() {}, configuration);
        // a GL that makes every object, compiles and links every shader and answers zero to the rest
        Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
            String name = invocation.getMethod().getName();
            // Create and Gen calls return handle 1, so every created object looks valid instead of
            // 0.
            if (name.matches("gl(Create|Gen)[A-Z].*") && invocation.getMethod().getReturnType() == int.class) return 1;
            if (name.matches("glGet(Shader|Program)iv")) {
                int parameter = invocation.getArgument(1);
                // Writing 1 for compile and link status makes shader setup succeed, which
                // SpriteBatch needs.
                if (parameter == GL20.GL_COMPILE_STATUS || parameter == GL20.GL_LINK_STATUS)
                    ((IntBuffer) invocation.getArgument(2)).put(0, 1);
            }
            // Every other call gets Mockito's default, zero, false or null.
            return Answers.RETURNS_DEFAULTS.answer(invocation);
        });
    }

    @BeforeEach
    void start() {
        // Set before create so the first screen already sees the fake input.
        Gdx.input = keys = new Keys();
        main = new Main();
        main.create();
    }

    @Test
    void startLoadsEveryAssetAndShowsTheMenu() {
        assertInstanceOf(MainMenuScreen.class, main.getScreen());
        // One frame with no key pressed must draw without leaving the menu.
        main.getScreen().render(DT);
    }

    @Test
    void aKeyShowsTheWholeLevelAndAnotherZoomsOntoThePlayer() throws Exception {
        pressAnyKey();
        assertInstanceOf(GameScreen.class, main.getScreen());
        assertEquals(GameState.PREVIEW, GameScreenThings.gameState);
        OrthographicCamera camera = (OrthographicCamera) things().viewport.getCamera();
        // Zoomed out beyond 1 while the preview shows the level.
        assertTrue(camera.zoom > 1);

        pressAnyKey();
        assertEquals(GameState.ON_MASK1, GameScreenThings.gameState);
        // The second key returns zoom to 1 and centres the camera on the player's corner.
        assertEquals(1, camera.zoom);
        assertEquals(player().x, camera.position.x);
        assertEquals(player().y, camera.position.y);
    }

    @Test
    void fireCrossesFireAndStopsAtWater() throws Exception {
        pressAnyKey();
        pressAnyKey();
        clickMask("FIRE");
        // Choosing the first mask moves the state from ON_MASK1 to ON_MASK2.
        assertEquals(GameState.ON_MASK2, GameScreenThings.gameState);
        clickMask("ELECTRIC");

        hold(Input.Keys.D, 1.5f); // along the fire at x 4
        assertTrue(player().x > 5);
        hold(Input.Keys.W, 1); // up into the water at y 4
        // The player's top edge must stay at or below the water row.
        assertTrue(player().y + player().height <= 4);
    }

    @Test
    void waterCrossesWaterAndStopsAtFire() throws Exception {
        startRun("WATER", "ELECTRIC");
        hold(Input.Keys.D, 1); // along the fire at x 4
        assertTrue(player().x + player().width <= 4);
        hold(Input.Keys.W, 0.3f);
        hold(Input.Keys.D, 1); // along the water above it
        assertTrue(player().x > 5);
    }

    @Test
    void electricOpensTheDoorWalkedInto() throws Exception {
        startRun("FIRE", "ELECTRIC");
        // After both masks the run begins.
        assertEquals(GameState.ON_GAME, GameScreenThings.gameState);
        hold(Input.Keys.D, 1.25f);
        hold(Input.Keys.W, 1);
        assertTrue(player().y + player().height <= 4); // the door is still opening
        hold(Input.Keys.W, 2);
        assertTrue(player().y > 5);
    }

    @Test
    void strengthBreaksTheRockWalkedIntoAfterTwoSeconds() throws Exception {
        startRun("FIRE", "STRENGTH");
        hold(Input.Keys.D, 1.7f);
        hold(Input.Keys.W, 1);
        assertTrue(player().y + player().height <= 4);
        // A positive shake timer shows the rock is being broken while it still stands.
        assertTrue(GameScreenThings.shakeTimer > 0);
        assertEquals(1, rocks().staticObjects.size);
        hold(Input.Keys.W, 2);
        assertEquals(0, rocks().staticObjects.size);
        assertTrue(player().y > 5);
    }

    @Test
    void doorAndRockHoldWithoutTheirMasks() throws Exception {
        startRun("FIRE", "SPEED");
        hold(Input.Keys.D, 0.9f);
        hold(Input.Keys.W, 3); // into the door
        assertTrue(player().y + player().height <= 4);
        hold(Input.Keys.S, 1);
        hold(Input.Keys.D, 0.3f);
        hold(Input.Keys.W, 3); // into the rock
        assertTrue(player().y + player().height <= 4);
        assertEquals(1, rocks().staticObjects.size);
    }

    @Test
    void speedWalksAtSixPointNine() throws Exception {
        startRun("FIRE", "SPEED");
        float x = player().x;
        hold(Input.Keys.D, 0.5f);
        // Fifteen frames of DT add up to 0.5 s, so the distance is the fast speed times 0.5.
        assertEquals(x + Constants.PLAYER_SPEED_FAST * 0.5f, player().x, 0.001f);
    }

    @Test
    void wasdWalksOnlyOnceTheRunStartsAndTheEdgeHolds() throws Exception {
        pressAnyKey();
        pressAnyKey();
        float x = player().x;
        hold(Input.Keys.D, 0.5f);
        // Before the masks are chosen, D must not move the player.
        assertEquals(x, player().x);

        clickMask("FIRE");
        clickMask("ELECTRIC");
        hold(Input.Keys.D, 0.5f);
        assertEquals(x + Constants.PLAYER_SPEED * 0.5f, player().x, 0.001f);
        hold(Input.Keys.A, 2);
        // Two seconds left from the start hits the map edge and stops at x 0.
        assertEquals(0, player().x);
    }

    @Test
    void tenSecondsEndTheRoundAndAKeyStartsAFreshOne() throws Exception {
        startRun("FIRE", "ELECTRIC");
        TiledMap level = (TiledMap) field(things(), "tiledMap");
        // 297 frames keep the round going; the next 6 frames pass the time limit.
        hold(Input.Keys.A, 9.9f);
        assertInstanceOf(GameScreen.class, main.getScreen());
        hold(Input.Keys.A, 0.2f);
        assertInstanceOf(GameOverScreen.class, main.getScreen());

        pressAnyKey();
        assertInstanceOf(GameScreen.class, main.getScreen());
        assertEquals(GameState.PREVIEW, GameScreenThings.gameState);
        // A different map instance shows that the new round reloaded the level.
        assertNotSame(level, field(things(), "tiledMap"));
        // Start position and hitbox size of the player.
        assertEquals(new Rectangle(1, 1, 10 / 32f, 9 / 32f), player()); // back at the start
    }

    @Test
    void theFinishShowsTheTimeTaken() throws Exception {
        startRun("FIRE", "ELECTRIC");
        hold(Input.Keys.D, 1.25f);
        hold(Input.Keys.W, 3.5f);
        hold(Input.Keys.A, 1.5f);
        assertInstanceOf(FinishScreen.class, main.getScreen());
        // Both sides use String.format, so the expected first line is built the same way as the
        // screen's text.
        assertTrue(((FinishScreen) main.getScreen()).text.startsWith(String.format("SURE: %.1f\n", 5.6f)));
    }

    @Test
    void onlyTilesAndObjectsOfTheAskedTypeAreFound() throws Exception {
        TiledMap level = new TmxMapLoader().load("Levels/level1.tmx");
        Array<Rectangle> waters = StaticEntityCreator.createCollision(level, "Ground", "water");
        // The Ground layer has 30 water cells; one is at (4, 2), none at (4, 1).
        assertEquals(30, waters.size);
        assertTrue(waters.contains(new Rectangle(4, 2, 1, 1), false));
        assertFalse(waters.contains(new Rectangle(4, 1, 1, 1), false));
        assertEquals(0, StaticEntityCreator.createCollision(level, "Ground", "lava").size);

        // objects without a type are passed over
        level.getLayers().get("Objects").getObjects().add(new TiledMapTileMapObject(level.getTileSets().getTile(5), false, false));
        level.getLayers().get("PlayerPos").getObjects().add(new PointMapObject());
        // Point and rectangle objects with no type; the lookup for "Tree" must come back null.
        level.getLayers().get("PlayerPos").getObjects().add(new RectangleMapObject());
        assertEquals(1, StaticEntityCreator.findTiledMapTiledObjects(level, "Objects", "Rock").size);
        assertEquals(0, StaticEntityCreator.findTiledMapTiledObjects(level, "Objects", "Tree").size);
        assertNull(Constants.findOneThingFromTiledMap(level, "PlayerPos", "Tree"));
        // DoorHolder takes Main's own asset manager, read by reflection.
        assertEquals(1, new DoorHolder((AssetManager) field(main, "assetManager"), level).doors.size);
    }

    void pressAnyKey() {
        // True for exactly one rendered frame.
        keys.anyJustPressed = true;
        main.getScreen().render(DT);
        keys.anyJustPressed = false;
    }

    void hold(int key, float seconds) {
        keys.pressed.add(key);
        // Rounding absorbs float error, e.g. 0.3 / DT gives 9 frames and not 8.
        for (int frame = Math.round(seconds / DT); frame > 0; frame--)
            main.getScreen().render(DT);
        keys.pressed.remove(key);
    }

    // clicks the mask under the label, through the button's own listeners
    void clickMask(String name) {
        // Expects the Stage to hold tables of containers, each with the label at index 0 and the
        // button at index 1.
        for (Actor table : ((Stage) keys.processor).getActors())
            for (Actor container : ((Table) table).getChildren()) {
                Array<Actor> children = ((Table) container).getChildren();
                if (((Label) children.get(0)).textEquals(name))
                    for (EventListener listener : children.get(1).getListeners())
                        if (listener instanceof ClickListener) ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
            }
        // One more frame lets the screen act on the click.
        main.getScreen().render(DT);
    }

    /**
     * Menu, preview, then both masks, which leaves the state at ON_GAME.
     */
    void startRun(String element, String power) {
        pressAnyKey();
        pressAnyKey();
        clickMask(element);
        clickMask(power);
    }

    GameScreenThings things() throws ReflectiveOperationException {
        return (GameScreenThings) field(main.getScreen(), "gameScreenThings");
    }

    Rectangle player() throws ReflectiveOperationException {
        return ((Player) field(things(), "player")).getRectangle();
    }

    StaticEntityHolder rocks() throws ReflectiveOperationException {
        return (StaticEntityHolder) field(things(), "staticEntityHolder");
    }

    static Object field(Object object, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class, so fields declared in a superclass are
        // not found.
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }
}
