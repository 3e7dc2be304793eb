/*
 * Opens the real-name page the way the mall page's link does: by page name, with a bundle naming
 * SharemallWebView as the page it came from. The first test picks the officer card in the
 * certificate dialog and submits. It then waits for the exchange dialog and checks that the server
 * stored the name and id type. The second test types an ID-card number that fails the format check
 * and expects the toast.
 */
package com.dorderex.fragment.user;

import android.app.Dialog;
import android.os.Bundle;

import com.dorderex.Host;
import com.dorderex.R;
import com.dorderex.activity.MainActivity;
import com.dorderex.layout.widget.CertificateDialog;
import com.dorderex.utils.ExchangeDialog;

import icyd.com.library.base.core.CoreAnim;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Real-name check ("success"), opened as the mall page's /realName link opens it. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    @AfterClass
    public static void stop() {
        Host.stopServer();
    }

    static SuccessFragment realNamePage() throws Exception {
        Host.server();
        Host.login("13600136004", "abc12345");
        MainActivity main = Host.startApp();
        Bundle bundle = new Bundle();
        bundle.putString("page", "SharemallWebView");
        // The extra true argument is passed along with the bundle, as the mall link passes it. The
        // user is logged in beforehand, so the page can submit for them.
        main.openPage("success", bundle, CoreAnim.slide, true);
        return Host.page(main, SuccessFragment.class);
    }

    @Test
    public void officerCardPickedInTheDialogIsChecked() throws Exception {
        SuccessFragment page = realNamePage();
        Host.tap(page, R.id.f_success_re_genre);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof CertificateDialog);
        picker.findViewById(R.id.d_cer_re_officer).performClick();
        // The choice is confirmed with the dialog's OK button. The page's type label then shows
        // 军官证.
        picker.findViewById(R.id.d_cer_bu_ok).performClick();
        assertEquals("军官证", page.fSuccessTvGenre.getText().toString());
        Host.type(page, R.id.f_success_ed_name, "赵敏");
        Host.type(page, R.id.f_success_ed_papers, "军字第2019001号");
        Host.tap(page, R.id.f_success_bu_submit);
        // The exchange dialog appears once the submission has gone through. The server state is
        // read only after that.
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ExchangeDialog, 10000));
        assertEquals("赵敏", Host.server().state().user("13600136004").realName);
        // The server records the officer card picked in the dialog as id type "3".
        assertEquals("3", Host.server().state().user("13600136004").idType);
    }

    @Test
    public void malformedIdCardNumberIsNotSent() throws Exception {
        SuccessFragment page = realNamePage();
        Host.type(page, R.id.f_success_ed_name, "赵敏");
        // The ID type is left as it was. This number fails the app's ID-card format check, and the
        // test expects the toast for that failure.
        Host.type(page, R.id.f_success_ed_papers, "110101198503121230");
        Host.tap(page, R.id.f_success_bu_submit);
        Host.toast("身份证格式不正确");
    }
}
