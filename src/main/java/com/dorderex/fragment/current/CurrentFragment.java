/*
 * Transfer-in screen for the flexible savings product. On view creation it loads rates, balance
 * and limits from the server and keeps balance, minimum and maximum in fields. As the typed amount
 * changes, it works out the confirm button text again. Confirming checks the agreement and the
 * amount against minimum, maximum and balance. It then either routes to recharge or posts the
 * transfer and opens the success page. Info rows show server-supplied text in a dialog, the plan
 * icon fetches a page path before opening it, and a fragment reset reloads the data without a
 * progress dialog.
 */
package com.dorderex.fragment.current;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.CurrentInvestBean;
import com.dorderex.bean.CurrentMoneyBean;
import com.dorderex.eventbus.EventSxz;
import com.dorderex.layout.widget.ButtonAllConner;
import com.dorderex.layout.widget.ProcessDialog;
import com.dorderex.net.NetUtil;
import com.dorderex.net.ParamsUtil;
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

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 随心赚（活期）转入：页面 "current"
 * 从 SxzFragment、CurrentEarningsFragment、CurrentRecordFragment 打开；
 * 充值（newpay → PaySucceedFragment）和转入成功页（investsucceed）都回到这里
 */
public class CurrentFragment extends BaseFragment implements View.OnClickListener {
    TextView headTxName;
    RelativeLayout heabImReturn;
    TextView fCurrentTvNh;//基础年回报率
    TextView fCurrentTvAccount;//账户余额
    TextView fCurrentTvBalance;//剩余可投
    ButtonAllConner fCurrentBuRecharge;
    EditText fCurrentEdMoney;
    RelativeLayout fCurrentLeYjsy;
    TextView fCurrentTvQt;//全部转入
    LinearLayout fCurrentLeIsft;//每日本息复投说明
    LinearLayout fCurrentLeFt;//复合年回报率
    ImageView fCurrentIvOk;
    LinearLayout fCurrentLlSelect;
    TextView tvGoRead;
    LinearLayout llParentSelect;
    Button fCurrentBuLjcq;//立即转入
    LinearLayout fCurrnentParentSelect;
    TextView fCurrentTvFt;//复合年回报率
    ImageView fCurrentImInplans;//已加入增收计划
    LinearLayout ll_sxz;
    TextView fCurrnentTvTip;
    ImageView im_current_what;

