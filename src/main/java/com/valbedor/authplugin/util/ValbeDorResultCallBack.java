package com.valbedor.authplugin.util;

import android.app.Activity;

/**
 * <认证结果回调> 宿主应用在结果页点击"返回"时收到通知（Utils.resultCallBackEnabled 为 true 时）
 */
public interface ValbeDorResultCallBack {

    void onResult(Activity activity);
}
