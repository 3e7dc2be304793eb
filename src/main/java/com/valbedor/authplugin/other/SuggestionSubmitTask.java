/*
 * Chooses the toast text by checking, in order, for success, a null result, a reply code, and
 * otherwise the stored AppConfig error. Only the reply code "0000" counts as success.
 */
package com.valbedor.authplugin.other;

import android.app.Activity;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

/****
 * @function 提交意见反馈（Suggestion.Req），成功后关闭反馈页
 */
public class SuggestionSubmitTask extends CpServerTask {

    private final String requestXml;

    public SuggestionSubmitTask(Activity activity, String suggestion, String merchantNo, String orderNo,
            String txnNo, String phone) {
        super(activity);
        // The arguments go into the XML as given, and the request is fixed at construction.
        requestXml = header("Suggestion.Req") + element("merchantNo", merchantNo) + element("orderNo", orderNo)
                + element("txnNo", txnNo) + element("mobile", phone) + element("content", suggestion)
                + "</CpPay>";
    }

    @Override
    protected Result doInBackground(Integer... params) {
        return post(requestXml, ResponseParser.MODE_RESULT);
    }

    @Override
    protected void onPostExecute(Result result) {
        // Once the activity is already finishing, no toast is shown and finish is not called.
        if (activity.isFinishing()) {
            return;
        }
        String msg;
        // The message order is success first, then a null result reported as a timeout, then the
        // server's respDesc, and last AppConfig.errorMsg when the reply has no code.
        boolean ok = hasCode(result) && result.getCode().equals("0000");
        if (ok) {
            msg = "提交成功，感谢您的意见！";
        } else if (result == null) {
            msg = "提交失败，网络链接超时";
        } else if (hasCode(result)) {
            msg = "提交失败，" + result.getMessage();
        } else {
            msg = "提交失败，" + AppConfig.errorMsg;
        }
        Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
        VdsAgent.showToast(toast);
        if (ok) {
            activity.finish();
        }
    }
}