    private final String TAG = "CurrentFragment";
    /**
     * The last successful index response. It stays null until the first load succeeds, and until
     * then the data-driven taps in onClick do nothing.
     */
    private CurrentInvestBean mCurrentInvestBean;
    private ProcessDialog dialog;
    /**
     * Starts false for each new instance, so the agreement has to be ticked again on a fresh page.
     */
    private boolean isLlSelectOk = false;//是否同意协议
    /**
     * mBalance, mMaxMoney and mMinMoney are parsed from the last index response and stay 0 before
     * it arrives. All button and validation logic compares against them.
     */
    private double mBalance;//账户余额
    private double mMaxMoney;//最多可转入
    private double mMinMoney;//起投金额
    /**
     * Set from the current entity, or 0 when it is absent. It chooses which rates are shown,
     * whether the plan icon appears and which flag is sent to the plan page.
     */
    private int mCurrentPlan;//1 已加入增收计划

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_current_layout, container, false);
        ButterKnife.bind(this, view);
        initData();
        initListener();
        return view;
    }

    private void initData() {
        headTxName.setText("随心赚转入");
        fCurrnentTvTip.setText(PrefeUtil.getString(mActivity, "Tips", ""));
        fCurrentImInplans.setVisibility(View.GONE);
        // Shows the help icon only when Utils.isWeek is false and getNowTime falls between 1330
        // and 1640 inclusive.
        if (!Utils.isWeek() && Utils.getNowTime() >= 1330 && Utils.getNowTime() <= 1640) {
            im_current_what.setVisibility(View.VISIBLE);
        } else {
            im_current_what.setVisibility(View.GONE);
        }
        // The first load shows the progress dialog; a reset reloads without it.
        getRequest(true);
    }

    private void initListener() {
        heabImReturn.setOnClickListener(this);
        fCurrentBuRecharge.setOnClickListener(this);
        fCurrentTvQt.setOnClickListener(this);
        fCurrentLeIsft.setOnClickListener(this);
        fCurrentLeFt.setOnClickListener(this);
        fCurrentLlSelect.setOnClickListener(this);
        tvGoRead.setOnClickListener(this);
        fCurrentBuLjcq.setOnClickListener(this);
        fCurrentImInplans.setOnClickListener(this);
        im_current_what.setOnClickListener(this);
        // The watcher both trims the input and refreshes the button, so it relies on the views
        // already being in place.
        fCurrentEdMoney.addTextChangedListener(moneyWatcher);
    }

    /**
     * 金额最多两位小数；有金额时显示收益说明，余额不足时按钮提示充值
     */
    TextWatcher moneyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str = s.toString();
            // Counts the digits after the dot as length-1-indexOf. For 12.345 that is 6-1-2=3,
            // which is more than 2, so the text is cut to 12.34.
            if (str.contains(".") && str.length() - 1 - str.indexOf(".") > 2) {
                str = str.substring(0, str.indexOf(".") + 3);
                // setText calls this watcher again with the shortened text. That call passes the
                // checks and refreshes the button, so returning here avoids refreshing twice.
                fCurrentEdMoney.setText(str);
                fCurrentEdMoney.setSelection(str.length());
                return;
            }
            // A leading dot gets a 0 in front, so .5 becomes 0.5, and the call that follows
            // refreshes the button.
            if (str.startsWith(".")) {
                fCurrentEdMoney.setText("0" + str);
                fCurrentEdMoney.setSelection(fCurrentEdMoney.getText().length());
                return;
            }
            refreshButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void refreshButton() {
        String moneyStr = fCurrentEdMoney.getText().toString().trim();
        // Empty input hides the earnings row and restores the default label.
        if (TextUtils.isEmpty(moneyStr)) {
            fCurrentLeYjsy.setVisibility(View.GONE);
            fCurrentBuLjcq.setText("立即转入");
            return;
        }
        fCurrentLeYjsy.setVisibility(View.VISIBLE);
        double money = Utils.FormattoDouble(moneyStr);
        // An amount above the balance names the shortfall in the label. With a balance of 100 and
        // an input of 250, the difference of 150 is formatted by Utils.FormatDouble.
        if (money > mBalance) {
            fCurrentBuLjcq.setText("充值" + Utils.FormatDouble("" + (money - mBalance)) + "元并转入");
        } else {
            fCurrentBuLjcq.setText("立即转入");
        }
    }

    /**
     * 随心赚转入页数据：利率、余额、可投额度、协议
     */
    private void getRequest(boolean showDialog) {
        // Without a network, no dialog is shown and no request is sent, so the page keeps what it
        // showed before.
        if (!NetUtil.hasNetwork(getContext())) {
            showToast("网络异常！");
            return;
        }
        // One dialog is created lazily and shared with invest, so either path can show it.
        if (dialog == null) {
            dialog = new ProcessDialog(mActivity);
        }
        if (showDialog) {
            dialog.show();
        }
        HashMap<String, String> params = new HashMap<>();
        GetRequest<String> request = new GetRequest<String>("https://mapi.lender.example/current/index" + ParamsUtil.getParam(params), String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                // Dismissed in both callbacks, including silent reloads where it was never shown.
                dialog.dismiss();
                showToast("网络异常！");
            }

            @Override
            public void onSuccess(String response) {
                dialog.dismiss();
                try {
                    LogUtils.e(TAG, "getRequest response: " + response);
                    JSONObject jsonData = new JSONObject(response);
                    int errCode = jsonData.optInt("errCode");
                    String errMsg = jsonData.optString("errMsg");
                    // Zero means success. Any other code shows the server message and leaves the
                    // previous data and fields in place.
                    if (errCode == 0) {
                        mCurrentInvestBean = new Gson().fromJson(response, CurrentInvestBean.class);
                        if (mCurrentInvestBean.getData() != null) {
                            refreshAnimate(mCurrentInvestBean.getData());
                        }
                    } else {
                        showToast(errMsg);
                    }
                } catch (Exception e) {
                    // Any exception from parsing or from refreshing the views is reported as a
                    // network error.
                    showToast("网络异常！");
                }
            }
        });
        // Asks for the raw string, so the listener reads errCode itself before any Gson parsing.
        request.setIsParseJson(false);
        VolleyManager.addRequest(request, "tag");
    }

    private void refreshAnimate(CurrentInvestBean.DataEntity data) {
        CurrentInvestBean.DataEntity.CurrentEntity current = data.getCurrent();
        String feeRate = data.getFee_rate();
        String futouRate = data.getFutou_rate();
        // Reset first, so a response without a current entity hides the plan icon and shows the
        // base rates.
        mCurrentPlan = 0;
        if (current != null) {
            mCurrentPlan = current.getCurrentPlan();
            // Plan members see the plan's fee and reinvest rates instead of the base ones.
            if (mCurrentPlan == 1) {
                feeRate = current.getCurrentPlanFeeRate();
                futouRate = current.getCurrentPlanFutouRate();
            }
            mBalance = Utils.FormattoDouble(current.getBalance());
            mMinMoney = Utils.FormattoDouble(current.getMinInvest());
            //个人剩余额度和随心赚剩余总额取小
            mMaxMoney = Utils.FormattoDouble(current.getRuleLeft());
            // The limit is the smaller of the rule limit and a non-empty moneyCount: 5000 and 3000
            // give 3000. An empty moneyCount leaves the rule limit unchanged.
            if (!TextUtils.isEmpty(data.getMoneyCount()) && Utils.FormattoDouble(data.getMoneyCount()) < mMaxMoney) {
                mMaxMoney = Utils.FormattoDouble(data.getMoneyCount());
            }
            fCurrentTvAccount.setText(Utils.Formatdecimal(current.getBalance()));
            fCurrentTvBalance.setText(Utils.Formatdecimal("" + mMaxMoney));
            fCurrentEdMoney.setHint("最低转入" + Utils.Formatdecimal(current.getMinInvest()) + "元");
        }
        fCurrentTvNh.setText(Utils.Formatdecimal(feeRate));
        fCurrentTvFt.setText(Utils.Formatdecimal(futouRate));
        fCurrentImInplans.setVisibility(mCurrentPlan == 1 ? View.VISIBLE : View.GONE);
        // Checks the button again, since an amount may already be typed and the balance has just
        // changed.
        refreshButton();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Rapid repeat taps are dropped before anything else, back included.
        if (Utils.isFastClick()) {
            return;
        }
        // Every accepted tap hides the keyboard.
        Utils.HideKeyboard(v);
        // The first switch handles taps that need no loaded data; the second runs only once index
        // data exists.
        switch (v.getId()) {
            case R.id.heab_im_return:
                popToBack("", null);
                break;
            case R.id.f_current_bu_recharge:
                gotoRecharge();
                break;
            case R.id.f_current_ll_select:
                if (isLlSelectOk) {
                    fCurrentIvOk.setBackgroundResource(R.mipmap.image_brown_no);
                } else {
                    fCurrentIvOk.setBackgroundResource(R.mipmap.image_brown_ok);
                }
                isLlSelectOk = !isLlSelectOk;
                break;
            case R.id.im_current_what:
                // Reads the reinvest amount from the cached account bean, not from the index
                // response.
                Utils.showHelp(getContext(), Utils.Formatdecimal(BaseApplication.getUserAccountBean().getData()
                        .getUserInfo().getJxInfo().getCurrentReInvestMoney()) + "元");
                break;
            case R.id.f_current_im_inplans:
                getInplans();
                break;
        }
        // Without index data, taps on the agreement link, the info rows, fill-all and confirm do
        // nothing.
        if (mCurrentInvestBean == null || mCurrentInvestBean.getData() == null) {
            return;
        }
        CurrentInvestBean.DataEntity data = mCurrentInvestBean.getData();
        switch (v.getId()) {
            case R.id.tv_go_read:
                Bundle bundle = new Bundle();
                bundle.putString("url", data.getContact_url());
                bundle.putString("title", tvGoRead.getText().toString());
                openPage("my", bundle, CoreAnim.fade, true);
                break;
            case R.id.f_current_le_ft:
                if (data.getFhnh() != null) {
                    showInfoDialog(data.getFhnh().getTitle(), data.getFhnh().getContent_1(), data.getFhnh().getContent_2(), data.getFhnh().getContent_3());
                }
                break;
            case R.id.f_current_le_isft:
                if (data.getBxkz() != null) {
                    showInfoDialog(data.getBxkz().getTitle(), data.getBxkz().getContent_1(), data.getBxkz().getContent_2(), data.getBxkz().getContent_3());
                }
                break;
            case R.id.f_current_tv_qt://全部转入
                // Fill-all uses the smaller of balance and limit, so a balance of 800 with a limit
                // of 5000 fills in 800. It refuses when that value is below the minimum or not
                // positive.
                double all = mBalance < mMaxMoney ? mBalance : mMaxMoney;
                if (all < mMinMoney || all <= 0.0) {
                    showToast("可投金额不足");
                } else {
                    fCurrentEdMoney.setText(Utils.FormatDouble("" + all));
                    fCurrentEdMoney.setSelection(fCurrentEdMoney.getText().length());
                }
                break;
            case R.id.f_current_bu_ljcq://立即转入
                MobclickAgent.onEvent(mActivity, "currentinvest");
                String moneyStr = fCurrentEdMoney.getText().toString().trim();
                // Checks run in this order: empty input, agreement, minimum, maximum, then
                // balance. Only an amount that passes all of them and is covered by the balance
                // gets invested.
                if (TextUtils.isEmpty(moneyStr)) {
                    showToast("请输入转入金额");
                } else if (!isLlSelectOk) {
                    showToast("请同意签署协议");
                } else {
                    double money = Utils.FormattoDouble(moneyStr);
                    if (money < mMinMoney || money <= 0.0) {
                        showToast("您输入的金额低于起投金额");
                    } else if (money > mMaxMoney) {
                        showToast("您输入的金额大于可投金额");
                    } else if (money > mBalance) {
                        gotoRecharge();
                    } else {
                        // The raw input is passed through Utils.FormatDouble before it is posted.
                        invest(Utils.FormatDouble(moneyStr));
                    }
                }
                break;
        }
    }

    private void gotoRecharge() {
        // A verification status of 2 sends the user to edit the bank card. Any other value stores
        // CurrentFragment under BANK_TOUZI_PAGE and opens the payment page with page=current.
        if ("2".equals(BaseApplication.getUserAccountBean().getData().getUserInfo().getIs_bank_verified())) {
            Utils.gotoEditBankCard(this);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("page", "current");
            PrefeUtil.saveString(mActivity, "BANK_TOUZI_PAGE", "CurrentFragment");
            openPage("newpay", bundle, CoreAnim.fade, true);
        }
    }

    private void showInfoDialog(String title, String... contents) {
        StringBuilder msg = new StringBuilder();
        // Joins the non-empty parts with newlines and skips null or empty ones, so a, empty, c
        // gives a and c on two lines.
        for (String content : contents) {
            if (!TextUtils.isEmpty(content)) {
                if (msg.length() > 0) {
                    msg.append("\n");
                }
                msg.append(content);
            }
        }
        final ExchangeDialog infoDialog = new ExchangeDialog(mActivity);
        infoDialog.setTitleText(title);
        infoDialog.setMsgText(msg.toString());
        // The confirm button is set after show, and its listener only closes the dialog.
        infoDialog.show();
        infoDialog.setConfirmBtn("我知道了", new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                infoDialog.dismiss();
            }
        }, true);
    }

    /**
     * 转入随心赚，成功后打开转入成功页
     */
    private void invest(final String money) {
        if (dialog == null) {
            dialog = new ProcessDialog(mActivity);
        }
        dialog.show();
        // Posts the formatted amount; the listener decides success from errCode before any Gson
        // parsing.
        PostRequest<String> postRequest = new PostRequest<>("https://mapi.lender.example/currentInvest/invest", String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                dialog.dismiss();
                showToast("网络异常！");
            }

            @Override
            public void onSuccess(String response) {
                dialog.dismiss();
                try {
                    LogUtils.e(TAG, "invest response: " + response);
                    JSONObject jsonData = new JSONObject(response);
                    int errCode = jsonData.optInt("errCode");
                    String errMsg = jsonData.optString("errMsg");
                    if (errCode == 0) {
                        // On success it posts EventSxz to subscribers and calls
                        // BaseApplication.getUserinfo before building the arguments for the
                        // success page.
                        EventBus.getDefault().post(new EventSxz());
                        BaseApplication.getUserinfo();
                        CurrentMoneyBean moneyBean = new Gson().fromJson(response, CurrentMoneyBean.class);
                        Bundle bundle = new Bundle();
                        if (moneyBean.getData() != null) {
                            // Uses the server's amount when present and falls back to the posted
                            // one. msg is 1 for plan members and 2 otherwise, and also 2 when data
                            // is missing.
                            bundle.putString("money", TextUtils.isEmpty(moneyBean.getData().getMoney()) ? money : moneyBean.getData().getMoney());
                            bundle.putString("msg", moneyBean.getData().getCurrentPlan() == 1 ? "1" : "2");
                            bundle.putInt("interestDay", moneyBean.getData().getInterestDay());
                        } else {
                            bundle.putString("money", money);
                            bundle.putString("msg", "2");
                        }
                        // Clearing the input runs the watcher again, which resets the button label
                        // before the page changes.
                        fCurrentEdMoney.setText("");
                        openPage("investsucceed", bundle, CoreAnim.slide, true);
                    } else {
                        showToast(errMsg);
                    }
                } catch (Exception e) {
                    showToast("网络异常！");
                }
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("money", money);
        postRequest.setParams(ParamsUtil.getParams(params));
        postRequest.setIsParseJson(false);
        VolleyManager.addRequest(postRequest, "");
    }

    /**
     * 增收计划页
     */
    private void getInplans() {
        HashMap<String, String> params = new HashMap<>();
        // No progress dialog is shown. A non-zero errCode or a parse failure is ignored without
        // any message.
        GetRequest<String> request = new GetRequest<String>("https://mapi.lender.example/currentList/inPlans" + ParamsUtil.getParam(params), String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                showToast("网络异常！");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optInt("errCode") == 0) {
                        Bundle bundle = new Bundle();
                        // data is a path that is appended to the mobile site base.
                        bundle.putString("url", "https://m.lender.example" + json.optString("data"));
                        bundle.putString("title", " 增收计划");
                        bundle.putString("currentPlan", mCurrentPlan == 1 ? "2" : "1");//增收计划页：1 可加入，2 已加入
                        openPage("inplans", bundle, CoreAnim.fade, true);
                    }
                } catch (Exception e) {
                }
            }
        });
        request.setIsParseJson(false);
        VolleyManager.addRequest(request, "");
    }

    @Override
    public void onFragmentDataReset(Bundle bundle) {
        super.onFragmentDataReset(bundle);
        // A reset reloads the index data without the progress dialog.
        getRequest(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops this page, and every key is reported as consumed, non-back keys included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("", null);
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands the fragment to LeakCanary's watcher, which reports it if it is not collected,
        // then unbinds the views.
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
        ButterKnife.unbind(this);
    }
}
