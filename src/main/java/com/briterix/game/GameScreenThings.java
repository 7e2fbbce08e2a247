/*
 * Runs one level attempt from start to finish. The constructor loads the map and builds the
 * renderers, camera, doors, static objects, player and mask-choice scene. It then zooms out to
 * show the whole map for a PREVIEW. Each frame, drawGameScreen draws the world, the HUD text and
 * the mask scene, and update moves play forward through GameState. The countdown runs only in
 * ON_GAME. A timeout or touching the finish rectangle sets GAME_OVER and switches Main to another
 * screen. shakeTimer, soundHandler and gameState are public static, so other code can read and
 * change them.
 */
package com.briterix.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.briterix.game.anotherScreens.FinishScreen;
import com.briterix.game.anotherScreens.GameOverScreen;
import com.briterix.game.entityNotPlayer.Door;
import com.briterix.game.entityNotPlayer.DoorHolder;
import com.briterix.game.entityNotPlayer.StaticEntityHolder;
import com.briterix.game.events.MaskType;
import com.briterix.game.maskChoice.MainScene;
import com.briterix.game.player.Player;
import com.briterix.game.player.PlayerMasks;

public class GameScreenThings {
    private TiledMap tiledMap;
    private OrthogonalTiledMapRenderer tiledMapRenderer;
    private SpriteBatch spriteBatch;
    private ShapeRenderer shapeRenderer;
    /**
     * The countdown starts at 10 seconds; the finish-time sum in update subtracts from the same
     * literal, so the two must change together.
     */
    private float gameTimer = 10.0f;
    private BitmapFont titleFont;
    private BitmapFont textFont;
    /**
     * Nothing in this class raises it above zero; while it is positive, update jitters the camera
     * by up to shakeIntensity units on each axis and lowers it by dt.
     */
    public static float shakeTimer = 0f;
    private float shakeIntensity = 0.2f;


    private AssetManager assetManager;
    private OrthographicCamera camera;
    public Viewport viewport;
    private Player player;
    public static SoundHandler soundHandler;
    private StaticEntityHolder staticEntityHolder;
    private MainScene mainScene;
    /**
     * Being static, a new instance resets it to PREVIEW for every reader.
     */
    public static GameState gameState;

    private DoorHolder doorHolder;
    private Rectangle finishRectangle;
    private boolean isGameFinished = false;
    private Main main;

