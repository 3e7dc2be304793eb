/*
 * Entry screen of the plugin. It resets the stored result, sets the package name used for resource
 * lookup, and parses the authXml extra with ResponseParser in mode 5. It then loads config,
 * rejects a missing merchant id with a dialog, records the device model, OS version and device id
 * into CPGlobaInfo, and starts AuthInitTask.
 */
package com.valbedor.authplugin.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.widget.TextView;

import com.valbedor.authplugin.other.AuthInitTask;
import com.valbedor.authplugin.other.ResponseParser;
import com.valbedor.authplugin.util.CPGlobaInfo;
import com.valbedor.authplugin.util.Utils;

import java.io.StringReader;

/**
 * <插件初始化页面>
 */
public class Initialize extends Activity {
    
    public static TextView initInfo;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears any result left from an earlier run before this one starts.
        Utils.payResultXml = "";
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题栏
        // Must precede the getResourceId call below, which reads Utils.packageName.
        Utils.setPackageName(getPackageName());
        setContentView(Utils.getResourceId(Utils.packageName, "layout", "valbedor_auth_main"));
        
        // Runs before parsing and loadConfig so their values are not overwritten by the reset.
        CPGlobaInfo.init();
        initInfo = (TextView) findViewById(Utils.getResourceId(Utils.packageName, "id", "init_info"));
        String sourceString = getIntent().getStringExtra("authXml");
        ResponseParser parser = new ResponseParser();
        try {
            parser.setParseMode(5);
            // Line breaks are stripped from the extra before parsing.
            parser.parse(new StringReader(Utils.stripLineBreaks(sourceString)));
            
        }
        catch (Exception e) {
            // Parse errors are only printed; setup continues with whatever fields were filled in.
            e.printStackTrace();
            
        }
        // 加载配置
        Utils.loadConfig((Context) this);
        // Checked after loadConfig, so a merchant id supplied by either source passes; null or
        // empty stops here before AuthInitTask is started.
        if ((CPGlobaInfo.merchantId == null) || (CPGlobaInfo.merchantId.equals(""))) {
            Utils.showConfirmDialog(this, "9902", "非法调用", "商户系统编号为空");
            return;
        }
        CPGlobaInfo.deviceModel = Build.MODEL;
        CPGlobaInfo.osVersion = "Android " + Build.VERSION.RELEASE;
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        CPGlobaInfo.deviceId = telephonyManager.getDeviceId();
        
        // 开启异步初始化任务
        new AuthInitTask(this).execute(new Integer[0]);
    }
    
    /**
     * Left empty so the back key cannot leave the screen while initialisation runs.
     */
    @Override
    public void onBackPressed() {
    }
    
}
