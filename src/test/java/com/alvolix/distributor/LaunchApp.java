package com.alvolix.distributor;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvolix.distributor.push.oppopush.OppoAppPushMessageService;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
 * Application from the manifest, starts the launcher activity, follows the activities it starts,
 * prints the view tree of the screen that stays (and of a dialog on it) and saves it as a PNG.
 * steps: what a person does, separated by ';': `click:<id or text>`, `type:<id>=<text>` (the text
 * `{sms:<phone>}` types the code the server printed for that phone), `wait:<ms>`, `dump` (print the
 * screen now), `back`, `allow` (the permissions the screen asked for), `start` (the launcher icon
 * again); and what happens elsewhere: `admin:<path>[ <json>]` (the platform's POST to the server's
 * admin/<path>), `publish:<topic>=<text>` (someone publishes on the MQTT broker), `vendor:vivo regId=<id>`
 * and `vendor:oppo content=<text>` (a phone maker's push client delivers), `crash:<text>`
 * (a fault in the app at this point). Whatever the app throws on the main thread goes to its
 * uncaught-exception handler, as on a device. Bars, toasts, sounds and notifications the app shows
 * are printed as they come.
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
        // the host plays no sound: each sound the app starts is printed
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mSounds.add(shadow));
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        activity = TestEnv.launch(intent);
        mOpened.add(activity);
        activity = follow(activity);
        for (String s : System.getProperty("steps", "").split(";")) {
            String step = s.trim();
            if (step.startsWith("click:")) {
                View v = find(step.substring(6));
                if (v == null) {
                    throw new AssertionError("nothing to click: " + step);
                }
                while (!v.isClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                View target = v;
                run(target::performClick);
            } else if (step.equals("back")) {
                run(() -> activity.onBackPressed());
            } else if (step.equals("start")) {
                run(() -> {
                    activity = TestEnv.launch(intent);
                    mOpened.add(activity);
                });
            } else if (step.equals("allow")) {
                run(() -> allow(activity));
            } else if (step.startsWith("admin:")) {
                String[] call = step.substring(6).split(" ", 2);
                System.out.println("admin " + call[0] + ": " + TestEnv.call("POST", "admin/" + call[0], call.length > 1 ? call[1] : ""));
            } else if (step.startsWith("vendor:")) {
                // vendor:vivo regId=<id> (the vivo push client's broadcast), vendor:oppo content=<text>
                String[] push = step.substring(7).split(" ", 2);
                String[] extra = push[1].split("=", 2);
                if (push[0].equals("vivo")) {
                    ctx.sendBroadcast(new Intent("com.vivo.pushclient.action.RECEIVE").putExtra(extra[0], extra[1]));
                } else {
                    ctx.startService(new Intent(ctx, OppoAppPushMessageService.class).putExtra(extra[0], extra[1]));
                }
            } else if (step.startsWith("publish:")) {
                String[] message = step.substring(8).split("=", 2);
                publish(message[0], message[1]);
            } else if (step.startsWith("crash:")) {
                run(() -> {
                    throw new IllegalStateException(step.substring(6));
                });
            } else if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                // {sms:<phone>} stands for the code the server printed for that phone
                String text = kv[1];
                if (text.startsWith("{sms:")) {
                    text = TestEnv.server.lastSmsCode(text.substring(5, text.length() - 1));
                }
                ((TextView) find(kv[0])).setText(text);
            } else if (step.startsWith("wait:")) {
                watch(activity, Long.parseLong(step.substring(5)));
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
    private final List<Activity> mOpened = new ArrayList<>();
    private final Set<Object> mShown = Collections.newSetFromMap(new IdentityHashMap<>());
    private final List<ShadowMediaPlayer> mSounds = Collections.synchronizedList(new ArrayList<>());

    /**
     * Runs the looper and follows each activity that the current one starts; when the current
     * one closes and the app goes on, the one below it shows again. Other intents are printed.
     */
    private Activity follow(Activity current) {
        for (int i = 0; i < 10; i++) {
            watch(current, 3000);
            Intent next = TestEnv.nextStarted();
            if (next == null) {
                break;
            }
            if (next.getComponent() == null) {
                System.out.println("intent: " + next + " " + next.getExtras());
                continue;
            }
            Activity[] started = new Activity[1];
            run(() -> started[0] = TestEnv.launch(next));
            if (started[0] != null) {
                current = started[0];
                mOpened.add(current);
            }
        }
        for (int i = mOpened.size() - 1; i >= 0 && current.isFinishing() && !ShadowCustomActivityOnCrash.sKilled; i--) {
            current = mOpened.get(i);
        }
        return current;
    }

    /** Runs the looper for about this long and prints each bar and toast the app shows. */
    private void watch(Activity current, long millis) {
        for (long t = 0; t < millis; t += 100) {
            run(() -> TestEnv.idle(100));
            ViewGroup content = current.findViewById(android.R.id.content);
            for (int i = 1; content != null && i < content.getChildCount(); i++) {
                if (content.getChildAt(i) instanceof TextView && mShown.add(content.getChildAt(i))) {
                    System.out.println("message: " + ((TextView) content.getChildAt(i)).getText());
                }
            }
            Toast toast = ShadowToast.getLatestToast();
            if (toast != null && mShown.add(toast)) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            for (ShadowMediaPlayer sound : new ArrayList<>(mSounds)) {
                if (sound.getSourceResId() != 0 && mShown.add(sound)) {
                    System.out.println("sound: " + current.getResources().getResourceEntryName(sound.getSourceResId()));
                }
            }
            NotificationManager manager = (NotificationManager) current.getSystemService(Context.NOTIFICATION_SERVICE);
            for (Notification n : Shadows.shadowOf(manager).getAllNotifications()) {
                if (mShown.add(n)) {
                    Intent opens = n.contentIntent == null ? null : Shadows.shadowOf(n.contentIntent).getSavedIntent();
                    System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                            + n.extras.getCharSequence(Notification.EXTRA_TEXT) + (n.sound != null ? " [sound]" : "")
                            + (n.vibrate != null ? " [vibrate]" : "") + (opens == null ? "" : " -> " + opens.getComponent().getShortClassName()));
                }
            }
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

    /** The person allows the permissions the screen asked for last. */
    private static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            throw new AssertionError("no permission asked for");
        }
        Shadows.shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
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
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        dump(root, "");
        Dialog dialog = dialogOn(activity);
        if (dialog != null) {
            System.out.println("dialog:");
            dump(dialog.getWindow().getDecorView(), "");
        }
        return root;
    }

    /** A view by id name or by its text, in the showing dialog first, then on the screen. */
    private View find(String key) {
        Dialog dialog = dialogOn(activity);
        if (dialog != null) {
            View v = find(dialog.getWindow().getDecorView(), key);
            if (v != null) {
                return v;
            }
        }
        return find(activity.getWindow().getDecorView(), key);
    }

    /** The newest dialog showing on this screen, or null. */
    private static Dialog dialogOn(Activity activity) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Context context = dialogs.get(i).getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialogs.get(i).isShowing() && context == activity) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private static View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if ((v.getId() >= 0x7f000000 && key.equals(name(v))) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))) {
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
        if (v instanceof CompoundButton) {
            text += ((CompoundButton) v).isChecked() ? " [on]" : " [off]";
        } else if (v instanceof WebView) {
            text += " url=" + Shadows.shadowOf((WebView) v).getLastLoadedUrl() + page(Shadows.shadowOf((WebView) v).getLastLoadedUrl());
        } else if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            text += " [image]";
        }
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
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
