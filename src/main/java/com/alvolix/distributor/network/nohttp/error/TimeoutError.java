package com.alvolix.distributor.network.nohttp.error;

/**
 * <p>The connection or the read timed out.</p>
 */
public class TimeoutError extends Exception {

    public TimeoutError(String message) {
        super(message);
    }

    public TimeoutError(String message, Throwable cause) {
        super(message, cause);
    }
}
