/*
 * Help screen with four tappable rows and a back button. Tapping the company-info row loads a
 * bundled HTML page into an embedded WebView and sets companyInfoShown. Both the back button and
 * the hardware back key check that flag, closing the WebView first and finishing the activity only
 * on a second press. Every view id is resolved by name at runtime through Utils.getResourceId with
 * Utils.packageName, which Initialize sets from the host package.
 */
package com.valbedor.authplugin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbedor.authplugin.other.CallPhoneListener;
import com.valbedor.authplugin.util.CPGlobaInfo;
import com.valbedor.authplugin.util.Utils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * <默认帮助页面>
 */
public class HelpMain extends Activity implements View.OnClickListener {
    
    /**
     * True only while the company-info WebView is visible; onClick sets it and hideCompanyInfo
     * clears it.
     */
    boolean companyInfoShown;
    
    /**
     * Its trimmed text is the number quoted in the call confirmation dialog.
     */
    public TextView telNumber;
    
    RelativeLayout companyInfoLayout;
    
    RelativeLayout supportBankLayout;
    
    RelativeLayout suggestionLayout;
    
    RelativeLayout telLayout;
    
    WebView companyInfoWeb;
    
    Button backButton;
    
    /**
     * Shared by the back button and the back key so that both leave the WebView and the flag in
     * step.
     */
    private void hideCompanyInfo() {
        companyInfoWeb.setVisibility(View.GONE);
        companyInfoShown = false;
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        // Reported before the fast-click guard, so every tap is recorded even when it is then
        // ignored.
        VdsAgent.onClick(this, v);
        // Taps for which Utils.isFastClick returns true are dropped, including the keyboard of any
        // branch below.
        if (!Utils.isFastClick()) {
            // Resource ids are resolved by name rather than R constants, so an if-chain compares
            // each one in turn.
            if (v.getId() == Utils.getResourceId(Utils.packageName, "id", "sujestion")) {
                startActivity(new Intent(HelpMain.this, SubmitSujestion.class));
            }
            else if (v.getId() == Utils.getResourceId(Utils.packageName, "id", "support_bank")) {
                startActivity(new Intent(HelpMain.this, SustainBankList.class));
            }
            else if (v.getId() == Utils.getResourceId(Utils.packageName, "id", "company_info")) {
                // The page is loaded again on every tap of the row, not cached.
                companyInfoWeb.loadUrl("file:///android_asset/valbedor_company_info.html");
                companyInfoWeb.setVisibility(View.VISIBLE);
                companyInfoShown = true;
            }
            else if (v.getId() == Utils.getResourceId(Utils.packageName, "id", "tel")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(HelpMain.this);
                builder.setTitle("提示");
                builder.setMessage("您将拨打24小时客服电话:" + telNumber.getText().toString().trim());
                // Dialing is left to CallPhoneListener; the negative button has no listener and
                // only dismisses the dialog.
                builder.setPositiveButton("确定", new CallPhoneListener(HelpMain.this));
                builder.setNegativeButton("取消", null);
                // AlertDialog.Builder is never null here, so the builder is shown through
                // VdsAgent.
                if (!(builder instanceof AlertDialog.Builder))
                    builder.show();
                else
                    VdsAgent.showAlertDialogBuilder((AlertDialog.Builder) builder);
            }
            else if (v.getId() == Utils.getResourceId(Utils.packageName, "id", "btn_back")) {
                // Mirrors onKeyDown: the first press closes the company info, and only a press
                // with it hidden finishes.
                if (companyInfoShown) {
                    hideCompanyInfo();
                }
                else {
                    HelpMain.this.finish();
                }
            }
        }
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation with an empty CPGlobaInfo.authType, only an alert is shown and no layout
        // is set, so the view fields stay null.
        if (savedInstanceState != null) {
            if ("".equals(CPGlobaInfo.authType)) {
                Utils.showAlert(HelpMain.this, "非法操作，请退出后重试");
                return;
            }
        }
        
        // Must come before setContentView; Android rejects window features requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Utils.getResourceId(Utils.packageName, "layout", "valbedor_help_main"));
        companyInfoLayout = (RelativeLayout) findViewById(Utils.getResourceId(Utils.packageName, "id", "company_info"));
        companyInfoLayout.setOnClickListener(this);
        supportBankLayout = (RelativeLayout) findViewById(Utils.getResourceId(Utils.packageName, "id", "support_bank"));
        supportBankLayout.setOnClickListener(this);
        suggestionLayout = (RelativeLayout) findViewById(Utils.getResourceId(Utils.packageName, "id", "sujestion"));
        suggestionLayout.setOnClickListener(this);
        telLayout = (RelativeLayout) findViewById(Utils.getResourceId(Utils.packageName, "id", "tel"));
        telLayout.setOnClickListener(this);
        // The number view gets no listener; taps on the tel row reach the dialog through
        // telLayout.
        telNumber = (TextView) findViewById(Utils.getResourceId(Utils.packageName, "id", "tel_number"));
        backButton = (Button) findViewById(Utils.getResourceId(Utils.packageName, "id", "btn_back"));
        backButton.setOnClickListener(this);
        companyInfoWeb = (WebView) findViewById(Utils.getResourceId(Utils.packageName, "id", "company_info_web"));
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while company info is shown; otherwise the default handling
        // finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && companyInfoShown) {
            hideCompanyInfo();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
