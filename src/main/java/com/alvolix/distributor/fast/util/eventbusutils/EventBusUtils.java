package com.alvolix.distributor.fast.util.eventbusutils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 工具: all on the default bus.
 */
public class EventBusUtils {

    private EventBusUtils() {
    }

    /** Registers once; a subscriber already registered stays as it is. */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** Kept after posting (one per event class), so subscribers that register later get it too. */
    public static void postSticky(EventMessage event) {
        EventBus.getDefault().postSticky(event);
    }
}
