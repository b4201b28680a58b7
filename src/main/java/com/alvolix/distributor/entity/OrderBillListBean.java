package com.alvolix.distributor.entity;

/**
 * 账单明细的一项（金额单位：分，时间为毫秒时间戳）
 */
public class OrderBillListBean {

    private int runner_amount;
    private long orderGmt;
    private String orderNumber;
    private String storeName;

    public int getRunner_amount() {
        return runner_amount;
    }

    public long getOrderGmt() {
        return orderGmt;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getStoreName() {
        return storeName;
    }
}
