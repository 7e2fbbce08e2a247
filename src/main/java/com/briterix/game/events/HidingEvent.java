/*
 * Carries the StaticObject being hit; StaticEntityHolder ignores it when null.
 */
package com.briterix.game.events;

import com.briterix.game.entityNotPlayer.StaticObject;

public class HidingEvent {
    public StaticObject staticObject;

    public HidingEvent(StaticObject staticObject) {
        this.staticObject = staticObject;
    }
}
