/*
 * Checks how the app handles push messages: each one plays a sound, may post a sticky
 * ToRefreshWrap event with a flag, and may post a notification. Messages arrive in one of three
 * ways: from the test server through the MQTT broker, from publish() sent straight to the broker,
 * or as a Message handed to App.getHandler() by send(). The media player create listener records
 * every player the app makes in mPlayers. lastSound() reads the newest of these, and
 * nextNotification() uses mSeen so that each notification is returned once. newStart() runs before
 * each test and clears the MQTT connection and sticky events left over from the last test.
 */
package com.alvolix.distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.alvolix.distributor.activity.HomeMainActivity;
import com.alvolix.distributor.activity.SettingActivity;
import com.alvolix.distributor.entity.eventbus.CommonEvent;
import com.alvolix.distributor.entity.eventbus.ToRefreshWrap;
import com.alvolix.distributor.push.oppopush.OppoAppPushMessageService;
import com.alvolix.distributor.service.NotificationClickReceiver;
import com.alvolix.distributor.util.SPUtils;
import com.blankj.utilcode.util.RomUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import top.fighter_lee.mqttlibs.connect.MqttManager;

/** Push messages over MQTT and from the phone makers' push services. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends TestEnv {

    /**
     * One shadow per MediaPlayer the app creates, in creation order. Each test gets a new
     * instance, so an empty list means nothing played in that test.
     */
    private final List<ShadowMediaPlayer> mPlayers = Collections.synchronizedList(new ArrayList<>());

    /** Sounds are heard; a new app start has no MQTT connection and no events from before. */
    @Before
    public void newStart() {
        // Every media source reports a duration of 1000 ms and no preparation delay, so the app's
        // players can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mPlayers.add(shadow));
        // Without this, workingCourier's wait for isConneect() could pass at once on a connection
        // left open by an earlier test.
        MqttManager.getInstance().disConnect();
        // Sticky events outlive a test in the default EventBus. Left in place, an earlier test's
        // ToRefreshWrap or CommonEvent would satisfy this test's getStickyEvent checks.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void settle() {
        // Lets queued main-looper work finish, then nulls RomUtils' static bean field so the next
        // ROM check is judged afresh. The vivo test needs the same reset after it changes the
        // brand.
        TestEnv.idle(100);
        ReflectionHelpers.setStaticField(RomUtils.class, "bean", null);
    }

    /** A verified courier, logged in, who has started work: the app has connected to the broker. */
    private static HomeMainActivity workingCourier(String phone) {
        // Registers, verifies and logs in at work with the same password, then waits for the MQTT
        // connection. It runs the looper 500 ms more before anything is published.
        TestEnv.register(phone, "abc123");
        TestEnv.verify(phone);
        HomeMainActivity home = TestEnv.loginAtWork(phone, "abc123");
        TestEnv.idleUntil(() -> MqttManager.getInstance().isConneect());
        TestEnv.idle(500);
        return home;
    }

    @Test
    public void theServersOrderEventsReachTheWorkingCourier() {
        String phone = TestEnv.newPhone();
        HomeMainActivity home = workingCourier(phone);

        // a new order for everyone at work: its sound, the new list shows it, a notification opens home
        String id = createOrder("推送一号");
        Notification created = nextNotification();
        assertEquals("来通知消息啦", created.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您有新的订单: 川味小炒 → 图书馆", created.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(created.sound);
        assertNotNull(created.vibrate);
        // Robolectric keeps the Intent wrapped in the PendingIntent, so the test can read which
        // activity a tap on the notification would open.
        Intent opens = Shadows.shadowOf(created.contentIntent).getSavedIntent();
        assertEquals(HomeMainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("voice_203", lastSound());
        // The row text joins the user name given to createOrder with the fixed phone 13700000011
        // from its request body.
        TestEnv.idleUntil(() -> TestEnv.find(home.getWindow().getDecorView(), "推送一号  (13700000011)") != null);

        // the platform gives it to this courier, then revokes it
        TestEnv.call("POST", "admin/order/reassign/" + id + "?phone=" + phone, "");
        assertEquals("接到示例平台指派订单，请及时派送哟。", nextNotification().extras.getString(Notification.EXTRA_TEXT));
        assertEquals("voice_209", lastSound());
        assertEquals(3, EventBus.getDefault().getStickyEvent(ToRefreshWrap.class).getFlag());
        TestEnv.call("POST", "admin/order/revoke/" + id, "");
        assertEquals("有订单已被撤销，请注意行程变化哟。", nextNotification().extras.getString(Notification.EXTRA_TEXT));
        assertEquals("voice_207", lastSound());
        assertEquals(3, EventBus.getDefault().getStickyEvent(ToRefreshWrap.class).getFlag());
    }

    @Test
    public void eachTypeHasItsSoundRefreshAndText() {
        loggedIn();
        // Every case sends the same remark, so only the mqtt203 row shows it as its text. The
        // other types show fixed texts. mqtt207 with state 40 posts no refresh, which the table
        // writes as "".
        String[][] cases = {
                // type, orderState, sound, refresh code ("" none), notification text
                {"mqtt203", "40", "voice_203", "1", "您有新的订单"},
                {"mqtt205", "60", "voice_205", "3", "有订单被改派，请注意查看哟。"},
                {"mqtt205", "70", "voice_205", "4", "有订单被改派，请注意查看哟。"},
                {"mqtt206", "60", "voice_206", "3", "接到新的改派单，请及时派送哟。"},
                {"mqtt206", "70", "voice_206", "4", "接到新的改派单，请及时派送哟。"},
                {"mqtt207", "75", "voice_207", "3", "有订单已被撤销，请注意行程变化哟。"},
                {"mqtt207", "80", "voice_207", "4", "有订单已被撤销，请注意行程变化哟。"},
                {"mqtt207", "40", "voice_207", "", "有订单已被撤销，请注意行程变化哟。"},
                {"mqtt209", "60", "voice_209", "3", "接到示例平台指派订单，请及时派送哟。"},
        };
        for (String[] c : cases) {
            // Removed first so that a case with no refresh reads null here, not the event from the
            // case before.
            EventBus.getDefault().removeStickyEvent(ToRefreshWrap.class);
            // The count before the send, so the check after it proves exactly one new player per
            // message.
            int sounds = mPlayers.size();
            send(1000, "{\"type\":\"" + c[0] + "\",\"orderState\":\"" + c[1] + "\",\"remark\":\"您有新的订单\"}");
            String what = c[0] + "/" + c[1];
            assertEquals(what, sounds + 1, mPlayers.size());
            assertEquals(what, c[2], lastSound());
            ToRefreshWrap refresh = EventBus.getDefault().getStickyEvent(ToRefreshWrap.class);
            // A missing event becomes "", so the table's "" column compares directly with
            // String.valueOf(flag).
            assertEquals(what, c[3], refresh == null ? "" : String.valueOf(refresh.getFlag()));
            assertEquals(what, c[4], nextNotification().extras.getString(Notification.EXTRA_TEXT));
        }
    }

    @Test
    public void emptyAndMalformedMessagesAreDropped() {
        loggedIn();
        int before = notifications().size();
        // An empty string and truncated JSON on codes 1000 and 20002, and a non-JSON MiPushMessage
        // on code 10001. None of them may play, refresh or notify.
        send(1000, "");
        send(1000, "{\"type\":\"mqtt203\",");
        send(20002, "{\"type\":\"mqtt203\",");
        MiPushMessage passThrough = new MiPushMessage();
        passThrough.setContent("not json");
        send(10001, passThrough);
        assertTrue(mPlayers.isEmpty());
        assertNull(EventBus.getDefault().getStickyEvent(ToRefreshWrap.class));
        assertEquals(before, notifications().size());
    }

    @Test
    public void onVivoAndOppoPhonesAPushRefreshesWithoutNotification() {
        // Brand and manufacturer are both set to vivo, and RomUtils' cached bean is cleared so
        // isVivo() reads the new values. The assert guards against the brand change not taking
        // effect.
        ShadowBuild.setBrand("vivo");
        ShadowBuild.setManufacturer("vivo");
        ReflectionHelpers.setStaticField(RomUtils.class, "bean", null);
        assertTrue(RomUtils.isVivo());
        String phone = TestEnv.newPhone();
        workingCourier(phone);
        int before = notifications().size();
        // The topic is the courier's phone number. Expected result: sound 209 and refresh 3, but
        // no new notification on vivo.
        publish(phone, "{\"type\":\"mqtt209\",\"orderState\":\"60\",\"remark\":\"接到平台指派订单\"}");
        // The first player shows the message was handled. The extra 300 ms lets the work queued
        // after it run before the checks.
        TestEnv.idleUntil(() -> !mPlayers.isEmpty());
        TestEnv.idle(300);
        assertEquals("voice_209", lastSound());
        assertEquals(3, EventBus.getDefault().getStickyEvent(ToRefreshWrap.class).getFlag());
        assertEquals(before, notifications().size());
    }

    @Test
    public void vendorPushServicesHandTheirMessagesToTheApp() {
        loggedIn();
        Context app = RuntimeEnvironment.getApplication();
        int before = notifications().size();

        // OPPO: a message for the app goes through the dispatcher; sound and refresh, no notification
        app.startService(new Intent(app, OppoAppPushMessageService.class)
                .putExtra("content", "{\"type\":\"mqtt206\",\"orderState\":\"70\",\"remark\":\"接到新的改派单\"}"));
        TestEnv.idle(500);
        assertEquals("voice_206", lastSound());
        assertEquals(4, EventBus.getDefault().getStickyEvent(ToRefreshWrap.class).getFlag());
        assertEquals(before, notifications().size());

        // vivo: the registration id is kept and the company push registration is asked for
        app.sendBroadcast(new Intent("com.vivo.pushclient.action.RECEIVE").putExtra("regId", "vivo-reg-1"));
        TestEnv.idle(300);
        assertEquals("vivo-reg-1", SPUtils.getInstance().getString("vivoRegId", ""));
        assertEquals("registCompanyPush_vivo", EventBus.getDefault().getStickyEvent(CommonEvent.class).getFlag());

        // the Xiaomi and Huawei callbacks the handler takes: a registered command, a token, a pass-through message
        MiPushCommandMessage register = new MiPushCommandMessage();
        register.setCommand("register");
        register.setResultCode(0L);
        // Cleared so the check that follows sees the Xiaomi event, not the vivo one just posted.
        EventBus.getDefault().removeStickyEvent(CommonEvent.class);
        // A register command with result code 0 sets xiaomiPushRegisteredSuccess and posts the
        // Xiaomi registration event.
        send(10004, register);
        assertTrue(SPUtils.getInstance().getBoolean("xiaomiPushRegisteredSuccess", false));
        assertEquals("registCompanyPush_xiaomi", EventBus.getDefault().getStickyEvent(CommonEvent.class).getFlag());
        // A plain string on code 20001 is taken as the Huawei token.
        send(20001, "huawei-token");
        assertEquals("registCompanyPush_huawei", EventBus.getDefault().getStickyEvent(CommonEvent.class).getFlag());
        MiPushMessage passThrough = new MiPushMessage();
        passThrough.setContent("{\"type\":\"mqtt203\",\"orderState\":\"40\",\"remark\":\"新订单\"}");
        // A pass-through message with valid JSON plays its sound but adds no notification.
        send(10001, passThrough);
        assertEquals("voice_203", lastSound());
        assertEquals(before, notifications().size());
    }

    @Test
    public void logoutStopsThePush() {
        String phone = TestEnv.newPhone();
        workingCourier(phone);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logging out from settings must drop the broker connection. An order created after that,
        // followed by 1500 ms of looper time, must bring no notification and no sound.
        settings.findViewById(R.id.sbt_loginout).performClick();
        TestEnv.idleUntil(() -> !MqttManager.getInstance().isConneect());
        int before = notifications().size();
        createOrder("推送二号");
        TestEnv.idle(1500);
        assertEquals(before, notifications().size());
        assertTrue(mPlayers.isEmpty());
    }

    @Test
    public void theNotificationClickReceiverOpensHome() {
        Context app = RuntimeEnvironment.getApplication();
        // An explicit broadcast to the receiver. Its started intent carries what=2 and
        // FLAG_ACTIVITY_NEW_TASK, which Android needs to start an activity from a non-activity
        // context.
        app.sendBroadcast(new Intent(app, NotificationClickReceiver.class));
        TestEnv.idle(300);
        Intent home = TestEnv.nextStarted();
        assertEquals(HomeMainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(2, home.getIntExtra("what", 0));
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    // ---------------------------------------------------------------- helpers

    /** The platform creates an order (the user's name tells it apart); returns its service id. */
    private static String createOrder(String user) {
        // Fixed store, building, phone and goods. Only the user name differs, so each test can
        // find its own order in a list.
        String order = TestEnv.call("POST", "admin/order/create", "{\"store\":101,\"building\":13,\"room\":\"二楼\",\"user\":\"" + user
                + "\",\"phone\":\"13700000011\",\"expectIn\":40,\"goods\":[[\"回锅肉饭\",1,1500]],\"freight\":300,\"runnerAmount\":300}");
        // Keeps the digits after "serviceOrderId":. For example, {"data":{"serviceOrderId":57}}
        // gives "57". A response without that key comes back whole.
        return order.replaceAll(".*\"serviceOrderId\":(\\d+).*", "$1");
    }

    /** Hands a message to the app's push handler as its senders do, and lets it run. */
    private static void send(int what, Object obj) {
        // Queues the message on the app's handler with the given what code and payload. The 300 ms
        // idle then lets the main looper run it.
        Message.obtain(App.getHandler(), what, obj).sendToTarget();
        TestEnv.idle(300);
    }

    private static void publish(String topic, String text) {
        try {
            // The broker URL comes from the distributor.mqtt.broker system property.
            // MemoryPersistence keeps the client's in-flight state out of files.
            MqttClient client = new MqttClient(System.getProperty("distributor.mqtt.broker"), "push-test", new MemoryPersistence());
            client.connect();
            // QoS 1 and not retained, so only subscribers connected now receive it.
            client.publish(topic, text.getBytes(StandardCharsets.UTF_8), 1, false);
            client.disconnect();
            client.close();
        } catch (MqttException e) {
            // Turns the checked MqttException into an unchecked one so callers need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Every notification the shadow manager has been given and still holds.
        return Shadows.shadowOf(manager).getAllNotifications();
    }

    /**
     * Keyed by identity, so each posted Notification object counts once, however its fields
     * compare.
     */
    private final Set<Notification> mSeen = Collections.newSetFromMap(new IdentityHashMap<>());

    /** Waits for the next notification the app posts (not the service's own) and returns it. */
    private Notification nextNotification() {
        // A one-slot array, because the lambda cannot assign a local variable.
        Notification[] next = new Notification[1];
        TestEnv.idleUntil(() -> {
            for (Notification n : notifications()) {
                // Notifications without a title are skipped. mSeen.add is true only the first time
                // an object is met, so an earlier notification is never returned twice.
                if (n.extras.getString(Notification.EXTRA_TITLE) != null && mSeen.add(n)) {
                    next[0] = n;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    private String lastSound() {
        TestEnv.idleUntil(() -> !mPlayers.isEmpty());
        // Turns the newest player's source resource id into its entry name. For example,
        // R.raw.voice_203 gives "voice_203", which the tests compare against.
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(mPlayers.get(mPlayers.size() - 1).getSourceResId());
    }
}
