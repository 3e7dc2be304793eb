/*
 * Shows the result page after an investment. initData reads the amount, a message flag and an
 * optional interest-start value from the fragment arguments and fills the matching views. Binding
 * has to come before initData and initListener, since both use the bound fields. The header return
 * button and the back key pop with the "current" tag, while the accrual button opens the "record"
 * page with a fade. onDestroyView registers the fragment with LeakCanary and unbinds the views.
 */
package com.dorderex.fragment.current;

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
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.layout.widget.ButtonAllConner;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.Utils;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

public class InvestSucceedFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Log tag taken from the simple class name.
     */
    private final String TAG = InvestSucceedFragment.class.getSimpleName();
    @Bind(R.id.head_tx_name)
    TextView     headTxName;
    @Bind(R.id.heab_im_return)
    RelativeLayout     heabImReturn;
    /**
     * 投资金额 money
     */
    @Bind(R.id.f_invest_tv_money)
    TextView fInvestTvMoney;
    /**
     * 累计收益
     */
    @Bind(R.id.f_invest_bu_accrual)
    ButtonAllConner fInvestBuAccrual;
    @Bind(R.id.f_invest_tv_msg)
    TextView fInvestTvMsg;
    @Bind(R.id.f_day_type) TextView f_day_type;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.f_invest_succeed_layout, container, false);
        ButterKnife.bind(this, view);
        initData();
        initListener();
        return view;
    }

    /**
     * Reports every key as handled, but only the back key pops to "current".
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("current", null);
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        // Lets LeakCanary watch the destroyed fragment, then nulls the bound fields.
        super.onDestroyView();
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
        ButterKnife.unbind(this);
    }

    private void initListener() {
        heabImReturn.setOnClickListener(this);
        fInvestBuAccrual.setOnClickListener(this);
    }

    /**
     * With no arguments, every view keeps its layout text. With msg "1" the formatted amount is
     * shown and the message view made visible. With "2" the amount is shown and the message
     * hidden. Any other msg, null included, leaves both untouched. The interestDay check stands
     * apart from the msg branches, so it runs whatever msg is. A value of 1 shows start today, any
     * other stored int such as 0 shows the next working day, and a missing key leaves the layout
     * text.
     */
    private void initData() {
        headTxName.setText("投资成功");
        Bundle bundle = getArguments();
        if (bundle!=null) {
            String money = bundle.getString("money");
            String msg = bundle.getString("msg");
            LogUtils.e(TAG,"money"+money);
            if ("1".equals(msg)) {
                fInvestTvMoney.setText(Utils.Formatdecimal(money) + "元");
                fInvestTvMsg.setVisibility(View.VISIBLE);
            }else if ("2".equals(msg)) {
                fInvestTvMoney.setText(Utils.Formatdecimal(money) + "元");
                fInvestTvMsg.setVisibility(View.GONE);
            } if (bundle.containsKey("interestDay"))   {
                if (bundle.getInt("interestDay") == 1) {
                    f_day_type.setText("预计今日开始计算收益");
                } else {
                    f_day_type.setText("预计下一工作日开始计算收益");
                }
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
    	// VdsAgent.onClick logs the click to GrowingIO before dispatch.
    	VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.heab_im_return:
                popToBack("current", null);
                // The keyboard is hidden after the pop, using the clicked view.
                Utils.HideKeyboard(v);
                break;
            case R.id.f_invest_bu_accrual:
                // Opens the "record" page with no arguments and a fade animation. The final flag
                // is passed through to openPage.
                openPage("record",null, CoreAnim.fade,true);
                break;
            default:
                break;
        }
    }
}
