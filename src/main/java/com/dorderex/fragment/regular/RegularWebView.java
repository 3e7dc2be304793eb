/*
 * Runs an investment step inside a WebView and, once the page navigates to a success URL, swaps it
 * for a native success panel with red-packet ("hongbao") sharing. loadData reads the fragment
 * arguments, starts a background cookie sync through synCookies and loads the page. The
 * WebViewClient inspects each navigation and sends certain URLs to other app pages. An "investSuc"
 * URL calls getHongbaoInfo, which stores the parsed reply in mShareHongbao and calls initData. The
 * share button (Exit) and getRequest both read mShareHongbao, so they need that request to have
 * succeeded first.
 */
package com.dorderex.fragment.regular;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.ShareHBInfo;
import com.dorderex.layout.widget.ButtonAllConner;
import com.dorderex.layout.widget.ShareDialog;
import com.dorderex.net.NetUtil;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.Utils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class RegularWebView extends BaseFragment implements View.OnClickListener {
    /**
     * The last errCode read from the getHongbaoInfo reply. Its catch block checks this field, so
     * an exception raised before the field is assigned leaves the earlier value in place (0 on the
     * first call).
     */
    int errCode;
    @Bind(R.id.head_tx_name)
    TextView headTxName;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Starts as the "url" argument and is overwritten with each page URL in onPageStarted.
     * loadData rereads the argument, so a reload always returns to the original URL.
     */
    private String mUrl;
    /**
     * Filled on the synCookies background thread and cleared in onDestroyView. The "Domain" and
     * "Path" keys hold cookie attributes and are not written as cookies themselves.
     */
    private Map<String, String> cookieStore = new HashMap<String, String>();
    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;
    @Bind(R.id.f_regular_succeed_bu)
    ButtonAllConner fRegularSucceedBu;
    @Bind(R.id.f_regular_invest_bu)
    ButtonAllConner fRegularInvestBu;
    @Bind(R.id.f_regular_open_free)
    ButtonAllConner f_regular_open_free;
    @Bind(R.id.f_regular_succeed_tv_hongbao)
    TextView fRegularSucceedTvHongbao;
    @Bind(R.id.f_regular_succeed_li_hongbao)
    LinearLayout fRegularSucceedLiHongbao;
    @Bind(R.id.f_regular_succeed_tv_money)
    TextView fRegularSucceedTvMoney;
    @Bind(R.id.ll_hongbao)
    LinearLayout llHongbao;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.ll_no_hongbao)
    LinearLayout ll_no_hongbao;
    @Bind(R.id.iv_success)
    ImageView ivSuccess;
    @Bind(R.id.rl_success)
    RelativeLayout rl_success;
    String titlestr;
    String investId;
    private String mMoney;
    private final String TAG = "RegularWebView";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout holds both the WebView and the hidden success panel. Binding must
        // happen before loadData, because loadData touches the bound views.
        View view = inflater.inflate(R.layout.f_regular_succeed__free_layout, container, false);
        ButterKnife.bind(this, view);
        loadData();
        initListener();
        return view;
    }

    public void loadData() {
        // The arguments are read without a null check, so they must be set before the view is
        // created. A missing key gives null, and a null "url" reaches loadUrl and synCookies.
        Bundle b = getArguments();
        mUrl = b.getString("url");
        titlestr = b.getString("title");
        investId = b.getString("investId");
        mMoney = b.getString("money");
        headTxName.setText(titlestr);
        progressBar.setVisibility(View.GONE);
        // With a network, the clients are installed, the cookie sync thread is started and the URL
        // is loaded. loadUrl does not wait for that thread to finish.
        if (NetUtil.hasNetwork(getContext())) {
            webview.setVisibility(View.VISIBLE);
            setJsSupport();
            synCookies(mActivity, mUrl);
            webview.loadUrl(mUrl);
            WebSettings webSettings = webview.getSettings();
            webSettings.setJavaScriptEnabled(true);
        } else {
            // Without a network, only a toast is shown. The WebView is made visible but nothing is
            // loaded into it.
            showToast("投资失败，请检查网络！");
            webview.setVisibility(View.VISIBLE);

        }
    }

    private void initListener() {
        heabImReturn.setOnClickListener(this);
        fRegularSucceedBu.setOnClickListener(this);
        fRegularInvestBu.setOnClickListener(this);
        f_regular_open_free.setOnClickListener(this);
    }


    /**
     * Installs the navigation and chrome clients and the settings. loadData calls this again on
     * every "login" redirect, so each call replaces the earlier clients.
     */
    private void setJsSupport() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                LogUtils.e(TAG, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String path = "";
                try {
                    LogUtils.e(TAG, url);
                    java.net.URL urlpase = new java.net.URL(url);
                    // 得到该URL的路径
                    path = urlpase.getPath();
                    LogUtils.e(TAG, "path : " + path);
                } catch (Exception e) {
                    path = "";
                }
                boolean isIntercept;
                // The "login" check comes first and matches anywhere in the URL, query included.
                // So a root URL containing "login" re-runs loadData, which re-syncs cookies and
                // reloads the original URL instead of opening main.
                if (url.contains("login")) {
                    loadData();
                    // The base WebViewClient returns false here, so each special branch returns
                    // true and the WebView does not load the intercepted URL itself.
                    if (super.shouldOverrideUrlLoading(view, url)) {
                        isIntercept = false;//false那么还是走原逻辑
                    } else {
                        isIntercept = true; //return true
                    }
                } else {
                    // An empty or "/" path means the site's home page. The app opens its "main"
                    // page on the "zdt" tab instead.
                    if (TextUtils.isEmpty(path) || "/".equals(path)) {
                        Bundle b = new Bundle();
                        b.putString("page", "zdt");
                        openPage("main", b, CoreAnim.fade, true);
                        if (super.shouldOverrideUrlLoading(view, url)) {
                            isIntercept = false;//false那么还是走原逻辑
                        } else {
                            isIntercept = true; //return true
                        }
                    } else if (url.contains("investSuc")) {
                        webview.setVisibility(View.GONE);
                        rl_success.setVisibility(View.VISIBLE);
                        getHongbaoInfo();
                        if (super.shouldOverrideUrlLoading(view, url)) {
                            isIntercept = false;//false那么还是走原逻辑
                        } else {
                            isIntercept = true; //return true
                        }
                    } else if (url.contains("/user/jxdeposit/3")) {
                        Bundle b = new Bundle();
                        b.putString("page", "setpwd");
                        openPage("keepbank", b, CoreAnim.fade, true);
                        if (super.shouldOverrideUrlLoading(view, url)) {
                            isIntercept = false;//false那么还是走原逻辑
                        } else {
                            isIntercept = true; //return true
                        }
                    } else {
                        // Every other URL keeps the WebView's default handling.
                        isIntercept = super.shouldOverrideUrlLoading(view, url);
                    }
                }
                return isIntercept;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The null checks matter because ButterKnife.unbind nulls the bound views, and
                // WebView callbacks can still arrive after onDestroyView.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

            }



            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                // Records each started page, so a later loadData starts again from the argument
                // URL, not from this value.
                mUrl = url;

            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error hides the web view and the spinner. No retry is made, so the view
                // stays hidden until loadData runs again.
                if (webview == null) {
                    return;
                }
                webview.setVisibility(View.GONE);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

            }
        });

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
                // A received page title replaces the argument title set in loadData. A title that
                // is empty or rejected by Utils.isGoogTitle blanks the header instead of keeping
                // the old text.
                if (headTxName != null) {
                    if (!TextUtils.isEmpty(title) && Utils.isGoogTitle(title)) {
                        headTxName.setText(title);
                    } else {
                        headTxName.setText("");
                    }
                }
            }
        };

        if (!(webview instanceof WebView)) {
            webview.setWebChromeClient(webChromeClient);
        } else {
            VdsAgent.setWebChromeClient((WebView) webview, webChromeClient);
        }

        webview.getSettings().setBuiltInZoomControls(true); // 设置显示缩放按钮
        WebSettings webSettings = webview.getSettings();
        // 设置网页布局类型：NARROW_COLUMNS 适应内容大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(true);
        webSettings.setAllowFileAccess(true);
        // LOAD_NO_CACHE fetches every page from the network, while DOM storage and the database
        // stay on for the page's scripts.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.e("title", titlestr);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                Bundle b = new Bundle();
                b.putString("page", "succeeed");
                popToBack("regular", b);
            }
        }
        return true;
    }

    /**
     * Fetches the URL once with a separate Apache HTTP client only to learn the server cookies'
     * path and domain. It then writes the app token and platform id as WebView cookies scoped to
     * them. Any exception is swallowed, so a failure just leaves the WebView cookies unchanged.
     */
    public void synCookies(final Context context, final String url) {
        //创建一个线程用于发送请求并获取cookie存入cookieStore
        Thread syncThread = new Thread() {
            @Override
            public void run() {
                try {
                    if (cookieStore != null) {
                        // Clearing first keeps entries from an earlier sync out of this one.
                        cookieStore.clear();
                    }
                    DefaultHttpClient httpclient = new DefaultHttpClient();
                    HttpGet httpget = new HttpGet(url);

                    org.apache.http.HttpResponse response = httpclient.execute(httpget);
                    org.apache.http.HttpEntity entity = response.getEntity();
                    List<org.apache.http.cookie.Cookie> cookies = httpclient.getCookieStore().getCookies();
                    if (entity != null) {
                        entity.consumeContent();
                    }
                    // Each pass overwrites the same four keys, so Path and Domain end up with the
                    // last cookie's values. For example, with cookies for domains A then B, Domain
                    // is B. If the server set no cookies, the store stays empty and no cookie is
                    // written.
                    if (!cookies.isEmpty()) {
                        for (int i = 0; i < cookies.size(); i++) {
                            cookieStore.put("APPTOKEN", BaseApplication.getToken());
                            cookieStore.put("platformId", BaseApplication.getplatformId());
                            cookieStore.put("Path", cookies.get(i).getPath());
                            cookieStore.put("Domain", cookies.get(i).getDomain());
                        }
                    }

                    httpclient.getConnectionManager().shutdown();
                    CookieSyncManager.createInstance(context);
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptCookie(true);
                    String domain = null;
                    String path = null;
                    // The first loop pulls out the domain and path. The second writes every other
                    // key in the form "APPTOKEN=t;domain=D;path=P".
                    for (String key : cookieStore.keySet()) {
                        if (key.equalsIgnoreCase("Domain")) {
                            domain = cookieStore.get(key);
                        } else if (key.equalsIgnoreCase("Path")) {
                            path = cookieStore.get(key);
                        }
                    }
                    for (String key : cookieStore.keySet()) {
                        if (key.equals("Domain") || key.equals("Path")) {
                            continue;
                        }
                        String value = cookieStore.get(key);
                        String newCookie = key + "=" + value + ";";
                        String domainCookie = "domain=" + domain + ";path=" + path;
                        cookieManager.setCookie(url, newCookie + domainCookie);
                    }
                    String cookie = cookieManager.getCookie(url);
                    // CookieSyncManager.sync flushes the written cookies to storage so the WebView
                    // can send them.
                    CookieSyncManager.getInstance().sync();
                } catch (Exception e) {
                }
            }
        };
        syncThread.start();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The return button behaves like the back key. The open_free and invest buttons both pop
        // to the "main" page on its "zdt" tab.
        VdsAgent.onClick(this, v);
        Utils.HideKeyboard(v);
        Bundle b;
        switch (v.getId()) {
            case R.id.heab_im_return:
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    b = new Bundle();
                    b.putString("page", "succeeed");
                    popToBack("regular", b);
                }
                break;
            case R.id.f_regular_open_free:
                b = new Bundle();
                b.putString("page", "zdt");
                popToBack("main", b);
                break;
            case R.id.f_regular_succeed_bu:
                // Exit reads mShareHongbao without a null check, so this button relies on
                // getHongbaoInfo having stored a parsed reply.
                Exit(mActivity);
                break;
            case R.id.f_regular_invest_bu:
                b = new Bundle();
                b.putString("page", "zdt");
                popToBack("main", b);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound view, which is why the asynchronous callbacks in this class
        // check webview or progressBar for null. The fragment is then passed to the RefWatcher,
        // and the cookie map is emptied.
        ButterKnife.unbind(this);
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());//得到refWatcher对象
        refWatcher.watch(this);
        if (cookieStore != null) {
            cookieStore.clear();
        }
    }

    private void getHongbaoInfo() {
        // Posts with investId in the query string and an empty parameter map run through
        // ParamsUtil.getParams. setIsParseJson(false) hands the raw string to onSuccess.
        LogUtils.e("RegularWebView", "https://mapi.lender.example/deal/createShareHongbao?investId=" + investId);
        PostRequest<String> request = new PostRequest<String>("https://mapi.lender.example/deal/createShareHongbao?investId=" + investId, String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
            }

            @Override
            public void onSuccess(String response) {
                // The reply can arrive after the view is destroyed. In that case webview is null
                // and the reply is dropped.
                if (webview == null) {
                    return;
                }
                LogUtils.e("invest", response);
                try {
                    JSONObject jsonData = new JSONObject(response);
                    errCode = jsonData.optInt("errCode");
                    String errMsg = jsonData.optString("errMsg");
                    // errCode 0 means success: the whole reply is parsed with Gson into
                    // mShareHongbao and the panel is filled with share data. Any other code shows
                    // the server's errMsg.
                    if (errCode == 0) {
                        JSONObject jsonObject = new JSONObject(response);
                        LogUtils.e(TAG, "response  :" + response);
                        Gson gson = new Gson();
                        mShareHongbao = gson.fromJson(response, ShareHBInfo.class);
                        initData(true);
                    } else {
                        showToast(errMsg);
                    }
                } catch (Exception e) {
                    // This is reached on a JSON, Gson or initData failure. If errCode is still 0,
                    // for example when the reply parsed but total_num was not numeric, the panel
                    // is shown without share data. Otherwise a network-error toast is shown.
                    if (errCode == 0) {
                        initData(false);
                    } else {
                        showToast("网络异常！");
                    }
                }
            }

        });
        //设置参数
        HashMap<String, String> params = new HashMap<String, String>();
        request.setParams(ParamsUtil.getParams(params));
        request.setIsParseJson(false);
        VolleyManager.addRequest(request, "");
    }

    private void initData(boolean isCreateShare) {
        // The user's nopass_invest_open flag picks the flow. "1" opens the separate
        // "regularsucceed" page, and any other value fills this fragment's own success panel. This
        // line assumes the account bean and user info are already loaded.
        String nopass_invest_open = BaseApplication.getUserAccountBean().getData().getUserInfo().getNopass_invest_open();
        if ("1".equals(nopass_invest_open)) {
            Bundle b = new Bundle();
            if (mShareHongbao != null) {
                // total_num arrives as a string. "3" parses to 3.0 and is passed on as "3.0". A
                // non-numeric value throws, which leads into getHongbaoInfo's catch block.
                num = Double.parseDouble(mShareHongbao.getData().getTotal_num());
                if (num > 0) {
                    b.putString("hongbao", num + "");
                    b.putString("getShare_content", mShareHongbao.getData().getShare_content());
                    b.putString("getShare_title", mShareHongbao.getData().getShare_title());
                    b.putString("getShare_url", mShareHongbao.getData().getShare_url());
                    b.putInt("getGid", mShareHongbao.getData().getGid());
                    b.putString("getSign", mShareHongbao.getData().getSign());
                }
            }
            // The money argument is always passed on, even when there is no share data or the
            // count is zero.
            b.putString("money", mMoney);
            openPage("regularsucceed", b, CoreAnim.slide, true);
        } else {
            webview.setVisibility(View.GONE);
            headTxName.setText("投资成功");
            fRegularSucceedTvMoney.setText("恭喜您成功转入" + mMoney + "元");
            // isCreateShare is true only after a successful parse. A positive count shows the
            // red-packet rows with the raw total_num text. Zero or less shows the no-red-packet
            // row plus the invest button.
            if (isCreateShare) {
                num = Double.parseDouble(mShareHongbao.getData().getTotal_num());
                if (num > 0) {
                    llHongbao.setVisibility(View.VISIBLE);
                    fRegularSucceedLiHongbao.setVisibility(View.VISIBLE);
                    fRegularSucceedTvHongbao.setText(mShareHongbao.getData().getTotal_num());
                    ll_no_hongbao.setVisibility(View.GONE);
                } else {
                    llHongbao.setVisibility(View.GONE);
                    fRegularSucceedLiHongbao.setVisibility(View.GONE);
                    fRegularInvestBu.setVisibility(View.VISIBLE);
                    ll_no_hongbao.setVisibility(View.VISIBLE);
                }
            } else {
                llHongbao.setVisibility(View.GONE);
                fRegularSucceedLiHongbao.setVisibility(View.GONE);
                ll_no_hongbao.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Set only by getHongbaoInfo. initData, Exit and getRequest all read it.
     */
    private ShareHBInfo mShareHongbao;
    /**
     * Holds the last parsed total_num count. It stays null until initData parses one.
     */
    Double num;
    /**
     * Copied from mShareHongbao each time Exit runs, and used by the dialog's share callbacks.
     */
    private String shareContent;
    private String shareTitle;
    private String shareUrl;
    //友盟自定函数，分享回调
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast toast = Toast.makeText(mActivity, platform + " 分享成功啦", Toast.LENGTH_SHORT);
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast((Toast) toast);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast toast = Toast.makeText(mActivity, platform + " 分享失败啦", Toast.LENGTH_SHORT);
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast((Toast) toast);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast toast = Toast.makeText(mActivity, platform + " 分享取消了", Toast.LENGTH_SHORT);
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast((Toast) toast);
            }
        }
    };

    /**
     * Builds a share dialog anchored at the bottom, as wide as the screen and a fifth of its
     * height. For example, a 1080x1920 display gives a 1080x384 window. setLayout is applied after
     * the first show().
     */
    private void Exit(Context context) {
        shareContent = mShareHongbao.getData().getShare_content();
        shareTitle = mShareHongbao.getData().getShare_title();
        shareUrl = mShareHongbao.getData().getShare_url();
        // Every platform shares the same bundled image, with the title, text and target URL taken
        // from mShareHongbao.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.sharehongbao);
        final UMImage image = new UMImage(mActivity, bmp);
        final String url = shareUrl;
        final ShareDialog confirmDialog = new ShareDialog(context);
        confirmDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);// 显示在底部
        WindowManager m = mActivity.getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        int width = d.getWidth();
        int height = d.getHeight();
        confirmDialog.show();
        confirmDialog.getWindow().setLayout(width, (int) (height * 0.2));
        confirmDialog.show();
        confirmDialog.setClicklistener(new ShareDialog.ClickListenerInterface() {
            @Override
            public void doWechat() {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withMedia(image)
                        .withTitle(shareTitle)
                        .withText(shareContent)
                        .withTargetUrl(url)
                        .share();
                confirmDialog.dismiss();
            }

            @Override
            public void doGroup() {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withMedia(image)
                        .withTitle(shareTitle)
                        .withText(shareContent)
                        .withTargetUrl(url)
                        .share();
                // Only the WeChat Moments option also calls getRequest. It is called right after
                // share() starts, not from umShareListener's result.
                getRequest();
                confirmDialog.dismiss();
            }

            @Override
            public void doQq() {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withMedia(image)
                        .withTitle(shareTitle)
                        .withText(shareContent)
                        .withTargetUrl(url)
                        .share();
                confirmDialog.dismiss();
            }

            @Override
            public void doQzone() {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener)
                        .withMedia(image)
                        .withTitle(shareTitle)
                        .withText(shareContent)
                        .withTargetUrl(url)
                        .share();
                confirmDialog.dismiss();
            }

            @Override
            public void doClose() {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * 将分享的回调结果交给友盟处理
     **/
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        UMShareAPI.get(mActivity).onActivityResult(reqCode, resultCode, data);
        Log.d("result", "onActivityResult");
    }

    private void getRequest() {
        // Posts the red-packet gid and sign from mShareHongbao. A successful reply is only logged,
        // and a request error shows a network-error toast.
        PostRequest<String> request = new PostRequest<String>("https://mapi.lender.example/sharehongbao/hitShareHongbaoFromShare", String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                showToast("网络异常！");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    LogUtils.e(TAG, "response  :" + response);

                } catch (Exception e) {
                    showToast("网络异常！");
                }
            }
        });
        //设置参数
        HashMap<String, String> params = new HashMap<String, String>();
        // gid is turned into a string by concatenation, so 12 becomes "12". getParams then adds
        // the common parameters.
        params.put("gid", mShareHongbao.getData().getGid() + "");
        params.put("sign", mShareHongbao.getData().getSign());
        request.setParams(ParamsUtil.getParams(params));
        request.setIsParseJson(false);
        VolleyManager.addRequest(request, "");
    }

}
