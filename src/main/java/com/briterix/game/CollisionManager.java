/*
 * Tests a moving rectangle against barrier rectangles, then door rectangles, then static objects,
 * and returns true at the first overlap it finds. A door hit or a static-object hit posts an event
 * through EventManager before returning, while a barrier hit posts nothing. Because the checks
 * stop at the first hit, each call raises at most one event.
 */
package com.briterix.game;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.briterix.game.entityNotPlayer.StaticObject;
import com.briterix.game.events.EventManager;
import com.briterix.game.events.HidingEvent;
import com.briterix.game.events.StringEvent;
import com.briterix.game.player.Player;

public class CollisionManager {
    /**
     * Barriers are checked first, so a rectangle that overlaps both a barrier and a door returns
     * true without raising a door event.
     */
    public static boolean isCollision(Rectangle rectangle, Array<Rectangle> rectangles, Array<StaticObject> staticEntities, Player player, Array<Rectangle> doorRectangles) {
        for (Rectangle barrier : rectangles) {
            if (rectangle.overlaps(barrier)) {
                return true;
            }
        }
        for (Rectangle doorRect : doorRectangles) {
            if (rectangle.overlaps(doorRect)) {
                // The event carries the door's rectangle, not the rectangle that was tested.
                EventManager.newStringEvent(new StringEvent(doorRect));
                return true;
            }
        }

        return isCollisionWithStatics(rectangle,staticEntities,player);
    }
    public static boolean isCollisionWithStatics(Rectangle rectangle,Array<StaticObject> staticEntities, Player player){
        for (StaticObject staticObject : staticEntities) {

            // When several objects overlap, the order of staticEntities decides which one gets the
            // HidingEvent.
            if (staticObject.rectangle.overlaps(rectangle)) {
                EventManager.newHidingEvent(new HidingEvent(staticObject));
                return true;
            }


        }
        // Empty arrays fall through to here, so there is no collision.
        return false;
    }
}
