/*
 * Shows the account-opened screen and routes the user back out of it. onCreateView binds the
 * views, sets the title and attaches one click listener shared by the return control and both
 * buttons. Depending on a stored preference, onClick pops back to the previous screen, to the main
 * screen with a page argument, or to the target named sharemall.
 */
package com.dorderex.fragment.jiangxibank;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.utils.PrefeUtil;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;

public class BankSucceedFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;
    @Bind(R.id.head_tx_name)
    TextView headTxName;
    @Bind(R.id.bt_my_accout)
    Button bt_my_accout;
    @Bind(R.id.bt_invest)
    Button bt_invest;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_bank_succeed_layout, container, false);
        ButterKnife.bind(this, view);
        initData();
        initListener();
        return view;
    }

    private void initListener() {
        heabImReturn.setOnClickListener(this);
        bt_my_accout.setOnClickListener(this);
        bt_invest.setOnClickListener(this);
    }

    private void initData() {
        headTxName.setText("开户成功");
    }

    /**
     * Consumes every key by returning true. Back pops with no target and no arguments, the same as
     * the return control.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack(null, null);
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
        ButterKnife.unbind(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // A new bundle is created for each click and filled only by the branch that passes it on.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.heab_im_return:
                popToBack(null, null);
                break;
            case R.id.bt_my_accout:
                //个人资产
                bundle.putString("page", "me");
                popToBack("main", bundle);
                break;
            case R.id.bt_invest:
                //我要投资
                if ("ZdtFragment".equals(PrefeUtil.getString(mActivity, "BANK_TOUZI_PAGE", ""))) {
                    bundle.putString("page", "zdt");
                    popToBack("main", bundle);
                } else if ("SxzFragment".equals(PrefeUtil.getString(mActivity, "BANK_TOUZI_PAGE", ""))) {
                    bundle.putString("page", "sxz");
                    popToBack("main", bundle);
                } else if ("SharemallWebView".equals(PrefeUtil.getString(mActivity, "BANK_TOUZI_PAGE", ""))) {
                    popToBack("sharemall", null);
                } else {
                    bundle.putString("page", "zdt");
                    popToBack("main", bundle);
                }
                break;
        }
    }
}
