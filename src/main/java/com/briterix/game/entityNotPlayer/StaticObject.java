/*
 * A breakable map object holding its region plus world-space size and position, with the collision
 * rectangle placed relative to that position. startBreaking only sets a flag; update then
 * accumulates time and after 2 s marks the object fully broken, hides it and plays the rock sound.
 */
package com.briterix.game.entityNotPlayer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.briterix.game.Constants;
import com.briterix.game.GameScreenThings;

public class StaticObject {
    private TextureRegion textureRegion;
    public Rectangle rectangle;
    public Vector2 position;

    private float width;
    private float height;

    private boolean isVisible;

    public boolean isBreaking = false;
    public boolean isFullyBroken = false;

    private float breakTimer = 0.0f;
    private float breakDuration = 2.0f;

    public StaticObject(TextureRegion textureRegion,
                        float height, float width,
                        float x, float y,
                        Rectangle rectangle){
        position = new Vector2();
        this.textureRegion = textureRegion;
        // converts pixels to world units
        this.height = height * Constants.UNIT_SCALE;
        this.width = width * Constants.UNIT_SCALE;
        position.x = x * Constants.UNIT_SCALE;
        position.y = y * Constants.UNIT_SCALE;

        // basically, the rectangle of width X height (in tiles) will be put in the "position" cords
        this.rectangle = rectangle;
        // The rectangle arrives in tile-local pixels: it is scaled, then offset by the world
        // position, so a local x of 8 pixels becomes 8 × UNIT_SCALE + position.x. The caller's
        // instance is changed in place.
        this.rectangle.x *= Constants.UNIT_SCALE;
        this.rectangle.y *= Constants.UNIT_SCALE;
        this.rectangle.x += position.x;
        this.rectangle.y += position.y;
        this.rectangle.width *= Constants.UNIT_SCALE;
        this.rectangle.height *= Constants.UNIT_SCALE;

        isVisible = true;
    }

    public void draw(SpriteBatch spriteBatch){
        if (isVisible)
            spriteBatch.draw(textureRegion, position.x, position.y, width, height);
    }

    public void draw(ShapeRenderer shapeRenderer){
        shapeRenderer.setColor(Color.BLUE);
    }

    public void update(float deltaTime)
    {
        if (isBreaking && !isFullyBroken) {
            // The timer runs only between startBreaking and full breakage, so the sound plays once
            // and a broken object stops counting.
            breakTimer += deltaTime;

            // After a while (breakDuration), the object is destroyed and removed
            if (breakTimer >= breakDuration) {
                isFullyBroken = true;
                isVisible = false;

                GameScreenThings.soundHandler.playRock();
            }
        }
    }

    /**
     * Repeated calls keep the running timer rather than restarting it.
     */
    public void startBreaking() {
        isBreaking = true;
    }
}
