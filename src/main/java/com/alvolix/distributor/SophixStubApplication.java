/*
 * Installs the Sophix hot-patch runtime at the earliest point of app start, before the real
 * application class named by the SophixEntry annotation runs. attachBaseContext reads the
 * installed version name, configures the shared SophixManager with it, the credentials and the
 * debug flags, and initializes it. Each patch-load callback stores the handled patch version under
 * the "hotfix" preferences and logs the result.
 */
package com.alvolix.distributor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;

public class SophixStubApplication extends SophixApplication {
    private final String TAG = "SophixStubApplication";
    // 此处SophixEntry指定真正的Application
    @SophixEntry(App.class)
    static class RealApplicationStub {}


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        initSophix();
    }

    private void initSophix() {
        // Fallback used when the package lookup throws, so a failed lookup still leaves a version
        // string.
        String appVersion = "0.0.0";
        try {
            appVersion = this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0)
                    .versionName;
        } catch (Exception e) {
        }
        final SophixManager instance = SophixManager.getInstance();
        // Debug mode follows the FLAG_DEBUGGABLE bit of the installed app, so a build without that
        // flag runs with it off.
        instance.setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData("YOUR_SOPHIX_APP_ID", "YOUR_SOPHIX_APP_SECRET", "YOUR_SOPHIX_RSA_SECRET")
                .setEnableDebug((this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                .setEnableFullLog()
                .setPatchLoadStatusStub((mode, code, info, handlePatchVersion) -> {
                    //补丁加载回调通知，记录已处理的补丁版本
                    SharedPreferences sharedPreferences = getSharedPreferences("hotfix",MODE_PRIVATE);
                    sharedPreferences.edit().putInt("handlePatchVersion",handlePatchVersion).apply();
                    Log.i(TAG,"code: "+code+"   info: "+info+"    handlePatchVersion: "+handlePatchVersion);
                })
                .initialize();


    }
}
