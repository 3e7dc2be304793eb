/*
 * Drives the account page in Robolectric against the test server that Host starts. The Me tab's
 * portrait opens the page, which shows the masked mobile and the unverified name and bank card.
 * Its name row leads to the real-name check. After the check is submitted, the offer dialog is
 * closed with back, and the return arrow must bring back an account page that now shows the
 * entered name.
 */
package com.dorderex.fragment.account;

import android.app.Dialog;

import com.dorderex.Host;
import com.dorderex.R;
import com.dorderex.activity.MainActivity;
import com.dorderex.fragment.user.SuccessFragment;
import com.dorderex.utils.ExchangeDialog;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The account page ("account"), opened by the Me tab's portrait. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @AfterClass
    public static void stop() {
        Host.stopServer();
    }

    @Test
    public void portraitOpensTheAccountWhoseRealNameEntryRunsTheCheckAndReturnsToIt() throws Exception {
        MainActivity main = Host.meTab("13600136004");
        Host.tap(main.findViewById(R.id.me_im_portrait));
        AccountFragment account = Host.page(main, AccountFragment.class);
        // The middle four digits of the eleven-digit mobile are masked, so 13600136004 shows as
        // 136****6004.
        assertEquals("136****6004", Host.text(account, R.id.f_account_tv_mobile));
        assertEquals("未认证", Host.text(account, R.id.f_account_tv_name));
        assertEquals("未开通", Host.text(account, R.id.f_account_tv_bankcard));

        Host.tap(account, R.id.f_account_re_name);
        SuccessFragment check = Host.page(main, SuccessFragment.class);
        Host.type(check, R.id.f_success_ed_name, "周杰");
        Host.type(check, R.id.f_success_ed_papers, "110105199003072418");
        Host.tap(check, R.id.f_success_bu_submit);
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ExchangeDialog, 10000));
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.onBackPressed();
        Host.tap(check, R.id.heab_im_return);
        Host.page(main, AccountFragment.class);
        Host.shows(account, R.id.f_account_tv_name, "周杰");
    }
}
