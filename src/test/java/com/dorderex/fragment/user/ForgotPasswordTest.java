/*
 * Walks the forgot-password flow from the login page. It reads the image captcha, asks for an SMS
 * code, types the code the server recorded, and sets a new password on the next page. It then logs
 * in with that password. Reaching gesture setup after login is what shows the new password took
 * effect.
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Forgot password: "change" from the login page, then "changepassword", then login with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @AfterClass
    public static void stop() {
        Host.stopServer();
    }

    @Test
    public void smsCodeLetsTheUserSetANewPassword() throws Exception {
        MainActivity main = Host.startApp();
        main.findViewById(R.id.f_main_menu_me).performClick();
        Host.tap(Host.page(main, LoginFragment.class), R.id.f_login_te_forget);
        ChangeFragment change = Host.page(main, ChangeFragment.class);
        // The page shows the 忘记密码 title, which tells this flow apart from other uses of the same
        // page.
        assertEquals("忘记密码", change.headTxName.getText().toString());
        // Reads the captcha the page shows, so the SMS request that follows passes the image
        // check.
        String code = Jobs.imageCode(change.fRegisterImageCode);
        Host.type(change, R.id.f_register_ed_number, "13900139002");
        Host.type(change, R.id.f_register_ed_image_code, code);
        Host.tap(change, R.id.f_register_bu_code);
        Host.toast("验证码发送成功");
        Host.type(change, R.id.f_register_ed_code, Host.server().smsCode("13900139002"));
        Host.tap(change, R.id.f_register_bu_next);

        ChangePasswordFragment password = Host.page(main, ChangePasswordFragment.class);
        Host.type(password, R.id.f_setpassword_ed_password, "new12345");
        Host.tap(password, R.id.f_setpassword_bu_submit);
        // Setting the new password ends with a toast asking the user to log in again, and then the
        // login page opens.
        Host.toast("密码修改成功，请重新登录");
        LoginFragment login = Host.page(main, LoginFragment.class);
        Host.type(login, R.id.f_login_ed_user, "13900139002");
        Host.type(login, R.id.f_login_ed_password, "new12345");
        Host.tap(login, R.id.f_login_button_login);
        Host.page(main, GestureEditFragment.class);
    }
}
