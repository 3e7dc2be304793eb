/*
 * Tests recharge from the Me tab: quick pay, whose SMS code is checked before the bank's page
 * confirms the deposit, and the transfer tabs that show the account to pay into. quickPay fills
 * the quick-pay tab and taps pay for the one user every test logs in as, so the tests can read and
 * compare that user's balance on the server.
 */
package com.dorderex.fragment.jiangxibank;

import com.dorderex.Host;
import com.dorderex.R;
import com.dorderex.activity.MainActivity;
import com.dorderex.fragment.jiangxibank.pay.AliFragment;
import com.dorderex.fragment.jiangxibank.pay.BankFragment;
import com.dorderex.fragment.jiangxibank.pay.NewPayFragment;
import com.dorderex.fragment.jiangxibank.pay.ShortcutFragment;
import com.dorderex.fragment.user.PaySucceedFragment;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lendserver.State;

import static com.dorderex.fragment.jiangxibank.Bank.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Recharge ("newpay", the Me tab's 充值): quick pay with the bank's SMS code and page; the transfer tabs. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @AfterClass
    public static void stop() {
        Host.stopServer();
    }

    static ShortcutFragment quickPay(MainActivity main, String amount, boolean rightCode) throws Exception {
        Host.tap(main.findViewById(R.id.me_bu_pay));
        ShortcutFragment quick = Bank.tab(Host.page(main, NewPayFragment.class), "快捷支付", ShortcutFragment.class);
        Host.type(quick, R.id.f_pay_ed_money, amount);
        // The code is always requested for the user every test logs in as, whatever main holds.
        Bank.smsCode(quick, "13800138001", rightCode);
        Host.tap(quick, R.id.f_pay_bu_pay);
        // The tab is returned so that a test can retype the amount and pay again after a refusal.
        return quick;
    }

    static String balance() throws Exception {
        return State.fmt(Host.server().state().user("13800138001").account.balance);
    }

    @Test
    public void quickPayAddsTheMoneyOnceTheBankPageConfirmsIt() throws Exception {
        MainActivity main = Host.meTab("13800138001");
        quickPay(main, "1000", true);
        PayWebFragment bank = Host.page(main, PayWebFragment.class);
        assertTrue(Bank.html(bank).contains("充值 1000.00 元"));
        Bank.navigate(bank, Bank.confirm(bank, "/deposit/depositSucc?orderNum="));
        PaySucceedFragment done = Host.page(main, PaySucceedFragment.class);
        assertEquals("恭喜您成功充值1000.00元！", text(done, R.id.f_pay_succeed_money));
        // The confirmed 1000 is credited, so a balance of 53000.00 afterwards means 52000.00
        // before.
        assertEquals("53000.00", balance());
    }

    @Test
    public void returningBeforeTheBankConfirmedShowsItPending() throws Exception {
        MainActivity main = Host.meTab("13800138001");
        // The balance is read before paying rather than fixed, so the check holds whatever other
        // tests did to this account.
        String before = balance();
        quickPay(main, "200", true);
        PayWebFragment bank = Host.page(main, PayWebFragment.class);
        Matcher order = Pattern.compile("orderNum=(\\d+)").matcher(Bank.html(bank));
        assertTrue(order.find());
        // Navigating straight to the success URL with the page's order number skips the bank's
        // confirmation, so the app returns to recharge and reports the deposit as pending.
        Bank.navigate(bank, Host.server().baseUrl() + "/deposit/depositSucc?orderNum=" + order.group(1));
        Host.page(main, NewPayFragment.class);
        Host.toast("已发起充值操作，稍后请更新余额");
        assertEquals(before, balance());
    }

    @Test
    public void overTheCardsLimitAndWrongSmsCodeAreRefusedThenTheTransferTabsShowTheAccountToPayInto() throws Exception {
        MainActivity main = Host.meTab("13800138001");
        // 60000 with a wrong code is refused for the card's single-payment limit, so that check
        // comes before the code is checked.
        ShortcutFragment quick = quickPay(main, "60000", false);
        Host.toast("充值金额超过银行单笔限额");
        Host.type(quick, R.id.f_pay_ed_money, "100");
        Host.tap(quick, R.id.f_pay_bu_pay);
        Host.toast("短信验证码错误或已过期");
        NewPayFragment pay = Host.page(main, NewPayFragment.class);
        assertEquals("张伟 13800138001", text(pay, R.id.f_current_tv_balance));
        final AliFragment ali = Bank.tab(pay, "支付宝转账", AliFragment.class);
        assertEquals("收款账号：6212461200000001", text(ali, R.id.tv_ali_account));
        // The transfer rule text arrives after the tab shows, so it is polled.
        assertTrue(Host.waitFor(() -> text(ali, R.id.tv_ali_rule).contains("转账到银行卡"), 10000));
        BankFragment bank = Bank.tab(pay, "银行转账", BankFragment.class);
        assertEquals("张伟 6212461200000001", text(bank, R.id.f_bank_card_ed_user) + " " + text(bank, R.id.et_bank_card));
    }
}
