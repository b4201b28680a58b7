/*
 * Checks the settings screens against the test server: the sound and vibration switches, the
 * privacy page, the update check, the scan engine choice, feedback and the SMS template. tap()
 * clicks a view and idles 300 ms. started() consumes queued started intents until it finds the one
 * it wants. bar() reads the message bar as the last child of an activity's content view. push()
 * sends a message to App.getHandler() and expects exactly one new notification. The media player
 * create listener records played sounds in mPlayers, as in the push tests.
 */
package com.alvolix.distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.alvolix.distributor.activity.CaptureActivity;
import com.alvolix.distributor.activity.ChoiceScanCodeEngineActivity;
import com.alvolix.distributor.activity.FeedbackActivity;
import com.alvolix.distributor.activity.HomeMainActivity;
import com.alvolix.distributor.activity.LauWebViewActivity;
import com.alvolix.distributor.activity.ScanCodeActivity;
import com.alvolix.distributor.activity.SettingActivity;
import com.alvolix.distributor.activity.SmsTemplateSettingActivity;
import com.alvolix.distributor.entity.eventbus.ToRefreshWrap;
import com.alvolix.distributor.network.ConstantValues;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** The settings screen and what each setting governs, the SMS template, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends TestEnv {

    /**
     * One shadow per MediaPlayer the app creates. Each test gets a new list.
     */
    private final List<ShadowMediaPlayer> mPlayers = new ArrayList<>();

    @Before
    public void hearSounds() {
        // Each source reports 1000 ms and no preparation delay, so the app's players can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mPlayers.add(shadow));
        // Cleared so a stale refresh event from an earlier test cannot pass the flag checks.
        EventBus.getDefault().removeStickyEvent(ToRefreshWrap.class);
    }

    /** Runs what the last click left queued (the click debouncer enables clicks again from there). */
    @After
    public void settle() {
        TestEnv.idle(100);
    }

    @Test
    public void switchesAreStoredAndSilenceAPush() {
        loggedIn();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The version row, from the app's version name.
        assertEquals("当前版本:1.0.0", ((TextView) settings.findViewById(R.id.tv_versionname)).getText().toString());
        SuperTextView voice = settings.findViewById(R.id.stv_voiceremind);
        SuperTextView vibrate = settings.findViewById(R.id.stv_shakeremind);
        // Both switches start on. Tapping each stores 0 in the user config read through NavUtils.
        assertTrue(voice.getSwitchIsChecked() && vibrate.getSwitchIsChecked());
        tap(voice);
        tap(vibrate);
        assertEquals(0, NavUtils.getUserConfigModleFromDb().getUserMusicToggle());
        assertEquals(0, NavUtils.getUserConfigModleFromDb().getUserVibrateToggle());
        // A fresh settings screen reads the stored value, so the switch shows off.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((SuperTextView) again.findViewById(R.id.stv_voiceremind)).getSwitchIsChecked());

        // both off: the notification comes without sound or vibration and nothing plays, but the
        // lists still refresh and a reassigned order still gets its text
        Notification silent = push("{\"type\":\"mqtt203\",\"orderState\":\"40\",\"remark\":\"您有新的订单\"}");
        assertNull(silent.sound);
        assertNull(silent.vibrate);
        assertEquals(1, EventBus.getDefault().getStickyEvent(ToRefreshWrap.class).getFlag());
        Notification reassigned = push("{\"type\":\"mqtt205\",\"orderState\":\"60\",\"remark\":\"您有新的订单\"}");
        assertEquals("有订单被改派，请注意查看哟。", reassigned.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(mPlayers.isEmpty());

        // Turns only sound back on: the next notification has a sound but no vibration, and the
        // player plays R.raw.voice_203.
        tap(again.findViewById(R.id.stv_voiceremind));
        Notification loud = push("{\"type\":\"mqtt203\",\"orderState\":\"40\",\"remark\":\"您有新的订单\"}");
        assertNotNull(loud.sound);
        assertNull(loud.vibrate);
        assertEquals(R.raw.voice_203, mPlayers.get(0).getSourceResId());
        assertEquals(1, EventBus.getDefault().getStickyEvent(ToRefreshWrap.class).getFlag());
    }

    /** Hands a message to the app's push handler as the MQTT engine does; returns the newest notification. */
    private static Notification push(String json) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The size before sending, so the check below proves exactly one new notification.
        int before = Shadows.shadowOf(manager).size();
        // Code 1000 with a JSON payload, as the push tests send it.
        Message.obtain(App.getHandler(), 1000, json).sendToTarget();
        TestEnv.idle(500);
        List<Notification> all = Shadows.shadowOf(manager).getAllNotifications();
        assertEquals(before + 1, all.size());
        return all.get(all.size() - 1);
    }

    @Test
    public void privacyPageShowsTheServersStatement() {
        loggedIn();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.stv_secrecyStatement));
        LauWebViewActivity page = TestEnv.launch(started(LauWebViewActivity.class));
        // The web view's last loaded URL must be the privacy URL constant.
        String url = Shadows.shadowOf((WebView) page.findViewById(R.id.wv_browser_view)).getLastLoadedUrl();
        assertEquals(ConstantValues.secrecyStatementUrl, url);
        // Strips the server's base URL to get the path, then fetches it from the test server and
        // looks for the page title.
        assertTrue(TestEnv.call("GET", url.substring(TestEnv.server.baseUrl().length()), null).contains("<title>隐私声明</title>"));
    }

    @Test
    public void updateCheckOfflineSaysLatestBeforeAndAfterTheSdkStarts() {
        loggedIn();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SuperTextView check = settings.findViewById(R.id.stv_checkversion);
        // Offline, the row reads as up to date. Both taps show the same bar text, the second after
        // 7000 ms on the main looper.
        assertEquals("已是新版本", check.getRightTextView().getText().toString());
        tap(check);
        assertEquals("已经是最新版本啦！", bar(settings));
        TestEnv.idle(7000);
        tap(check);
        assertEquals("已经是最新版本啦！", bar(settings));
    }

    @Test
    public void scanEngineChoiceDecidesTheGrabTabsScanner() {
        String phone = TestEnv.registeredCourier();
        HomeMainActivity home = TestEnv.login(phone, "abc123");
        // Camera is granted, so the grab entry starts a scanner directly.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.stv_scanCodeProgram));
        ChoiceScanCodeEngineActivity choice = TestEnv.launch(started(ChoiceScanCodeEngineActivity.class));
        // The choice screen stays open and is tapped twice. Scan Kit stores "1" and makes the grab
        // entry start ScanCodeActivity, while ZXing makes it start CaptureActivity.
        tap(choice.findViewById(R.id.stv_scanKitEngine));
        assertEquals("1", SPUtils.getInstance().getString("choiceScanCodeEngine", "0"));
        tap(home.findViewById(R.id.ly_qrcode));
        assertNotNull(started(ScanCodeActivity.class));
        tap(choice.findViewById(R.id.stv_zxingEngine));
        tap(home.findViewById(R.id.ly_qrcode));
        assertNotNull(started(CaptureActivity.class));
    }

    @Test
    public void feedbackKeepsItsLengthAndReachesTheServer() {
        String phone = loggedIn();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText text = feedback.findViewById(R.id.et_feedback);
        text.setText("   ");
        // Blank text is refused with a bar message, and nothing is sent.
        tap(feedback.findViewById(R.id.sbt_submit));
        assertEquals("请输入意见反馈", bar(feedback));
        // 256 counts: a Latin letter 1, a Chinese character 2
        text.setText(repeat("a", 300));
        // 300 letters are cut to 256. 200 Chinese characters are cut to 128, since 128 × 2 = 256.
        assertEquals(256, text.length());
        text.setText(repeat("快", 200));
        assertEquals(128, text.length());
        text.setText("送餐时希望能显示楼层");
        tap(feedback.findViewById(R.id.sbt_submit));
        // Waits until the server holds this text as the phone's latest feedback. The bar then
        // shows, and after 1200 ms the screen is finishing.
        TestEnv.idleUntil(() -> "送餐时希望能显示楼层".equals(TestEnv.server.lastFeedback(phone)));
        TestEnv.idleUntil(() -> bar(feedback) != null);
        assertEquals("意见反馈成功!", bar(feedback));
        TestEnv.idle(1200);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void smsTemplateIsStoredAndFillsTheMessageToTheUser() {
        String phone = TestEnv.registeredCourier();
        SmsTemplateSettingActivity template = Robolectric.buildActivity(SmsTemplateSettingActivity.class).setup().get();
        EditText text = template.findViewById(R.id.et_template);
        // The field starts with the default_sms_template string resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.default_sms_template), text.getText().toString());
        // A single space counts as empty and is refused.
        text.setText(" ");
        tap(template.findViewById(R.id.sbt_submit));
        assertEquals("请输入模板内容！", bar(template));
        text.setText("您好，您的餐已到楼下，请下楼取餐。");
        tap(template.findViewById(R.id.sbt_submit));
        TestEnv.idle(1200);
        assertTrue(template.isFinishing());

        // an order on its way to the user: the platform gives it to the courier, who picks it up
        String order = TestEnv.call("POST", "admin/order/create", "{\"store\":101,\"building\":13,\"room\":\"二楼\",\"user\":\"陈同学\","
                + "\"phone\":\"13700000011\",\"expectIn\":40,\"goods\":[[\"回锅肉饭\",1,1500]],\"freight\":300,\"runnerAmount\":300}");
        // Takes the digits after "serviceOrderId":. For example, {"data":{"serviceOrderId":57}}
        // gives "57".
        String id = order.replaceAll(".*\"serviceOrderId\":(\\d+).*", "$1");
        // Reassigned to this courier. SEND_SMS is granted before login, so contacting the user
        // needs no permission request.
        TestEnv.call("POST", "admin/order/reassign/" + id + "?phone=" + phone, "");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        HomeMainActivity home = TestEnv.login(phone, "abc123");
        TestEnv.idleUntil(() -> TestEnv.find(home.getWindow().getDecorView(), "确认取餐") != null);
        // Picks the order up and confirms. It then shows under the 待送达 tab, which has the contact
        // button.
        click(home, "确认取餐");
        clickInDialog("确认");
        TestEnv.clickText("待送达");
        TestEnv.idleUntil(() -> TestEnv.find(home.getWindow().getDecorView(), "联系用户") != null);
        click(home, "联系用户");
        clickInDialog("发送短信");
        // The first started intent without a component is the SMS one. Its recipient is the
        // order's phone and its sms_body is the stored template.
        Intent sms = started(null);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13700000011", sms.getDataString());
        assertEquals("您好，您的餐已到楼下，请下楼取餐。", sms.getStringExtra("sms_body"));
    }

    private static void click(Activity activity, String text) {
        clickAndWait(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the text in the newest showing dialog that has it. */
    private static void clickInDialog(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Newest dialog first. Only a showing dialog whose views hold the text is clicked, and if
        // none matches, the test fails.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && TestEnv.find(dialogs.get(i).getWindow().getDecorView(), text) != null) {
                clickAndWait(dialogs.get(i).getWindow().getDecorView(), text);
                return;
            }
        }
        throw new AssertionError("no dialog with " + text);
    }

    private static void clickAndWait(View root, String text) {
        TestEnv.click(root, text);
        TestEnv.idle(300);
    }

    /** A click, then the main looper runs for a moment (clicks close together count as one). */
    private static void tap(View view) {
        view.performClick();
        TestEnv.idle(300);
    }

    /** The next started activity of this class (null: the next one without a component of this app). */
    private static Intent started(Class<?> cls) {
        for (Intent next = TestEnv.nextStarted(); next != null; next = TestEnv.nextStarted()) {
            // With null, the match is an intent with no component and an action that is not a
            // permission request. With a class, the match is by component class name. Intents
            // before the match are consumed and lost.
            if (cls == null ? next.getComponent() == null && next.getAction() != null && !next.getAction().contains("PERMISSIONS")
                    : next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                return next;
            }
        }
        throw new AssertionError("not started: " + cls);
    }

    /** The message bar the screen shows, or null. */
    private static String bar(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        // A content view with one child (just the layout) gives null. Otherwise the last child
        // must be a TextView.
        return content.getChildCount() > 1 && last instanceof TextView ? ((TextView) last).getText().toString() : null;
    }

    private static String repeat(String s, int times) {
        // A char array of the given length is all '\0', and each '\0' becomes s. For example,
        // repeat("a", 3) gives "aaa".
        return new String(new char[times]).replace("\0", s);
    }
}
