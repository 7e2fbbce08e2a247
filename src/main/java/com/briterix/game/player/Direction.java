/*
 * Facing and movement state, chosen on each update and mapped to an animation.
 */
package com.briterix.game.player;

public enum Direction {
    IDLE_UP,
    IDLE_DOWN,
    IDLE_LEFT,
    IDLE_RIGHT,
    WALK_UP,
    WALK_DOWN,
    WALK_LEFT,
    WALK_RIGHT
}
