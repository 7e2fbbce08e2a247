/*
 * Holds shared tuning values and one lookup helper for Tiled maps. The values are screen size in
 * pixels, visible world size in units, the pixel-to-unit scale and the player speeds.
 */
package com.briterix.game;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.objects.PointMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;

public interface Constants {
    int SCREEN_WIDTH = 640;
    int SCREEN_HEIGHT = 360;
    int WIDTH_UNIT_NUM = 17;
    int HEIGHT_UNIT_NUM = 10;
    /**
     * 32 map pixels make one world unit, so a 32-pixel tile is 1 unit wide.
     */
    float UNIT_SCALE = 1/32f;
    float PLAYER_SPEED = 5f;
    float PLAYER_SPEED_FAST = 6.9f;


    /**
     * Returns the first point object in the named layer whose "type" property equals wantedClass,
     * or null if none matches; an unknown layer name gives a null layer here.
     */
    public static MapObject findOneThingFromTiledMap(TiledMap tiledMap,String wantedLayer,String wantedClass) {
        MapObjects objects = tiledMap.getLayers().get(wantedLayer).getObjects();
        for (MapObject object : objects.getByType(PointMapObject.class)) {
            if (wantedClass.equals(object.getProperties().get("type")))
                return object;
        }
        return null;
    }
}
