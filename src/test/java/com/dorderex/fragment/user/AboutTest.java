/*
 * Opens settings from the Me tab of a logged-in app, waits for the service line to load, then logs
 * out. The test checks that the app ends on the login page, that the app no longer counts as
 * logged in, and that the server session behind the old token has no user left.
 */
package com.dorderex.fragment.user;

import com.dorderex.BaseApplication;
import com.dorderex.Host;
import com.dorderex.R;
import com.dorderex.activity.MainActivity;
import com.dorderex.fragment.account.AboutFragment;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings ("abount", from the Me tab) and logout. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @AfterClass
    public static void stop() {
        Host.stopServer();
    }

    @Test
    public void settingsShowTheServiceLinesAndLogOut() throws Exception {
        MainActivity main = Host.meTab("13800138001");
        // The token is read before logging out so the server-side session can still be looked up
        // afterwards.
        String token = BaseApplication.getToken();
        main.findViewById(R.id.me_re_setting).performClick();
        AboutFragment about = Host.page(main, AboutFragment.class);
        assertTrue(Host.waitFor(() -> Host.texts(main).contains("400-000-0000"), 10000));
        Host.tap(about, R.id.f_account_bu_quit);
        Host.page(main, LoginFragment.class);
        assertFalse(BaseApplication.isLogin());
        assertEquals(null, Host.server().state().session(token).user);
    }
}
