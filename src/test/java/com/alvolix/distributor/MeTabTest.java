/*
 * Drives the Me tab and the screens it opens through the app's real UI in Robolectric, against the
 * test server that TestEnv reaches. Each test logs in a fresh courier with the helpers at the
 * bottom, taps views, waits with TestEnv.idle or idleUntil for network and UI work to settle, and
 * then checks both what is on screen and what the server stores. Dialog buttons are found by their
 * visible text in the latest dialog, and screens opened by a tap are read back with
 * TestEnv.nextScreen and started with TestEnv.launch. Sticky EventBus events are cleared after
 * every test, so a test never sees state left by the one before.
 */
package com.alvolix.distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;


import com.alvolix.distributor.activity.HeadImagePreviewActivity;
import com.alvolix.distributor.activity.HistoryBillListNewActivity;
import com.alvolix.distributor.activity.HomeMainActivity;
import com.alvolix.distributor.activity.ImageSelectorActivity;
import com.alvolix.distributor.activity.LoginActivity;
import com.alvolix.distributor.activity.ModifyPassWordActivity;
import com.alvolix.distributor.activity.MyWalletNewActivity;
import com.alvolix.distributor.activity.PersonalInfoActivity;
import com.alvolix.distributor.activity.RealNameSystemAuthenticateActivity;
import com.alvolix.distributor.activity.RealNameSystemAuthenticateStatusActivity;
import com.alvolix.distributor.activity.SettingActivity;
import com.alvolix.distributor.activity.SmsTemplateSettingActivity;
import com.alvolix.distributor.activity.UploadIdentityCardActivity;
import com.alvolix.distributor.activity.WithdrawMoneyHistoryRecordListActivity;
import com.alvolix.distributor.fragment.MyFragment;
import com.alvolix.distributor.network.ConstantValues;
import com.alvolix.distributor.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;


