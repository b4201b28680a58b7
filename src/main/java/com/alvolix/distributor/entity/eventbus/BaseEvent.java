/*
 * Event base class whose post() publishes this instance as a sticky event on the default EventBus.
 */
package com.alvolix.distributor.entity.eventbus;

import org.greenrobot.eventbus.EventBus;

public class BaseEvent {

    public void post() {
        EventBus.getDefault().postSticky(this);
    }
}
