/*
 * Model of one pushed message. Every field is a String, and only remark has a setter, so the
 * notification text can be replaced after parsing.
 */
package com.alvolix.distributor.entity;

/**
 * 推送消息：type 为 "mqtt203" 等消息类型，orderState 为订单状态，remark 为通知文字。
 */
public class MqttMessageBean {

    private String type;
    private String orderState;
    private String remark;

    public String getType() {
        return type;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
