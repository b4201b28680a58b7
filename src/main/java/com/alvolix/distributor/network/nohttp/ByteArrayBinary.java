/*
 * Wraps an in-memory byte array as an upload binary: the length is simply the array length, and
 * each call to getInputStream opens a new stream over the same array, so the content can be read
 * again from the start.
 */
package com.alvolix.distributor.network.nohttp;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * <p>二进制：byte[]。</p>
 * */
@Deprecated
public class ByteArrayBinary extends BasicBinary {

    /** 二进制byte数组 **/
    private byte[] byteArray;

    /**
     * @param byteArray 二进制byte数组。
     * @param fileName  二进制名字。
     */
    public ByteArrayBinary(byte[] byteArray, String fileName) {
        // Passes a null mime type on to the superclass.
        this(byteArray, fileName, null);
    }

    /**
     * @param byteArray 二进制byte数组。
     * @param fileName  文件名。
     * @param mimeType  文件mime类型。
     */
    public ByteArrayBinary(byte[] byteArray, String fileName, String mimeType) {
        super(fileName, mimeType);
        // A null array is rejected here so the length and stream getters never meet it.
        if (byteArray == null)
            throw new IllegalArgumentException("ByteArray is null: " + fileName);
        // The array is kept, not copied, so changes the caller makes later show up in the upload.
        this.byteArray = byteArray;
    }

    /** {@inheritDoc} **/
    @Override
    public long getBinaryLength() {
        return byteArray.length;
    }

    @Override
    protected InputStream getInputStream() throws IOException {
        return new ByteArrayInputStream(byteArray);
    }
}
