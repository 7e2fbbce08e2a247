/*
 * Builds water and fire collision rectangles from the "Ground" layer and rock tiles from the
 * "Objects" layer through StaticEntityCreator, then wraps each rock as a StaticObject. It
 * subscribes to hiding events: with the STRENGTH mask, the event's object starts breaking and the
 * screen shake timer is set. update advances every object's break timer and removes those that
 * finish, so draw stops seeing them afterwards.
 */
package com.briterix.game.entityNotPlayer;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.objects.TiledMapTileMapObject;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.briterix.game.GameScreenThings;
import com.briterix.game.events.EventManager;
import com.briterix.game.events.HidingEvent;
import com.briterix.game.events.HidingEventListener;
import com.briterix.game.events.MaskType;
import com.briterix.game.player.PlayerMasks;

import java.util.Iterator;

public class StaticEntityHolder implements HidingEventListener {
    private Array<Rectangle> waterEntityRectangles = new Array<Rectangle>();
    private Array<Rectangle> fireEntityRectangles = new Array<Rectangle>();

    private Array<TiledMapTileMapObject> staticMapObjects = new Array<TiledMapTileMapObject>();
    public Array<StaticObject> staticObjects = new Array<StaticObject>();

    /**
     * Returns the held array itself, so callers see later changes and can modify it.
     */
    public Array<Rectangle> getWaters() {
        return waterEntityRectangles;
    }

    public Array<Rectangle> getFires() {
        return fireEntityRectangles;
    }

    public StaticEntityHolder(TiledMap tiledMap){
        waterEntityRectangles = StaticEntityCreator.createCollision(tiledMap, "Ground", "water");
        fireEntityRectangles = StaticEntityCreator.createCollision(tiledMap, "Ground", "fire");

        staticMapObjects = StaticEntityCreator.findTiledMapTiledObjects(tiledMap, "Objects", "Rock");
        createRocks();

        EventManager.subscribe(this);
    }

    private void createRocks(){
        // taking position, region and size information from staticMapObjects
        // taking the collision rectangle from the tile's first object

        for (TiledMapTileMapObject tileMapObject : staticMapObjects){
            TiledMapTile tiledMapTile = tileMapObject.getTile();
            // Assumes each rock tile has at least one object and that the first is a rectangle;
            // otherwise get or the cast throws.
            RectangleMapObject rectangleMapObject = (RectangleMapObject) tiledMapTile.getObjects().get(0);
            Rectangle rectangle = rectangleMapObject.getRectangle();

            // Copied because the tile and its objects are shared by every placed rock, and
            // StaticObject scales and offsets the rectangle it receives in place.
            Rectangle newRectangle = new Rectangle(rectangle);

            // Height is passed before width to match StaticObject's parameter order.
            StaticObject staticObject = new StaticObject(tileMapObject.getTextureRegion(),
                    tileMapObject.getTextureRegion().getRegionHeight(),
                    tileMapObject.getTextureRegion().getRegionWidth(),
                    tileMapObject.getX(), tileMapObject.getY(), newRectangle);

            staticObjects.add(staticObject);
        }
    }

    public void draw(SpriteBatch spriteBatch){

        for (StaticObject staticObject : staticObjects){
            staticObject.draw(spriteBatch);
        }
    }

    public void draw(ShapeRenderer shapeRenderer){
        for (StaticObject staticObject : staticObjects){
            staticObject.draw(shapeRenderer);
        }
    }

    @Override
    public void answerHidingEvent(HidingEvent hidingEvent) {
        if (PlayerMasks.containMask(MaskType.STRENGTH) == false) return; // wont destroy without the mask
        if (hidingEvent.staticObject == null) return;

        hidingEvent.staticObject.startBreaking();
        // Assigns rather than adds, so repeated hits restart the shake at 0.2 instead of
        // lengthening it.
        GameScreenThings.shakeTimer = 0.2f;
    }

    public void update(float deltaTime)
    {
        // Backward order lets removeIndex drop a broken object without skipping the element after
        // it.
        for (int i = staticObjects.size - 1; i >= 0; i--) { // iterate backwards
            StaticObject staticObject = staticObjects.get(i);
            staticObject.update(deltaTime);

            if (staticObject.isFullyBroken) {
                staticObjects.removeIndex(i);
            }
        }
    }


}
