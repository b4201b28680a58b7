/*
 * Handles the three kinds of HeyTap push message by first handing each one to the base service.
 * App messages are then logged. For SptDataMessage, the content is logged and also passed to
 * MessageDispatcher.dispatch, which is the only route that acts on a message.
 */
package com.alvolix.distributor.push.oppopush;

import android.content.Context;

import com.heytap.mcssdk.AppPushService;
import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.SptDataMessage;
import com.alvolix.distributor.util.klog.KLog;

/**
 * 自定义service
 */
public class AppPushMessageService extends AppPushService {
    @Override
    public void processMessage(Context context, CommandMessage commandMessage) {
        super.processMessage(context, commandMessage);
    }

    @Override
    public void processMessage(Context context, AppMessage appMessage) {
        super.processMessage(context, appMessage);
        KLog.json("LAUPUSH", "Receive AppMessage:" + appMessage.getContent());
    }

    @Override
    public void processMessage(Context context, SptDataMessage sptDataMessage) {
        // The base class gets the application context, while dispatch still gets the context
        // passed in by the caller.
        super.processMessage(context.getApplicationContext(), sptDataMessage);
        String result = sptDataMessage.getContent();
        KLog.json("LAUPUSH", "Receive SptDataMessage:" + result);
        MessageDispatcher.dispatch(context, result);
    }
}
