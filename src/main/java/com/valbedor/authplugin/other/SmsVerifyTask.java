/*
 * The request XML is fixed at construction from CPGlobaInfo's appSysId and orderNo plus the
 * AuthInfo fields. It is posted in the background with MODE_RESULT, and the reply goes to
 * showResult while a blocking progress dialog is shown.
 */
package com.valbedor.authplugin.other;

import android.app.Activity;
import android.app.ProgressDialog;

import com.valbedor.authplugin.util.CPGlobaInfo;

/****
 * @function 带短信验证码提交认证（SmsAuth.Req），结果进入结果页
 */
public class SmsVerifyTask extends CpServerTask {

    private final String requestXml;

    private ProgressDialog progressDialog;

    /**
     * @param encryptedPin 加密后的密码，必选鉴权时为空
     */
    public SmsVerifyTask(Activity activity, String smsCode, AuthInfo authInfo, String encryptedPin) {
        super(activity);
        // The XML is built once here, so changes made to CPGlobaInfo or authInfo after
        // construction are not sent.
        requestXml = header("SmsAuth.Req") + element("appSysId", CPGlobaInfo.appSysId)
                + element("orderNo", CPGlobaInfo.orderNo) + element("cardNo", authInfo.getCardNo())
                + element("certType", authInfo.getIdType()) + element("certNo", authInfo.getIdNo())
                + element("usrName", authInfo.getName()) + element("cardPhone", authInfo.getPhone())
                + element("dynamicSms", smsCode) + element("password", encryptedPin) + "</CpPay>";
    }

    @Override
    protected void onPreExecute() {
        // The dialog is indeterminate and cannot be cancelled. onPostExecute dismisses it, so it
        // relies on this method having created it first.
        progressDialog = ProgressDialog.show(activity, null, "正在认证，请稍候...", true, false);
    }

    @Override
    protected Result doInBackground(Integer... params) {
        Logger.debug("SmsVerifyTask ------> SmsAuth.Req");
        return post(requestXml, ResponseParser.MODE_RESULT);
    }

    @Override
    protected void onPostExecute(Result result) {
        progressDialog.dismiss();
        showResult(result);
    }
}
