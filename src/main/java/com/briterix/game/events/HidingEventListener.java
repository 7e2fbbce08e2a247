/*
 * Callback that EventManager.newHidingEvent invokes on each subscribed listener.
 */
package com.briterix.game.events;

public interface HidingEventListener {
    void answerHidingEvent(HidingEvent hidingEvent);
}
