/*
 * Wraps a caller's InputStream as an upload binary, accepting only file, byte-array and asset
 * streams. The length comes from the file channel size for files and from available() for the
 * other two. The same stream object is handed out on every call, so a second reader carries on
 * where the first one stopped.
 */
package com.alvolix.distributor.network.nohttp;

import android.content.res.AssetManager;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * <p>与二进制有关：InputStream。</p>
 * */
@Deprecated
public class InputStreamBinary extends BasicBinary {

    /** InputStream **/
    protected InputStream inputStream;

    /**
     * @param inputStream FileInputStream、ByteArrayInputStream、AssetInputStream。
     * @param fileName    二进制名字。
     */
    public InputStreamBinary(InputStream inputStream, String fileName) {
        this(inputStream, fileName, null);
    }

    /**
     * @param inputStream FileInputStream、ByteArrayInputStream、AssetInputStream。
     * @param fileName    文件名。
     * @param mimeType    文件mime类型。
     */
    public InputStreamBinary(InputStream inputStream, String fileName, String mimeType) {
        super(fileName, mimeType);
        if (inputStream == null)
            throw new NullPointerException("The inputStream can't be null.");

        // Streams of any other type are refused at construction, so getBinaryLength only ever
        // handles these three.
        if (!(inputStream instanceof FileInputStream)
            && !(inputStream instanceof ByteArrayInputStream)
            && !(inputStream instanceof AssetManager.AssetInputStream))
            throw new IllegalArgumentException("The inputStream must be FileInputStream, ByteArrayInputStream and AssetInputStream.");

        this.inputStream = inputStream;
    }

    /** {@inheritDoc} **/
    @Override
    public long getBinaryLength() {
        try {
            // The channel size is the whole file no matter how far it has been read, whereas
            // available() on a byte-array stream counts only the bytes still unread.
            if (inputStream instanceof FileInputStream)
                return ((FileInputStream) inputStream).getChannel().size();
            else
                return inputStream.available();
        } catch (IOException e) {
            // A failed size lookup is logged, not rethrown, and the method then reports a length
            // of 0.
            Logger.e(e);
        }
        return 0;
    }

    /** {@inheritDoc} **/
    @Override
    protected InputStream getInputStream() throws IOException {
        // Not reopened or reset, so once it is consumed, later reads get nothing.
        return inputStream;
    }
}
