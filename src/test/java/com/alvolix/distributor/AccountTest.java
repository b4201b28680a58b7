/*
 * Drives the account screens end to end under Robolectric against TestEnv.server. A phone number
 * from TestEnv.newPhone is registered, logged in by password or SMS code, logged out or given a
 * new password. Each outcome is checked in the stored settings, the next started activity and the
 * server's replies. requestCode reads SMS codes back from the server, and request sends the
 * person-info call through CallServer to check how the stored token and the reply envelope decide
 * success.
 */
package com.alvolix.distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alvolix.distributor.activity.HomeMainActivity;
import com.alvolix.distributor.activity.LoginActivity;
import com.alvolix.distributor.activity.RegisteredActivity;
import com.alvolix.distributor.activity.RetrievePasswordActivity;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.CallServer;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.Result;
import com.alvolix.distributor.util.LoginUtil;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The account jobs: register, log in by password and by SMS code, log out, reset the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends TestEnv {

    private static final String PASSWORD = "abc123";

    @Test
    public void registerFromTheLoginScreenThenLogInWithThatPassword() {
        String phone = TestEnv.newPhone();
        // Stored before the login screen is built, so the value is already in place when it
        // starts.
        SPUtils.getInstance().put("isReadSecrecyStatement", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestEnv.click(login.getWindow().getDecorView(), "注册");
        // Gives the tap on the register text time to start the register screen, which is then
        // launched from the recorded intent.
        TestEnv.idle(200);
        RegisteredActivity register = TestEnv.launch(TestEnv.nextStarted());
        type(register, R.id.et_registerPhone, phone);
        // The code typed is whatever the server issued for this phone after the countdown view was
        // tapped.
        type(register, R.id.et_registerCode, requestCode(register, R.id.cv_registerCountdown, phone));
        type(register, R.id.et_registerPassword1, PASSWORD);
        type(register, R.id.et_registerPassword2, PASSWORD);
        type(register, R.id.et_captainPhoneNumber, "13900000001");
        TestEnv.tap(register, R.id.cb_checkbox);
        TestEnv.tap(register, R.id.btn_registerCommit);
        Intent[] next = new Intent[1];
        // A one-slot array lets the lambda keep the intent it found; a successful registration
        // ends by starting the login screen.
        TestEnv.idleUntil(() -> (next[0] = TestEnv.nextStarted()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());

        HomeMainActivity home = TestEnv.login(phone, PASSWORD);
        assertNotNull(home);
        assertFalse(SPUtils.getInstance().getString("token", "").isEmpty());
        assertEquals(phone, NavUtils.getLoginInfoModleFromDb().getUserPhone());
        // is_login holds the logged-in user's numeric id, so it must equal the id in the stored
        // login info.
        assertEquals(Integer.parseInt(NavUtils.getLoginInfoModleFromDb().getUserId()), SPUtils.getInstance().getInt("is_login", 0));
    }

    @Test
    public void logOutThenLogInBySmsCode() {
        String phone = TestEnv.newPhone();
        TestEnv.register(phone, PASSWORD);
        HomeMainActivity home = TestEnv.login(phone, PASSWORD);
        LoginUtil.getInstance().logout(home);
        TestEnv.idle(500);
        // Logging out removes the is_login key altogether, not just its value.
        assertFalse(SPUtils.getInstance().contains("is_login"));
        LoginActivity login = TestEnv.launch(TestEnv.nextStarted());

        ((ViewPager) login.findViewById(R.id.viewpaer)).setCurrentItem(1);
        TestEnv.idle(300);
        // Page 1 of the login pager, selected just above, holds the phone and SMS-code fields used
        // here.
        type(login, R.id.et_phoneNumber, phone);
        type(login, R.id.et_phoneVerifyCode, requestCode(login, R.id.cv_countdown, phone));
        TestEnv.tap(login, R.id.btn_commit);
        Intent[] next = new Intent[1];
        TestEnv.idleUntil(() -> (next[0] = TestEnv.nextStarted()) != null);
        assertEquals(HomeMainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(phone, NavUtils.getLoginInfoModleFromDb().getUserPhone());
    }

    @Test
    public void forgotPasswordThenLogInWithTheNewOne() {
        String phone = TestEnv.newPhone();
        TestEnv.register(phone, PASSWORD);
        RetrievePasswordActivity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        type(retrieve, R.id.et_phone, phone);
        type(retrieve, R.id.et_code, requestCode(retrieve, R.id.cv_registerCountdown, phone));
        type(retrieve, R.id.et_password1, "xyz789");
        type(retrieve, R.id.et_password2, "xyz789");
        TestEnv.tap(retrieve, R.id.btn_commit);
        // The reset screen finishing is taken as the sign that the server accepted the new
        // password.
        TestEnv.idleUntil(retrieve::isFinishing);

        assertNotNull(TestEnv.login(phone, "xyz789"));
    }

    @Test
    public void wrongPasswordOrCodeStaysOnTheLoginScreenWithTheServersMessage() {
        String phone = TestEnv.newPhone();
        TestEnv.register(phone, PASSWORD);
        SPUtils.getInstance().put("isReadSecrecyStatement", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_password, "wrong1");
        TestEnv.tap(login, R.id.btn_login_commit);
        // The test waits for the server's own message to appear on the screen.
        TestEnv.idleUntil(() -> TestEnv.shows(login, "密码错误"));

        ((ViewPager) login.findViewById(R.id.viewpaer)).setCurrentItem(1);
        TestEnv.idle(600);
        type(login, R.id.et_phoneNumber, phone);
        // Picks a code that is sure to be wrong: if the issued code is 000000 the test types
        // 111111, otherwise 000000.
        String wrong = requestCode(login, R.id.cv_countdown, phone).equals("000000") ? "111111" : "000000";
        type(login, R.id.et_phoneVerifyCode, wrong);
        TestEnv.tap(login, R.id.btn_commit);
        TestEnv.idleUntil(() -> TestEnv.shows(login, "验证码错误"));
        // After both failures, no activity was started and no login was stored.
        assertNull(TestEnv.nextStarted());
        assertFalse(SPUtils.getInstance().contains("is_login"));
    }

    @Test
    public void fieldsAreCheckedBeforeAnyRequest() {
        SPUtils.getInstance().put("isReadSecrecyStatement", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty form is refused with the phone-number prompt. The next steps fix one field at a
        // time: first a five-digit phone, then a valid phone with a three-letter password.
        TestEnv.tap(login, R.id.btn_login_commit);
        assertTrue(TestEnv.shows(login, "请输入手机号"));
        type(login, R.id.et_login_phone, "12345");
        TestEnv.idle(600);
        TestEnv.tap(login, R.id.btn_login_commit);
        assertTrue(TestEnv.shows(login, "请输入正确的手机号"));
        type(login, R.id.et_login_phone, "13712345678");
        type(login, R.id.et_login_password, "abc");
        TestEnv.idle(600);
        TestEnv.tap(login, R.id.btn_login_commit);
        assertTrue(TestEnv.shows(login, "请输入正确密码"));
        // No token was stored, so no login went through while the form was invalid.
        assertTrue(SPUtils.getInstance().getString("token", "").isEmpty());
    }

    @Test
    public void requestsCarryTheStoredTokenAndTheEnvelopeDecidesSuccess() {
        String phone = TestEnv.newPhone();
        TestEnv.register(phone, PASSWORD);
        HomeMainActivity home = TestEnv.login(phone, PASSWORD);
        String token = SPUtils.getInstance().getString("token", "");

        // the person info needs the token header: with it the envelope's status 0 is success
        Result<HttpEntity> ok = request(home);
        // With the stored token the reply counts as success, and its data carries the phone
        // number.
        assertTrue(ok.isSucceed());
        assertTrue(ok.get().getData().contains(phone));

        // a token the server never gave out: the envelope's error status, not success
        SPUtils.getInstance().put("token", "not-a-token");
        Result<HttpEntity> unknown = request(home);
        assertFalse(unknown.isSucceed());
        assertEquals(401, unknown.getLogicCode());

        // a newer login of the same account makes the older token "logged in elsewhere" (-18)
        SPUtils.getInstance().put("token", token);
        // Logging in again stores a new token, so the old one is written back on the next line
        // before the request.
        TestEnv.login(phone, PASSWORD);
        SPUtils.getInstance().put("token", token);
        Result<HttpEntity> elsewhere = request(home);
        assertFalse(elsewhere.isSucceed());
        // The -18 is read from the status field of the envelope inside the reply, while the 401
        // above was the result's logic code.
        assertEquals(-18, elsewhere.get().getStatus());
    }

    /** Taps the screen's "get code" view and returns the code the server then printed for the phone. */
    private static String requestCode(Activity activity, int id, String phone) {
        // The code from before the tap is kept so that an earlier code for the same phone is not
        // taken as the new one.
        String before = TestEnv.server.lastSmsCode(phone);
        TestEnv.tap(activity, id);
        TestEnv.idleUntil(() -> TestEnv.server.lastSmsCode(phone) != null && !TestEnv.server.lastSmsCode(phone).equals(before));
        return TestEnv.server.lastSmsCode(phone);
    }

    private static Result<HttpEntity> request(Activity activity) {
        // Generic arrays cannot be created directly, so a raw array is cast; its one slot lets the
        // callback lambda hand back the response.
        @SuppressWarnings("unchecked")
        Result<HttpEntity>[] result = new Result[1];
        CallServer.getInstance().request(0, activity, ApiClient.getPersonInfoRequest(), (what, response) -> result[0] = response, false, false);
        // The response arrives through the callback, so the test idles until the slot is filled.
        TestEnv.idleUntil(() -> result[0] != null);
        return result[0];
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
