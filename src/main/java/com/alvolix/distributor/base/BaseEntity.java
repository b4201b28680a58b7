/*
 * Generic response body holding a status code, message, success flag and typed data payload.
 */
package com.alvolix.distributor.base;

/**
 * des:Body体
 */
public class BaseEntity<T> {
    public int code;
    public String msg;
    public T data;
    public boolean success;
}
