/*
 * Opens the wallet and earnings pages from the Me tab's total and earnings figures and checks
 * their amounts against the test server's data for one user. It then checks the wallet's tip
 * dialog and its two expandable breakdowns, and the earnings list of repaid interest with its
 * button back to the deals. Both pages are found by predicate in the activity's fragment manager
 * rather than through Host.page.
 */
package com.dorderex.fragment.account;

import com.dorderex.Host;
import com.dorderex.R;
import com.dorderex.activity.MainActivity;
import com.dorderex.fragment.MainFragment;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The wallet and earnings tabs behind the Me tab's total and earnings figures; the earnings list. */
@RunWith(RobolectricTestRunner.class)
public class WalletEarningsTest {

    @AfterClass
    public static void stop() {
        Host.stopServer();
    }

    @Test
    public void walletAddsUpTheAccountAndExplainsItsFigures() throws Exception {
        MainActivity main = Host.meTab("13800138001");
        Host.tap(main.findViewById(R.id.ll_total));
        WalletFragment wallet = Host.fragment(main.getSupportFragmentManager(), WalletFragment.class, f -> f.getView().isShown());
        // balance 52000 + 20000 in the current product + principal still out 85000 (the repaid deal is back)
        assertEquals("157,000.00", Host.text(wallet, R.id.f_wallet_tv_money));
        assertEquals("85,000.00", Host.text(wallet, R.id.f_wallet_tv_zdt_money));
        assertEquals("1,625.76", Host.text(wallet, R.id.f_wallet_tv_dh_money));
        Host.tap(wallet, R.id.ll_money);
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(main.getString(R.string.wallet_tip_4)));
        // The tip dialog is dismissed before the page is tapped again.
        ShadowDialog.getLatestDialog().dismiss();
        Host.tap(wallet, R.id.rl_account_money);                 // the balance's breakdown
        // Tapping the balance row shows its breakdown with the 52,000.00 to invest; the
        // frozen-money block stays hidden until its own row is tapped.
        assertTrue(wallet.getView().findViewById(R.id.ll_account).isShown());
        assertEquals("52,000.00", Host.text(wallet, R.id.f_to_invest));
        assertFalse(wallet.getView().findViewById(R.id.ll_block_money).isShown());
        Host.tap(wallet, R.id.rl_frost_money);
        assertTrue(wallet.getView().findViewById(R.id.ll_block_money).isShown());
    }

    @Test
    public void earningsShowWhatEarnedAndListTheRepaidInterestThenLeadToTheDeals() throws Exception {
        MainActivity main = Host.meTab("13800138001");
        Host.tap(main.findViewById(R.id.ll_ljsy));
        // The predicate waits for the f_earnings_zdt_lx figure, 532.60, so the other figures are
        // read after the reply has been shown.
        EarningsFragment earnings = Host.fragment(main.getSupportFragmentManager(), EarningsFragment.class,
                f -> f.getView().isShown() && "532.60".equals(Host.text(f, R.id.f_earnings_zdt_lx)));
        assertEquals("20,000.00", Host.text(earnings, R.id.f_earnings_zdt_money));
        assertEquals("36.19", Host.text(earnings, R.id.f_earnings_sxz_lx));             // 11 days of 3.29 on 20000 held
        assertEquals("100.00", Host.text(earnings, R.id.f_earnings_yqfljl_lx));         // 0.5 % of the invitee's 20000
        assertEquals("50.00", Host.text(earnings, R.id.f_earnings_fljl_lx));            // red packets used

        Host.tap(earnings, R.id.f_earnings_zdt);
        final EarningsListFragment list = Host.page(main, EarningsListFragment.class);
        assertTrue(Host.waitFor(() -> Host.rows(Host.list(list, R.id.f_earningslist_list)).size() == 3, 10000));
        List<String> paid = Host.rows(Host.list(list, R.id.f_earningslist_list));
        assertTrue(paid.get(0), paid.get(0).startsWith("房易贷 第86期") && paid.get(0).endsWith("+177.54"));
        // The list holds three interest repayments, and its amounts are matched at the first and
        // last rows only.
        assertTrue(paid.get(2), paid.get(2).endsWith("+177.53"));
        Host.tap(list, R.id.f_earningslist_bu_invest);
        Host.page(main, MainFragment.class);
    }
}
