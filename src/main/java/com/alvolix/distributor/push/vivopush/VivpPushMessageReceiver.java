/*
 * Handles vivo push callbacks by forwarding them as Messages to the handler from App.getHandler().
 * A notification click posts its skip content under what 40002. A new registration id is first
 * saved under "vivoRegId" and then posted under what 40001.
 */
package com.alvolix.distributor.push.vivopush;

import android.content.Context;
import android.os.Message;

import com.alvolix.distributor.App;
import com.alvolix.distributor.util.SPUtils;
import com.alvolix.distributor.util.klog.KLog;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivpPushMessageReceiver extends OpenClientPushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        String customContentString = msg.getSkipContent();

        String customContent = "通知点击 msgId " + msg.getMsgId() +" ;customContent=" + customContentString;

        // A new Message is built for each callback. The handler can tell the two callbacks apart
        // only by what, and obj carries the string.
        Message message = new Message();
        message.obj = customContentString;
        message.what = 40002;

        KLog.json(customContent);
        App.getHandler().sendMessage(message);
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        String responseString = "onReceiveRegId regId = " + regId;
        SPUtils.getInstance().put("vivoRegId", regId);

        Message message = new Message();
        message.obj = regId;
        message.what = 40001;
        KLog.json(responseString);

        App.getHandler().sendMessage(message);


    }
}