/** The Me tab and the screens it opens: stats, grab mode, the agent's number, profile, password, real name. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends TestEnv {

    @After
    public void forgetStickyEvents() {
        // EventBus keeps sticky events in its default instance across tests, and a later
        // subscriber would still receive them, so they are dropped after each test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void meTabShowsTodaysAndTotalDeliveriesInYuan() {
        HomeMainActivity home = loggedIn(true);
        // The order amount is given in units of one hundredth: 350 is expected to show as "3.50元"
        // in both the income row and the wallet row.
        TestEnv.grabNewOrder(350, true);
        MyFragment me = myTab(home);
        ((SmartRefreshLayout) me.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        TestEnv.idle(1500);
        // Gathers every text inside the income row, so the amount, today's count and the total
        // count can each be checked without knowing which child view holds which text.
        List<String> income = texts(me.getView().findViewById(R.id.stv_income));
        assertTrue(income.toString(), income.contains("3.50元") && income.contains("今日完成 1 单") && income.contains("累计完成 1 单"));
        assertTrue(texts(me.getView().findViewById(R.id.stv_wallet)).contains("3.50元"));
        assertTrue(((TextView) me.getView().findViewById(R.id.tv_username)).getText().toString().startsWith("快送"));
        // The courier was verified in loggedIn(true), and the status label is expected to be
        // hidden in that case.
        assertEquals(View.INVISIBLE, me.getView().findViewById(R.id.tv_usersate).getVisibility());
    }

    @Test
    public void eachRowOpensItsScreen() {
        MyFragment me = myTab(loggedIn(false));
        // rows and screens are parallel arrays: the tap on rows[i] must open screens[i], so the
        // two must keep the same length and order.
        int[] rows = {R.id.ly_myinfo, R.id.stv_wallet, R.id.stv_historyBillList, R.id.stv_withdrawMoneyHistoryRecordList,
                R.id.stv_smsTemplateSetting, R.id.stv_setting};
        Class<?>[] screens = {PersonalInfoActivity.class, MyWalletNewActivity.class, HistoryBillListNewActivity.class,
                WithdrawMoneyHistoryRecordListActivity.class, SmsTemplateSettingActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Waits before each tap so the taps are spaced apart, and so the screen opened by the
            // previous tap is no longer pending.
            TestEnv.idle(600);
            me.getView().findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), TestEnv.nextScreen().getComponent().getClassName());
        }
    }

    @Test
    public void grabModeGoesToTheServerAndTheNewListBecomesScanToGrab() {
        String phone = TestEnv.registeredCourier();
        MyFragment me = myTab(TestEnv.login(phone, "abc123"));
        // Opening the grab mode row shows a choice dialog, then a confirmation dialog, so the two
        // clicks below must come in this order.
        me.getView().findViewById(R.id.stv_grabOrdersType).performClick();
        clickInDialog("扫码抢单");
        clickInDialog("确认");
        TestEnv.idle(1000);
        // The row now shows the chosen mode, which is only checked after the server call has had
        // time to finish.
        assertTrue(texts(me.getView().findViewById(R.id.stv_grabOrdersType)).contains("扫码抢单"));

        // the next log-in reads the mode back from the server: the new-order list offers scanning
        HomeMainActivity home = TestEnv.login(phone, "abc123");
        // The new-order list shows the scan entry only because the mode came back from the server
        // with the second login.
        TestEnv.idle(1000);
        assertNotNull(home.findViewById(R.id.ly_sacn_code_to_grad_order));
    }

    @Test
    public void callingTheAgentDialsTheAgentsNumber() {
        // The dial tap needs CALL_PHONE granted first, or the call intent is not expected to be
        // started.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MyFragment me = myTab(loggedIn(false));
        me.getView().findViewById(R.id.stv_customerphone).performClick();
        TestEnv.idle(300);
        // The confirmation dialog must show the agent's number before anything is dialled.
        assertNotNull(TestEnv.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "4008001234"));
        clickInDialog("拨打");
        Intent call = TestEnv.nextScreen();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled URI is "tel:" followed by the same number the dialog showed.
        assertEquals("tel:4008001234", call.getDataString());
    }

    @Test
    public void genderAndAvatarAreSavedAndShownOnTheNextFetch() throws IOException {
        // Picking a photo needs storage and camera permissions granted up front.
        grantPhotoPermissions();
        PersonalInfoActivity info = personalInfo(loggedIn(false));
        info.findViewById(R.id.stv_gender).performClick();
        clickInDialog("女");
        clickInDialog("确认");
        // The gender row changes only after the server accepts the new value, so the test polls
        // for the new text.
        TestEnv.idleUntil(() -> texts(info.findViewById(R.id.stv_gender)).contains("女"));

        TestEnv.idle(600);
        info.findViewById(R.id.stv_headPhoto).performClick();
        pickImage(info, 10001);
        // The avatar path stays empty on the server until the upload finishes, so the test polls
        // the profile endpoint until it is set.
        TestEnv.idleUntil(() -> !headUrl().isEmpty());

        // the preview shows the stored avatar
        TestEnv.idle(600);
        ((com.allen.library.SuperTextView) info.findViewById(R.id.stv_headPhoto)).getLeftIconIV().performClick();
        // Tapping the avatar icon on the left of the row opens the preview, which is checked here.
        Intent preview = TestEnv.nextScreen();
        assertEquals(HeadImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        String url = preview.getStringExtra("imageUrl");
        // The preview gets the full URL that ConstantValues builds from the stored path, so a
        // preview showing an old or local image would fail here.
        assertEquals(ConstantValues.getUserImageUrl(headUrl()), url);
        // Opening the URL from the test checks that the server really serves the uploaded file,
        // with a non-zero length.
        assertTrue(new java.net.URL(url).openConnection().getContentLength() > 0);
        // Starts the preview screen with that intent, which only checks that the screen can be
        // created with it.
        TestEnv.launch(preview);
    }

    @Test
    public void passwordChangesOnlyWithTheRightCodeAndThenLogsOut() {
        String phone = TestEnv.registeredCourier();
        PersonalInfoActivity info = personalInfo(TestEnv.login(phone, "abc123"));
        info.findViewById(R.id.stv_modifyPassword).performClick();
        ModifyPassWordActivity modify = TestEnv.launch(TestEnv.nextScreen());
        // Tapping the countdown view asks the server to send an SMS code to the courier's phone.
        modify.findViewById(R.id.cv_phoneCerifyCountdown).performClick();
        TestEnv.idle(1000);
        ((TextView) modify.findViewById(R.id.et_newPassword)).setText("xyz789");
        // Reads the code the server sent, so the test can type a wrong code first and the right
        // one after.
        String code = TestEnv.server.lastSmsCode(phone);
        ((TextView) modify.findViewById(R.id.et_phoneVerifyCode)).setText(code.equals("000000") ? "111111" : "000000");
        modify.findViewById(R.id.btn_commit).performClick();
        TestEnv.idleUntil(() -> TestEnv.find(modify.getWindow().getDecorView(), "验证码错误") != null);
        // A wrong code must leave the screen open, with the password unchanged.
        assertFalse(modify.isFinishing());

        ((TextView) modify.findViewById(R.id.et_phoneVerifyCode)).setText(code);
        modify.findViewById(R.id.btn_commit).performClick();
        // A one-element array lets the polling lambda store the intent it finds, because a lambda
        // can only capture effectively final locals.
        Intent[] next = new Intent[1];
        TestEnv.idleUntil(() -> (next[0] = TestEnv.nextScreen()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // Logging in with the new password proves the server stored it.
        assertNotNull(TestEnv.login(phone, "xyz789"));
    }

    @Test
    public void realNameNeedsAnIdOf15Or18CharsAndThreePhotosThenShowsInReview() {
        // Each of the three ID photos is picked through the image selector, which needs these
        // permissions.
        grantPhotoPermissions();
        PersonalInfoActivity info = personalInfo(loggedIn(false));
        info.findViewById(R.id.stv_authenticateStatus).performClick();
        RealNameSystemAuthenticateActivity form = TestEnv.launch(TestEnv.nextScreen());
        ((TextView) form.findViewById(R.id.et_name)).setText("张三");
        ((TextView) form.findViewById(R.id.et_idnumber)).setText("11010519491231002");
        assertFalse(form.findViewById(R.id.sbt_next).isEnabled());
        ((TextView) form.findViewById(R.id.et_idnumber)).setText("11010519491231002X");
        assertTrue(form.findViewById(R.id.sbt_next).isEnabled());
        ((TextView) form.findViewById(R.id.et_name)).setText("张");
        assertFalse(form.findViewById(R.id.sbt_next).isEnabled());
        ((TextView) form.findViewById(R.id.et_name)).setText("张三");
        // Spaces this tap from the earlier ones before going on to the upload screen.
        TestEnv.idle(600);
        form.findViewById(R.id.sbt_next).performClick();
        UploadIdentityCardActivity upload = TestEnv.launch(TestEnv.nextScreen());

        // Submitting with no photos must be refused with a message on the screen itself.
        upload.findViewById(R.id.sbt_submit).performClick();
        assertNotNull(TestEnv.find(upload.getWindow().getDecorView(), "还有认证图片没有上传!"));
        TestEnv.idle(300);
        // The three image views are tapped in this order, and each opens the selector, whose first
        // image is handed back to the upload screen.
        int[] photos = {R.id.iv_approveFront, R.id.iv_approveBack, R.id.iv_approvePeople};
        for (int i = 0; i < photos.length; i++) {
            upload.findViewById(photos[i]).performClick();
            pickImage(upload, 10001 + i);
            // Gives each upload time to finish before the next photo is picked.
            TestEnv.idle(1000);
        }
        upload.findViewById(R.id.sbt_submit).performClick();
        TestEnv.idleUntil(upload::isFinishing);
        // A successful upload closes the form as well as the upload screen, so back navigation
        // does not return to the form.
        assertTrue(form.isFinishing());
        // The profile row picks up the in-review state from the server, so the test polls until it
        // appears.
        TestEnv.idleUntil(() -> texts(info.findViewById(R.id.stv_authenticateStatus)).contains("认证中"));

        TestEnv.idle(600);
        info.findViewById(R.id.stv_authenticateStatus).performClick();
        RealNameSystemAuthenticateStatusActivity status = TestEnv.launch(TestEnv.nextScreen());
        // The status screen opened from that row shows the same in-review text.
        assertEquals("认证中", ((TextView) status.findViewById(R.id.tv_status)).getText().toString());
    }

    // ---------------- helpers ----------------

    /** A new courier, logged in on the home screen; verified by the platform when asked. */
    private static HomeMainActivity loggedIn(boolean verified) {
        // Each call registers a new phone number, so tests do not share a courier. The password
        // "abc123" is used for every login.
        String phone = TestEnv.registeredCourier();
        if (verified) {
            // Only a verified courier gets the platform's verification before logging in; an
            // unverified one is left as registered.
            TestEnv.verify(phone);
        }
        return TestEnv.login(phone, "abc123");
    }

    private static PersonalInfoActivity personalInfo(HomeMainActivity home) {
        // Tapping the profile row on the Me tab is the only way the test reaches the personal-info
        // screen.
        myTab(home).getView().findViewById(R.id.ly_myinfo).performClick();
        PersonalInfoActivity info = TestEnv.launch(TestEnv.nextScreen());
        // Waits until the account row shows the phone stored as "loginPhone", which means the
        // profile has loaded from the server.
        TestEnv.idleUntil(() -> texts(info.findViewById(R.id.stv_loginAccountNumber)).contains(SPUtils.getInstance().getString("loginPhone", "")));
        // Keeps the caller's first tap away from the previous one.
        TestEnv.idle(600);
        return info;
    }

    private static void grantPhotoPermissions() {
        // Robolectric's shadow application grants these permissions without showing any prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** The picker the screen opened: the first image is tapped and handed back to the screen. */
    private static void pickImage(Activity host, int requestCode) {
        // The tap that came before must have started the image selector; that intent is both
        // checked and used to start it.
        Intent request = TestEnv.nextScreen();
        assertEquals(ImageSelectorActivity.class.getName(), request.getComponent().getClassName());
        ImageSelectorActivity selector = TestEnv.launch(request);
        TestEnv.idle(300);
        // The grid is the first child of image_grid, so this cast depends on that layout.
        GridView grid = (GridView) ((ViewGroup) selector.findViewById(R.id.image_grid)).getChildAt(0);
        // Taps position 0, the first image; with a null view and id 0 only the item listener's
        // position matters.
        grid.performItemClick(null, 0, 0);
        // Choosing an image must finish the selector, so its result is ready to hand back.
        assertTrue(selector.isFinishing());
        // Delivers the selector's result code and data to the host as the answer to the same
        // intent the host started, so the host handles it as it would after a real pick.
        Shadows.shadowOf(host).receiveResult(request, Shadows.shadowOf(selector).getResultCode(),
                Shadows.shadowOf(selector).getResultIntent());
    }

    /** The logged-in courier's avatar path on the server. */
    private static String headUrl() {
        // Calls the profile endpoint with the saved login token, so it always reads the courier
        // who is logged in right now.
        String info = TestEnv.call("GET", "runer/my/info", null, SPUtils.getInstance().getString("token", ""));
        // Walks data.HuawuUser.userHeadUrl in the JSON reply. A missing key here would throw
        // instead of returning an empty path.
        return com.google.gson.JsonParser.parseString(info).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonObject("HuawuUser").get("userHeadUrl").getAsString();
    }

    private static void clickInDialog(String text) {
        // Gives the dialog time to appear before it is searched.
        TestEnv.idle(300);
        // Only the latest dialog is searched, so a button with the same text in an older dialog is
        // never clicked.
        View view = TestEnv.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        // The button text becomes the failure message, which shows which button was missing.
        assertNotNull(text, view);
        // Clicks whatever TestEnv.clickable gives for the found view, not necessarily the view
        // that holds the text.
        TestEnv.clickable(view).performClick();
        // Lets the click's work, such as closing the dialog or opening the next one, run before
        // the caller goes on.
        TestEnv.idle(300);
    }

    /** The texts of every TextView in the view. */
    static List<String> texts(View view) {
        // Collects texts depth-first, a parent before its children and children in layout order. A
        // view that is neither a TextView nor a group gives an empty list.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // For a row built from a layout with a title TextView and a value TextView, the result is
        // the list [title, value].
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
