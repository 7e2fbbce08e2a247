/*
 * Mask kinds; ELECTRIC gates door opening, STRENGTH gates rock breaking.
 */
package com.briterix.game.events;

public enum MaskType {
    WATER, FIRE, ELECTRIC,
    SPEED, STRENGTH
}
