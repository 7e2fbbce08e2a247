/*
 * Moves the player with WASD, resolves collisions, picks the animation frame and reacts to mask
 * choices. update builds a direction from the keys, normalises the velocity and advances the
 * animation. It then moves the hitbox one axis at a time through CollisionManager and clamps it to
 * the map, and draw renders the current frame offset from that hitbox. Chosen masks arrive as
 * MaskEvents through EventManager and set isFire plus the shared PlayerMasks set. That set selects
 * the speed, and isFire selects which hazard list is checked.
 */
package com.briterix.game.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.objects.PointMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.briterix.game.CollisionManager;
import com.briterix.game.Constants;
import com.briterix.game.GameScreenThings;
import com.briterix.game.GameState;
import com.briterix.game.entityNotPlayer.StaticObject;
import com.briterix.game.events.EventManager;
import com.briterix.game.events.MaskEvent;
import com.briterix.game.events.MaskListener;
import com.briterix.game.events.MaskType;

import java.util.EnumSet;

public class Player implements MaskListener {
    private Vector2 position;
    private PointMapObject pointMapObject;
    private TextureRegion textureRegion;
    private Texture texture;

    private float width;
    private float height;

    private float walkTimer = 0f;
    private float walkInterval = 0.35f;

    private TextureRegion currentFrame;

    private Vector2 velocity;
    private Rectangle rectangle;
    private Array<Rectangle> waters;
    private Array<Rectangle> fires;
    /**
     * True after a FIRE choice and false after WATER; it decides whether the waters or the fires
     * go to the collision check.
     */
    private boolean isFire = false;
    private TiledMap tiledMap;
    /**
     * This is the same set object that PlayerMasks holds statically.
     */
    private EnumSet<MaskType> masks;
    private Array<Rectangle> doors;

    private float stateTime = 0f;

    public PlayerMasks playerMasks;
    public PlayerAnimationHandler playerAnimationHandler;
    private Direction direction = Direction.IDLE_RIGHT;

    private Texture fireTexture;
    private Texture waterTexture;
    private Texture electricTexture;
    private Texture strengthTexture;
    private Texture speedTexture;
    private TextureRegion fireTextureRegion;
    private TextureRegion waterTextureRegion;
    private TextureRegion electricTextureRegion;
    private TextureRegion strengthTextureRegion;
    private TextureRegion speedTextureRegion;
    private TextureRegion currentMainMask;

    public Player(AssetManager assetManager, TiledMap map, Array<Rectangle> waters, Array<Rectangle> fires, Array<Rectangle> doors) {
        position = new Vector2();
        velocity = new Vector2();

        playerAnimationHandler = new PlayerAnimationHandler(assetManager);

        this.waters = waters;
        this.fires = fires;
        this.doors = doors;

        texture = assetManager.get("player.png");

        fireTexture = assetManager.get("Masks/FireMask.png");
        waterTexture = assetManager.get("Masks/WaterMask.png");
        electricTexture = assetManager.get("Masks/ElectricMask.png");
        speedTexture = assetManager.get("Masks/SpeedMask.png");
        strengthTexture = assetManager.get("Masks/PowerMask.png");

        fireTextureRegion = new TextureRegion(fireTexture);
        waterTextureRegion = new TextureRegion(waterTexture);
        electricTextureRegion = new TextureRegion(electricTexture);
        strengthTextureRegion = new TextureRegion(strengthTexture);
        speedTextureRegion = new TextureRegion(speedTexture);

        textureRegion = new TextureRegion(texture);

        rectangle = new Rectangle();

        masks = EnumSet.noneOf(MaskType.class);

        // findPlayer reads textureRegion and writes rectangle, so it must run after both are
        // created.
        findPlayer(map);

        // Subscribing lets mask clicks reach answerMaskEvent.
        EventManager.subscribe(this);

        this.tiledMap = map;

        // PlayerMasks keeps this set in a static field, so its static add and contain calls act on
        // this player's set.
        playerMasks = new PlayerMasks(masks);

        currentFrame = new TextureRegion(texture);
    }

    public Vector2 getPosition() {
        return position;
    }

    public Rectangle getRectangle() {
        return rectangle;
    }

