/*
 * A plain holder pairing a collision rectangle, a position and a texture region, each created
 * empty by the constructor.
 */
package com.briterix.game.entityNotPlayer;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class StaticEntity {
    public Rectangle rectangle;
    public Vector2 position;

    public TextureRegion textureRegion;

    public StaticEntity() {
        rectangle = new Rectangle();
        position = new Vector2();

        textureRegion = new TextureRegion();
    }
}
