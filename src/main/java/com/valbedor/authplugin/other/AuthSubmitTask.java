/*
 * Submits the card authentication request. The constructor builds the whole Auth.Req XML up front,
 * and doInBackground posts it while a blocking progress dialog shows. onPostExecute dismisses the
 * dialog and hands the outcome to showResult.
 */
package com.valbedor.authplugin.other;

import android.app.Activity;
import android.app.ProgressDialog;

import com.valbedor.authplugin.util.CPGlobaInfo;

/****
 * @function 提交银行卡认证（Auth.Req），结果进入结果页
 */
public class AuthSubmitTask extends CpServerTask {

    private final String requestXml;

    private ProgressDialog progressDialog;

    /**
     * @param reserved1..reserved5 扩展字段，原样上送
     */
    public AuthSubmitTask(Activity activity, String idType, String idNo, String name, String encryptedPin,
            String reserved1, String reserved2, String reserved3, String reserved4, String reserved5) {
        super(activity);
        // Built at construction, so header fields and the CPGlobaInfo order number, card number
        // and phone are captured now, not when the task runs; null arguments become empty
        // elements.
        requestXml = header("Auth.Req") + element("appSysId", CPGlobaInfo.appSysId)
                + element("orderNo", CPGlobaInfo.orderNo) + element("cardNo", CPGlobaInfo.cardNo)
                + element("certType", idType) + element("certNo", idNo) + element("usrName", name)
                + element("cardPhone", CPGlobaInfo.phone) + element("password", encryptedPin)
                + element("reserved1", reserved1) + element("reserved2", reserved2)
                + element("reserved3", reserved3) + element("reserved4", reserved4)
                + element("reserved5", reserved5) + "</CpPay>";
    }

    @Override
    protected void onPreExecute() {
        // The dialog is indeterminate and not cancelable, so the user cannot dismiss it before the
        // response or timeout.
        progressDialog = ProgressDialog.show(activity, null, "正在认证，请稍候...", true, false);
    }

    @Override
    protected Result doInBackground(Integer... params) {
        Logger.debug("AuthSubmitTask ------> Auth.Req");
        return post(requestXml, ResponseParser.MODE_RESULT);
    }

    @Override
    protected void onPostExecute(Result result) {
        progressDialog.dismiss();
        showResult(result);
    }
}
