/*
 * Checks the scan flows and the box lists by driving real screens against the test server. Each
 * test sets the image to decode with TestEnv.scanImage and taps a home entry. scanRequest() drains
 * old started intents so the intent it returns comes from that tap. The test then launches the
 * scanner and the screen it starts, and checks the result on the server with TestEnv.serverOrder
 * and me(). The stored choiceScanCodeEngine value ("0" or "1") picks the scanner the grab entry
 * starts. The boxList and find helpers locate the box fragment inside the home screen's nested
 * fragment managers.
 */
package com.alvolix.distributor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvolix.distributor.activity.CaptureActivity;
import com.alvolix.distributor.activity.HomeMainActivity;
import com.alvolix.distributor.activity.QRCodeInformationProcessingActivity;
import com.alvolix.distributor.activity.SearchOrderActivity;
import com.alvolix.distributor.activity.sorter.SorterInsideTheBoxOrderListActivity;
import com.alvolix.distributor.entity.Order;
import com.alvolix.distributor.entity.WaitAssignBoxListBean;
import com.alvolix.distributor.fragment.SnatchOrderListByBoxFragment;
import com.alvolix.distributor.util.SPUtils;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Scanning (scan to grab, into a box, to search), the typed order number, and the boxed order lists. */
@RunWith(RobolectricTestRunner.class)
public class ScanAndBoxTest extends TestEnv {

    @Test
    public void aScannedOrderNumberGrabsThatOrder() {
        String phone = TestEnv.verifiedCourier();
        HomeMainActivity home = TestEnv.loginAtWork(phone, "abc123");
        JsonObject order = freeOrder();
        // The raw order number, not JSON, is what the scanner decodes here.
        TestEnv.scanImage(order.get("orderNumber").getAsString());

        CaptureActivity scanner = scannerFrom(home, R.id.ly_qrcode);
        // The scanner's decoded result starts QRCodeInformationProcessingActivity, which sends the
        // grab request. Launching it is what makes the grab happen.
        QRCodeInformationProcessingActivity result = TestEnv.launch(nextStarted(scanner));
        TestEnv.idleUntil(() -> TestEnv.findText("抢单成功!") != null);
        // The server's courierId for the order must equal this courier's userId from me(). The
        // processing screen then finishes.
        assertEquals(me(phone), TestEnv.serverOrder(order.get("serviceOrderId").getAsLong()).get("courierId").getAsInt());
        TestEnv.idleUntil(result::isFinishing);
    }

    @Test
    public void codesThatAreNoOrderNumberAreRefused() {
        String phone = TestEnv.verifiedCourier();
        HomeMainActivity home = TestEnv.login(phone, "abc123");
        // a code too short: refused on the phone
        TestEnv.scanImage("{\"order\":\"12345\"}");
        CaptureActivity scanner = scannerFrom(home, R.id.ly_qrcode);
        Intent refused = nextStarted(scanner);
        assertEquals(1, refused.getIntExtra("alertType", 0));
        assertEquals("订单号码异常,换笔订单试试吧!", refused.getStringExtra("data"));

        // a real number while resting: the server refuses
        JsonObject order = freeOrder();
        // A real number, but the courier logged in with login, not loginAtWork. The server
        // refuses, and courierId stays 0.
        TestEnv.scanImage("{\"order\":\"" + order.get("orderNumber").getAsString() + "\"}");
        scanner.finish();
        // The second scan uses a scanner launched directly with the grab flag, not through the
        // home entry.
        CaptureActivity again = TestEnv.launch(new Intent(home, CaptureActivity.class).putExtra("flag", "runnerScancodeToGrabOrder"));
        TestEnv.launch(nextStarted(again));
        TestEnv.idleUntil(() -> TestEnv.findText("请先开工再抢单") != null);
        assertEquals(0, TestEnv.serverOrder(order.get("serviceOrderId").getAsLong()).get("courierId").getAsInt());
    }

