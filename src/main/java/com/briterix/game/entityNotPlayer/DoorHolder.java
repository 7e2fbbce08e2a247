package com.briterix.game.entityNotPlayer;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.briterix.game.GameScreenThings;
import com.briterix.game.events.EventManager;
import com.briterix.game.events.StringEvent;
import com.briterix.game.events.StringListener;

import java.util.Iterator;

/**
 * Builds doors from the "PlayerPos" layer and keeps their collision rectangles in a separate list.
 */
public class DoorHolder implements StringListener {
    public Array<Door> doors = new Array<>(); // container to store doors
    public Array<Rectangle> rectangles = new Array<>(); // this rectangles will be used to detect collision with doors later on


    public DoorHolder(AssetManager assetManager, TiledMap tiledMap){
        setDoors(tiledMap, assetManager);

        EventManager.subscribe(this);
    }

    private void setDoors(TiledMap tiledMap, AssetManager assetManager) {
        // Get all RectangleMapObjects from the object layer labeled PlayerPos
        Iterator<RectangleMapObject> iterator = tiledMap.getLayers().get("PlayerPos").getObjects().getByType(RectangleMapObject.class).iterator();
        // Iterate through the objects of each object layer
        while(iterator.hasNext()) {
            RectangleMapObject rectangleMapObject = iterator.next();

            // if the property of the Rectangle is "DoorPos", then it is the new Door
            if ("DoorPos".equals(rectangleMapObject.getProperties().get("type")))
            {
                // create a door and append it
                Door door = new Door(assetManager, rectangleMapObject);
                doors.add(door);
                // This is the same instance as door.rectangle, so the identity removal in update
                // finds it.
                rectangles.add(door.rectangle); // only the rectangles will be used to check for collision, since nothing else changes
            }
        }
    }

    public void draw(SpriteBatch spriteBatch){
        for (Door door : doors) {
            door.draw(spriteBatch); // draw each door
        }
    }

    public void update(float deltaTime) {
        for (int i = doors.size - 1; i >= 0; i--) { // iterate backwards
            Door door = doors.get(i);
            door.update(deltaTime);

            // If the door's animation is finished, remove its rectangle from the collision array
            if (door.isAnimationFinished) {
                // Identity removal only drops this exact instance, and on later frames it finds
                // nothing.
                rectangles.removeValue(door.rectangle, true);

                // isAnimationFinished stays true every frame after opening, so this flag keeps the
                // sound to one play.
                if (door.isMusicPlayed == false) {
                    GameScreenThings.soundHandler.playDoor();
                    door.isMusicPlayed = true;
                }
            }
        }
    }

    @Override
    public void answerString(StringEvent event) {
        // nothing happens...
    }
}
