/*
 * Shows a breakdown of a user's accumulated earnings across six categories, each with an amount
 * and a second value, fetched from the server every time the view is created. onCreateView
 * restores the display mode, binds the views, calls initData to set the header, optionally show a
 * cached total and start the POST request, and then attaches click listeners. The response
 * callback parses the JSON into mEarningsBean, and refreshAnimate hides each category whose value
 * is exactly "0.00" and fills the rest, showing the empty-state layout only when all six are
 * "0.00". Three of the categories open a shared list page with their own title, endpoint and type
 * number.
 */
package com.dorderex.fragment.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.EarningsBean;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.PrefeUtil;
import com.dorderex.utils.Utils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EarningsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Display mode: 1 hides rl_title and shows the total earnings panel, and any other value keeps
     * the default layout. It is saved in onSaveInstanceState because fragment recreation goes
     * through the no-argument constructor, which leaves it at 0.
     */
    private int isEARNINGS = 0;
    @Bind(R.id.head_tx_name)
    TextView headTxName;
    @Bind(R.id.f_earnings_sxz_money)
    TextView fEarningsSxzMoney;
    @Bind(R.id.f_earnings_sxz_lx)
    TextView fEarningsSxzLx;
    @Bind(R.id.f_earnings_sxz)
    LinearLayout fEarningsSxz;
    @Bind(R.id.f_earnings_zdt_money)
    TextView fEarningsZdtMoney;
    @Bind(R.id.f_earnings_zdt_lx)
    TextView fEarningsZdtLx;
    @Bind(R.id.f_earnings_zdt)
    LinearLayout fEarningsZdt;
    @Bind(R.id.f_earnings_jxt_money)
    TextView fEarningsJxtMoney;
    @Bind(R.id.f_earnings_jxt_lx)
    TextView fEarningsJxtLx;
    @Bind(R.id.f_earnings_jxt)
    LinearLayout fEarningsJxt;
    @Bind(R.id.f_earnings_yqfljl_money)
    TextView fEarningsYqfljlMoney;
    @Bind(R.id.f_earnings_yqfljl_lx)
    TextView fEarningsYqfljlLx;
    @Bind(R.id.f_earnings_fljl)
    LinearLayout fEarningsFljl;
    @Bind(R.id.f_earnings_fljl_money)
    TextView fEarningsFljlMoney;
    @Bind(R.id.f_earnings_fljl_lx)
    TextView fEarningsFljlLx;
    @Bind(R.id.f_earnings_fljll)
    LinearLayout fEarningsFljll;
    @Bind(R.id.f_earnings_hygyjl_money)
    TextView fEarningsHygyjlMoney;
    @Bind(R.id.f_earnings_hygyjl_lx)
    TextView fEarningsHygyjlLx;
    @Bind(R.id.f_earnings_hygyjl)
    LinearLayout fEarningsHygyjl;
    @Bind(R.id.f_earnings_grdljl_money)
    TextView fEarningsGrdljlMoney;
    @Bind(R.id.f_earnings_grdljl_lx)
    TextView fEarningsGrdljlLx;
    @Bind(R.id.f_tv_earnings)
    TextView f_tv_earnings;
    @Bind(R.id.rl_earnings)
    RelativeLayout rl_earnings;
    @Bind(R.id.iv_1)
    ImageView iv_1;
    @Bind(R.id.iv_2)
    ImageView iv_2;
    @Bind(R.id.iv_3)
    ImageView iv_3;
    @Bind(R.id.iv_4)
    ImageView iv_4;
    @Bind(R.id.iv_5)
    ImageView iv_5;
    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;
    @Bind(R.id.rl_title)
    RelativeLayout rl_title;
    @Bind(R.id.anonymous)
    LinearLayout anonymous;
    /**
     * Parsed response, null until the first successful request; it is not cleared in
     * onDestroyView, so it survives view recreation for as long as this instance lives.
     */
    private EarningsBean mEarningsBean;
    /**
     * Data section of the latest response, set by refreshAnimate and read only there.
     */
    EarningsBean.DataEntity data;

    public EarningsFragment() {
    }

    /**
     * Lets the caller choose the display mode; without the saved-state round trip the value would
     * be lost on recreation.
     */
    public EarningsFragment(int isEARNINGS) {
        this.isEARNINGS = isEARNINGS;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("isEARNINGS", isEARNINGS);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Falls back to the field's current value when the key is missing, so a bundle without
            // it keeps whatever mode the instance already has.
            isEARNINGS = savedInstanceState.getInt("isEARNINGS", isEARNINGS);
        }
        View view = inflater.inflate(R.layout.f_earnings_layout, container, false);
        // Binding must come before initData and initListener, because both dereference the bound
        // view fields.
        ButterKnife.bind(this, view);
        initData();
        initListener();
        return view;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        headTxName.setText("累计赚取");
        if (isEARNINGS == 1) {
            rl_title.setVisibility(View.GONE);
            rl_earnings.setVisibility(View.VISIBLE);
            rl_earnings.setVisibility(View.VISIBLE);
            // Shows the total cached in preferences under "earningsMoney", or "0.00" if none is
            // stored; the request below does not refresh this text.
            f_tv_earnings.setText(PrefeUtil.getString(mActivity, "earningsMoney", "0.00"));
        }
        // The response arrives through a callback, so the check below only sees a bean kept from
        // an earlier response; refreshAnimate sets the final visibility once data arrives.
        goRequest();
        if (mEarningsBean == null) {
            anonymous.setVisibility(View.VISIBLE);
        } else {
            anonymous.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化点击监听
     */
    private void initListener() {
        // Only the back button and the first three category rows get a listener; the other rows
        // are not clickable.
        heabImReturn.setOnClickListener(this);
        fEarningsSxz.setOnClickListener(this);
        fEarningsZdt.setOnClickListener(this);
        fEarningsJxt.setOnClickListener(this);
    }

    /**
     * Posts an empty parameter map run through ParamsUtil.getParams and asks for the raw response
     * string, so the callback can check errCode itself before handing the whole text to Gson.
     */
    private void goRequest() {
        PostRequest<String> postRequest = new PostRequest<String>("https://api.finance.example/user/profitIndex", String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                // A transport failure only logs and shows a generic toast, and the views keep
                // their previous state.
                showToast("网络异常！");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonData = new JSONObject(response);
                    LogUtils.e("EarningsFragment", "response11  :" + response.toString());
                    // optInt returns 0 when errCode is absent, so a response without that key is
                    // treated as success; optString returns an empty string when errMsg is absent,
                    // which falls through to the generic toast.
                    int errCode = jsonData.optInt("errCode");
                    String errMsg = jsonData.optString("errMsg");
                    if (errCode == 0) {
                        //请求成功
                        Gson gson = new Gson();
                        mEarningsBean = gson.fromJson(response, EarningsBean.class);
                        // The bean is stored first; this guard then stops view updates when the
                        // response arrives after onDestroyView has unbound the views and set them
                        // to null.
                        if (anonymous == null) {
                            return;
                        }
                        refreshAnimate();
                    } else if (errMsg != null && !"".equals(errMsg)) {
                        showToast(errMsg);
                    } else {
                        showToast("网络异常！");
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON object ends up here with the generic toast.
                    showToast("网络异常！");
                }
            }
        });
        postRequest.setIsParseJson(false);
        HashMap<String, String> params = new HashMap<>();
        postRequest.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(postRequest, "tag");
    }

    /**
     * Each category is compared as text against "0.00", so "0" or "0.000" counts as non-zero and
     * the row stays shown. Current, deal and mall are judged by their interest, while invite,
     * activity and win are judged by their useMoney. Example: a current interest of "0.00" hides
     * fEarningsSxz and iv_1 and leaves both texts unset, while "12.50" fills both texts through
     * Utils.Formatdecimal.
     */
    private void refreshAnimate() {
        data = mEarningsBean.getData();
        if ("0.00".equals(data.getCurrent().getInterest())) {
            fEarningsSxz.setVisibility(View.GONE);
            iv_1.setVisibility(View.GONE);
        } else {
            fEarningsSxzMoney.setText(Utils.Formatdecimal(data.getCurrent().getMoney()));//金额
            fEarningsSxzLx.setText(Utils.Formatdecimal(data.getCurrent().getInterest()));//利息
        }
        if ("0.00".equals(data.getDeal().getInterest())) {
            fEarningsZdt.setVisibility(View.GONE);
            iv_2.setVisibility(View.GONE);
        } else {
            fEarningsZdtMoney.setText(Utils.Formatdecimal(data.getDeal().getMoney()));//金额
            fEarningsZdtLx.setText(Utils.Formatdecimal(data.getDeal().getInterest()));//利息
        }
        if ("0.00".equals(data.getMall().getInterest())) {
            fEarningsJxt.setVisibility(View.GONE);
            iv_3.setVisibility(View.GONE);
        } else {
            fEarningsJxtMoney.setText(Utils.Formatdecimal(data.getMall().getMoney()));//金额
            fEarningsJxtLx.setText(Utils.Formatdecimal(data.getMall().getInterest()));//利息
        }
        // The invite row's container is fEarningsFljll, while the activity row below uses
        // fEarningsFljl.
        if ("0.00".equals(data.getInvite().getUseMoney())) {
            fEarningsFljll.setVisibility(View.GONE);
            iv_4.setVisibility(View.GONE);
        } else {
            fEarningsYqfljlMoney.setText(Utils.Formatdecimal(data.getInvite().getMoney()));//金额
            fEarningsYqfljlLx.setText(Utils.Formatdecimal(data.getInvite().getUseMoney()));//利息
        }
        if ("0.00".equals(data.getActivity().getUseMoney())) {
            fEarningsFljl.setVisibility(View.GONE);
            iv_5.setVisibility(View.GONE);
        } else {
            fEarningsFljlMoney.setText(Utils.Formatdecimal(data.getActivity().getMoney()));//金额
            fEarningsFljlLx.setText(Utils.Formatdecimal(data.getActivity().getUseMoney()));//利息
        }
        // The win row has no image view of its own, so only its container is hidden.
        if ("0.00".equals(data.getWin().getUseMoney())) {
            fEarningsHygyjl.setVisibility(View.GONE);
        } else {
            fEarningsHygyjlMoney.setText(Utils.Formatdecimal(data.getWin().getMoney()));//金额
            fEarningsHygyjlLx.setText(Utils.Formatdecimal(data.getWin().getUseMoney()));//利息
        }
        // Shows the empty state only when all six compared values are "0.00"; for example, five
        // zeros and a win useMoney of "3.00" keep it hidden.
        if (isEqual(data.getCurrent().getInterest()) &&
                isEqual(data.getDeal().getInterest()) &&
                isEqual(data.getMall().getInterest()) &&
                isEqual(data.getInvite().getUseMoney()) &&
                isEqual(data.getActivity().getUseMoney()) &&
                isEqual(data.getWin().getUseMoney())) {
            anonymous.setVisibility(View.VISIBLE);
        } else {
            anonymous.setVisibility(View.GONE);
        }
    }

    /**
     * The literal is the receiver, so a null value returns false and counts as non-zero instead of
     * throwing.
     */
    private boolean isEqual(String str) {
        return "0.00".equals(str);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every view field, which the guard in onSuccess relies on; the fragment
        // is then handed to LeakCanary's watcher, which reports it if it is not collected.
        ButterKnife.unbind(this);
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops this page, and the method returns true for every key code, reporting each
        // event as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("null", null);
        }
        return true;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Passes the click to VdsAgent before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.heab_im_return:   //点击返回
                popToBack("null", null);
                // Hides the soft keyboard through the clicked view after popping the page.
                Utils.HideKeyboard(v);
                break;

            case R.id.f_earnings_sxz:   //随心赚页面
                LogUtils.e("EarningsFragment", "+++++++++++++++++");
                Bundle bundle = new Bundle();
                // Each category page gets a title, its endpoint under the key "ulr" and a type
                // number of 1, 2 or 3; all three open the same "earningslist" page with a fade, so
                // that page tells them apart only by these extras.
                bundle.putString("title", "随心赚");
                bundle.putString("ulr", "https://api.finance.example/user/currentProfit");
                bundle.putInt("type", 1);
                openPage("earningslist", bundle, CoreAnim.fade, true);
                break;
            case R.id.f_earnings_zdt:   //智定投页面
                Bundle bundl = new Bundle();
                bundl.putString("title", "智定投");
                bundl.putString("ulr", "https://api.finance.example/user//dealProfit");
                bundl.putInt("type", 2);
                openPage("earningslist", bundl, CoreAnim.fade, true);
                break;
            case R.id.f_earnings_jxt:   //惊喜淘页面
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "惊喜淘");
                bundle1.putString("ulr", "https://api.finance.example/user/mallProfit");
                bundle1.putInt("type", 3);
                openPage("earningslist", bundle1, CoreAnim.fade, true);
                break;
        }


    }
}
