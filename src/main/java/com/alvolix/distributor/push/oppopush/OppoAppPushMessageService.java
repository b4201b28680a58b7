/*
 * Receives OPPO push callbacks by overriding the SDK's three processMessage variants, and each one
 * first calls the base handler. Command messages get no extra handling, app messages are only
 * logged, and SptDataMessage content is logged and then passed to MessageDispatcher.
 */
package com.alvolix.distributor.push.oppopush;

import android.content.Context;

import com.heytap.mcssdk.AppPushService;
import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.SptDataMessage;
import com.alvolix.distributor.util.klog.KLog;

// OPPO推送消息服务
public class OppoAppPushMessageService extends AppPushService {
    /**
     * 处理command消息
     *
     * @param context 上下文
     * @param message push的command消息
     */
    @Override
    public void processMessage(Context context, CommandMessage message) {
        super.processMessage(context, message);
    }

    @Override
    public void processMessage(Context context, AppMessage message) {
        super.processMessage(context, message);
        KLog.json("Receive AppMessage:"+message.getContent());
    }

    @Override
    public void processMessage(Context context, SptDataMessage message) {
        // The base handler gets the application context, while the dispatch call below still gets
        // the context that was passed in.
        super.processMessage(context.getApplicationContext(), message);
        KLog.json("Receive SptDataMessage:"+message.getContent());
        MessageDispatcher.dispatch(context,message.getContent());
    }


}
