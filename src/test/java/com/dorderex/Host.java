package com.dorderex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.dorderex.layout.widget.GestureDrawline;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import lendserver.LendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host does, for the tests and RunApp: the stand-in server on a free loopback port
 * (the setting lending.server points the app at it), the launcher activity from the manifest, and each
 * activity that the running one starts.
 */
public final class Host {

    private static LendServer server;

    private Host() {
    }

    public static synchronized LendServer server() throws Exception {
        if (server == null) {
            server = LendServer.start(0);
            System.setProperty("lending.server", server.baseUrl());
        }
        return server;
    }

    public static synchronized void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Logs a user in on the server and hands the session to the app as a login does: token, login flag,
     * then the account through BaseApplication.getUserinfo().
     */
    public static void login(String mobile, String password) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server().baseUrl() + "/loginReg/index").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("userName=" + mobile + "&password=" + password).getBytes("UTF-8"));
        String reply = new String(c.getInputStream().readAllBytes(), "UTF-8");
        BaseApplication.setAppToken(new org.json.JSONObject(reply).getString("APPTOKEN"));
        BaseApplication.setLogin();
        BaseApplication.userAccountBean = null;
        BaseApplication.getUserinfo();
        if (!waitFor(() -> BaseApplication.getUserAccountBean() != null, 10000)) {
            throw new AssertionError("no account for " + mobile);
        }
    }

    /** The activity the manifest names as launcher, started and resumed. */
    public static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        return start(main.setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper, with the server answering in the background, until cond holds. */
    public static boolean waitFor(BooleanSupplier cond, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (cond.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /** Follows the activities the current one starts, until one runs that starts no other. */
    public static Activity follow(Activity current, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            final Activity at = current;
            final Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = shadowOf(at).getNextStartedActivity()) != null, 1500);
            if (next[0] == null) {
                return current;
            }
            current = start(next[0]);
        }
        return current;
    }

    /** The texts a person sees on the activity's screen, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (text.length() > 0) {
                out.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws a pattern through the cells (0..8, row by row) of the gesture view under root. */
    public static void draw(View root, int... cells) {
        View line = find(root, GestureDrawline.class);
        float cell = Math.min(line.getWidth(), line.getHeight()) / 3f;
        float left = (line.getWidth() - cell * 3) / 2f, top = (line.getHeight() - cell * 3) / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = left + (cells[i] % 3 + 0.5f) * cell, y = top + (cells[i] / 3 + 0.5f) * cell;
            line.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        line.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500)); // a wrong pattern stays 1.3 s
    }

    public static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
