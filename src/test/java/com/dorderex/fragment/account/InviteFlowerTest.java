/*
 * Robolectric tests drive the Me tab as the user 13800138001 through the Host helpers, checking
 * the app against data kept by Host.server(). One test opens the invite page, waits for the
 * invited-user counts and compares the shown code with the server's record for that user. It then
 * checks the copied link on the clipboard and opens the share dialog. The other collects sun in
 * the garden, exchanges it and follows the success dialog to the coupons page. The server is
 * stopped once, after every test in the class.
 */
package com.dorderex.fragment.account;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.dorderex.Host;
import com.dorderex.R;
import com.dorderex.activity.MainActivity;
import com.dorderex.fragment.coupons.CouponsFragment;
import com.dorderex.fragment.flower.ExchangeSunFragment;
import com.dorderex.fragment.flower.FlowerFragment;
import com.dorderex.fragment.invite.InviteRebateFragment;
import com.dorderex.layout.widget.ShareDialog;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Invite & rebate (the Me tab's 邀请 entry) and the sun-interest garden with its exchange page. */
@RunWith(RobolectricTestRunner.class)
public class InviteFlowerTest {

    @AfterClass
    public static void stop() {
        Host.stopServer();
    }

    @Test
    public void inviteShowsTheInvitedUsersAndCopiesTheLinkWithTheCode() throws Exception {
        MainActivity main = Host.meTab("13800138001");
        Host.tap(main.findViewById(R.id.me_re_yqdhl));
        InviteRebateFragment invite = Host.page(main, InviteRebateFragment.class);
        // The counts are not read at once but polled until the register number shows 2, with a
        // limit of 10000.
        assertTrue(Host.waitFor(() -> "2".equals(Host.text(invite, R.id.f_rebate_tv_register_number)), 10000));
        assertEquals("1", Host.text(invite, R.id.f_rebate_tv_invest_number));   // one of the two has money out
        // The expected code comes from the server's state for the same number instead of a
        // literal, so the test follows whatever code the server gave.
        String code = Host.server().state().user("13800138001").rebateCode;
        assertEquals(code, Host.text(invite, R.id.f_rebate_tv_code));
        Host.tap(invite, R.id.f_rebate_bu_copy);
        Host.toast("已复制成功，可发送给好友");
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://m.lender.example/special/invite?code=" + code,   // the code names the inviter; the login stays private
                clip.getPrimaryClip().getItemAt(0).getText().toString());
        Host.tap(invite, R.id.f_rebate_bu_share);
        // Both checks use the latest dialog: it must be a ShareDialog and be showing before its QQ
        // entry is tapped.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.f_rebate_re_qq));
        Host.toast("QQ 分享取消了");                  // the share listener: no platform to share to here
    }

    @Test
    public void gardenCollectsSunThenAnExchangeLeadsToTheCoupons() throws Exception {
        MainActivity main = Host.meTab("13800138001");
        Host.tap(main.findViewById(R.id.fl_flower));
        FlowerFragment garden = Host.page(main, FlowerFragment.class);
        Host.tap(garden, R.id.tv_submit);
        // each of the 12 flowers but the first sends its sun to the counters, one by one
        assertTrue(Host.waitFor(() -> "11".equals(Host.text(garden, R.id.tv_total_number)), 5000));
        // Today's count matching the total of 11 shows that every collected sun is counted as
        // today's.
        assertEquals("11", Host.text(garden, R.id.tv_today_number));
        Host.tap(garden, R.id.tv_exchange_sun);
        ExchangeSunFragment exchange = Host.page(main, ExchangeSunFragment.class);
        ListView list = Host.list(exchange, R.id.f_ticket_listview);
        // getView(0, null, list) builds the first row directly from the adapter, and its ll_bt
        // button is tapped to exchange the first item.
        Host.tap(list.getAdapter().getView(0, null, list).findViewById(R.id.ll_bt));
        // The decor view holds the whole dialog content, so Host.texts can search all of its text
        // for the success message.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.texts(dialog).contains("兑换成功"));
        Host.tap(dialog.findViewById(R.id.exchange_dialog_negative));   // 查看
        // Looking up CouponsFragment on main is the last step, reached after 查看 is tapped.
        Host.page(main, CouponsFragment.class);
    }
}
