/*
 * Picks out the parts of a Tiled map layer whose "type" property equals a given string. Tile-layer
 * cells become one-unit rectangles for collision, and tile objects on an object layer are returned
 * as they are. Both methods are static and keep no state.
 */
package com.briterix.game.entityNotPlayer;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.objects.TiledMapTileMapObject;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

public class StaticEntityCreator {
    // one 1 x 1 rectangle (world units) for each cell of the layer whose tile is of the wanted type
    public static Array<Rectangle> createCollision(TiledMap tiledMap, String wantedLayer, String wantedType) {
        Array<Rectangle> rectangles = new Array<Rectangle>();
        // Throws ClassCastException if the layer is not a tile layer; a missing layer gives null
        // and fails at getWidth.
        TiledMapTileLayer layer = (TiledMapTileLayer) tiledMap.getLayers().get(wantedLayer);

        for (int x = 0; x < layer.getWidth(); x++) {
            for (int y = 0; y < layer.getHeight(); y++) {
                TiledMapTileLayer.Cell cell = layer.getCell(x, y);
                // Empty cells are skipped, and calling equals on wantedType means a tile with no
                // "type" never matches.
                if (cell != null && wantedType.equals(cell.getTile().getProperties().get("type")))
                    rectangles.add(new Rectangle(x, y, 1, 1));
            }
        }
        return rectangles;
    }

    public static Array<TiledMapTileMapObject> findTiledMapTiledObjects(TiledMap tiledMap, String wantedLayer, String wantedType) {
        Array<TiledMapTileMapObject> objects = new Array<TiledMapTileMapObject>();

        // getByType keeps only tile objects, so point and rectangle objects on the same layer are
        // never examined.
        for (TiledMapTileMapObject object : tiledMap.getLayers().get(wantedLayer).getObjects().getByType(TiledMapTileMapObject.class)) {
            if (wantedType.equals(object.getProperties().get("type")))
                objects.add(object);
        }
        return objects;
    }
}
