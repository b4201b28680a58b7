/*
 * Sets up the app's main process and routes push messages into order alerts. In onCreate, only the
 * process named after the package gets the local database, image loader, logging, crash reporting,
 * HTTP client, MQTT context and one shared PushHandler. PushHandler receives MQTT and vendor push
 * events by Message.what. It parses JSON into MqttMessageBean, plays sounds, posts sticky refresh
 * events and, for MQTT only, shows a notification. processMqttMsg must load mUserConfig before
 * playSound reads it, and notifyId gives each notification its own id. attachBaseContext loads the
 * Huawei AGConnect config before onCreate runs.
 */
package com.alvolix.distributor;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.Settings;
import androidx.multidex.MultiDex;

import com.didichuxing.doraemonkit.DoraemonKit;
import com.google.gson.Gson;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.config.LazyInputStream;
import com.alvolix.distributor.activity.HomeMainActivity;
import com.alvolix.distributor.entity.MqttMessageBean;
import com.alvolix.distributor.entity.UserConfig;
import com.alvolix.distributor.entity.eventbus.CommonEvent;
import com.alvolix.distributor.entity.eventbus.ToRefreshWrap;
import com.alvolix.distributor.network.ConstantValues;
import com.alvolix.distributor.network.nohttp.InitializationConfig;
import com.alvolix.distributor.network.nohttp.Logger;
import com.alvolix.distributor.network.nohttp.NoHttp;
import com.alvolix.distributor.network.nohttp.okhttp.OkHttpNetworkExecutor;
import com.alvolix.distributor.network.nohttp.cache.DBCacheStore;
import com.alvolix.distributor.network.nohttp.cookie.DBCookieStore;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.NotificationUtils;
import com.alvolix.distributor.util.SPUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.alvolix.distributor.util.NavUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.alvolix.distributor.util.klog.KLog;
import com.alvolix.distributor.util.voiceplay.VoicePlay;
import com.alvolix.distributor.view.imageload.loader.ImageLoader;
import com.alvolix.distributor.view.swipebacklayout.SwipeBackHelper;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.litepal.LitePalDB;

import top.fighter_lee.mqttlibs.connect.MqttManager;

public class ClerkApplication extends Application {

