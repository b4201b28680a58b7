/*
 * Read-only model of an order's content: its order number and a detail list, each entry giving a
 * goods name and an int itemNumber. Both fields stay null when nothing set them.
 */
package com.alvolix.distributor.entity;

import java.util.List;

/**
 * 订单内容（serviceOrderContent 的 JSON）：订单号与商品明细
 */
public class MerchandiseInfoBean {

    private String ordernumber;
    private List<DetailBean> detail;

    public String getOrdernumber() {
        return ordernumber;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean {
        private String goodsName;
        private int itemNumber;

        public String getGoodsName() {
            return goodsName;
        }

        public int getItemNumber() {
            return itemNumber;
        }
    }
}
