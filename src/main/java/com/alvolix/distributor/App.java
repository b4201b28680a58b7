/*
 * The application class sets up shared services once in the app's main process and turns incoming
 * push messages from several channels into order-refresh events, sounds and notifications.
 * onCreate looks up the current process name, and only when it is the main process does it store
 * the static context and initialise the database, networking, the crash page, MQTT, FastManager,
 * LoadSir and, 5 seconds later, Bugly. Push traffic reaches the static PushHandler through
 * getHandler, and each message's what code decides how msg.obj is cast and parsed. processMqttMsg
 * and showNotification share mUserConfigModleFromDb: each reloads it from the database, and
 * playSound reads whatever processMqttMsg last stored there.
 */
package com.alvolix.distributor;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ViewUtils;
import com.google.gson.Gson;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.config.LazyInputStream;
import com.alvolix.distributor.activity.CrashActivity;
import com.alvolix.distributor.activity.HomeMainActivity;
import com.alvolix.distributor.entity.MqttMessageBean;
import com.alvolix.distributor.entity.datasupport.UserConfigModle;
import com.alvolix.distributor.entity.eventbus.CommonEvent;
import com.alvolix.distributor.entity.eventbus.ToRefreshWrap;
import com.alvolix.distributor.fast.FastManager;
import com.alvolix.distributor.impl.ActivityControlImpl;
import com.alvolix.distributor.impl.AppImpl;
import com.alvolix.distributor.impl.HttpRequestControlImpl;
import com.alvolix.distributor.network.ConstantValues;
import com.alvolix.distributor.network.nohttp.InitializationConfig;
import com.alvolix.distributor.network.nohttp.Logger;
import com.alvolix.distributor.network.nohttp.NoHttp;
import com.alvolix.distributor.network.nohttp.cache.DBCacheStore;
import com.alvolix.distributor.network.nohttp.cookie.DBCookieStore;
import com.alvolix.distributor.network.nohttp.okhttp.OkHttpNetworkExecutor;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.util.NotificationUtils;
import com.alvolix.distributor.util.SPUtils;
import com.alvolix.distributor.util.klog.KLog;
import com.alvolix.distributor.util.voiceplay.VoicePlay;
import com.alvolix.distributor.widget.loadsir.callback.CustomLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.EmptyLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.ErrorLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.LoadingLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.NeedLoginLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.NetworkErrorLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.TimeoutLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.core.LoadSir;
import com.scwang.smartrefresh.header.MaterialHeader;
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

/**
 * App全局
 */
public class App extends MultiDexApplication {
    /**
     * Assigned only in the main process during onCreate, so it is null in other processes and
     * before onCreate runs; getContext and the refresh-header creator both read it.
     */
    private static Context mContext;

    /**
     * Used as the notification id and also as the PendingIntent request code. It is incremented
     * after each notification, so earlier ones are not replaced and FLAG_UPDATE_CURRENT does not
     * rewrite their extras. It starts at 0 for each process instance.
     */
    private int notifyId = 0;

    /**
     * The what code for raw MQTT JSON strings. Unlike the vendor channels, PushHandler both
     * processes this kind of message and shows a notification for it.
     */
    private static final int MQTTMSGCODE = 1000;
    /**
     * Overwritten by each processMqttMsg and showNotification call; playSound reads it without a
     * null check.
     */
    private UserConfigModle mUserConfigModleFromDb;
    /**
     * Created once, in main-process onCreate, so getHandler returns null before that and in other
     * processes. It is built with the no-argument Handler constructor on the thread running
     * onCreate, so its messages are handled on that thread's looper. As an inner-class instance it
     * also holds this App.
     */
    private static PushHandler handler;

    public static PushHandler getHandler() {
        return handler;
    }

