/*
 * Sticky event carrying one order-hall type string.
 */
package com.alvolix.distributor.entity.eventbus;

/**
 * 抢单大厅类型
 */
public class ChangeGradOrderTypeEvent extends BaseEvent {

    /**
     * Starts as an empty string rather than null until a type is set.
     */
    private String gradOrderType = "";

    public String getGradOrderType() {
        return gradOrderType;
    }

    public void setGradOrderType(String gradOrderType) {
        this.gradOrderType = gradOrderType;
    }
}
