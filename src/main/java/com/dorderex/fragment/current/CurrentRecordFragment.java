/*
 * Shows the user's held amount, earnings and current rate, fetched from the server when the view
 * is created and again on each data reset. The parsed response is kept in mCurrentRecordBean,
 * which refreshAnimate, the click handlers and both popup dialogs read, so before the first
 * successful reply those paths fall back to empty strings or leave views unfilled. Clicks and the
 * hardware back key lead to other pages through openPage or popToBack, and the "isPage" argument
 * picks which main tab back returns to. Each of the two popups is created once, reused, and dims
 * the activity window until closePopupWindow restores it.
 */
package com.dorderex.fragment.current;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.dorderex.bean.CurrentRecordBean;
import com.dorderex.layout.widget.ButtonAllConner;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.PrefeUtil;
import com.dorderex.utils.Utils;
import com.dorderex.volley.GetRequest;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.VolleyManager;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.analytics.MobclickAgent;

import icyd.com.library.base.core.CoreAnim;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 功能：我的复利
 */
public class CurrentRecordFragment extends icyd.com.library.base.BaseFragment implements View.OnClickListener{
    /**
     * onClick treats clicks on this button as the back action, the same as the hardware back key
     * in onKeyDown.
     */
    @Bind(R.id.f_record_ib_ljmoney)
    ImageButton fRecordIbLjmoney;
    /**
     * Filled by refreshAnimate with the yesterday-earnings value exactly as received, without
     * Utils.Formatdecimal, unlike the other amounts.
     */
    @Bind(R.id.f_record_tv_ljmoney)
    TextView fRecordTvLjmoney;
    @Bind(R.id.f_record_tv_ljsy)
    TextView fRecordTvLjsy;
    @Bind(R.id.f_record_tv_cyje)
    TextView fRecordTvCyje;
    @Bind(R.id.f_record_tv_zxjh)
    TextView fRecordTvZxjh;
    @Bind(R.id.f_record_im_zxjh)
    ImageView fRecordImZxjh;
    @Bind(R.id.f_record_tv_hymx)
    TextView fRecordTvHymx;
    @Bind(R.id.f_record_im_hymx)
    ImageView fRecordImHymx;
    @Bind(R.id.f_record_tv_cjwt)
    TextView fRecordTvCjwt;
    @Bind(R.id.f_record_im_cjwt)
    ImageView fRecordImCjwt;
    @Bind(R.id.f_record_tv_cyts)
    TextView fRecordTvCyts;
    @Bind(R.id.f_record_im_cyts)
    ImageView fRecordImCyts;
    @Bind(R.id.f_record_bu_roll_out)
    Button fRecordBuRollOut;
    @Bind(R.id.f_record_re_zxjh)
    RelativeLayout fRecordReZxjh;
    @Bind(R.id.f_record_re_hymx)
    RelativeLayout fRecordReHymx;
    @Bind(R.id.f_record_re_cjwt)
    RelativeLayout fRecordReCjwt;
    @Bind(R.id.f_record_re_cyts)
    RelativeLayout fRecordReCyts;
    /**
     * Read from the arguments in initData. "me" or "sxz" selects the tab popToBack returns to. Any
     * other value, including null when no arguments were given, makes both back paths do nothing.
     */
    private String isPage;
    @Bind(R.id.li_notify)
    LinearLayout liNotify;
    @Bind(R.id.tv_notify)
    TextView tv_notify;
    @Bind(R.id.tv_able_invest)
    TextView tv_able_invest;
    @Bind(R.id.tv_year_sy)
    TextView tv_year_sy;
    @Bind(R.id.ll_able_invest)
    LinearLayout ll_able_invest;
    @Bind(R.id.ll_year_sy)
    LinearLayout ll_year_sy;
    @Bind(R.id.f_record_lin_cyje)
    LinearLayout fRecordLinCyje;
    @Bind(R.id.f_record_lin_ljsy)
    LinearLayout fRecordLinLjsy;
    @Bind(R.id.iv_divi)
    ImageView ivDivi;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.bt_invest)
    Button btInvest;
    @Bind(R.id.rl_current_record)
    RelativeLayout rl_current_record;
    /**
     * Popup for the return-rate dialog and the view inflated into it. Both are created together on
     * the first loadfhsylDialog call and reused after that, so later calls look up widgets in this
     * same layout.
     */
    PopupWindow popWindow;
    View layout;
    /**
     * Same pairing as popWindow and layout, but for the quota dialog built by ableInvestlDialog.
     */
    PopupWindow popWindows;
    View layouts;
    /**
     * Holds the last summary parsed with errCode 0. It stays null until getRequest first succeeds,
     * so the click handlers and dialogs check it and its getData() before reading.
     */
    private CurrentRecordBean mCurrentRecordBean;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to come first because initData and initListener both touch bound views.
        // initData also starts the network request.
        View view = inflater.inflate(R.layout.f_current_record_layout,container,false);
        ButterKnife.bind(this, view);
        initData();
        initListener();
        return view;
    }

    private void initListener() {
        // Every registered view routes to this fragment's onClick, which dispatches on the view
        // id.
        fRecordIbLjmoney.setOnClickListener(this);
        fRecordReHymx.setOnClickListener(this);
        fRecordBuRollOut.setOnClickListener(this);
        fRecordReZxjh.setOnClickListener(this);
        fRecordReCjwt.setOnClickListener(this);
        fRecordReCyts.setOnClickListener(this);
        ll_able_invest.setOnClickListener(this);
        ll_year_sy.setOnClickListener(this);
        btInvest.setOnClickListener(this);

    }

    private void initData() {
        // Arguments are optional. Without them isPage stays null and the back paths do nothing.
        Bundle bundle = getArguments();
        if(bundle != null) {
            isPage = bundle.getString("isPage");
        }

        // Shows the tip saved from the previous successful response at once, so the notice bar is
        // filled before the network reply arrives. The reply later overwrites both the preference
        // and the view.
        if(TextUtils.isEmpty(PrefeUtil.getString(getContext(),"getCurrent_plan_tip",""))){
            liNotify.setVisibility(View.GONE);
        }else{
            tv_notify.setText(PrefeUtil.getString(getContext(),"getCurrent_plan_tip",""));
            liNotify.setVisibility(View.VISIBLE);
        }

        getRequest();
    }


    /**
     * Sends the summary request with an empty parameter map passed through ParamsUtil.getParam.
     * Both callbacks report failure with the same toast text.
     */
    private void getRequest() {
        HashMap<String, String> params = new HashMap<String, String>();
        GetRequest<String> request = new GetRequest<String>("https://mapi.app.example/current/myCurrent"+ ParamsUtil.getParam(params),String.class,new OnVolleyResponseListener<String>(){

            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                showToast("网络异常！");
            }

            @Override
            public void onSuccess(String response) {
                try{
                    // A body equal to "APPTOKEN" is skipped entirely: nothing is parsed, logged or
                    // shown.
                    if(!"APPTOKEN".equals(response)){
                        LogUtils.e("CurrentRecordFragment","response "+response);
                        JSONObject jsonData = new JSONObject(response);
                        // optInt returns 0 when "errCode" is absent, so a body without that key
                        // takes the success branch.
                        int errCode = jsonData.optInt("errCode");
                        String errMsg = jsonData.optString("errMsg");
                        if(errCode ==0){
                            Gson gson = new Gson();
                            mCurrentRecordBean = gson.fromJson(response, CurrentRecordBean.class);
                            // If data is null, the views and the stored tip are left unchanged.
                            // mCurrentRecordBean still holds the new bean, though, so the click
                            // handlers then use their empty-string fallbacks.
                            if(mCurrentRecordBean.getData()!=null) {
                                // Persists the tip so the next initData can show it before any
                                // reply arrives.
                                PrefeUtil.saveString(getContext(), "getCurrent_plan_tip", mCurrentRecordBean.getData().getCurrent_plan_tip());
                                refreshAnimate(mCurrentRecordBean);
                            }
                            }else{
                                showToast(errMsg);
                            }
                        }
                }catch (Exception e){
                    showToast("网络异常！");
                }
            }
        });
        request.setIsParseJson(false);
        VolleyManager.addRequest(request, "");

    }

    /**
     * Expects a bean whose getData() the caller has already checked is non-null. Every call in
     * this code comes after that check in getRequest.
     */
    private void refreshAnimate(CurrentRecordBean mCurrentRecordBean) {
        //昨日收益
        fRecordTvLjmoney.setText(mCurrentRecordBean.getData().getYesinterest());
        //累计收益
        fRecordTvLjsy.setText(Utils.Formatdecimal(""+mCurrentRecordBean.getData().getInterests())) ;
        //持有金额
        fRecordTvCyje.setText(Utils.Formatdecimal(mCurrentRecordBean.getData().getCurrentMoney()));
        //今日期待年化收益率
        if(mCurrentRecordBean.getData().getCurrentPlan()==1){
            // Plan value 1 takes the rate from getBasicRate(). Any other value uses
            // getCurrentPlanRate(), and if that is null the label keeps whatever text it had
            // before.
            tv_year_sy.setText("今日期待复合年回报率:"+Utils.Formatdecimal(mCurrentRecordBean.getData().getBasicRate().getFutou_rate())+"%");
        }else{
            if(mCurrentRecordBean.getData().getCurrentPlanRate()!=null){
                tv_year_sy.setText("今日期待复合年回报率:"+Utils.Formatdecimal(mCurrentRecordBean.getData().getCurrentPlanRate().getFutou_rate())+"%");
            }
        }
        //个人剩余可投额度
        tv_able_invest.setText("个人剩余可投额度(元):"+ Utils.Formatdecimal(mCurrentRecordBean.getData().getInvestMoney()));
        //提示语
        if(TextUtils.isEmpty(mCurrentRecordBean.getData().getCurrent_plan_tip())){
            // Same show-or-hide rule for the tip as initData, now using the fresh value.
            liNotify.setVisibility(View.GONE);
        }else{
            tv_notify.setText(mCurrentRecordBean.getData().getCurrent_plan_tip());
            liNotify.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroyView() {
        // unbind clears the bound view fields. The fragment is then handed to LeakCanary, which
        // reports it if it is still reachable after destruction.
        super.onDestroyView();
        ButterKnife.unbind(this);
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The method returns true on every path, so back and all other keys are consumed even when
        // isPage matches neither value and nothing happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if("me".equals(isPage)){
                Bundle bundle = new Bundle();
                bundle.putString("page","me");
                // Returns to the "main" page with a "page" hint, so it can show the tab this
                // screen was opened from.
                popToBack("main", bundle);
            }else if("sxz".equals(isPage)){
                Bundle bundle = new Bundle();
                bundle.putString("page","sxz");
                popToBack("main", bundle);
            }
        }
        return true;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The analytics hook runs before the fast-click check, so repeated taps are still recorded
        // even when they are dropped.
        VdsAgent.onClick(this, v);
        // When Utils.isFastClick() reports true, the click is ignored before any dispatch.
        if (Utils.isFastClick()) {
            return ;
        }
        switch (v.getId()){
            //返回
            case R.id.f_record_ib_ljmoney:
                if("me".equals(isPage)){
                    Bundle bundle = new Bundle();
                    bundle.putString("page","me");
                    popToBack("main", bundle);
                }else if("sxz".equals(isPage)){
                    Bundle bundle = new Bundle();
                    bundle.putString("page","sxz");
                    popToBack("main", bundle);
                }
                break;
            //复合年回报率
            case R.id.ll_year_sy:
                loadfhsylDialog();
                break;

            //个人剩余可投额度
            case R.id.ll_able_invest:
                ableInvestlDialog();
                break;

            //撤出
            case R.id.f_record_bu_roll_out:
                // Passes both amounts as raw strings to the "rollout" page, or empty strings when
                // no summary has loaded yet.
                MobclickAgent.onEvent(mActivity, "currentdeposit");
                Bundle bundle2 = new Bundle();
                bundle2.putString("allMoney", mCurrentRecordBean!=null && mCurrentRecordBean.getData()!=null?mCurrentRecordBean.getData().getAllMoney():"");
                bundle2.putString("investMoney", mCurrentRecordBean!=null && mCurrentRecordBean.getData()!=null?mCurrentRecordBean.getData().getInvestMoney():"");
                openPage("rollout", bundle2, CoreAnim.fade,true);
                break;

            //历史明细
            case R.id.f_record_re_hymx:
                openPage("detailed", null, CoreAnim.fade,true);
                break;
            //执行计划
            case R.id.f_record_re_zxjh:
                // No page opens here. getInplans first fetches the target address and opens the
                // page from its callback.
                getInplans();
                break;
            //常见问题
            case R.id.f_record_re_cjwt:
                String url = "";
                // The FAQ address comes from the summary, so it is an empty string until
                // getRequest has succeeded.
                url = mCurrentRecordBean!=null && mCurrentRecordBean.getData()!=null?mCurrentRecordBean.getData().getCurrent_faq_url():"";
                Bundle bundle = new Bundle();
                bundle.putString("url",url);
                bundle.putString("title", "常见问题");
                openPage("my", bundle,CoreAnim.fade,true);
                break;
            //持有天数
            case R.id.f_record_re_cyts:
                openPage("holdplan", null, CoreAnim.fade,true);
                break;

            case R.id.bt_invest:
                MobclickAgent.onEvent(mActivity, "currenttransfer");
                // Status 1 returns to the main page's "sxz" tab, and status 2 opens the "current"
                // page. Any other status does nothing. With no summary loaded, the code falls back
                // to the "sxz" return.
                if(mCurrentRecordBean!=null && mCurrentRecordBean.getData()!=null){
                    if(mCurrentRecordBean.getData().getCurrent_status()==1){
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("page","sxz");
                        popToBack("main", bundle3);
                    }else if(mCurrentRecordBean.getData().getCurrent_status()==2){
                        openPage("current", null,CoreAnim.fade,true);
                    }
                }else{
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("page","sxz");
                    popToBack("main", bundle3);
                }
                break;

            default:break;
        }
    }

    /**
     * Requests a path from the server, appends it to a fixed host and opens "inplans" with that
     * address and the plan number. A nonzero errCode or any exception leaves the screen unchanged
     * with no message.
     */
    private void getInplans() {
        HashMap<String, String> params = new HashMap<String, String>();
        GetRequest<String> request = new GetRequest<String>("https://mapi.app.example/currentList/inPlans"+ ParamsUtil.getParam(params),String.class,new OnVolleyResponseListener<String>(){

            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                showToast("网络异常！");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonData = new JSONObject(response);
                    int errCode = jsonData.optInt("errCode");
                    if (errCode == 0) {
                        JSONObject json = new JSONObject(response);
                        // optString returns "" when "data" is missing, so the page would then open
                        // at the bare host.
                        String url = "https://m.app.example"+json.optString("data");
                        Bundle bundle = new Bundle();
                        bundle.putString("url",url);
                        bundle.putString("title", " 增收计划");
                        // This reads the cached summary, so the page opens only after getRequest
                        // has succeeded. Otherwise the resulting exception ends in the empty catch
                        // below.
                        bundle.putString("currentPlan", mCurrentRecordBean.getData().getCurrentPlan()+"");
                        bundle.putString("ispage", "record");
                        openPage("inplans", bundle,CoreAnim.fade,true);
                    }
                }catch (Exception e){
                }
            }
        });
        request.setIsParseJson(false);
        VolleyManager.addRequest(request, "");
    }


    @Override
    public void onFragmentDataReset(Bundle bundle) {
        // The bundle is not read here, so isPage keeps its value from initData. Only the summary
        // is fetched again.
        getRequest();
        super.onFragmentDataReset(bundle);
    }

    protected void loadfhsylDialog() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        // Size is 75% of the display width and 33% of its height. For example, a 1080x1920 display
        // gives 810x633, since 633.6 is truncated by the int cast. The size only takes effect when
        // the popup is first created.
        int width = (int) (wm.getDefaultDisplay().getWidth() * 0.75);
        int height = (int) (wm.getDefaultDisplay().getHeight() * 0.33);
        LayoutInflater mLayoutInfalter = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Lazy creation means the layout's content and size persist across openings. Only the rate
        // texts are refreshed on each call.
        if (popWindow == null) {
            layout = mLayoutInfalter.inflate(R.layout.dialog_yq_fhsyl, null);
            popWindow = new PopupWindow(layout,
                    width, height, true);
        }

        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Dims the whole activity window behind the popup. closePopupWindow sets alpha back to 1.
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);
        popWindow.setAnimationStyle(
                android.R.style.Animation_InputMethod);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The popup is centred over the root layout of this fragment.
        VdsAgent.showAtLocation(popWindow, rl_current_record, Gravity.CENTER, 0, 0);

        // The listeners below are set again on every call. Each setter replaces the previous one,
        // so they do not stack.
        ButtonAllConner btnClose = (ButtonAllConner) layout.findViewById(R.id.dialog_fhsyl_bu_ok);
        TextView textfh = (TextView) layout.findViewById(R.id.dialog_fhsyl_tv_fh);
        TextView textjc = (TextView) layout.findViewById(R.id.dialog_fhsyl_tv_jc);

        if(mCurrentRecordBean!=null && mCurrentRecordBean.getData()!=null) {
            // Rates are shown as received with a "%" suffix and no decimal formatting; for
            // example, "6.5" becomes "6.5%". Plan value 1 again selects the basic rate.
            if (mCurrentRecordBean.getData().getCurrentPlan() == 1) {
                textfh.setText(TextUtils.isEmpty(mCurrentRecordBean.getData().getBasicRate().getFutou_rate()) ? "" : mCurrentRecordBean.getData().getBasicRate().getFutou_rate() + "%");
                textjc.setText(TextUtils.isEmpty(mCurrentRecordBean.getData().getBasicRate().getFee_rate()) ? "" : mCurrentRecordBean.getData().getBasicRate().getFee_rate() + "%");
            } else {
                if (mCurrentRecordBean.getData().getCurrentPlanRate() != null) {
                    textfh.setText(TextUtils.isEmpty(mCurrentRecordBean.getData().getCurrentPlanRate().getFutou_rate() + "%") ? "" : mCurrentRecordBean.getData().getCurrentPlanRate().getFutou_rate() + "%");
                    textjc.setText(TextUtils.isEmpty(mCurrentRecordBean.getData().getCurrentPlanRate().getFee_rate() + "%") ? "" : mCurrentRecordBean.getData().getCurrentPlanRate().getFee_rate() + "%");
                }
            }
        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                closePopupWindow(popWindow);
            }
        });
        // When the popup is dismissed by an outside touch or the back key, it is no longer
        // showing. closePopupWindow then takes its else branch and only restores the window alpha.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                closePopupWindow(popWindow);
            }
        });
    }

    /**
     * 关闭pop窗口
     */
    private void closePopupWindow(PopupWindow popupWindow) {
        // Both branches reset alpha to 1, so the dim is lifted whether the popup is still open
        // (close button) or already gone (dismiss listener). A close-button tap runs this twice:
        // once directly and once through onDismiss after dismiss().
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 1f;
            getActivity().getWindow().setAttributes(lp);
        } else {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 1f;
            getActivity().getWindow().setAttributes(lp);

        }

    }


    /**
     * 个人剩余可投额度
     */
    public void ableInvestlDialog() {
        // Size is 75% of the display width and 30% of its height. For example, a 1080x1920 display
        // gives 810x576. As with the other popup, this only matters on first creation.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        int width = (int) (wm.getDefaultDisplay().getWidth() * 0.75);
        int height = (int) (wm.getDefaultDisplay().getHeight()*0.3);
        LayoutInflater mLayoutInfalter = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Created once and reused; the three amounts are refilled on each call.
        if (popWindows == null) {
            layouts = mLayoutInfalter.inflate(R.layout.dialog_able_invest_syl, null);
            popWindows = new PopupWindow(layouts,
                    width, height, true);
        }

        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);
        popWindows.setAnimationStyle(
                android.R.style.Animation_InputMethod);
        popWindows.setFocusable(true);
        popWindows.setOutsideTouchable(true);
        popWindows.setBackgroundDrawable(new BitmapDrawable());
        popWindows.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        VdsAgent.showAtLocation(popWindows, rl_current_record, Gravity.CENTER, 0, 0);

        ButtonAllConner btnClose = (ButtonAllConner) layouts.findViewById(R.id.dialog_fhsyl_bu_ok);
        TextView tv_total_ad = (TextView) layouts.findViewById(R.id.tv_total_ad);
        TextView tv_able_ad = (TextView) layouts.findViewById(R.id.tv_able_ad);
        TextView tv_sxz_ad = (TextView) layouts.findViewById(R.id.tv_sxz_ad);

        // The remaining quota is computed as all minus invest. For example, all "50000" and invest
        // "12000.5" give total "50,000.00", remaining "37,999.50" and the invested field
        // "12,000.50", formatted with grouping and two decimals.
        if(mCurrentRecordBean!=null && mCurrentRecordBean.getData()!=null){
            double all = Double.parseDouble(mCurrentRecordBean.getData().getAllMoney());
            double invest = Double.parseDouble(mCurrentRecordBean.getData().getInvestMoney());
            double num = all-invest;
            DecimalFormat df = new DecimalFormat("#,##0.00");
            String sAll = df.format(all);
            String sInvest = df.format(invest);
            String sNum = df.format(num);

            tv_total_ad.setText(sAll);
            tv_able_ad.setText(sNum);
            tv_sxz_ad.setText(sInvest);
        }



        // Same close handling as the rate dialog, applied to popWindows.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                closePopupWindow(popWindows);
            }
        });
        // Restores the window alpha when the quota popup is dismissed by an outside touch or the
        // back key.
        popWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                closePopupWindow(popWindows);
            }
        });
    }
}
