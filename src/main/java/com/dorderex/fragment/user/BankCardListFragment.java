/*
 * Shows the list of banks and their payment limits fetched from the server. onCreateView binds the
 * views, sets the title and posts the list request at once. The reply is parsed with Gson and
 * handed to a BankAdapter on the list view. Back, whether the key or the header button, pops with
 * the name "bankcard".
 */
package com.dorderex.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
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
import com.dorderex.bean.BanKListBean;
import com.dorderex.layout.adapter.BankAdapter;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.Utils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class BankCardListFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.head_tx_name)
    TextView headTxName;
    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;
    @Bind(R.id.list_view)
    ListView listView;


    /**
     * Replaced as a whole by each reply rather than appended to. It starts as an empty list, so it
     * is not null before the reply.
     */
    private List<BanKListBean.DataEntity> bankList = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_bank_cardlist_layout, container, false);
        ButterKnife.bind(this, view);
        initData();
        initListener();
        return view;
    }

    private void initListener() {
        heabImReturn.setOnClickListener(this);
    }

    private void initData() {
        headTxName.setText("银行支付限额");
        getBank();
    }

    private String bank_url = "https://mapi.lender.example/bank/bankList";

    private void getBank() {
        // The request carries an empty parameter map passed through ParamsUtil. Transport errors
        // are ignored, so the list view keeps no adapter.
        PostRequest<String> bankRequest = new PostRequest<String>(bank_url, String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {

            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    Gson gson = new Gson();
                    BanKListBean banKListBean = gson.fromJson(s, BanKListBean.class);
                    // Any failure while parsing or setting the adapter is caught and printed. That
                    // includes a reply arriving after unbind, when listView is null.
                    bankList = banKListBean.getData();
                    listView.setAdapter(new BankAdapter(bankList,mActivity));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        HashMap<String, String> map = new HashMap<>();
        bankRequest.setIsParseJson(false);
        bankRequest.setParams(ParamsUtil.getParams(map));
        VolleyManager.addRequest(bankRequest, "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls listView. A reply that arrives later fails inside the try block of
        // getBank.
        ButterKnife.unbind(this);
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        // Returns true for every key code; only back pops the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("bankcard", null);
        }
        return true;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Unlike the binding screen, there is no fast-click check here.
        switch (view.getId()) {
            case R.id.heab_im_return:
                popToBack("bankcard", null);
                Utils.HideKeyboard(view);
                break;
        }
    }
}
