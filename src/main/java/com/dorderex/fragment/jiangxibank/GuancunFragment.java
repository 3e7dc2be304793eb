/*
 * Shows the user's deposit-account screen: once views are bound, it fills the account ID and
 * balance from the application-wide account bean and shows either the opened-account panel or the
 * open-now panel. Clicks lead to a help page, the account-opening page or, for adding money, to a
 * prompt dialog, a card-edit screen or a payment page, depending on opening and verification
 * state. A settings request fires on every view creation and stores its parsed result. An EventBus
 * subscription, registered in onCreate and removed in onDestroy, re-runs initView when an update
 * message with code 1 arrives.
 */
package com.dorderex.fragment.jiangxibank;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.SettingBean;
import com.dorderex.bean.UserAccountBean;
import com.dorderex.eventbus.EventUpdateMeData;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.ExchangeDialog;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class GuancunFragment extends BaseFragment implements View.OnClickListener{

    @Bind(R.id.guancun_item)
    LinearLayout mItem;
    @Bind(R.id.ll_open_right_away)
    LinearLayout mRightaway;
    @Bind(R.id.f_what_bank_guancun)
    LinearLayout mWhatKeepBank;
    @Bind(R.id.tv_right_away_open)
    TextView mRightAwayOpen;
    @Bind(R.id.tv_name)
    TextView mName;
    @Bind(R.id.tv_id_card)
    TextView mCardID;
    @Bind(R.id.tv_money)
    TextView mMoney;
    @Bind(R.id.tv_add_money)
    TextView mAddMoney;

    private final String TAG = "GuancunFragment";
    /**
     * Holds whichever dialog was built last; each show method replaces it, and the button
     * listeners read this field when clicked, so they dismiss the most recently built dialog.
     */
    private ExchangeDialog dialog;
    private BaseApplication app;
    private SettingBean mSettingBean;
    /**
     * Re-read from the application in initView and on every click, so it reflects the latest
     * account data rather than a copy taken at creation.
     */
    private UserAccountBean mUserAccountBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_guancun_layout, container, false);
        // Binding has to come before initView and initListener, both of which dereference the
        // bound fields.
        ButterKnife.bind(this,view);
        app = BaseApplication.getInstance();
        // The settings request is asynchronous; its result lands in mSettingBean later and nothing
        // below waits for it.
        goRequest();
        initView();
        initListener();
        return view;
    }

    private void initListener() {
        mWhatKeepBank.setOnClickListener(this);
        mRightAwayOpen.setOnClickListener(this);
        mAddMoney.setOnClickListener(this);
    }
    private void initView(){
        //初始化账户信息
        mUserAccountBean = app.getUserAccountBean();
        if (mUserAccountBean != null){
            if (mUserAccountBean.getData() != null){
                // mCardID is null after ButterKnife.unbind, so this guard skips the update when an
                // EventBus refresh arrives while the fragment exists without a view, since the
                // subscription lives from onCreate to onDestroy, longer than the view.
                if (mCardID != null) {
                    mCardID.setText(mUserAccountBean.getData().getUserInfo().getJx_id() + "");
                    // The formatted balance is written first; the hidden-amount branch below may
                    // then overwrite it.
                    mMoney.setText(Utils.Formatdecimal(mUserAccountBean.getData().getUserInfo().getJxInfo().getUserBalance()));
                    if (mUserAccountBean.getData().getUserInfo().getJxInfo().isHidden()){
                        //如果隐藏了金额
                        if (!TextUtils.isEmpty(mUserAccountBean.getData().getUserInfo().getJxInfo().getHiddenTex())) {
                            // The short hidden text replaces the balance only when the hidden flag
                            // is set and getHiddenTex is non-empty; with an empty text the
                            // formatted amount stays visible.
                            mMoney.setText(mUserAccountBean.getData().getUserInfo().getJxInfo().getHiddenTextShort());
                        }
                    }
                    //判断是否开通了资金存管
                    if (Utils.isKaiTongCunGuan(mUserAccountBean.getData().getUserInfo().getJx_id())){
                        //已经开户
                        mItem.setVisibility(View.VISIBLE);
                        // GONE rather than INVISIBLE removes the hidden panel from layout, so only
                        // one of the two panels takes space.
                        mRightaway.setVisibility(View.GONE);
                    }else {
                        //未开户
                        mItem.setVisibility(View.GONE);
                        mRightaway.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the analytics agent before any handling, including taps then
        // dropped by the fast-click check.
        VdsAgent.onClick(this, v);
        // Taps that Utils.isFastClick reports as too quick are ignored entirely.
        if (!Utils.isFastClick()) {
            Bundle bundleParam = new Bundle();
            // Refreshed here because the account data may have changed since initView; the
            // add-money branch reads it.
            mUserAccountBean = app.getUserAccountBean();
            switch (v.getId()) {
                case R.id.f_what_bank_guancun:
                    // The "my" page receives the help article address and title through this
                    // bundle; the other branches ignore bundleParam.
                    bundleParam.putString("url", "http://h5.help.lender.example/Article/283.html");
                    bundleParam.putString("title", "什么是银行存管");
                    openPage("my", bundleParam,CoreAnim.fade,true);
                    break;
                case R.id.tv_right_away_open:
                    openPage("bankcard_jiangxi",null,CoreAnim.slide,true);
                    break;
                case R.id.tv_add_money :
                    if (!Utils.isKaiTongCunGuan(mUserAccountBean.getData().getUserInfo().getJx_id())){
                        //如果未开通江西银行
                        showbtDialog();
                    }else {
                        // Verification status is compared as the string "2" with the literal
                        // first, so any other value, including null, goes to the payment page
                        // branch.
                        if ("2".equals(mUserAccountBean.getData().getUserInfo().getIs_bank_verified())) {
                            //已经开通银行存管并且已经验证过实名
                            Utils.gotoEditBankCard(GuancunFragment.this);
                        } else {
                            // Stores ZdtFragment under BANK_TOUZI_PAGE before opening the payment
                            // page, so the value is already saved when newpay opens.
                            PrefeUtil.saveString(mActivity,"BANK_TOUZI_PAGE","ZdtFragment");
                            openPage("newpay",null,CoreAnim.fade,true);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Posts to the settings endpoint with only the common parameters from ParamsUtil;
     * setIsParseJson(false) keeps the body a raw string that onSuccess parses itself.
     */
    private void goRequest() {
        String geturl = "https://mapi.lender.example/rule/setting";
        PostRequest<String> postRequest = new PostRequest<String>(geturl, String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                showToast("网络异常！");
            }
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonData = new JSONObject(response);
                    LogUtils.e(TAG, "response :" + response);
                    // optInt returns 0 when errCode is absent, so a body without that key counts
                    // as success and is parsed into SettingBean.
                    int errCode = jsonData.optInt("errCode");
                    String errMsg = jsonData.optString("errMsg");
                    if (errCode == 0) {
                        Gson gson = new Gson();
                        mSettingBean = gson.fromJson(response, SettingBean.class);
                    } else {
                        // optString yields an empty string for a missing key, so that case falls
                        // back to the generic network-error toast.
                        if (errMsg != null && !"".equals(errMsg)) {
                            showToast(errMsg);
                        } else {
                            showToast("网络异常！");
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON shows the same generic toast and leaves mSettingBean at its
                    // previous value.
                    showToast("网络异常！");
                }

            }
        });
        postRequest.setIsParseJson(false);
        HashMap<String, String> params = new HashMap<String, String>();
        postRequest.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(postRequest, "tag");
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands the fragment to LeakCanary's RefWatcher so it is reported if still reachable
        // later; ButterKnife.unbind then nulls the bound view fields.
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
        ButterKnife.unbind(this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("main", null);

        }
        // Returns true for every key, not only back, so the fragment consumes all key events it
        // receives; back alone pops to the main page.
        return true;
    }
    public void showSetPwDialog() {
        // Confirm opens the keepbank page with page=setpwd; both buttons dismiss through the
        // dialog field.
        dialog = new ExchangeDialog(mActivity);
        dialog.setTitleText("提示");
        dialog.setMsgText("请先设置交易密码，即可进行投资!", true);
        dialog.setConfirmBtnSign("确定", new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Bundle bundle = new Bundle();
                bundle.putString("page", "setpwd");
                openPage("keepbank", bundle, CoreAnim.fade, true);
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setCloseClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });
    }
    public void showbtDialog(){
        // Built with mode 0 and a background image; the open button saves sxz_login under
        // bankcard_page and passes page=sxz to the account-opening page, while the other two
        // buttons only dismiss.
        dialog = new ExchangeDialog(mActivity, 0);

        dialog.setBgIcon(R.mipmap.jx_sxz_bg);
        dialog.show();
        dialog.setPositiveBtn("立即开户", new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Bundle bundle = new Bundle();
                bundle.putString("page", "sxz");
                PrefeUtil.saveString(mActivity,"bankcard_page","sxz_login");
                openPage("bankcard_jiangxi", bundle, CoreAnim.slide, true);
                dialog.dismiss();
            }
        });
        dialog.setNegativeBtn("看看再说", new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });
        dialog.setCloseClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, wider than the view's lifetime, which is why
        // initView checks for unbound views.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(EventUpdateMeData event){
        // Only message 1 triggers a refresh; every other code is ignored.
        switch (event.getMsg()){
            case 1:
                initView();
                break;
            default:break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