    @Test
    public void aScanToSearchOpensSearchWithThatOrderOnBothEngines() {
        // allowed before the home screen asks, so no request stays unanswered ahead of the scanner's result
        TestEnv.allowPermissions();
        HomeMainActivity home = TestEnv.loginAtWork(TestEnv.verifiedCourier(), "abc123");
        // The same flow runs once per engine value stored under choiceScanCodeEngine.
        for (String engine : new String[]{"0", "1"}) {
            SPUtils.getInstance().put("choiceScanCodeEngine", engine);
            JsonObject order = freeOrder();
            TestEnv.scanImage(order.get("orderNumber").getAsString());
            Intent request = scanRequest(home, R.id.ly_qrcodeToSearch);
            Activity scanner = TestEnv.launch(request);
            // The scanner finishes with its result. receiveResult hands that result code and
            // intent back to home by hand.
            TestEnv.idleUntil(scanner::isFinishing);
            Shadows.shadowOf(home).receiveResult(request, Shadows.shadowOf(scanner).getResultCode(), Shadows.shadowOf(scanner).getResultIntent());

            SearchOrderActivity search = TestEnv.launch(nextStarted(home));
            // Waits until the search list shows exactly one row, the scanned order, and the search
            // box holds its number.
            TestEnv.idleUntil(() -> search.findViewById(R.id.rv_contentFastLib) != null
                    && ((RecyclerView) search.findViewById(R.id.rv_contentFastLib)).getAdapter().getItemCount() == 1);
            assertEquals(order.get("orderNumber").getAsString(), ((EditText) search.findViewById(R.id.et_search)).getText().toString());
            search.finish();

            // a search opened by hand afterwards starts empty
            home.findViewById(R.id.ly_search).performClick();
            SearchOrderActivity byHand = TestEnv.launch(nextStarted(home));
            TestEnv.idle(500);
            assertEquals("", ((EditText) byHand.findViewById(R.id.et_search)).getText().toString());
            byHand.finish();
        }
    }

    @Test
    public void aTypedOrderNumberGrabsThatOrderOnBothEngines() {
        String phone = TestEnv.verifiedCourier();
        HomeMainActivity home = TestEnv.loginAtWork(phone, "abc123");
        // Clears the distributor.scan.image system property before the manual entry is used.
        System.clearProperty("distributor.scan.image");
        // the default scanner hands typing to its own screen, which hands the number on for the grab
        CaptureActivity scanner = scannerFrom(home, R.id.ly_qrcode);
        // The default scanner's manual button starts an input screen. That screen shows a
        // MaterialDialog, and after confirming it starts the screen that grabs.
        scanner.findViewById(R.id.sbt_manualInputCode).performClick();
        Activity input = TestEnv.launch(nextStarted(scanner));
        MaterialDialog typing = (MaterialDialog) ShadowDialog.getLatestDialog();
        JsonObject order = freeOrder();
        typeOrderNumber(typing, order.get("orderNumber").getAsString());
        TestEnv.launch(nextStarted(input));
        TestEnv.idleUntil(() -> TestEnv.findText("抢单成功!") != null);
        assertEquals(me(phone), TestEnv.serverOrder(order.get("serviceOrderId").getAsLong()).get("courierId").getAsInt());
        // The same dialog is used again. A 24-digit number that matches no order must end in the
        // not-found text.
        typeOrderNumber(typing, "123456789012345678901234");
        TestEnv.launch(nextStarted(input));
        TestEnv.idleUntil(() -> TestEnv.findText("订单不存在") != null);

        // Scan Kit asks in a dialog of its own and grabs itself
        SPUtils.getInstance().put("choiceScanCodeEngine", "1");
        Activity scanKit = TestEnv.launch(scanRequest(home, R.id.ly_qrcode));
        scanKit.findViewById(R.id.sbt_manualInputCode).performClick();
        JsonObject another = freeOrder();
        typeOrderNumber((MaterialDialog) ShadowDialog.getLatestDialog(), another.get("orderNumber").getAsString());
        TestEnv.idleUntil(() -> TestEnv.findText("抢单成功!") != null);
        assertEquals(me(phone), TestEnv.serverOrder(another.get("serviceOrderId").getAsLong()).get("courierId").getAsInt());
    }

