/*
 * Shows a withdrawal screen displaying the amount passed in the arguments, with two exits. The
 * header back button and the hardware back key pop one step, while the main button returns to main
 * with page "me". Views are bound in onCreateView before initData fills them, and released in
 * onDestroyView.
 */
package com.dorderex.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.layout.widget.ButtonAllConner;
import com.dorderex.utils.Utils;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;

public class WithdrawSucceedFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;
    @Bind(R.id.head_tx_name)
    TextView headTxName;

    @Bind(R.id.f_wi_succeed_money)
    TextView fWiSucceedMoney;
    @Bind(R.id.f_wi_succeed_im)
    ImageView fWiSucceedIm;
    @Bind(R.id.f_wi_succeed_money_button)
    ButtonAllConner fWiSucceedMoneyButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.f_withdraw_succeed_layout, container, false);
        ButterKnife.bind(this, inflate);
        initData();
        initListener();
        return inflate;
    }

    private void initData() {
        headTxName.setText("提现");

        Bundle arguments = getArguments();
        // Without arguments the amount view keeps its layout text; otherwise the money string is
        // shown as given, with no formatting.
        if (arguments != null) {
            String money = arguments.getString("money");
            fWiSucceedMoney.setText(money);
        }
    }

    private void initListener() {
        heabImReturn.setOnClickListener(this);
        fWiSucceedMoneyButton.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are released before the fragment is handed to LeakCanary's RefWatcher, the
        // reverse of the order in SuccessFragment.
        ButterKnife.unbind(this);
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key code, so the fragment consumes all keys; only back navigates.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("", null);
        }
        return true;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.heab_im_return:
                // Pops first, then hides the keyboard using the clicked view's window token.
                popToBack("", null);
                Utils.HideKeyboard(v);
                break;

            case R.id.f_wi_succeed_money_button:
                Bundle bundle = new Bundle();
                // The "me" page value tells main which page to show on return.
                bundle.putString("page", "me");
                popToBack("main", bundle);
                break;
            default:
                break;
        }
    }
}
