/*
 * ContextWrapper that builds and posts status-bar notifications on one channel. On Android 8.0 and
 * above the constructor registers a high-importance channel and notifications are built with the
 * platform Notification.Builder; below that NotificationCompat.Builder is used. Fluent setters
 * store options in fields that every later build reads, so an instance keeps its settings across
 * notifications until they are changed. Flags from setFlags are OR-ed into each built notification
 * before it is returned or posted.
 */
package com.alvolix.distributor.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.alvolix.distributor.R;

/**
 * 消息提醒工具类
 */
public class NotificationUtils extends ContextWrapper {
    /**
     * Both builders attach notifications to this id, and it matches the channel registered in
     * createNotificationChannel.
     */
    public static final String CHANNEL_ID = "default";
    private static final String CHANNEL_NAME = "来单播报";
    /**
     * Fetched on first use by getManager.
     */
    private NotificationManager mManager;
    private Context context;
    private boolean ongoing = false;
    private RemoteViews remoteViews = null;
    private PendingIntent intent = null;
    private String ticker = "";
    /**
     * 0 equals the default priority.
     */
    private int priority = 0;
    private boolean onlyAlertOnce = false;
    /**
     * 0 means unset, and the builder keeps its own timestamp.
     */
    private long when = 0;
    private Uri sound = null;
    /**
     * 0 means no defaults are applied.
     */
    private int defaults = 0;
    private long[] pattern = null;
    /**
     * Null means no extra flags are added.
     */
    private int[] flags;

    public NotificationUtils(Context context) {
        super(context);
        this.context = context;
        // NotificationChannel exists only from Android 8.0, so older versions skip registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
    }

