package com.alvolix.distributor;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alvolix.distributor.activity.HomeMainActivity;
import com.alvolix.distributor.activity.LoginActivity;
import com.alvolix.distributor.util.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
            System.setProperty("distributor.images", server.baseUrl() + "image/");
        }
        return server;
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
        login.findViewById(R.id.btn_login_commit).performClick();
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

    /** Runs the main looper (and its clock) for about this long, so that posts and answers arrive. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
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

    /** The next activity the app started, past the system's permission requests; or null. */
    public static Intent nextScreen() {
        Intent next = nextStarted();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = nextStarted();
        }
        return next;
    }
}
