package com.briterix.game.entityNotPlayer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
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
        // 0.03125f = 1 / 32, converts pixels to world units
        this.height = height * 0.03125f;
        this.width = width * 0.03125f;
        position.x = x * 0.03125f;
        position.y = y * 0.03125f;

        // basically, the rectangle of width X height (in tiles) will be put in the "position" cords
        this.rectangle = rectangle;
        this.rectangle.x *= 0.03125f;
        this.rectangle.y *= 0.03125f;
        this.rectangle.x += position.x;
        this.rectangle.y += position.y;
        this.rectangle.width *= 0.03125f;
        this.rectangle.height *= 0.03125f;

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
            breakTimer += deltaTime;

            // After a while (breakDuration), the object is destroyed and removed
            if (breakTimer >= breakDuration) {
                isFullyBroken = true;
                isVisible = false;

                GameScreenThings.soundHandler.playRock();
            }
        }
    }

    public void startBreaking() {
        isBreaking = true;
    }
}
