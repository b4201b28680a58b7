/*
 * Follows orders through the courier's lists and the order detail screen, checking both the UI and
 * the state the server records. Tests reach a logged-in home screen through TestEnv, find each
 * order list fragment by its status name, wait until rows load, tap buttons inside rows with
 * TestEnv.clickRow, and answer confirm dialogs by their text. Server state is read back with
 * TestEnv.serverOrder, and admin calls through TestEnv.call set up races, reassignments and known
 * orders. The helpers at the bottom map an order id to its row index in a list's data; -1 means
 * the order is not in that list.
 */
package com.alvolix.distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.alvolix.distributor.activity.HomeMainActivity;
import com.alvolix.distributor.activity.OrderDetailInfoActivity;
import com.alvolix.distributor.activity.RealNameSystemAuthenticateActivity;
import com.alvolix.distributor.activity.SearchOrderActivity;
import com.alvolix.distributor.entity.Order;
import com.alvolix.distributor.fragment.CommonOrderListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Order actions: grab, confirm pickup, confirm delivered, the meal code, contact, the detail and search. */
@RunWith(RobolectricTestRunner.class)
public class OrderActionsTest extends TestEnv {

    @Test
    public void grabbedOrderMovesFromListToListUntilDelivered() {
        // loginAtWork is used where the courier must be able to grab; the test of the resting
        // courier uses plain login instead.
        HomeMainActivity home = TestEnv.loginAtWork(TestEnv.verifiedCourier(), "abc123");
        CommonOrderListFragment newList = TestEnv.list(home, "new");
        CommonOrderListFragment pickupList = TestEnv.list(home, "waitingToTake");
        TestEnv.idleUntil(() -> !TestEnv.rows(newList).isEmpty());
        // The order is followed by its id from here on, because its row position changes as it
        // moves between lists.
        long id = TestEnv.rows(newList).get(0).getServiceOrderId();

        TestEnv.clickRow(recycler(newList), 0, R.id.sbt_grabOrders);
        TestEnv.idleUntil(() -> TestEnv.findText("确定要抢这个订单吗？") != null);
        ((CheckBox) TestEnv.findText("不再提示")).setChecked(true);
        TestEnv.clickText("确认");
        // The order must both appear in the pickup list and leave the new list, since a refresh of
        // only one list would show it twice or not at all.
        TestEnv.idleUntil(() -> has(pickupList, id) && !has(newList, id));
        // After the grab, the server is expected to report state 60 for the order.
        assertEquals(60, TestEnv.serverOrder(id).get("serviceOrderState").getAsInt());
        // a row waiting for pickup shows no meal code
        recycler(pickupList).scrollToPosition(position(pickupList, id));
        TestEnv.idle(200);
        // position() returns an index into the fragment's data, and this assumes the adapter
        // positions follow the same order.
        assertEquals(View.GONE, recycler(pickupList).findViewHolderForAdapterPosition(position(pickupList, id))
                .itemView.findViewById(R.id.tv_storeMealCode).getVisibility());

        TestEnv.clickRow(recycler(pickupList), position(pickupList, id), R.id.sbt_confirmComplete);
        TestEnv.idleUntil(() -> TestEnv.findText("是否确认取餐？") != null);
        TestEnv.clickText("确认");
        // The delivery tab is selected before its fragment is looked up, so that the list exists
        // and loads.
        TestEnv.clickText("待送达");
        CommonOrderListFragment deliveryList = TestEnv.list(home, "waitingToComplete");
        TestEnv.idleUntil(() -> has(deliveryList, id) && !has(pickupList, id));

        TestEnv.clickRow(recycler(deliveryList), position(deliveryList, id), R.id.sbt_confirmComplete);
        TestEnv.idleUntil(() -> TestEnv.findText("是否确认送达？") != null);
        TestEnv.clickText("确认");
        TestEnv.idleUntil(() -> !has(deliveryList, id));
        // Once delivery is confirmed, the server reports state 500 and the order is gone from the
        // delivery list.
        assertEquals(500, TestEnv.serverOrder(id).get("serviceOrderState").getAsInt());

        // "don't ask again" was ticked: the next grab asks nothing
        TestEnv.idleUntil(() -> !TestEnv.rows(newList).isEmpty());
        long next = TestEnv.rows(newList).get(0).getServiceOrderId();
        TestEnv.clickRow(recycler(newList), 0, R.id.sbt_grabOrders);
        // No dialog is answered here: the order reaching the pickup list proves the grab went
        // through without a prompt.
        TestEnv.idleUntil(() -> has(pickupList, next));
    }

