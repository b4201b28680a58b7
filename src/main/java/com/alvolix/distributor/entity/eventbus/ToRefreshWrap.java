/*
 * Immutable event carrying a message and an int flag. Subscribers read the flag to decide whether
 * their page should reload.
 */
package com.alvolix.distributor.entity.eventbus;

/**
 * 刷新订单列表事件：flag 指明要刷新的页面（如 1 新订单，3、4 进行中的订单），message 为说明。
 */
public class ToRefreshWrap extends BaseEvent {
    private String message;
    private int flag;

    public ToRefreshWrap(String message, int flag) {
        this.message = message;
        this.flag = flag;
    }

    public String getMessage() {
        return message;
    }

    public int getFlag() {
        return flag;
    }
}
