/*
 * Static publish/subscribe hub holding one listener list per event kind, shared by the whole
 * program. Each newXEvent call dispatches synchronously to every listener of that kind in
 * subscription order before returning. Nothing here removes a subscriber, and subscribing the same
 * object twice makes it receive each event twice.
 */
package com.briterix.game.events;

import com.badlogic.gdx.utils.Array;

public class EventManager {
    private static Array<MaskListener> maskListeners = new Array<MaskListener>();
    private static Array<HidingEventListener> hidingEventListeners = new Array<HidingEventListener>();
    private static Array<StringListener> stringListeners = new Array<StringListener>();

    public static void newMaskEvent(MaskEvent maskEvent) {
        for (MaskListener m : maskListeners) {
            m.answerMaskEvent(maskEvent);
        }
    }

    public static void newHidingEvent(HidingEvent hidingEvent) {
        for (HidingEventListener h : hidingEventListeners) {
            h.answerHidingEvent(hidingEvent);
        }
    }

    public static void newStringEvent(StringEvent stringEvent) {
        for (StringListener s : stringListeners) {
            s.answerString(stringEvent);
        }
    }

    public static void subscribe(MaskListener maskListener) {
        maskListeners.add(maskListener);
    }

    public static void subscribe(HidingEventListener hidingEventListener) {
        hidingEventListeners.add(hidingEventListener);
    }

    public static void subscribe(StringListener stringListener) {
        stringListeners.add(stringListener);
    }
}
