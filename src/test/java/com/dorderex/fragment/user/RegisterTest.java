/*
 * Registers from the login page. smsSent reads the image captcha, types the number and asks for an
 * SMS code. The first test then types the code the server recorded, sets a password, and logs in
 * with it until gesture setup opens. The second test types a code that differs in its first digit.
 * It checks that the app stays on the register page and that the server creates no user.
 */
package com.dorderex.fragment.user;

import com.dorderex.BaseApplication;
import com.dorderex.Host;
import com.dorderex.R;
import com.dorderex.activity.MainActivity;
import com.dorderex.fragment.GestureEditFragment;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register, opened from the login page; then "setpassword" and the login it leads to. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @AfterClass
    public static void stop() {
        Host.stopServer();
    }

    /** Login page -> register page, image code typed, SMS code asked for. */
    static RegisterFragment smsSent(MainActivity main, String mobile) throws Exception {
        // The app starts logged out, so the Me tab opens the login page, which links to the
        // register page.
        main.findViewById(R.id.f_main_menu_me).performClick();
        Host.tap(Host.page(main, LoginFragment.class), R.id.f_login_le_register);
        RegisterFragment register = Host.page(main, RegisterFragment.class);
        // The captcha must be read before the SMS request, because the request sends the typed
        // image code along with it.
        String code = Jobs.imageCode(register.fRegisterImageCode);
        Host.type(register, R.id.f_register_ed_number, mobile);
        Host.type(register, R.id.f_register_ed_image_code, code);
        Host.tap(register, R.id.f_register_bu_code);
        Host.toast("验证码发送成功");
        return register;
    }

    @Test
    public void newNumberRegistersSetsItsPasswordAndLogsIn() throws Exception {
        MainActivity main = Host.startApp();
        RegisterFragment register = smsSent(main, "13800138555");
        Host.type(register, R.id.f_register_ed_code, Host.server().smsCode("13800138555"));
        Host.tap(register, R.id.f_register_bu_next);
        SetPasswordFragment password = Host.page(main, SetPasswordFragment.class);
        Host.type(password, R.id.f_setpassword_ed_password, "pass1234");
        Host.tap(password, R.id.f_setpassword_bu_submit);
        Host.toast("注册成功");
        // The server now has the user. Setting the password is what creates the account.
        assertNotNull(Host.server().state().user("13800138555"));

        // After registering, the app returns to the login page, and the new password is used
        // there.
        LoginFragment login = Host.page(main, LoginFragment.class);
        Host.type(login, R.id.f_login_ed_user, "13800138555");
        Host.type(login, R.id.f_login_ed_password, "pass1234");
        Host.tap(login, R.id.f_login_button_login);
        Host.page(main, GestureEditFragment.class);
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        MainActivity main = Host.startApp();
        RegisterFragment register = smsSent(main, "13800138666");
        String sent = Host.server().smsCode("13800138666");
        // Changes only the first digit: a '1' becomes '2' and any other digit becomes '1'. For
        // example, "123456" becomes "223456" and "654321" becomes "154321", so the code always
        // differs from the one sent.
        Host.type(register, R.id.f_register_ed_code, (sent.charAt(0) == '1' ? "2" : "1") + sent.substring(1));
        Host.tap(register, R.id.f_register_bu_next);
        Host.toast("短信验证码错误或已过期");
        // The refused code keeps the register page on top, and no step moves on to setting a
        // password.
        assertTrue(Host.top(main) instanceof RegisterFragment);
        assertNull(Host.server().state().user("13800138666"));
    }
}
