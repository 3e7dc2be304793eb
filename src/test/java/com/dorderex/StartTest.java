/*
 * Tests the app's start in Robolectric through Host, which runs the server the app talks to and
 * starts each activity the current one launches. The first test follows launcher and splash to the
 * main screen and checks that the home list shows the first two deals from the server's state, in
 * the same order. The second test logs in, saves a gesture lock for that number, then draws a
 * wrong pattern and the right one on the lock screen.
 */
package com.dorderex;

import android.app.Activity;
import android.view.View;

import android.widget.ListView;

import com.dorderex.activity.GestureVerifyActivity;
import com.dorderex.bean.BidBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorderex.activity.MainActivity;
import com.dorderex.utils.PrefeUtil;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import lendserver.LendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's start: launcher -> splash -> main screen with the home tab's deals; the gesture-lock branch. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The server is shared by all tests in the class and stopped once after them.
     */
    @AfterClass
    public static void stop() {
        Host.stopServer();
    }

    @Test
    public void launcherReachesHomeTabShowingTheServersDeals() throws Exception {
        LendServer server = Host.server();
        Activity splash = Host.launch();
        splash.findViewById(R.id.tv_splash).performClick();
        final Activity main = Host.follow(splash, 10000);
        assertEquals(MainActivity.class, main.getClass());
        // The deals list is the ListView held inside the screen's pull-to-refresh view.
        final ListView list = ((PullToRefreshListView) Host.find(main.getWindow().getDecorView(), PullToRefreshListView.class)).getRefreshableView();
        assertTrue(Host.waitFor(() -> deals(list).size() >= 2, 10000));
        for (int i = 0; i < 2; i++) {
            // The titles must match the server's first two deals in order.
            assertEquals(server.state().deals.get(i).info.get("title").getAsString(), deals(list).get(i));
        }
        final String first = deals(list).get(0);
        assertTrue(Host.waitFor(() -> Host.texts(main).contains(first), 5000));
    }

    @Test
    public void loggedInUserWithGestureVerifiesItThenReachesMain() throws Exception {
        Host.server();
        Host.login("13800138001", "abc12345");
        // The lock flag and the pattern are stored under keys that end with the mobile number just
        // logged in.
        PrefeUtil.saveBoolean(BaseApplication.getInstance(), "lock_save13800138001", true);
        PrefeUtil.saveString(BaseApplication.getInstance(), "lock_password13800138001", "1478");

        Activity splash = Host.launch();
        splash.findViewById(R.id.tv_splash).performClick();
        Activity verify = Host.follow(splash, 10000);
        assertEquals(GestureVerifyActivity.class, verify.getClass());

        View root = verify.getWindow().getDecorView();
        Host.draw(root, 0, 1, 2);                    // wrong: the app stays on the lock
        // After the wrong pattern no new activity starts, so follow returns the lock screen
        // itself.
        assertEquals(GestureVerifyActivity.class, Host.follow(verify, 1500).getClass());
        Host.draw(root, 0, 3, 6, 7);                 // "1478"
        assertEquals(MainActivity.class, Host.follow(verify, 10000).getClass());
    }

    /** The titles of the deals the home tab's list holds. */
    static List<String> deals(ListView list) {
        List<String> titles = new ArrayList<String>();
        // Rows whose item is not a deal, such as those from header views, are skipped.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof BidBean.DataEntity) {
                titles.add(((BidBean.DataEntity) item).getTitle());
            }
        }
        return titles;
    }
}
