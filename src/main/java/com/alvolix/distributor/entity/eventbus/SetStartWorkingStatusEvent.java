/*
 * Sticky event with no fields, so its class alone is the message.
 */
package com.alvolix.distributor.entity.eventbus;

public class SetStartWorkingStatusEvent extends BaseEvent {
}
