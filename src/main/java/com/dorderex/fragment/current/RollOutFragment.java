/*
 * Lets the user transfer money out of a holding. It reads allMoney and investMoney from the
 * fragment arguments and displays them, then checks the typed amount against investMoney and posts
 * it to the redemption endpoint. On errCode 0 it posts EventSxz, calls
 * BaseApplication.getUserinfo() and returns to "record"; any other errCode shows errMsg. The back
 * arrow, the hardware back key and a successful transfer all pop to "record".
 */
package com.dorderex.fragment.current;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.eventbus.EventSxz;
import com.dorderex.layout.widget.ButtonAllConner;
import com.dorderex.layout.widget.ProcessDialog;
import com.dorderex.net.NetUtil;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.Utils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 随心赚转出：页面 "rollout"，参数 allMoney（持有金额）、investMoney（可转出金额），
 * 从 CurrentEarningsFragment / CurrentRecordFragment 的“转出”打开，成功后回到 "record"
 */
public class RollOutFragment extends BaseFragment implements View.OnClickListener {

    private final String TAG = "RollOutFragment";
    private TextView headTxName;
    private RelativeLayout heabImReturn;
    private TextView fRollOutTvAll;
    private TextView fRollOutTvAble;
    private EditText fRollOutEdMoney;
    private TextView fRollOutTvAllOut;
    private ButtonAllConner fRollOutBuOk;
    private ProcessDialog dialog;
    /**
     * Set once in initData and read on every click, both to fill the "all out" amount and as the
     * upper limit; it stays null when the fragment has no arguments.
     */
    private String mInvestMoney;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_current_roll_out_layout, container, false);
        headTxName = (TextView) view.findViewById(R.id.head_tx_name);
        heabImReturn = (RelativeLayout) view.findViewById(R.id.heab_im_return);
        fRollOutTvAll = (TextView) view.findViewById(R.id.f_roll_out_tv_all);
        fRollOutTvAble = (TextView) view.findViewById(R.id.f_roll_out_tv_able);
        fRollOutEdMoney = (EditText) view.findViewById(R.id.f_roll_out_ed_money);
        fRollOutTvAllOut = (TextView) view.findViewById(R.id.f_roll_out_tv_all_out);
        fRollOutBuOk = (ButtonAllConner) view.findViewById(R.id.f_roll_out_bu_ok);
        // Must run after the views are bound, because it writes into fRollOutTvAll and
        // fRollOutTvAble.
        initData();
        heabImReturn.setOnClickListener(this);
        fRollOutTvAllOut.setOnClickListener(this);
        fRollOutBuOk.setOnClickListener(this);
        return view;
    }

    private void initData() {
        headTxName.setText("随心赚转出");
        Bundle bundle = getArguments();
        // Without arguments allMoney falls back to "" while mInvestMoney stays null, and both go
        // to Utils.Formatdecimal unchanged.
        String allMoney = "";
        if (bundle != null) {
            allMoney = bundle.getString("allMoney");
            mInvestMoney = bundle.getString("investMoney");
        }
        fRollOutTvAll.setText(Utils.Formatdecimal(allMoney));
        fRollOutTvAble.setText(Utils.Formatdecimal(mInvestMoney));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Taps that Utils.isFastClick() rejects are dropped before anything else runs, including
        // the request on the OK button.
        if (Utils.isFastClick()) {
            return;
        }
        Utils.HideKeyboard(v);
        switch (v.getId()) {
            case R.id.heab_im_return:
                popToBack("record", null);
                break;
            case R.id.f_roll_out_tv_all_out:
                fRollOutEdMoney.setText(Utils.FormatDouble(mInvestMoney));
                // Puts the cursor after the filled-in amount, so further typing appends to it.
                fRollOutEdMoney.setSelection(fRollOutEdMoney.getText().length());
                break;
            case R.id.f_roll_out_bu_ok:
                String money = fRollOutEdMoney.getText().toString().trim();
                // Empty or non-positive input is checked first, then the upper bound. With
                // investMoney "100.00", input 0 shows the first toast, 150 shows the second, and
                // 80 is sent.
                if (TextUtils.isEmpty(money) || Utils.FormattoDouble(money) <= 0.0) {
                    showToast("请输入转出金额");
                } else if (Utils.FormattoDouble(money) > Utils.FormattoDouble(mInvestMoney)) {
                    showToast("转出金额不能大于可转出金额");
                } else {
                    // The request carries the Utils.FormatDouble form of the input, not the raw
                    // text.
                    rollOut(Utils.FormatDouble(money));
                }
                break;
        }
    }

    private void rollOut(String money) {
        if (!NetUtil.hasNetwork(getContext())) {
            showToast("网络异常！");
            return;
        }
        // Created on the first transfer and reused for later ones.
        if (dialog == null) {
            dialog = new ProcessDialog(mActivity);
        }
        dialog.show();
        PostRequest<String> postRequest = new PostRequest<>("https://mapi.lender.example/current/redemption", String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                // The dialog is dismissed on both the error path and the success path before any
                // toast.
                dialog.dismiss();
                showToast("网络异常！");
            }

            @Override
            public void onSuccess(String response) {
                dialog.dismiss();
                try {
                    LogUtils.e(TAG, "rollOut response: " + response);
                    JSONObject jsonData = new JSONObject(response);
                    // optInt yields 0 when errCode is absent, so a response without that field
                    // takes the success branch.
                    int errCode = jsonData.optInt("errCode");
                    String errMsg = jsonData.optString("errMsg");
                    if (errCode == 0) {
                        showToast("转出成功");
                        // The event and the user-info call both happen before the pop to "record".
                        EventBus.getDefault().post(new EventSxz());
                        BaseApplication.getUserinfo();
                        popToBack("record", null);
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
        // The body is delivered as a raw string and parsed by hand in onSuccess.
        postRequest.setIsParseJson(false);
        VolleyManager.addRequest(postRequest, "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, so all key presses count as handled; only back also
        // navigates.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("record", null);
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands the fragment to LeakCanary once its view is gone, so it is reported if something
        // still holds it.
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }
}
