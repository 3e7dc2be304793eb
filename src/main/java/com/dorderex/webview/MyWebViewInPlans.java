/*
 * A fragment that shows a plan page in a WebView, with a bottom action whose label decides what a
 * tap does. onCreateView inflates inplans_web and binds views, then calls initData, which wires
 * the click listeners and calls loadData. loadData sets the header from "title", sets the action
 * label from "currentPlan", installs the WebView clients and loads "url". Tapping "返回" pops to
 * "record". Tapping "加入" opens login for a logged-out user, or otherwise sends a join request;
 * when that request succeeds, an EventSxz is posted, a toast is shown and the fragment pops to
 * "record".
 */
package com.dorderex.webview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.eventbus.EventSxz;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.Utils;
import com.dorderex.volley.GetRequest;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.VolleyManager;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.analytics.MobclickAgent;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MyWebViewInPlans extends BaseFragment implements View.OnClickListener {


    @Bind(R.id.head_tx_name)
    TextView headTxName;
    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.im_voucher)
    View imVoucher;
    @Bind(R.id.inplans_tv_roll)
    TextView inplansTvRoll;
    @Bind(R.id.inplans_tv_roll_out)
    LinearLayout inplansTvRollOut;
    private String url;
    private boolean flag;
    private String isPage;
    /**
     * Incremented on every onPageStarted callback.
     */
    int count = 0;
    public static final String DESCRIPTOR = "com.umeng.share";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inplans_web, container, false);
        //绑定dataBind
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void setJsSupport() {
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Only the exact root URL and "/" are intercepted. For these, the fragment pops to
                // "record" and returns true, so the WebView does not load them. Any other URL
                // loads in place.
                if (url.equals("https://mapi.p2p.example")) {
                    popToBack("record", null);
                    return !super.shouldOverrideUrlLoading(view, url);
                } else if (url.equals("/")) {
                    popToBack("record", null);
                    return !super.shouldOverrideUrlLoading(view, url);
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The views may already be unbound when a callback fires, so each use is
                // null-checked.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                count++;
                if (progressBar != null) {
                    progressBar.setProgress(1);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (webview == null || tv == null) {
                    return;
                }
                // On a load error, the WebView is hidden and the tv message is shown instead.
                webview.setVisibility(View.GONE);
                tv.setVisibility(View.VISIBLE);
            }
        });
        VdsAgent.setWebChromeClient(webview, new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        WebSettings webSettings = webview.getSettings();
        //支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //扩大比例的缩放
        webSettings.setUseWideViewPort(true);
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        //不保存密码
        webSettings.setSavePassword(false);
        //保存表单数据
        webSettings.setSaveFormData(true);
        //可以执行js
        webSettings.setJavaScriptEnabled(true);
    }

    //覆盖Activity 类的 onKeyDown（int keyCoder,keyEvent event) 方法，监听keyDown事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key code. Back walks the WebView history, and once no history is
        // left it pops with a null target.
        if (null != webview && keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            // 表示按返回键 时的操作

            webview.goBack();   //后退
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack(null, null);
        }
        return true;
    }

    public void loadData() {
        Bundle bundle = getArguments();
        url = bundle.getString("url");
        String title = bundle.getString("title");
        headTxName.setText(title);
        flag = bundle.getBoolean("flag", false);
        isPage = bundle.getString("ispage");
        String currentPlan = bundle.getString("currentPlan");
        // Only "1" and "2" set the label. Any other value keeps the layout's default text, which
        // matches neither branch in onClick, so a tap on the action then does nothing.
        if ("1".equals(currentPlan)) {
            inplansTvRoll.setText("加入");
        } else if ("2".equals(currentPlan)) {
            inplansTvRoll.setText("返回");
        }
        // The clients are installed before loadUrl so that callbacks from the very first page
        // reach them.
        setJsSupport();
        System.out.println("url----" + url);
        webview.loadUrl(url);
    }

    /**
     * Needs the bound views, so it is called from onCreateView after ButterKnife.bind.
     */
    private void initData() {
        //        设置支持javascript脚本
        webview.getSettings().setJavaScriptEnabled(true);
        progressBar.setVisibility(View.GONE);
        inplansTvRollOut.setOnClickListener(this);
        heabImReturn.setOnClickListener(this);
        loadData();
    }


    /**
     * Steps back in web history when possible, and otherwise pops to "record", the same as the
     * return icon but without hiding the keyboard.
     */
    public void back(View view) {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            popToBack("record", null);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.heab_im_return:
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    popToBack("record", null);
                }
                // The keyboard is hidden through the tapped view after either branch has run.
                Utils.HideKeyboard(v);
                break;
            case R.id.inplans_tv_roll_out:
                // The action is chosen by comparing the label text that loadData set from
                // "currentPlan".
                if (inplansTvRoll.getText().toString().equals("返回")) {
                    popToBack("record", null);
                } else if (inplansTvRoll.getText().toString().equals("加入")) {
                    //跳转登录页面
                    if (!BaseApplication.isLogin()) {
                        openPage("login", null, CoreAnim.fade, true);
                        LogUtils.e("MyWebViewInPlans", "888888");
                    } else {
                        MobclickAgent.onEvent(mActivity, "agreeraiserates");
                        getInplans();
                    }
                }
                break;
        }
    }

    private void getInplans() {
        String url = "https://mapi.p2p.example/currentInvest/joinCurrentPlan";
        HashMap<String, String> params = new HashMap<>();
        // The request carries an empty parameter map. The response reaches onSuccess as a String
        // and is parsed here with JSONObject.
        GetRequest<String> stringrequest = new GetRequest<>(url + ParamsUtil.getParam(params), String.class, new OnVolleyResponseListener<String>() {

            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                showToast("网络异常！");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jo = new JSONObject(response);
                    // optInt returns 0 when "errCode" is missing or not numeric, so such a
                    // response takes the success branch.
                    int errCode = jo.optInt("errCode");
                    // Codes other than 0, 38020 and 38021 show nothing. A response that JSONObject
                    // cannot parse is caught and also shows nothing.
                    if (errCode == 0) {
                        EventBus.getDefault().post(new EventSxz());
                        showToast("加入成功！");
                        popToBack("record", null);
                    } else if (errCode == 38020) {
                        //活期在投不足1000元
                        showToast("活期在投不足1000元！");
                    } else if (errCode == 38021) {
                        //活期已参加过
                        showToast("已参加过！");
                    }
                } catch (Exception e) {
                }
            }
        });
        stringrequest.setIsParseJson(false);
        VolleyManager.addRequest(stringrequest, "");
    }

    /**
     * The views are unbound first. Then LeakCanary's RefWatcher watches the fragment so that it is
     * reported if it is still retained afterwards.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }
}