    /**
     * Set only in the main process during onCreate, so getInstance and playSound see null in other
     * processes or before startup.
     */
    private static ClerkApplication sInstance;
    /**
     * Reloaded from LitePal on each processMqttMsg and showNotification call; playSound reads
     * whatever processMqttMsg stored just before it.
     */
    private UserConfig mUserConfig;
    /**
     * Serves as both the notification id and the PendingIntent request code, and grows by one per
     * notification, so a new message never replaces an earlier one.
     */
    private int notifyId = 0;
    private String mMiPush;
    /**
     * Created once in the main process's onCreate and stays null in every other process.
     */
    private static PushHandler handler;
    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //全局设置主题颜色
            layout.setPrimaryColorsId(R.color.theme_background, android.R.color.white);
            // The lambda runs once per SmartRefreshLayout, so each layout gets its own
            // DeliveryHeader coloured with the theme background and white.
            return new DeliveryHeader(context);
        });
    }

    /**
     * Returns null until onCreate has run in the main process, so callers posting push events must
     * allow for that.
     */
    public static PushHandler getHandler() {
        return handler;
    }

    /**
     * The registration outcome is not returned here; the MiPush SDK reports it later and
     * asynchronously.
     */
    public static void reInitPush(Context context) {
        MiPushClient.registerPush(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Can be null when the running-process list is unavailable, in which case the main-process
        // check below fails and only NavUtils gets initialised.
        String processName = getProcessName(this, android.os.Process.myPid());
        NavUtils.init(this);
        // Application.onCreate runs once in every process the app starts, so this literal
        // package-name check keeps the heavy setup out of push or service processes.
        if ("com.alvolix.distributor".equals(processName)) {
            SwipeBackHelper.init(this, null);
            MultiDex.install(this);
            LitePal.initialize(this);
            sInstance = this;
            ImageLoader.init(getApplicationContext());
            if (SPUtils.getInstance().contains("is_login")) {
                // LitePal must be initialised before this switch; it moves all later LitePal
                // reads, including UserConfig lookups, to the database named for the stored login
                // value.
                LitePal.use(LitePalDB.fromDefault(ConstantValues.getDbName(SPUtils.getInstance().getInt("is_login", 0))));
            }
            KLog.init(true, "ClerkApp");
            initBugly();
            initNoHttp();
            // The no-argument Handler constructor binds to the current thread's Looper, and
            // onCreate runs on the main thread, so PushHandler processes messages on the main
            // looper.
            if (handler == null) {
                handler = new PushHandler();
            }
            fixTakePhotoBug();//解决拍照崩溃问题
            initCustomactivityoncrash();
            DoraemonKit.install(this); // 使用DoraemonKit
            MqttManager.getInstance().setContext(getApplicationContext());
        }
    }

    private void initCustomactivityoncrash() {
        CrashUtils.init();
    }

    /** 
     * 解决拍照的时候 闪退的问题
     */ 
    private void fixTakePhotoBug() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Inner class, so each instance holds the application and can call its private methods. The
     * type of msg.obj depends on msg.what: a JSON String, a MiPushMessage or a
     * MiPushCommandMessage.
     */
    public class PushHandler extends Handler {
        /**
         * This field shadows the outer static handler and is bound explicitly to the main looper;
         * only the MQTT case posts through it.
         */
        Handler handler = new Handler(getMainLooper());
        private MqttMessageBean mMqttMessageBean;
        private MiPushMessage mMiPushMessage;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // MQTT payload as a JSON string. If parsing fails, the message is dropped without
                // any sound, event or notification.
                case MQTTMSGCODE:
                    String message = (String) msg.obj;
                    KLog.json(message);
                    MqttMessageBean mMqttMsg;
                    try {
                        mMqttMsg = new Gson().fromJson(message, MqttMessageBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                    // Also filters a null parse result; for example, Gson returns null for an
                    // empty string.
                    if (EmptyUtils.isNotEmpty(mMqttMsg)) {
                        // Processing runs before the notification inside one Runnable, so the
                        // remark that processMqttMsg sets becomes the notification text; the MQTT
                        // path is the only one that notifies.
                        handler.post(() -> {
                            //根据配置判断是否播放提示音
                            processMqttMsg(mMqttMsg);
                            //显示通知
                            showNotification(mMqttMsg);
                        });
                    }
                    break;
                //接收小米穿透消息
                case 10001:
                    // A Xiaomi passthrough message whose content is the same JSON shape as the
                    // MQTT payload.
                    String content = ((MiPushMessage) msg.obj).getContent();
                    KLog.json("小米透传消息：" + content);
                    // The try covers processing as well as parsing, so an exception thrown by
                    // processMqttMsg is only printed here.
                    try {
                        mMqttMessageBean = new Gson().fromJson(content, MqttMessageBean.class);
                        //根据配置判断是否播放提示音
                        processMqttMsg(mMqttMessageBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 10002:
                    ActivityUtils.startActivity(HomeMainActivity.class);
                    break;
                case 10003:
                    mMiPushMessage = (MiPushMessage) msg.obj;
                    break;
                //接收小米服务注册状态
                case 10004:
                    // Only the register command is acted on; a result code of 0 counts as success,
                    // and any other code is stored as failure.
                    MiPushCommandMessage mMiPushCommandMessage = (MiPushCommandMessage) msg.obj;

                    String command = mMiPushCommandMessage.getCommand();
                    //注册命令
                    if (MiPushClient.COMMAND_REGISTER.equals(command)) {
                        //注册成功
                        if (mMiPushCommandMessage.getResultCode() == 0L) {
                            KLog.json("小米推送服务注册成功");
                            //通知Activity启动完成，请求上传当前用户信息
                            EventBus.getDefault().postSticky(new CommonEvent("registCompanyPush_xiaomi", "开始请求庄生注册接口"));
                            // Because the event above is sticky, an Activity that subscribes after
                            // startup still receives it; the stored flag keeps the outcome across
                            // launches.
                            SPUtils.getInstance().put("xiaomiPushRegisteredSuccess", true);
                        } else {
                            //注册失败
                            KLog.json("小米推送服务注册失败");
                            SPUtils.getInstance().put("xiaomiPushRegisteredSuccess", false);
                        }
                    }
                    break;
                //接收小米穿透服务注册成功的id
                case 10005:
                    // The regid is only logged here; the same sticky event as a successful 10004
                    // is posted, so subscribers can receive it twice.
                    String regid = (String) msg.obj;
                    KLog.json("小米推送服务注册成功:  " + regid);
                    //通知Activity启动完成，请求上传当前用户信息
                    EventBus.getDefault().postSticky(new CommonEvent("registCompanyPush_xiaomi", "开始请求庄生注册接口"));
                    KLog.json("小米推送服务注册成功:  eventbus");
                    break;
                //接收华为推送id
                case 20001:
                    // The posted event carries only fixed text; the received string stays in this
                    // local.
                    String obj = (String) msg.obj;
                    EventBus.getDefault().postSticky(new CommonEvent("registCompanyPush_huawei", "开始请求庄生注册接口"));
                    break;
                //接收推送的消息
                case 20002:
                    // Same handling as 10001 but with a plain String payload, and no notification
                    // is shown.
                    String str = (String) msg.obj;
                    try {
                        mMqttMessageBean = new Gson().fromJson(str, MqttMessageBean.class);
                        //根据配置判断是否播放提示音
                        processMqttMsg(mMqttMessageBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Does nothing unless a UserConfig row exists. Only the sounds follow its music toggle (see
     * playSound).
     */
    private void processMqttMsg(MqttMessageBean bean) {
        //读取用户的设置信息
        mUserConfig = org.litepal.crud.DataSupport.findFirst(UserConfig.class);
        // With no UserConfig row, none of the message types trigger sounds, remarks or refresh
        // events.
        if (mUserConfig != null) {
            // An unknown type does nothing. For example, mqtt205 with order state "70" plays raw
            // "205", sets the remark and posts refresh code 4, while any other state posts 3.
            String type = bean.getType();
            if (type.equals("mqtt203")) {
                //新订单通知
                playSound("203");
                // The refresh code picks which page reloads: 1 for new orders here, and 3 or 4 in
                // the branches below depending on order state.
                EventBus.getDefault().postSticky(new ToRefreshWrap("有新订单了,刷新新订单页面", 1));
            } else if (type.equals("mqtt205")) {
                //取消改派单再次派发消息
                playSound("205");
                // This remark replaces the incoming text and is what showNotification displays on
                // the MQTT path; mqtt203 keeps the remark it arrived with.
                bean.setRemark("有订单被改派，请注意查看哟。");
                if (bean.getOrderState().equals("70")) {
                    EventBus.getDefault().postSticky(new ToRefreshWrap("有新订单了,刷新新订单页面", 4));
                } else {
                    EventBus.getDefault().postSticky(new ToRefreshWrap("有新订单了,刷新新订单页面", 3));
                }
            } else if (type.equals("mqtt206")) {
                //接到新的改派单
                playSound("206");
                bean.setRemark("接到新的改派单，请及时派送哟。");
                if (bean.getOrderState().equals("70")) {
                    EventBus.getDefault().postSticky(new ToRefreshWrap("有新订单了,刷新新订单页面", 4));
                } else {
                    EventBus.getDefault().postSticky(new ToRefreshWrap("有新订单了,刷新新订单页面", 3));
                }
            } else if (type.equals("mqtt207")) {
                //订单已被撤销
                playSound("207");
                bean.setRemark("有订单已被撤销，请注意行程变化哟。");
                //待开始
                if (bean.getOrderState().equals("75")) {
                    EventBus.getDefault().postSticky(new ToRefreshWrap("待开始订单被撤销,刷新页面", 3));
                } else
                    //待完成
                    if (bean.getOrderState().equals("80")) {
                        EventBus.getDefault().postSticky(new ToRefreshWrap("待完成订单被撤销,刷新页面", 4));
                    }
            } else if (type.equals("mqtt209")) {
                //接到同学快跑的指派单
                playSound("209");
                bean.setRemark("接到同学快跑指派订单，请及时派送哟。");
                //刷新待开始页面的数据
                EventBus.getDefault().postSticky(new ToRefreshWrap("收到指派订单,刷新待开始页面", 3));
            }
        }
    }

    private void playSound(String rawId) {
        // Depends on mUserConfig having just been loaded by processMqttMsg; any toggle value other
        // than 1 silences the message.
        if (mUserConfig.getUserMusicToggle() != 1) {
            return;
        }
        // Playback is always started on the UI thread, whatever thread the caller is on.
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VoicePlay.with(sInstance).play(rawId);
            }
        });
    }

    private void showNotification(MqttMessageBean bean) {
        mUserConfig = org.litepal.crud.DataSupport.findFirst(UserConfig.class);
        if (EmptyUtils.isNotEmpty(mUserConfig)) {
            // Sound and vibration are enabled independently, each only when its toggle equals 1.
            int userMusicToggle = mUserConfig.getUserMusicToggle();
            int userVibrateToggle = mUserConfig.getUserVibrateToggle();
            //震动的节奏
            long[] pattern = {
                    0,//第一个是等待开始时间
                    500,//第二个是震动时长
                    1000,//第三个是无震动时长
                    1500//第四个再是震动时长
            };
            //点击通知的时候，界面的跳转
            Intent intent = new Intent(this, HomeMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("what", notifyId);
            // A distinct request code per notification keeps each PendingIntent separate. Without
            // it, FLAG_UPDATE_CURRENT would overwrite the "what" extra of earlier notifications;
            // for example, the first gets id 0 and extra 0, and the next gets 1.
            PendingIntent pi = PendingIntent.getActivity(this, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationUtils utils = new NotificationUtils(this);
            utils.setContentIntent(pi);
            utils.setTicker("来通知消息啦");
            if (userMusicToggle == 1) {
                utils.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
            }
            utils.setPriority(Notification.PRIORITY_MAX);
            if (userVibrateToggle == 1) {
                utils.setVibrate(pattern);
            }
            utils.setWhen(System.currentTimeMillis());
            utils.setOnlyAlertOnce(false);
            utils.sendNotification(notifyId, "来通知消息啦", bean.getRemark(), R.mipmap.ic_pushsmall);
            // Incremented only after sending, and only when a UserConfig exists, so notifications
            // skipped for missing config do not use up ids.
            notifyId++;
        }
    }

    /**
     * The Message.what value for raw MQTT JSON; it is the only case label that uses a named
     * constant.
     */
    private static final int MQTTMSGCODE = 1000;


    private void initBugly() {
        //Bugly
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        Beta.autoInit = true;
        Beta.autoCheckUpgrade = true;
        // 5 * 1000 = 5000 ms before Beta starts its upgrade check.
        Beta.initDelay = 5 * 1000;
        //设置通知栏大图标
        Beta.largeIconId = R.mipmap.ic_pushsmall;
        //设置状态栏小图标
        Beta.smallIconId = R.mipmap.ic_pushsmall;


        //新接口，用户自定义策略
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(this, android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Crash upload is enabled in the main process, or when the process name cannot be
        // resolved.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * The header values are computed once here and sent with every request. For example, if the
     * app starts on Wi-Fi, "net" stays "Wifi" even after a switch to mobile data.
     */
    private void initNoHttp() {
        //初始化nohttp
        NoHttp.initialize(InitializationConfig.newBuilder(this)
                // 设置全局连接超时时间
                .connectionTimeout(30 * 1000)
                // 设置全局服务器响应超时时间
                .readTimeout(30 * 1000)
                // 配置缓存，默认保存数据库DBCacheStore，保存到SD卡使用DiskCacheStore。
                .cacheStore(
                        new DBCacheStore(this).setEnable(true)
                )
                // 配置Cookie，默认保存数据库DBCookieStore，开发者可以自己实现CookieManager框架的CookieStore接口。
                .cookieStore(
                        new DBCookieStore(this).setEnable(false)
                )
                // 配置网络层，默认使用URLConnection，如果想用OkHttp：OkHttpNetworkExecutor。
                .networkExecutor(new OkHttpNetworkExecutor())
                // 全局通用Header，添加后，每个请求都带上这些Header。
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("os", DeviceUtils.getSDKVersionCode() + "")
                .addHeader("from", "Android")
                .addHeader("screen", ScreenUtils.getAppScreenWidth() + "*" + ScreenUtils.getScreenHeight())
                .addHeader("model", DeviceUtils.getModel())
                .addHeader("net", NetworkUtils.isConnected() ? (NetworkUtils.isWifiConnected() ? "Wifi" : "Mobile") : "Net No Connected")
                .retry(1)
                .build());
        // 可以设置NoHttp的log
        Logger.setDebug(true);
        // Tags NoHttp's log output the same way as the KLog tag set in onCreate.
        Logger.setTag("ClerkApp");
    }


    /**
     * @param context
     * @param pid
     * @return 根据Pid得到进程名
     */
    public static String getProcessName(Context context, int pid) {
        // Does a linear scan of the running processes and returns null if the list is null or no
        // entry matches the pid.
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * Returns true only when the current pid's entry carries the package name, which is the same
     * main-process test onCreate makes through getProcessName.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null in non-main processes and before onCreate has run.
     */
    public static ClerkApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Forwards the platform's trim level to ImageLoader so it can shrink its memory caches.
        ImageLoader.trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader.clearAllMemoryCaches();
    }

    //在应用的 Application 中获取到 Service plugin 的配置
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the Huawei config is overlaid before any
        // startup code touches AGConnect services.
        AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(base);
        config.overlayWith(new LazyInputStream(base) {
            public InputStream get(Context context) {
                try {
                    return context.getAssets().open("agconnect-services.json");
                } catch (IOException e) {
                    // A missing or unreadable asset yields a null stream instead of an exception.
                    return null;
                }
            }
        });
    }
}
