/*
 * Shows the user's own account as the payee for an Alipay transfer and fills in a rule text
 * fetched from the server. onCreateView reads the cached account bean for the name and account
 * number, then starts getRule, whose callback writes into tvRule. onDestroyView clears tvRule, so
 * a reply that arrives after the view is gone changes nothing on screen.
 */
package com.dorderex.fragment.jiangxibank.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dorderex.R;
import com.dorderex.bean.UserAccountBean;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.simplecache.ACache;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;

import icyd.com.library.base.BaseFragment;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 支付宝转账（充值页 NewPayFragment 的第二个标签）：用支付宝向自己的存管账户转账。
 * 显示收款户名和存管账号（ACache "useraccount"），转账说明取自 /rule/alipayRule 的 data（文字或 HTML）。
 */
public class AliFragment extends BaseFragment {

    /**
     * This is the only view kept after onCreateView, because the rule reply arrives later. It is
     * null before the view exists and after onDestroyView.
     */
    private TextView tvRule;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_ali_pay, container, false);
        TextView name = (TextView) view.findViewById(R.id.tv_ali_name);
        TextView account = (TextView) view.findViewById(R.id.tv_ali_account);
        tvRule = (TextView) view.findViewById(R.id.tv_ali_rule);
        // The cached bean may be absent, or may lack data or user info; in any of those cases both
        // labels keep their layout text and nothing throws.
        UserAccountBean bean = (UserAccountBean) ACache.get(mActivity).getAsObject("useraccount");
        if (bean != null && bean.getData() != null && bean.getData().getUserInfo() != null) {
            name.setText("收款户名：" + bean.getData().getUserInfo().getReal_name());
            account.setText("收款账号：" + bean.getData().getUserInfo().getJx_id());
        }
        getRule();
        return view;
    }

    private void getRule() {
        PostRequest<String> request = new PostRequest<String>("https://mapi.lender.example/rule/alipayRule", String.class,
                new OnVolleyResponseListener<String>() {
                    @Override
                    public void onError(VolleyError volleyError) {
                        volleyError.printStackTrace();
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            LogUtils.e("AliFragment", "response :" + response);
                            JSONObject json = new JSONObject(response);
                            String data = json.optString("data");
                            // The rule is shown only when errCode is 0, data is non-empty and the
                            // view still exists. optInt also yields 0 for a missing errCode.
                            // Otherwise a non-empty errMsg becomes a toast, and with neither,
                            // nothing visible happens.
                            if (json.optInt("errCode") == 0 && !TextUtils.isEmpty(data) && tvRule != null) {
                                tvRule.setText(Html.fromHtml(data));
                            } else if (!TextUtils.isEmpty(json.optString("errMsg"))) {
                                showToast(json.optString("errMsg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        // With JSON parsing turned off, the listener gets the raw body and parses it itself. The
        // only parameters sent are whatever ParamsUtil.getParams builds from an empty map.
        request.setIsParseJson(false);
        request.setParams(ParamsUtil.getParams(new HashMap<String, String>()));
        VolleyManager.addRequest(request, "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tvRule = null;
    }
}
