/*
 * Builds its screens in code, without layout files. The caller picks the screen through the
 * activity_proxy extra, and a null or unknown value finishes the activity before anything is
 * shown.
 */
package com.zenbevio.secure.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

/**
 * 安全支付的页面容器：按 extra activity_proxy 显示页面——PayIntro 支付说明，
 * PayAuthIdCard 身份认证（以 RESULT_OK 和 extra name、id_no 返回）；其他值直接结束
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String page = getIntent().getStringExtra("activity_proxy");
        if ("PayIntro".equals(page)) {
            showPayIntro();
        } else if ("PayAuthIdCard".equals(page)) {
            showIdCardAuth();
        } else {
            // With no setResult call, the caller gets the default RESULT_CANCELED with no data.
            finish();
        }
    }

    private void showPayIntro() {
        setTitle("快捷支付说明");
        // The text is wrapped in a ScrollView so long text can scroll.
        ScrollView scroll = new ScrollView(this);
        TextView text = new TextView(this);
        text.setText("快捷支付：绑定银行卡后，付款时只需验证银行预留手机号收到的短信验证码即可完成支付，无需开通网上银行。");
        scroll.addView(text);
        setContentView(scroll);
    }

    private void showIdCardAuth() {
        setTitle("身份认证");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText nameInput = new EditText(this);
        nameInput.setHint("真实姓名");
        root.addView(nameInput);
        final EditText idInput = new EditText(this);
        idInput.setHint("身份证号");
        root.addView(idInput);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at click time, so the latest typed text is used.
                String name = nameInput.getText().toString().trim();
                String idNo = idInput.getText().toString().trim();
                // Both trimmed values must be non-empty; otherwise a toast is shown and the form
                // stays open.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNo)) {
                    VdsAgent.showToast(Toast.makeText(BaseActivity.this, "请输入姓名和身份证号", Toast.LENGTH_SHORT));
                    return;
                }
                Intent data = new Intent();
                data.putExtra("name", name);
                data.putExtra("id_no", idNo);
                // Only this path sets RESULT_OK; leaving with back gives the caller
                // RESULT_CANCELED.
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(ok);
        setContentView(root);
    }
}
