/*
 * Checks the Me tab's money entries against the balances the test server holds: the depository
 * hub's account tab and its recharge button, the total-assets page and its earnings tab, and a
 * withdrawal confirmed on the bank's page. Amounts are compared both as formatted on screen and as
 * State.fmt renders the server's numbers. Screens that load data asynchronously are polled with
 * Host.waitFor rather than read once.
 */
package com.dorderex.fragment.jiangxibank;

import android.view.View;
import android.widget.TextView;

import com.dorderex.Host;
import com.dorderex.R;
import com.dorderex.activity.MainActivity;
import com.dorderex.fragment.MainFragment;
import com.dorderex.fragment.jiangxibank.pay.NewPayFragment;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lendserver.State;

import static com.dorderex.fragment.jiangxibank.Bank.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Me tab's money entries: the depository account tab ("keepbank"), total assets, withdraw ("new_withdraw"). */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    @AfterClass
    public static void stop() {
        Host.stopServer();
    }

    @Test
    public void depositoryAccountTabShowsTheAccountAndItsRechargeOpensPay() throws Exception {
        MainActivity main = Host.meTab("13800138001");
        BankKeepFragment hub = Bank.openReloaded(main, main.findViewById(R.id.me_re_cunguan), BankKeepFragment.class);
        assertNull(Bank.withText(hub.getView(), "修改手机号"));            // no approved change of mobile
        GuancunFragment account = Bank.tab(hub, "存管账户", GuancunFragment.class);
        // The account tab shows the account number and the balance with thousands separators, the
        // same balance the recharge page then shows.
        assertEquals("6212461200000001 52,000.00", text(account, R.id.tv_id_card) + " " + text(account, R.id.tv_money));
        Host.tap(account, R.id.tv_add_money);
        assertEquals("52,000.00", text(Host.page(main, NewPayFragment.class), R.id.f_current_tv_account));
    }

    @Test
    public void totalAssetsShowsTheWalletThenTheEarningsTab() throws Exception {
        final MainActivity main = Host.meTab("13800138001");
        Host.tap(main.findViewById(R.id.ll_total));
        TotalAssetsEarningsFragment page = Host.page(main, TotalAssetsEarningsFragment.class);
        assertTrue(Host.waitFor(() -> shown(main, R.id.f_wallet_tv_residue_money, "52,000.00"), 10000));
        // the wallet's own account refresh may land after the tap and switch back to the wallet: tap again, as a person would
        final View earnings = page.getView().findViewById(R.id.rb_earnings_money);
        // Each poll that does not find the earnings text shown taps the earnings button again;
        // performClick returns true when a listener handled the tap, so its negation keeps the
        // wait going.
        assertTrue(Host.waitFor(() -> shown(main, R.id.f_tv_earnings, null) || !earnings.performClick(), 10000));
    }

    static boolean shown(MainActivity main, int id, String text) {
        TextView v = (TextView) main.findViewById(id);
        // A null text accepts any text; isShown also requires every ancestor of the view to be
        // visible.
        return v != null && v.isShown() && (text == null || text.equals(v.getText().toString()));
    }

    @Test
    public void withdrawIsFrozenThenTheBankPageSendsItOutAndMeShowsTheNewBalance() throws Exception {
        final MainActivity main = Host.meTab("13900139002");
        State.Account account = Host.server().state().user("13900139002").account;
        Host.tap(main.findViewById(R.id.me_bu_withdraw));
        NewWithdrawFragment form = Host.page(main, NewWithdrawFragment.class);
        assertEquals("8,000.00 中国工商银行（尾号3445）", text(form, R.id.tv_withdraw_balance) + " " + text(form, R.id.tv_withdraw_bank));
        Host.type(form, R.id.et_withdraw_money, "9000");
        Host.tap(form, R.id.bt_withdraw);
        Host.toast("可用余额不足");
        Host.type(form, R.id.et_withdraw_money, "3000");
        Host.tap(form, R.id.bt_withdraw);
        NewWithdrawWebFragment bank = Host.page(main, NewWithdrawWebFragment.class);
        // Withdrawing 3000 from the 8,000.00 available leaves 5000.00 and moves the 3000 into
        // frozen, which rises from 1000.00 to 4000.00.
        assertEquals("5000.00 4000.00", State.fmt(account.balance) + " " + State.fmt(account.frozen));
        Bank.navigate(bank, Bank.confirm(bank, "/withdraw/withDrawSucc"));
        Host.page(main, MainFragment.class);
        // Once the bank page confirms, the 3000 leaves the frozen amount, which drops back to
        // 1000.00, while the balance shown on Me stays 5,000.00.
        assertEquals("1000.00", State.fmt(account.frozen));
        assertTrue(Host.waitFor(() -> shown(main, R.id.me_tv_money, "5,000.00"), 10000));
    }
}
