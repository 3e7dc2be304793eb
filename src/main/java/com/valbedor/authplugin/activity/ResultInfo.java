/*
 * Shows the outcome of the auth flow from the resultCode and resultDesc intent extras. It picks
 * the success or failure layout by the code "0000" and picks texts by authType "1" or "2". It also
 * writes a matching XML fragment to Utils.payResultXml. onSaveInstanceState stores that fragment,
 * and the recreation path in onCreate puts it back. The return button runs the result callback
 * when it is enabled, then finishes.
 */
package com.valbedor.authplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbedor.authplugin.util.CPGlobaInfo;
import com.valbedor.authplugin.util.Utils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * <操作结果信息>
 */
public class ResultInfo extends Activity implements View.OnClickListener {
    
    TextView successText;
    
    TextView failText;
    
    RelativeLayout successInfoLayout;
    
    RelativeLayout failInfoLayout;
    
    Button returnButton;
    
    TextView reasonText;
    
    Button helpButton;
    
    Bundle extras;
    
    /**
     * Must be non-null: onCreate calls equals on it before any null check.
     */
    private String resultCode;
    
    private String resultDesc;
    
    /**
     * Finishes without the result callback that the return button may run.
     */
    @Override
    public void onBackPressed() {
        ResultInfo.this.finish();
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (!Utils.isFastClick()) {
            if (v.getId() == Utils.getResourceId(Utils.packageName, "id", "btn_help")) {
                startActivity(new Intent(ResultInfo.this, HelpMain.class));
            }
            else if (v.getId() == Utils.getResourceId(Utils.packageName, "id", "btn_return")) {
                // The callback runs only when Utils.resultCallBackEnabled is set, and always
                // before finish.
                if (Utils.resultCallBackEnabled) {
                    Utils.getValbeDorResultCallBack().onResult(ResultInfo.this);
                }
                ResultInfo.this.finish();
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation with an empty authType, the saved result is restored, if any was saved,
        // and the screen closes at once.
        if (savedInstanceState != null) {
            if ("".equals(CPGlobaInfo.authType)) {
                if (savedInstanceState.getString("payresult") != null)
                    Utils.payResultXml = savedInstanceState.getString("payresult");
                finish();
                return;
            }
        }
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题栏
        setContentView(Utils.getResourceId(Utils.packageName, "layout", "valbedor_auth_result_info"));
        extras = getIntent().getExtras();
        resultCode = extras.getString("resultCode");
        resultDesc = extras.getString("resultDesc");
        returnButton = (Button) findViewById(Utils.getResourceId(Utils.packageName, "id", "btn_return"));
        returnButton.setOnClickListener(this);
        successText = (TextView) findViewById(Utils.getResourceId(Utils.packageName, "id", "result_success_text"));
        failText = (TextView) findViewById(Utils.getResourceId(Utils.packageName, "id", "result_text"));
        failInfoLayout = (RelativeLayout) findViewById(Utils.getResourceId(Utils.packageName, "id", "result_fail_info"));
        successInfoLayout = (RelativeLayout) findViewById(Utils.getResourceId(Utils.packageName, "id", "result_success_info"));
        reasonText = (TextView) findViewById(Utils.getResourceId(Utils.packageName, "id", "result_reason"));
        helpButton = (Button) findViewById(Utils.getResourceId(Utils.packageName, "id", "btn_help"));
        helpButton.setOnClickListener(this);
        // Success writes only the code, "<respCode>0000</respCode>", with no description.
        if (resultCode.equals("0000")) {
            Utils.payResultXml = "<respCode>0000</respCode>";
            // Only authType "2" replaces the success text; "1" and any other value keep the
            // layout's text.
            if (!(CPGlobaInfo.authType.equals("1"))) {
                if (CPGlobaInfo.authType.equals("2")) {
                    successText.setText(Utils.getResourceId(Utils.packageName, "string", "cp_auth_sucess"));
                }
            }
            helpButton.setVisibility(View.GONE);
        }
        else {
            
            // Failure swaps the success layout for the failure layout and shows help.
            successInfoLayout.setVisibility(View.GONE);
            failInfoLayout.setVisibility(View.VISIBLE);
            helpButton.setVisibility(View.VISIBLE);
            if (CPGlobaInfo.authType.equals("1")) {
                failText.setText(Utils.getResourceId(Utils.packageName, "string", "cp_oauth_failed"));
            }
            else if (CPGlobaInfo.authType.equals("2")) {
                failText.setText(Utils.getResourceId(Utils.packageName, "string", "cp_auth_failed"));
            }
            // An empty code gives respCode 11111 with the unknown-reason string, and reasonText is
            // left unchanged.
            if (resultCode == null || resultCode.equals("")) {
                Utils.payResultXml = "<respCode>11111</respCode><respDesc>"
                        + getString(Utils.getResourceId(Utils.packageName, "string", "cp_reason_unknow")) + "</respDesc>";
            }
            else {
                // With no description, the unknown-reason string is both shown and written, next
                // to the real code.
                if (resultDesc == null || resultDesc.equals("")) {
                    reasonText.setText(Utils.getResourceId(Utils.packageName, "string", "cp_reason_unknow"));
                    Utils.payResultXml = "<respCode>"
                            + resultCode
                            + "</respCode><respDesc>"
                            + getString(Utils.getResourceId(Utils.packageName, "string", "cp_reason_unknow"))
                            + "</respDesc>";
                    
                }
                else {
                    // For example, code "E01" and description "bad card" show "E01|bad card" and
                    // write "<respCode>E01</respCode><respDesc>bad card</respDesc>".
                    reasonText.setText(resultCode + "|" + resultDesc);
                    Utils.payResultXml = "<respCode>" + resultCode + "</respCode><respDesc>" + resultDesc
                            + "</respDesc>";
                }
            }
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the recreation path in onCreate can restore the result after the process is
        // rebuilt.
        outState.putString("payresult", Utils.payResultXml);
    }
    
}
