/*
 * A withdrawal page. It shows the available balance and the bound card from the cached
 * UserAccountBean, checks the typed amount, and posts it to doWithdraw. On success it opens
 * NewWithdrawWebFragment with the returned "data" HTML under "htmlStr". The fragment stays
 * registered with EventBus from onCreate to onDestroy, so an EventWithdrawal with withdrawal set
 * triggers BaseApplication.getUserinfo(). The back arrow and the back key pop with "".
 */
package com.dorderex.fragment.jiangxibank;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.UserAccountBean;
import com.dorderex.eventbus.EventWithdrawal;
import com.dorderex.layout.widget.ProcessDialog;
import com.dorderex.net.NetUtil;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.Utils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 页面 "new_withdraw"：提现。显示存管账户的可用余额和绑定的银行卡，填金额后提交 /user/doWithdraw，
 * 返回的银行页面（data）在 NewWithdrawWebFragment 里打开，在银行页面输入交易密码确认；
 * 银行回到 /withdraw/withDrawSucc 后 NewWithdrawWebFragment 发 EventWithdrawal 并回到“我的”，这里随即刷新账户。
 */
public class NewWithdrawFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "NewWithdrawFragment";
    private EditText etMoney;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_new_withdraw, container, false);
        ((TextView) view.findViewById(R.id.head_tx_name)).setText("提现");
        etMoney = (EditText) view.findViewById(R.id.et_withdraw_money);
        UserAccountBean bean = BaseApplication.getUserAccountBean();
        // With no account bean or no data, the balance and bank views keep their layout text.
        if (bean != null && bean.getData() != null) {
            UserAccountBean.DataBean.UserInfoBean info = bean.getData().getUserInfo();
            // A null card id becomes "" so the length check works. Only ids longer than 4
            // characters get a suffix: "6222001234" shows "（尾号1234）", while a 4-character id shows
            // the bank name alone.
            String card = info.getBankcard_id() == null ? "" : info.getBankcard_id();
            ((TextView) view.findViewById(R.id.tv_withdraw_balance)).setText(Utils.Formatdecimal(info.getJxInfo().getBalance()));
            ((TextView) view.findViewById(R.id.tv_withdraw_bank)).setText(info.getBank_name()
                    + (card.length() > 4 ? "（尾号" + card.substring(card.length() - 4) + "）" : ""));
        }
        view.findViewById(R.id.heab_im_return).setOnClickListener(this);
        view.findViewById(R.id.bt_withdraw).setOnClickListener(this);
        view.findViewById(R.id.tv_cash_rules).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (Utils.isFastClick()) {
            return;
        }
        Utils.HideKeyboard(v);
        switch (v.getId()) {
            case R.id.heab_im_return:
                popToBack("", null);
                break;
            case R.id.tv_cash_rules:
                openPage("CashRules", null, CoreAnim.fade, true);
                break;
            case R.id.bt_withdraw:
                String amount = etMoney.getText().toString().trim();
                // The pattern accepts digits with an optional one or two decimals: "100", "100.5"
                // and "100.50" pass, while "100.", ".5", "1.234" and "-1" fail. The match runs
                // first, so parseDouble only sees valid numbers, and "0.00" passes the pattern but
                // is then rejected as not positive.
                if (!amount.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(amount) <= 0) {
                    showToast("请输入正确的提现金额");
                } else if (!NetUtil.hasNetwork(getContext())) {
                    showToast("网络异常！");
                } else {
                    // The trimmed text is sent exactly as typed.
                    withdraw(amount);
                }
                break;
        }
    }

    private void withdraw(String amount) {
        // A new dialog is made for each submit; it is final so both callbacks can dismiss it.
        final ProcessDialog dialog = new ProcessDialog(mActivity);
        dialog.show();
        PostRequest<String> request = new PostRequest<String>("https://mapi.lender.example/user/doWithdraw", String.class,
                new OnVolleyResponseListener<String>() {
                    @Override
                    public void onError(VolleyError error) {
                        error.printStackTrace();
                        dialog.dismiss();
                        showToast("网络异常！");
                    }

                    @Override
                    public void onSuccess(String response) {
                        dialog.dismiss();
                        try {
                            LogUtils.e(TAG, "doWithdraw response: " + response);
                            JSONObject json = new JSONObject(response);
                            // A missing errCode reads as 0 and is treated as success.
                            if (json.optInt("errCode") == 0) {
                                Bundle bundle = new Bundle();
                                // optString gives "" when data is absent, so the web page would
                                // then get empty HTML.
                                bundle.putString("htmlStr", json.optString("data"));
                                openPage("NewWithdrawWebFragment", bundle, CoreAnim.fade, true);
                            } else {
                                String errMsg = json.optString("errMsg");
                                // An empty errMsg falls back to the generic network toast.
                                showToast(TextUtils.isEmpty(errMsg) ? "网络异常！" : errMsg);
                            }
                        } catch (Exception e) {
                            showToast("网络异常！");
                        }
                    }
                });
        request.setIsParseJson(false);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("amount", amount);
        request.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(request, "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy rather than the view lifecycle, matching the
        // unregister below.
        EventBus.getDefault().register(this);
    }

    /**
     * 银行页面提现成功：刷新账户（“我的”随之显示新的余额）
     */
    @Subscribe
    public void onEventMainThread(EventWithdrawal event) {
        // Only an event with the flag set causes a refresh.
        if (event.withdrawal) {
            BaseApplication.getUserinfo();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key is reported as consumed; only back navigates.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("", null);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
