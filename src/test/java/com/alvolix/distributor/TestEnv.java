package com.alvolix.distributor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvolix.distributor.activity.HomeMainActivity;
import com.alvolix.distributor.activity.LoginActivity;
import com.alvolix.distributor.entity.Order;
import com.alvolix.distributor.fragment.CommonOrderListFragment;
import com.alvolix.distributor.fragment.SnatchOrderFragment;
import com.alvolix.distributor.util.SPUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import server.StubServer;

/**
 * What the runner and the tests share: the stand-in server on 127.0.0.1 (started once, before the
 * app reads its address), the main looper run for a while, and the activities the app starts.
 */
public final class TestEnv {

    public static StubServer server;

    private TestEnv() {
    }

    /** Starts the server once and points the app's address setting at it. */
    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("distributor.server", server.baseUrl());
            System.setProperty("distributor.mqtt.register", server.baseUrl() + "Android/Register");
        }
        return server;
    }

    private static int sPhones = 0;
    /** The latest clock time the main looper has run to, in any test of this run. */
    private static long sClock;

    /** A phone number no test has used yet in this run. */
    public static synchronized String newPhone() {
        return String.format("1370000%04d", ++sPhones);
    }

    /** Registers an account on the server as the register screen would (SMS code, then register). */
    public static void register(String phone, String password) {
        call("GET", "sms/regist?agentId=-2&phonenumber=" + phone, null);
        call("POST", "user/regist/-2", "{\"appId\":\"202\",\"type\":\"4\",\"phone\":\"" + phone + "\",\"code\":\""
                + server.lastSmsCode(phone) + "\",\"pass\":\"" + password + "\",\"stationPhone\":\"13900000001\"}");
    }

    /** The platform's side: marks the courier's real name as verified (workerAuth 5). */
    public static void verify(String phone) {
        call("POST", "admin/worker/auth?state=5&phone=" + phone, "");
    }

    /** Logs in through the login screen and returns the home screen it opens. */
    public static HomeMainActivity login(String phone, String password) {
        // Robolectric starts each test's clock anew while the app's statics (the last accepted
        // click's time) stay from the test before; a device's clock only goes on.
        long behind = sClock - SystemClock.elapsedRealtime();
        ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, behind) + 1000));
        SPUtils.getInstance().put("isReadSecrecyStatement", true);
        while (nextStarted() != null) {
            // screens started before this log in are no answer to it
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login_commit).performClick();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStarted()) != null);
        return launch(next[0]);
    }

    /** A plain HTTP call to the server (as the platform or a person with curl would make it). */
    public static String call(String method, String path, String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            connection.setRequestMethod(method);
            if (json != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the main looper (and its clock) for about this long, so that posts and answers arrive. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            sClock = SystemClock.elapsedRealtime();
            deliverFix();
            sleep(20);
        }
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            sClock = SystemClock.elapsedRealtime();
            deliverFix();
            sleep(20);
        }
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity of the intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The person has allowed every permission the manifest asks for. */
    public static void allowPermissions() {
        Context ctx = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_PERMISSIONS);
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Location sFix;

    /**
     * The device's GPS has this fix, and its geocoder names the street there: from now on each idle
     * hands the fix to those who listen for GPS.
     */
    public static void gpsFix(double latitude, double longitude, String street) {
        sFix = new Location(LocationManager.GPS_PROVIDER);
        sFix.setLatitude(latitude);
        sFix.setLongitude(longitude);
        sFix.setAccuracy(5);
        Context ctx = RuntimeEnvironment.getApplication();
        Shadows.shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Address address = new Address(Locale.CHINA);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setThoroughfare(street);
        DeviceGeocoder.sAddresses = List.of(address);
    }

    /** The device's geocoder (robolectric.properties names it): the address gpsFix set, for any place. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        static List<Address> sAddresses = List.of();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return sAddresses;
        }
    }

    private static void deliverFix() {
        if (sFix == null) {
            return;
        }
        ShadowLocationManager gps = Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        if (!gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty()) {
            sFix.setTime(System.currentTimeMillis());
            sFix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            gps.simulateLocation(sFix);
        }
    }

    /** A view that shows this text, in the windows topmost first (a dialog, a popup, then the screens). */
    public static View findText(String text) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = findText(windows.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text (its nearest view that takes taps), as findText finds it; fails when nothing shows it. */
    public static void clickText(String text) {
        View v = findText(text);
        if (v == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The home screen after log in, at work: the prompt of a resting account answered with 立即开工. */
    public static HomeMainActivity loginAtWork(String phone, String password) {
        HomeMainActivity home = login(phone, password);
        idleUntil(() -> findText("立即开工") != null);
        clickText("立即开工");
        idleUntil(() -> findText("开工中") != null);
        return home;
    }

    /** The order list of a status ("new", "waitingToTake", "waitingToComplete") on the grab tab, once its view exists. */
    public static CommonOrderListFragment list(HomeMainActivity home, String status) {
        List<CommonOrderListFragment> found = new ArrayList<>();
        idleUntil(() -> {
            found.clear();
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof SnatchOrderFragment) {
                    collect(f, status, found);
                }
            }
            return found.size() == 1 && found.get(0).getView() != null;
        });
        return found.get(0);
    }

    private static void collect(Fragment parent, String status, List<CommonOrderListFragment> found) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (f instanceof CommonOrderListFragment && status.equals(f.getArguments().getString("orderStatus"))) {
                found.add((CommonOrderListFragment) f);
            }
            collect(f, status, found);
        }
    }

    /** The orders a list shows now. */
    @SuppressWarnings("unchecked")
    public static List<Order> rows(CommonOrderListFragment list) {
        RecyclerView rv = list.getView().findViewById(R.id.rv_contentFastLib);
        return rv == null || rv.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<Order, ?>) rv.getAdapter()).getData();
    }

    /** An order as the platform sees it (admin/orders): its state, its courier's userId, its box. */
    public static JsonObject serverOrder(long serviceOrderId) {
        for (JsonElement e : JsonParser.parseString(call("GET", "admin/orders", null)).getAsJsonObject().getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("serviceOrderId").getAsLong() == serviceOrderId) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + serviceOrderId);
    }

    /** Taps a view of a list row (a button of the row, or the row's detail area). */
    public static void clickRow(RecyclerView list, int position, int viewId) {
        list.scrollToPosition(position);
        idle(200);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    /** Makes a QR image of the text (target/scan-qr.png) and points the cameras' setting distributor.scan.image at it. */
    public static String scanImage(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
                }
            }
            File file = new File("target", "scan-qr.png");
            ImageIO.write(image, "png", file);
            System.setProperty("distributor.scan.image", file.getAbsolutePath());
            return file.getAbsolutePath();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
