package com.alvolix.distributor.network.nohttp.download;

/**
 * <p>Receives the outcome of a download.</p>
 */
public interface DownloadListener {

    /**
     * The download failed; exception is one of the classes of the error package, or another
     * exception.
     */
    void onDownloadError(int what, Exception exception);
}
