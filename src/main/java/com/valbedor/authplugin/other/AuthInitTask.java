/*
 * Makes the first request of the plugin flow. It copies device details into the terminal fields
 * and posts Init.Req with appSysId. On code 0000 it starts CheckSignTask; any other outcome goes
 * to showFailure.
 */
package com.valbedor.authplugin.other;

import android.app.Activity;

import com.valbedor.authplugin.activity.Initialize;
import com.valbedor.authplugin.util.CPGlobaInfo;
import com.valbedor.authplugin.util.Utils;

/****
 * @function 插件初始化（Init.Req）：取会话、密钥和鉴权方式，成功后进行商户验签
 */
public class AuthInitTask extends CpServerTask {

    public AuthInitTask(Activity activity) {
        super(activity);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground, so header() already sees these terminal
        // values when it builds the request.
        CPGlobaInfo.terminalModel = CPGlobaInfo.deviceModel;
        CPGlobaInfo.terminalOs = CPGlobaInfo.osVersion;
        CPGlobaInfo.terminalPhysicalNo = CPGlobaInfo.deviceId;
    }

    @Override
    protected Result doInBackground(Integer... params) {
        Logger.debug("AuthInitTask ------> Init.Req");
        return post(header("Init.Req") + element("appSysId", CPGlobaInfo.appSysId) + "</CpPay>",
                ResponseParser.MODE_INIT);
    }

    @Override
    protected void onPostExecute(Result result) {
        if (hasCode(result) && result.getCode().equals("0000")) {
            // The status label is updated only outside Utils.isLoading mode and only when
            // Initialize.initInfo exists.
            if (!Utils.isLoading && Initialize.initInfo != null) {
                Initialize.initInfo.setText("正在验证商户信息");
            }
            new CheckSignTask(activity).execute();
        } else {
            showFailure(result, "插件初始化失败，");
        }
    }
}
