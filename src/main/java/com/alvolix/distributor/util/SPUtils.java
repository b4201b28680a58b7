package com.alvolix.distributor.util;

/**
 * SharedPreferences 工具类：默认文件上的读写交给 Blankj 的 SPUtils，另加本应用的几个键。
 * <p>
 * Keys of its own: "gradorder_type_scancode" (boolean, scan-code grab mode), "isSorter"
 * (boolean, the account is a sorter), "registedInfo" (String, the MQTT device registration
 * answer; empty means not registered).
 */
public class SPUtils {

    private static final String KEY_GRAD_ORDER_TYPE_IS_SCAN_CODE = "gradorder_type_scancode";
    private static final String KEY_IS_SORTER = "isSorter";
    private static final String KEY_REGISTED_INFO = "registedInfo";

    private static SPUtils sInstance;

    private SPUtils() {
    }

    public static synchronized SPUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SPUtils();
        }
        return sInstance;
    }

    /**
     * The store is looked up on every call, so it always follows the current Application.
     */
    private static com.blankj.utilcode.util.SPUtils sp() {
        return com.blankj.utilcode.util.SPUtils.getInstance();
    }

    /**
     * 保存 MQTT 设备注册信息，空串表示未注册。
     */
    public static void setRegistedInfo(String registedInfo) {
        sp().put(KEY_REGISTED_INFO, registedInfo == null ? "" : registedInfo);
    }

    public boolean getGradOrderTypeIsScanCode() {
        return sp().getBoolean(KEY_GRAD_ORDER_TYPE_IS_SCAN_CODE, false);
    }

    public void setGradOrderTypeIsScanCode(boolean isScanCode) {
        sp().put(KEY_GRAD_ORDER_TYPE_IS_SCAN_CODE, isScanCode);
    }

    public boolean getIsSorter() {
        return sp().getBoolean(KEY_IS_SORTER, false);
    }

    public void setIsSorter(boolean isSorter) {
        sp().put(KEY_IS_SORTER, isSorter);
    }

    public void put(String key, String value) {
        sp().put(key, value);
    }

    public void put(String key, int value) {
        sp().put(key, value);
    }

    public void put(String key, boolean value) {
        sp().put(key, value);
    }

    public String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return sp().getBoolean(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    public boolean contains(String key) {
        return sp().contains(key);
    }

    public void remove(String key) {
        sp().remove(key);
    }
}
