package com.alvolix.distributor.fast.util.eventbusutils;

/**
 * EventBus 消息: a code that says what it is, and its data.
 */
public class EventMessage<T> {

    private final int code;
    private final T data;

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
