/*
 * Callback invoked by EventManager.newMaskEvent for each subscribed listener.
 */
package com.briterix.game.events;

public interface MaskListener {
    void answerMaskEvent(MaskEvent maskEvent);
}
