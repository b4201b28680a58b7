// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk.MiPushMessage), which the registry does not serve.
package com.xiaomi.mipush.sdk;

/**
 * A push message with its text content.
 */
public class MiPushMessage {

    private String mContent;

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }
}
