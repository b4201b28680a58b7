// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk.MiPushClient), which the registry does not serve.
package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * There is no push service to register with, so registerPush does nothing and no register
 * command ever comes back.
 */
public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
    }
}