    @Test
    public void theDetailShowsTheOrderGrabsItAndShowsItsMealCode() {
        String phone = TestEnv.verifiedCourier();
        HomeMainActivity home = TestEnv.loginAtWork(phone, "abc123");
        CommonOrderListFragment newList = TestEnv.list(home, "new");
        TestEnv.idleUntil(() -> !TestEnv.rows(newList).isEmpty());
        Order order = TestEnv.rows(newList).get(0);

        TestEnv.clickRow(recycler(newList), 0, R.id.ly_orderDetail);
        // The detail screen is read from the started intent and launched by hand, since
        // Robolectric does not start it by itself.
        Intent intent = TestEnv.nextStarted();
        assertEquals(OrderDetailInfoActivity.class.getName(), intent.getComponent().getClassName());
        OrderDetailInfoActivity detail = TestEnv.launch(intent);
        TextView button = detail.findViewById(R.id.sbt_operationButton);
        // The operation button shows the grab text only after the detail has loaded, so the test
        // polls it.
        TestEnv.idleUntil(() -> "立即抢单".contentEquals(button.getText()));
        // The delivery address from the list row must appear somewhere on the detail screen.
        assertNotNull(TestEnv.findText(order.getServiceOrderDeliveryAddress()));

        // the screen takes one tap in half a second: a person's taps are that far apart
        TestEnv.idle(600);
        button.performClick();
        TestEnv.idleUntil(() -> TestEnv.findText("确认") != null);
        TestEnv.clickText("确认");
        // The same button goes from grab to confirm pickup to confirm delivery as the order
        // advances.
        TestEnv.idleUntil(() -> "确认取餐".contentEquals(button.getText()));
        // once grabbed, the store and the customer can be called from their rows again
        assertNotNull(((SuperTextView) detail.findViewById(R.id.stv_takeInfo)).getRightIconIV().getDrawable());
        TestEnv.idle(600);
        button.performClick();
        TestEnv.clickText("确认");
        TestEnv.idleUntil(() -> "确认送达".contentEquals(button.getText()));
        // After pickup the server reports state 70, not the 500 it reports after delivery.
        assertEquals(70, TestEnv.serverOrder(order.getServiceOrderId()).get("serviceOrderState").getAsInt());

        TestEnv.idle(600);
        detail.findViewById(R.id.sbt_mealCode).performClick();
        TestEnv.idleUntil(() -> TestEnv.findText("请凭二维码存餐") != null);
        // The QR image is looked up from the root of the popup's text, because the popup is
        // outside the activity's view tree.
        ImageView qr = TestEnv.findText("请凭二维码存餐").getRootView().findViewById(R.id.iv_storeCode);
        // The QR image arrives later than the popup, so the test waits for its drawable.
        TestEnv.idleUntil(() -> qr.getDrawable() != null);
        assertTrue(qr.isShown());
    }

    @Test
    public void searchFindsAnOrderToGrabOrSaysThereIsNone() {
        TestEnv.loginAtWork(TestEnv.verifiedCourier(), "abc123");
        // The role extra is passed when the screen is started, and the test expects the search to
        // look up courier orders with it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchOrderActivity.class).putExtra("roleType", "role_runner");
        SearchOrderActivity search = TestEnv.launch(intent);
        TextView field = search.findViewById(R.id.et_search);

        // A number that matches no order must give the "nothing found" message.
        field.setText("0000000000000");
        TestEnv.clickText("搜索");
        TestEnv.idleUntil(() -> TestEnv.findText("未搜索出相关订单") != null);

        field.setText("13700000011");
        TestEnv.clickText("搜索");
        // The result list may not exist until results arrive, so the null check comes before the
        // cast. This number must match exactly one order.
        TestEnv.idleUntil(() -> search.findViewById(R.id.rv_contentFastLib) != null
                && ((RecyclerView) search.findViewById(R.id.rv_contentFastLib)).getAdapter().getItemCount() == 1);
        TestEnv.clickRow(search.findViewById(R.id.rv_contentFastLib), 0, R.id.sbt_grabOrders);
        TestEnv.clickText("确认");
        // A grabbed result shows a contact-merchant button, which proves the grab from search went
        // through.
        TestEnv.idleUntil(() -> TestEnv.findText("联系商家") != null);
    }

