/*
 * Logs in from the Me tab of a logged-out app through loginPage, which types the number and
 * password. The tests then check what the login leaves behind: the account in BaseApplication, the
 * phone number in preferences, and the account object in ACache. Repeated wrong passwords bring up
 * the image captcha, and login works only once the captcha is typed. An unknown number and an
 * empty password each end with their own toast.
 */
package com.dorderex.fragment.user;

import com.dorderex.BaseApplication;
import com.dorderex.Host;
import com.dorderex.R;
import com.dorderex.activity.MainActivity;
import com.dorderex.bean.UserAccountBean;
import com.dorderex.fragment.GestureEditFragment;
import com.dorderex.utils.PrefeUtil;
import com.dorderex.utils.simplecache.ACache;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Login, opened by the Me tab of a logged-out app. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @AfterClass
    public static void stop() {
        Host.stopServer();
    }

    /**
     * Tapping the Me tab of a logged-out app opens the login page. The fields are filled but not
     * submitted, so each test chooses when to tap login.
     */
    static LoginFragment loginPage(MainActivity main, String mobile, String password) throws Exception {
        main.findViewById(R.id.f_main_menu_me).performClick();
        LoginFragment login = Host.page(main, LoginFragment.class);
        Host.type(login, R.id.f_login_ed_user, mobile);
        Host.type(login, R.id.f_login_ed_password, password);
        return login;
    }

    @Test
    public void loginLoadsAndSavesTheAccountThenOpensGestureSetup() throws Exception {
        MainActivity main = Host.startApp();
        Host.tap(loginPage(main, "13900139002", "abc12345"), R.id.f_login_button_login);
        Host.page(main, GestureEditFragment.class);
        assertTrue(BaseApplication.isLogin());
        assertEquals("李娜", BaseApplication.getUserAccountBean().getData().getUserInfo().getReal_name());
        // The number is saved under "phone" in preferences, and the account object is cached under
        // "useraccount".
        assertEquals("13900139002", PrefeUtil.getString(main, "phone", ""));
        assertTrue(ACache.get(main).getAsObject("useraccount") instanceof UserAccountBean);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageThenTheImageCaptcha() throws Exception {
        MainActivity main = Host.startApp();
        LoginFragment login = loginPage(main, "13700137003", "wrong123");
        Host.tap(login, R.id.f_login_button_login);
        Host.toast("用户名或密码错误");
        // The second wrong try. The third comes next and makes the server ask for a captcha.
        Host.tap(login, R.id.f_login_button_login);
        Host.tap(login, R.id.f_login_button_login);          // the third wrong try: the server asks for a captcha
        String code = Jobs.imageCode(login.fLoginImageCode);
        Host.type(login, R.id.f_login_ed_code, code);
        // The correct password replaces the wrong one, so this attempt carries both the captcha
        // and a valid password.
        Host.type(login, R.id.f_login_ed_password, "abc12345");
        Host.tap(login, R.id.f_login_button_login);
        Host.page(main, GestureEditFragment.class);
    }

    @Test
    public void unknownNumberIsNotRegistered() throws Exception {
        MainActivity main = Host.startApp();
        Host.tap(loginPage(main, "13811112222", "abc12345"), R.id.f_login_button_login);
        // No login state is set for a number the server does not know.
        Host.toast("您的手机号还没有注册");
        assertFalse(BaseApplication.isLogin());
    }

    @Test
    public void emptyPasswordIsAskedFor() throws Exception {
        MainActivity main = Host.startApp();
        Host.tap(loginPage(main, "13900139002", ""), R.id.f_login_button_login);
        // The empty password is caught with this toast.
        Host.toast("请输入用户名密码");
    }
}
