/*
 * A fragment that shows the page named by its "url" argument in a WebView, with a header title, a
 * progress bar and, for some pages, an invest button. onCreateView chooses a layout from the
 * "index" argument and binds views, then calls initData, which calls loadData. loadData reads the
 * title and status arguments, styles the button and, only when the network is up, installs the
 * clients from setJsSupport and loads the URL. The WebViewClient turns certain URLs into native
 * page changes instead of loading them. The back key and the header return icon both step back in
 * web history first, and otherwise pop with a target chosen from titlestr and mPage.
 */
package com.dorderex.webview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.net.NetUtil;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.PrefeUtil;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.analytics.MobclickAgent;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.net.URL;

public class MyWebView extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.regist_im_return)
    ImageView registImReturn;
    @Bind(R.id.head_tx_name)
    TextView headTxName;
    @Bind(R.id.heab_im_share)
    ImageView heabImShare;
    @Bind(R.id.top)
    RelativeLayout top;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.im_voucher)
    View imVoucher;
    private String url;
    String status;
    private String mPage;
    Button bt_invest;
    View view;
    /**
     * Incremented on each onPageStarted callback of this fragment's WebView.
     */
    int count = 0;
    private boolean flag;
    /**
     * Field initializers run in order, so this starts as false because flag still has its default
     * value. onCreateView replaces it when an "index2" argument is present.
     */
    boolean index2 = flag;
    private String TAG = MyWebView.class.getSimpleName();

    /**
     * Set only when a "title" argument exists. A non-empty value makes back navigation pop with an
     * empty target instead of checking mPage.
     */
    String titlestr;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are required, because the getString call on the next line dereferences the
        // bundle.
        final Bundle bundle = getArguments();
        mPage = bundle.getString("page");
        if (bundle.containsKey("index2")) {
            index2 = bundle.getBoolean("index2");
        }
        if (bundle.containsKey("index")) {
            boolean index = bundle.getBoolean("index");
            // A true "index" selects the my_project_web layout, which is the only one that
            // provides bt_invest. With my_web, bt_invest stays null, so a "status" argument, which
            // loadData applies to the button, needs this layout.
            if (index) {
                view = inflater.inflate(R.layout.my_project_web, container, false);
                bt_invest = (Button) view.findViewById(R.id.bt_invest);
                bt_invest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        //友盟统计
                        MobclickAgent.onEvent(mActivity, "investdetail");
                        // An "index1" argument sends the user to login after storing "zdt_login"
                        // under the "login_page" preference. Without it, the click simply pops
                        // back.
                        if (bundle.containsKey("index1")) {
                            PrefeUtil.saveString(mActivity, "login_page", "zdt_login");
                            openPage("login", null, CoreAnim.fade, true);
                        } else {
                            popToBack("", null);
                        }
                    }
                });
            } else {
                view = inflater.inflate(R.layout.my_web, container, false);
            }
        } else {
            view = inflater.inflate(R.layout.my_web, container, false);
        }
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        //绑定dataBind
        ButterKnife.bind(this, view);
        // initData reads the bound fields, so it must run after ButterKnife.bind has filled them.
        initData();
        return view;
    }


    /**
     * Installed only from loadData, and only when a network is available. Without a network, the
     * WebView keeps its default clients.
     */
    private void setJsSupport() {
        webview.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // print holds the URL's path, or stays empty when the URL cannot be parsed. For
                // example, new URL("/") throws, so for that URL only the exact-match test below
                // can succeed.
                String print = "";
                try {
                    URL url1 = new URL(url);
                    print = url1.getPath();
                    LogUtils.e(TAG, print);
                } catch (Exception e) {
                    print = "";
                }

                LogUtils.e("url", url);

                // Order matters: "/user/jxdeposit/3" also contains "deposit", so it must be tested
                // before the generic deposit check or it would open "pay" instead of "keepbank".
                // The base WebViewClient returns false, so negating it returns true, which tells
                // the WebView not to load the URL after the native page change.
                if (url.equals("https://mapi.p2p.example") || url.equals("/")) {
                    popToBack("record", null);
                    return !super.shouldOverrideUrlLoading(view, url);
                } else if ("/user/account".equals(print)) {
                    //刷新用户数据
                    BaseApplication.getUserinfo();
                    popToBack("account", null);
                    return !super.shouldOverrideUrlLoading(view, url);
                } else if ("/user/jxdeposit/3".equals(print)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("page", "shoujihao");
                    openPage("keepbank", bundle, CoreAnim.fade, true);
                    return !super.shouldOverrideUrlLoading(view, url);
                } else if (url.contains("deposit")) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("webpage", true);
                    openPage("pay", bundle, CoreAnim.fade, true);
                    return !super.shouldOverrideUrlLoading(view, url);
                } else {
                    // Any other URL returns the base result, false, and loads inside the WebView
                    // as usual.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The callbacks can arrive after unbind has nulled the views, so each use of a
                // view is guarded.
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
                    // Resets the bar to 1 at each page start. onProgressChanged then moves it up
                    // to the reported percentage.
                    progressBar.setProgress(1);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On a load error, the WebView is hidden and tv is shown in its place, unless the
                // views are already unbound.
                if (webview == null || tv == null) {
                    return;
                }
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
                // The page title replaces the header text only for the "转一转" page. Other pages
                // keep the text set from the "title" argument.
                if (title != null && "转一转".equals(mPage)) {
                    if (headTxName != null) {
                        headTxName.setText(title);
                    }
                }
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
        // Returns true for every key code, so each key is reported as handled. Back first walks
        // the WebView history, and only pops the fragment when no history is left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();   //后退
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With a non-empty titlestr, the pop uses an empty target. The "转一转" page pops to
            // "main" with page "zdt". Every other case also pops with an empty target.
            if (!TextUtils.isEmpty(titlestr)) {
                popToBack("", null);
            } else if ("转一转".equals(mPage)) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("page", "zdt");
                popToBack("main", bundle1);
            } else {
                popToBack("", null);
            }
        }
        return true;
    }

    /**
     * Must run after binding, since it writes headTxName directly. With no "title" argument,
     * titlestr is null and the header shows no text.
     */
    public void loadData() {
        Bundle bundle = getArguments();
        url = bundle.getString("url");
        if (bundle.containsKey("title")) {
            titlestr = bundle.getString("title");
        }

        headTxName.setText(titlestr);
        flag = bundle.getBoolean("flag", false);
        if (bundle.containsKey("status")) {
            status = bundle.getString("status");
            // "投资" and "login" both enable the button with the menu_click colour. Any other status
            // disables it and uses menu_title.
            if ("投资".equals(status)) {
                bt_invest.setBackgroundColor(getResources().getColor(R.color.menu_click));
                bt_invest.setClickable(true);
            } else if ("login".equals(status)) {
                bt_invest.setBackgroundColor(getResources().getColor(R.color.menu_click));
                bt_invest.setClickable(true);
            } else {
                bt_invest.setBackgroundColor(getResources().getColor(R.color.menu_title));
                bt_invest.setClickable(false);
            }
        }
        // Without a network, only a toast is shown: no clients are installed and no URL is loaded.
        if (NetUtil.hasNetwork(getContext())) {
            setJsSupport();
            webview.loadUrl(url);
        } else {
            showToast("网络异常！");
        }
        LogUtils.e(TAG, "ulr  :" + url);
    }

    /**
     * Wires the return icon, enables JavaScript and hides the progress bar before loadData starts
     * the first page load.
     */
    private void initData() {
        registImReturn.setOnClickListener(this);
        //        设置支持javascript脚本
        webview.getSettings().setJavaScriptEnabled(true);
        progressBar.setVisibility(View.GONE);
        loadData();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the return icon is handled. It mirrors the back-key logic, except that its final
        // fallback pops with a null target instead of an empty one.
        switch (v.getId()) {
            case R.id.regist_im_return:
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    if (!TextUtils.isEmpty(titlestr)) {
                        popToBack("", null);
                    } else if ("转一转".equals(mPage)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("page", "zdt");
                        popToBack("main", bundle);
                    } else {
                        popToBack(null, null);
                    }

                }
                break;
        }
    }

    /**
     * unbind nulls the bound views first. Then LeakCanary's RefWatcher watches the fragment, so it
     * is reported if it stays reachable after the fragment has gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }
}
