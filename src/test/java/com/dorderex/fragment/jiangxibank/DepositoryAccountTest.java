/*
 * Drives the Me tab against the test server to open the depository account and to change its
 * mobile, checking both the screens the app reaches and the account state the server keeps. The
 * form helper follows a person's path: the depository entry, whose hub reloads the account before
 * its tabs are used, then the account tab's open button. Each test logs in with its own mobile,
 * and the server is stopped once after the whole class.
 */
package com.dorderex.fragment.jiangxibank;

import com.dorderex.BaseApplication;
import com.dorderex.Host;
import com.dorderex.R;
import com.dorderex.activity.MainActivity;
import com.dorderex.fragment.MainFragment;
import com.dorderex.fragment.user.BankCardListFragment;
import com.dorderex.fragment.user.LoginFragment;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lendserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Opening the depository account ("bankcard_jiangxi") and changing its mobile (the depository hub's 修改手机号 tab). */
@RunWith(RobolectricTestRunner.class)
public class DepositoryAccountTest {

    @AfterClass
    public static void stop() {
        Host.stopServer();
    }

    /**
     * Fills the identity fields with a fixed name; the ID and card numbers come from the caller so
     * a test can try an ID the form refuses.
     */
    static void fill(BankCardFragment form, String id, String card) {
        Host.type(form, R.id.et_real_name, "王强");
        Host.type(form, R.id.et_id_card, id);
        Host.type(form, R.id.et_bank_card, card);
    }

    /** The form as the depository hub's 立即开通 opens it. */
    static BankCardFragment form(String mobile) throws Exception {
        MainActivity main = Host.meTab(mobile);
        // Waits for the account reload the hub asks for, since the hub rebuilds its tabs on each
        // reload and a tab tapped earlier could be replaced.
        BankKeepFragment hub = Bank.openReloaded(main, main.findViewById(R.id.me_re_cunguan), BankKeepFragment.class);
        Host.tap(Bank.tab(hub, "存管账户", GuancunFragment.class), R.id.tv_right_away_open);
        return Host.page(main, BankCardFragment.class);
    }

    @Test
    public void rechargeAsksToOpenFirstThenTheFormOpensItAndTheBankPageSetsThePassword() throws Exception {
        MainActivity main = Host.meTab("13700137003");
        Host.tap(main.findViewById(R.id.me_bu_pay));
        Bank.dialogButton(R.id.exchange_dialog_positive);              // 立即开户
        BankCardFragment form = Host.page(main, BankCardFragment.class);
        assertEquals("13700137003", Bank.text(form, R.id.et_phone_num));
        fill(form, "440305198811253316", "6228480012345678901");
        Bank.smsCode(form, "13700137003", true);
        Host.tap(form, R.id.f_bank_card_bu_confirm);
        PayWebFragment bank = Host.page(main, PayWebFragment.class);
        State.Account account = Host.server().state().user("13700137003").account;
        // Opening the account records the card and its bank on the server but leaves the trade
        // password unset; that is done on the bank page.
        assertEquals("中国农业银行 6228480012345678901 false", account.bankName + " " + account.bankCard + " " + account.tradePasswordSet());
        assertTrue(account.jxId.startsWith("62124612"));
        // confirm submits the bank page with a trade password and returns the URL the bank sends
        // back, which must contain /user/jxsucc; handing it to the web view client is what moves
        // the app to the success page.
        Bank.navigate(bank, Bank.confirm(bank, "/user/jxsucc"));
        BankSucceedFragment done = Host.page(main, BankSucceedFragment.class);
        Host.toast("交易密码设置成功");                                      // the Me tab asked the server
        assertTrue(account.tradePasswordSet());
        Host.tap(done, R.id.bt_my_accout);
        Host.page(main, MainFragment.class);
    }

    @Test
    public void theFormsBankLinkListsTheSupportedBanksWithTheirLimits() throws Exception {
        BankCardFragment form = form("13300133006");
        Host.tap(form, R.id.ll_bank_detail);
        final BankCardListFragment banks = Host.page(form.getActivity(), BankCardListFragment.class);
        // The bank list fills in asynchronously, so the test waits for all four rows before
        // reading the first.
        assertTrue(Host.waitFor(() -> Host.rows(Host.list(banks, R.id.list_view)).size() == 4, 10000));
        assertEquals("中国工商银行 单笔50000.00,单日50000.00,单月1500000.00", Host.rows(Host.list(banks, R.id.list_view)).get(0));
        Host.tap(banks, R.id.heab_im_return);
        Host.page(form.getActivity(), BankCardFragment.class);
    }

    @Test
    public void badIdNumberWrongSmsCodeAndAnotherUsersMobileOpenNothing() throws Exception {
        BankCardFragment form = form("13600136004");
        fill(form, "440305198811253317", "6222020200998877665");
        Host.tap(form, R.id.f_bank_card_bu_confirm);
        Host.toast("请输入正确的身份证号码");
        Host.type(form, R.id.et_id_card, "510107198711023572");
        // With false, smsCode types a code that differs in its last digit, e.g. 123456 becomes
        // 123450 and 123450 becomes 123451.
        Bank.smsCode(form, "13600136004", false);
        Host.tap(form, R.id.f_bank_card_bu_confirm);
        Host.toast("短信验证码错误或已过期");
        // A mobile another account already holds is refused, even though the ID number is now
        // valid.
        Host.type(form, R.id.et_phone_num, "13800138001");
        Host.tap(form, R.id.f_bank_card_bu_confirm);
        Host.toast("该手机号已被其他账户使用");
        assertEquals("", Host.server().state().user("13600136004").account.jxId);
    }

    @Test
    public void approvedChangeOfMobileRefusesARegisteredNumberThenTheNewNumbersSmsChangesItAndLogsOut() throws Exception {
        MainActivity main = Host.meTab("13200132007");
        BankKeepFragment hub = Bank.openReloaded(main, main.findViewById(R.id.me_re_cunguan), BankKeepFragment.class);
        // This user has an approved change of mobile, so the hub shows the 修改手机号 tab, which comes
        // prefilled with the account's card number.
        SettingPhoneFragment tab = Bank.tab(hub, "修改手机号", SettingPhoneFragment.class);
        assertEquals("6228480012345678901", Bank.text(tab, R.id.f_bank_ed_number));
        Host.type(tab, R.id.f_phone_ed_number, "13800138001");
        Host.tap(tab, R.id.f_register_bu_code);
        Host.toast("该手机号已注册");
        Host.type(tab, R.id.f_phone_ed_number, "13100131008");
        Bank.smsCode(tab, "13100131008", true);
        Host.tap(tab, R.id.f_register_bu_next);
        Bank.dialogButton(R.id.dialog_roll_ok_bu_ok);
        Host.toast("修改成功，请用新手机号重新登录");
        // Once the change is confirmed in the dialog, the app logs out and shows the login page,
        // since only the new mobile can log in now.
        Host.page(main, LoginFragment.class);
        assertFalse(BaseApplication.isLogin());
        State.User u = Host.server().state().user("13100131008");
        // On the server the user now sits under the new mobile with mobileApply cleared, and the
        // old mobile has no user.
        assertEquals("孙丽 false", u.realName + " " + u.account.mobileApply);
        assertNull(Host.server().state().user("13200132007"));
    }
}
