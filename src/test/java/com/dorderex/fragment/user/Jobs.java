package com.dorderex.fragment.user;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorderex.BaseApplication;
import com.dorderex.Host;
import com.dorderex.R;
import com.dorderex.activity.MainActivity;
import com.dorderex.utils.Utils;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import lendserver.LendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A person using the account screens: starts the app, types, taps, reads toasts and the page on top. */
final class Jobs {

    private Jobs() {
    }

    /** Launcher, splash (skipped by a tap) and the main screen. */
    static MainActivity start() throws Exception {
        Host.server();
        // Utils.isFastClick keeps the last tap's clock time in a static, but Robolectric restarts the clock each test
        java.lang.reflect.Field last = Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        Activity splash = Host.launch();
        splash.findViewById(R.id.tv_splash).performClick();
        Activity main = Host.follow(splash, 10000);
        assertEquals(MainActivity.class, main.getClass());
        return (MainActivity) main;
    }

    static Fragment top(FragmentActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Waits until a page of the type is on top, and returns it. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(final FragmentActivity activity, final Class<T> type) throws Exception {
        assertTrue("no " + type.getSimpleName() + " on top, but " + top(activity),
                Host.waitFor(() -> type.isInstance(top(activity)), 10000));
        return (T) top(activity);
    }

    static void type(Fragment page, int id, String text) {
        ((TextView) page.getView().findViewById(id)).setText(text);
    }

    /** Taps a view as a person does: not within half a second of the last tap. */
    static void tap(Fragment page, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(page.getView().findViewById(id).performClick());
    }

    /** The code a person reads off the image captcha once the view shows it (drawn for the app's token). */
    static String imageCode(final ImageView image) throws Exception {
        final LendServer server = Host.server();
        final String[] code = new String[1];
        assertTrue(Host.waitFor(() -> image.getDrawable() != null
                && (code[0] = server.imageCaptcha(BaseApplication.getToken())) != null, 10000));
        return code[0];
    }

    /** Waits for a toast with the text. */
    static void toast(final String text) throws Exception {
        Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