    private void findPlayer(TiledMap map) {
        // Looks up the spawn point by the PlayerPos name; the cast requires the object found to be
        // a point object.
        pointMapObject = (PointMapObject) Constants.findOneThingFromTiledMap(map, "PlayerPos", "PlayerPos");

        // pixels to world units (32 px per unit)
        width = textureRegion.getRegionWidth() * Constants.UNIT_SCALE;
        height = textureRegion.getRegionHeight() * Constants.UNIT_SCALE;

        position = pointMapObject.getPoint();
        position.x *= Constants.UNIT_SCALE;
        position.x -= width / 2;
        position.y *= Constants.UNIT_SCALE;
        position.y -= width / 2;

        rectangle.x = position.x;
        rectangle.y = position.y;
        // The hitbox is smaller than the sprite: 0.6875 is 22/32, so a 32-pixel-wide region (1
        // unit) gives a hitbox 10/32 of a unit wide, and the height loses 23/32.
        rectangle.width = width - 0.6875f;
        rectangle.height = height - 23f / 32f;
    }

    public void draw(SpriteBatch batch) {
        batch.draw(currentFrame, position.x, position.y, width, height);
    }

    public void drawShapes(ShapeRenderer shapeRenderer) {
        shapeRenderer.rect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    }

    public void update(float delta, Array<StaticObject> statics, Array<Rectangle> doors) {
        // Velocity is rebuilt from zero every frame, so releasing all keys stops the player at
        // once.
        velocity.set(0, 0);
        float speed = Constants.PLAYER_SPEED;

        // SPEED in the shared mask set switches to the faster speed constant.
        if (PlayerMasks.containMask(MaskType.SPEED)) {
            speed = Constants.PLAYER_SPEED_FAST;
        }

        // Later key checks overwrite earlier ones: with W and S both held, y ends negative, and
        // with W and D held, the direction ends as WALK_RIGHT.
        if (Gdx.input.isKeyPressed(Input.Keys.W)) {
            velocity.y = speed * delta;
            direction = Direction.WALK_UP;
        }

        if (Gdx.input.isKeyPressed(Input.Keys.S)) {
            velocity.y = -speed * delta;
            direction = Direction.WALK_DOWN;
        }

        if (Gdx.input.isKeyPressed(Input.Keys.A)) {
            velocity.x = -speed * delta;
            direction = Direction.WALK_LEFT;
        }

        if (Gdx.input.isKeyPressed(Input.Keys.D)) {
            velocity.x = speed * delta;
            direction = Direction.WALK_RIGHT;
        }

        // A walking direction turns idle only when its own axis is still, so the last facing is
        // kept for the idle animation.
        if (direction.equals(Direction.WALK_UP) && velocity.y == 0) {
            direction = Direction.IDLE_UP;
        }

        if (direction.equals(Direction.WALK_DOWN) && velocity.y == 0) {
            direction = Direction.IDLE_DOWN;
        }

        if (direction.equals(Direction.WALK_LEFT) && velocity.x == 0) {
            direction = Direction.IDLE_LEFT;
        }

        if (direction.equals(Direction.WALK_RIGHT) && velocity.x == 0) {
            direction = Direction.IDLE_RIGHT;
        }

        // Normalising discards the delta factor, so diagonal moves are not faster: W+D gives
        // (0.707, 0.707) times speed rather than the full speed on each axis.
        if (!velocity.isZero()) {
            velocity.nor().scl(speed);
        }

        frameHandler(delta);

        // delta is applied here, once, to the normalised velocity.
        float nextX = rectangle.x + velocity.x * delta;
        float nextY = rectangle.y + velocity.y * delta;

        // With the fire mask the water rectangles are checked, otherwise the fire ones; before any
        // choice isFire is false, so the fires are checked.
        Array<Rectangle> fireOrWater = isFire ? waters : fires;

        // Testing each axis separately lets the player slide along an obstacle when only one axis
        // is blocked.
        Rectangle testRecX = new Rectangle(nextX, rectangle.y, rectangle.width, rectangle.height);
        Rectangle testRecY = new Rectangle(rectangle.x, nextY, rectangle.width, rectangle.height);

        if (!CollisionManager.isCollision(testRecX, fireOrWater, statics, this, doors)
            && !CollisionManager.isCollisionWithStatics(testRecX, statics, this)) {
            // Outside ON_GAME, such as while the mask overlay is up, the hitbox does not move,
            // although the animation still advances.
            if (GameScreenThings.gameState.equals(GameState.ON_GAME)) {
                // The walk sound plays only when the coordinate actually changes.
                if (rectangle.x != nextX) GameScreenThings.soundHandler.playWalk();
                rectangle.x = nextX;
            }
        }

        if (!CollisionManager.isCollision(testRecY, fireOrWater, statics, this, doors)
            && !CollisionManager.isCollisionWithStatics(testRecY, statics, this)) {
            if (GameScreenThings.gameState.equals(GameState.ON_GAME)) {
                if (rectangle.y != nextY) GameScreenThings.soundHandler.playWalk();
                rectangle.y = nextY;
            }
        }

        // Keeps the hitbox within 0 and the map's width and height properties, minus its own size.
        rectangle.x = MathUtils.clamp(rectangle.x, 0, tiledMap.getProperties().get("width", Integer.class) - rectangle.width);
        rectangle.y = MathUtils.clamp(rectangle.y, 0, tiledMap.getProperties().get("height", Integer.class) - rectangle.height);

        // The sprite is drawn 10/32 of a unit left of the hitbox and 3/32 of a unit below it.
        position.x = rectangle.x - 10f/32f;
        position.y = rectangle.y - 3f/32f;
    }


