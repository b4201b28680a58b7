/*
 * Marked deprecated; adds nothing and inherits all behavior from TLSSocketFactory.
 */
package com.alvolix.distributor.network.nohttp.ssl;

@Deprecated
public class CompatSSLSocketFactory extends TLSSocketFactory {
}
