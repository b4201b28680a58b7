// Stand-in for the vivo push SDK (com.vivo.push.model.UPSNotificationMessage), which the registry does not serve.
package com.vivo.push.model;

/**
 * A notification the user tapped: its id and the content it carries.
 */
public class UPSNotificationMessage {

    private long mMsgId;
    private String mSkipContent;

    public long getMsgId() {
        return mMsgId;
    }

    public void setMsgId(long msgId) {
        mMsgId = msgId;
    }

    public String getSkipContent() {
        return mSkipContent;
    }

    public void setSkipContent(String skipContent) {
        mSkipContent = skipContent;
    }
}
