/*
 * Sends a text message in one of two ways: by opening the messaging app with recipient and body
 * filled in for the user to send, or directly through SmsManager, which reports the outcome with a
 * broadcast.
 */
package com.alvolix.distributor.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;

/**
 * 短信工具类
 */
public class SmsUtil {

    /**
     *
     * 弹出系统短信发送界面
     * @param phoneNumber  短信接收者的手机号码
     * @param smsContent   短信内容
     */
    public static void sendSmsWithBody(Context mContext, String phoneNumber, String smsContent)
    {
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        // The "smsto:" URI sets the recipient and the "sms_body" extra fills in the text.
        sendIntent.setData(Uri.parse("smsto:" + phoneNumber));
        sendIntent.putExtra("sms_body", smsContent);
        mContext.startActivity(sendIntent);
    }

    /**
     *
     * 直接短信发送程序
     *
     * @param  phoneNumber 短信接收者的手机号码
     * @param smsContent    短信内容
     */
    public static void sendSmsBySilent(Activity mContext, String phoneNumber, String smsContent)
    {
        // SMSManager 此类对象管理短信服务相关操作
        SmsManager smsManager=SmsManager.getDefault();
        // Needs the SEND_SMS permission; the sent PendingIntent broadcasts "SENT_SMS_ACTION" with
        // the send result, and no delivery intent is given.
        smsManager.sendTextMessage(phoneNumber, null, smsContent, PendingIntent.getBroadcast(mContext, 0, new Intent("SENT_SMS_ACTION"), 0), null); //将短信发送
    }
}
