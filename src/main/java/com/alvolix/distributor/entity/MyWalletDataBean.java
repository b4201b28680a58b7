/*
 * Groups a revenue total, a wallet object and a list of bill entries into one holder; fields start
 * at zero or null and change only through the setters.
 */
package com.alvolix.distributor.entity;

import java.util.List;

public class MyWalletDataBean {

    private long revenue;
    private WalletBean wallet;
    private List<OrderBillListBean> list;

    public long getRevenue() {
        return revenue;
    }

    public void setRevenue(int revenue) {
        this.revenue = revenue;
    }

    public WalletBean getWallet() {
        return wallet;
    }

    public void setWallet(WalletBean wallet) {
        this.wallet = wallet;
    }

    public List<OrderBillListBean> getList() {
        return list;
    }

    public void setList(List<OrderBillListBean> list) {
        this.list = list;
    }

   
}
