package com.alvolix.distributor.network.nohttp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * <p>Binary content from a file.</p>
 */
public class FileBinary extends BasicBinary {

    private final File mFile;

    /**
     * @param file     the file to send.
     * @param fileName file name sent with the part.
     */
    public FileBinary(File file, String fileName) {
        super(fileName, null);
        mFile = file;
    }

    @Override
    public long getBinaryLength() {
        return mFile.length();
    }

    @Override
    protected InputStream getInputStream() throws IOException {
        // A new stream each time, so a retried request sends the whole file again.
        return new FileInputStream(mFile);
    }
}
