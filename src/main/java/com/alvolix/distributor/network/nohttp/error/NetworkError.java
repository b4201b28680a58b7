package com.alvolix.distributor.network.nohttp.error;

/**
 * <p>The network could not be reached.</p>
 */
public class NetworkError extends Exception {

    public NetworkError(String message) {
        super(message);
    }

    public NetworkError(String message, Throwable cause) {
        super(message, cause);
    }
}
