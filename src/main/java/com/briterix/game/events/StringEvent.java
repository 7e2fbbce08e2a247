/*
 * Carries an arbitrary object; Door compares it against its collision rectangle.
 */
package com.briterix.game.events;

public class StringEvent {
    public Object object;

    public StringEvent(Object object) {
        this.object = object;
    }
}
