package com.valbedor.authplugin;

import android.app.Activity;
import android.widget.TextView;

import com.dorderex.Host;
import com.dorderex.R;
import com.valbedor.authplugin.activity.DebitCardAuth;
import com.valbedor.authplugin.activity.InputBankCard;
import com.valbedor.authplugin.activity.ResultInfo;
import com.valbedor.authplugin.util.Utils;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lendserver.LendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The card-auth plugin's jobs, each started from Initialize as a host app starts it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AuthPluginTest {

    @AfterClass
    public static void stop() {
        Host.stopServer();
    }

    /** Initialize with no card number: init and sign check lead to the card number entry. */
    static InputBankCard cardEntry() throws Exception {
        Activity init = Plugin.start(Plugin.launchXml(Plugin.MERCHANT, Plugin.key(Plugin.MERCHANT), Plugin.ABC_CARD, false));
        return Plugin.next(init, InputBankCard.class);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cardEntryBinCheckThenPinAndSmsFormEndsWithTheServersResult() throws Exception {
        InputBankCard entry = cardEntry();
        Plugin.type(entry, R.id.et_bankcard, Plugin.ABC_CARD);
        Plugin.tap(entry, R.id.btn_next);
        DebitCardAuth form = Plugin.next(entry, DebitCardAuth.class);
        assertEquals(Plugin.ABC_CARD, text(form, R.id.tv_card_num));
        assertEquals("中国农业银行借记卡", text(form, R.id.tv_card_type));
        assertEquals("王芳", text(form, R.id.tv_name));

        Plugin.tap(form, R.id.et_password);
        Plugin.keyboard(Plugin.holder(Plugin.ABC_CARD, "pin"));
        Plugin.tap(form, R.id.btn_get_dynamic_sms);
        LendServer server = Host.server();
        String phone = Plugin.holder(Plugin.ABC_CARD, "cardPhone");
        assertTrue(Host.waitFor(() -> server.smsCode(phone) != null, 10000));
        Plugin.type(form, R.id.et_dynamic_sms, server.smsCode(phone));
        Plugin.tap(form, R.id.btn_ok);

        ResultInfo result = Plugin.next(form, ResultInfo.class);
        assertEquals("认证成功", text(result, R.id.result_success_text));
        assertTrue(result.findViewById(R.id.result_success_info).isShown());
        assertEquals("<respCode>0000</respCode>", Utils.payResultXml);
    }
}
