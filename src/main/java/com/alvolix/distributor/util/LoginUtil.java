/*
 * Singleton that handles both ends of a session. loginLau stores the server's login JSON in
 * preferences and the local database, then moves to the home screen. logout removes the stored
 * login keys, shows a progress dialog, tears down MQTT push and its restart alarm, then opens the
 * login screen and closes every screen tracked by ActivityCollectorUtil. The dialog lives in a
 * field between initLoadDialog and dismissLoadDialog, so logout must show it before
 * unregisterMQTTPush dismisses it.
 */
package com.alvolix.distributor.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.alvolix.distributor.activity.HomeMainActivity;
import com.alvolix.distributor.activity.LoginActivity;
import com.alvolix.distributor.entity.datasupport.LoginInfoModle;
import com.alvolix.distributor.entity.datasupport.UserConfigModle;
import com.alvolix.distributor.network.ConstantValues;
import com.alvolix.distributor.push.mqtt.MqttEngine;
import com.alvolix.distributor.service.MqttService;
import com.alvolix.distributor.util.klog.KLog;
import com.alvolix.distributor.widget.dialog.LoadDialog;

import top.fighter_lee.mqttlibs.connect.MqttManager;

/**
 * 登录工具类
 */
public class LoginUtil {
    private static LoginUtil mLoginUtil;
    /**
     * Set by initLoadDialog and cleared by dismissLoadDialog, so each logout builds a new dialog
     * bound to the context it is given.
     */
    private LoadDialog loadDialog;

    public static LoginUtil getInstance(){
        if(mLoginUtil==null){
            mLoginUtil=new LoginUtil();
        }
        return mLoginUtil;
    }

    /**
     * 登录成功 (LoginByPassWordFragment, LoginByVerificationCodeFragment): keeps the server's login
     * answer as LoginByAccountFragment does (user info, role, order mode, default settings when
     * none are stored), then opens the home screen and closes the login screen. When the user
     * cannot be saved, a toast says so and the login screen stays.
     */
    public void loginLau(FragmentActivity activity, String data) {
        // Gson throws on malformed JSON and returns null for an empty string, so the getter calls
        // below need a valid login answer.
        LoginInfoModle loginInfoModle = new Gson().fromJson(data, LoginInfoModle.class);
        // The raw JSON and role are written before the database save, so they remain in
        // preferences even when that save fails and the method returns early.
        SPUtils.getInstance().put(ConstantValues.UserInfo, data);
        SPUtils.getInstance().put("roleType", loginInfoModle.getIsSorter());
        // Only the exact string "1" marks a sorter; null or any other value gives false.
        SPUtils.getInstance().setIsSorter("1".equals(loginInfoModle.getIsSorter()));
        // An empty receipt state counts as "0": orders are grabbed from the list.
        String receiptState = loginInfoModle.getReceiptState();
        SPUtils.getInstance().setGradOrderTypeIsScanCode(EmptyUtils.isNotEmpty(receiptState) && !"0".equals(receiptState));
        if (!NavUtils.saveOrUpdateLoginInfoModle2Db(loginInfoModle)) {
            Toasts.showShort("用户信息获取失败,请重新登录!");
            return;
        }
        if (EmptyUtils.isEmpty(NavUtils.getUserConfigModleFromDb())) {
            UserConfigModle userConfigModle = new UserConfigModle();
            // Runs only when no config is stored, so a returning user's toggles are kept; a
            // non-numeric user id throws NumberFormatException here and below.
            userConfigModle.setUserId(Integer.valueOf(loginInfoModle.getUserId()));
            userConfigModle.setUserPhone(loginInfoModle.getUserPhone());
            userConfigModle.setUserVibrateToggle(1);
            userConfigModle.setUserMusicToggle(1);
            userConfigModle.setUserRobOrderDialog(1);
            NavUtils.saveOrUpdateUserConfigModle2Db(userConfigModle);
        }
        // The "is_login" key holds the numeric user id; logout removes it.
        SPUtils.getInstance().put("is_login", Integer.parseInt(loginInfoModle.getUserId()));
        activity.startActivity(new Intent(activity, HomeMainActivity.class));
        activity.finish();
    }

    /**
     * 退出登录
     */
    public void logout(final Context context){
        // Shown first so the dialog is on screen while the MQTT teardown runs; unregisterMQTTPush
        // dismisses it on both of its branches.
        initLoadDialog(context);
        SPUtils.getInstance().remove("is_login");
        SPUtils.getInstance().remove("token");
        //注销推送服务
        unregisterMQTTPush(context);


    }


    /**
     * mqtt注销推送
     */
    private void unregisterMQTTPush(Context context) {
        // MQTT is torn down only when isCompanyPushPhone is false; otherwise only the dialog is
        // closed, and both paths still end on the login screen.
        if (!NavUtils.isCompanyPushPhone()) {
            // A failure in unsub or disconnect is only logged, and the finally block dismisses the
            // dialog either way, so logout always continues.
            try {
                //取消订阅
                MqttEngine.getInstance().unsub();
                //mqtt断开连接
                if (MqttManager.getInstance().isConneect()) {
                    MqttEngine.getInstance().disconnect();
                    KLog.json("MQTT断开连成功");
                }
            } catch (Exception e){
                KLog.json("MQTT断开连接失败");
            }finally {
                dismissLoadDialog();
            }
            //取消闹钟任务
            PendingIntent pendingIntent  = PendingIntent.getService(context, 1, new Intent(context, MqttService.class), 0);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if(alarmManager!=null){
                //取消闹钟任务
                alarmManager.cancel(pendingIntent);
                //删除用来防止重复注册mqtt的字符串标记位
                SPUtils.setRegistedInfo("");
                KLog.json("取消闹钟任务");
            }
        }else {
            dismissLoadDialog();
        }
        //跳转登录界面
        context.startActivity(new Intent(context, LoginActivity.class));
        //关闭所有页面
        ActivityCollectorUtil.finishAllActivity();
    }

    private void initLoadDialog(Context context) {
        if (loadDialog == null) {
            loadDialog = new LoadDialog(context, true, "正在注销中");
        }
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    private void dismissLoadDialog() {
        if (loadDialog != null) {
            // Nulling the field lets the next logout create a dialog for its own context.
            loadDialog.dismiss();
            loadDialog = null;
        }
    }
}
