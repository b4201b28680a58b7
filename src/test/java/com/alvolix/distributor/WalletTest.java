/*
 * Robolectric tests that drive the courier app's money screens against the test server in TestEnv.
 * Each test first makes a verified, logged-in courier with a chosen number of 3.00-yuan
 * deliveries. It then clicks through the screens, taking each opened Intent with nextScreen and
 * starting it with launch, and waits on the main looper with idle or idleUntil. Some setup and
 * checks skip the UI and use plain HTTP calls with the saved token (withdrawByHttp, walletBean).
 * The joda-time clock can be fixed to a Tuesday, so cleanUp must run after every test.
 */
package com.alvolix.distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvolix.distributor.activity.BindExtractAccountActivity;
import com.alvolix.distributor.activity.BindExtractAccountNeActivity;
import com.alvolix.distributor.activity.HistoryBillListNewActivity;
import com.alvolix.distributor.activity.HomeMainActivity;
import com.alvolix.distributor.activity.IncomeTurnoverListActivity;
import com.alvolix.distributor.activity.MyWalletNewActivity;
import com.alvolix.distributor.activity.WithdrawMoneyActivity;
import com.alvolix.distributor.activity.WithdrawMoneyHistoryRecordListActivity;
import com.alvolix.distributor.entity.WalletBean;
import com.alvolix.distributor.fragment.BindWechatExtractAccountFragment;
import com.alvolix.distributor.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The money screens: wallet, withdraw, withdraw accounts, bills, income list, withdraw history. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends TestEnv {

    @After
    public void cleanUp() {
        // onTuesday fixes the joda-time clock, and without this reset every later test would read
        // the same Tuesday noon.
        DateTimeUtils.setCurrentMillisSystem();
        // The default EventBus is one shared instance, so a sticky event left by one test would
        // reach the screens of the next.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void walletShowsBalanceAndIncomeOnItsWayAndPagesTheIncomeList() {
        // 11 deliveries at 300 fen make 3300 fen, shown as ¥33.00; 11 is also one more than the
        // first page of 10 entries, so the list needs a second page.
        HomeMainActivity home = courierWithDeliveries(11);
        MyWalletNewActivity wallet = wallet(home);
        assertEquals("¥33.00", text(wallet, R.id.tv_accountBalance));
        assertEquals("¥33.00", text(wallet, R.id.tv_onTheEveOfArrive));
        RecyclerView list = wallet.findViewById(R.id.recyclerview);
        // The first page holds 10 of the 11 income entries.
        assertEquals(10, list.getAdapter().getItemCount());

        // scrolling to the end of the page loads the next page of the list
        NestedScrollView page = (NestedScrollView) ((android.view.ViewGroup) wallet.findViewById(R.id.refreshLayout)).getChildAt(0);
        // The list sits inside the refresh layout's NestedScrollView, so load-more is triggered by
        // scrolling that view's content to its bottom, not by scrolling the RecyclerView.
        page.scrollTo(0, page.getChildAt(0).getHeight());
        TestEnv.idleUntil(() -> list.getAdapter().getItemCount() == 11);

        // the withdraw button opens the withdraw screen on Tuesdays only
        wallet.findViewById(R.id.sbt_submit).performClick();
        assertNull(TestEnv.nextScreen());
        TestEnv.idle(600);
        onTuesday();
        wallet.findViewById(R.id.sbt_submit).performClick();
        Intent withdraw = TestEnv.nextScreen();
        assertEquals(WithdrawMoneyActivity.class.getName(), withdraw.getComponent().getClassName());
        // The amount in the extra is in fen: 3300 fen is the 33.00 yuan balance.
        assertEquals(3300, ((WalletBean) withdraw.getParcelableExtra("data")).getWalletExtractAmount());
    }

    @Test
    public void withdrawingToTheBoundWechatAccountShowsInTheHistory() {
        // Two deliveries give a 600-fen (6.00) balance, so the later 7-yuan request exceeds it and
        // 5.5 does not.
        HomeMainActivity home = courierWithDeliveries(2);
        MyWalletNewActivity wallet = wallet(home);
        onTuesday();
        wallet.findViewById(R.id.sbt_submit).performClick();
        WithdrawMoneyActivity withdraw = TestEnv.launch(TestEnv.nextScreen());
        // Once the withdraw screen is open, the clock goes back to system time for the rest of the
        // test.
        DateTimeUtils.setCurrentMillisSystem();

        // no account yet
        assertTrue(MeTabTest.texts(withdraw.findViewById(R.id.stv_account)).contains("未绑定提现账户"));
        ((TextView) withdraw.findViewById(R.id.et_amount)).setText("5");
        submit(withdraw);
        assertShown(withdraw, "请选择提现账户");

        // bind a WeChat account (with the code sent to the courier's phone) and pick it
        withdraw.findViewById(R.id.stv_account).performClick();
        BindExtractAccountNeActivity bind = TestEnv.launch(TestEnv.nextScreen());
        // Waits for the bind screen to set up its tabs and fragments before they are read.
        TestEnv.idle(1000);
        TestEnv.assertTabsReadable(bind.findViewById(R.id.commontablayout), "提现至微信", "提现至支付宝");
        View wechat = fragment(bind, BindWechatExtractAccountFragment.class).getView();
        ((TextView) wechat.findViewById(R.id.et_bindPhone)).setText("wx_pay_01");
        wechat.findViewById(R.id.cv_countdown).performClick();
        TestEnv.idle(1000);
        ((TextView) wechat.findViewById(R.id.et_verificationCode)).setText(TestEnv.server.lastSmsCode(SPUtils.getInstance().getString("loginPhone", "")));
        wechat.findViewById(R.id.sbt_submit).performClick();
        // stv_update only becomes visible after the bind call has returned, so the server check on
        // the next line can follow it.
        TestEnv.idleUntil(() -> wechat.findViewById(R.id.stv_update).getVisibility() == View.VISIBLE);
        assertEquals("wx_pay_01", walletBean().get("walletWechatAccount").getAsString());
        // Picking the bound account closes the bind screen and shows the account on the withdraw
        // screen.
        wechat.findViewById(R.id.stv_update).performClick();
        TestEnv.idle(300);
        assertTrue(bind.isFinishing());
        assertTrue(MeTabTest.texts(withdraw.findViewById(R.id.stv_account)).contains("微信: wx_pay_01"));

        // more than the balance is refused, the rest goes to the WeChat account
        ((TextView) withdraw.findViewById(R.id.et_amount)).setText("7");
        submit(withdraw);
        assertShown(withdraw, "提现金额不能超过可提现余额");
        ((TextView) withdraw.findViewById(R.id.et_amount)).setText("5.5");
        submit(withdraw);
        TestEnv.idleUntil(withdraw::isFinishing);
        // Withdrawing 5.5 of the 6.00 balance leaves 600 − 550 = 50 fen on the server.
        assertEquals(50, walletBean().get("walletExtractAmount").getAsInt());

        myTab(home).getView().findViewById(R.id.stv_withdrawMoneyHistoryRecordList).performClick();
        WithdrawMoneyHistoryRecordListActivity history = TestEnv.launch(TestEnv.nextScreen());
        TestEnv.idleUntil(() -> MeTabTest.texts(history.getWindow().getDecorView()).contains("5.50元"));
        assertTrue(MeTabTest.texts(history.getWindow().getDecorView()).contains("提现至微信"));
    }

    @Test
    public void billsFilterByTypeAndArrivalAndPage() {
        HomeMainActivity home = courierWithDeliveries(11);
        // 11 incomes plus one 100-fen withdrawal make 12 bills, more than the first page holds.
        withdrawByHttp("alipay_01", 100);
        myTab(home).getView().findViewById(R.id.stv_historyBillList).performClick();
        HistoryBillListNewActivity bills = TestEnv.launch(TestEnv.nextScreen());
        RecyclerView list = bills.findViewById(R.id.rv_contentFastLib);
        // At least 10 are awaited, because the first page may not show all 12 bills.
        TestEnv.idleUntil(() -> list.getAdapter().getItemCount() >= 10);
        View totals = bills.findViewById(R.id.stv_addUpAmount);
        // The total is 33.00, the sum of the 3300 fen of income; the 100-fen withdrawal is not
        // taken off it.
        assertTrue(MeTabTest.texts(totals).contains("33.00"));
        assertTrue(MeTabTest.texts(bills.findViewById(R.id.stv_incomeCount)).contains("11"));
        // Scrolling far past the end loads the second page: 10 + 2 = 12 bills.
        list.scrollBy(0, 100000);
        TestEnv.idleUntil(() -> amounts(list).size() == 12);
        // Withdrawals are listed as negative amounts.
        assertTrue(amounts(list).contains(-100));

        // After an item is picked, the tab shows that item as its label, which is why the next
        // pick looks for the tab by the new label.
        pick(bills, "账单类型 ▾", "提现");
        TestEnv.idleUntil(() -> amounts(list).equals(java.util.Collections.singletonList(-100)));

        // nothing has arrived yet: income arrives the day after delivery
        pick(bills, "提现 ▾", "全部");
        pick(bills, "到账情况 ▾", "已入账");
        // With the arrival filter set, no bill matches, and the list shows its empty-state text.
        TestEnv.idleUntil(() -> TestEnv.find(bills.getWindow().getDecorView(), "暂无账单数据") != null);
    }

    @Test
    public void theWalletsBillDetailsListTheBills() {
        MyWalletNewActivity wallet = wallet(courierWithDeliveries(2));
        withdrawByHttp("alipay_03", 100);
        wallet.findViewById(R.id.stv_historyData).performClick();
        HistoryBillListNewActivity bills = TestEnv.launch(TestEnv.nextScreen());
        RecyclerView list = bills.findViewById(R.id.rv_contentFastLib);
        // Two incomes and one withdrawal give three bills.
        TestEnv.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        // The withdrawal, made last, comes first, and each 3.00 delivery is 300 fen.
        assertEquals(java.util.Arrays.asList(-100, 300, 300), amounts(list));
        // 6.00 is 2 × 3.00 of income.
        assertTrue(MeTabTest.texts(bills.findViewById(R.id.stv_addUpAmount)).contains("6.00"));
    }

    @Test
    public void incomeListShowsIncomeAndWithdrawals() {
        courierWithDeliveries(1);
        withdrawByHttp("alipay_02", 100);
        IncomeTurnoverListActivity income = Robolectric.buildActivity(IncomeTurnoverListActivity.class).setup().get();
        RecyclerView list = income.findViewById(R.id.rv_contentFastLib);
        // One delivery and one withdrawal give two entries.
        TestEnv.idleUntil(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theOlderBindScreenBindsAnAlipayAccount() {
        // No deliveries are needed, only a logged-in courier whose phone receives the code.
        courierWithDeliveries(0);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BindExtractAccountActivity.class);
        // The screen is started with an empty WalletBean as its "data" extra.
        intent.putExtra("data", new WalletBean());
        BindExtractAccountActivity bind = Robolectric.buildActivity(BindExtractAccountActivity.class, intent).setup().get();
        TestEnv.idle(1000);
        // Switches the form to its Alipay fields before they are filled.
        bind.findViewById(R.id.stv_alipay).performClick();
        ((TextView) bind.findViewById(R.id.et_aliPayName)).setText("张三");
        ((TextView) bind.findViewById(R.id.et_aliPayAmount)).setText("ali_03");
        bind.findViewById(R.id.cv_aliPayCountdown).performClick();
        TestEnv.idle(1000);
        ((TextView) bind.findViewById(R.id.et_aliPayVerificationCode)).setText(TestEnv.server.lastSmsCode(SPUtils.getInstance().getString("loginPhone", "")));
        bind.findViewById(R.id.sbt_aliPaySubmit).performClick();
        // Passes once the server's wallet holds the new Alipay account.
        TestEnv.idleUntil(() -> "ali_03".equals(walletBean().get("walletAlipayAccount").getAsString()));
    }

    // ---------------- helpers ----------------

    /** A verified courier, logged in, who has delivered n orders of 3.00 yuan (the Me tab shown). */
    private static HomeMainActivity courierWithDeliveries(int n) {
        String phone = TestEnv.registeredCourier();
        TestEnv.verify(phone);
        HomeMainActivity home = TestEnv.login(phone, "abc123");
        for (int i = 0; i < n; i++) {
            // Each grabbed order is worth 300 fen.
            TestEnv.grabNewOrder(300, true);
        }
        myTab(home);
        return home;
    }

    private static MyWalletNewActivity wallet(HomeMainActivity home) {
        myTab(home).getView().findViewById(R.id.stv_wallet).performClick();
        MyWalletNewActivity wallet = TestEnv.launch(TestEnv.nextScreen());
        // A filled balance shows the wallet request has returned.
        TestEnv.idleUntil(() -> !text(wallet, R.id.tv_accountBalance).isEmpty());
        TestEnv.idle(600);
        return wallet;
    }

    /** The app's clock (joda-time) reads noon of this week's Tuesday. */
    private static void onTuesday() {
        // withDayOfWeek stays within the same Monday-to-Sunday week, so the date can be in the
        // past; on a Sunday it gives the Tuesday five days earlier. Noon keeps the moment well
        // away from the edges of the day.
        DateTimeUtils.setCurrentMillisFixed(LocalDate.now().withDayOfWeek(DateTimeConstants.TUESDAY)
                .toDateTime(new LocalTime(12, 0)).getMillis());
    }

    private static void submit(WithdrawMoneyActivity withdraw) {
        withdraw.findViewById(R.id.sbt_submit).performClick();
        // The wait lets the click's request, message or closing of the screen take place before
        // the caller checks.
        TestEnv.idle(300);
    }

    private static void assertShown(android.app.Activity activity, String message) {
        // The message doubles as the failure text when it is not found.
        assertNotNull(message, TestEnv.find(activity.getWindow().getDecorView(), message));
    }

    /** Opens a filter tab of the drop-down menu and picks an item. */
    private static void pick(HistoryBillListNewActivity bills, String tab, String item) {
        TestEnv.clickable(TestEnv.find(bills.getWindow().getDecorView(), tab)).performClick();
        TestEnv.idle(300);
        // The item is searched only inside the drop-down menu, so matching text elsewhere on the
        // screen, such as a tab label, is not clicked.
        TestEnv.clickable(TestEnv.find(bills.findViewById(R.id.dropDownMenu), item)).performClick();
        TestEnv.idle(1000);
    }

    /** The amounts (fen) of the bills a list holds. */
    private static java.util.List<Integer> amounts(RecyclerView list) {
        java.util.List<Integer> amounts = new java.util.ArrayList<>();
        // Every item in the adapter is taken to be a bill ListBean; its runner amount is in fen
        // and negative for withdrawals.
        for (Object bill : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            amounts.add(((com.alvolix.distributor.entity.HistoryBillDataBean.DataBean.ListBean) bill).getRunner_amount());
        }
        return amounts;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        // A missing fragment fails the test instead of returning null.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The logged-in courier's WalletBean on the server. */
    private static JsonObject walletBean() {
        // Reads the wallet with the saved login token and returns the response's "data" object.
        String answer = TestEnv.call("POST", "pay/wallet/account/hasBind", "", SPUtils.getInstance().getString("token", ""));
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
    }

    /** The courier binds an Alipay account and withdraws to it, with plain HTTP calls. */
    private static void withdrawByHttp(String account, int fen) {
        String token = SPUtils.getInstance().getString("token", "");
        String phone = SPUtils.getInstance().getString("loginPhone", "");
        // Asks the server to send a bind code, which is read back from the test server on the next
        // call.
        TestEnv.call("GET", "sms/bindaccount", null, token);
        // The JSON is built by string concatenation, so the account must not contain quotes or
        // backslashes.
        TestEnv.call("POST", "pay/wallet/bind/extractAccount", "{\"type\":\"2\",\"userAccount\":\"" + account
                + "\",\"code\":\"" + TestEnv.server.lastSmsCode(phone) + "\"}", token);
        String answer = TestEnv.call("POST", "pay/wallet/apply/extract", "{\"wallet_alipay_account\":\"" + account
                + "\",\"Amount\":\"" + fen + "\"}", token);
        // A successful withdrawal answers with status 0, and the whole answer is the failure
        // message otherwise.
        assertTrue(answer, answer.contains("\"status\":0"));
    }
}
