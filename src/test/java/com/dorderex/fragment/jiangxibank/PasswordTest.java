/*
 * Exercises the trade password and the free-password signings against the test server. Setting a
 * password runs from the depository hub's 交易密码 tab, through an ID number and an SMS code, to the
 * bank's page; confirming there returns the app to the hub. A user with no password also reaches
 * that tab from the withdraw prompt. Signing runs from the current product's 转入 into a wizard
 * whose 下一步 opens the bank's signing page, and the bank's return URL reaches the web view client
 * as a loaded resource, not as a navigation.
 */
package com.dorderex.fragment.jiangxibank;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;

import com.dorderex.Host;
import com.dorderex.R;
import com.dorderex.activity.MainActivity;
import com.dorderex.fragment.current.CurrentEarningsFragment;
import com.dorderex.fragment.jiangxibank.pay.EasySignFragment;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import lendserver.State;

import static com.dorderex.fragment.jiangxibank.Bank.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trade password (the depository hub's 交易密码 tab) and the free-password signings ("EasySignFragment"). */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @AfterClass
    public static void stop() {
        Host.stopServer();
    }

    static AccountPWFragment passwordTab(MainActivity main) throws Exception {
        BankKeepFragment hub = Bank.openReloaded(main, main.findViewById(R.id.me_re_cunguan), BankKeepFragment.class);
        return Bank.tab(hub, "交易密码", AccountPWFragment.class);
    }

    /** Types the ID number and the SMS code, taps 下一步, confirms the bank's page and follows its return. */
    static void setOnBankPage(MainActivity main, AccountPWFragment tab, String mobile, String id) throws Exception {
        Host.type(tab, R.id.f_register_ed_id_card, id);
        Bank.smsCode(tab, mobile, true);
        Host.tap(tab, R.id.f_register_bu_next);
        SetPwdWebView bank = Host.page(main, SetPwdWebView.class);
        // The bank's return must point at /user/jxsucc; navigating there brings the app back to
        // the hub with a success toast.
        Bank.navigate(bank, Bank.confirm(bank, "/user/jxsucc"));
        Host.page(main, BankKeepFragment.class);
        Host.toast("交易密码设置成功");
    }

    @Test
    public void resetFromTheDepositoryEntryGoesThroughTheBankPage() throws Exception {
        MainActivity main = Host.meTab("13800138001");
        AccountPWFragment tab = passwordTab(main);
        assertEquals("138****8001", text(tab, R.id.f_register_ed_number));
        setOnBankPage(main, tab, "13800138001", "110101198503121239");
    }

    @Test
    public void anotherIdNumberThenAWrongSmsCodeAreRefused() throws Exception {
        AccountPWFragment tab = passwordTab(Host.meTab("13900139002"));
        Host.type(tab, R.id.f_register_ed_id_card, "110101198503121239");
        // The ID number typed first is not the one this account was opened with, so 下一步 is refused
        // on the ID first; the wrong SMS code is only reported once the ID is corrected.
        Bank.smsCode(tab, "13900139002", false);
        Host.tap(tab, R.id.f_register_bu_next);
        Host.toast("身份证号与开户的身份证不一致");
        Host.type(tab, R.id.f_register_ed_id_card, "310104199007184020");
        Host.tap(tab, R.id.f_register_bu_next);
        Host.toast("短信验证码错误或已过期");
    }

    @Test
    public void withdrawWithoutTradePasswordLeadsToSettingTheFirstOne() throws Exception {
        MainActivity main = Host.meTab("13200132007");
        Host.tap(main.findViewById(R.id.me_bu_withdraw));                  // 请先设置交易密码: 确定
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.exchange_dialog_confirm);
        // The dialog's 确定 leads to the depository hub, so openReloaded takes that button as its
        // entry and waits for the hub's reload.
        AccountPWFragment tab = Bank.tab(Bank.openReloaded(main, ok, BankKeepFragment.class), "交易密码", AccountPWFragment.class);
        setOnBankPage(main, tab, "13200132007", "32010219930618162x");
        assertTrue(Host.server().state().user("13200132007").account.tradePasswordSet());
    }

    /** The current product's 转入 opens the wizard for a user not yet signed. */
    static EasySignFragment wizard(MainActivity main) throws Exception {
        Host.tap(main.findViewById(R.id.me_re_hqtz));
        Host.tap(Host.page(main, CurrentEarningsFragment.class), R.id.bt_invest);
        return Host.page(main, EasySignFragment.class);
    }

    /** 下一步 opens the bank's signing page; confirmed, it loads the check URL of its return. */
    static void sign(MainActivity main, EasySignFragment wizard, String check) throws Exception {
        Host.tap(wizard, R.id.btn_next);
        PayWebFragment bank = Host.page(main, PayWebFragment.class);
        Bank.load(bank, Bank.confirm(bank, check));
        Host.page(main, EasySignFragment.class);
    }

    /** Opens the amount picker, taps below its middle row (the next amount), then 取消. */
    static void pickAnotherAmountAndCancel(EasySignFragment wizard) throws Exception {
        Host.tap(wizard, R.id.et_money_size);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        NumberPicker picker = (NumberPicker) Host.find(menu, NumberPicker.class);
        // The picker has no height until it is laid out, and the tap position below is computed
        // from that height.
        Host.waitFor(() -> picker.getHeight() > 0, 2000);
        long t = SystemClock.uptimeMillis();
        // With the picker's height h, the tap lands at y = 5h/6, below the middle row; e.g. a 300
        // px picker is tapped at y = 250, well below its centre at 150.
        float x = picker.getWidth() / 2f, y = picker.getHeight() * 5 / 6f;
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // At most 40 steps of 20 ms, 800 ms in all: idleFor advances the main looper's clock and
        // computeScroll lets the picker move to that time, stopping once the value reaches 1.
        for (int frame = 0; frame < 40 && picker.getValue() != 1; frame++) {   // the wheel turns frame by frame
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            picker.computeScroll();
        }
        assertEquals(1, picker.getValue());
        Host.tap(menu.findViewById(R.id.tv_cancle));
    }

    @Test
    public void aWrongTradePasswordIsRefusedOnTheBankPageAndTheRightOneSigns() throws Exception {
        MainActivity main = Host.meTab("13500135005");
        Host.tap(wizard(main), R.id.btn_next);
        PayWebFragment bank = Host.page(main, PayWebFragment.class);
        // Bank.confirm types 135790; this password differs in its last digit, so the bank page
        // answers with its error and the signing flag stays false.
        assertTrue(Bank.submit(bank, "135791").contains("交易密码错误"));
        State.Account account = Host.server().state().user("13500135005").account;
        assertFalse(account.nopassInvest);
        // The right password's return points at the checkNoPass URL; loading it gets the app the
        // server's answer, which now reports the signing done.
        Bank.load(bank, Bank.confirm(bank, "/jxCheck/checkNoPass"));
        Host.toast("加油！还有一步就完成了！");
        assertTrue(account.nopassInvest);
    }

    @Test
    public void comingBackUnsignedGetsTheServersAnswerThenBothSigningsAtTheBankEndTheWizard() throws Exception {
        MainActivity main = Host.meTab("13900139002");
        final EasySignFragment wizard = wizard(main);
        assertEquals("单笔投资额度10,000.00元", text(wizard, R.id.et_money_size));
        pickAnotherAmountAndCancel(wizard);
        assertEquals("单笔投资额度10,000.00元", text(wizard, R.id.et_money_size));
        Host.tap(wizard, R.id.btn_next);
        PayWebFragment bank = Host.page(main, PayWebFragment.class);
        // Loading the check URL before signing at the bank gets the server's answer that
        // free-password investing is not yet open.
        Bank.load(bank, Host.server().baseUrl() + "/jxCheck/checkNoPass");
        Host.toast("您还未开通免密投标");
        // Two signings follow, each checked through its own URL; after the second, the wizard's
        // button turns to 去投资.
        sign(main, wizard, "/jxCheck/checkNoPass");
        Host.toast("加油！还有一步就完成了！");
        sign(main, wizard, "/jxCheck/checkDebt");
        assertTrue(Host.waitFor(() -> "去投资".equals(text(wizard, R.id.btn_next)), 10000));
        State.Account account = Host.server().state().user("13900139002").account;
        // Both flags are set, and the signed amount is the 10,000.00 the wizard showed, since the
        // cancelled pick changed nothing.
        assertEquals("true true 10000.00", account.nopassInvest + " " + account.debtOpen + " " + State.fmt(account.signAmount));
    }
}
