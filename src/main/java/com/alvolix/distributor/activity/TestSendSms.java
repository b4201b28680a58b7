/*
 * Offers two ways to send a text to one fixed number: a direct send through SmsManager after a
 * SEND_SMS permission dialog, and a hand-off to SmsUtil. Before the layout is set, a receiver is
 * registered for the "SENT_SMS_ACTION" broadcast. sendSms attaches a PendingIntent for that same
 * action, so the platform's send result comes back to SendStatusReceiver, which shows a success or
 * failure toast from the result code. The action string must match in both places, or no result
 * toast ever appears.
 */
package com.alvolix.distributor.activity;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.alvolix.distributor.R;
import com.alvolix.distributor.fast.module.activity.FastTitleActivity;
import com.alvolix.distributor.util.SmsUtil;
import com.alvolix.distributor.util.hipermission.HiPermission;
import com.alvolix.distributor.util.hipermission.PermissionCallback;
import com.alvolix.distributor.util.hipermission.PermissionItem;
import com.alvolix.distributor.util.klog.KLog;
import com.alvolix.distributor.util.toastyutils.ToastyUtils;

import java.util.ArrayList;
import java.util.List;

public class TestSendSms extends FastTitleActivity {
    @BindView(R.id.titleBar_headFastLib)
    TitleBarView mTitleBarHeadFastLib;
    @BindView(R.id.bt_sendSmsBySilent)
    Button mBtSendSmsBySilent;
    @BindView(R.id.bt_sendSmsBySystem)
    Button mBtSendSmsBySystem;

    /**
     * Registering here, before any click is possible, means the receiver is already listening when
     * the first send reports back. The receiver instance is held only in a local variable.
     */
    @Override
    public void beforeSetContentView() {
        //创建一个广播意图接收器
        SendStatusReceiver receiver = new SendStatusReceiver();
        //创建一个意图过滤器并设置过滤动作
        IntentFilter filter = new IntentFilter();
        filter.addAction("SENT_SMS_ACTION");
        //注册广播接收器和过滤器
        this.registerReceiver(receiver, filter);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_send_sms;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    /**
     * Builds a one-item permission list for SEND_SMS and shows the permission dialog. Either
     * onFinish or onGuarantee triggers a send, while onClose and onDeny send nothing.
     */
    private void initPermissions() {
        List<PermissionItem> permissions = new ArrayList<>();
        permissions.add(new PermissionItem(Manifest.permission.SEND_SMS, getString(R.string.permission_send_sms), R.mipmap.permission_ic_location));
        HiPermission.create(mContext)
                .title(getString(R.string.permission_cus_title))
                .permissions(permissions)
                .msg("发送短信服务可能产生通讯费用")
                .animStyle(R.style.PermissionAnimModal)
                .style(R.style.PermissionDefaultNormalStyle)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onFinish() {
                        sendSms("13000000000","悄无声息发送短信");
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        sendSms("13000000000","悄无声息发送短信");
                    }

                });
    }

    /**
     * Sends content as a single text part with no service-center address. The PendingIntent is
     * broadcast once the send succeeds or fails, and its result code is what SendStatusReceiver
     * reads. No delivery intent is passed, so only the sent status is reported.
     */
    public void sendSms(String phoneNum, String content) {
        SmsManager smsManager = SmsManager.getDefault();
        Intent send = new Intent("SENT_SMS_ACTION");
        // Request code 0 with the same action means repeated calls resolve to the same pending
        // intent rather than creating distinct ones.
        PendingIntent pi = PendingIntent
                .getBroadcast(mContext, 0, send, 0);
        smsManager.sendTextMessage(phoneNum, null, content, pi, null);
    }

    /**
     * Both buttons route here by id. The direct-send button goes through the permission dialog
     * first, while the other button passes the number and body to SmsUtil without asking for
     * anything.
     */
    @OnClick({R.id.bt_sendSmsBySilent, R.id.bt_sendSmsBySystem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sendSmsBySilent:
                initPermissions();
                break;
            case R.id.bt_sendSmsBySystem:
                SmsUtil.sendSmsWithBody(mContext,"13000000000","打开系统短信页面发送短信");
                break;
        }
    }

    /**
     * Reads the result code the platform attaches to the sent broadcast: Activity.RESULT_OK means
     * the message left the device, and any other code, such as a radio or service error, is shown
     * as a failure and logged.
     */
    class SendStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getResultCode() == Activity.RESULT_OK) {
                ToastyUtils.showSuccessShortToast("发送成功！");
                KLog.json("发送成功");
            } else {
                ToastyUtils.showErrorShortToast("发送失败！");
                KLog.json("发送失败");
            }
        }
    }
}
