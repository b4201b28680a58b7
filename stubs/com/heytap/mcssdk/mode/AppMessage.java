// Stand-in for the OPPO push SDK (com.heytap.mcssdk.mode.AppMessage), which the registry does not serve.
package com.heytap.mcssdk.mode;

/**
 * A push message with its text content.
 */
public class AppMessage {

    private String mContent;

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }
}
