package com.alvolix.distributor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * Not a test: the program's start. `mvn -q test -Dtest=LaunchApp [-Dsteps=...] [-Dpng=target/screen.png]`
 * starts the stand-in server on this machine, lets Robolectric create the Application from the
 * manifest, starts the launcher activity, follows the activities it starts, prints the view tree of
 * the screen that stays (and of a dialog on it) and saves it as a PNG.
 * steps: what a person does, separated by ';': `click:<id or text>` (`click:<id>#<n>`: the n-th
 * clickable view inside it), `type:<id>=<text>` (the text
 * `{sms:<phone>}` types the code the server printed for that phone), `wait:<ms>`, `dump` (print the
 * screen now), `admin:<path>` (a POST to the server's admin calls, e.g.
 * `admin:worker/auth?phone=13800000001&state=5`), `item:<id>=<n>` (click the n-th item of the list in
 * that view), `allow` (allow the permissions the screen last asked for), `back` (the back key),
 * `scroll:<id>` (scroll the
 * list or scroll view in that view to its end), `deliver:<n>` (the platform makes n orders and the
 * logged-in courier delivers them, plain HTTP calls with its token), `date:<yyyy-MM-dd>` (the day
 * the app's joda-time clock reads).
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
        stack.addLast(build(intent).setup());
        activity = follow();
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.startsWith("click:")) {
                // click:<id>#<n> clicks the n-th clickable view inside that view (e.g. an icon with no id)
                String[] key = step.substring(6).split("#", 2);
                View v = find(key[0]);
                if (v != null && key.length == 2) {
                    java.util.List<View> clickables = new java.util.ArrayList<>();
                    clickables(v, clickables);
                    v = clickables.get(Integer.parseInt(key[1]));
                }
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
            } else if (step.startsWith("wait:")) {
                TestEnv.idle(Long.parseLong(step.substring(5)));
            } else if (step.equals("dump")) {
                dumpScreen();
            } else if (step.startsWith("admin:")) {
                System.out.println("admin: " + TestEnv.call("POST", "admin/" + step.substring(6), ""));
            } else if (step.startsWith("deliver:")) {
                // the platform makes orders and the logged-in courier delivers them (plain HTTP calls)
                for (int i = Integer.parseInt(step.substring(8)); i > 0; i--) {
                    System.out.println("delivered: " + TestEnv.grabNewOrder(300, true));
                }
            } else if (step.startsWith("scroll:")) {
                scrollToEnd(find(step.substring(7)));
            } else if (step.startsWith("date:")) {
                // the day as the app's joda-time clock reads it (noon of that day)
                org.joda.time.DateTimeUtils.setCurrentMillisFixed(
                        org.joda.time.LocalDate.parse(step.substring(5)).toDateTime(new org.joda.time.LocalTime(12, 0)).getMillis());
            } else if (step.equals("back")) {
                activity.onBackPressed();
            } else if (step.equals("allow")) {
                allowPermissions();
            } else if (step.startsWith("item:")) {
                String[] kv = step.substring(5).split("=", 2);
                clickItem(find(kv[0]), Integer.parseInt(kv[1]));
            }
            activity = follow();
        }
        View root = dumpScreen();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        for (View popup : popups()) {
            int[] at = new int[2];
            popup.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            popup.draw(canvas);
            canvas.restore();
        }
        String png = System.getProperty("png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + png);
    }

    private Activity activity;

    /** The activities the runner has started, the shown one last. */
    private final java.util.ArrayDeque<ActivityController<? extends Activity>> stack = new java.util.ArrayDeque<>();

    /**
     * Runs the looper and follows each activity that the shown one starts; when the shown one
     * finishes, goes back to the one below it and hands it the result.
     */
    private Activity follow() {
        for (int i = 0; i < 10; i++) {
            TestEnv.idle(3000);
            Intent next = TestEnv.nextStarted();
            if (next != null && next.getComponent() != null) {
                if (!stack.isEmpty()) {
                    stack.peekLast().pause().stop();
                }
                stack.addLast(build(next).setup());
                continue;
            }
            if (next != null) {
                System.out.println("started: " + next);
            }
            Activity top = stack.peekLast().get();
            if (!top.isFinishing() || stack.size() == 1) {
                return top;
            }
            stack.removeLast().pause().stop().destroy();
            ActivityController<? extends Activity> below = stack.peekLast();
            below.restart();
            try {
                org.robolectric.Shadows.shadowOf(below.get()).receiveResult(top.getIntent(),
                        org.robolectric.Shadows.shadowOf(top).getResultCode(), org.robolectric.Shadows.shadowOf(top).getResultIntent());
            } catch (RuntimeException notForResult) {
                // it was not started for a result
            }
            below.resume();
        }
        return stack.peekLast().get();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> build(Intent intent) {
        try {
            return org.robolectric.Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private View dumpScreen() {
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        dump(root, "");
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("dialog:");
            dump(dialog.getWindow().getDecorView(), "");
        }
        for (View popup : popups()) {
            System.out.println("popup:");
            dump(popup, "");
        }
        return root;
    }

    /** A view by id name or by its text, in the showing dialog first, then in popups, then on the screen. */
    private View find(String key) {
        Dialog dialog = dialog();
        if (dialog != null) {
            View v = find(dialog.getWindow().getDecorView(), key);
            if (v != null) {
                return v;
            }
        }
        for (View popup : popups()) {
            View v = find(popup, key);
            if (v != null) {
                return v;
            }
        }
        return find(activity.getWindow().getDecorView(), key);
    }

    /** The latest dialog, if it is showing on the shown activity. */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context == activity ? dialog : null;
    }

    /** The shown popup windows (windows that belong to no activity or dialog), newest first. */
    private static java.util.List<View> popups() {
        java.util.List<View> popups = new java.util.ArrayList<>();
        for (View v : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            if (!v.getClass().getSimpleName().equals("DecorView") && v.isShown()) {
                popups.add(0, v);
            }
        }
        return popups;
    }

    private static View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if ((v.getId() > 0 && key.equals(name(v))) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The person allows what the screen last asked for in the system's permission dialog. */
    private void allowPermissions() {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request =
                org.robolectric.Shadows.shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            throw new AssertionError("no permission was asked for");
        }
        org.robolectric.Shadows.shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private static void clickables(View v, java.util.List<View> out) {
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

    /** Scrolls the first scrolling view in the view (itself included) to its end. */
    private static boolean scrollToEnd(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            v.scrollBy(0, 100000);
            return true;
        }
        if (v instanceof androidx.core.widget.NestedScrollView || v instanceof android.widget.ScrollView) {
            View child = ((ViewGroup) v).getChildAt(0);
            v.scrollTo(0, Math.max(0, child.getHeight() - v.getHeight()));
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && scrollToEnd(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the n-th shown item of the first list (AdapterView or RecyclerView) in the view. */
    private static void clickItem(View v, int n) {
        View list = firstList(v);
        if (list == null) {
            throw new AssertionError("no list to click in");
        }
        if (list instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> adapterView = (android.widget.AdapterView<?>) list;
            adapterView.performItemClick(adapterView.getChildAt(n), n, adapterView.getItemIdAtPosition(n));
        } else {
            ((ViewGroup) list).getChildAt(n).performClick();
        }
    }

    private static View firstList(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof android.widget.AdapterView || v instanceof androidx.recyclerview.widget.RecyclerView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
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
