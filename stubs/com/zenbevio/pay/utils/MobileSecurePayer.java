// Stand-in for the LianLian secure-pay SDK's MobileSecurePayer (renamed com.zenbevio.pay.utils), which no
// registry serves. The real class binds the SDK's pay service, lets the user pay the order and posts
// Message{what, obj = result JSON {ret_code, ret_msg, result_pay}} to the caller's Handler.
// This stand-in takes no money: unless a test sets nextResult, it answers as if the user left the pay
// screen (ret_code 1006), so nothing is ever reported as paid by default.
package com.zenbevio.pay.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public class MobileSecurePayer {

    /** Result JSON the next pay() call reports (then cleared); null = the user cancelled. For tests. */
    public static String nextResult;

    /** Order content the last pay() call was given (for tests). */
    public static String lastOrder;

    public static final String CANCELLED = "{\"ret_code\":\"1006\",\"ret_msg\":\"用户中途取消支付操作\"}";

    public boolean pay(String content, Handler handler, int what, Activity activity, boolean isTestServer) {
        lastOrder = content;
        String result = nextResult != null ? nextResult : CANCELLED;
        nextResult = null;
        Message msg = handler.obtainMessage(what, result);
        // The result is queued during pay() itself, with no pay screen, unlike the SDK.
        handler.sendMessage(msg);
        return true;
    }
}
