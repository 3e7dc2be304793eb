/*
 * Shows the user's earnings split by category, fetched with one POST request. onCreateView
 * inflates and binds the layout, then initData hides the title bar, optionally shows a saved
 * total, sends the request and attaches click listeners. On success the body is parsed into
 * mEarningsBean, and refreshAnimate fills or hides each row and toggles the empty-state container
 * anonymous. Category rows open a shared list page configured through a bundle.
 */
package com.dorderex.fragment.jiangxibank;

import android.annotation.TargetApi;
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
import com.dorderex.utils.ToastUtil;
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

/**
 * The fragment is its own click listener, so one onClick serves every view registered in
 * initListener and dispatches by view id.
 */
public class TotalAssetsJXEarningsFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.f_pay_record)
    TextView f_pay_record;
    @Bind(R.id.head_tx_name)
    TextView headTxName;
    @Bind(R.id.f_tv_earnings)
    TextView f_tv_earnings;
    @Bind(R.id.rl_title)
    RelativeLayout rl_title;
    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;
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
    @Bind(R.id.rl_earnings)
    RelativeLayout rl_earnings;
    /**
     * This is the root of the inflated layout, kept so that onKeyDown can pass it to
     * Utils.HideKeyboard.
     */
    View view;
    EarningsBean.DataEntity data;
    /**
     * 申请接口获得的数据
     */
    private EarningsBean mEarningsBean;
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
    @Bind(R.id.anonymous)
    LinearLayout anonymous;
    @Bind(R.id.tv_zzc_bt)
    TextView tv_zzc_bt;
    @Override
    @TargetApi(21)
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_total_assets_jx_earnings, container, false);
        // Binding must come before initData, which reads rl_title, rl_earnings and other bound
        // fields that would otherwise still be null.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        rl_title.setVisibility(View.GONE);
       Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so only an explicit 1 enters the branch.
            // Any other value leaves rl_earnings as the layout defines it.
            int TOTAL_OR_EARNINGS = bundle.getInt("TOTAL_OR_EARNINGS");
            if (TOTAL_OR_EARNINGS == 1) {
                rl_title.setVisibility(View.GONE);
                rl_earnings.setVisibility(View.VISIBLE);
                rl_earnings.setVisibility(View.VISIBLE);
                // The total is read from preferences under "earningsMoney" and falls back to
                // "0.00" when nothing is stored. It is not taken from the request made below.
                f_tv_earnings.setText(PrefeUtil.getString(mActivity, "earningsMoney", "0.00"));
            }
        }
        goRequest();
        // mEarningsBean is assigned only inside the success callback. Unless that callback has
        // already run, this branch shows the empty-state container until refreshAnimate decides
        // otherwise.
        if(mEarningsBean==null){
            anonymous.setVisibility(View.VISIBLE);
        }else {
            anonymous.setVisibility(View.GONE);
        }
        initListener();
    }


    /**
     * 收益走一个请求即可
     */
    private void goRequest() {
        // All parsing happens in onSuccess. onError only prints the stack trace and shows a
        // generic network toast.
        final PostRequest<String> postRequest = new PostRequest<>("https://api.finance.example/user/profitIndex", String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError error) {
                error.printStackTrace();
                showToast("网络异常！");
            }

            @Override
            public void onSuccess(String response) {
                JSONObject jsonData;
                try {
                    jsonData = new JSONObject(response);
                    LogUtils.e("EarningsFragment", "response11  :" + response);
                    // optInt yields 0 when errCode is missing, so a body without that key is
                    // treated as a success and parsed.
                    int errCode = jsonData.optInt("errCode");
                    String errMsg = jsonData.optString("errMsg");
                    if (errCode == 0) {
                        Gson gson = new Gson();
                        // Gson maps the whole response body onto EarningsBean, not only its data
                        // part.
                        mEarningsBean = gson.fromJson(response, EarningsBean.class);
                        // anonymous is null once onDestroyView has unbound the fields. A response
                        // arriving after that is kept in mEarningsBean but is not drawn.
                        if (anonymous != null) {
                            refreshAnimate();
                        }
                    } else if (errMsg != null && !"".equals(errMsg)) {
                        showToast(errMsg);
                    } else {
                        showToast("网络异常！");
                    }
                } catch (JSONException e) {
                    showToast("网络异常！");
                }
            }
        });
        postRequest.setIsParseJson(false);
        HashMap<String, String> hashMap = new HashMap<>();
        // No request fields are added here; the empty map is passed through ParamsUtil.getParams
        // before being set on the request.
        postRequest.setParams(ParamsUtil.getParams(hashMap));
        VolleyManager.addRequest(postRequest, "tag");

    }

    /**
     * 请求接口之后  刷新展示的数据
     *
     */
    private void refreshAnimate() {
        // Each of the six categories follows one pattern. If its tested value is exactly "0.00",
        // its row container and icon are hidden; otherwise its two texts are filled through
        // Utils.Formatdecimal.
        data = mEarningsBean.getData();
        // The first three categories test getInterest, and the last three test getUseMoney.
        // getMoney always fills the first text, and the tested value fills the second.
        if (isEqual(data.getCurrent().getInterest())) {
            fEarningsSxz.setVisibility(View.GONE);
            iv_1.setVisibility(View.GONE);
        } else {
            fEarningsSxzMoney.setText(Utils.Formatdecimal(data.getCurrent().getMoney()));
            fEarningsSxzLx.setText(Utils.Formatdecimal(data.getCurrent().getInterest()));
        }
        if (isEqual(data.getDeal().getInterest())) {
            fEarningsZdt.setVisibility(View.GONE);
            iv_2.setVisibility(View.GONE);
        } else {
            fEarningsZdtMoney.setText(Utils.Formatdecimal(data.getDeal().getMoney()));
            fEarningsZdtLx.setText(Utils.Formatdecimal(data.getDeal().getInterest()));
        }
        if (isEqual(data.getMall().getInterest())) {
            fEarningsJxt.setVisibility(View.GONE);
            iv_3.setVisibility(View.GONE);
        } else {
            fEarningsJxtMoney.setText(Utils.Formatdecimal(data.getMall().getMoney()));
            fEarningsJxtLx.setText(Utils.Formatdecimal(data.getMall().getInterest()));
        }
        // For the invite figure, the hidden container is fEarningsFljll, not fEarningsFljl, which
        // belongs to the activity figure below.
        if (isEqual(data.getInvite().getUseMoney())) {
            fEarningsFljll.setVisibility(View.GONE);
            iv_4.setVisibility(View.GONE);
        } else {
            fEarningsYqfljlMoney.setText(Utils.Formatdecimal(data.getInvite().getMoney()));
            fEarningsYqfljlLx.setText(Utils.Formatdecimal(data.getInvite().getUseMoney()));
        }
        if (isEqual(data.getActivity().getUseMoney())) {
            fEarningsFljl.setVisibility(View.GONE);
            iv_5.setVisibility(View.GONE);
        } else {
            fEarningsFljlMoney.setText(Utils.Formatdecimal(data.getActivity().getMoney()));
            fEarningsFljlLx.setText(Utils.Formatdecimal(data.getActivity().getUseMoney()));
        }
        // This sixth row has no icon, so only its container is hidden.
        if (isEqual(data.getWin().getUseMoney())) {
            fEarningsHygyjl.setVisibility(View.GONE);
        } else {
            fEarningsHygyjlMoney.setText(Utils.Formatdecimal(data.getWin().getMoney()));
            fEarningsHygyjlLx.setText(Utils.Formatdecimal(data.getWin().getUseMoney()));
        }
        // The empty-state container appears only when all six tested values are "0.00". For
        // example, five zeros with "12.50" for win hides it.
        boolean b = isEqual(data.getCurrent().getInterest()) && isEqual(data.getDeal().getInterest()) && isEqual(data.getMall().getInterest()) && isEqual(data.getInvite().getUseMoney()) && isEqual(data.getActivity().getUseMoney()) && isEqual(data.getWin().getUseMoney());
        if(b){
            anonymous.setVisibility(View.VISIBLE);
        }else {
            anonymous.setVisibility(View.GONE);
        }
    }
    /**
     * This is an exact string match: "0.00" counts as zero, but "0", "0.0" and null do not, so
     * those values leave their row visible.
     */
    private boolean isEqual(String str){
        return "0.00".equals(str);
    }
    /**
     * Only the return button, the record text, the first three category rows and tv_zzc_bt get a
     * listener. The other rows are not clickable.
     */
    private void initListener() {
        heabImReturn.setOnClickListener(this);
        f_pay_record.setOnClickListener(this);
        heabImReturn.setOnClickListener(this);
        fEarningsSxz.setOnClickListener(this);
        fEarningsZdt.setOnClickListener(this);
        fEarningsJxt.setOnClickListener(this);
        tv_zzc_bt.setOnClickListener(this);
    }

    @Instrumented
    @Override
    public void onClick(View view) {
    	VdsAgent.onClick(this, view);
        // When Utils.isFastClick reports true, the click is ignored entirely, including the
        // keyboard hiding.
        if(!Utils.isFastClick()){
            Utils.HideKeyboard(view);
            switch (view.getId()) {
                case R.id.heab_im_return://返回
                    popToBack("null", null);
                    break;
                case R.id.f_pay_record://交易记录
                    openPage("dealrecord", null, CoreAnim.fade,true);
                    break;
                // The three category cases all open "earningslist". They differ only in the
                // bundle's title, the address stored under the key "ulr", and the type value 1, 2
                // or 3.
                case R.id.f_earnings_sxz://随心赚
                    LogUtils.e("EarningsFragment", "+++++++++++++++++");
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "随心赚");
                    bundle.putString("ulr", "https://api.finance.example/user/currentProfit");
                    bundle.putInt("type",1);
                    openPage("earningslist",bundle, CoreAnim.fade,true);
                    break;
                case R.id.f_earnings_zdt://智定投
                    bundle = new Bundle();
                    bundle.putString("title", "智定投");
                    bundle.putString("ulr", "https://api.finance.example/user//dealProfit");
                    bundle.putInt("type",2);
                    openPage("earningslist", bundle,CoreAnim.fade,true);
                    break;
                case R.id.f_earnings_jxt://惊喜淘
                    bundle = new Bundle();
                    bundle.putString("title", "惊喜淘");
                    bundle.putString("ulr", "https://api.finance.example/user/mallProfit");
                    bundle.putInt("type",3);
                    openPage("earningslist", bundle,CoreAnim.fade,true);
                    break;
                case R.id.tv_zzc_bt:
                    // This row opens no page; it only shows a fixed toast.
                    ToastUtil.show(getContext(),"银行处理期间，账户余额及资产会暂缓显示，稍后恢复");
                break;
                default:
                    break;
            }
        }

    }
    /**
     * Returns true for every key code, not only back, so every key is reported as handled. Only
     * the back key hides the keyboard and pops this page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Utils.HideKeyboard(view);
            popToBack("", null);
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, which the response callback relies on through its
        // null check on anonymous.
        ButterKnife.unbind(this);
        /**
         * leakcanary检查内存泄漏
         */
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