    public GameScreenThings(AssetManager assetManager,Main main) {
        createFonts();
        this.main = main;
        this.assetManager = assetManager;
        // Assetleri yükle
        if (assetManager.isLoaded("Levels/level1.tmx")) {
            // Main has already loaded this map, so unloading it first makes the following load
            // parse a fresh TiledMap instead of reusing the instance from an earlier run.
            assetManager.unload("Levels/level1.tmx");
        }
        assetManager.load("Levels/level1.tmx", TiledMap.class);
        // This blocks until the map is parsed, so the get on the next line finds it.
        assetManager.finishLoading();
        tiledMap = assetManager.get("Levels/level1.tmx");


        spriteBatch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();
        // The renderer shares the sprite batch and scales map pixels into world units.
        tiledMapRenderer = new OrthogonalTiledMapRenderer(tiledMap, Constants.UNIT_SCALE, spriteBatch);

        doorHolder = new DoorHolder(assetManager,tiledMap);
        soundHandler = new SoundHandler(assetManager);
        camera = new OrthographicCamera();
        // The camera sees 17 by 10 world units, letterboxed to keep that ratio.
        viewport = new FitViewport(Constants.WIDTH_UNIT_NUM, Constants.HEIGHT_UNIT_NUM, camera);
        tiledMapRenderer.setView(camera);

        staticEntityHolder = new StaticEntityHolder(tiledMap);

        // Both holders must exist before the player, because their arrays are passed in here.
        player = new Player(assetManager, tiledMap, staticEntityHolder.getWaters(), staticEntityHolder.getFires(),doorHolder.rectangles);


        mainScene = new MainScene(assetManager);


        gameState = GameState.PREVIEW;


        int mapWidthTiles = tiledMap.getProperties().get("width", Integer.class);
        int mapHeightTiles = tiledMap.getProperties().get("height",Integer.class);
        int tileWidth = tiledMap.getProperties().get("tilewidth", Integer.class);
        int tileHeight = tiledMap.getProperties().get("tileheight", Integer.class);

       // For example, 40 tiles of 32 pixels gives 40 * 32 / 32 = 40 units.
       float mapWidthUnits = mapWidthTiles * tileWidth * Constants.UNIT_SCALE;
        float mapHeightUnits = mapHeightTiles * tileHeight * Constants.UNIT_SCALE;

        camera.position.set(mapWidthUnits / 2, mapHeightUnits / 2, 0);

float zoomX = mapWidthUnits / viewport.getWorldWidth();
        float zoomY = mapHeightUnits / viewport.getWorldHeight();
        // Taking the larger ratio makes the whole map fit: a 40 by 20 map in a 17 by 10 view gives
        // zoomX 2.35 and zoomY 2, so zoom 2.35 shows 40 by 23.5 units.
        camera.zoom = Math.max(zoomX, zoomY);
        camera.update();
        // If the layer is missing or has no rectangle named Finish, finishRectangle stays null and
        // the finish check in update never fires; if there are several, the last one wins.
        MapLayer triggerLayer = tiledMap.getLayers().get("PlayerPos");
        if (triggerLayer != null) {
            for (MapObject object : triggerLayer.getObjects()) {
                if (object instanceof RectangleMapObject && "Finish".equals(object.getName())) {
                    finishRectangle = new Rectangle(((RectangleMapObject) object).getRectangle());

                    // This converts the rectangle from map pixels to world units so it can be
                    // compared with the player's rectangle.
                    finishRectangle.x *= Constants.UNIT_SCALE;
                    finishRectangle.y *= Constants.UNIT_SCALE;
                    finishRectangle.width *= Constants.UNIT_SCALE;
                    finishRectangle.height *= Constants.UNIT_SCALE;
                }
            }
        }
    }
    public void drawGameScreen() {
        ScreenUtils.clear(0, 0, 0, 1);



        camera.update();
        spriteBatch.setProjectionMatrix(camera.combined);
        tiledMapRenderer.setView(camera);
        tiledMapRenderer.render();

        spriteBatch.begin();
        staticEntityHolder.draw(spriteBatch);
        // Draw order fakes depth: when the door sits higher than the player, the doors are drawn
        // first so that the player appears in front of them.
        for (int i = 0; i < doorHolder.doors.size; i++) {
            Door door = doorHolder.doors.get(i);

            // With the WATER mask held, the door's y is shifted up by 30 units, which makes the
            // door-first order apply at any player height the shift covers.
            float offset=PlayerMasks.containMask(MaskType.WATER) ? 30:0;
            if (door.rectangle.y+offset > player.getRectangle().y) {

                doorHolder.draw(spriteBatch);
                player.draw(spriteBatch);
            } else {
                player.draw(spriteBatch);
                doorHolder.draw(spriteBatch);
            }
        }
        spriteBatch.end();

        // The batch is switched to pixel coordinates for the HUD text; the next frame sets the
        // camera projection on it again before drawing the world.
        spriteBatch.getProjectionMatrix().setToOrtho2D(0,0,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
        spriteBatch.begin();
        if (gameState == GameState.PREVIEW) {
            float screenWidth = Gdx.graphics.getWidth();
            float screenHeight = Gdx.graphics.getHeight();



            // Starting at x 0 and wrapping over the full screen width centers the text.
            textFont.draw(spriteBatch, "HARITAYI INCELE VE BASLAMAK ICIN BIR TUSA BAS",
                0,     // X pozisyonu
                screenHeight * 0.8f,  // Y pozisyonu
                screenWidth,         // Hizalama için genişlik
                Align.center,        // Yatayda ortalama
                true);               // Wrapping aktif
        } else {
            // The time shows one decimal place, so 7.34 seconds appears as "SURE: 7.3".
            String timeString = "SURE: " + String.format("%.1f", gameTimer);
            textFont.draw(spriteBatch, timeString, 20, Gdx.graphics.getHeight() - 20);
        }

        spriteBatch.end();
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);

        shapeRenderer.setColor(Color.YELLOW);


        shapeRenderer.setColor(Color.BLUE);
        shapeRenderer.end();
        // The mask-choice scene is drawn last, so it covers the world and the HUD.
        mainScene.render();
    }

