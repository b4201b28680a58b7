/*
 * Wraps the UnknownHostException thrown when a request's host name cannot be resolved to an
 * address.
 */
package com.alvolix.distributor.network.nohttp.error;

/**
 * <p>The host could not be resolved.</p>
 */
public class UnKnownHostError extends Exception {

    public UnKnownHostError(String message) {
        super(message);
    }

    public UnKnownHostError(String message, Throwable cause) {
        super(message, cause);
    }
}
