package com.alvolix.distributor.push.oppopush;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.alvolix.distributor.App;

/**
 * 把厂商推送的透传内容（MqttMessageBean 的 JSON）交给 App 的全局 Handler。
 */
public class MessageDispatcher {

    /**
     * The message code App.PushHandler handles as a JSON push message.
     */
    private static final int JSON_PUSH_MSG_CODE = 20002;

    private MessageDispatcher() {
    }

    /**
     * Dropped when the content is empty or App's handler does not exist (not the main process).
     */
    public static void dispatch(Context context, String content) {
        App.PushHandler handler = App.getHandler();
        if (handler == null || TextUtils.isEmpty(content)) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = JSON_PUSH_MSG_CODE;
        msg.obj = content;
        handler.sendMessage(msg);
    }
}
