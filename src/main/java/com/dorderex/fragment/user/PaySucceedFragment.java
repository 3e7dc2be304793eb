/*
 * Shows the result of a successful top-up and sends the user back to an earlier screen.
 * onCreateView inflates the layout and binds the annotated views. It then fills the title and
 * amount text from the fragment arguments and registers this fragment as the click listener for
 * the return control and the main button. The main button picks its destination from the stored
 * preference BANK_TOUZI_PAGE, while the return control and the back key both call popToBack with
 * an empty name and no bundle. onDestroyView unbinds the views and hands the fragment to
 * LeakCanary's watcher.
 */
package com.dorderex.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.dorderex.utils.PrefeUtil;
import com.dorderex.utils.Utils;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

/**
 * 充值成功
 */

public class PaySucceedFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.head_tx_name)
    TextView headTxName;
    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;
    @Bind(R.id.f_pay_succeed_money)
    TextView fPaySucceedMoney;
    @Bind(R.id.f_pay_succed_im)
    ImageView fPaySuccedIm;
    @Bind(R.id.f_pay_succeed_button)
    ButtonAllConner fPaySucceedButton;
    /**
     * url is set only when page equals "sharemall"; otherwise it stays null.
     */
    private String page, url;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_pay_succeed_layout, container, false);
        // Binding must come before initData and initListener, because both dereference the bound
        // fields; called earlier, they would hit null.
        ButterKnife.bind(this, view);
        initData();
        initListener();
        return view;
    }

    private void initData() {
        headTxName.setText("充值成功");
        Bundle bundle = this.getArguments();
        // Without arguments, the amount line keeps its layout text and page and url stay null. A
        // missing "money" key puts the word "null" into the message, since Java string
        // concatenation turns a null String into that word.
        if (bundle != null) {
            String money = bundle.getString("money");
            fPaySucceedMoney.setText("恭喜您成功充值"+money+"元！");
            page = bundle.getString("page");
            // TextUtils.isEmpty rejects a null or empty page before equals is called on it.
            if(!TextUtils.isEmpty(page) && page.equals("sharemall")) {
                url = bundle.getString("url");
            }
        }
    }

    private void initListener() {
        heabImReturn.setOnClickListener(this);
        fPaySucceedButton.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields so the destroyed layout is no longer reachable from this
        // fragment. The RefWatcher then watches the fragment so that it is reported if it stays in
        // memory afterwards.
        ButterKnife.unbind(this);
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("",null);
        }
        // Returns true for every key, not only back, so this fragment reports all key presses as
        // handled.
        return true;
    }

    @Instrumented
    @Override
    public void onClick(View view) {
        // Passes the click to the GrowingIO analytics agent before the fragment's own handling.
        VdsAgent.onClick(this, view);
        switch (view.getId()){
            case R.id.heab_im_return:
                Utils.HideKeyboard(view);
                popToBack("",null);
                break;
            case R.id.f_pay_succeed_button:
                Bundle bundle = new Bundle();
                // The preference is read up to three times with default "". A missing or
                // unrecognised value falls to the last branch, which acts like the ZdtFragment
                // case: pop to "main" with page set to "zdt". The CurrentFragment case pops to
                // "current" with CoreAnim.fade and true, and passes no bundle.
                if("ZdtFragment".equals(PrefeUtil.getString(mActivity,"BANK_TOUZI_PAGE",""))){
                    bundle.putString("page","zdt");
                    popToBack("main",bundle);
                }else if("CurrentFragment".equals(PrefeUtil.getString(mActivity,"BANK_TOUZI_PAGE",""))){
                    popToBack("current",null,CoreAnim.fade,true);
                }else if("SharemallWebView".equals(PrefeUtil.getString(mActivity,"BANK_TOUZI_PAGE",""))){
                    popToBack("sharemall",null);
                } else {
                    bundle.putString("page","zdt");
                    popToBack("main",bundle);
                }
                break;
            default:
                break;
        }
    }
}
