/*
 * Holds four values about an order's timing: a send-bill time, a difference time and two int
 * codes, with no logic linking them.
 */
package com.alvolix.distributor.entity;

public class OrderTimes {
  /**
   * Nothing derives differenceTime from sendBillTime here; each is stored exactly as set.
   */
  private long sendBillTime;
  private long differenceTime;
  private int userTag;
  private int orderType;

    public long getSendBillTime() {
        return sendBillTime;
    }

    public void setSendBillTime(long sendBillTime) {
        this.sendBillTime = sendBillTime;
    }

    public long getDifferenceTime() {
        return differenceTime;
    }

    public void setDifferenceTime(long differenceTime) {
        this.differenceTime = differenceTime;
    }

    public int getUserTag() {
        return userTag;
    }

    public void setUserTag(int userTag) {
        this.userTag = userTag;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
