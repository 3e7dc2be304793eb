/*
 * Checks the coupon hub reached from the Me tab. Each of its four tab fragments, found in the
 * hub's child fragment manager, lists the rows the test server holds for the user. The hint opens
 * the notes page, an unused cash packet leads back to the deals, and an ended login shows the
 * server's message with no list. The hub and rows helpers wrap the tap and the wait that the tests
 * repeat.
 */
package com.dorderex.fragment.account;

import android.view.View;
import android.widget.ListView;

import com.dorderex.BaseApplication;
import com.dorderex.Host;
import com.dorderex.R;
import com.dorderex.activity.MainActivity;
import com.dorderex.fragment.MainFragment;
import com.dorderex.fragment.coupons.CouponsFragment;
import com.dorderex.fragment.coupons.EnvelopesFragment;
import com.dorderex.fragment.coupons.ExchangeFragment;
import com.dorderex.fragment.coupons.FounFragment;
import com.dorderex.fragment.coupons.ShareFragment;
import com.dorderex.fragment.coupons.StateFragment;
import com.dorderex.layout.widget.ShareDialog;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The coupon hub ("coupons", the Me tab's 卡券 entry): its four tabs, the usage notes and a packet's 去使用. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    @AfterClass
    public static void stop() {
        Host.stopServer();
    }

    static CouponsFragment hub(MainActivity main) throws Exception {
        Host.tap(main.findViewById(R.id.me_re_hb));
        return Host.page(main, CouponsFragment.class);
    }

    /** The rows of the hub's tab once its list (view id) holds n. */
    static <T extends android.support.v4.app.Fragment> List<String> rows(CouponsFragment hub, Class<T> tab, int list, int n)
            throws Exception {
        // The tab fragment is picked from the hub's child fragment manager by the predicate that
        // its list holds n rows, so a tab still loading does not match; its rows are then read
        // once more for the caller.
        return Host.rows(Host.list(Host.fragment(hub.getChildFragmentManager(), tab,
                f -> Host.rows(Host.list(f, list)).size() == n), list));
    }

    @Test
    public void eachTabListsTheUsersCouponsOfItsKind() throws Exception {
        CouponsFragment hub = hub(Host.meTab("13800138001"));
        List<String> vouchers = rows(hub, FounFragment.class, R.id.f_foun_listview, 2);
        assertTrue(vouchers.get(0), vouchers.get(0).contains("1.00%") && vouchers.get(0).contains("去使用"));
        assertTrue(vouchers.get(1), vouchers.get(1).contains("0.50%") && vouchers.get(1).contains("已过期"));
        ListView list = Host.list(Host.fragment(hub.getChildFragmentManager(), FounFragment.class, f -> true), R.id.f_foun_listview);
        // Row 0's button comes from a view the adapter builds, not from the list on screen. The
        // click is repeated on every check of the wait, because a click made before the share
        // texts arrive does not open the dialog.
        final View invite = list.getAdapter().getView(0, null, list).findViewById(R.id.item_foun_bu);
        // invite friends: the share dialog opens once the share texts (/hongbao/sharehongbaotop) have come
        assertTrue(Host.waitFor(() -> invite.performClick() && ShadowDialog.getLatestDialog() instanceof ShareDialog, 10000));

        List<String> cash = rows(hub, EnvelopesFragment.class, R.id.f_envelopes_listview, 3);
        assertTrue(cash.get(0), cash.get(0).startsWith("￥88.00 单笔投资满1000元可用") && cash.get(0).endsWith("去使用"));
        assertTrue(cash.get(1).startsWith("￥50.00") && cash.get(1).endsWith("已使用"));
        assertTrue(cash.get(2).startsWith("￥20.00") && cash.get(2).endsWith("已过期"));
        EnvelopesFragment envelopes = Host.fragment(hub.getChildFragmentManager(), EnvelopesFragment.class, f -> true);
        // The usable total counts only the unused ￥88.00 packet and the used total only the ￥50.00
        // one; the expired ￥20.00 packet is in neither.
        assertEquals("88.00", Host.text(envelopes, R.id.f_envelopes_tv_can));
        assertEquals("50.00", Host.text(envelopes, R.id.f_envelops_tv_has));

        // a share packet per investment of 1000 or more: 0.2 % of it, open 7 days
        List<String> shares = rows(hub, ShareFragment.class, R.id.f_share_listview, 5);
        // At 0.2 %, ￥10.00 is the packet of a 5,000 investment and ￥40.00 that of a 20,000 one;
        // the first can still be shared, the last is past its 7 days.
        assertTrue(shares.get(0), shares.get(0).startsWith("￥10.00") && shares.get(0).endsWith("分享"));
        assertTrue(shares.get(4), shares.get(4).startsWith("￥40.00") && shares.get(4).endsWith("已过期"));

        List<String> tickets = rows(hub, ExchangeFragment.class, R.id.f_exchange_listview, 2);
        assertTrue(tickets.get(0), tickets.get(0).contains("京东E卡兑换券") && tickets.get(0).contains("JD8K2Q7M"));
        assertTrue(tickets.get(1), tickets.get(1).contains("话费兑换券"));
    }

    @Test
    public void notesOpenFromTheHintAndAnUnusedPacketLeadsToTheDeals() throws Exception {
        MainActivity main = Host.meTab("13800138001");
        CouponsFragment hub = hub(main);
        Host.tap(hub, R.id.heab_im_hint);
        Host.tap(Host.page(main, StateFragment.class), R.id.heab_im_return);
        // Called for its wait only: the tab must hold its three packets before row 0 is tapped.
        rows(hub, EnvelopesFragment.class, R.id.f_envelopes_listview, 3);
        ListView list = Host.list(Host.fragment(hub.getChildFragmentManager(), EnvelopesFragment.class, f -> true),
                R.id.f_envelopes_listview);
        Host.tap(list.getAdapter().getView(0, null, list));           // 去使用 on ￥88.00
        Host.page(main, MainFragment.class);
        assertTrue(Host.texts(main).contains("车贷宝 第140期"));
    }

    @Test
    public void anEndedLoginShowsTheServersMessageAndNoCoupons() throws Exception {
        MainActivity main = Host.meTab("13800138001");
        // Clearing the session's user on the server makes the next requests fail as logged out,
        // while the app still holds its token.
        Host.server().state().session(BaseApplication.getToken()).user = null;  // the server ended the login
        CouponsFragment hub = hub(main);
        Host.toast("登录失效，请重新登录");
        // The envelopes tab must be visible with its list hidden, so the failed load leaves no
        // rows on screen.
        Host.fragment(hub.getChildFragmentManager(), EnvelopesFragment.class,
                f -> f.getView().isShown() && !Host.list(f, R.id.f_envelopes_listview).isShown());
    }
}
