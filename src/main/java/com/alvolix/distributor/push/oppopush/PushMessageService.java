/*
 * Same flow as AppPushMessageService on the PushService base. Each message kind is first passed to
 * the base class and then logged, and only SptDataMessage content goes on to
 * MessageDispatcher.dispatch.
 */
package com.alvolix.distributor.push.oppopush;

import android.content.Context;

import com.heytap.mcssdk.PushService;
import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.SptDataMessage;
import com.alvolix.distributor.util.klog.KLog;

public class PushMessageService extends PushService {

    @Override
    public void processMessage(Context context, CommandMessage commandMessage) {
        super.processMessage(context, commandMessage);
        // Only the arrival of a command message is logged; none of its contents are read.
        KLog.json("LAUPUSH", "Receive CommandMessage:");
    }

    @Override
    public void processMessage(Context context, AppMessage appMessage) {
        super.processMessage(context, appMessage);
        KLog.json("LAUPUSH", "Receive AppMessage:" + appMessage.getContent());
    }

    @Override
    public void processMessage(Context context, SptDataMessage sptDataMessage) {
        // The application context goes to the base class, and the original context goes to
        // dispatch below.
        super.processMessage(context.getApplicationContext(), sptDataMessage);
        String result = sptDataMessage.getContent();
        KLog.json("LAUPUSH", "Receive SptDataMessage:" + result);
        MessageDispatcher.dispatch(context, result);
    }
}
