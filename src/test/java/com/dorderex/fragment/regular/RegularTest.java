/*
 * These tests drive the app under Robolectric against the server that Host runs, using Deals'
 * steps: start logged in, open the deal from the home list, type an amount, optionally pick a
 * coupon, then invest. Each test checks both the page the app lands on and the server state that
 * Host.server().state() exposes, such as balances, investments and coupons. The logged-in users
 * take different routes: one investment goes straight to the success page, one is sent to the
 * bank's web page to confirm with a password, and one exceeds the balance and must recharge first.
 * Refusals share the refused helper, which checks only the toast.
 */
package com.dorderex.fragment.regular;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.dorderex.Host;
import com.dorderex.R;
import com.dorderex.activity.MainActivity;
import com.dorderex.fragment.GestureEditFragment;
import com.dorderex.fragment.MainFragment;
import com.dorderex.fragment.jiangxibank.Bank;
import com.dorderex.fragment.jiangxibank.PayWebFragment;
import com.dorderex.fragment.user.LoginFragment;
import com.dorderex.fragment.user.RegisterFragment;
import com.dorderex.fragment.user.SetPasswordFragment;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import lendserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A fixed-term deal ("regular", from the home tab's list): invest, with a coupon, through the bank, and what stops
 * it; the Me tab's records of the investments; the newcomer pack after registering.
 */
@RunWith(RobolectricTestRunner.class)
public class RegularTest {

    /**
     * CAR is the title of the deal most tests open from the home list. Each mobile picks a server
     * user whose setup decides the route an investment takes, as the tests below show.
     */
    static final String CAR = "车贷宝 第140期", ZHANG = "13800138001", LI = "13900139002", ZHAO = "13500135005";

    /**
     * Runs once, after every test in the class, so the server is not stopped between tests here.
     * For that reason, tests read the balance as they find it (before) and assert changes relative
     * to it, not fixed figures.
     */
    @AfterClass
    public static void stop() {
        Host.stopServer();
    }

    @Test
    public void investWithoutBankPasswordUsesTheRedPacketAndExchangeTicketAndShowsTheSuccessPage() throws Exception {
        // Deals.start logs the user in with the shared test password before starting the app, so
        // the home list opens already logged in.
        MainActivity main = Deals.start(ZHANG);
        BigDecimal before = Deals.balance(ZHANG);
        RegularFragment deal = Deals.open(main, CAR);
        Deals.amount(deal, "2000");
        Host.shows(deal, R.id.f_regular_tv_hongbao, "红包: 88.00元");
        // The coupon page's rows are matched by prefix. The ticket picked here adds a 100 to the
        // voucher line, on top of the 88 red packet the amount already earned.
        deal = Deals.pick(main, deal, "￥100.00 京东E卡兑换券 无门槛使用");
        Host.shows(deal, R.id.f_regular_tv_voucher, "已选择投资抵用券100.00元");
        int shown = ShadowToast.shownToastCount();
        // Both new toasts must arrive before reading the latest. Otherwise the assertion could
        // read the first toast, or one left by an earlier step.
        Host.tap(deal, R.id.f_regular_tv_qt);                                // 全投 counts the ticket; both its answers say so
        assertTrue(Host.waitFor(() -> ShadowToast.shownToastCount() == shown + 2, 10000));
        // The invest-all amount is the balance plus the red packet and the ticket. For example,
        // with a balance B, the amount is B + 88 + 100 = B + 188.
        assertEquals("您的投资金额已变更为" + State.fmt(before.add(new BigDecimal("188"))) + "元", ShadowToast.getTextOfLatestToast());
        // The amount is typed again because 全投 replaced it with the invest-all figure. Typing also
        // waits for the expected return to refresh before investing.
        Deals.amount(deal, "2000");
        Deals.invest(deal);
        RegularSucceedFragment done = Deals.invested(main, RegularSucceedFragment.class);
        assertEquals("恭喜您投资成功2000元", Host.text(done, R.id.f_regular_succeed_tv_money));
        assertEquals("10", Host.text(done, R.id.f_regular_succeed_tv_hongbao));
        // Only the amount minus both coupons leaves the balance: 2000 − 88 − 100 = 1812.
        assertEquals(before.subtract(new BigDecimal("1812")), Deals.balance(ZHANG));
        // The ticket must be marked used in the server's coupon list, not only shown as chosen on
        // the page.
        assertTrue(Host.server().state().coupons.stream().anyMatch(c -> "京东E卡兑换券".equals(c.name) && c.used));
        Host.tap(done, R.id.f_regular_succeed_bu);                                         // share to WeChat moments
        // Tapping the share button opens a dialog, and this row is clicked on the dialog itself.
        // The assertion that follows passes only if the network-error toast does not appear within
        // 2 seconds.
        ShadowDialog.getLatestDialog().findViewById(R.id.f_rebate_re_group).performClick();
        assertFalse(Host.waitFor(() -> "网络异常！".equals(ShadowToast.getTextOfLatestToast()), 2000));
    }

    @Test
    public void interestTicketChosenOnTheTicketPageIsUsedByTheInvestment() throws Exception {
        MainActivity main = Deals.start(ZHANG);
        BigDecimal before = Deals.balance(ZHANG);
        RegularFragment deal = Deals.open(main, CAR);
        Deals.amount(deal, "500");
        deal = Deals.pick(main, deal, "1.00% 加息券");
        // The page shows the interest subsidy for 500 under this ticket. The same 0.41 must then
        // appear on the server's newest investment, which is the last one in the list.
        Host.shows(deal, R.id.f_resular_voucher_message, "贴息返利0.41元");
        assertEquals("已选择贴息券1张", Host.text(deal, R.id.f_regular_tv_voucher));
        Deals.invest(deal);
        Deals.invested(main, RegularSucceedFragment.class);
        List<State.Investment> all = Host.server().state().investments;
        assertEquals(new BigDecimal("0.41"), all.get(all.size() - 1).extraInterest);
        // An interest ticket adds interest but does not lower what is paid, so the balance drops
        // by the full 500.
        assertEquals(before.subtract(new BigDecimal("500")), Deals.balance(ZHANG));
    }

    @Test
    public void userWithoutPasswordFreeInvestConfirmsOnTheBankPage() throws Exception {
        MainActivity main = Deals.start(LI);
        BigDecimal before = Deals.balance(LI);
        RegularFragment deal = Deals.open(main, CAR);
        Deals.amount(deal, "1000");
        Deals.invest(deal);
        // For this user, investing opens the bank's web page instead of the success page.
        // Deals.invested still idles a second, so the next test's investment is taken.
        RegularWebView web = Deals.invested(main, RegularWebView.class);
        WebView view = web.getView().findViewById(R.id.webview);
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("/bank/invest?investId="));
        // A wrong trade password is rejected on the bank page, and the balance stays the same, so
        // nothing is charged before confirmation.
        assertTrue(Bank.submit(web, "135791").contains("交易密码错误"));
        assertEquals(before, Deals.balance(LI));
        // Bank.confirm returns the page the bank sends back to. Navigating there brings up the
        // success views inside the web fragment.
        Bank.navigate(web, Bank.confirm(web, "/deal/investSuc?investId="));
        Host.shows(web, R.id.f_regular_succeed_tv_money, "恭喜您成功转入1000元");
        Host.shows(web, R.id.f_regular_succeed_tv_hongbao, "10");
        assertEquals(before.subtract(new BigDecimal("1000")), Deals.balance(LI));
    }

    @Test
    public void moreThanTheBalanceRechargesOnTheBankPageThenInvests() throws Exception {
        MainActivity main = Deals.start(ZHAO);
        BigDecimal before = Deals.balance(ZHAO);
        RegularFragment deal = Deals.open(main, CAR);
        // The amount is the balance plus 1000, formatted the way the server formats money. The
        // button therefore offers to recharge exactly the 1000.00 the balance lacks.
        Deals.amount(deal, State.fmt(before.add(new BigDecimal("1000"))));
        assertEquals("充值1000.00元并投资", Host.text(deal, R.id.f_regular_bu_ljzr));
        Deals.invest(deal);
        // Because the amount exceeds the balance, investing opens the payment page rather than
        // investing directly.
        PayWebFragment pay = Host.page(main, PayWebFragment.class);
        Bank.navigate(pay, Bank.confirm(pay, "/deposit/depositSucc?orderNum="));
        Deals.invested(main, RegularWebView.class);
        // After the deposit succeeds, the investment still waits on the bank page that opens next.
        // The balance has therefore only grown by the recharged 1000.
        assertEquals(before.add(new BigDecimal("1000")), Deals.balance(ZHAO));
    }

    @Test
    public void investAllFillsInWhatTheBalanceAllows() throws Exception {
        MainActivity main = Deals.start(LI);
        String all = State.fmt(Deals.balance(LI));
        RegularFragment deal = Deals.open(main, CAR);
        Host.tap(deal, R.id.f_regular_tv_qt);
        // With no coupon picked, 全投 fills in exactly the balance. The button stays 立即投资 because
        // nothing is short.
        Host.shows(deal, R.id.f_regular_ed_money, all);
        Host.shows(deal, R.id.f_regular_bu_ljzr, "立即投资");
    }

    /**
     * Taps the invest button directly instead of using Deals.invest, which always ticks the
     * agreement. That way, agreed=false can leave it unticked. Each call starts the app again for
     * the same user and expects the why text as a toast.
     */
    static void refused(String title, String money, boolean agreed, String why) throws Exception {
        RegularFragment deal = Deals.open(Deals.start(ZHANG), title);
        Deals.amount(deal, money);
        if (agreed) {
            Host.tap(deal, R.id.f_regular_ll_select);
        }
        Host.tap(deal, R.id.f_regular_bu_ljzr);
        Host.toast(why);
    }

    @Test
    public void amountBelowTheDealsMinimumIsRefused() throws Exception {
        refused("房易贷 第88期", "500", true, "您输入的金额低于起投金额");                  // 1000 at least
    }

    @Test
    public void amountAboveWhatIsLeftOfTheDealIsRefused() throws Exception {
        refused("新手专享 第21期", "49000", true, "您输入的金额大于可投金额");               // 48000 left
    }

    @Test
    public void investingNeedsTheAgreement() throws Exception {
        // The agreement is left unticked, with an amount that is otherwise accepted, so the toast
        // can only come from the missing agreement.
        refused(CAR, "1000", false, "请同意签署协议");
    }

    @Test
    public void meTabsRecordsListTheInvestmentsAndOneOpensItsRepayments() throws Exception {
        MainActivity main = Host.meTab(ZHANG);
        Host.tap(main.findViewById(R.id.me_re_dqtz));
        RegularRecordFrgment records = Host.page(main, RegularRecordFrgment.class);
        final ListView list = (ListView) Host.find(records.getView(), ListView.class);
        // Counts this user's investments live from the server, so investments that other tests in
        // the class made first are counted too.
        final int n = (int) Host.server().state().investments.stream().filter(i -> i.user.mobile.equals(ZHANG)).count();
        assertTrue(Host.waitFor(() -> Host.rows(list).size() == n, 10000));
        assertTrue(Host.rows(list).get(n - 1), Host.rows(list).get(n - 1).startsWith("房易贷 第86期 20,000.00"));  // the oldest
        // Clicks the row through the adapter's view at that position, the same way Deals.pick
        // does. The records page then opens that investment's repayments.
        list.performItemClick(list.getAdapter().getView(n - 1, null, list), n - 1, n - 1);

        InvestrecordFragment one = Host.page(main, InvestrecordFragment.class);
        final ListView repays = (ListView) Host.find(one.getView(), ListView.class);
        assertTrue(Host.waitFor(() -> Host.rows(repays).size() == 4, 10000));     // interest every 30 days, then the principal
        for (String row : Host.rows(repays)) {
            assertTrue(row, row.endsWith("已还款"));
        }
        // The fourth row is the principal repayment after the three interest rows.
        assertTrue(Host.rows(repays).get(3).contains("本金 20000.00"));
    }

    @Test
    public void registeringFromTheHomeTabsPackEndsOnTheNewcomerPack() throws Exception {
        // The app is not logged in here, so the home list shows the newcomer-pack header.
        final MainActivity main = Host.startApp();
        assertTrue(Host.waitFor(() -> main.findViewById(R.id.new_man_pack_desc) != null, 10000));
        View header = main.findViewById(R.id.new_man_pack_desc);                  // the list's 新手礼包 header
        // Walks up from the description to the view that is a direct child of the ListView. The
        // tap then lands on the header row, not only on its text.
        while (!(header.getParent() instanceof ListView)) {
            header = (View) header.getParent();
        }
        Host.tap(header);
        RegisterFragment register = Host.page(main, RegisterFragment.class);
        String code = Host.imageCode(register.getView().findViewById(R.id.f_register_image_code));
        Host.type(register, R.id.f_register_ed_number, "13800138777");
        Host.type(register, R.id.f_register_ed_image_code, code);
        Host.tap(register, R.id.f_register_bu_code);
        Host.toast("验证码发送成功");
        // Types the SMS code the server recorded for this number.
        Host.type(register, R.id.f_register_ed_code, Host.server().smsCode("13800138777"));
        Host.tap(register, R.id.f_register_bu_next);
        SetPasswordFragment password = Host.page(main, SetPasswordFragment.class);
        Host.type(password, R.id.f_setpassword_ed_password, "pass1234");
        Host.tap(password, R.id.f_setpassword_bu_submit);
        LoginFragment login = Host.page(main, LoginFragment.class);
        Host.type(login, R.id.f_login_ed_user, "13800138777");
        Host.type(login, R.id.f_login_ed_password, "pass1234");
        Host.tap(login, R.id.f_login_button_login);
        GestureEditFragment gesture = Host.page(main, GestureEditFragment.class);
        Host.draw(gesture.getView(), 0, 4, 8, 5);
        // The same pattern is drawn twice, once to set it and once to confirm it. After that, the
        // newcomer pack opens instead of the main page.
        Host.draw(gesture.getView(), 0, 4, 8, 5);

        NewManPackFragment pack = Host.page(main, NewManPackFragment.class);
        Host.shows(pack, R.id.tv_pack_juan, "1%加息券");
        assertEquals("888元新手红包", Host.text(pack, R.id.tv_pack_red));
        Host.tap(pack, R.id.new_man_pack_submit);
        Host.page(main, MainFragment.class);
    }
}
