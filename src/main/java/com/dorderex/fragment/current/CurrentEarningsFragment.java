/*
 * A screen of the user's current-plan earnings: a summary header, a paged list of redemption
 * records, and buttons that open related pages. onCreateView binds the views, then initData starts
 * two independent requests: getRequest fills the header through refreshAnimate, and loadData fills
 * the list page given by page_num. Pull gestures start GetDataTask, which on the main thread
 * resets page_num to 1 or advances it, then calls loadData again. loadData, the pull listeners and
 * GetDataTask share page_num, mIsStart, hasMoreData and the beans list. Clicks and the back key go
 * through onClick and onKeyDown, which check the stored account state before choosing a dialog or
 * page.
 */
package com.dorderex.fragment.current;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.dorderex.bean.CurrentIndexBean;
import com.dorderex.bean.CurrentRecordBean;
import com.dorderex.bean.CurrentRedemption;
import com.dorderex.bean.UserAccountBean;
import com.dorderex.layout.adapter.CurrentRedemptionAdapter;
import com.dorderex.layout.widget.ButtonAllConner;
import com.dorderex.layout.widget.ProcessDialog;
import com.dorderex.net.ParamsUtil;
import com.dorderex.pullrefresh.PullToRefreshBase;
import com.dorderex.pullrefresh.PullToRefreshListView;
import com.dorderex.utils.ExchangeDialog;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.PrefeUtil;
import com.dorderex.utils.Utils;
import com.dorderex.volley.GetRequest;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.analytics.MobclickAgent;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 现在赚钱部分
 */