    private void createNotificationChannel() {
        // Once a channel with this id exists, the system keeps its importance and vibration
        // settings, so later calls do not change them.
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        mChannel.canBypassDnd();//可否绕过，请勿打扰模式
        mChannel.enableLights(true);//闪光
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);//锁屏显示通知
        mChannel.setLightColor(Color.RED);//指定闪光是的灯光颜色
        mChannel.canShowBadge();//桌面launcher消息角标
        mChannel.enableVibration(true);//是否允许震动
        mChannel.getAudioAttributes();//获取系统通知响铃声音配置
        mChannel.getGroup();//获取通知渠道组
        mChannel.setBypassDnd(true);//是否允许绕过请勿打扰模式
        // Pattern in milliseconds: wait 100, vibrate 100, then pause 200.
        mChannel.setVibrationPattern(new long[]{100, 100, 200});//震动的模式
        mChannel.shouldShowLights();//是否显示灯
        getManager().createNotificationChannel(mChannel);//注册消息渠道
    }

    public NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    /**
     * 删除通知栏
     */
    public void clearNotification() {
        getManager().cancelAll();
    }

    /**
     * Builds the notification without posting it; the caller decides when and with which id to
     * post.
     */
    public Notification getNotification(String title, String content, int smallIcon) {
        //获取构建系统通知的对象
        Notification notification = null;
        //创建通知，设置左侧图标(必须设置,否则不会显示通知,其它的参数就算设置它也不现实)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = getChannelNotification(title, content, smallIcon).build();
        } else {
            notification = getNotificationCompat(title, content, smallIcon).build();
        }
        // For example, setFlags(Notification.FLAG_NO_CLEAR, Notification.FLAG_INSISTENT) ORs both
        // bits into notification.flags.
        if (flags != null && flags.length > 0) {
            for (int i = 0; i < flags.length; i++) {
                notification.flags |= flags[i];
            }
        }
        return notification;
    }

    /**
     * 显示通知栏
     * @param title
     * @param content
     * @param smallIcon
     */
    public void sendNotification(int id,String title, String content, int smallIcon) {
        //获取构建系统通知的对象
        Notification notification = null;
        //创建通知，设置左侧图标(必须设置,否则不会显示通知,其它的参数就算设置它也不现实)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = getChannelNotification(title, content, smallIcon).build();
        } else {
            notification = getNotificationCompat(title, content, smallIcon).build();
        }
        if (flags != null && flags.length > 0) {
            for (int i = 0; i < flags.length; i++) {
                notification.flags |= flags[i];
            }
        }
        // Posting with an id already on screen replaces that notification.
        getManager().notify(id, notification);
    }


    /**
     * 显示通知栏(兼容)
     * @param title
     * @param content
     */
    public void sendNotificationCompat(int id,String title, String content, int smallIcon) {
        //创建通知，设置左侧图标(必须设置,否则不会显示通知,其它的参数就算设置它也不现实)
        Notification notification = getNotificationCompat(title, content, smallIcon).build();
        if (flags != null && flags.length > 0) {
            for (int i = 0; i < flags.length; i++) {
                notification.flags |= flags[i];
            }
        }
        // Always uses NotificationCompat; on 8.0 and above it still receives the channel id from
        // getNotificationCompat.
        getManager().notify(id, notification);
    }

    /**
     * 获取通知(适配android8.0以下)
     * @param title
     * @param content
     * @param smallIcon  //参数为考虑兼容,增加在8.0以后的通知适配的小图标
     * @return
     */
    private NotificationCompat.Builder getNotificationCompat(String title, String content, int smallIcon) {
        NotificationCompat.Builder builder;
        // From 8.0 a notification without a channel is not shown, so the builder gets CHANNEL_ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {   //Android 8.0要new一个通道才行
            builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        builder.setContentTitle(title);
        builder.setContentText(content);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // The smallIcon argument is not used on this path; the icon is picked from the SDK
            // level instead.
            builder.setSmallIcon(R.mipmap.ic_push);
        } else {
            // From Lollipop small icons are drawn as silhouettes, so a separate small icon is
            // used, tinted red only before 7.0.
            builder.setSmallIcon(R.mipmap.ic_pushsmall);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                builder.setColor(Color.RED);
            }
        }
        // Replaces the priority set above for older versions; with the field at 0 this stays the
        // default.
        builder.setPriority(priority);
        builder.setOnlyAlertOnce(onlyAlertOnce);
        builder.setOngoing(ongoing);
        if (remoteViews != null) {
            builder.setContent(remoteViews);
        }
        if (intent != null) {
            builder.setContentIntent(intent);
        }
        // An empty ticker is skipped, the same as null.
        if (ticker != null && ticker.length() > 0) {
            builder.setTicker(ticker);
        }
        if (when != 0) {
            builder.setWhen(when);
        }
        if (sound != null) {
            builder.setSound(sound);
        }
        if (defaults != 0) {
            builder.setDefaults(defaults);
        }
        if (pattern != null) {
            builder.setVibrate(pattern);
        }
        // Tapping the notification removes it.
        builder.setAutoCancel(true);
        return builder;
    }

    /**
     * 获取通知（适配android8.0以上）
     * @param title
     * @param content
     * @param smallIcon
     * @return
     */
    private Notification.Builder getChannelNotification(String title, String content, int smallIcon) {
        Notification.Builder builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(smallIcon)
                .setOngoing(ongoing)
                .setPriority(priority)
                .setOnlyAlertOnce(onlyAlertOnce)
                .setAutoCancel(true);
        if (remoteViews != null) {
            // The platform builder uses setCustomContentView where the compat builder uses
            // setContent.
            builder.setCustomContentView(remoteViews);
        }
        if (intent != null) {
            builder.setContentIntent(intent);
        }
        if (ticker != null && ticker.length() > 0) {
            builder.setTicker(ticker);
        }
        if (when != 0) {
            builder.setWhen(when);
        }
        if (sound != null) {
            builder.setSound(sound);
        }
        if (defaults != 0) {
            builder.setDefaults(defaults);
        }
        // The vibration pattern is set on both builders. From 8.0 on, the channel's vibration
        // settings decide.
        if (pattern != null) {
            builder.setVibrate(pattern);
        }
        return builder;
    }

    /**
     * 设置为常驻通知，用户无法滑动移除
     *
     * @param ongoing
     * @return
     */
    public NotificationUtils setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    /**
     * 显示自个设定的view
     *
     * @param remoteViews
     * @return
     */
    public NotificationUtils setContent(RemoteViews remoteViews) {
        this.remoteViews = remoteViews;
        return this;
    }

    /**
     * 设置点击后跳转的页面
     *
     * @param intent
     * @return
     */
    public NotificationUtils setContentIntent(PendingIntent intent) {
        this.intent = intent;
        return this;
    }

    /**
     * 提示内容，如果不添加就不显示
     *
     * @param ticker
     * @return
     */
    public NotificationUtils setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    public NotificationUtils setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public NotificationUtils setOnlyAlertOnce(boolean onlyAlertOnce) {
        this.onlyAlertOnce = onlyAlertOnce;
        return this;
    }

    /**
     * Time in milliseconds since the epoch; 0 leaves the builder's default.
     */
    public NotificationUtils setWhen(long when) {
        this.when = when;
        return this;
    }

    public NotificationUtils setSound(Uri sound) {
        this.sound = sound;
        return this;
    }

    public NotificationUtils setDefaults(int defaults) {
        this.defaults = defaults;
        return this;
    }

    public NotificationUtils setVibrate(long[] pattern) {
        this.pattern = pattern;
        return this;
    }

    /**
     * Replaces any earlier flags instead of adding to them; calling with no arguments gives an
     * empty array, which adds nothing.
     */
    public NotificationUtils setFlags(int... flags) {
        this.flags = flags;
        return this;
    }
}
