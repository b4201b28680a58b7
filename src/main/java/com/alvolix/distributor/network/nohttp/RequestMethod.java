package com.alvolix.distributor.network.nohttp;

/**
 * <p>HTTP request methods.</p>
 */
public enum RequestMethod {

    GET,

    POST
}
