/*
 * Exercises the home screen's grab tab under Robolectric against the server reached through
 * TestEnv. Tests prepare orders and courier settings with admin and courier calls made by
 * TestEnv.call, then log a courier in. They check the three order lists and their tab badges, the
 * building filter, the work state with the GPS address, and the push registration flag. newOrders
 * reads the platform's order list and keeps the unassigned orders that count as new; these serve
 * as the yardstick for list sizes and badges.
 */
package com.alvolix.distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvolix.distributor.activity.HomeMainActivity;
import com.alvolix.distributor.entity.Order;
import com.alvolix.distributor.fast.widget.tablayout.CommonTabLayout;
import com.alvolix.distributor.fragment.CommonOrderListFragment;
import com.alvolix.distributor.util.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The grab tab: work state and location, push registration, the three order lists, their counts and filter. */
@RunWith(RobolectricTestRunner.class)
public class GrabTabTest extends TestEnv {

    @Test
    public void restingCourierIsPromptedAndStartsWorkWhereTheGpsIs() {
        TestEnv.allowPermissions();
        TestEnv.gpsFix(30.5285, 114.3570, "珞喻路");
        String phone = TestEnv.registeredCourier();
        // Clearing the flag makes the login go through push registration, whose success sets it
        // back to true at the end of the test.
        SPUtils.getInstance().put("mqtt_has_regist", false);
        HomeMainActivity home = TestEnv.login(phone, "abc123");
        TestEnv.idleUntil(() -> TestEnv.findText("还未开工！是否立即开工抢单？") != null);
        TextView address = home.findViewById(R.id.tv_gprsAddress);
        // The shown address comes from the faked GPS fix.
        TestEnv.idleUntil(() -> "珞喻路".contentEquals(address.getText()));
        assertEquals("休息中", ((TextView) home.findViewById(R.id.tv_toggleText)).getText().toString());

        TestEnv.clickText("立即开工");
        TestEnv.idleUntil(() -> "开工中".contentEquals(((TextView) home.findViewById(R.id.tv_toggleText)).getText()));
        // The server's worker record confirms the switch: open state 1, and the latitude of the
        // fix within 1e-6.
        JsonObject worker = personInfo(SPUtils.getInstance().getString("token", "")).getAsJsonObject("WorkerInfo");
        assertEquals(1, worker.get("workerOpenState").getAsInt());
        assertEquals(30.5285, worker.get("workerLat").getAsDouble(), 1e-6);
        // the MQTT device registration went to the address of its setting and was taken
        assertTrue(SPUtils.getInstance().getBoolean("mqtt_has_regist"));
    }

    @Test
    public void eachTabListsTheServersOrdersWithTheirCounts() {
        String phone = TestEnv.registeredCourier();
        List<String> fresh = newOrderIds();
        // Two new orders are handed to this courier, so its pickup list holds exactly 2. newCount
        // is taken afterwards, once those two are no longer new.
        TestEnv.call("POST", "admin/order/reassign/" + fresh.get(0) + "?phone=" + phone, "");
        TestEnv.call("POST", "admin/order/reassign/" + fresh.get(1) + "?phone=" + phone, "");
        int newCount = newOrderIds().size();
        HomeMainActivity home = TestEnv.loginAtWork(phone, "abc123");

        CommonOrderListFragment newList = TestEnv.list(home, "new");
        CommonOrderListFragment pickupList = TestEnv.list(home, "waitingToTake");
        // The new-order list first shows at most 10 rows. Example: with 14 new orders there are 10
        // rows now and 14 after scrolling.
        TestEnv.idleUntil(() -> TestEnv.rows(newList).size() == Math.min(10, newCount) && TestEnv.rows(pickupList).size() == 2);
        assertEquals(String.valueOf(newCount), badge(home, 0));
        assertEquals("2", badge(home, 1));
        // The third badge is expected to be hidden, which badge reports as an empty string.
        assertEquals("", badge(home, 2));
        for (Order order : TestEnv.rows(pickupList)) {
            // Every order waiting for pickup has service state 60.
            assertEquals(60, order.getServiceOrderState());
        }
        // the next page comes when the list is scrolled to its end
        RecyclerView rv = newList.getView().findViewById(R.id.rv_contentFastLib);
        // A large scroll reaches the end of the list, which loads the next page.
        rv.scrollBy(0, 100000);
        TestEnv.idleUntil(() -> TestEnv.rows(newList).size() == newCount);
    }

