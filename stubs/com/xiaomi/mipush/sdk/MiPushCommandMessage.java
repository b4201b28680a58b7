// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk.MiPushCommandMessage), which the registry does not serve.
package com.xiaomi.mipush.sdk;

/**
 * The answer to a command (such as {@link MiPushClient#COMMAND_REGISTER}); result code 0 is
 * success.
 */
public class MiPushCommandMessage {

    private String mCommand;
    private long mResultCode;

    public String getCommand() {
        return mCommand;
    }

    public void setCommand(String command) {
        mCommand = command;
    }

    public long getResultCode() {
        return mResultCode;
    }

    public void setResultCode(long resultCode) {
        mResultCode = resultCode;
    }
}
