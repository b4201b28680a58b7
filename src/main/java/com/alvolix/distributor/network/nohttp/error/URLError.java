/*
 * Thrown when a request's URL cannot be parsed; the request queue does not retry it.
 */
package com.alvolix.distributor.network.nohttp.error;

/**
 * <p>The URL is not valid.</p>
 */
public class URLError extends Exception {

    public URLError(String message) {
        super(message);
    }

    public URLError(String message, Throwable cause) {
        super(message, cause);
    }
}
