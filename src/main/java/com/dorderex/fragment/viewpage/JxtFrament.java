/*
 * Shows one web page inside a pull-to-refresh container and turns taps on links in that page into
 * native navigation. onCreateView binds the views and configures the WebView and its clients, then
 * loads the page. Pull-down, the retry button and EventUpdateJxt events all go back to loadData. A
 * static isRefresh flag is set when a page starts and cleared when it finishes, and loadData skips
 * its work while the flag is set. shouldOverrideUrlLoading matches the tapped URL's path against
 * fixed routes and opens other pages or the feedback dialog instead of loading the link in place.
 */
package com.dorderex.fragment.viewpage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.eventbus.EventUpdateJxt;
import com.dorderex.eventbus.EventUpdateJxtRed;
import com.dorderex.net.NetUtil;
import com.dorderex.pullrefresh.PullToRefreshBase;
import com.dorderex.pullrefresh.PullToRefreshWebView;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.PrefeUtil;
import com.pgyersdk.feedback.PgyFeedback;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class JxtFrament extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tx_head)
    TextView headTxName;
    @Bind(R.id.ll_load_once)
    LinearLayout ll_load_once;
    @Bind(R.id.bt_load)
    Button bt_load;
    @Bind(R.id.webview)
    PullToRefreshWebView mPullWebView;
    @Bind(R.id.im_right)
    ImageView im_right;


    /**
     * The WebView held inside mPullWebView. It is set in initView, and every load and setting goes
     * through it.
     */
    private WebView webview;
    /**
     * Static, so every instance shares it. It is true from onPageStarted until onPageFinished.
     */
    private static boolean isRefresh = false;
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private final String TAG = "JxtFrament";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. Events can therefore arrive after onDestroyView
        // has nulled the bound views.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jxt_web, container, false);
        // Must come before initView, which reads the bound fields.
        ButterKnife.bind(this, view);
        initView();
        setJsSupport();
        loadData();
        mPullWebView.doPullRefreshing(true, 50);
        return view;
    }

    private void initView() {
        headTxName.setText("发现");
        headTxName.setVisibility(View.VISIBLE);
        // Must be set here, before setJsSupport and loadData dereference it.
        webview = mPullWebView.getRefreshableView();
        bt_load.setOnClickListener(this);
        im_right.setVisibility(View.VISIBLE);
        im_right.setImageResource(R.mipmap.kefu_fx);
        im_right.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                PgyFeedback.getInstance().showDialog(getActivity());
            }
        });

        // Only pull-down does anything: it reloads the page through loadData. Pull-up is a no-op.
        mPullWebView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
            }
        });

    }

    @SuppressWarnings("deprecation")
    private void setJsSupport() {
        webview.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webview.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Wide viewport together with overview mode lets the page lay itself out at its own width,
        // scaled to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            // Returning true, via !super, stops the WebView from loading the URL; returning
            // super's false lets it load in place.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e(TAG, "url  :" + url);
                // A bare "/" is consumed and nothing is opened.
                if ((url.equals("/"))) {
                    return !super.shouldOverrideUrlLoading(view, url);
                } else {
                    try {
                        // Only the path is compared below. For example, "…/deal/detail?id=42"
                        // yields the path "/deal/detail".
                        URL url1 = new URL(url);
                        String path = url1.getPath();
                        // The discovery page without show=1 is the one URL loaded inside this
                        // WebView.
                        if (path.equals("/special/topicsDiscovery") && !url.contains("show=1")) {
                            return super.shouldOverrideUrlLoading(view, url);
                        } else if ("/special/customer".equals(path)) {
                            // Schedules an EventUpdateJxtRed one second later, then falls through.
                            // No later path test matches, so the URL ends up on the shop page.
                            mHandler.sendEmptyMessageDelayed(0, 1000);
                        }


                        if ("/newdeal/dinqi".equals(path)) {
                            Bundle journal = new Bundle();
                            journal.putString("page", "zdt");
                            openPage("main", journal, CoreAnim.fade);
                            return !super.shouldOverrideUrlLoading(view, url);
                        }

                        if ("/deal/detail".equals(path)) {
                            // Takes everything after "id=": "…/deal/detail?id=42" gives urls[1] =
                            // "42". Any text after the id stays attached.
                            String[] urls = url.split("id=");
                            if (BaseApplication.isLogin()) {
                                Bundle regular = new Bundle();
                                regular.putString("dealId", urls[1]);
                                regular.putString("status", "投资");
                                openPage("regular", regular, CoreAnim.fade, true);
                            } else {
                                // A guest gets the detail page as a web URL built from the deal id
                                // and the app token, opened on the "my" page with a login status.
                                String url2 = "https://mapi.finportal.example/dealInfo?dealId=" + urls[1] + "&loginUid=" + "&APPTOKEN=" + BaseApplication.getToken();
                                Bundle load = new Bundle();
                                load.putString("url", url2);
                                load.putString("title", "项目详情");
                                load.putString("status", "login");
                                load.putBoolean("index", true);
                                load.putBoolean("index1", true);
                                openPage("my", load, CoreAnim.fade, true);
                            }
                            return !super.shouldOverrideUrlLoading(view, url);
                        }

                        if ("/user/account".equals(path)) {
                            Bundle journal = new Bundle();
                            journal.putString("page", "me");
                            openPage("main", journal, CoreAnim.fade);
                            return !super.shouldOverrideUrlLoading(view, url);
                        }

                        if ("/feedback".equals(path)) {
                            PgyFeedback.getInstance().showDialog(getActivity());
                            return !super.shouldOverrideUrlLoading(view, url);
                        }

                        // Returns to the main page on the "jxt" tab. The posted EventUpdateJxt
                        // reaches every registered instance, including this one, which then
                        // reloads.
                        if (path.equals("/special/topicsDiscovery") && url.contains("show=1")) {
                            Bundle packageage = new Bundle();
                            packageage.putString("page", "jxt");
                            popToBack("main", packageage);
                            EventBus.getDefault().post(new EventUpdateJxt(1));
                            return !super.shouldOverrideUrlLoading(view, url);
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, e.toString());
                        return !super.shouldOverrideUrlLoading(view, url);
                    }

                    // Every path not matched above is stored under "mall_url" and opened on the
                    // "sharemall" page with an empty title.
                    PrefeUtil.saveString(mActivity,"mall_url",url);
                    Bundle packageage = new Bundle();
                    packageage.putString("url", url);
                    packageage.putString("title", "");
                    openPage("sharemall", packageage, CoreAnim.fade, true);
                    return !super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Clears the loading flag so later loadData calls work again, stamps the refresh
                // time and ends the pull-down animation.
                if (webview != null) {
                    isRefresh = false;
                    setLastUpdateTime();
                    webview.setVisibility(View.VISIBLE);
                    mPullWebView.onPullDownRefreshComplete();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (webview != null) {
                    webview.setVisibility(View.VISIBLE);
                }
                // Set even when webview is null, so loadData stays blocked until a page finishes.
                isRefresh = true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (webview != null) {
                    webview.setVisibility(View.VISIBLE);
                }
            }
        });

        // These overrides only delegate to super. The client is installed through VdsAgent rather
        // than directly on the WebView.
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };

        VdsAgent.setWebChromeClient(webview, webChromeClient);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history first and pops this fragment once history is empty. Every
        // key, back or not, is reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("", null);
        }
        return true;
    }

    public void loadData() {
        // Skipped entirely while a page is loading, so repeated triggers do not restart the load.
        if (!isRefresh) {
            // When offline, the page is hidden and the retry layout is shown. Its button calls
            // this method again.
            if (NetUtil.hasNetwork(getContext())) {
                ll_load_once.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
                webview.loadUrl("https://m.finportal.example/special/topicsDiscovery?type=2");
                LogUtils.e("JxtFragment", "loadData  https://m.finportal.example/special/topicsDiscovery?type=2");
            } else {
                webview.setVisibility(View.GONE);
                ll_load_once.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.bt_load:
                loadData();
                // Retry reloads and also starts the pull-down indicator, matching what
                // onCreateView does.
                mPullWebView.doPullRefreshing(true, 50);
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(EventUpdateJxt event) {
        // Between onDestroyView's unbind and onDestroy's unregister, the views are null, and this
        // return avoids using them.
        if (mPullWebView == null) {
            return;
        }
        loadData();
        mPullWebView.doPullRefreshing(true, 50);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null.
        ButterKnife.unbind(this);
        //LeakCanary
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        // Asks LeakCanary to report this fragment if it is not collected after destruction.
        refWatcher.watch(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        mPullWebView.setLastUpdatedLabel(text);
    }

    private String formatDateTime(long time) {
        // A time of 0 gives an empty label. Any other value is formatted as month-day hour:minute.
        if (0 == time) {
            return "";
        }

        return mDateFormat.format(new Date(time));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The no-argument Handler posts to the looper of the thread that builds the fragment.
     * handleMessage ignores the message contents; the only sender is the customer route, with what
     * = 0.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            EventBus.getDefault().post(new EventUpdateJxtRed());
        }
    };

}
