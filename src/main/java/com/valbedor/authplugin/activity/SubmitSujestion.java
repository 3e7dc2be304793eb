/*
 * Feedback form. The text and the phone number are checked in a fixed order, and the first failing
 * rule is shown as a toast. If all pass, SuggestionSubmitTask starts with the text, the phone, and
 * the merchant, order and transaction numbers from CPGlobaInfo. The phone field is prefilled from
 * CPGlobaInfo.phoneNumber when that is not empty.
 */
package com.valbedor.authplugin.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valbedor.authplugin.other.SuggestionSubmitTask;
import com.valbedor.authplugin.util.CPGlobaInfo;
import com.valbedor.authplugin.util.Utils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * <意见提交页面>
 */
public class SubmitSujestion extends Activity implements View.OnClickListener {
    
    EditText suggestionInput;
    
    EditText phoneInput;
    
    Button backButton;
    
    Button submitButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题栏
        // On recreation with an empty authType, an alert is shown and no layout or views are set
        // up.
        if (savedInstanceState != null) {
            if ("".equals(CPGlobaInfo.authType)) {
                Utils.showAlert(this, "非法操作，请退出后重试");
                return;
            }
        }
        setContentView(Utils.getResourceId(Utils.packageName, "layout", "valbedor_sujestion_info"));
        backButton = (Button) findViewById(Utils.getResourceId(Utils.packageName, "id", "btn_back"));
        backButton.setOnClickListener(this);
        submitButton = (Button) findViewById(Utils.getResourceId(Utils.packageName, "id", "sujestion_submit"));
        submitButton.setOnClickListener(this);
        
        suggestionInput = (EditText) findViewById(Utils.getResourceId(Utils.packageName, "id", "et_sujestion"));
        
        phoneInput = (EditText) findViewById(Utils.getResourceId(Utils.packageName, "id", "et_phone"));
        // CPGlobaInfo.phoneNumber must be non-null here, since equals is called on it directly.
        if (!CPGlobaInfo.phoneNumber.equals("")) {
            phoneInput.setText(CPGlobaInfo.phoneNumber);
        }
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (!Utils.isFastClick()) {
            if (v.getId() == Utils.getResourceId(Utils.packageName, "id", "btn_back")) {
                SubmitSujestion.this.finish();
            }
            else if (v.getId() == Utils.getResourceId(Utils.packageName, "id", "sujestion_submit")) {
                
                String sugesstionString = suggestionInput.getText().toString().trim();
                String phoneString = phoneInput.getText().toString().trim();
                // One variable is reused by whichever validation branch fails.
                Toast toast = null;
                // Rules run in order: empty text, empty phone, text over 500 characters, invalid
                // phone. For example, 600 characters of text with an empty phone reports the empty
                // phone first.
                if (sugesstionString == null || sugesstionString.equals("")) {
                    toast = Toast.makeText(SubmitSujestion.this, "意见反馈内容不能为空！", Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast))
                        toast.show();
                    else
                    VdsAgent.showToast((Toast) toast);
                }
                else if (phoneString == null || phoneString.equals("")) {
                    toast = Toast.makeText(SubmitSujestion.this, "手机号码不能为空！", Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast))
                        toast.show();
                    else
                    VdsAgent.showToast((Toast) toast);
                }
                else if (sugesstionString.length() > 500) {
                    toast = Toast.makeText(SubmitSujestion.this, "内容不能超过500字！", Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast))
                        toast.show();
                    else
                    VdsAgent.showToast((Toast) toast);
                }
                else if (!DebitCardAuth.isValidPhone(phoneString)) {
                    toast = Toast.makeText(SubmitSujestion.this, "请输入有效的手机号码！", Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast))
                        toast.show();
                    else
                    VdsAgent.showToast((Toast) toast);
                }
                else {
                    
                    // Starts only when all four checks pass; the activity is passed so the task
                    // can work against this screen.
                    new SuggestionSubmitTask(SubmitSujestion.this, sugesstionString, CPGlobaInfo.merchantNo,
                            CPGlobaInfo.orderNo, CPGlobaInfo.txnNo, phoneString).execute(new Integer[0]);
                }
                
            }
            // Runs after every accepted tap, including back and failed validation, using the
            // focused view's window token.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        
    }
    
}
