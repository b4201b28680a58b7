// Stand-in for the Sophix hot-fix SDK (com.taobao.sophix.SophixManager), which the registry does not serve.
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * Keeps the settings the app gives; there is no patch service, so initialize() only reports that
 * no patch was loaded.
 */
public class SophixManager {

    /** Mode and code reported by initialize(): nothing was loaded. */
    public static final int MODE_NO_PATCH = 0;
    public static final int CODE_NO_PATCH = 0;

    private static final SophixManager sInstance = new SophixManager();

    private Application mContext;
    private String mAppVersion;
    private PatchLoadStatusListener mPatchLoadStatusListener;

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return sInstance;
    }

    public SophixManager setContext(Application context) {
        mContext = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        mAppVersion = appVersion;
        return this;
    }

    public SophixManager setSecretMetaData(String appId, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        return this;
    }

    public SophixManager setEnableFullLog() {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        mPatchLoadStatusListener = listener;
        return this;
    }

    public void initialize() {
        if (mPatchLoadStatusListener != null) {
            mPatchLoadStatusListener.onLoad(MODE_NO_PATCH, CODE_NO_PATCH,
                    "no patch for version " + mAppVersion, 0);
        }
    }
}
