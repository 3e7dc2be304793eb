/*
 * Shows the withdrawal rules page. It inflates its layout, binds the header title and back button
 * through ButterKnife and sets the title text. It pops itself off the back stack when the header
 * back button or the hardware back key is pressed.
 */
package com.dorderex.fragment.jiangxibank.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.R;

import icyd.com.library.base.BaseFragment;

/**
 * 提现规则页面
 **/
public class CashRules extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.head_tx_name)
    TextView title;
    @Bind(R.id.heab_im_return)
    RelativeLayout back;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_cash_rules, container, false);
        // Binding must come before initData and the listener calls, which dereference title and
        // back.
        ButterKnife.bind(this, view);
        initData();
        back.setOnClickListener(this);
        initListener();
        return view;
    }

    private void initListener() {
        back.setOnClickListener(this);
    }

    private void initData() {
        title.setText("提现");
    }

    /**
     * Dispatches on the clicked view's id; only the header back id is handled, and other ids do
     * nothing.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.heab_im_return://返回
                popToBack(null, null);
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            popToBack("", null);
        }
        // Returns true for every key code, so each key event counts as consumed here, not only
        // back.
        return true;
    }
}
