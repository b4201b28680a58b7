/*
 * Robolectric tests that drive the app's start through SplashActivity, against the server and
 * broker TestEnv starts once per class, with preferences cleared before each test. Each test
 * builds the splash, runs the main looper past its delay, then either answers the dialog it shows
 * or relies on stored preferences. It then takes the intent the splash started from the
 * application's queue and launches it to check the next screen.
 */
package com.alvolix.distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alvolix.distributor.activity.HomeMainActivity;
import com.alvolix.distributor.activity.LoginActivity;
import com.alvolix.distributor.activity.SplashActivity;
import com.alvolix.distributor.entity.datasupport.LoginInfoModle;
import com.alvolix.distributor.fast.FastManager;
import com.alvolix.distributor.fast.widget.tablayout.CommonTabLayout;
import com.alvolix.distributor.fragment.MyFragment;
import com.alvolix.distributor.fragment.OrderMainFragment;
import com.alvolix.distributor.fragment.SnatchOrderFragment;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.util.SPUtils;
import com.alvolix.distributor.widget.loadsir.core.LoadSir;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The program's start: the Application hands over to App, the splash routes by the stored login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestEnv {

    @Test
    public void appRunsItsMainProcessStart() {
        // Robolectric builds the application the manifest names; App.getContext returning an App
        // shows that the stub handed start-up over to App, which must already have set up its
        // handler, HTTP control and LoadSir.
        assertTrue(RuntimeEnvironment.getApplication() instanceof SophixStubApplication);
        assertTrue(App.getContext() instanceof App);
        assertNotNull(App.getHandler());
        assertNotNull(FastManager.getInstance().getHttpRequestControl());
        assertNotNull(LoadSir.getDefault());
    }

    @Test
    public void firstStartAsksForConsentThenGoesToLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs the looper for about three seconds of real time, so the splash's delayed posts run
        // and its dialog is shown before it is looked up.
        TestEnv.idle(3000);
        // find skips hidden views, so if the text is not shown this is null and the click below
        // throws.
        View agree = TestEnv.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        agree.performClick();
        TestEnv.idle(500);
        assertTrue(SPUtils.getInstance().getBoolean("isReadSecrecyStatement"));
        // nextStarted removes the intent it returns, so each call yields the next one in order.
        Intent next = TestEnv.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = TestEnv.launch(next);
        assertNotNull(login.findViewById(R.id.et_login_phone));
    }

    @Test
    public void readLaterAsksAgainNextStartAndCancelCloses() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestEnv.idle(3000);
        TestEnv.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "稍后阅读");
        TestEnv.idle(500);
        assertEquals(LoginActivity.class.getName(), TestEnv.nextStarted().getComponent().getClassName());

        // Preferences are cleared only before each test, so this second start sees what the first
        // one stored.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestEnv.idle(3000);
        TestEnv.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        TestEnv.idle(500);
        assertTrue(again.isFinishing());
        // The login intent was already taken above, so null means cancelling started nothing new.
        assertNull(TestEnv.nextStarted());
    }

    @Test
    public void storedLoginGoesToHomeWithItsThreeTabs() {
        SPUtils.getInstance().put("isReadSecrecyStatement", true);
        // The stored login id and the saved record's userId are both 7, so the two agree.
        SPUtils.getInstance().put("is_login", 7);
        LoginInfoModle login = new LoginInfoModle();
        login.setUserId("7");
        login.setUserPhone("13800000007");
        assertTrue(NavUtils.saveOrUpdateLoginInfoModle2Db(login));

        Robolectric.buildActivity(SplashActivity.class).setup();
        TestEnv.idle(3000);
        Intent next = TestEnv.nextStarted();
        assertEquals(HomeMainActivity.class.getName(), next.getComponent().getClassName());
        HomeMainActivity home = TestEnv.launch(next);
        ViewPager pager = home.findViewById(R.id.viewpaer);
        // The first fragment in the manager is the first page, so the grab tab opens by default.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(home.getSupportFragmentManager().getFragments().get(0) instanceof SnatchOrderFragment);
        CommonTabLayout tabs = home.findViewById(R.id.commontablayout);
        TestEnv.click(tabs, "我的");
        // With three pages, the tab with this text is the last one, index 2.
        assertEquals(2, pager.getCurrentItem());
        TestEnv.assertTabsReadable(tabs, "我的", "抢单");
        // Lets the pager attach its other pages, so the Me and order fragments exist for the check
        // below.
        TestEnv.idle(500);
        assertTrue(hasFragment(home, MyFragment.class) && hasFragment(home, OrderMainFragment.class));
    }

    private static boolean hasFragment(HomeMainActivity home, Class<?> cls) {
        // isInstance also matches subclasses of the given class.
        return home.getSupportFragmentManager().getFragments().stream().anyMatch(cls::isInstance);
    }
}
