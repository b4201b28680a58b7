package com.alvolix.distributor;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alvolix.distributor.activity.CaptureActivity;
import com.alvolix.distributor.activity.ScanCodeActivity;
import com.alvolix.distributor.push.oppopush.OppoAppPushMessageService;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Not a test: the program's start. `mvn -q test -Dtest=LaunchApp [-Dsteps=...] [-Dpng=target/screen.png]`
 * starts the stand-in server and the MQTT broker on this machine, lets Robolectric create the
 * Application from the manifest, starts the launcher activity and follows the activities it starts;
 * when one finishes, the one below shows again with its result. It prints the view tree of the
 * screen that stays (and of the windows on it: dialogs, popups) and saves it as a PNG. The device has
 * allowed the app's permissions and its GPS has a fix. The README lists the steps (-Dsteps). Whatever
 * the app throws on the main thread goes to its uncaught-exception handler, as on a device; bars,
 * toasts, sounds, notifications and other apps' screens are printed as they come.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @BeforeClass
    public static void startServer() {
        TestEnv.start();
    }

    @Test
    public void launch() throws Exception {
        TestEnv.startProviders();
        TestEnv.allowPermissions();
        TestEnv.gpsFix(30.5285, 114.3570, "珞喻路");
        // the host plays no sound: each sound the app starts is printed
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mSounds.add(shadow));
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launcher = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        open(launcher);
        follow();
        for (String s : System.getProperty("steps", "").split(";")) {
            String step = s.trim();
            String arg = step.substring(step.indexOf(':') + 1);
            String[] kv = arg.split("=", 2);
            if (step.startsWith("click:")) {
                // click:<id>#<n> clicks the n-th clickable view inside that view (e.g. an icon with no id)
                String[] key = arg.split("#", 2);
                View v = find(key[0]);
                if (v != null && key.length == 2) {
                    List<View> clickables = new ArrayList<>();
                    clickables(v, clickables);
                    v = clickables.get(Integer.parseInt(key[1]));
                }
                if (v == null) {
                    throw new AssertionError("nothing to click: " + step);
                }
                while (!v.isClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                run(v::performClick);
            } else if (step.startsWith("type:")) {
                // {sms:<phone>} stands for the code the server printed for that phone, {order:<id>} for that order's number
                String text = orderNumber(kv[1]);
                if (text.startsWith("{sms:")) {
                    text = TestEnv.server.lastSmsCode(text.substring(5, text.length() - 1));
                }
                ((TextView) find(kv[0])).setText(text);
            } else if (step.startsWith("item:")) {
                View list = firstList(find(kv[0]));
                int n = Integer.parseInt(kv[1]);
                run(() -> {
                    if (list instanceof AdapterView) {
                        ((AdapterView<?>) list).performItemClick(((AdapterView<?>) list).getChildAt(n), n, n);
                    } else {
                        ((ViewGroup) list).getChildAt(n).performClick();
                    }
                });
            } else if (step.startsWith("swipe:")) {
                swipe(find(kv[0]), "down".equals(kv[1]));
            } else if (step.startsWith("scroll:")) {
                scrollToEnd(find(arg));
            } else if (step.equals("back")) {
                run(() -> activity().onBackPressed());
            } else if (step.equals("start")) {
                run(() -> open(launcher));
            } else if (step.equals("allow")) {
                run(this::allow);
            } else if (step.startsWith("qr:")) {
                // the paper the camera looks at: a QR code of the text ({order:<serviceOrderId>} is that order's number)
                String text = orderNumber(arg);
                System.out.println("qr: " + text + " -> " + TestEnv.scanImage(text));
            } else if (step.startsWith("admin:")) {
                String[] call = arg.split(" ", 2);
                System.out.println("admin " + call[0] + ": " + TestEnv.call("POST", "admin/" + call[0], call.length > 1 ? call[1] : ""));
            } else if (step.startsWith("deliver:")) {
                for (int i = Integer.parseInt(arg); i > 0; i--) {
                    System.out.println("delivered: " + TestEnv.grabNewOrder(300, true));
                }
            } else if (step.startsWith("date:")) {
                // the day as the app's joda-time clock reads it (noon of that day)
                DateTimeUtils.setCurrentMillisFixed(LocalDate.parse(arg).toDateTime(new LocalTime(12, 0)).getMillis());
            } else if (step.startsWith("publish:")) {
                publish(kv[0], kv[1]);
            } else if (step.startsWith("vendor:")) {
                // vendor:vivo regId=<id> (the vivo push client's broadcast), vendor:oppo content=<text>
                String[] push = arg.split(" ", 2);
                String[] extra = push[1].split("=", 2);
                if (push[0].equals("vivo")) {
                    ctx.sendBroadcast(new Intent("com.vivo.pushclient.action.RECEIVE").putExtra(extra[0], extra[1]));
                } else {
                    ctx.startService(new Intent(ctx, OppoAppPushMessageService.class).putExtra(extra[0], extra[1]));
                }
            } else if (step.startsWith("crash:")) {
                run(() -> {
                    throw new IllegalStateException(arg);
                });
            } else if (step.startsWith("wait:")) {
                watch(Long.parseLong(arg));
            } else if (step.equals("dump")) {
                dumpScreen();
            }
            follow();
        }
        View root = dumpScreen();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        for (View window : windowsOnTop()) {
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        String png = System.getProperty("png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + png);
    }

    /** {order:<serviceOrderId>} is that order's number; any other text stays. */
    private static String orderNumber(String text) {
        return text.startsWith("{order:")
                ? TestEnv.serverOrder(Long.parseLong(text.substring(7, text.length() - 1))).get("orderNumber").getAsString() : text;
    }

    /** The activities the runner has started, the shown one last. */
    private final ArrayDeque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Set<Object> mShown = Collections.newSetFromMap(new IdentityHashMap<>());
    private final java.util.Map<View, String> mWindowTexts = new IdentityHashMap<>();
    private final List<ShadowMediaPlayer> mSounds = Collections.synchronizedList(new ArrayList<>());

    private Activity activity() {
        return stack.peekLast().get();
    }

    /** Creates, starts and resumes the activity of the intent over the shown one. */
    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        if (ShadowCustomActivityOnCrash.sKilled) {
            // the process ended: a new one starts with this activity alone
            ShadowCustomActivityOnCrash.sKilled = false;
            stack.clear();
        } else if (!stack.isEmpty()) {
            if (activity() instanceof CaptureActivity || activity() instanceof ScanCodeActivity) {
                // the scan led on: the person takes the code away from the camera
                System.clearProperty("distributor.scan.image");
            }
            stack.peekLast().pause().stop();
        }
        try {
            stack.addLast(Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the looper and follows each activity that the shown one starts; when the shown one
     * finishes, goes back to the one below it and hands it the result. Other apps' screens are printed.
     */
    private void follow() {
        for (int i = 0; i < 20; i++) {
            watch(3000);
            Intent next = TestEnv.nextStarted();
            if (next != null && next.getComponent() == null) {
                System.out.println("started: " + next.getAction() + " " + next.getDataString() + (next.getExtras() != null ? " " + next.getExtras() : ""));
            } else if (next != null) {
                run(() -> open(next));
            } else if (activity().isFinishing() && stack.size() > 1 && !ShadowCustomActivityOnCrash.sKilled) {
                Activity top = stack.removeLast().pause().stop().destroy().get();
                ActivityController<? extends Activity> below = stack.peekLast();
                below.restart();
                if (Shadows.shadowOf(top).getResultIntent() != null || Shadows.shadowOf(top).getResultCode() != Activity.RESULT_CANCELED) {
                    try {
                        Shadows.shadowOf(below.get()).receiveResult(top.getIntent(), Shadows.shadowOf(top).getResultCode(), Shadows.shadowOf(top).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // it was not started for a result
                    }
                }
                below.resume();
            } else {
                settle();
                return;
            }
        }
    }

    /**
     * Draws the screen once, as the device would have by now: scrolling views (a pager turned to
     * another page) take their final place when drawn, and Robolectric draws nothing by itself.
     */
    private void settle() {
        View root = activity().getWindow().getDecorView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            watch(200);
        }
    }

    /** Runs the looper for about this long and prints each bar, toast, sound and notification the app shows. */
    private void watch(long millis) {
        for (long t = 0; t < millis; t += 100) {
            ViewGroup content = activity().findViewById(android.R.id.content);
            for (int i = 1; content != null && i < content.getChildCount(); i++) {
                if (content.getChildAt(i) instanceof TextView && mShown.add(content.getChildAt(i))) {
                    System.out.println("message: " + ((TextView) content.getChildAt(i)).getText());
                }
            }
            for (View window : windowsOnTop()) {
                String shown = texts(window, new StringBuilder()).toString();
                if (!shown.isEmpty() && !shown.equals(mWindowTexts.put(window, shown))) {
                    System.out.println("window:" + shown);
                }
            }
            Toast toast = ShadowToast.getLatestToast();
            if (toast != null && mShown.add(toast)) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            for (ShadowMediaPlayer sound : new ArrayList<>(mSounds)) {
                if (sound.getSourceResId() != 0 && mShown.add(sound)) {
                    System.out.println("sound: " + activity().getResources().getResourceEntryName(sound.getSourceResId()));
                }
            }
            NotificationManager manager = (NotificationManager) activity().getSystemService(Context.NOTIFICATION_SERVICE);
            for (Notification n : Shadows.shadowOf(manager).getAllNotifications()) {
                if (mShown.add(n)) {
                    Intent opens = n.contentIntent == null ? null : Shadows.shadowOf(n.contentIntent).getSavedIntent();
                    System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                            + n.extras.getCharSequence(Notification.EXTRA_TEXT) + (n.sound != null ? " [sound]" : "")
                            + (n.vibrate != null ? " [vibrate]" : "") + (opens == null ? "" : " -> " + opens.getComponent().getShortClassName()));
                }
            }
            run(() -> TestEnv.idle(100));
        }
    }

    /** Someone else publishes a message on the MQTT broker. */
    private static void publish(String topic, String text) {
        try {
            MqttClient client = new MqttClient(System.getProperty("distributor.mqtt.broker"), "runner", new MemoryPersistence());
            client.connect();
            client.publish(topic, text.getBytes(StandardCharsets.UTF_8), 1, false);
            client.disconnect();
            client.close();
            System.out.println("published to " + topic + ": " + text);
        } catch (MqttException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The person allows what the screen last asked for in the system's permission dialog. */
    private void allow() {
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity()).getLastRequestedPermission();
        if (request == null) {
            System.out.println("no permission was asked for");
            return;
        }
        Shadows.shadowOf(activity().getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        activity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Runs an action of the app; what it throws goes to the uncaught-exception handler. */
    private static void run(Runnable action) {
        try {
            action.run();
        } catch (RuntimeException e) {
            System.out.println("crash: " + e);
            e.printStackTrace(System.out);
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            if (handler == null) {
                throw e;
            }
            handler.uncaughtException(Thread.currentThread(), e);
        }
    }

    private View dumpScreen() {
        View root = activity().getWindow().getDecorView();
        System.out.println("screen: " + activity().getClass().getSimpleName() + (activity().isFinishing() ? " (finishing)" : ""));
        dump(root, "");
        for (View window : windowsOnTop()) {
            System.out.println("window:");
            dump(window, "");
        }
        return root;
    }

    /** A view by id name or by its text, in the windows on the screen (a dialog, a popup) topmost first, then on the screen. */
    private View find(String key) {
        List<View> windows = windowsOnTop();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = find(windows.get(i), key);
            if (v != null) {
                return v;
            }
        }
        return find(activity().getWindow().getDecorView(), key);
    }

    /** The windows (dialogs, popups) of the shown activity besides its own, showing, bottom first. */
    private List<View> windowsOnTop() {
        List<View> shown = new ArrayList<>();
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            Context context = v.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context == activity() && v != activity().getWindow().getDecorView() && v.isShown()) {
                shown.add(v);
            }
        }
        return shown;
    }

    /** The first match that shows on the screen (not on a page out of view), else the first match. */
    private static View find(View v, String key) {
        View onScreen = find(v, key, true);
        return onScreen != null ? onScreen : find(v, key, false);
    }

    private static View find(View v, String key, boolean onScreen) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (((v.getId() > 0 && key.equals(name(v))) || (v instanceof TextView && (key.contentEquals(((TextView) v).getText())
                || key.equals(String.valueOf(((TextView) v).getHint())))))
                && (!onScreen || v.getGlobalVisibleRect(new Rect()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), key, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clickables(View v, List<View> out) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && child.isClickable()) {
                    out.add(child);
                }
                clickables(child, out);
            }
        }
    }

    /** The first list (AdapterView or RecyclerView) in the view, itself included. */
    private static View firstList(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof AdapterView || v instanceof RecyclerView) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = firstList(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Scrolls the first scrolling view in the view (itself included) to its end. */
    private static boolean scrollToEnd(View v) {
        if (v instanceof RecyclerView) {
            v.scrollBy(0, 100000);
            return true;
        }
        if (v instanceof NestedScrollView || v instanceof ScrollView) {
            v.scrollTo(0, Math.max(0, ((ViewGroup) v).getChildAt(0).getHeight() - v.getHeight()));
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View child = ((ViewGroup) v).getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && scrollToEnd(child)) {
                return true;
            }
        }
        return false;
    }

    /** A finger drag over the view: down pulls it (refresh), up scrolls its list on to the end. */
    private static void swipe(View v, boolean down) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float from = at[1] + (down ? 10 : v.getHeight() - 10);
        float to = from + (down ? 600 : -5000);
        View root = v.getRootView();
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP, x, to, 0));
    }

    /** The views that show: visible, and not laid out off the screen (a pager's other pages, rows below the end). */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE || (v.getWidth() > 0 && !v.getGlobalVisibleRect(new Rect()))) {
            return;
        }
        String id = v.getId() >= 0x7f000000 ? " #" + name(v) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (v instanceof CompoundButton) {
            text += ((CompoundButton) v).isChecked() ? " [on]" : " [off]";
        } else if (v instanceof WebView) {
            text += " url=" + Shadows.shadowOf((WebView) v).getLastLoadedUrl() + page(Shadows.shadowOf((WebView) v).getLastLoadedUrl());
        } else if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            text += " [image]";
        }
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }

    /** The texts a window shows, each after " | ". */
    private static StringBuilder texts(View v, StringBuilder out) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && ((TextView) v).length() > 0) {
            out.append(" | ").append(((TextView) v).getText());
        }
        for (int i = 0; v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** What the server answers for a web view's address (the host draws no web pages). */
    private static String page(String url) {
        if (url == null || !url.startsWith("http")) {
            return "";
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            String html = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(html);
            return " (" + connection.getResponseCode() + (title.find() ? " \"" + title.group(1) + "\"" : "") + ")";
        } catch (IOException e) {
            return " (" + e + ")";
        }
    }

    private static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return String.valueOf(v.getId());
        }
    }
}
