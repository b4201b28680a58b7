/*
 * Wraps a page of Order items; getList returns null if nothing set the list.
 */
package com.alvolix.distributor.entity;

import java.util.List;

/**
 * 订单列表（分页数据）
 */
public class OrderListV2Bean {

    private List<Order> list;

    public List<Order> getList() {
        return list;
    }
}
