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
        main.findViewById(R.id.f_main_menu_me).performClick();
        Jobs.tap(Jobs.page(main, LoginFragment.class), R.id.f_login_le_register);
        RegisterFragment register = Jobs.page(main, RegisterFragment.class);
        String code = Jobs.imageCode(register.fRegisterImageCode);
        Jobs.type(register, R.id.f_register_ed_number, mobile);
        Jobs.type(register, R.id.f_register_ed_image_code, code);
        Jobs.tap(register, R.id.f_register_bu_code);
        Jobs.toast("验证码发送成功");
        return register;
    }

    @Test
    public void newNumberRegistersSetsItsPasswordAndLogsIn() throws Exception {
        MainActivity main = Jobs.start();
        RegisterFragment register = smsSent(main, "13800138555");
        Jobs.type(register, R.id.f_register_ed_code, Host.server().smsCode("13800138555"));
        Jobs.tap(register, R.id.f_register_bu_next);
        SetPasswordFragment password = Jobs.page(main, SetPasswordFragment.class);
        Jobs.type(password, R.id.f_setpassword_ed_password, "pass1234");
        Jobs.tap(password, R.id.f_setpassword_bu_submit);
        Jobs.toast("注册成功");
        assertNotNull(Host.server().state().user("13800138555"));

        LoginFragment login = Jobs.page(main, LoginFragment.class);
        Jobs.type(login, R.id.f_login_ed_user, "13800138555");
        Jobs.type(login, R.id.f_login_ed_password, "pass1234");
        Jobs.tap(login, R.id.f_login_button_login);
        Jobs.page(main, GestureEditFragment.class);
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        MainActivity main = Jobs.start();
        RegisterFragment register = smsSent(main, "13800138666");
        String sent = Host.server().smsCode("13800138666");
        Jobs.type(register, R.id.f_register_ed_code, (sent.charAt(0) == '1' ? "2" : "1") + sent.substring(1));
        Jobs.tap(register, R.id.f_register_bu_next);
        Jobs.toast("短信验证码错误或已过期");
        assertTrue(Jobs.top(main) instanceof RegisterFragment);
        assertNull(Host.server().state().user("13800138666"));
    }
}