    @Test
    public void aRestingOrUnverifiedCourierCannotGrab() {
        String phone = TestEnv.registeredCourier();
        HomeMainActivity home = TestEnv.login(phone, "abc123");
        CommonOrderListFragment newList = TestEnv.list(home, "new");
        // A courier who is not at work is shown a start-work prompt once the list loads. It is
        // dismissed with "再等等吧" so that rows can be tapped.
        TestEnv.idleUntil(() -> !TestEnv.rows(newList).isEmpty() && TestEnv.findText("再等等吧") != null);
        TestEnv.clickText("再等等吧");
        // not verified yet: the way to the real-name screens
        TestEnv.clickRow(recycler(newList), 0, R.id.sbt_grabOrders);
        TestEnv.idleUntil(() -> TestEnv.findText("认证后即可抢单，立即认证？") != null);
        TestEnv.clickText("去认证");
        // For an unverified courier, the grab tap leads to the real-name form and not to a grab.
        assertEquals(RealNameSystemAuthenticateActivity.class.getName(), TestEnv.nextStarted().getComponent().getClassName());

        // verified, but resting
        TestEnv.verify(phone);
        // Logs in again so the app reads the courier's new verified state.
        HomeMainActivity again = TestEnv.login(phone, "abc123");
        CommonOrderListFragment list = TestEnv.list(again, "new");
        TestEnv.idleUntil(() -> !TestEnv.rows(list).isEmpty() && TestEnv.findText("再等等吧") != null);
        TestEnv.clickText("再等等吧");
        long id = TestEnv.rows(list).get(0).getServiceOrderId();
        TestEnv.clickRow(recycler(list), 0, R.id.sbt_grabOrders);
        TestEnv.idleUntil(() -> TestEnv.findText("还未开工！请先开工后再进行操作吧!") != null);
        // The refused grab must leave the order with courierId 0 on the server, the same value
        // used below to find orders no courier holds.
        assertEquals(0, TestEnv.serverOrder(id).get("courierId").getAsInt());
    }

    @Test
    public void anOrderTakenMeanwhileCannotBeGrabbedAndLeavesTheList() {
        HomeMainActivity home = TestEnv.loginAtWork(TestEnv.verifiedCourier(), "abc123");
        CommonOrderListFragment newList = TestEnv.list(home, "new");
        TestEnv.idleUntil(() -> !TestEnv.rows(newList).isEmpty());
        long id = TestEnv.rows(newList).get(0).getServiceOrderId();
        String other = TestEnv.verifiedCourier();
        // The admin call gives the order to another courier while this courier's list still shows
        // it, which sets up the race.
        TestEnv.call("POST", "admin/order/reassign/" + id + "?phone=" + other, "");

        TestEnv.clickRow(recycler(newList), 0, R.id.sbt_grabOrders);
        TestEnv.clickText("确认");
        TestEnv.idleUntil(() -> TestEnv.findText("手慢了,订单已被抢走") != null);
        // After the refusal, the stale row must also be removed from the new list.
        TestEnv.idleUntil(() -> !has(newList, id));
    }

    @Test
    public void contactingTheMerchantCallsItsNumber() {
        String phone = TestEnv.verifiedCourier();
        long id = 0;
        // Scans every order on the server for one with no courier in state 40. When several match,
        // the last one is kept; when none matches, id stays 0.
        for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(TestEnv.call("GET", "admin/orders", null))
                .getAsJsonObject().getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("courierId").getAsInt() == 0 && e.getAsJsonObject().get("serviceOrderState").getAsInt() == 40) {
                id = e.getAsJsonObject().get("serviceOrderId").getAsLong();
            }
        }
        // The order is assigned directly to this courier, so it shows up in the pickup list
        // without being grabbed.
        TestEnv.call("POST", "admin/order/reassign/" + id + "?phone=" + phone, "");
        HomeMainActivity home = TestEnv.loginAtWork(phone, "abc123");
        CommonOrderListFragment pickupList = TestEnv.list(home, "waitingToTake");
        // The lambda below needs an effectively final copy, since id was changed in the loop.
        long taken = id;
        TestEnv.idleUntil(() -> has(pickupList, taken));
        Order order = TestEnv.rows(pickupList).get(position(pickupList, taken));

        TestEnv.clickRow(recycler(pickupList), position(pickupList, taken), R.id.sbt_callPhone);
        TestEnv.idleUntil(() -> TestEnv.findText("拨打") != null);
        // Permissions are granted before the dial button is tapped, so no prompt stops the call
        // intent.
        TestEnv.allowPermissions();
        TestEnv.clickText("拨打");
        Intent call = TestEnv.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number dialled is the order's pickup contact number, as it was when the row loaded.
        assertEquals("tel:" + order.getServiceOrderPickupContactNumber(), call.getDataString());
    }

    // ---------------- helpers ----------------

    private static RecyclerView recycler(CommonOrderListFragment list) {
        // Each list fragment keeps its rows in a RecyclerView with this id.
        return list.getView().findViewById(R.id.rv_contentFastLib);
    }

    private static boolean has(CommonOrderListFragment list, long serviceOrderId) {
        return position(list, serviceOrderId) >= 0;
    }

    private static int position(CommonOrderListFragment list, long serviceOrderId) {
        // Searches the fragment's loaded data, not the views on screen, so rows that are scrolled
        // away still count.
        java.util.List<Order> rows = TestEnv.rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getServiceOrderId() == serviceOrderId) {
                return i;
            }
        }
        return -1;
    }
}