    @Test
    public void theFilterOfATabNarrowsItsList() {
        String phone = TestEnv.registeredCourier();
        HomeMainActivity home = TestEnv.loginAtWork(phone, "abc123");
        CommonOrderListFragment newList = TestEnv.list(home, "new");
        TestEnv.idleUntil(() -> !TestEnv.rows(newList).isEmpty());

        TestEnv.clickText("新订单");
        TestEnv.idleUntil(() -> TestEnv.findText("图书馆") != null);
        TestEnv.clickText("图书馆");
        TestEnv.clickText("确定");
        // Choosing the library stores 13 under Building0 at once, before the list reloads.
        assertEquals(13, SPUtils.getInstance().getInt("Building0", -1));
        TestEnv.idleUntil(() -> !TestEnv.rows(newList).isEmpty() && TestEnv.rows(newList).stream()
                .allMatch(o -> o.getServiceOrderDeliveryAddress().startsWith("图书馆")));
        // The filter dialog has closed once its confirm text is gone.
        assertNull(TestEnv.findText("确定"));
        // The filtered list must match the platform's count of new orders whose delivery address
        // starts with the library's name.
        int atTheLibrary = (int) newOrders().stream().filter(o -> o.get("serviceOrderDeliveryAddress").getAsString().startsWith("图书馆")).count();
        assertEquals(atTheLibrary, TestEnv.rows(newList).size());
        // Reset to -1 so that later tests start with no building filter.
        SPUtils.getInstance().put("Building0", -1);
    }

    @Test
    public void anEmptyListSaysSo() {
        String phone = TestEnv.registeredCourier();
        HomeMainActivity home = TestEnv.loginAtWork(phone, "abc123");
        CommonOrderListFragment pickupList = TestEnv.list(home, "waitingToTake");
        TestEnv.idleUntil(() -> TestEnv.find(pickupList.getView(), "暂时没有待取餐订单哟") != null);
        assertTrue(TestEnv.rows(pickupList).isEmpty());
    }

    @Test
    public void aFailedPushRegistrationOffersToReconnect() {
        // The current address is kept so the finally block can put it back even if the test fails.
        String register = System.getProperty("distributor.mqtt.register");
        // the registration service cannot be reached
        System.setProperty("distributor.mqtt.register", "http://127.0.0.1:1/Android/Register");
        try {
            String phone = TestEnv.registeredCourier();
            SPUtils.getInstance().put("mqtt_has_regist", false);
            TestEnv.login(phone, "abc123");
            TestEnv.idleUntil(() -> TestEnv.findText("消息推送连接失败，立即重连") != null);
            assertFalse(SPUtils.getInstance().getBoolean("mqtt_has_regist"));
            // reconnecting once the service is back registers the device
            System.setProperty("distributor.mqtt.register", register);
            TestEnv.clickText("重连");
            TestEnv.idleUntil(() -> SPUtils.getInstance().getBoolean("mqtt_has_regist"));
        } finally {
            System.setProperty("distributor.mqtt.register", register);
        }
    }

    @Test
    public void scanModeShowsTheScanEntryInsteadOfNewOrders() {
        String phone = TestEnv.registeredCourier();
        TestEnv.login(phone, "abc123");
        // the courier chose scan mode (receiptState 1) earlier; the next log in brings it
        TestEnv.call("POST", "runer/my/receiptState/update", "{\"receiptState\":1}", SPUtils.getInstance().getString("token", ""));
        HomeMainActivity home = TestEnv.login(phone, "abc123");
        CommonOrderListFragment newList = TestEnv.list(home, "new");
        TestEnv.idleUntil(() -> newList.getView() != null && newList.getView().findViewById(R.id.ly_sacn_code_to_grad_order) != null
                && newList.getView().findViewById(R.id.ly_sacn_code_to_grad_order).isShown());
        assertTrue(TestEnv.rows(newList).isEmpty());
        // The QR code area stays hidden in scan mode.
        assertEquals(View.GONE, home.findViewById(R.id.ly_qrcode).getVisibility());
    }

    // ---------------- helpers ----------------

    /** The badge on a tab of the grab tab's tab bar, "" while hidden. */
    private static String badge(HomeMainActivity home, int tab) {
        CommonTabLayout tabs = home.findViewById(R.id.slidingtablayout);
        // Child 1 of each tab view is taken as its message badge.
        TextView msg = (TextView) ((ViewGroup) tabs.getChildAt(tab)).getChildAt(1);
        return msg.getVisibility() == View.VISIBLE ? msg.getText().toString() : "";
    }

    /** The orders no courier holds, as the platform sees them. */
    private static List<JsonObject> newOrders() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(TestEnv.call("GET", "admin/orders", null)).getAsJsonObject().getAsJsonArray("data")) {
            JsonObject o = e.getAsJsonObject();
            int state = o.get("serviceOrderState").getAsInt();
            // An order counts as new when it has no courier, no package, and service state 40 or
            // 50.
            if (o.get("courierId").getAsInt() == 0 && o.get("packageId").getAsInt() == 0 && (state == 40 || state == 50)) {
                list.add(o);
            }
        }
        return list;
    }

    private static List<String> newOrderIds() {
        List<String> ids = new ArrayList<>();
        for (JsonObject o : newOrders()) {
            ids.add(o.get("serviceOrderId").getAsString());
        }
        return ids;
    }

    private static JsonObject personInfo(String token) {
        // The courier call carries the token and returns the record under data.
        return JsonParser.parseString(TestEnv.call("GET", "runer/my/info", null, token)).getAsJsonObject().getAsJsonObject("data");
    }

}
