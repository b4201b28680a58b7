package com.alvolix.distributor.network.nohttp;

import com.alvolix.distributor.network.nohttp.rest.Request;
import com.alvolix.distributor.network.nohttp.rest.Response;

/**
 * <p>Sends one request over the network.</p>
 */
public interface NetworkExecutor {

    /**
     * Sends the request and reads the whole answer.
     *
     * @return the response headers (with the status code) and the body bytes.
     * @throws Exception a transport failure, as one of the classes of the error package.
     */
    Response<byte[]> execute(Request<?> request) throws Exception;
}
