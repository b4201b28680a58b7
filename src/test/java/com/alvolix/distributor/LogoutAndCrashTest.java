/*
 * Robolectric tests that log a courier in, end the session in one of three ways (the settings
 * button, a page whose server call finds the session ended, a changed password) and then check
 * through assertLoggedOut that the stored login keys are gone, the screen is finishing and the
 * next activity started is LoginActivity. The crash test hands an exception to the default
 * uncaught-exception handler and then drives the crash screen's show-log, restart and exit
 * buttons. Every step is followed by idling the main looper, so work the app queued runs before
 * the next assertion.
 */
package com.alvolix.distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvolix.distributor.activity.CrashActivity;
import com.alvolix.distributor.activity.HistoryBillListNewActivity;
import com.alvolix.distributor.activity.HomeMainActivity;
import com.alvolix.distributor.activity.LoginActivity;
import com.alvolix.distributor.activity.ModifyPassWordActivity;
import com.alvolix.distributor.activity.SettingActivity;
import com.alvolix.distributor.activity.SplashActivity;
import com.alvolix.distributor.push.PushEngine;
import com.alvolix.distributor.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Logging out from the places that do it, and the crash screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutAndCrashTest extends TestEnv {

    /** Runs what the last click left queued (the click debouncer enables clicks again from there). */
    @After
    public void settle() {
        TestEnv.idle(100);
    }

    @Test
    public void logoutFromSettingsEndsTheSessionAndALaterStartAsksToLogIn() {
        loggedIn();
        PushEngine.getInstance().startMqttService(RuntimeEnvironment.getApplication());
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Starting the push service schedules exactly one alarm; the logout must cancel it, which
        // is checked once the screen has logged out.
        assertEquals(1, Shadows.shadowOf(alarms).getScheduledAlarms().size());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.sbt_loginout));
        assertLoggedOut(settings);
        assertTrue(Shadows.shadowOf(alarms).getScheduledAlarms().isEmpty());

        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash screen decides where to go only once its queued work runs, so the looper
        // idles before the started intent is read.
        TestEnv.idle(3000);
        assertEquals(LoginActivity.class.getName(), TestEnv.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aPageThatFindsTheSessionEndedLogsOut() {
        String phone = loggedIn();
        // The server ends this phone's session on its own, so the page's next request gets the
        // answer that the login is no longer valid.
        TestEnv.call("POST", "admin/worker/logout?phone=" + phone, "");
        HistoryBillListNewActivity bills = Robolectric.buildActivity(HistoryBillListNewActivity.class).setup().get();
        // The message appears only after the page's request has come back, so the test waits for
        // it rather than idling a fixed time.
        TestEnv.idleUntil(() -> TestEnv.find(bills.getWindow().getDecorView(), "登录已失效,点击重新登录") != null);
        tap(TestEnv.clickable(TestEnv.find(bills.getWindow().getDecorView(), "登录已失效,点击重新登录")));
        assertLoggedOut(bills);
    }

    @Test
    public void aChangedPasswordLogsOut() {
        String phone = loggedIn();
        ModifyPassWordActivity modify = Robolectric.buildActivity(ModifyPassWordActivity.class).setup().get();
        tap(modify.findViewById(R.id.cv_phoneCerifyCountdown));
        // The code exists only after the server has sent it for this phone, so the wait must
        // finish before the field is filled.
        TestEnv.idleUntil(() -> TestEnv.server.lastSmsCode(phone) != null);
        ((TextView) modify.findViewById(R.id.et_phoneVerifyCode)).setText(TestEnv.server.lastSmsCode(phone));
        ((TextView) modify.findViewById(R.id.et_newPassword)).setText("xyz789");
        tap(modify.findViewById(R.id.btn_commit));
        // The token is removed only when the server's answer to the commit arrives, so a fixed
        // short idle could check too early.
        TestEnv.idleUntil(() -> !SPUtils.getInstance().contains("token"));
        assertLoggedOut(modify);
    }

    private static void assertLoggedOut(Activity from) {
        TestEnv.idle(300);
        assertFalse(SPUtils.getInstance().contains("is_login"));
        assertFalse(SPUtils.getInstance().contains("token"));
        assertTrue(from.isFinishing());
        Intent next = TestEnv.nextStarted();
        // Intents without a component name another app's screen, not an activity of this app, so
        // they are skipped until the login screen's intent turns up.
        while (next != null && next.getComponent() == null) {
            next = TestEnv.nextStarted();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aCrashShowsTheCrashScreenWhichShowsTheLogRestartsAndCloses() {
        TestEnv.startProviders();
        String phone = TestEnv.registeredCourier();
        HomeMainActivity home = TestEnv.login(phone, "abc123");
        while (TestEnv.nextStarted() != null) {
            // what the home screen started (a permission request) is not what this test follows
        }
        // Cleared first so that the check below proves this crash is what ended the process.
        ShadowCustomActivityOnCrash.sKilled = false;
        // Passing the exception straight to the handler is what a throw on the main thread would
        // do on a device.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertTrue(home.isFinishing());
        assertTrue(ShadowCustomActivityOnCrash.sKilled);
        Intent crash = TestEnv.nextStarted();
        assertEquals(CrashActivity.class.getName(), crash.getComponent().getClassName());

        CrashActivity screen = TestEnv.launch(crash);
        tap(screen.findViewById(R.id.tv_show_log));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sv).getVisibility());
        assertTrue(((TextView) screen.findViewById(R.id.tv_log)).getText().toString().contains("IllegalStateException: boom"));
        tap(screen.findViewById(R.id.bt_restart));
        assertTrue(screen.isFinishing());
        Intent restart = TestEnv.nextStarted();
        assertNotNull(restart);
        assertEquals(HomeMainActivity.class.getName(), restart.getComponent().getClassName());

        // The same crash intent is opened a second time, and the flag is cleared again, so the
        // exit button alone must end the process.
        CrashActivity again = TestEnv.launch(crash);
        ShadowCustomActivityOnCrash.sKilled = false;
        tap(again.findViewById(R.id.tv_exit));
        assertTrue(again.isFinishing() && ShadowCustomActivityOnCrash.sKilled);
        // Exiting must start no screen at all, unlike restart, which starts the home screen.
        assertEquals(null, TestEnv.nextStarted());
    }

    /** A click, then the main looper runs for a moment (clicks close together count as one). */
    private static void tap(View view) {
        view.performClick();
        TestEnv.idle(300);
    }
}
