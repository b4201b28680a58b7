/*
 * Pairs a long time difference with an int tag as a bare value holder with no logic; both start at
 * zero.
 */
package com.alvolix.distributor.entity;

public class OrderTime {
    private long differenceTime;
    private int timeTag;

    public long getDifferenceTime() {
        return differenceTime;
    }

    public void setDifferenceTime(long differenceTime) {
        this.differenceTime = differenceTime;
    }

    public int getTimeTag() {
        return timeTag;
    }

    public void setTimeTag(int timeTag) {
        this.timeTag = timeTag;
    }
}
