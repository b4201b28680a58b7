/*
 * Generic reply envelope with public fields set directly and no setters. toString joins all three
 * fields, printing data through its own toString.
 */
package com.alvolix.distributor.entity;

/**
 * 服务端统一返回格式：status 为 0 表示成功，message 为提示，data 为数据。
 */
public class HttpResult<T> {

    public int status;
    public String message;
    public T data;

    @Override
    public String toString() {
        return "HttpResult{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