    @Test
    public void ordersScannedIntoABoxShowInTheBoxList() {
        String phone = TestEnv.verifiedCourier();
        HomeMainActivity home = TestEnv.loginAtWork(phone, "abc123");
        String token = SPUtils.getInstance().getString("token", "");
        // The box name uses the phone from its eighth digit on. For example, 13800001234 gives
        // "箱1234".
        String boxName = "箱" + phone.substring(7);
        JsonObject box = JsonParser.parseString(TestEnv.call("POST", "package/create", "{\"packageName\":\"" + boxName + "\"}", token))
                .getAsJsonObject().getAsJsonObject("data");
        JsonObject order = freeOrder();
        TestEnv.scanImage(order.get("orderNumber").getAsString());

        // The sorter flag and boxId make the scanned order go into that box. The server's
        // packageId for the order must then equal the box's packageId.
        CaptureActivity scanner = TestEnv.launch(new Intent(home, CaptureActivity.class)
                .putExtra("flag", "sorterScanCodePutIntoBox").putExtra("boxId", box.get("packageId").getAsString()));
        TestEnv.launch(nextStarted(scanner));
        TestEnv.idleUntil(() -> TestEnv.findText("抢单成功!") != null);
        assertEquals(box.get("packageId").getAsInt(), TestEnv.serverOrder(order.get("serviceOrderId").getAsLong()).get("packageId").getAsInt());

        // Switches to the tab labelled 待送达, then its 装箱订单 list.
        TestEnv.clickText("待送达");
        TestEnv.idle(500);
        TestEnv.clickText("装箱订单");
        SnatchOrderListByBoxFragment boxes = boxList(home);
        // Waits until the adapter's data holds a box whose packageId matches the box just created.
        TestEnv.idleUntil(() -> {
            RecyclerView list = boxes.getView().findViewById(R.id.rv_contentFastLib);
            return list != null && list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                    .anyMatch(b -> ((WaitAssignBoxListBean.ListBean) b).getPackageId() == box.get("packageId").getAsInt());
        });
        RecyclerView rv = boxes.getView().findViewById(R.id.rv_contentFastLib);
        // Clicks the ly_item view of row 0. The box contents screen it starts must list the
        // scanned order by serviceOrderId.
        TestEnv.clickRow(rv, 0, R.id.ly_item);
        SorterInsideTheBoxOrderListActivity inside = TestEnv.launch(TestEnv.nextStarted());
        TestEnv.idleUntil(() -> {
            RecyclerView list = inside.findViewById(R.id.rv_contentFastLib);
            if (list == null || list.getAdapter() == null) {
                return false;
            }
            for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                if (o instanceof Order && ((Order) o).getServiceOrderId() == order.get("serviceOrderId").getAsLong()) {
                    return true;
                }
            }
            return false;
        });
    }

    // ---------------- helpers ----------------

    /** Taps the grab tab's scan entry (camera allowed) and opens the scanner it starts. */
    private static CaptureActivity scannerFrom(HomeMainActivity home, int entry) {
        Intent intent = scanRequest(home, entry);
        assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
        return TestEnv.launch(intent);
    }

    /** Taps the grab tab's scan entry (camera allowed): the scanner it starts. */
    private static Intent scanRequest(HomeMainActivity home, int entry) {
        // Camera permission is allowed first. Intents started earlier are then drained, so the
        // returned intent is the one this click started.
        TestEnv.allowPermissions();
        while (TestEnv.nextStarted() != null) {
            // earlier screens
        }
        home.findViewById(entry).performClick();
        return TestEnv.nextStarted();
    }

    /** Types the number into the input dialog and confirms. */
    private static void typeOrderNumber(MaterialDialog dialog, String number) {
        dialog.getInputEditText().setText(number);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    private static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        // Assigns inside the condition and waits until the queue yields an intent.
        TestEnv.idleUntil(() -> (next[0] = TestEnv.nextStarted()) != null);
        return next[0];
    }

    private static SnatchOrderListByBoxFragment boxList(HomeMainActivity home) {
        SnatchOrderListByBoxFragment[] found = new SnatchOrderListByBoxFragment[1];
        // Waits until the fragment exists and has a view, since its list lives in that view.
        TestEnv.idleUntil(() -> (found[0] = find(home.getSupportFragmentManager().getFragments())) != null && found[0].getView() != null);
        return found[0];
    }

    /**
     * Depth-first over each fragment and its child fragments. Returns the first
     * SnatchOrderListByBoxFragment met, or null.
     */
    private static SnatchOrderListByBoxFragment find(java.util.List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof SnatchOrderListByBoxFragment) {
                return (SnatchOrderListByBoxFragment) f;
            }
            SnatchOrderListByBoxFragment inner = find(f.getChildFragmentManager().getFragments());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** A new order the platform creates (no one holds it), as the platform sees it. */
    private static JsonObject freeOrder() {
        // Creates the order as the platform, then reads it back, so fields such as orderNumber
        // come from the server.
        String created = TestEnv.call("POST", "admin/order/create", "{\"store\":101,\"building\":11,\"room\":\"101室\","
                + "\"user\":\"测试同学\",\"phone\":\"13700009999\",\"goods\":[[\"盖浇饭\",1,1200]]}");
        long id = JsonParser.parseString(created).getAsJsonObject().getAsJsonObject("data").get("serviceOrderId").getAsLong();
        return TestEnv.serverOrder(id);
    }

    private static int me(String phone) {
        // Reads data.WorkerInfo.userId from runer/my/info using the stored token. It is compared
        // against an order's courierId.
        return JsonParser.parseString(TestEnv.call("GET", "runer/my/info", null, SPUtils.getInstance().getString("token", "")))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("WorkerInfo").get("userId").getAsInt();
    }
}
