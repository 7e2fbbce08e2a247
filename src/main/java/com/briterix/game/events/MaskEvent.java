/*
 * Carries the mask type delivered to every subscribed MaskListener.
 */
package com.briterix.game.events;

public class MaskEvent {
    public MaskType maskType;

    public MaskEvent(MaskType maskType) {
        this.maskType = maskType;
    }
}
