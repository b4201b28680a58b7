/*
 * Checks that the orders tab shows, for the day chosen in its calendar popup, the courier's
 * completed, cancelled and transferred orders, each in its own pager tab. One test builds these
 * three orders on the server, picks days through the popup, and reads each tab's list data by its
 * orderStatus argument. Sticky EventBus events are cleared after each test, so a chosen day does
 * not reach the next test.
 */
package com.alvolix.distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alvolix.distributor.activity.HomeMainActivity;
import com.alvolix.distributor.entity.Order;
import com.alvolix.distributor.fragment.CommonOrderListFragment;
import com.alvolix.distributor.fragment.OrderMainFragment;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The orders tab: the day chosen in the calendar popup, and its completed, cancelled and transferred lists. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest extends TestEnv {

    /**
     * The index here is the pager's tab index, and each name must equal the orderStatus argument
     * of the list fragment on that tab.
     */
    private static final String[] TABS = {"completed", "cancel", "migrate"};

    @After
    public void forgetTheChosenDay() {
        // Drops every sticky event, so the next test starts without a day already chosen.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void theChosenDayShowsItsCompletedCancelledAndTransferredOrders() {
        String phone = TestEnv.newPhone();
        String other = TestEnv.newPhone();
        TestEnv.register(phone, "abc123");
        TestEnv.register(other, "abc123");
        TestEnv.verify(phone);
        HomeMainActivity home = TestEnv.login(phone, "abc123");
        // With true, the order is expected to end up completed; the other two are only grabbed and
        // then changed by admin calls below.
        long delivered = TestEnv.grabNewOrder(300, true);
        long revoked = TestEnv.grabNewOrder(300, false);
        long moved = TestEnv.grabNewOrder(300, false);
        // Revoking one grabbed order is expected to put it in the cancelled list, and reassigning
        // another to the second courier puts it in the transferred list.
        TestEnv.call("POST", "admin/order/revoke/" + revoked, "");
        TestEnv.call("POST", "admin/order/reassign/" + moved + "?phone=" + other, "");
        OrderMainFragment orders = orderTab(home);

        choose(home, "回到今天");
        TextView title = home.findViewById(R.id.tv_date);
        assertEquals("今日订单", title.getText().toString());
        // Each tab must hold exactly its own order, so an order that shows in the wrong list fails
        // two checks.
        assertEquals(Collections.singletonList(delivered), shown(orders, 0));
        assertEquals(Collections.singletonList(revoked), shown(orders, 1));
        assertEquals(Collections.singletonList(moved), shown(orders, 2));

        // the same day a month back (the calendar's previous page): no orders that day
        choose(home, "‹");
        // LocalDate.toString gives the ISO year-month-day form, which the title is expected to
        // show before "订单".
        String day = LocalDate.now().minusMonths(1).toString();
        assertEquals(day + "订单", title.getText().toString());
        for (int tab = 0; tab < 3; tab++) {
            assertTrue(TABS[tab], shown(orders, tab).isEmpty());
        }
    }

    private static OrderMainFragment orderTab(HomeMainActivity home) {
        // The tab is found by its label "订单" in the bottom tab layout and clicked through its
        // clickable view.
        TestEnv.clickable(TestEnv.find(home.findViewById(R.id.commontablayout), "订单")).performClick();
        TestEnv.idle(500);
        // The orders fragment is the first OrderMainFragment attached to the activity; failing to
        // find one fails the test.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderMainFragment) {
                return (OrderMainFragment) f;
            }
        }
        throw new AssertionError("no orders tab");
    }

    /** Opens the date popup from the title, presses the button and confirms the day. */
    private static void choose(HomeMainActivity home, String button) {
        // Tapping the title opens the date popup, and the button below must be pressed before "确定"
        // confirms the day.
        home.findViewById(R.id.ly_title).performClick();
        View popup = calendarPopup();
        TestEnv.clickable(TestEnv.find(popup, button)).performClick();
        TestEnv.find(popup, "确定").performClick();
        // Waits for the lists to reload for the new day.
        TestEnv.idle(1500);
    }

    /** The newest window (the popup) that holds the calendar (found by text: a popup's decor is a namespace of its own). */
    private static View calendarPopup() {
        View[] popup = new View[1];
        // Checks every window view in turn and keeps the last one that holds the "回到今天" text,
        // polling until such a window appears.
        TestEnv.idleUntil(() -> {
            for (View v : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
                if (TestEnv.find(v, "回到今天") != null) {
                    popup[0] = v;
                }
            }
            return popup[0] != null;
        });
        return popup[0];
    }

    /** The serviceOrderIds that a list shows, after its tab is selected. */
    private static List<Long> shown(OrderMainFragment orders, int tab) {
        ViewPager pager = orders.getView().findViewById(R.id.viewpaer);
        // Selecting the tab creates or shows its fragment, and the wait lets its list load before
        // the data is read.
        pager.setCurrentItem(tab);
        TestEnv.idle(1500);
        for (Fragment f : orders.getChildFragmentManager().getFragments()) {
            // The fragment is matched by its orderStatus argument, not by its position, since the
            // child fragment list can be in any order.
            if (f instanceof CommonOrderListFragment && TABS[tab].equals(f.getArguments().getString("orderStatus"))) {
                List<Long> ids = new ArrayList<>();
                for (Object o : ((CommonOrderListFragment) f).getRecyclerAdapter().getData()) {
                    ids.add(((Order) o).getServiceOrderId());
                }
                return ids;
            }
        }
        throw new AssertionError("no list " + TABS[tab]);
    }
}
