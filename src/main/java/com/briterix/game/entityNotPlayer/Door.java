/*
 * A map door placed from a map rectangle in world units, drawn from a 32×32 split of Door.png and
 * subscribed to string events. An event whose object equals its rectangle, while the player holds
 * the ELECTRIC mask, starts update stepping textureIndex every 0.65 s. At frame 3 it sets
 * isAnimationFinished, which DoorHolder polls to drop the rectangle from collision and play the
 * sound once.
 */
package com.briterix.game.entityNotPlayer;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.briterix.game.Constants;
import com.briterix.game.events.EventManager;
import com.briterix.game.events.MaskType;
import com.briterix.game.events.StringEvent;
import com.briterix.game.events.StringListener;
import com.briterix.game.player.PlayerAnimationHandler;
import com.briterix.game.player.PlayerMasks;

public class Door implements StringListener{
    private Texture texture;
    private TextureRegion[][] textureRegion;
    private Animation<TextureRegion> animation;
    private Vector2 position;

    private TextureRegion firstRegion;
    private TextureRegion secondRegion;
    private TextureRegion thirdRegion;
    private TextureRegion fourthRegion;

    public boolean isMusicPlayed = false;
    private float width;
    private float height;
    private boolean isVisible = true;
    private boolean isOpening = false;

    public int textureIndex = 0;

    public Rectangle rectangle;

    private float timer = 0;
    private float frameDuration = 0.65f;
    public boolean isAnimationFinished = false;

    public Door(final AssetManager assetManager, RectangleMapObject rectangleMapObject)
    {
        texture = assetManager.get("Door.png");

        textureRegion = TextureRegion.split(texture, 32, 32);
        animation = PlayerAnimationHandler.animationHandler(textureRegion, 5, 0.2f);

        position = new Vector2();
        position.x = rectangleMapObject.getProperties().get("x", Float.class);
        position.y = rectangleMapObject.getProperties().get("y", Float.class);

        firstRegion = textureRegion[0][0];
        secondRegion = textureRegion[0][1];
        thirdRegion = textureRegion[0][2];
        fourthRegion = textureRegion[0][3];

        // converts pixels to world units
        width = firstRegion.getRegionWidth() * Constants.UNIT_SCALE;
        height = firstRegion.getRegionHeight() * Constants.UNIT_SCALE;

        position.x *= Constants.UNIT_SCALE;
        position.y *= Constants.UNIT_SCALE;

        // Scaled in place on the map object's rectangle; DoorHolder stores this same instance and
        // later removes it by identity.
        rectangle = rectangleMapObject.getRectangle();
        rectangle.x *= Constants.UNIT_SCALE;
        rectangle.y *= Constants.UNIT_SCALE;
        rectangle.width *= Constants.UNIT_SCALE;
        rectangle.height *= Constants.UNIT_SCALE;

        EventManager.subscribe(this);
    }
    

    @Override
    public void answerString(StringEvent event) {
        // Events with no object are ignored; the match below uses Rectangle.equals, so the sender
        // must pass the same scaled world values.
        if (event.object == null) return;
        // If finds door collision with event object then we open the door
        if (event.object.equals(rectangle))
            openDoor();
    }

    private void openDoor() {
        // The mask is checked only when the event arrives, and a rejected event isn't remembered,
        // so another event is needed once the mask is held.
        if (PlayerMasks.containMask(MaskType.ELECTRIC) == false) return; // wont open without the mask

        isOpening = true;
    }

    public void draw(SpriteBatch spriteBatch) {
        // Column textureIndex of the first row is drawn, so the picture follows update's progress.
        spriteBatch.draw(textureRegion[0][textureIndex], position.x, position.y, width, height);
    }

    public void hide() {
        isVisible = false; // Set the flag to not render the tile anymore
    }


    public void update(float deltaTime) {
        // stop after open fully
        if (isOpening == true && textureIndex < 4) {
            timer += deltaTime;
            // The timer resets to zero rather than subtracting the frame time, so overshoot is
            // lost: a 0.7 s step advances one frame and drops the extra 0.05 s.
            if (timer >= frameDuration) {
                textureIndex++;
                timer = 0f; // reset timer after switching texture
            }
        }

        // Three 0.65 s steps from the start of opening, about 1.95 s, bring the index here.
        if (textureIndex == 3) {
            hide();
            isAnimationFinished = true;
        }
    }
}
