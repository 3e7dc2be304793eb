/*
 * Shows a fixed page describing an interest-raising plan, with a header title, the plan's
 * conditions and a worked example written into text views. onCreateView inflates the layout, binds
 * the fields, fills the text and attaches click listeners, in that order. The header return
 * container, the back button and the hardware back key all leave the page the same way, through
 * popToBack with an empty tag. onDestroyView hands the fragment to LeakCanary and unbinds the
 * views.
 */
package com.dorderex.fragment.current;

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
import com.dorderex.utils.Utils;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;

public class IncreasesPlanFragment  extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.head_tx_name)
    TextView     headTxName;
    @Bind(R.id.heab_im_return)
    RelativeLayout     heabImReturn;
    @Bind(R.id.btn_back)
    Button     btn_back;
    @Bind(R.id.tv_instance)
    TextView     tv_instance;
    @Bind(R.id.tv_condition)
    TextView     tv_condition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The false flag leaves attaching the view to the container to the fragment machinery, as
        // onCreateView requires.
        final View view = inflater.inflate(R.layout.f_increase_plan_layout, container, false);
        // This must run before initData and initListener, because both use the bound fields and
        // would hit null otherwise.
        ButterKnife.bind(this, view);
        initData();
        initListener();
        return view;
    }

    /**
     * Returns true whatever the key code. Every key event is therefore reported as handled, while
     * only the back key pops the page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("",null);
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        // RefWatcher.watch asks LeakCanary to report the fragment if it is not garbage-collected
        // after being destroyed. unbind then nulls the view fields.
        super.onDestroyView();
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
        ButterKnife.unbind(this);
    }
    private void initListener() {
        heabImReturn.setOnClickListener(this);
        btn_back.setOnClickListener(this);
    }

    private void initData() {
        headTxName.setText("增收计划");

        tv_condition.setText("1.投资随心赚1000元以上。\n" +
                "2.每月可转出1次,每次转出金额不超过在投金额的20%,可累计连续持有时间，否则连续持有时间归0，重新累计。");

        // The example text goes through Utils.ToDBC before it is shown. The runs of leading spaces
        // in each paragraph serve as indentation, and \n separates the paragraphs.
        tv_instance.setText(Utils.ToDBC("         小明转入活期随心赚2500元，" +
                " 并加入了增息计划，因近期没有用钱打算，一周内并未进行转出，连续持有天数很快累计到7天，" +
                " 第8天起，每天的收益率自动从5.5%提升至了6%，又因示例财富智慧投资平台采用每日本息复投的方式，" +
                " 基础利率越高，复合年化收益率就更高，达到了6.18%。\n" +
                "         于是小明很开森，" +
                " 决定从活期转出一部分请小道吃饭，" +
                " 仔细研究了秘籍后，" +
                " 当即转出500元吃了个大餐；（2500元的20%即500元)，这丝毫不会影响小明的增息计划；\n" +
                "         到了月底," +
                " 工资入手," +
                " 小明又转入了2500元；此时，" +
                "小明的连续持有天数已到达了31天，而在活期中的全部投资都提升到了每天6.5%，复合年化收益6.71%～\n" +
                "         小明暗自欢心，又可以吃顿更好的了......"));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // VdsAgent.onClick reports the click to GrowingIO before the switch handles it.
        VdsAgent.onClick(this, v);
        // Both known ids lead to the same popToBack call. Clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.heab_im_return:
                    popToBack("", null);
                break;
            case R.id.btn_back:
                popToBack("",null);
                break;
            default:
                break;
        }
    }
}
