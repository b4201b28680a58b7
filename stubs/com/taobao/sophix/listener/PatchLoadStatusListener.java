// Stand-in for the Sophix hot-fix SDK (com.taobao.sophix.listener.PatchLoadStatusListener), which the registry does not serve.
package com.taobao.sophix.listener;

/**
 * Told how loading a patch went.
 */
public interface PatchLoadStatusListener {

    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
