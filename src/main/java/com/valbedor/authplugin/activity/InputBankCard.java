/*
 * Card-number entry screen. Next stores the trimmed input in both CPGlobaInfo.cardNo and
 * CPGlobaInfo.cardNumber and starts CardBinQueryTask with it. Back writes a 9902 result to
 * Utils.payResultXml before finishing. Help and the supported-bank link open HelpMain and
 * SustainBankList. After any tap that passes the fast-click guard, the soft keyboard is hidden.
 */
package com.valbedor.authplugin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valbedor.authplugin.other.CardBinQueryTask;
import com.valbedor.authplugin.util.CPGlobaInfo;
import com.valbedor.authplugin.util.Utils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * <银行卡号输入页面>
 */
public class InputBankCard extends Activity implements View.OnClickListener {
    
    /**
     * Holds this activity for CardBinQueryTask, which is created inside onClick.
     */
    private Activity activity;
    
    TextView supportBankLink;

    EditText cardNumberInput;
    
    private Button backButton;
    
    private Button helpButton;
    
    private Button nextButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题栏
        activity = this;
        // On recreation with an empty authType, an alert is shown and the method returns before
        // any layout or listener is set up.
        if (savedInstanceState != null) {
            if ("".equals(CPGlobaInfo.authType)) {
                Utils.showAlert(this, "非法操作，请退出后重试");
                return;
            }
        }
        setContentView(Utils.getResourceId(Utils.packageName, "layout", "valbedor_input_bankcard"));
        backButton = (Button) findViewById(Utils.getResourceId(Utils.packageName, "id", "btn_back"));
        backButton.setOnClickListener(this);
        
        helpButton = (Button) findViewById(Utils.getResourceId(Utils.packageName, "id", "btn_help"));
        helpButton.setOnClickListener(this);
        
        nextButton = (Button) findViewById(Utils.getResourceId(Utils.packageName, "id", "btn_next"));
        nextButton.setOnClickListener(this);
        
        cardNumberInput = (EditText) findViewById(Utils.getResourceId(Utils.packageName, "id", "et_bankcard"));
        
        supportBankLink = (TextView) findViewById(Utils.getResourceId(Utils.packageName, "id", "txt_getSupportBankList"));
        supportBankLink.setOnClickListener(this);
        
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (!Utils.isFastClick()) {
            if (v.getId() == Utils.getResourceId(Utils.packageName, "id", "btn_back")) {
                // Written before finishing so the caller reads a user-abandoned result, not the
                // empty one Initialize left.
                Utils.payResultXml = "<respCode>9902</respCode><respDesc>中途退出</respDesc>";
                InputBankCard.this.finish();
            }
            else if (v.getId() == Utils.getResourceId(Utils.packageName, "id", "btn_help")) {
                startActivity(new Intent(InputBankCard.this, HelpMain.class));
            }
            else if (v.getId() == Utils.getResourceId(Utils.packageName, "id", "txt_getSupportBankList")) {
                
                startActivity(new Intent(InputBankCard.this, SustainBankList.class));
            }
            else if (v.getId() == Utils.getResourceId(Utils.packageName, "id", "btn_next")) {
                // Both global fields receive the same trimmed text.
                CPGlobaInfo.cardNo = CPGlobaInfo.cardNumber = cardNumberInput.getText().toString().trim();
                // Input of only spaces trims to "" and gets a toast; no query is started.
                if (CPGlobaInfo.cardNumber == null || CPGlobaInfo.cardNumber.equals("")) {
                    Toast toast = Toast.makeText(this, "银行卡号不能为空！", Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast))
                        toast.show();
                    else
                    VdsAgent.showToast((Toast) toast);
                }
                else {
                    // An empty Integer array is passed because the task takes no parameters.
                    new CardBinQueryTask(activity, CPGlobaInfo.cardNumber).execute(new Integer[0]);
                }
            }
            // Runs after every branch, back included; the decor view's token does not depend on
            // which view has focus.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        
    }
    
}
