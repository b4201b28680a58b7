package com.alvolix.distributor.entity;

/**
 * 钱包收入明细的一项: 一条配送收入账单 (金额单位: 分, 时间为毫秒时间戳). MyWalletNewActivity 把这些项交给
 * 账单列表的 OrderIncomeListAdapter, 所以它就是一条账单 (HistoryBillDataBean 的 ListBean).
 */
public class OrderBillListBean extends HistoryBillDataBean.DataBean.ListBean {
}
