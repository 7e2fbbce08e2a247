/*
 * Callback invoked by EventManager.newStringEvent on every subscribed listener.
 */
package com.briterix.game.events;

public interface StringListener {
    void answerString(StringEvent stringEvent);
}
