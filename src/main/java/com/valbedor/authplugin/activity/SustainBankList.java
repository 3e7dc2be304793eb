/*
 * Shows the supported-bank names from a string-array resource in a plain list with a back button.
 * The layout, views and array are all looked up by name in Utils.packageName, so they must exist
 * in that package's resources.
 */
package com.valbedor.authplugin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.valbedor.authplugin.util.Utils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * <支持的银行列表> 列出资源 cp_support_bank_list 中的银行
 */
public class SustainBankList extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Utils.getResourceId(Utils.packageName, "layout", "valbedor_support_bank_list"));
        Button backButton = (Button) findViewById(Utils.getResourceId(Utils.packageName, "id", "btn_back"));
        backButton.setOnClickListener(this);
        ListView bankList = (ListView) findViewById(Utils.getResourceId(Utils.packageName, "id", "bank_list"));
        String[] banks = getResources().getStringArray(
                Utils.getResourceId(Utils.packageName, "array", "cp_support_bank_list"));
        // simple_list_item_1 is the platform's single-TextView row, so each bank name becomes one
        // row in array order.
        bankList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, banks));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Passes the click to VdsAgent before finishing; any click routed here closes the screen.
        VdsAgent.onClick(this, v);
        finish();
    }
}
