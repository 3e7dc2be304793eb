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
        Host.server();
        Host.login("13800138001", "abc12345");
        String token = BaseApplication.getToken();
        MainActivity main = Jobs.start();
        main.findViewById(R.id.f_main_menu_me).performClick();
        assertTrue(Host.waitFor(() -> main.findViewById(R.id.me_re_setting) != null && main.findViewById(R.id.me_re_setting).isShown(), 10000));
        main.findViewById(R.id.me_re_setting).performClick();
        AboutFragment about = Jobs.page(main, AboutFragment.class);
        assertTrue(Host.waitFor(() -> Host.texts(main).contains("400-000-0000"), 10000));
        Jobs.tap(about, R.id.f_account_bu_quit);
        Jobs.page(main, LoginFragment.class);
        assertFalse(BaseApplication.isLogin());
        assertEquals(null, Host.server().state().session(token).user);
    }
}
