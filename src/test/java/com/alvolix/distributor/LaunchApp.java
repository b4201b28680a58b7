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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * Not a test: the program's start. `mvn -q test -Dtest=LaunchApp [-Dsteps=...] [-Dpng=target/screen.png]`
 * starts the stand-in server on this machine, lets Robolectric create the Application from the
 * manifest, starts the launcher activity, follows the activities it starts, prints the view tree of
 * the screen that stays (and of a dialog on it) and saves it as a PNG.
 * steps: what a person does, separated by ';': `click:<id or text>`, `type:<id>=<text>` (the text
 * `{sms:<phone>}` types the code the server printed for that phone), `wait:<ms>`, `dump` (print the
 * screen now).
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
            if (next == null || next.getComponent() == null) {
                return current;
            }
            current = TestEnv.launch(next);
        }
        return current;
    }

    private View dumpScreen() {
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        dump(root, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            dump(dialog.getWindow().getDecorView(), "");
        }
        return root;
    }

    /** A view by id name or by its text, in the showing dialog first, then on the screen. */
    private View find(String key) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View v = find(dialog.getWindow().getDecorView(), key);
            if (v != null) {
                return v;
            }
        }
        return find(activity.getWindow().getDecorView(), key);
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
