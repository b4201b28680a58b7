package com.alvolix.distributor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Not a test: the program's start. `mvn -q test -Dtest=LaunchApp [-Dsteps=...] [-Dpng=target/screen.png]`
 * starts the stand-in server on this machine, lets Robolectric create the Application from the
 * manifest, starts the launcher activity, follows the activities it starts, prints the view tree of
 * the screen that stays (and of the windows on it: dialogs, popups) and saves it as a PNG.
 * steps: what a person does, separated by ';': `click:<id or text>`, `type:<id>=<text>` (the text
 * `{sms:<phone>}` types the code the server printed for that phone), `swipe:<id or text>=down|up`
 * (pull down to refresh, drag up to the end of a list), `wait:<ms>`, `dump` (print the screen
 * now), `qr:<text>` (the camera sees a QR code of the text; `{order:<serviceOrderId>}` stands for
 * that order's number); and the platform's side: `admin:<path>` (POST admin/<path> on the server,
 * e.g. `admin:worker/auth?state=5&phone=...`).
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
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // the device: its permissions allowed, its GPS with a fix
        TestEnv.allowPermissions();
        TestEnv.gpsFix(30.5285, 114.3570, "珞喻路");
        activity = follow(TestEnv.launch(intent));
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.startsWith("click:")) {
                View v = find(step.substring(6));
                if (v == null) {
                    throw new AssertionError("nothing to click: " + step);
                }
                while (!v.isClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                v.performClick();
            } else if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                // {sms:<phone>} stands for the code the server printed for that phone
                String text = kv[1];
                if (text.startsWith("{sms:")) {
                    text = TestEnv.server.lastSmsCode(text.substring(5, text.length() - 1));
                }
                ((TextView) find(kv[0])).setText(text);
            } else if (step.startsWith("swipe:")) {
                String[] kv = step.substring(6).split("=", 2);
                View v = find(kv[0]);
                if (v == null) {
                    throw new AssertionError("nothing to swipe: " + step);
                }
                swipe(v, "down".equals(kv[1]));
            } else if (step.startsWith("qr:")) {
                // the paper the camera looks at: a QR code of the text ({order:<serviceOrderId>} is that order's number)
                String text = step.substring(3);
                if (text.startsWith("{order:")) {
                    text = TestEnv.serverOrder(Long.parseLong(text.substring(7, text.length() - 1))).get("orderNumber").getAsString();
                }
                System.out.println("qr: " + text + " -> " + TestEnv.scanImage(text));
            } else if (step.startsWith("admin:")) {
                // the platform's side: POST admin/<path> on the server
                System.out.println("admin: " + TestEnv.call("POST", "admin/" + step.substring(6), ""));
            } else if (step.startsWith("wait:")) {
                TestEnv.idle(Long.parseLong(step.substring(5)));
            } else if (step.equals("dump")) {
                dumpScreen();
            }
            activity = follow(activity);
        }
        View root = dumpScreen();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        String png = System.getProperty("png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + png);
    }

    private Activity activity;

    /** Runs the looper and follows each activity that the current one starts. */
    private static Activity follow(Activity current) throws Exception {
        for (int i = 0; i < 10; i++) {
            TestEnv.idle(3000);
            Intent next = TestEnv.nextStarted();
            if (next != null && next.getComponent() == null) {
                // another app's screen (a call, the SMS app): it is shown, and the app stays
                System.out.println("started: " + next.getAction() + " " + next.getDataString() + (next.getExtras() != null ? " " + next.getExtras() : ""));
            }
            if (next == null || next.getComponent() == null) {
                settle(current);
                return current;
            }
            current = TestEnv.launch(next);
        }
        return current;
    }

    /**
     * Draws the screen once, as the device would have by now: scrolling views (a pager turned to
     * another page) take their final place when drawn, and Robolectric draws nothing by itself.
     */
    private static void settle(Activity current) {
        View root = current.getWindow().getDecorView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            TestEnv.idle(200);
        }
    }

    private View dumpScreen() {
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        dump(root, "");
        for (View window : windowsOnTop()) {
            System.out.println("window:");
            dump(window, "");
        }
        return root;
    }

    /** A view by id name or by its text, in the windows on the screen (a dialog, a popup) first, topmost first, then on the screen. */
    private View find(String key) {
        List<View> windows = windowsOnTop();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = find(windows.get(i), key);
            if (v != null) {
                return v;
            }
        }
        return find(activity.getWindow().getDecorView(), key);
    }

    /** The windows (dialogs, popups) opened after the screen's own, bottom first. */
    private List<View> windowsOnTop() {
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
        int at = all.indexOf(activity.getWindow().getDecorView());
        return at < 0 ? new ArrayList<>() : new ArrayList<>(all.subList(at + 1, all.size()));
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
        if (((v.getId() > 0x00FFFFFF && key.equals(name(v))) || (v instanceof TextView && key.contentEquals(((TextView) v).getText())))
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
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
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
