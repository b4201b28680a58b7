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
import android.widget.TextView;

import com.alvolix.distributor.activity.HomeMainActivity;
import com.alvolix.distributor.activity.LoginActivity;
import com.alvolix.distributor.util.SPUtils;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * What the runner and the tests share: the stand-in server on 127.0.0.1 (started once, before the
 * app reads its address), the main looper run for a while, and the activities the app starts.
 */
public final class TestEnv {

    public static StubServer server;

    private TestEnv() {
    }

    /** Starts the server once and points the app's address settings (server, images) at it. */
    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("distributor.server", server.baseUrl());
            System.setProperty("distributor.mqtt.register", server.baseUrl() + "Android/Register");
            startBroker();
            System.setProperty("distributor.images", server.baseUrl() + "image/");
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
            runStartedServices();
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
}
