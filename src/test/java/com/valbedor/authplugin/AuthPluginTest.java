/*
 * Runs the card-auth plugin end to end under Robolectric. Each test launches Initialize with a
 * signed launch XML and steps through the plugin's screens with Plugin's tap and type helpers. It
 * then checks the screens, the dialogs and the result XML left in Utils.payResultXml. The server
 * from Host is shared by all tests and stopped once after the class. The helpers wait with
 * timeouts for each request round trip, since steps such as reading the issued SMS code depend on
 * the server having answered.
 */
package com.valbedor.authplugin;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorderex.Host;
import com.dorderex.R;
import com.valbedor.authplugin.activity.DebitCardAuth;
import com.valbedor.authplugin.activity.HelpMain;
import com.valbedor.authplugin.activity.InputBankCard;
import com.valbedor.authplugin.activity.ResultInfo;
import com.valbedor.authplugin.activity.SubmitSujestion;
import com.valbedor.authplugin.activity.SustainBankList;
import com.valbedor.authplugin.util.Utils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import lendserver.LendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The card-auth plugin's jobs, each started from Initialize as a host app starts it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AuthPluginTest {

    @AfterClass
    public static void stop() {
        // Stopped only once, after every test has run, because the tests share one server.
        Host.stopServer();
    }

    @After
    public void forgetTheCallback() {
        // The result callback is static in Utils, so it is cleared after each test to keep one
        // test's callback from firing in the next.
        Utils.setValbeDorResultCallBack(null);
    }

    /** Initialize with no card number: init and sign check lead to the card number entry. */
    static InputBankCard cardEntry() throws Exception {
        // withCard false leaves cardNo empty in the launch XML, which sends Initialize on to the
        // card number screen.
        Activity init = Plugin.start(Plugin.launchXml(Plugin.MERCHANT, Plugin.key(Plugin.MERCHANT), Plugin.ABC_CARD, false));
        return Plugin.next(init, InputBankCard.class);
    }

    static String text(Activity activity, int id) {
        // Expects id to name a TextView on that activity; a missing view fails with an exception.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The card number entered and checked: the form for the ABC card, PIN and SMS code. */
    static DebitCardAuth abcForm() throws Exception {
        InputBankCard entry = cardEntry();
        Plugin.type(entry, R.id.et_bankcard, Plugin.ABC_CARD);
        Plugin.tap(entry, R.id.btn_next);
        return Plugin.next(entry, DebitCardAuth.class);
    }

    /** Enters the PIN on the keyboard and asks for the SMS code; returns the code the phone receives. */
    static String pinAndSms(DebitCardAuth form) throws Exception {
        // Tapping the PIN field opens the plugin's keyboard dialog, which keyboard then types
        // into.
        Plugin.tap(form, R.id.et_password);
        Plugin.keyboard(Plugin.holder(Plugin.ABC_CARD, "pin"));
        LendServer server = Host.server();
        String phone = Plugin.holder(Plugin.ABC_CARD, "cardPhone");
        // The code from before the request is kept, so the wait below notices a new one even if
        // the phone already had a code from an earlier step.
        String before = server.smsCode(phone);
        Plugin.tap(form, R.id.btn_get_dynamic_sms);
        // Waits up to ten seconds for the server to record a fresh code for the holder's phone.
        assertTrue(Host.waitFor(() -> server.smsCode(phone) != null && !server.smsCode(phone).equals(before), 10000));
        return server.smsCode(phone);
    }

    @Test
    public void cardEntryBinCheckThenPinAndSmsFormEndsWithTheServersResult() throws Exception {
        DebitCardAuth form = abcForm();
        // The form shows the card number, the bank's card type and the seeded holder's name.
        assertEquals(Plugin.ABC_CARD, text(form, R.id.tv_card_num));
        assertEquals("中国农业银行借记卡", text(form, R.id.tv_card_type));
        assertEquals("王芳", text(form, R.id.tv_name));

        Plugin.type(form, R.id.et_dynamic_sms, pinAndSms(form));
        Plugin.tap(form, R.id.btn_ok);
        ResultInfo result = Plugin.next(form, ResultInfo.class);
        assertEquals("认证成功", text(result, R.id.result_success_text));
        assertTrue(result.findViewById(R.id.result_success_info).isShown());
        // On success the result XML holds only respCode 0000, with no respDesc.
        assertEquals("<respCode>0000</respCode>", Utils.payResultXml);
        Activity[] told = new Activity[1];
        // The callback is set after the result screen is up; the return tap must then hand that
        // screen to it and finish it.
        Utils.setValbeDorResultCallBack(activity -> told[0] = activity);     // the host's callback
        Plugin.tap(result, R.id.btn_return);
        assertSame(result, told[0]);
        assertTrue(result.isFinishing());
    }

    @Test
    public void launchWithTheCardNumberGoesStraightToTheBinCheckAndAPinOnlyForm() throws Exception {
        // withCard true puts the card number in the launch XML, so Initialize goes straight to the
        // form with no card entry step.
        Activity init = Plugin.start(Plugin.launchXml(Plugin.MERCHANT, Plugin.key(Plugin.MERCHANT), Plugin.CCB_CARD, true));
        DebitCardAuth form = Plugin.next(init, DebitCardAuth.class);
        assertEquals("中国建设银行借记卡", text(form, R.id.tv_card_type));
        assertFalse(form.findViewById(R.id.dynamic_sms_zone).isShown());   // cardBinFlag 1: the PIN alone

        Plugin.tap(form, R.id.et_password);
        Plugin.keyboard(Plugin.holder(Plugin.CCB_CARD, "pin"));
        // No SMS code is asked for; the PIN alone completes the CCB flow.
        Plugin.tap(form, R.id.btn_ok);
        ResultInfo result = Plugin.next(form, ResultInfo.class);
        assertTrue(result.findViewById(R.id.result_success_info).isShown());
        assertEquals("<respCode>0000</respCode>", Utils.payResultXml);
    }

    @Test
    public void helpShowsTheCompanyPageTheSupportedBanksAndThePhoneLine() throws Exception {
        InputBankCard entry = cardEntry();
        Plugin.tap(entry, R.id.btn_help);
        HelpMain help = Plugin.next(entry, HelpMain.class);

        Plugin.tap(help, R.id.company_info);
        WebView page = (WebView) help.findViewById(R.id.company_info_web);
        assertTrue(page.isShown());
        String url = shadowOf(page).getLastLoadedUrl();
        // The page is a bundled asset; the URL prefix is cut off to open the same file and check
        // its text.
        assertEquals("file:///android_asset/valbedor_company_info.html", url);
        String html = new String(help.getAssets().open(url.substring("file:///android_asset/".length())).readAllBytes(), "UTF-8");
        assertTrue(html.contains("公司简介"));
        Plugin.tap(help, R.id.btn_back);                    // closes the page, the help menu stays
        assertFalse(page.isShown());
        assertFalse(help.isFinishing());

        Plugin.tap(help, R.id.support_bank);
        SustainBankList banks = Plugin.next(help, SustainBankList.class);
        // The supported bank list must include at least the three banks named, among its other
        // rows.
        assertTrue(Host.rows((ListView) banks.findViewById(R.id.bank_list)).containsAll(Arrays.asList("中国农业银行", "中国建设银行", "招商银行")));

        Plugin.tap(help, R.id.tel);
        // Confirming the dialog that shows the support number must start an ACTION_CALL to that
        // number.
        Plugin.tap(Plugin.dialog("您将拨打24小时客服电话:4000-000-000").getButton(DialogInterface.BUTTON_POSITIVE));
        Intent call = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000-000-000", call.getDataString());
    }

    static SubmitSujestion feedbackPage() throws Exception {
        InputBankCard entry = cardEntry();
        Plugin.tap(entry, R.id.btn_help);
        HelpMain help = Plugin.next(entry, HelpMain.class);
        Plugin.tap(help, R.id.sujestion);
        return Plugin.next(help, SubmitSujestion.class);
    }

    @Test
    public void feedbackIsSentWithTheLaunchPhone() throws Exception {
        SubmitSujestion page = feedbackPage();
        // The phone field is filled in from the launch XML's cardPhone.
        assertEquals(Plugin.holder(Plugin.ABC_CARD, "cardPhone"), text(page, R.id.et_phone));
        Plugin.type(page, R.id.et_sujestion, "验证码收到较慢");
        Plugin.tap(page, R.id.sujestion_submit);
        // A successful submit is expected to show the thanks toast and finish the page.
        Host.toast("提交成功，感谢您的意见！");
        assertTrue(page.isFinishing());
    }

    @Test
    public void feedbackOver500CharactersOrWithABadPhoneStaysOnThePage() throws Exception {
        SubmitSujestion page = feedbackPage();
        // 501 characters is one over the limit; 500 then passes the length check, so the next
        // refusal comes from the 12-digit phone number.
        Plugin.type(page, R.id.et_sujestion, "长".repeat(501));
        Plugin.tap(page, R.id.sujestion_submit);
        Host.toast("内容不能超过500字！");
        Plugin.type(page, R.id.et_sujestion, "长".repeat(500));
        Plugin.type(page, R.id.et_phone, "139001390021");
        Plugin.tap(page, R.id.sujestion_submit);
        Host.toast("请输入有效的手机号码！");
        assertFalse(page.isFinishing());
    }

    @Test
    public void emptyAppSysIdEndsWith9902() throws Exception {
        // An empty appSysId gives the 9902 dialog; confirming it finishes Initialize and leaves
        // the code and message in the result XML.
        Activity init = Plugin.start(Plugin.launchXml("", Plugin.key(Plugin.MERCHANT), Plugin.ABC_CARD, false));
        Plugin.tap(Plugin.dialog("非法调用").getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(init.isFinishing());
        assertEquals("<respCode>9902</respCode><respDesc>非法调用</respDesc>", Utils.payResultXml);
    }

    @Test
    public void aSignMadeWithAnotherKeyIsRefused() throws Exception {
        // The XML is signed with a key other than the merchant's, so the sign check fails with
        // 2002.
        Activity init = Plugin.start(Plugin.launchXml(Plugin.MERCHANT, "not-the-merchants-key", Plugin.ABC_CARD, false));
        Plugin.tap(Plugin.dialog("商户验签失败，签名错误").getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(init.isFinishing());
        assertEquals("<respCode>2002</respCode><respDesc>商户验签失败，签名错误</respDesc>", Utils.payResultXml);
    }

    @Test
    public void aCardNumberMissingFromTheBinTableIsRefusedAndTheEntryStays() throws Exception {
        InputBankCard entry = cardEntry();
        // A card number absent from the seeded BIN table gives 3001, and the entry screen stays
        // open for another try.
        Plugin.type(entry, R.id.et_bankcard, "6011000012345678");
        Plugin.tap(entry, R.id.btn_next);
        Plugin.tap(Plugin.dialog("银行卡校验失败，不支持该银行卡").getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(entry.isFinishing());
        assertEquals("<respCode>3001</respCode><respDesc>银行卡校验失败，不支持该银行卡</respDesc>", Utils.payResultXml);
    }

    @Test
    public void aWrongSmsCodeEndsOnTheFailureWithTheServersReason() throws Exception {
        DebitCardAuth form = abcForm();
        String code = pinAndSms(form);
        // Chooses a code sure to differ from the one the server sent.
        Plugin.type(form, R.id.et_dynamic_sms, code.equals("000000") ? "111111" : "000000");
        Plugin.tap(form, R.id.btn_ok);
        ResultInfo result = Plugin.next(form, ResultInfo.class);
        assertTrue(result.findViewById(R.id.result_fail_info).isShown());
        // The reason line shows the server's code and message joined by a bar.
        assertEquals("3004|短信验证码错误", text(result, R.id.result_reason));
        assertEquals("<respCode>3004</respCode><respDesc>短信验证码错误</respDesc>", Utils.payResultXml);
    }
}