    private void createFonts() {
        // A single generator and parameter object serve both fonts; size and color are overwritten
        // between the two calls, and the generator is freed once both fonts exist.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("pixel_font.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        // Title font settings
        parameter.size = 60;
        parameter.color = Color.GOLD;
        titleFont = generator.generateFont(parameter);
        titleFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        // Regular text font settings
        parameter.size = 45;
        parameter.color = Color.BLACK;
        textFont = generator.generateFont(parameter);
        textFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        generator.dispose(); // Clean up generator when fonts are created
    }

    public void dispose() {
        tiledMapRenderer.dispose();
        spriteBatch.dispose();
        mainScene.dispose();
    }

    /**
     * Order each frame: timer, preview input, player and statics, camera follow and shake, doors,
     * then the finish check.
     */
    public void update(float dt) {


        tiledMapRenderer.setView(camera);

        camera.update();

        // Timer update
        if (gameState == GameState.ON_GAME) {
            gameTimer -= dt;
            if (gameTimer <= 0) {
                gameTimer = 0;
                isGameFinished = true;
                gameState = GameState.GAME_OVER;
                // The method does not return here, so the rest of the update still runs in this
                // frame.
                main.setScreen(new GameOverScreen(main,assetManager));
            }
        }

        // Preview sırasında oyun mantığını atla
        if (gameState == GameState.PREVIEW) {

            // Herhangi bir tuşa basıldığında oyuna başla
            if (Gdx.input.isKeyJustPressed(Input.Keys.ANY_KEY)) {
                // Any key moves to ON_MASK1, not ON_GAME, so the countdown stays paused until
                // gameState becomes ON_GAME, and nothing in this class sets that.
                gameState = GameState.ON_MASK1;
                // Kamerayı oyuncu pozisyonuna taşı
                camera.zoom = 1;
                camera.position.set(player.getRectangle().x, player.getRectangle().y, 0);
            }
            // Returning here skips the player, static and door updates for the whole preview.
            return;
        }

        // Normal oyun güncellemeleri
        player.update(dt, staticEntityHolder.staticObjects, doorHolder.rectangles);
        staticEntityHolder.update(dt);



        camera.position.y = player.getPosition().y;
        // Clamping keeps the view inside the map's width property, counted in tiles. With a
        // 40-tile map the camera x stays between 8.5 and 31.5.
        camera.position.x = MathUtils.clamp(player.getRectangle().x, Constants.WIDTH_UNIT_NUM / 2f, tiledMap.getProperties().get("width", Integer.class) - Constants.WIDTH_UNIT_NUM / 2f);

        camera.position.y = MathUtils.clamp(player.getRectangle().y, Constants.HEIGHT_UNIT_NUM / 2f, tiledMap.getProperties().get("height", Integer.class) - Constants.HEIGHT_UNIT_NUM / 2f);
        // The shake is added after clamping, so it can push the view slightly past the map edge.
        if (shakeTimer > 0f) {
            // X ekseninde rastgele sallanma
            camera.position.x += MathUtils.random(-shakeIntensity, shakeIntensity);
            // Y ekseninde rastgele sallanma
            camera.position.y += MathUtils.random(-shakeIntensity, shakeIntensity);

            shakeTimer -= dt;
        }
        camera.update();

        doorHolder.update(dt);
        // The isGameFinished guard stops the screen from being switched again on later frames; a
        // null finishRectangle skips the check.
        if (!isGameFinished && finishRectangle != null &&
            player.getRectangle().overlaps(finishRectangle)) {
            // For example, finishing with 3.6 seconds left reports 10.0 - 3.6 = 6.4 seconds.
            isGameFinished = true;
            gameState = GameState.GAME_OVER;

            // Calculate completion time
            float timeTaken = 10.0f - gameTimer;

            // Show finish screen
            main.setScreen(new FinishScreen(main, timeTaken,assetManager));
        }

    }
    public void resize(int width, int height) {
        mainScene.resize(width, height);
    }
}
