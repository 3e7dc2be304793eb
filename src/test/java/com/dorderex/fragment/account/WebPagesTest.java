/*
 * Follows the H5 pages that the Me tab, the current-product page and the mall tab open, checking
 * each up to the URL the app asks its WebView to load. The link helper hands a URL to the
 * WebViewClient that the shadow recorded. The mall test calls the JavaScript interface's
 * showSource by reflection, with attributes cut from the server's HTML. The tests then check where
 * the app goes: the bank page, a plan join on the server, a coupon the server records, or a login
 * that returns to the order.
 */
package com.dorderex.fragment.account;

import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.dorderex.Host;
import com.dorderex.R;
import com.dorderex.activity.MainActivity;
import com.dorderex.fragment.GestureEditFragment;
import com.dorderex.fragment.MainFragment;
import com.dorderex.fragment.current.CurrentEarningsFragment;
import com.dorderex.fragment.jiangxibank.BankKeepFragment;
import com.dorderex.fragment.user.LoginFragment;
import com.dorderex.fragment.viewpage.JxtFrament;
import com.dorderex.webview.MyWebView;
import com.dorderex.webview.MyWebViewInPlans;
import com.dorderex.webview.sharemall.SharemallWebView;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lendserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The H5 pages opened by page name: a WebView runs no page here, so each is followed up to the app loading
 * its URL, and the app's reactions to the page are driven as the page would: links through the app's
 * WebViewClient, the share data through its JavaScript interface.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @AfterClass
    public static void stop() {
        Host.stopServer();
    }

    static WebView web(Fragment page) {
        return (WebView) Host.find(page.getView(), WebView.class);
    }

    /** The page follows a link as the web page would ask for it. */
    static void link(Fragment page, String url) {
        WebView web = web(page);
        // The client's return value is ignored; the test looks at which page the app then shows.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    @Test
    public void helpPageLoadsItsUrlAndItsDepositoryLinkOpensTheBankPage() throws Exception {
        MainActivity main = Host.meTab("13800138001");
        Host.tap(main.findViewById(R.id.me_re_help));
        MyWebView help = Host.page(main, MyWebView.class);
        assertEquals("http://h5.help.example/", shadowOf(web(help)).getLastLoadedUrl());
        assertEquals("常见问题", Host.text(help, R.id.head_tx_name));
        link(help, "https://m.lender.example/user/jxdeposit/3");
        // The depository link makes the app open the bank page with its "page" argument set to
        // shoujihao.
        assertEquals("shoujihao", Host.page(main, BankKeepFragment.class).getArguments().getString("page"));
    }

    /** The plan page opened from the user's current-product page once it shows the money held there. */
    static MyWebViewInPlans plan(String mobile, final String held) throws Exception {
        MainActivity main = Host.meTab(mobile);
        Host.tap(main.findViewById(R.id.me_re_hqtz));
        final CurrentEarningsFragment current = Host.page(main, CurrentEarningsFragment.class);
        // Waiting for the held amount lets the earnings page load its data before the plan row is
        // tapped; the plan page's button must then read 加入.
        assertTrue(Host.waitFor(() -> held.equals(Host.text(current, R.id.f_record_tv_cyje)), 10000));
        Host.tap(current, R.id.f_record_re_earning);
        MyWebViewInPlans plan = Host.page(main, MyWebViewInPlans.class);
        assertEquals("https://m.lender.example/special/currentPlan", shadowOf(web(plan)).getLastLoadedUrl());
        assertEquals("加入", Host.text(plan, R.id.inplans_tv_roll));
        return plan;
    }

    @Test
    public void currentPlanPageJoinsTheUserWithMoneyInTheCurrentProduct() throws Exception {
        MyWebViewInPlans plan = plan("13800138001", "20,000.00");
        MainActivity main = (MainActivity) plan.getActivity();
        Host.tap(plan, R.id.inplans_tv_roll_out);
        Host.toast("加入成功！");
        Host.page(main, CurrentEarningsFragment.class);
        // Besides the toast and the return to the current-product page, the server's state must
        // record the join.
        assertTrue(Host.server().state().user("13800138001").account.currentPlan);
    }

    @Test
    public void currentPlanRefusesAUserWithTooLittleInTheCurrentProduct() throws Exception {
        // This user holds 0.00, below the 1,000 the plan asks for, so the tap gets the refusal.
        MyWebViewInPlans plan = plan("13900139002", "0.00");
        Host.tap(plan, R.id.inplans_tv_roll_out);
        Host.toast("活期在投不足1000元！");
    }

    @Test
    public void mallOrdersPageSharedToMomentsGivesItsRedPacket() throws Exception {
        MainActivity main = Host.meTab("13800138001");
        Host.tap(main.findViewById(R.id.me_re_jxt));
        SharemallWebView mall = Host.page(main, SharemallWebView.class);
        assertEquals("https://m.example/user/myMallOrderList", shadowOf(web(mall)).getLastLoadedUrl());
        // the page's script hands the attributes of its #weixindata to the app once it has loaded
        String html = new String(new URL(Host.server().baseUrl() + "/user/myMallOrderList").openStream().readAllBytes(), "UTF-8");
        Object js = shadowOf(web(mall)).getJavascriptInterface("local_obj");
        // showSource takes five strings, and setAccessible lets the call go through even when the
        // interface class is not public.
        Method showSource = js.getClass().getDeclaredMethod("showSource", String.class, String.class, String.class, String.class, String.class);
        showSource.setAccessible(true);
        showSource.invoke(js, attr(html, "title"), attr(html, "desc"), attr(html, "imgurl"), attr(html, "link"), attr(html, "callback"));
        assertTrue(Host.waitFor(() -> mall.getView().findViewById(R.id.heab_im_share).isShown(), 5000));
        Host.tap(mall, R.id.heab_im_share);
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.f_rebate_re_group));  // 朋友圈
        final State st = Host.server().state();
        // The wait polls the server's coupon list for this user's share packet, reading it under
        // the state object's lock.
        assertTrue(Host.waitFor(() -> {
            synchronized (st) {
                return st.coupons.stream().anyMatch(c -> "商城分享红包".equals(c.name) && c.user == st.user("13800138001"));
            }
        }, 10000));
    }

    static String attr(String html, String name) {
        // The pattern needs a space before the name and a double-quoted value, and the first match
        // wins; no match fails the test with the attribute's name as the message.
        Matcher m = Pattern.compile(" " + name + "=\"([^\"]*)\"").matcher(html);
        assertTrue(name, m.find());
        return m.group(1);
    }

    @Test
    public void orderConfirmLinkWhileLoggedOutLogsInThenReturnsToTheOrder() throws Exception {
        // Unlike meTab, no login is made before the app starts, so the confirm link meets a
        // logged-out app.
        MainActivity main = Host.startApp();
        main.findViewById(R.id.f_main_menu_jxt).performClick();
        JxtFrament mallTab = Host.fragment(Host.page(main, MainFragment.class).getChildFragmentManager(), JxtFrament.class, f -> true);
        link(mallTab, "https://m.mall.example/small/goods?id=7");
        String confirm = "https://m.mall.example/smallOrder/confirm?goodsId=7";
        link(Host.page(main, SharemallWebView.class), confirm);
        LoginFragment login = Host.page(main, LoginFragment.class);
        Host.type(login, R.id.f_login_ed_user, "13800138001");
        Host.type(login, R.id.f_login_ed_password, "abc12345");
        Host.tap(login, R.id.f_login_button_login);
        GestureEditFragment gesture = Host.page(main, GestureEditFragment.class);
        // The same four-point pattern is drawn twice after the login, and only then does the app
        // return to the order.
        Host.draw(gesture.getView(), 0, 1, 2, 5);
        Host.draw(gesture.getView(), 0, 1, 2, 5);
        // The wait ends when the top page is a mall web page again whose last loaded URL is the
        // confirm link, so the order is resumed.
        assertTrue(Host.waitFor(() -> Host.top(main) instanceof SharemallWebView
                && confirm.equals(shadowOf(web(Host.top(main))).getLastLoadedUrl()), 10000));
    }
}
