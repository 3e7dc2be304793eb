/*
 * Tests the current product against the test server: investing during a sale round, the checks on
 * too small and too large amounts, the holdings page with roll-out, daily interest and matched
 * loans, and the increase plan joined from its web page. Rounds depend on the device's local time,
 * so at shifts the JVM's default time zone until the local clock reads a chosen minute. The zone
 * method restores the zone after each test. Balances are read from the server's state before a
 * flow and compared after it.
 */
package com.dorderex.fragment.current;

import android.widget.ListView;
import android.widget.TextView;

import com.dorderex.Host;
import com.dorderex.R;
import com.dorderex.activity.MainActivity;
import com.dorderex.utils.Utils;
import com.dorderex.webview.MyWebViewInPlans;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import lendserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The current product: putting money in ("current", the current tab's 立即投资 while a round sells) and the
 * holdings ("record", the Me tab's 随心赚): roll out, daily interest, matched loans, the increase plan.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentTest {

    static final String ZHANG = "13800138001";

    /**
     * Captured when the class loads, before any test moves the default zone.
     */
    static final TimeZone ZONE = TimeZone.getDefault();

    @After
    public void zone() {
        // Without this, the zone set by at would carry into the next test and into other classes
        // run in the same JVM.
        TimeZone.setDefault(ZONE);
    }

    @AfterClass
    public static void stop() {
        Host.stopServer();
    }

    static State.User zhang() throws Exception {
        return Host.server().state().user(ZHANG);
    }

    /** The first round of the day (10:00-12:00) sells: the device is where it is 10:30 now. */
    static void duringRound() {
        at(630);
    }

    /** The device is where it is that minute of the day now. */
    static void at(int minute) {
        ZonedDateTime utc = ZonedDateTime.now(ZoneOffset.UTC);
        // The offset is the chosen minute minus the current UTC minute of the day, folded into
        // -720..719 minutes. At 02:30 UTC, at(630) gives (630 - 150 + 720) mod 1440 - 720 = 480,
        // which is UTC+8. At 20:00 UTC it gives -570, which is UTC-9:30. Both read 10:30 local.
        int offset = Math.floorMod(minute - utc.getHour() * 60 - utc.getMinute() + 720, 1440) - 720;
        // The real clock is kept and only the zone that turns it into local time changes, so the
        // local date may differ from the UTC one.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(offset * 60)));
    }

    @Test
    public void currentTabAsksToAgreeToAutoInvestAndBooksTheNextRound() throws Exception {
        at(750);                                                   // 12:30: the next round is 14:00
        Host.login(ZHANG, "abc12345");
        final MainActivity main = Host.startApp();
        main.findViewById(R.id.f_main_menu_sxz).performClick();
        // The wait needs the latest dialog to be showing and to carry exchange_dialog_confirm, the
        // agree button tapped next.
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.exchange_dialog_confirm) != null, 10000));
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.exchange_dialog_confirm));        // 同意
        final State.User a = zhang();
        // The server-side flag is polled until the agreement is recorded.
        assertTrue(Host.waitFor(() -> a.account.autoInvest, 10000));
        final TextView book = main.findViewById(R.id.f_sxz_save_money);
        assertTrue(Host.waitFor(() -> "预约14:00开抢".equals(book.getText().toString()), 10000));
        // The latest toast must not be the network-error text, so a failed request fails the test
        // even when the button text matched.
        assertNotEquals("网络异常！", ShadowToast.getTextOfLatestToast());
        Host.tap(book);
        Host.toast("预约成功!");
        // One booking is recorded on the server for the tapped round.
        assertEquals(1, a.account.appointments.size());
    }

    /** The current tab's 立即投资 while a round sells; the invest page once it shows the balance. */
    static CurrentFragment investPage(String mobile) throws Exception {
        duringRound();
        Host.login(mobile, "abc12345");
        final MainActivity main = Host.startApp();
        main.findViewById(R.id.f_main_menu_sxz).performClick();
        final TextView buy = main.findViewById(R.id.f_sxz_save_money);
        // The wait on 立即投资 makes sure the tab shows its in-round state before the tap.
        assertTrue(Host.waitFor(() -> "立即投资".equals(buy.getText().toString()), 10000));
        Host.tap(buy);
        CurrentFragment page = Host.page(main, CurrentFragment.class);
        // The page counts as ready once it shows the server's balance in the app's own format.
        Host.shows(page, R.id.f_current_tv_account, Utils.Formatdecimal(State.fmt(Host.server().state().user(mobile).account.balance)));
        return page;
    }

    static void invest(CurrentFragment page, String money) {
        Host.type(page, R.id.f_current_ed_money, money);
        Host.tap(page, R.id.f_current_ll_select);
        Host.tap(page, R.id.f_current_bu_ljcq);
    }

    @Test
    public void investMovesTheMoneyFromTheBalanceIntoTheCurrentProduct() throws Exception {
        State.User a = zhang();
        BigDecimal balance = a.account.balance;
        BigDecimal held = a.account.currentMoney;
        CurrentFragment page = investPage(ZHANG);
        invest(page, "1000");
        InvestSucceedFragment done = Host.page(page.getActivity(), InvestSucceedFragment.class);
        assertEquals("1,000.00元", Host.text(done, R.id.f_invest_tv_money));
        // BigDecimal add and subtract keep the larger scale, here the server's, so equals, which
        // also compares scale, matches values changed by exactly 1,000.
        assertEquals(balance.subtract(new BigDecimal("1000")), a.account.balance);
        assertEquals(held.add(new BigDecimal("1000")), a.account.currentMoney);

        Host.tap(done, R.id.f_invest_bu_accrual);                     // 查看收益: the holdings page
        Host.shows(Host.page(page.getActivity(), CurrentEarningsFragment.class), R.id.f_record_tv_cyje,
                Utils.Formatdecimal(State.fmt(a.account.currentMoney)));
    }

    @Test
    public void amountBelowTheMinimumIsRefused() throws Exception {
        invest(investPage(ZHANG), "50");
        Host.toast("您输入的金额低于起投金额");
    }

    @Test
    public void amountAboveTheUsersRoomIsRefused() throws Exception {
        // The room is 200,000 less 20,000, which is 180,000, and 190,000 exceeds it.
        invest(investPage(ZHANG), "190000");                  // 200000 a user, 20000 held
        Host.toast("您输入的金额大于可投金额");
    }

    /** The Me tab's 随心赚: the holdings page, once it shows the money held. */
    static CurrentEarningsFragment holdings(String mobile) throws Exception {
        MainActivity main = Host.meTab(mobile);
        Host.tap(main.findViewById(R.id.me_re_hqtz));
        CurrentEarningsFragment record = Host.page(main, CurrentEarningsFragment.class);
        // The page is ready once it shows the user's held money in the app's format.
        Host.shows(record, R.id.f_record_tv_cyje, Utils.Formatdecimal(State.fmt(Host.server().state().user(mobile).account.currentMoney)));
        return record;
    }

    /** 转出 on the holdings page: the amount typed on the roll-out page and tapped. */
    static void rollOut(CurrentEarningsFragment record, String money) throws Exception {
        Host.tap(record, R.id.f_record_bu_roll_out);
        RollOutFragment out = Host.page(record.getActivity(), RollOutFragment.class);
        // The available amount shown is compared with ZHANG's held money, so this helper fits only
        // that user's holdings page.
        Host.shows(out, R.id.f_roll_out_tv_able, Utils.Formatdecimal(State.fmt(zhang().account.currentMoney)));
        Host.type(out, R.id.f_roll_out_ed_money, money);
        Host.tap(out, R.id.f_roll_out_bu_ok);
    }

    @Test
    public void rollOutMovesMoneyBackToTheBalanceAndIsListed() throws Exception {
        State.User a = zhang();
        BigDecimal balance = a.account.balance;
        BigDecimal held = a.account.currentMoney;
        CurrentEarningsFragment record = holdings(ZHANG);
        rollOut(record, "5000");
        Host.toast("转出成功");
        final ListView outs = (ListView) Host.find(Host.page(record.getActivity(), CurrentEarningsFragment.class).getView(), ListView.class);
        // Row 0 is the newest roll-out, so its text must start with the 5,000.00 just taken out.
        assertTrue(Host.waitFor(() -> !Host.rows(outs).isEmpty() && Host.rows(outs).get(0).startsWith("转出 5,000.00元"), 10000));
        assertEquals(balance.add(new BigDecimal("5000")), a.account.balance);
        assertEquals(held.subtract(new BigDecimal("5000")), a.account.currentMoney);
    }

    @Test
    public void rollOutAboveWhatCanGoOutIsRefused() throws Exception {
        rollOut(holdings(ZHANG), "99999");
        // 99,999 is above the amount the roll-out page shows as available.
        Host.toast("转出金额不能大于可转出金额");
    }

    @Test
    public void interestHistoryShowsEachDayHeld() throws Exception {
        CurrentEarningsFragment record = holdings(ZHANG);
        Host.tap(record, R.id.f_record_lin_ljsy);
        final ListView list = (ListView) Host.find(Host.page(record.getActivity(), CurrentDetailedFragment.class).getView(), ListView.class);
        assertTrue(Host.waitFor(() -> Host.rows(list).size() == 11, 10000));    // held since 12 days ago: 11 whole days
        // Row 0 carries the whole 20,000.00 principal.
        assertTrue(Host.rows(list).get(0), Host.rows(list).get(0).contains("本金 20,000.00"));
    }

    @Test
    public void holdPlanListsTheMatchedLoansAndOpensTheContract() throws Exception {
        CurrentEarningsFragment record = holdings(ZHANG);
        Host.tap(record, R.id.f_record_lin_cyje);
        final CurrentHoldPlanFragment plan = Host.page(record.getActivity(), CurrentHoldPlanFragment.class);
        final ListView list = (ListView) Host.find(plan.getView(), ListView.class);
        assertTrue(Host.waitFor(() -> Host.rows(list).size() == 3, 10000));     // the three deals being repaid
        // The counter and the three rows must agree.
        assertEquals("3", Host.text(plan, R.id.f_hold_plan_tv_pp));
        Host.tap(plan, R.id.tv_contract);
        Host.page(record.getActivity(), CurrentInvestContactFragment.class);
    }

    @Test
    public void increasePlanIsJoinedFromItsPageAndTheInvestPageShowsIt() throws Exception {
        // The clock is set inside a sale round, because the later tap on bt_invest opens the
        // invest page.
        duringRound();
        CurrentEarningsFragment record = holdings(ZHANG);
        Host.tap(record, R.id.f_record_re_earning);
        MyWebViewInPlans plan = Host.page(record.getActivity(), MyWebViewInPlans.class);
        assertEquals("加入", Host.text(plan, R.id.inplans_tv_roll));
        Host.tap(plan, R.id.inplans_tv_roll_out);
        Host.toast("加入成功！");
        // The join is checked on the server's state as well as through the toast.
        assertTrue(zhang().account.currentPlan);
        Host.tap(Host.page(record.getActivity(), CurrentEarningsFragment.class), R.id.bt_invest);
        CurrentFragment invest = Host.page(record.getActivity(), CurrentFragment.class);
        Host.shows(invest, R.id.f_current_tv_nh, "6.50");                                 // the plan's rate
        Host.tap(invest, R.id.f_current_im_inplans);
        // Once the plan is joined, its page's button reads 返回 instead of 加入.
        Host.shows(Host.page(record.getActivity(), MyWebViewInPlans.class), R.id.inplans_tv_roll, "返回");
    }

    @Test
    public void increasePlanNeedsMoneyHeld() throws Exception {
        CurrentEarningsFragment record = holdings("13900139002");
        Host.tap(record, R.id.f_record_re_earning);
        Host.tap(Host.page(record.getActivity(), MyWebViewInPlans.class), R.id.inplans_tv_roll_out);
        // This second user's holdings fall short of the 1,000 the plan needs.
        Host.toast("活期在投不足1000元！");
    }
}
