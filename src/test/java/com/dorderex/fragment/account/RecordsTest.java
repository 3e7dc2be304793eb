/*
 * Checks the money pages behind the Me tab against the test server. These are the deal-record page
 * with its totals and five record tabs, the same page after the server ends the login, the
 * repayment plan with its to-come and received lists and month picker, and the repayment calendar.
 * The calendar's expected month figures are fetched from the server's own endpoint, because they
 * depend on the current month.
 */
package com.dorderex.fragment.account;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.dorderex.BaseApplication;
import com.dorderex.Host;
import com.dorderex.R;
import com.dorderex.activity.MainActivity;
import com.dorderex.fragment.record.DealRecordFragment;
import com.dorderex.fragment.record.RecordFragment;
import com.dorderex.fragment.record.ReturnCalendarFragment;
import com.dorderex.fragment.record.ReturnPlanFragment;
import com.dorderex.fragment.regular.RegularRecordFrgment;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Money records (5 tabs), the repayment plan and the repayment calendar. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @AfterClass
    public static void stop() {
        Host.stopServer();
    }

    /** The rows of the records tab of the position once it holds n (n = 0: once it shows its empty view). */
    static List<String> records(DealRecordFragment page, int position, int n) throws Exception {
        // Each tab is a RecordFragment told apart by its "position" argument. The predicate first
        // picks the wanted tab, then waits for its rows to reach n, or for the empty view
        // R.id.anonymous to show when n is 0.
        return Host.rows(Host.list(Host.fragment(page.getChildFragmentManager(), RecordFragment.class,
                f -> f.getArguments().getInt("position") == position && (n == 0
                        ? f.getView().findViewById(R.id.anonymous).isShown()
                        : Host.rows(Host.list(f, R.id.money_record_list_view)).size() == n)), R.id.money_record_list_view));
    }

    @Test
    public void dealRecordsSumTheMovesAndListThemByKind() throws Exception {
        MainActivity main = Host.meTab("13800138001");
        Host.tap(main.findViewById(R.id.me_re_jyjr));
        DealRecordFragment page = Host.page(main, DealRecordFragment.class);
        // The total is the awaited field, so the withdrawal total and the balance read next come
        // from the loaded reply.
        assertTrue(Host.waitFor(() -> "160,000.00".equals(Host.text(page, R.id.f_deal_tv_total)), 10000));
        assertEquals("3,532.60", Host.text(page, R.id.f_deal_tv_total_withdraw));
        assertEquals("52,000.00", Host.text(page, R.id.f_deal_tv_money));
        List<String> all = records(page, 0, 6);                     // a page is 6 rows, newest first
        assertTrue(all.get(0), all.get(0).contains("回款") && all.get(0).contains("账户余额:52,000.00"));
        assertTrue(all.get(2), all.get(2).contains("-5,000.00元") && all.get(2).contains("投资"));
        ((ViewPager) page.getView().findViewById(R.id.f_deal_view_pager)).setCurrentItem(4);
        String out = records(page, 4, 1).get(0);
        assertTrue(out, out.contains("提现") && out.contains("-3,532.60元"));
    }

    @Test
    public void recordsOfAnEndedLoginShowTheServersMessage() throws Exception {
        MainActivity main = Host.meTab("13800138001");
        Host.server().state().session(BaseApplication.getToken()).user = null;  // the server ended the login
        Host.tap(main.findViewById(R.id.me_re_jyjr));
        // With n = 0 this waits for the first tab's empty view, not for rows.
        records(Host.page(main, DealRecordFragment.class), 0, 0);
        Host.toast("登录失效，请重新登录");
    }

    @Test
    public void returnPlanListsWhatIsToComeThenWhatCameInAMonth() throws Exception {
        MainActivity main = Host.meTab("13800138001");
        Host.tap(main.findViewById(R.id.me_re_hkmx));
        ReturnPlanFragment plan = Host.page(main, ReturnPlanFragment.class);
        ListView list = Host.list(plan, R.id.f_plan_list);
        // 4 investments not repaid: 2 repayments each, and 2 more for the monthly interest of 房易贷 第87期
        assertTrue(Host.waitFor(() -> "共10笔记录".equals(Host.text(plan, R.id.f_plan_tv_hint)) && Host.rows(list).size() == 10, 10000));
        assertTrue(Host.rows(list).get(0), Host.rows(list).get(0).matches("房易贷 第87期 443.83 .*利息"));
        Host.tap(plan, R.id.f_plan_re_end);
        assertTrue(Host.waitFor(() -> "共4笔记录".equals(Host.text(plan, R.id.f_plan_tv_hint)), 10000));
        Host.tap(plan, R.id.heab_im_calendar);                       // the picker opens on this month
        Host.tap(Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Confirming the picker reloads the list; the wait ends once the hint no longer shows the
        // four records of the previous list.
        assertTrue(Host.waitFor(() -> !"共4笔记录".equals(Host.text(plan, R.id.f_plan_tv_hint)), 10000));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (String row : Host.rows(list)) {
            // The first seven characters of yyyy-MM-dd are the year and month, so every row must
            // fall in the current month.
            assertTrue(row, row.contains(today.substring(0, 7)));
        }
        assertTrue(Host.rows(list).toString(), Host.rows(list).contains("房易贷 第86期 20,000.00 " + today + " 本金"));
    }

    @Test
    public void calendarShowsTheMonthsAmountsAndTodaysRepayments() throws Exception {
        MainActivity main = Host.meTab("13800138001");
        Host.tap(main.findViewById(R.id.me_re_dqtz));
        Host.tap(Host.page(main, RegularRecordFrgment.class), R.id.f_zdt_record_tv_off);
        ReturnCalendarFragment calendar = Host.page(main, ReturnCalendarFragment.class);
        Calendar now = Calendar.getInstance();
        // The month is sent one-based and unpadded, because Calendar.MONTH is zero-based: March is
        // sent as 3.
        JSONObject reply = new JSONObject(new String(new URL(Host.server().baseUrl() + "/repayLog/index?date="
                + now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "&APPTOKEN=" + BaseApplication.getToken())
                .openStream().readAllBytes(), "UTF-8")).getJSONObject("data");
        // Comparing against the server's current_amount and next_amount keeps the test right in
        // any month, and the wait on the first value lets the page finish loading.
        assertTrue(Host.waitFor(() -> reply.optString("current_amount").equals(Host.text(calendar, R.id.tv_ben_get_money)), 10000));
        assertEquals(reply.optString("next_amount"), Host.text(calendar, R.id.tv_xia_get_money));
        // today 房易贷 第86期 paid its last interest and its principal
        assertEquals("今日", Host.text(calendar, R.id.tv_return_money_data));
        // 20,177.54 is the 20,000.00 principal plus 177.54 interest; trim() drops any surrounding
        // whitespace before the comparison.
        assertEquals("20,177.54", Host.text(calendar, R.id.tv_return_total_money).trim());
    }
}