public class CurrentEarningsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Views injected by ButterKnife.bind in onCreateView; they are usable only between that call
     * and the unbind in onDestroyView.
     */
    @Bind(R.id.bt_invest)
    Button btInvest;
    @Bind(R.id.li_notify)
    LinearLayout liNotify;
    @Bind(R.id.iv_divi)
    ImageView ivDivi;
    @Bind(R.id.tv_notify)
    TextView tvNotify;
    @Bind(R.id.f_detailed_list)
    PullToRefreshListView fDetailedList;
    @Bind(R.id.anonymous)
    LinearLayout anonymous;
    @Bind(R.id.f_record_re_earning)
    RelativeLayout fRecordReEarning;
    /**
     * Content view of popWindow, inflated once together with it in loadfhsylDialog and reused on
     * every later showing.
     */
    View layout;
    /**
     * Created lazily on the first loadfhsylDialog call and kept for the fragment's lifetime, so
     * each tap reuses the same window.
     */
    PopupWindow popWindow;
    @Bind(R.id.tv_days)
    TextView tv_days;
    @Bind(R.id.f_record_tv_ljmoney)
    TextView fRecordTvLjmoney;
    @Bind(R.id.f_record_ib_ljmoney)
    RelativeLayout fRecordIbLjmoney;
    @Bind(R.id.f_record_tv_ljsy)
    TextView fRecordTvLjsy;
    @Bind(R.id.f_record_lin_ljsy)
    LinearLayout fRecordLinLjsy;
    @Bind(R.id.f_record_tv_cyje)
    TextView fRecordTvCyje;
    @Bind(R.id.f_record_lin_cyje)
    LinearLayout fRecordLinCyje;
    @Bind(R.id.f_record_bu_roll_out)
    Button fRecordBuRollOut;
    @Bind(R.id.tv_year_sy)
    TextView tvYearSy;
    @Bind(R.id.ll_year_sy)
    LinearLayout llYearSy;
    @Bind(R.id.rl_current_record)
    RelativeLayout rlCurrentRecord;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Refreshed from BaseApplication on every invest click rather than once, so it reflects the
     * account state at the moment of the tap.
     */
    private UserAccountBean mUserAccountBean;
    UserAccountBean.DataBean.UserInfoBean mUserInfoBean;
    /**
     * Stored in a field so the anonymous button listeners in showbtDialog can dismiss the instance
     * that showBtDialog created.
     */
    ExchangeDialog dialog;
    /**
     * Records shown so far, kept in step with the adapter: replaced when page 1 loads, appended
     * for later pages. GetDataTask reads its size to decide whether to page further.
     */
    private List<CurrentRedemption.DataBean.ListBean> beans = new ArrayList<>();
    private CurrentRecordBean mCurrentRecordBean;
    /**
     * Built once in initData around beans and driven by loadData through setData, addData and
     * notifyDataSetChanged.
     */
    private CurrentRedemptionAdapter adapter;
    /**
     * One-based index of the list page requested next; it is reset to 1, incremented on pull-up
     * and moved back one step when a request fails.
     */
    private int page_num = 1;
    /**
     * Formats the pull-list label, for example a time on the fifth of March at 14:07 becomes
     * "03-05 14:07".
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Direction of the last pull gesture: true for pull-down (reload from page 1), false for
     * pull-up (next page). GetDataTask reads it.
     */
    boolean mIsStart = true;
    ListView moneyRecordListView;
    /**
     * Set by loadData and GetDataTask and passed to the pull list so it can tell whether another
     * page can be loaded.
     */
    boolean hasMoreData = true;
    /**
     * Read from preferences with a default of true; it decides whether leaving this screen returns
     * "main" to the "me" page or to the "sxz" page.
     */
    boolean isBackMeFragment;
    /**
     * Views are bound before initData and initListener run, because both touch the injected fields
     * straight away.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_current_earnings_layout, container, false);
        ButterKnife.bind(this, view);
        initData();
        initListener();

        return view;
    }

    /**
     * Sets up the list and then sends the list request and the summary request. They run
     * independently, so neither waits for the other.
     */
    private void initData() {
        isBackMeFragment = PrefeUtil.getBoolean(mActivity,"backMeFragment",true);
        moneyRecordListView = fDetailedList.getRefreshableView();
        setLastUpdateTime();
        //设置是否可以下拉和上来
        fDetailedList.setPullLoadEnabled(false);
        fDetailedList.setScrollLoadEnabled(true);
        //初始化数据
        adapter = new CurrentRedemptionAdapter(getActivity(), beans);
        moneyRecordListView.setAdapter(adapter);
        loadData();
        getRequest();
    }

    /**
     * Stamps the pull list's "last updated" label with the current time; it is called after setup
     * and after each load.
     */
    private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        fDetailedList.setLastUpdatedLabel(text);
    }

    /**
     * A time of 0 gives an empty label instead of a formatted epoch date.
     */
    private String formatDateTime(long time) {
        if (0 == time) {
            return "";
        }
        return mDateFormat.format(new Date(time));
    }

    /**
     * All summary and invest controls share this fragment's onClick; the pull list gets its own
     * listener that only records the direction and starts a GetDataTask.
     */
    private void initListener() {
        fRecordReEarning.setOnClickListener(this);
        fRecordIbLjmoney.setOnClickListener(this);
        fRecordBuRollOut.setOnClickListener(this);
        llYearSy.setOnClickListener(this);
        btInvest.setOnClickListener(this);
        fRecordLinLjsy.setOnClickListener(this);
        fRecordLinCyje.setOnClickListener(this);

        fDetailedList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // A new GetDataTask is needed on every gesture because an AsyncTask instance can
                // be executed only once.
                mIsStart = true;
                new GetDataTask().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mIsStart = false;
                new GetDataTask().execute();
            }
        });
    }

    /**
     * Checks the plan state before entering the plan page, showing a ProcessDialog while the
     * request runs. If current_now has a non-zero end_time and moneyCount is not "0", it opens
     * "current". Otherwise it returns to "main" with page "sxz". A non-zero errCode or a parse
     * error only closes the dialog.
     */
    private void getSxzRequest() {
        final ProcessDialog dialog = new ProcessDialog(mActivity);
        dialog.show();
        HashMap<String, String> params = new HashMap<>();
        // The empty map still goes through ParamsUtil.getParam, so the URL carries whatever common
        // query the helper adds.
        GetRequest request = new GetRequest<String>("https://mapi.lender.example/currentList/index" + ParamsUtil.getParam(params), String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                showToast("网络异常！");
                dialog.dismiss();
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // A body equal to "APPTOKEN" closes this dialog and sends the same request
                    // again, opening a new dialog.
                    if ("APPTOKEN".equals(response)) {
                        dialog.dismiss();
                        getSxzRequest();
                    } else {
                        dialog.dismiss();
                        LogUtils.e("CurrentEarningsFragment", "response  : " + response);
                        JSONObject jsonData = new JSONObject(response);
                        int errCode = jsonData.optInt("errCode");
                        String errMsg = jsonData.optString("errMsg");
                        if (errCode == 0) {
                            JSONObject object = new JSONObject(response);
                            JSONObject data = object.optJSONObject("data");
                            //获取返回的数据列表了，生成实体类对象
                            Gson gson = new Gson();
                            CurrentIndexBean currentBean = gson.fromJson(response, CurrentIndexBean.class);
                            // Both conditions must hold: for example end_time 0 or moneyCount "0"
                            // sends the user back to "main" instead of opening "current".
                            if ((currentBean.getData().getCurrent_now().getEnd_time()!=0)&&
                                    (!currentBean.getData().getMoneyCount().equals("0"))){
                                    openPage("current", null, CoreAnim.fade, true);
                            }else {
                                Bundle bundle = new Bundle();
                                bundle.putString("page", "sxz");
                                popToBack("main", bundle);
                            }

                        }
                    }
                } catch (Exception e) {
                    dialog.dismiss();
                }
            }
        });
        // The listener receives the raw body as a String; each handler parses it with JSONObject
        // and Gson itself.
        request.setIsParseJson(false);
        VolleyManager.addRequest(request, "");

    }

    /**
     * Loads the account summary for the header. Only errCode 0 with a non-null data object reaches
     * refreshAnimate; other codes show errMsg, and network or parse failures are ignored silently.
     */
    private void getRequest() {
        HashMap<String, String> params = new HashMap<>();
        GetRequest request = new GetRequest<String>("https://mapi.lender.example/current/myCurrent" + ParamsUtil.getParam(params), String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // A body of "APPTOKEN" is skipped without any update or message.
                    if ("APPTOKEN".equals(response)) {
                    } else {
                        LogUtils.e("CurrentEarningsFragment", "response1 " + response);
                        JSONObject jsonData = new JSONObject(response);
                        int errCode = jsonData.optInt("errCode");
                        String errMsg = jsonData.optString("errMsg");
                        if (errCode == 0) {
                            Gson gson = new Gson();
                            mCurrentRecordBean = gson.fromJson(response, CurrentRecordBean.class);
                            // The bean is stored even when data is null, so onClick and getInplans
                            // later test getData() before reading it.
                            if (mCurrentRecordBean.getData() != null) {
                                refreshAnimate(mCurrentRecordBean);
                            }
                        } else {
                            showToast(errMsg);
                        }
                    }
                } catch (
                        Exception e)

                {

                }
            }
        });

        request.setIsParseJson(false);
        VolleyManager.addRequest(request, "");

    }

    /**
     * Copies summary values into the header. The annual rate depends on currentPlan: 1 uses
     * basicRate, any other value uses currentPlanRate, and if that is null tvYearSy keeps its
     * previous text.
     */
    private void refreshAnimate(CurrentRecordBean mCurrentRecordBean) {
        fRecordTvLjmoney.setText(mCurrentRecordBean.getData().getYesinterest());
        // getInterests() is concatenated with "" so that Utils.Formatdecimal receives a String.
        fRecordTvLjsy.setText(Utils.Formatdecimal(mCurrentRecordBean.getData().getInterests() + ""));
        fRecordTvCyje.setText(Utils.Formatdecimal(mCurrentRecordBean.getData().getCurrentMoney()));
        if (mCurrentRecordBean.getData().getCurrentPlan()==1){
            tvYearSy.setText(Utils.Formatdecimal(mCurrentRecordBean.getData().getBasicRate().getFutou_rate()) + "%");
        }else {
            if (mCurrentRecordBean.getData().getCurrentPlanRate()!=null){
                tvYearSy.setText(Utils.Formatdecimal(mCurrentRecordBean.getData().getCurrentPlanRate().getFutou_rate()) + "%");
            }
        }

        tv_days.setText(mCurrentRecordBean.getData().getCurrentDay() + "");
        // An empty or null tip hides the whole notification row rather than showing a blank one.
        if (TextUtils.isEmpty(mCurrentRecordBean.getData().getCurrent_plan_tip())) {
            liNotify.setVisibility(View.GONE);
        } else {
            tvNotify.setText(mCurrentRecordBean.getData().getCurrent_plan_tip());
            liNotify.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Every tap is reported to VdsAgent first, then the tap is dropped whenever
     * Utils.isFastClick() returns true. One Bundle is shared by the branches that pass arguments.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (!Utils.isFastClick()) {
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                //投资
                case R.id.bt_invest:
                    MobclickAgent.onEvent(mActivity, "currenttransfer");
                    // The invest checks run in order: account opening (Utils.isKaiTongCunGuan on
                    // jx_id), is_bank_verified equal to "2", jx_pass equal to "1", then the two
                    // sign flags. Without a stored account bean the tap does nothing.
                    mUserAccountBean = BaseApplication.getUserAccountBean();
                    if (mUserAccountBean != null) {
                        mUserInfoBean = mUserAccountBean.getData().getUserInfo();
                        if (!Utils.isKaiTongCunGuan(mUserAccountBean.getData().getUserInfo().getJx_id())) {
                            showbtDialog();
                        } else {
                            if ("2".equals(mUserAccountBean.getData().getUserInfo().getIs_bank_verified())) {
                                Utils.gotoEditBankCard(this);
                            } else {
                                if ("1".equals(mUserAccountBean.getData().getUserInfo().getJx_pass())) {
                                    // Only when debt_open and nopass_invest_open are both "1" does
                                    // getSxzRequest run; any other mix opens EasySignFragment with
                                    // flags for the missing steps.
                                    if (mUserInfoBean.getDebt_open().equals("1") && mUserInfoBean.getNopass_invest_open().equals("1")) {
                                        //如果 getDebt_open 和  getNopass_invest_open 都开通
                                        MobclickAgent.onEvent(mActivity, "currentclick");
                                        getSxzRequest();
                                    } else if (mUserInfoBean.getDebt_open().equals("1")) {
                                        //债权系统授权通过
                                        bundle.putString("getDebt_open", "1");
                                        // Only the flag that is "1" is put in the bundle;
                                        // EasySignFragment has to treat the missing key as the
                                        // other step still to be done.
                                        openPage("EasySignFragment", bundle, CoreAnim.fade, true);
                                    } else if (mUserInfoBean.getNopass_invest_open().equals("1")) {
                                        //如果 getNopass_invest_open 都开通
                                        bundle.putString("getNopass_invest_open", "1");
                                        openPage("EasySignFragment", bundle, CoreAnim.fade, true);
                                    } else {
                                        //如果 getDebt_open 和  getNopass_invest_open 都没开通
                                        bundle.putString("getNopass_invest_open", "0");
                                        // Both flags are sent as "0" so the sign page shows both
                                        // steps.
                                        bundle.putString("getDebt_open", "0");
                                        openPage("EasySignFragment", bundle, CoreAnim.fade, true);
                                    }


                                } else {
                                    // jx_pass is not "1", so the trade-password prompt is shown
                                    // before any investing.
                                    showSetPwDialog();
                                }
                            }
                        }
                    }
                    break;
                case R.id.f_record_ib_ljmoney:
                     // Same exit as the back key in onKeyDown, chosen by the stored backMeFragment
                     // preference.
                     if (isBackMeFragment){
                         bundle.putString("page", "me");
                         popToBack("main",bundle);
                     }else {
                         bundle.putString("page", "sxz");
                         popToBack("main", bundle);
                     }
                    break;
                case R.id.ll_year_sy:
                    loadfhsylDialog();
                    break;
                case R.id.f_record_re_earning:
                    getInplans();
                    break;
                case R.id.f_record_lin_ljsy:
                    openPage("detailed", null, CoreAnim.fade, true);
                    break;
                case R.id.f_record_lin_cyje:
                    openPage("holdplan", null, CoreAnim.fade, true);
                    break;
                // Passes allMoney and investMoney from the summary; before getRequest has filled a
                // summary with data, both are sent as empty strings.
                case R.id.f_record_bu_roll_out:
                    MobclickAgent.onEvent(mActivity, "currentdeposit");
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("allMoney", mCurrentRecordBean != null && mCurrentRecordBean.getData() != null ? mCurrentRecordBean.getData().getAllMoney() : "");
                    bundle2.putString("investMoney", mCurrentRecordBean != null && mCurrentRecordBean.getData() != null ? mCurrentRecordBean.getData().getInvestMoney() : "");
                    openPage("rollout", bundle2, CoreAnim.fade, true);
                    break;


            }
        }
    }

    /**
     * Account-opening prompt. Its positive button saves two preference strings that the bank-card
     * flow can read to know where it was started, then opens "bankcard_jiangxi" with a slide
     * animation. The other buttons only dismiss.
     */
    public void showbtDialog() {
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
                PrefeUtil.saveString(mActivity, "bankcard_page", "sxz_login");
                PrefeUtil.saveString(mActivity, "BANK_TOUZI_PAGE", "SxzFragment");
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

    /**
     * Trade-password prompt whose confirm button opens "keepbank" with page "setpwd"; the close
     * handler is attached after show().
     */
    public void showSetPwDialog() {
        final ExchangeDialog dialog = new ExchangeDialog(mActivity);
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
        dialog.show();//调用弹出框
        dialog.setCloseClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });
    }

    /**
     * Unbinds the injected views after super.onDestroyView, then hands the fragment to the
     * application's RefWatcher so it is checked for leaks once released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }

    /**
     * Always returns true, so every key event reaches this fragment and stops here; only the back
     * key causes navigation, to the page chosen by isBackMeFragment.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isBackMeFragment){
                Bundle bundle = new Bundle();
                bundle.putString("page", "me");
                popToBack("main",bundle);
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("page", "sxz");
                popToBack("main", bundle);
            }


        }
        return true;
    }

    /**
     * Requests the plan page path and opens it in "inplans" with the fixed host prefixed and the
     * title given. It reads currentPlan from mCurrentRecordBean, so getRequest must already have
     * stored a bean with data; otherwise the exception is caught and nothing opens.
     */
    private void getInplans() {
        HashMap<String, String> params = new HashMap<>();
        GetRequest request = new GetRequest<String>("https://mapi.lender.example/currentList/inPlans" + ParamsUtil.getParam(params), String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                showToast("网络异常！");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int errCode = object.optInt("errCode");
                    if (errCode == 0) {
                        JSONObject json = new JSONObject(response);
                        // The data field is a path appended directly to the host, so it must start
                        // with its own slash.
                        String url = "https://m.lender.example" + json.optString("data");
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", " 增收计划");
                        bundle.putString("currentPlan", mCurrentRecordBean.getData().getCurrentPlan() + "");
                        openPage("inplans", bundle, CoreAnim.fade, true);
                    }
                } catch (Exception e) {
                }
            }
        });
        request.setIsParseJson(false);
        VolleyManager.addRequest(request, "");
    }

    /**
     * When the page is shown again with new data, both the summary and the list are reloaded;
     * page_num goes back to 1 first so loadData replaces the list instead of appending.
     */
    @Override
    public void onFragmentDataReset(Bundle data) {
        super.onFragmentDataReset(data);
        getRequest();
        // 恢复初始值
        page_num = 1;
        loadData();
    }

    /**
     * 展示返回收益率PopupWindow
     */
    protected void loadfhsylDialog() {
        // Shows the rate popup sized to the screen, for example 1080 by 1920 pixels gives 810 wide
        // and 633 tall (1920 times 0.33 is 633.6, cut to 633).
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = (int) (wm.getDefaultDisplay().getWidth() * 0.75);
        int height = (int) (wm.getDefaultDisplay().getHeight() * 0.33);
        LayoutInflater mLayoutInfalter = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The size is fixed when the window is created, so later calls reuse the first measured
        // width and height.
        if (popWindow == null) {
            layout = mLayoutInfalter.inflate(
                    R.layout.dialog_yq_fhsyl, null);
            popWindow = new PopupWindow(layout, width, height, true);
        }
        // 设置背景颜色变暗
        WindowManager.LayoutParams params = getActivity().getWindow()
                .getAttributes();
        // The activity window is dimmed to 0.7 alpha while the popup is open; closePopupWindow
        // sets it back to 1.0.
        params.alpha = 0.7f;
        getActivity().getWindow().setAttributes(params);
        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable so that touching outside or
        // pressing back dismisses the popup.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //    防止虚拟软键盘遮挡
        PopupWindow popWindow1 = popWindow;
        RelativeLayout rlCurrentRecord1 = rlCurrentRecord;
        // popWindow is never null here, so the instanceof test passes and the popup is shown
        // centered over rlCurrentRecord through VdsAgent.showAtLocation.
        if (!(popWindow1 instanceof PopupWindow)) {
            popWindow1.showAtLocation(rlCurrentRecord1, Gravity.CENTER, 0, 0);
        } else {
            VdsAgent.showAtLocation((PopupWindow) popWindow1, rlCurrentRecord1, Gravity.CENTER, 0, 0);
        }
        final ButtonAllConner btnClose = (ButtonAllConner) layout.findViewById(R.id.dialog_fhsyl_bu_ok);
        TextView textfh = (TextView) layout.findViewById(R.id.dialog_fhsyl_tv_fh);
        TextView textjc = (TextView) layout.findViewById(R.id.dialog_fhsyl_tv_jc);
        // Without a loaded summary both rate fields keep the text they had before.
        if (mCurrentRecordBean != null && mCurrentRecordBean.getData() != null) {
            // Same choice as refreshAnimate: currentPlan 1 reads basicRate, where an empty rate
            // shows as empty instead of a bare "%"; other plans read currentPlanRate and always
            // show the value followed by "%".
            if (mCurrentRecordBean.getData().getCurrentPlan()==1){
                textfh.setText((TextUtils.isEmpty(mCurrentRecordBean.getData().getBasicRate().getFutou_rate()) ? "" : mCurrentRecordBean.getData().getBasicRate().getFutou_rate() + "%")
                );
                textjc.setText((TextUtils.isEmpty(mCurrentRecordBean.getData().getBasicRate().getFee_rate()) ? "" : mCurrentRecordBean.getData().getBasicRate().getFee_rate() + "%"));

            }else {
                if ( mCurrentRecordBean.getData().getCurrentPlanRate()!=null){
                    textfh.setText((TextUtils.isEmpty(mCurrentRecordBean.getData().getCurrentPlanRate().getFutou_rate() + "%") ? "" : mCurrentRecordBean.getData().getCurrentPlanRate().getFutou_rate() + "%")
                    );
                    textjc.setText((TextUtils.isEmpty(mCurrentRecordBean.getData().getCurrentPlanRate().getFee_rate() + "%") ? "" : mCurrentRecordBean.getData().getCurrentPlanRate().getFee_rate() + "%"));
                }
            }


        }

        // Listeners are attached again on each showing and replace the ones set before.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                closePopupWindow(popWindow);
            }
        });
        // Back presses and outside touches also restore the brightness. After the close button
        // calls dismiss, this listener runs again, finds the window no longer showing and only
        // sets alpha 1.0 again.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                closePopupWindow(popWindow);
            }
        });
    }

    /**
     * Dismisses the popup if it is still showing; in either case the activity window's alpha is
     * set back to 1.0, so the screen never stays dimmed.
     */
    private void closePopupWindow(PopupWindow popupWindow) {
        /**
         * 关闭页面弹窗
         */
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            // 设置背景颜色变为正常
            WindowManager.LayoutParams params = getActivity()
                    .getWindow().getAttributes();
            params.alpha = 1.0f;
            getActivity().getWindow().setAttributes(params);
        } else {
            WindowManager.LayoutParams params = getActivity()
                    .getWindow().getAttributes();
            params.alpha = 1.0f;
            getActivity().getWindow().setAttributes(params);
        }
    }


    /**
     * 获取数据
     */
    private void loadData() {
        // Loads page page_num of the redemption records. Page 1 replaces beans and the adapter
        // data, later pages append to them. An empty first page or an error shows the anonymous
        // placeholder in place of the list.
        LogUtils.e("CurrentEarningsFragment", "responseloadData");
        // The page number goes in the query string, while the body holds only the common fields
        // that ParamsUtil.getParams builds from an empty map.
        PostRequest postRequest = new
                PostRequest<String>("https://mapi.lender.example/current/currentRedemption?&pn=" + page_num, String.class,
                new OnVolleyResponseListener<String>() {
                    @Override
                    public void onError(VolleyError volleyError) {
                        volleyError.printStackTrace();
                        // The placeholder appears only when nothing was shown before, so a failed
                        // next page leaves the earlier records on screen.
                        if (beans.size() == 0) {
                            anonymous.setVisibility(View.VISIBLE);
                            moneyRecordListView.setVisibility(View.GONE);
                        }
                        // A failed page is undone, for example page 3 failing moves page_num back
                        // to 2, so the next pull-up asks for page 3 again.
                        if (page_num > 1) {
                            page_num--;
                        }
                        // Both refresh indicators are stopped because the failed request may have
                        // come from either gesture.
                        fDetailedList.onPullDownRefreshComplete();
                        fDetailedList.onPullUpRefreshComplete();

                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            if ("APPTOKEN".equals(response)) {
                                return;
                            } else {
                                LogUtils.e("CurrentEarningsFragment", "response" + response);
                                JSONObject jsonData = new JSONObject(response);
                                int errCode = jsonData.optInt("errCode");
                                String errMsg = jsonData.optString("errMsg");
                                // Only errCode 0 is parsed with Gson; any other code shows errMsg
                                // and swaps the list for the placeholder, whatever page was being
                                // loaded.
                                if (errCode == 0) {
                                    JSONObject object = new JSONObject(response);
                                    //获取返回的数据列表了，生成实体类对象
                                    Gson gson = new Gson();
                                    CurrentRedemption moneyRecordBean = gson.fromJson(response, CurrentRedemption.class);
                                    if (response == null) {
                                        return;
                                    }
                                    //没有数据
                                    if ((moneyRecordBean.getData().getList() == null || moneyRecordBean.getData().getList().size() == 0) && page_num == 1) {
                                        // An empty first page stops the indicators and returns
                                        // early, so setHasMoreData and the time label are skipped
                                        // for this response.
                                        anonymous.setVisibility(View.VISIBLE);
                                        moneyRecordListView.setVisibility(View.GONE);
                                        fDetailedList.onPullDownRefreshComplete();
                                        fDetailedList.onPullUpRefreshComplete();
                                        return;
                                    } else {
                                        anonymous.setVisibility(View.GONE);
                                        moneyRecordListView.setVisibility(View.VISIBLE);
                                    }
                                    // Ten records count as a full page. On page 2 or later a short
                                    // page, for example 7 records, sets hasMoreData to false; page
                                    // 1 always leaves it true.
                                    if (moneyRecordBean.getData().getList().size() < 10 && page_num > 1) {
                                        hasMoreData = false;
                                    } else {
                                        hasMoreData = true;
                                    }
                                    //返回数据不为空时
                                    if (page_num == 1) {
                                        // beans is cleared as well as the adapter data, because
                                        // GetDataTask later decides on paging from beans.size().
                                        beans.clear();
                                        beans.addAll(moneyRecordBean.getData().getList());
                                        adapter.setData(moneyRecordBean.getData().getList());
                                    } else {
                                        beans.addAll(moneyRecordBean.getData().getList());
                                        adapter.addData(moneyRecordBean.getData().getList());
                                    }
                                    // Called after both setData and addData so the list redraws
                                    // with the new rows.
                                    adapter.notifyDataSetChanged();
                                } else {
                                    showToast(errMsg);
                                    anonymous.setVisibility(View.VISIBLE);
                                    moneyRecordListView.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while handling the body, such as a response without
                            // data, shows the placeholder.
                            if (beans == null) {
                                showToast("网络异常！");
                            }
                            anonymous.setVisibility(View.VISIBLE);
                            moneyRecordListView.setVisibility(View.GONE);
                        }
                        // Runs after every non-returning path, so the indicator, hasMoreData and
                        // the time label reflect this response.
                        fDetailedList.onPullDownRefreshComplete();
                        fDetailedList.onPullUpRefreshComplete();
                        //设置是否有更多数据
                        fDetailedList.setHasMoreData(hasMoreData);
                        //设置更新时间
                        setLastUpdateTime();
                    }
                });

        // The POST parameters are set after the request object is built but before it is queued,
        // so the body is complete when Volley sends it.
        HashMap<String, String> params = new HashMap<>();
        postRequest.setParams(ParamsUtil.getParams(params));
        postRequest.setIsParseJson(false);
        VolleyManager.addRequest(postRequest, "");

    }

    /**
     * Runs on each pull gesture. doInBackground only hands beans through, and the paging choice is
     * made in onPostExecute on the main thread, where the shared fields and views can be changed.
     */
    private class GetDataTask extends AsyncTask<Void, Void, List<CurrentRedemption.DataBean.ListBean>> {

        @Override
        public List<CurrentRedemption.DataBean.ListBean> doInBackground(Void... params) {
            return beans;
        }

        @Override
        protected void onPostExecute(List<CurrentRedemption.DataBean.ListBean> result) {
            // hasMoreData is assumed true before each gesture; loadData's response may later set
            // it false.
            hasMoreData = true;
            if (mIsStart) {
                page_num = 1;
                loadData();
            } else {
                // Paging goes on only when at least one full page of 10 is present, for example 20
                // records on page 2 moves page_num to 3. Fewer than 10 records stops paging
                // without a request.
                if (beans.size() >= 10) {
                    page_num++;
                    loadData();
                } else {
                    hasMoreData = false;
                }
            }
            // This sets the flag before the request answers, and loadData's onSuccess sets it
            // again with the value it computes.
            fDetailedList.setHasMoreData(hasMoreData);
            setLastUpdateTime();
            super.onPostExecute(result);
        }
    }
}
