/*
 * Shows the newcomer gift pack page. It titles the page, sends a GET request for the pack, and
 * fills two text views from the first entry of the returned list. The submit button, the return
 * icon and the hardware back key all go through backMain. backMain returns to the main page with
 * page "zdt" and clears the "login_page" preference when it held one of two known values.
 */
package com.dorderex.fragment.regular;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.R;
import com.dorderex.bean.NewManPack;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.PrefeUtil;
import com.dorderex.utils.ToastUtil;
import com.dorderex.volley.GetRequest;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.VolleyManager;

import icyd.com.library.base.BaseFragment;

import java.util.HashMap;

public class NewManPackFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.im_right)
    ImageView mTitleRight;
    @Bind(R.id.im_return)
    ImageView mTitleReturn;
    @Bind(R.id.tx_head)
    TextView mTetle;
    @Bind(R.id.new_man_pack_submit)
    TextView mSubmit;
    @Bind(R.id.tv_pack_red)
    TextView mRed;
    @Bind(R.id.tv_pack_juan)
    TextView mJuan;
    /**
     * Log tag for the raw response printed in onSuccess.
     */
    private String TAG="NewManPackFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are bound before initView and initListener, which both use them, and before the
        // request whose callback writes to mRed and mJuan.
        View view = inflater.inflate(R.layout.fragment_new_man_pack, container, false);
        ButterKnife.bind(this, view);
        initView();
        initListener();
        requestRedPack();
        return view;
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Both handled ids lead to the same backMain, so the two views behave identically; other
        // ids are ignored.
        switch (v.getId()) {
            case R.id.new_man_pack_submit:
                backMain();
                break;
            case R.id.im_return:
                backMain();
                break;
        }
    }

    private void initListener() {
        mTitleReturn.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
    }

    private void initView() {
        mTetle.setText("新人礼包");

    }

    /*
        返回按钮点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //物理返回按钮监听
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回
            backMain();
        }
        // Consumes every key event, not only back, so no key reaches the activity's default
        // handling while this page is shown.
        return true;
    }

    /*
        请求红包数等
     */
    private void requestRedPack() {
        // The map stays empty, so ParamsUtil.getParam builds the query suffix from no
        // caller-supplied values.
        HashMap<String, String> params = new HashMap<>();
        GetRequest<String> getRequest = new GetRequest<String>("https://mapi.lending-app.example/newPack" + ParamsUtil.getParam(params), String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) throws Exception {
                volleyError.printStackTrace();
                // A network failure shows a toast and leaves the two pack texts as the layout
                // defined them.
                ToastUtil.show(getActivity(), "网络异常");
            }

            @Override
            public void onSuccess(String response) throws Exception {
                LogUtils.d(TAG,response.toString());
                Gson gson=new Gson();
                // The raw string is parsed here because JSON parsing in the request is turned off
                // below.
                NewManPack newNanPack = gson.fromJson(response, NewManPack.class);
                // Only the first list entry is used: its getHongbaoname value goes to mRed and its
                // getTiexiname value to mJuan.
                mRed.setText(newNanPack.getData().getList().get(0).getHongbaoname());
                mJuan.setText(newNanPack.getData().getList().get(0).getTiexiname());
            }
        });
        getRequest.setIsParseJson(false);
        VolleyManager.addRequest(getRequest, "");
    }

    /*
        触发事件  返回
     */
    private void backMain() {
        // "account_login" and "zdt_newmanpack" each pop to main with page "zdt" and then reset
        // "login_page" to an empty string; any other value pops the same way but keeps the
        // preference.
        if ("account_login".equals(PrefeUtil.getString(mActivity,"login_page",""))){
            Bundle bundle=new Bundle();
            bundle.putString("page","zdt");
            popToBack("main",bundle);
            PrefeUtil.saveString(mActivity,"login_page","");
        }else if ("zdt_newmanpack".equals(PrefeUtil.getString(mActivity,"login_page",""))){
            Bundle bundle=new Bundle();
            bundle.putString("page","zdt");
            popToBack("main",bundle);
            PrefeUtil.saveString(mActivity,"login_page","");
        }else {
            Bundle bundle=new Bundle();
            bundle.putString("page","zdt");
            popToBack("main",bundle);
        }
    }
}
