// Stand-in for the HMS scan kit (com.huawei.hms.ml.scan.HmsScan), which the registry does not serve.
package com.huawei.hms.ml.scan;

/**
 * One decoded code.
 */
public class HmsScan {

    /** Format flag: every format the decoder knows. */
    public static final int ALL_SCAN_TYPE = 0;

    private final String mOriginalValue;

    public HmsScan(String originalValue) {
        mOriginalValue = originalValue;
    }

    public String getOriginalValue() {
        return mOriginalValue;
    }
}