    //小米推送重新初始化
    public static void reInitPush(Context ctx) {
        // Registers with MiPush again using the given context and the fixed app id and key. It can
        // be called again after a registration failure has been stored under
        // xiaomiPushRegisteredSuccess.
        MiPushClient.registerPush(ctx, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // NavUtils.init runs in every process because it comes before the process check.
        // getProcessName returns null when the running-process list is null or has no entry for
        // this pid.
        String processName = App.getProcessName(this, android.os.Process.myPid());
        NavUtils.init(this);

        // Putting the literal first makes a null process name give false instead of throwing, so
        // all of the setup below is skipped in that case.
        if ("com.alvolix.distributor".equals(processName)) {
            mContext = this;
            Utils.init(this);
            Logger.setDebug(false);// 关闭NoHttp调试模式。
            Logger.setTag("NoHttpSample");

            MultiDex.install(this);
            //初始化lite_pal数据框架
            LitePal.initialize(this);
            //初始化本地数据库
            if (SPUtils.getInstance().contains("is_login")) {
                // Runs only when the "is_login" key exists, so the default of 0 is not normally
                // used. It switches LitePal to the database whose name ConstantValues.getDbName
                // derives from the stored int, and it must come after LitePal.initialize.
                LitePal.use(LitePalDB.fromDefault(ConstantValues.getDbName(SPUtils.getInstance().getInt("is_login", 0))));
            }
            KLog.init(false, "NoHttpSample");

            // Must follow Utils.init, because the headers built in initNoHttp call ScreenUtils,
            // DeviceUtils and NetworkUtils. Those header values are captured once here at startup.
            initNoHttp();

            // The null check keeps one handler per process, so a second onCreate in the same
            // process would not replace it.
            if (handler == null) {
                handler = new PushHandler();
            }

            initCustomactivityoncrash();

            // On Xiaomi and Huawei ROMs MqttManager never gets a context here, and push arrives
            // through the vendor SDKs instead.
            if (!RomUtils.isXiaomi() && !RomUtils.isHuawei()) {
                //小米和华为以外的机型使用MQTT方式推送
                MqttManager.getInstance().setContext(getApplicationContext());
            }

            //初始化FastManager框架
            initFastManager();
            initLoadSir();

            // Bugly and the VM policy change are deferred by 5000 ms on the UI thread, so Bugly
            // crash reporting is not active during the first 5 seconds after launch.
            ViewUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    initBugly();
                    fixTakePhotoBug();
                }
            }, 5000);
        }
    }

    static {
        //设置全局的下拉刷新头
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // The static block registers this creator when the class loads, but the lambda runs
            // each time a SmartRefreshLayout needs a header. It turns off over-scroll drag and
            // content translation, so the header overlays the content instead of pushing it down.
            layout.setPrimaryColorsId(R.color.colorAccent, android.R.color.white).setEnableOverScrollDrag(false).setEnableHeaderTranslationContent(false);
            MaterialHeader useLoadingLayoutDirection = new MaterialHeader(mContext);
            // Builds the MaterialHeader from the static mContext rather than from the lambda's
            // context, so it depends on onCreate having run in the main process.
            useLoadingLayoutDirection.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorTextBlack), ContextCompat.getColor(mContext, R.color.colorTextBlackLight));
            return useLoadingLayoutDirection;
        });
    }

    //bugly初始化，进行更新，bug监测
    private void initBugly() {
        //SDK初始化
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // 设置是否自动初始化
        Beta.autoInit = true;
        // 设置是否自动检查更新
        Beta.autoCheckUpgrade = true;
        // 延迟初始化
        Beta.initDelay = 1 * 1000;
        // 设置通知栏大图标，largeIconId为项目中的图片资源
        Beta.largeIconId = R.mipmap.ic_pushsmall;
        // 设置通知栏小图标，smallIconId为项目中的图片资源
        Beta.smallIconId = R.mipmap.ic_pushsmall;

        // Bugly.init is given the application context with the fixed app id before the Beta
        // upgrade fields are set.
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = App.getProcessName(this, android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Only one process uploads reports: the one whose name equals the package name. If the
        // name cannot be found (null), the process uploads anyway. For example, a ":push" process
        // gets false.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * Registers seven state pages and makes the loading page the default, so a registered view
     * starts out in the loading state. Any callback class passed later must be one of these seven.
     */
    private void initLoadSir() {
        LoadSir.beginBuilder()
                .addCallback(new ErrorLoadSirCallback())//错误信息页
                .addCallback(new EmptyLoadSirCallback())//空信息页
                .addCallback(new NeedLoginLoadSirCallback())//未登录页
                .addCallback(new NetworkErrorLoadSirCallback())//网络发生错误页面
                .addCallback(new TimeoutLoadSirCallback())//超时
                .addCallback(new LoadingLoadSirCallback())//加载页面
                .addCallback(new CustomLoadSirCallback())//自定义页面
                .setDefaultCallback(LoadingLoadSirCallback.class)
                .commit();
    }

    //FastManager框架初始化
    private void initFastManager() {
        // One AppImpl serves nine FastManager controls and ActivityControlImpl serves three. The
        // AppImpl is given mContext, so this must run after mContext is assigned.
        AppImpl appImpl = new AppImpl(mContext);
        ActivityControlImpl activityControlImpl = new ActivityControlImpl();

        FastManager
                .getInstance()
                .setLoadMoreFoot(appImpl)//上拉加载更多的view
                .setFastRecyclerViewControl(appImpl)//RecyclerView适配
                .setMultiStatusView(appImpl)//多状态布局
                .setLoadingDialog(appImpl)//加载中的Dialog
                .setDefaultRefreshHeader(appImpl)//刷新
                .setTitleBarViewControl(appImpl)//标题栏
                .setActivityFragmentControl(activityControlImpl)//BaseActivity，Fragment基类控制
                .setActivityKeyEventControl(activityControlImpl)//实体键的回调
                .setActivityDispatchEventControl(activityControlImpl)//多状态布局、dialog逻辑处理
                .setHttpRequestControl(new HttpRequestControlImpl())//网络框架控制
                .setFastObserverControl(appImpl)//数据观察者控制
                .setQuitAppControl(appImpl)//程序最后退出的逻辑
                .setToastControl(appImpl);//统一的Toast弹框
    }

    //集成customactivityoncrash，当app崩溃，将进入crash捕捉页面
    private void initCustomactivityoncrash() {
        // Once applied, an uncaught crash opens CrashActivity, and restarting from it launches
        // HomeMainActivity.
        CaocConfig.Builder.create()
                .restartActivity(HomeMainActivity.class)//重启的activity
                .errorActivity(CrashActivity.class) //发生错误后，跳转的activity
                .apply();
    }

    //解决7.0 FileUriExposedException问题
    private void fixTakePhotoBug() {
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据不同的MQTT类型，用不同的提示音提示
    private void processMqttMsg(MqttMessageBean mqttMessageBean) {
        // The refresh events and remarks need a stored config; only the sounds follow its voice
        // toggle (see playSound).
        mUserConfigModleFromDb = NavUtils.getUserConfigModleFromDb();
        if (mUserConfigModleFromDb != null) {
            String mMsgType = mqttMessageBean.getType();
            // mqtt203 sets no remark, so a later notification shows whatever remark the parsed
            // message already carried. Refresh code 1 is posted with no check of the order state.
            if (mMsgType.equals("mqtt203")) {
                playSound("203");
                EventBus.getDefault().postSticky(new ToRefreshWrap("有新订单了,刷新新订单页面", 1));
            } else if (mMsgType.equals("mqtt205")) {
                playSound("205");
                mqttMessageBean.setRemark("有订单被改派，请注意查看哟。");
                // An order state of "70" selects refresh code 4 and any other state, including
                // null, selects 3. For example, state "60" posts 3.
                if ("70".equals(mqttMessageBean.getOrderState())) {
                    //刷新
                    EventBus.getDefault().postSticky(new ToRefreshWrap("有新订单了,刷新新订单页面", 4));
                } else {
                    //刷新
                    EventBus.getDefault().postSticky(new ToRefreshWrap("有新订单了,刷新新订单页面", 3));
                }
            } else if (mMsgType.equals("mqtt206")) {
                // Same state rule as mqtt205, but with sound "206" and its own remark.
                playSound("206");
                mqttMessageBean.setRemark("接到新的改派单，请及时派送哟。");
                if ("70".equals(mqttMessageBean.getOrderState())) {
                    //刷新
                    EventBus.getDefault().postSticky(new ToRefreshWrap("有新订单了,刷新新订单页面", 4));
                } else {
                    //刷新
                    EventBus.getDefault().postSticky(new ToRefreshWrap("有新订单了,刷新新订单页面", 3));
                }
            } else if (mMsgType.equals("mqtt207")) {
                playSound("207");
                mqttMessageBean.setRemark("有订单已被撤销，请注意行程变化哟。");
                // Only states "75" (code 3) and "80" (code 4) post a refresh; any other state gets
                // only the sound and remark. Unknown types match no branch and do nothing.
                if ("75".equals(mqttMessageBean.getOrderState())) {
                    //刷新
                    EventBus.getDefault().postSticky(new ToRefreshWrap("待开始订单被撤销,刷新页面", 3));
                } else if ("80".equals(mqttMessageBean.getOrderState())) {
                    //刷新
                    EventBus.getDefault().postSticky(new ToRefreshWrap("待完成订单被撤销,刷新页面", 4));
                }
            } else if (mMsgType.equals("mqtt209")) {
                playSound("209");
                // The remark is set on the bean before showNotification reads it, because the MQTT
                // path calls processMqttMsg first and passes the same bean.
                mqttMessageBean.setRemark("接到示例平台指派订单，请及时派送哟。");
                EventBus.getDefault().postSticky(new ToRefreshWrap("收到指派订单,刷新待开始页面", 3));
            }
        }
    }


    /**
     * It is only called from processMqttMsg after the config null check. It returns unless the
     * music toggle is exactly 1, then plays the sound named by rawId (for example "203") through
     * VoicePlay on the UI thread.
     */
    private void playSound(final String rawId) {
        if (mUserConfigModleFromDb.getUserMusicToggle() != 1) {//用户语音规则开关为【关】
            return;
        }
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VoicePlay.with(mContext).play(rawId);
            }
        });
    }


    private void showNotification(MqttMessageBean mqttMessageBean) {
        // The config is reloaded so toggle changes apply to the next notification; with no stored
        // config, nothing is shown.
        mUserConfigModleFromDb = NavUtils.getUserConfigModleFromDb();
        if (EmptyUtils.isNotEmpty(mUserConfigModleFromDb)) {
            int musicToggle = mUserConfigModleFromDb.getUserMusicToggle();
            int vibrateToggle = mUserConfigModleFromDb.getUserVibrateToggle();
            if (EmptyUtils.isNotEmpty(mUserConfigModleFromDb)) {
                // The vibration pattern alternates delay and on times: start at once, vibrate 500
                // ms, pause 1000 ms, vibrate 1500 ms.
                long vibrate[] = new long[]{0, 500, 1000, 1500};
                Intent intent = new Intent(App.this, HomeMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 递增的id，不覆盖之前通知
                intent.putExtra("what", notifyId);
                // Using notifyId as the request code keeps one PendingIntent per notification,
                // each carrying its own "what" extra.
                PendingIntent pendingIntent = PendingIntent.getActivity(App.this,
                        notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationUtils notificationUtils = new NotificationUtils(
                        App.this);
                notificationUtils.setContentIntent(pendingIntent);
                notificationUtils.setTicker("来通知消息啦");

                //通过用户配置的铃声开关来配置是否响铃
                if (musicToggle == 1) {
                    // The default notification sound is set only when the music toggle is 1; any
                    // other value leaves the sound unset.
                    notificationUtils.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                }
                notificationUtils.setPriority(Notification.PRIORITY_MAX);

                //通过用户配置的震动开关来配置震动模式
                if (vibrateToggle == 1) {
                    notificationUtils.setVibrate(vibrate);
                }

                notificationUtils.setWhen(System.currentTimeMillis());
                notificationUtils.setOnlyAlertOnce(false);
                notificationUtils.sendNotification(notifyId,
                        "来通知消息啦",
                        mqttMessageBean.getRemark()
                        ,
                        R.mipmap.ic_pushsmall
                );
                // The id is incremented only after sending: the first notification uses 0 and the
                // next uses 1.
                notifyId++;
            }
        } else if (EmptyUtils.isNotEmpty(mUserConfigModleFromDb)) {
            Intent intent = new Intent(App.this, HomeMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 递增的id，不覆盖之前通知
            intent.putExtra("what", notifyId);

            PendingIntent pendingIntent = PendingIntent.getActivity(App.this,
                    notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationUtils notificationUtils = new NotificationUtils(
                    App.this);
            notificationUtils.setContentIntent(pendingIntent);
            notificationUtils.setTicker("来通知消息啦");
            notificationUtils.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
            notificationUtils.setPriority(Notification.PRIORITY_MAX);
            notificationUtils.setVibrate(new long[]{0, 500, 1000, 1500});
            notificationUtils.setWhen(System.currentTimeMillis());
            notificationUtils.setOnlyAlertOnce(false);
            notificationUtils.sendNotification(notifyId,
                    "来通知消息啦",
                    mqttMessageBean.getRemark()
                    ,
                    R.mipmap.ic_pushsmall
            );
            notifyId++;
        }
    }

    /**
     * Dispatches push callbacks by what code: 10001 to 10005 are MiPush, 20001 is the Huawei
     * token, MQTTMSGCODE is MQTT, 40001 and 40002 are vivo, and 20002 is JSON push. Each case
     * casts msg.obj to the type its sender used.
     */
    public class PushHandler extends Handler {
        /**
         * Inside this class, handler means this main-looper Handler, not App's static field. The
         * MQTT case posts its work here.
         */
        Handler handler = new Handler(getMainLooper());

        private MiPushMessage mMiPushMessage;
        private MqttMessageBean mMqttMessageBean;

        @Override
        public void handleMessage(final Message msg) {
            MiPushMessage miMessage = null;
            MiPushCommandMessage commandMessage = null;
            switch (msg.what) {
                // Pass-through content is parsed and processed for sounds and refresh events only,
                // with no notification. Parse errors, and exceptions thrown inside processMqttMsg,
                // are printed and swallowed.
                case 10001://接收到透传通知（小米）
                    miMessage = (MiPushMessage) msg.obj;

                    String content = miMessage.getContent();
                    KLog.json("小米透传消息：" + content);
                    try {
                        mMqttMessageBean = new Gson().fromJson(content, MqttMessageBean.class);
                        processMqttMsg(mMqttMessageBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Only the "register" command is handled. A result code of 0 stores true and posts
                // the registCompanyPush_xiaomi event; any other code stores false and posts
                // nothing.
                case 10004://小米命令前台回调
                    commandMessage = (MiPushCommandMessage) msg.obj;

                    String command = commandMessage.getCommand();

                    if ("register".equals(command)) {
                        if (commandMessage.getResultCode() == 0L) {
                            KLog.json("小米推送服务注册成功");
                            EventBus.getDefault().postSticky(new CommonEvent("registCompanyPush_xiaomi", "开始请求示例注册接口"));
                            SPUtils.getInstance().put("xiaomiPushRegisteredSuccess", true);
                        } else {
                            KLog.json("小米推送服务注册失败");
                            SPUtils.getInstance().put("xiaomiPushRegisteredSuccess", false);
                        }
                    }
                    break;
                // Posts the same registration event as case 10004, without checking any result
                // code.
                case 10005://小米注册结果回调
                    KLog.json("小米推送服务注册成功:  " + msg.obj);
                    EventBus.getDefault().postSticky(new CommonEvent("registCompanyPush_xiaomi", "开始请求示例注册接口"));
                    KLog.json("小米推送服务注册成功:  eventbus");
                    break;
                case 10002://小米通知点击
                    ActivityUtils.startActivity(HomeMainActivity.class);//通知点击后进入主界面
                    break;
                case 10003://小米通知到达
                    mMiPushMessage = (MiPushMessage) msg.obj;
                    break;
                // Posts the registCompanyPush_huawei event; the cast token is not passed on in the
                // event.
                case 20001://华为TOKEN回调
                    String token = (String) msg.obj;
                    EventBus.getDefault().postSticky(new CommonEvent("registCompanyPush_huawei", "开始请求示例注册接口"));
                    break;
                //MQTT推送
                case MQTTMSGCODE:
                    String mqttData = (String) msg.obj;
                    KLog.json(mqttData);
                    // Gson returns null for empty input, and the check below skips it. A parse
                    // exception is caught and logged, and the message is dropped.
                    final MqttMessageBean bean;
                    try {
                        bean = new Gson().fromJson(mqttData, MqttMessageBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                    // bean is final so the Runnable can capture it. The work is posted to the
                    // main-looper handler, and when RomUtils reports an OPPO or vivo ROM, no
                    // notification is shown after processing.
                    if (EmptyUtils.isNotEmpty(bean)) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                processMqttMsg(bean);
                                //OPPO和VIVO不弹出通知栏消息
                                if (!RomUtils.isOppo() && !RomUtils.isVivo()) {
                                    showNotification(bean);
                                }
                            }
                        });

                    }
                    break;
                //VIVO推送
                case 40001://VIVO的regId
                    // The regId is only logged. Like the other channels, the vivo registration
                    // step is signalled through a sticky CommonEvent.
                    String regId = (String) msg.obj;
                    EventBus.getDefault().postSticky(new CommonEvent("registCompanyPush_vivo", "开始请求示例注册接口"));
                    KLog.json("VIVO推送的regId： " + regId);
                    break;
                case 40002://VIVO推送
                    String clickPushInfo = (String) msg.obj;
                    KLog.json("点击了vivo的通知栏推送   " + clickPushInfo);
                    break;
                //JSON格式的推送消息
                case 20002:
                    String contentMqtt = (String) msg.obj;
                    try {
                        mMqttMessageBean = new Gson().fromJson(contentMqtt, MqttMessageBean.class);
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

    private static int imageHeight;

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

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Runs before onCreate in every process. It overlays the AGConnect config with
     * agconnect-services.json from assets, and the stream is null when that file cannot be opened.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // 从assets加载AGConnect配置文件
        AGConnectServicesConfig.fromContext(base).overlayWith(new LazyInputStream(base) {
            @Override
            public InputStream get(Context context) {
                try {
                    return context.getAssets().open("agconnect-services.json");
                } catch (IOException e) {
                    return null;
                }
            }
        });
    }

    /**
     * Sets 30-second connect and read timeouts, a database cache that is on, a cookie store that
     * is off, an OkHttp executor and one global retry. Every request also carries the fixed
     * headers added below.
     */
    private void initNoHttp() {
        NoHttp.initialize(InitializationConfig.newBuilder(this)
                // 连接超时时间。
                .connectionTimeout(30 * 1000)
                // 服务器响应超时时间。
                .readTimeout(30 * 1000)
                // 缓存配置。
                .cacheStore(new DBCacheStore(this).setEnable(true))
                // Cookie管理，这里使用的DBCookieStore。
                .cookieStore(new DBCookieStore(this).setEnable(false))
                // 网络层：这里使用okhttp。
                .networkExecutor(new OkHttpNetworkExecutor())
                .addHeader("from", "Android")
                .addHeader("screen", ScreenUtils.getAppScreenWidth() + "*" + ScreenUtils.getScreenHeight())
                .addHeader("model", DeviceUtils.getModel()) // 手机型号
                .addHeader("net", NetworkUtils.isConnected() ? (NetworkUtils.isWifiConnected() ? "Wifi" : "Mobile") : "Net No Connected") // 网络类型
                .retry(1)// 添加全局重试次数。
                .build());
    }


    /**
     * 系统版本是否支持Elevation（API 21及以上）
     */
    public static boolean isSupportElevation() {
        return Build.VERSION.SDK_INT >= 21;
    }

    /**
     * Scans the running-process list for the first entry whose pid matches. It returns null when
     * the list is null or has no match.
     */
    public static String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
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

    public static boolean isControlNavigation() {
        return false;
    }

    /**
     * Returns the application set in main-process onCreate, or null in any other process.
     */
    public static Context getContext() {
        return mContext;
    }
}
