/*
 * Read-only holder for four statistics: the bill amount and bill count for today and in total. An
 * int amount in cents tops out at 2,147,483,647, about 21.47 million yuan.
 */
package com.alvolix.distributor.entity;

/**
 * 历史账单统计（金额单位：分）
 */
public class HistoryBillListBean {

    private int todayAmount;
    private int todayCount;
    private int totalAmount;
    private int totalCount;

    public int getTodayAmount() {
        return todayAmount;
    }

    public int getTodayCount() {
        return todayCount;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
