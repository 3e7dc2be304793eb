/*
 * These tests cover the gesture password. setGesture logs in, opens the gesture editor and draws
 * the same pattern twice. The pattern is then saved in preferences under keys ending in the mobile
 * number, so each user on the device has their own. The unlock tests launch the app from the
 * splash screen into the verify activity. A wrong pattern counts down the remaining tries, and the
 * fifth wrong one logs the user out.
 */
package com.dorderex.fragment.user;

import android.app.Activity;

import com.dorderex.BaseApplication;
import com.dorderex.Host;
import com.dorderex.R;
import com.dorderex.activity.GestureVerifyActivity;
import com.dorderex.activity.MainActivity;
import com.dorderex.fragment.GestureEditFragment;
import com.dorderex.fragment.MainFragment;
import com.dorderex.utils.PrefeUtil;

import icyd.com.library.base.core.CoreAnim;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Gesture password: set after login ("gestureEdit"); five wrong tries at the start log out. */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {

    @AfterClass
    public static void stop() {
        Host.stopServer();
    }

    /** Logs the user in and draws the pattern twice on "gestureEdit", as LoginFragment opens it after login. */
    static MainActivity setGesture(String mobile, int... cells) throws Exception {
        Host.server();
        Host.login(mobile, "abc12345");
        MainActivity main = Host.startApp();
        // Opens the editor by page name directly, as LoginFragment would after a login.
        main.openPage("gestureEdit", null, CoreAnim.slide);
        GestureEditFragment edit = Host.page(main, GestureEditFragment.class);
        Host.draw(edit.getView(), cells);
        // After the first drawing, the page asks for the pattern again. The second drawing then
        // confirms it.
        assertTrue(Host.texts(main).contains("请再次绘制解锁图案"));
        Host.draw(edit.getView(), cells);
        Host.toast("设置成功");
        return main;
    }

    @Test
    public void patternDrawnTwiceIsSavedThenMainOpens() throws Exception {
        MainActivity main = setGesture("13800138001", 0, 1, 2, 5);
        assertTrue(PrefeUtil.getBoolean(main, "lock_save13800138001", false));
        // The pattern is stored as each cell index plus one: cells 0, 1, 2, 5 become "1236".
        assertEquals("1236", PrefeUtil.getString(main, "lock_password13800138001", ""));
        Host.page(main, MainFragment.class);
    }

    @Test
    public void eachUserOnTheDeviceIsAskedForTheirOwnGesture() throws Exception {
        setGesture("13800138001", 0, 1, 2, 5);
        // Each user gets a different pattern, so one user's pattern is the other's wrong one in
        // the unlock checks.
        setGesture("13900139002", 0, 3, 6, 7);
        unlocks("13800138001", new int[]{0, 3, 6, 7}, new int[]{0, 1, 2, 5});
        unlocks("13900139002", new int[]{0, 1, 2, 5}, new int[]{0, 3, 6, 7});
    }

    /** The app started for the logged-in user asks for a gesture: the other one fails, the user's own opens main. */
    private static void unlocks(String mobile, int[] wrong, int[] own) throws Exception {
        Host.login(mobile, "abc12345");
        Activity splash = Host.launch();
        // Clicking the splash view moves on at once, and Host.follow then waits up to 10 seconds
        // for the next activity.
        splash.findViewById(R.id.tv_splash).performClick();
        Activity verify = Host.follow(splash, 10000);
        assertEquals(GestureVerifyActivity.class, verify.getClass());
        Host.draw(verify.getWindow().getDecorView(), wrong);
        // One wrong drawing leaves four of the five tries.
        assertTrue(Host.texts(verify).contains("验证失败,您可以输入4次"));
        Host.draw(verify.getWindow().getDecorView(), own);
        assertEquals(MainActivity.class, Host.follow(verify, 10000).getClass());
    }

    @Test
    public void fiveWrongPatternsLogOutAndOpenLogin() throws Exception {
        Host.server();
        Host.login("13800138001", "abc12345");
        PrefeUtil.saveBoolean(BaseApplication.getInstance(), "lock_save13800138001", true);
        // Writes the saved pattern straight to preferences instead of drawing it. "1478" matches
        // cells 0, 3, 6, 7, so drawing 0, 1, 2 is always wrong.
        PrefeUtil.saveString(BaseApplication.getInstance(), "lock_password13800138001", "1478");
        Activity splash = Host.launch();
        splash.findViewById(R.id.tv_splash).performClick();
        Activity verify = Host.follow(splash, 10000);
        assertEquals(GestureVerifyActivity.class, verify.getClass());
        for (int i = 0; i < 4; i++) {
            Host.draw(verify.getWindow().getDecorView(), 0, 1, 2);
        }
        assertTrue(Host.texts(verify).contains("验证失败,您可以输入1次"));
        // After four wrong tries, one try is left and the user is still logged in.
        assertTrue(BaseApplication.isLogin());
        Host.draw(verify.getWindow().getDecorView(), 0, 1, 2);
        // The fifth wrong drawing logs the user out and returns to MainActivity, which opens on
        // the login page.
        MainActivity main = (MainActivity) Host.follow(verify, 10000);
        assertFalse(BaseApplication.isLogin());
        Host.page(main, LoginFragment.class);
    }
}
