package com.alvolix.distributor.entity;

/**
 * MQTT 设备注册结果："000000" 为成功。
 */
public class RegistDeviceBean {

    private String Code;
    private String Msg;
}
