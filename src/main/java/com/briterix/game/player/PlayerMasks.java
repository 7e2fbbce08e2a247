/*
 * Holds the player's chosen masks in one static set, shared with Player's EnumSet and replaced by
 * each new instance.
 */
package com.briterix.game.player;

import com.briterix.game.events.MaskType;

import java.util.EnumSet;

public class PlayerMasks {
    private static EnumSet<MaskType> masks;

    public PlayerMasks(EnumSet<MaskType> masks) {
        this.masks = masks;
    }

    public static void addMask(MaskType mask) {
        masks.add(mask);
    }

    public static boolean containMask(MaskType mask) {
        return masks.contains(mask);
    }
}
