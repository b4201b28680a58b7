package com.alvolix.distributor;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvolix.distributor.activity.HomeMainActivity;
import com.alvolix.distributor.activity.LoginActivity;
import com.alvolix.distributor.entity.Order;
import com.alvolix.distributor.fragment.CommonOrderListFragment;
import com.alvolix.distributor.fragment.MyFragment;
import com.alvolix.distributor.fragment.SnatchOrderFragment;
import com.alvolix.distributor.util.SPUtils;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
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
public abstract class TestEnv {

    public static StubServer server;

    /** Each test class (they extend this one) runs against the server and broker on this machine. */
    @BeforeClass
    public static void startServer() {
        start();
    }

    /** Each test starts fresh. */
    @Before
    public void freshStart() {
        fresh();
    }

    /** Starts the server once and points the app's address settings (server, images) at it; the image picker gets a folder with a photo. */
    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("distributor.server", server.baseUrl());
            System.setProperty("distributor.mqtt.register", server.baseUrl() + "Android/Register");
            startBroker();
            if (System.getProperty("distributor.images.dir") == null) {
                // the image picker lists this folder (a photo of 200x120 pixels)
                File dir = new File("target/images");
                dir.mkdirs();
                try {
                    ImageIO.write(new BufferedImage(200, 120, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "photo.png"));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                System.setProperty("distributor.images.dir", dir.getAbsolutePath());
            }
        }
        return server;
    }

    public static Server broker;

    /** The MQTT broker on 127.0.0.1 (a free port, in memory), and the app's and server's setting for it. */
    private static void startBroker() {
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", "0");
        config.setProperty("websocket_port", "disabled");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("allow_anonymous", "true");
        broker = new Server();
        try {
            broker.startServer(new MemoryConfig(config));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("distributor.mqtt.broker", "tcp://127.0.0.1:" + broker.getPort());
    }

    private static int sPhones = 0;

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

    /** A new courier (password abc123), logged in through the login screen; returns the phone. */
    public static String loggedIn() {
        String phone = registeredCourier();
        login(phone, "abc123");
        return phone;
    }

    /** Opens the home screen's Me tab and returns it. */
    public static MyFragment myTab(HomeMainActivity home) {
        clickable(find(home.findViewById(R.id.commontablayout), "我的")).performClick();
        idle(1000);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return (MyFragment) f;
            }
        }
        throw new AssertionError("no Me tab");
    }

    /** A new courier (password abc123), registered, its real name not yet verified: its phone. */
    public static String registeredCourier() {
        String phone = newPhone();
        register(phone, "abc123");
        return phone;
    }

    /** A new courier (password abc123) whose real name the platform has verified. */
    public static String verifiedCourier() {
        String phone = registeredCourier();
        verify(phone);
        return phone;
    }

    /** Logs in through the login screen and returns the home screen it opens. */
    public static HomeMainActivity login(String phone, String password) {
        SPUtils.getInstance().put("isReadSecrecyStatement", true);
        forgetLastTap();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_login_password)).setText(password);
        while (nextStarted() != null) {
            // screens started before this login are not looked at
        }
        tap(login, R.id.btn_login_commit);
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextScreen()) != null);
        return launch(next[0]);
    }

    /** A plain HTTP call to the server (as the platform or a person with curl would make it). */
    public static String call(String method, String path, String json) {
        return call(method, path, json, null);
    }

    /** A plain HTTP call, with the token header when one is given. */
    public static String call(String method, String path, String json, String token) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            connection.setRequestMethod(method);
            if (token != null) {
                connection.setRequestProperty("token", token);
            }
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

    /**
     * Runs the main looper (and its clock) for about this long, so that posts and answers arrive;
     * the services the app starts run as on a device.
     */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            runStartedServices();
            deliverFix();
            sleep(20);
        }
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            runStartedServices();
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

    /** Tab titles show on the bar's white, the selected one in another colour than the others. */
    public static void assertTabsReadable(View tabs, String selected, String other) {
        int on = ((TextView) find(tabs, selected)).getCurrentTextColor();
        int off = ((TextView) find(tabs, other)).getCurrentTextColor();
        org.junit.Assert.assertNotEquals(0xFFFFFF, on & 0xFFFFFF);
        org.junit.Assert.assertNotEquals(0xFFFFFF, off & 0xFFFFFF);
        org.junit.Assert.assertNotEquals(on, off);
    }

    /** The first shown view (in the tree under view) whose text is this text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the shown text (or the nearest ancestor of it that takes clicks), as a finger would. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text);
        }
        clickable(view).performClick();
    }

    /** The view itself or its nearest ancestor that takes clicks. */
    public static View clickable(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Clicks the view with this id and lets the looper run (ButterKnife takes one click per frame). */
    public static void tap(Activity activity, int id) {
        forgetLastTap(); // each tap of a test is a separate tap, however slow the machine's clock runs
        activity.findViewById(id).performClick();
        idle(200);
    }

    /**
     * A fresh start for each test (call it in @Before). Robolectric gives each test new storage,
     * while static caches keep the last test's: Blankj's SPUtils its preferences, the double-tap
     * guards their last tap.
     */
    public static void fresh() {
        com.blankj.utilcode.util.SPUtils.getInstance().clear();
        forgetLastTap();
    }

    /** Whether the activity's window shows this text (e.g. a message bar). */
    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Creates the content providers that the manifest names, as a device does when the app's
     * process starts (Robolectric makes them only on first use); a new process has no crash
     * handler from an earlier one.
     */
    public static void startProviders() {
        Thread.setDefaultUncaughtExceptionHandler(null);
        Context app = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The platform creates an order and the logged-in courier (the app's stored token) starts work,
     * grabs it and, when deliver is set, picks it up and delivers it, with plain HTTP calls as the
     * app makes them. Returns the order's serviceOrderId.
     */
    public static long grabNewOrder(int runnerAmount, boolean deliver) {
        String token = SPUtils.getInstance().getString("token", "");
        call("POST", "runer/my/work/update", "{\"workerOpenState\":1,\"workerLat\":0,\"workerLong\":0}", token);
        String created = call("POST", "admin/order/create", "{\"store\":101,\"building\":11,\"room\":\"101室\","
                + "\"goods\":[[\"盖饭\",1,1500]],\"runnerAmount\":" + runnerAmount + "}");
        long id = com.google.gson.JsonParser.parseString(created).getAsJsonObject().getAsJsonObject("data")
                .get("serviceOrderId").getAsLong();
        expectOk(call("POST", "runer/v2/gain/" + id, "", token));
        if (deliver) {
            expectOk(call("POST", "runer/begin/" + id, "", token));
            expectOk(call("POST", "runer/finsh/all/" + id, "", token));
        }
        return id;
    }

    private static void expectOk(String answer) {
        if (!answer.contains("\"status\":0")) {
            throw new AssertionError(answer);
        }
    }

    /**
     * The double-tap guards keep their state in static fields, which outlive a test: the app's
     * (NavUtils.isSingleClick, the time of the last tap, while Robolectric's clock starts again with
     * each test) and ButterKnife's (clicks stay off until a posted runnable runs, which a test that
     * ends right after a click never runs). Resets both, as a new process would start.
     */
    public static void forgetLastTap() {
        try {
            java.lang.reflect.Field last = com.alvolix.distributor.util.NavUtils.class.getDeclaredField("sLastClickTime");
            last.setAccessible(true);
            last.setLong(null, -1000L);
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final Map<String, ServiceController<? extends Service>> sServices = new HashMap<>();
    private static int sStartId;

    /**
     * Runs the services the app started: each is created once (per app start) and then gets each
     * start command, as the device does.
     */
    public static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent = Shadows.shadowOf(app).getNextStartedService(); intent != null;
                intent = Shadows.shadowOf(app).getNextStartedService()) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = sServices.get(name);
            if (service == null || service.get().getApplication() != app) {
                try {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                sServices.put(name, service);
            }
            service.withIntent(intent).startCommand(0, ++sStartId);
        }
    }

    /** The next activity the app started, past the system's permission requests; or null. */
    public static Intent nextScreen() {
        Intent next = nextStarted();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = nextStarted();
        }
        return next;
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
            View found = find(windows.get(i), text);
            if (found != null) {
                return found;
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
