package com.alvolix.distributor.network.nohttp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

/**
 * <p>Binary content of a multipart form: a name, a mime type and bytes from a stream.</p>
 */
public abstract class BasicBinary {

    private final String mFileName;
    private final String mMimeType;

    /**
     * @param fileName file name sent with the part.
     * @param mimeType mime type; null guesses it from the file name.
     */
    protected BasicBinary(String fileName, String mimeType) {
        mFileName = fileName;
        if (mimeType == null && fileName != null)
            mimeType = URLConnection.guessContentTypeFromName(fileName);
        mMimeType = mimeType == null ? "application/octet-stream" : mimeType;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getMimeType() {
        return mMimeType;
    }

    /**
     * Length in bytes.
     */
    public abstract long getBinaryLength();

    /**
     * The content to send.
     */
    protected abstract InputStream getInputStream() throws IOException;

    /**
     * Copies the content to the stream of the request body, then closes the content's stream.
     */
    public void writeTo(OutputStream os) throws IOException {
        InputStream is = getInputStream();
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        } finally {
            is.close();
        }
    }
}
