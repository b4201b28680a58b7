// Stand-in for the vivo push SDK (com.vivo.push.sdk.OpenClientPushMessageReceiver), which the registry does not serve.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

/**
 * The receiver the push client sends to (action com.vivo.pushclient.action.RECEIVE). There is no
 * push client here; whoever plays it sends the broadcast with the extra "regId" (a registration
 * id) or the extras "msgId" (long) and "skipContent" (a tapped notification).
 */
public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("regId")) {
            onReceiveRegId(context, intent.getStringExtra("regId"));
        } else if (intent.hasExtra("msgId")) {
            UPSNotificationMessage msg = new UPSNotificationMessage();
            msg.setMsgId(intent.getLongExtra("msgId", 0));
            msg.setSkipContent(intent.getStringExtra("skipContent"));
            onNotificationMessageClicked(context, msg);
        }
    }

    public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage msg);

    public abstract void onReceiveRegId(Context context, String regId);
}
