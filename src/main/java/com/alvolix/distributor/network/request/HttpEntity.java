/*
 * Mutable bean with a getter and setter per field, so a JSON mapper can fill it. An entity whose
 * status was never set reads as 0, the success code.
 */
package com.alvolix.distributor.network.request;

/**
 * 服务器返回数据的外层: {status, message, data}. status 0 是成功; data 保留为 JSON 文本
 * (对象、数组或字符串本身), 由调用者再解析.
 */
public class HttpEntity {

    private int status;
    private String message;
    private String data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // data goes in without quotes, unlike message, since it already holds JSON text.
        return "HttpEntity{status=" + status + ", message='" + message + "', data=" + data + "}";
    }
}
