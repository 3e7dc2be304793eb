package com.dorderex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.dorderex.activity.MainActivity;
import com.dorderex.layout.widget.GestureDrawline;
import com.dorderex.utils.Utils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import lendserver.LendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host does, for the tests and RunApp: the stand-in server on a free loopback port
 * (the setting lending.server points the app at it), the launcher activity from the manifest, and each
 * activity that the running one starts.
 */
public final class Host {

    /**
     * One server for the whole JVM, shared across test classes until stopServer.
     */
    private static LendServer server;

    private Host() {
    }

    public static synchronized LendServer server() throws Exception {
        if (server == null) {
            // Port 0 picks a free port. The property is set after the start so that it carries the
            // real URL.
            server = LendServer.start(0);
            System.setProperty("lending.server", server.baseUrl());
        }
        return server;
    }

    public static synchronized void stopServer() {
        if (server != null) {
            server.stop();
            // Cleared so the next server() call starts a new server and sets the property again.
            server = null;
        }
    }

    /**
     * Logs a user in on the server and hands the session to the app as a login does: token, login flag,
     * then the account through BaseApplication.getUserinfo().
     */
    public static void login(String mobile, String password) throws Exception {
        // Runs first, so late replies from an earlier queue cannot overwrite the token set below.
        dropEarlierRequests();
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server().baseUrl() + "/loginReg/index").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("userName=" + mobile + "&password=" + password).getBytes("UTF-8"));
        String reply = new String(c.getInputStream().readAllBytes(), "UTF-8");
        // A reply without APPTOKEN throws a JSONException.
        BaseApplication.setAppToken(new org.json.JSONObject(reply).getString("APPTOKEN"));
        BaseApplication.setLogin();
        com.dorderex.utils.PrefeUtil.saveString(BaseApplication.getInstance(), "phone", mobile);
        // Cleared so the wait below sees the account fetched now, not one left from before.
        BaseApplication.userAccountBean = null;
        BaseApplication.getUserinfo();
        if (!waitFor(() -> BaseApplication.getUserAccountBean() != null, 10000)) {
            throw new AssertionError("no account for " + mobile);
        }
    }

    /**
     * The request queue seen at the last login.
     */
    private static Object queue;

    /**
     * Each test's app makes its own request queue; the replies still due to an earlier test's queue would
     * hand this app that test's APPTOKEN (BaseRequest saves the APPTOKEN of every reply), so that queue stops.
     */
    private static void dropEarlierRequests() throws Exception {
        java.lang.reflect.Field f = com.dorderex.volley.VolleyManager.class.getDeclaredField("mRequestQueue");
        f.setAccessible(true);
        com.android.volley.RequestQueue now = (com.android.volley.RequestQueue) f.get(null);
        // Only a queue that has been replaced is stopped. The first call only records the current
        // one.
        if (queue != null && queue != now) {
            ((com.android.volley.RequestQueue) queue).cancelAll((com.android.volley.RequestQueue.RequestFilter) r -> true);
            ((com.android.volley.RequestQueue) queue).stop();
        }
        queue = now;
    }

    private static final List<org.robolectric.android.controller.ActivityController<? extends Activity>> started = new ArrayList<>();

    /**
     * The activity the manifest names as launcher, started and resumed. The screens of the app started before
     * are closed first, as the system closes them when their task ends, so that their pages stop their timers
     * and listeners.
     */
    public static Activity launch() throws Exception {
        // Each lifecycle step is guarded separately, so a failing pause still lets stop and
        // destroy run.
        for (org.robolectric.android.controller.ActivityController<? extends Activity> c : started) {
            close(c::pause);
            close(c::stop);
            close(c::destroy);
        }
        started.clear();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // resolveActivity returns null when the manifest names no launcher, which makes this line
        // throw.
        return start(main.setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        // The intent must name an explicit component.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume.
        org.robolectric.android.controller.ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /**
     * Swallows Errors too, including AssertionError.
     */
    private static void close(Runnable step) {
        try {
            step.run();
        } catch (RuntimeException | Error e) {
            // an activity that finished itself, or one of an earlier test's environment, has no more to close
        }
    }

    /** A person starting the app: launcher, splash (skipped by a tap) and the main screen. */
    public static MainActivity startApp() throws Exception {
        server();
        // Utils.isFastClick keeps the last tap's clock time in a static, but Robolectric restarts the clock each test
        java.lang.reflect.Field last = Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        Activity splash = launch();
        splash.findViewById(R.id.tv_splash).performClick();
        Activity main = follow(splash, 10000);
        assertEquals(MainActivity.class, main.getClass());
        return (MainActivity) main;
    }

    /** The page on top of the activity's page container. */
    public static Fragment top(FragmentActivity activity) {
        // Makes a page that was committed but not yet executed count as on top.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Waits until a page of the type is on top, and returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(final FragmentActivity activity, final Class<T> type) throws Exception {
        assertTrue("no " + type.getSimpleName() + " on top, but " + top(activity),
                waitFor(() -> type.isInstance(top(activity)), 10000));
        return (T) top(activity);
    }

    /** Waits until the manager holds a fragment of the type, with its view, for which ready holds. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(final FragmentManager fm, final Class<T> type, final Predicate<T> ready)
            throws Exception {
        // An array so the lambda can write it. The loop does not break, so the last matching
        // fragment wins.
        final Fragment[] found = new Fragment[1];
        assertTrue("no such " + type.getSimpleName(), waitFor(() -> {
            found[0] = null;
            for (Fragment f : fm.getFragments()) {
                if (type.isInstance(f) && f.getView() != null && ready.test((T) f)) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        }, 10000));
        return (T) found[0];
    }

    /** The list inside the page's view id (a ListView or a pull-to-refresh view holding one). */
    public static ListView list(Fragment page, int id) {
        return (ListView) find(page.getView().findViewById(id), ListView.class);
    }

    /**
     * Types into a field key by key, as a person does, so that the page's text watchers see each key; a key
     * comes after what the last one started has been answered, as a person's next key does.
     */
    public static void type(Fragment page, int id, String text) {
        TextView field = (TextView) page.getView().findViewById(id);
        // Cleared first. getSelectionEnd() is -1 without a cursor, which maps to inserting at the
        // start.
        field.setText("");
        for (int i = 0; i < text.length(); i++) {
            if (field instanceof android.widget.EditText) {
                android.text.Editable typed = ((android.widget.EditText) field).getText();
                typed.insert(Math.max(0, field.getSelectionEnd()), text.substring(i, i + 1));
            } else {
                field.setText(text.substring(0, i + 1));
            }
            try {
                // Always false, so this only runs the looper for about 60 ms between keys.
                waitFor(() -> false, 60);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps a view as a person does: not within half a second of the last tap. */
    public static void tap(Fragment page, int id) {
        tap(page.getView().findViewById(id));
    }

    public static void tap(View view) {
        // Advancing 600 ms first keeps the app's fast-click guard from dropping this tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue("tapped a disabled view", view.isEnabled());
        // Every ancestor up to the root must be VISIBLE, not just the view itself.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            assertEquals("tapped a hidden view", View.VISIBLE, v.getVisibility());
        }
        assertTrue(view.performClick());
    }

    /** The text a view of the page shows. */
    public static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /** Waits until a view of the page shows the text. */
    public static void shows(final Fragment page, final int id, final String text) throws Exception {
        // The wait result is ignored; the assert reports the text actually shown.
        waitFor(() -> text.equals(text(page, id)), 10000);
        assertEquals(text, text(page, id));
    }

    /** Waits for a toast with the text. */
    public static void toast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The code a person reads off the image captcha once the view shows it (drawn for the app's token). */
    public static String imageCode(final android.widget.ImageView image) throws Exception {
        final LendServer server = server();
        final String[] code = new String[1];
        // The captcha is asked for only once the image has a drawable.
        assertTrue(waitFor(() -> image.getDrawable() != null
                && (code[0] = server.imageCaptcha(BaseApplication.getToken())) != null, 10000));
        return code[0];
    }

    /** Runs the main looper, with the server answering in the background, until cond holds. */
    public static boolean waitFor(BooleanSupplier cond, long millis) throws InterruptedException {
        // The deadline is wall-clock time. Each round advances the looper 50 ms, checks, then
        // sleeps 20 ms so server threads can reply. Even a condition already true costs one round.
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
            // Each hop waits up to 1.5 s for a next start. The chain can therefore run past millis
            // by up to one such wait.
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
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    /** The rows of a list as a person reads them: each row's texts, joined by spaces. */
    public static List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // Unwraps header and footer rows. Each row is built fresh, with no convertView.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<String> out = new ArrayList<String>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            out.add(String.join(" ", texts(row)));
        }
        return out;
    }

    /** Logged in as mobile, starts the app and opens the Me tab, whose entries are then shown. */
    public static MainActivity meTab(String mobile) throws Exception {
        login(mobile, "abc12345");
        final MainActivity main = startApp();
        main.findViewById(R.id.f_main_menu_me).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.me_re_setting) != null && main.findViewById(R.id.me_re_setting).isShown(), 10000));
        return main;
    }

    private static void collect(View view, List<String> out) {
        // Hidden or gone views are skipped with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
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
        // A square 3x3 grid centred in the view. Example: a 900x1200 view gives cell 300, left 0,
        // top 150, so cell 4 is at (450, 600).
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

    /** The view under root showing the text. */
    public static View find(View view, String text) {
        // Depth-first in child order, matching the whole text exactly. The first match wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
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