    private void frameHandler(float delta) {
        // stateTime only grows; each looping animation picks its frame from this time wrapped over
        // its frame count.
        stateTime += delta;

        switch (direction) {
            // Left and right share the right-facing animations, and the flip below mirrors them
            // for left.
            case IDLE_RIGHT:
            case IDLE_LEFT:
                currentFrame = playerAnimationHandler.rightIdleAnimation.getKeyFrame(stateTime, true);
                break;
            case IDLE_UP:
                currentFrame = playerAnimationHandler.backIdleAnimation.getKeyFrame(stateTime, true);
                break;
            case IDLE_DOWN:
                currentFrame = playerAnimationHandler.frontIdleAnimation.getKeyFrame(stateTime, true);
                break;
            case WALK_RIGHT:
            case WALK_LEFT:
                currentFrame = playerAnimationHandler.rightWalkAnimation.getKeyFrame(stateTime, true);
                break;
            case WALK_UP:
                currentFrame = playerAnimationHandler.backWalkAnimation.getKeyFrame(stateTime, true);
                break;
            case WALK_DOWN:
                currentFrame = playerAnimationHandler.frontWalkAnimation.getKeyFrame(stateTime, true);
                break;
        }

        // left-facing frames are the right-facing ones mirrored
        if (direction.equals(Direction.IDLE_LEFT) || direction.equals(Direction.WALK_LEFT)) {
            // flip changes the shared region in place, so checking isFlipX first flips each frame
            // once instead of toggling it on every call.
            if (!currentFrame.isFlipX()) {
                currentFrame.flip(true, false);
            }
        } else if (direction.equals(Direction.IDLE_RIGHT) || direction.equals(Direction.WALK_RIGHT)) {
            if (currentFrame.isFlipX()) {
                currentFrame.flip(true, false);
            }
        }
    }

    @Override
    public void answerMaskEvent(MaskEvent maskEvent) {
        // WATER and the three second-round masks are added to the shared set; FIRE only sets
        // isFire and currentMainMask, so containMask(FIRE) stays false.
        if (maskEvent.maskType.equals(MaskType.WATER)) {
            isFire = false;
            currentMainMask = waterTextureRegion;
            PlayerMasks.addMask(MaskType.WATER);
        } else if (maskEvent.maskType.equals(MaskType.FIRE)) {
            currentMainMask = fireTextureRegion;
            isFire = true;
        } else if (maskEvent.maskType.equals(MaskType.ELECTRIC)) {
            PlayerMasks.addMask(MaskType.ELECTRIC);
        } else if (maskEvent.maskType.equals(MaskType.STRENGTH)) {
            PlayerMasks.addMask(MaskType.STRENGTH);
        } else if (maskEvent.maskType.equals(MaskType.SPEED)) {
            PlayerMasks.addMask(MaskType.SPEED);
        }
    }
}
