package com.alvolix.distributor.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.alvolix.distributor.entity.datasupport.HuawuUserModle;
import com.alvolix.distributor.entity.datasupport.LoginInfoModle;
import com.alvolix.distributor.entity.datasupport.UserConfigModle;
import com.alvolix.distributor.entity.datasupport.WorkerInfoModle;
import com.alvolix.distributor.push.mqtt.MqttEngine;
import com.alvolix.distributor.service.MqttService;
import com.alvolix.distributor.util.klog.KLog;
import com.alvolix.distributor.widget.sweetalert.SweetAlertDialog;
import com.blankj.utilcode.util.RomUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import top.fighter_lee.mqttlibs.connect.MqttManager;

/**
 * 通用工具类：本地库读写、金额与日期格式化、弹窗动画、提示框等。
 * <p>
 * Amounts: the server counts in fen (1/100 yuan); changeF2Y / getMoneyFromFengToYuan give yuan
 * with two decimals ("1234" -> "12.34"). Dates are epoch milliseconds in the device's time zone.
 * The local database holds the logged-in user's rows only, so each model is read as the first row
 * of its table and written back by its userId.
 */
public class NavUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY_PATTERN = "yyyy-MM-dd";
    /**
     * Two clicks closer than this count as one.
     */
    private static final long SINGLE_CLICK_INTERVAL = 500;
    private static final long POP_ANIMATION_DURATION = 300;

    private static Context sContext;
    private static long sLastClickTime = -SINGLE_CLICK_INTERVAL;

    private NavUtils() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    // ---------------------------------------------------------------- 本地库

    public static LoginInfoModle getLoginInfoModleFromDb() {
        return LitePal.findFirst(LoginInfoModle.class);
    }

    public static boolean saveOrUpdateLoginInfoModle2Db(LoginInfoModle loginInfoModle) {
        if (loginInfoModle == null) {
            return false;
        }
        return loginInfoModle.saveOrUpdate("userId = ?", String.valueOf(loginInfoModle.getUserId()));
    }

    public static UserConfigModle getUserConfigModleFromDb() {
        return LitePal.findFirst(UserConfigModle.class);
    }

    public static boolean saveOrUpdateUserConfigModle2Db(UserConfigModle userConfigModle) {
        if (userConfigModle == null) {
            return false;
        }
        return userConfigModle.saveOrUpdate("userId = ?", String.valueOf(userConfigModle.getUserId()));
    }

    public static WorkerInfoModle getWorkerInfoModleFromDb() {
        return LitePal.findFirst(WorkerInfoModle.class);
    }

    public static boolean saveOrUpdateWorkerInfoModle2Db(WorkerInfoModle workerInfoModle) {
        if (workerInfoModle == null) {
            return false;
        }
        return workerInfoModle.saveOrUpdate("userId = ?", String.valueOf(workerInfoModle.getUserId()));
    }

    public static HuawuUserModle getHuawuUserModleFromDb() {
        return LitePal.findFirst(HuawuUserModle.class);
    }

    public static boolean saveOrUpdateHuawuUserModle2Db(HuawuUserModle huawuUserModle) {
        if (huawuUserModle == null) {
            return false;
        }
        return huawuUserModle.saveOrUpdate("userId = ?", String.valueOf(huawuUserModle.getUserId()));
    }

    /**
     * 接单模式 of the stored login: "0" self grab, "1" scan-code grab; null when nobody is stored.
     */
    public static String getReceiptState() {
        LoginInfoModle loginInfoModle = getLoginInfoModleFromDb();
        return loginInfoModle == null ? null : loginInfoModle.getReceiptState();
    }

    /**
     * 1 when the stored worker is at work, otherwise (or with no worker stored) 0.
     */
    public static int getWorkerOpenState() {
        WorkerInfoModle workerInfoModle = getWorkerInfoModleFromDb();
        return workerInfoModle == null ? 0 : workerInfoModle.getWorkerOpenState();
    }

    /**
     * Whether orders are grabbed by scanning their code; stored by login and the mode dialog.
     */
    public static boolean getGradOrderTypeIsScanCodeFromDb() {
        return SPUtils.getInstance().getGradOrderTypeIsScanCode();
    }

    // ---------------------------------------------------------------- 金额

    /**
     * 分转元: "1234" -> "12.34", "5" -> "0.05".
     */
    public static String changeF2Y(String amount) {
        return new BigDecimal(amount.trim()).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String changeF2Y(long amount) {
        return BigDecimal.valueOf(amount).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 元转分: "12.34" -> "1234", "12.345" -> "1235".
     */
    public static String changeY2F(String amount) {
        return new BigDecimal(amount.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    public static String getMoneyFromFengToYuan(int amount) {
        return changeF2Y((long) amount);
    }

    /**
     * A yuan amount with two decimals: "12.3" -> "12.30"; text that is no number stays as it is.
     */
    public static String formattingAmount(String amount) {
        try {
            return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException | NullPointerException e) {
            return amount;
        }
    }

    // ---------------------------------------------------------------- 日期

    /**
     * Milliseconds to "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDateToString(long time) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(new Date(time));
    }

    /**
     * The day that is days after the date that starts date ("yyyy-MM-dd..."), as "yyyy-MM-dd";
     * date itself when it does not start with a day.
     */
    public static String getDayAfterDay(String date, int days) {
        SimpleDateFormat format = new SimpleDateFormat(DAY_PATTERN, Locale.getDefault());
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return format.format(calendar.getTime());
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /**
     * 当日序号 of a serial number that starts with its day "yyyyMMdd": "#" and the rest without
     * leading zeros ("201906010012" -> "#12"). Other serial numbers get "#" in front as they are.
     */
    public static String getDayNum(String serialNumber) {
        if (TextUtils.isEmpty(serialNumber)) {
            return "";
        }
        if (serialNumber.length() > 8 && TextUtils.isDigitsOnly(serialNumber)) {
            String rest = serialNumber.substring(8).replaceFirst("^0+(?=.)", "");
            return "#" + rest;
        }
        return "#" + serialNumber;
    }

    /**
     * Time left in milliseconds as "剩余 HH:mm:ss" (with days in front when a day or more is
     * left); 0 or less gives "剩余 00:00:00".
     */
    public static String countDownTime(long timeDifference) {
        long seconds = Math.max(0, timeDifference / 1000);
        long days = seconds / 86400;
        String time = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        return days > 0 ? "剩余 " + days + "天" + time : "剩余 " + time;
    }

    // ---------------------------------------------------------------- 视图与动画

    /**
     * 抖动提示输入框并使其获得焦点。
     */
    public static void animationTip(View view) {
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setInterpolator(new CycleInterpolator(5));
        shake.setDuration(500);
        view.startAnimation(shake);
        view.requestFocus();
    }

    /**
     * 光标移到末尾
     */
    public static void setEtSelection(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    /**
     * One line, at most maxEms wide, cut with "…" at the end.
     */
    public static void setTextViewEllipsize(TextView textView, int maxEms) {
        textView.setSingleLine(true);
        textView.setMaxEms(maxEms);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * 弹窗自上而下展开
     */
    public static Animation getPopShowAnimation() {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(POP_ANIMATION_DURATION);
        return animation;
    }

    /**
     * 弹窗自下而上收起
     */
    public static Animation getPopDismissAnimation() {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        animation.setDuration(POP_ANIMATION_DURATION);
        return animation;
    }

    /**
     * Scale from (fromX, fromY) to (toX, toY) around the pivot given as fractions of the view.
     */
    public static Animation getPopScaleAnimation(float fromX, float toX, float fromY, float toY,
                                                 float pivotX, float pivotY) {
        Animation animation = new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        animation.setDuration(POP_ANIMATION_DURATION);
        return animation;
    }

    /**
     * 成功提示框（已显示）
     */
    public static SweetAlertDialog getSuccessTipDialog(Context context, String title, String content) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitleText(TextUtils.isEmpty(content) ? title : title + "\n" + content);
        dialog.show();
        return dialog;
    }

    /**
     * 错误提示框（已显示）
     */
    public static SweetAlertDialog getErrorTipDialog(Context context, String message) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
        dialog.setTitleText(message);
        dialog.show();
        return dialog;
    }

    // ---------------------------------------------------------------- 其它

    /**
     * False for a second click within 500 ms of the last accepted one.
     */
    public static synchronized boolean isSingleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < SINGLE_CLICK_INTERVAL) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }

    /**
     * Xiaomi and Huawei phones get pushes from their vendor services instead of MQTT.
     */
    public static boolean isCompanyPushPhone() {
        return RomUtils.isXiaomi() || RomUtils.isHuawei();
    }

    /**
     * versionName of this app; "" before init or when the package is not found.
     */
    public static String getVersionName() {
        if (sContext == null) {
            return "";
        }
        try {
            String versionName = sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True when text is a JSON object.
     */
    public static boolean isJsonData(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean isNotEmpty(Object obj) {
        return EmptyUtils.isNotEmpty(obj);
    }

    /**
     * The server's status 0 means success.
     */
    public static boolean requestSuccess(int status) {
        return status == 0;
    }

    /**
     * 注销 MQTT 推送：取消订阅、断开连接、取消保活闹钟并清除注册标记（厂商推送机型无需处理）。
     */
    public static void unregisterMQTTPush(Context context) {
        if (isCompanyPushPhone()) {
            return;
        }
        try {
            MqttEngine.getInstance().unsub();
            if (MqttManager.getInstance().isConneect()) {
                MqttEngine.getInstance().disconnect();
            }
        } catch (Exception e) {
            KLog.json("MQTT断开连接失败");
        }
        // Same request code and Intent as the alarm PushEngine sets.
        PendingIntent pendingIntent = PendingIntent.getService(context, 1, new Intent(context, MqttService.class), 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
        SPUtils.setRegistedInfo("");
    }
}
