// Stand-in for the vivo push SDK (com.vivo.push.sdk.OpenClientPushMessageReceiver), which the registry does not serve.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

/**
 * The receiver the push client sends to. There is no push client here, so the broadcasts it
 * would send never come, and a broadcast from elsewhere is ignored.
 */
public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage msg);

    public abstract void onReceiveRegId(Context context, String regId);
}
