/*
 * Hosts a mall web page inside a fragment, with a header whose title follows the page and whose
 * share icon appears only when the page supplies share data. loadData reads the url and title
 * arguments, installs the WebView clients and starts the load. synCookies meanwhile fetches the
 * same URL on a background thread, writes the app token and platform id as WebView cookies, and
 * posts UPDATE_WEBVIEW so mHandler reloads mUrl on the main thread. The WebViewClient turns some
 * URLs into native page switches instead of navigation, and after each page finishes it runs
 * script that passes the page's share fields back through the local_obj bridge. Those fields, kept
 * in instance state, feed the share dialog built by Exit.
 */
package com.dorderex.webview.sharemall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.NewsBean;
import com.dorderex.bean.UserAccountBean;
import com.dorderex.layout.widget.ShareDialog;
import com.dorderex.net.NetUtil;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.PrefeUtil;
import com.dorderex.utils.Utils;
import com.dorderex.utils.simplecache.ACache;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Fragment whose header views are bound by ButterKnife in onCreateView and unbound in
 * onDestroyView, so callbacks that may run after unbinding check them for null.
 */
public class KJWebView extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;
    @Bind(R.id.head_tx_name)
    TextView headTxName;
    @Bind(R.id.heab_im_share)
    ImageView heabImShare;
    @Bind(R.id.heab_im_close)
    ImageView heabImClose;
    @Bind(R.id.ll_load_once)
    LinearLayout ll_load_once;
    @Bind(R.id.animationIV)
    ImageView animationIV;
    @Bind(R.id.bt_load)
    Button bt_load;
    @Bind(R.id.f_sharemall_kjjl)
    TextView f_sharemall_kjjl;
    /**
     * Frame animation taken from animationIV; startAnimation and stopAnimation both read it back
     * from the view.
     */
    private AnimationDrawable animationDrawable;
    private WebView webview;
    /**
     * Share data last reported by the page through InJavaScriptLocalObj.showSource and read by
     * Exit and its dialog callbacks; sharecallback is cleared once getRequest succeeds.
     */
    private String shareUrl, shareTitle, shareimageUrl, shareContent, sharecallback;
    /**
     * Starts as the "url" argument and is overwritten with each started page's URL, so the
     * UPDATE_WEBVIEW reload and the "/small" check in onPageFinished use the latest page.
     */
    private String mUrl;
    private BaseApplication app;
    private UserAccountBean mUserAccountBean;
    /**
     * Incremented once per page start while the header views are bound.
     */
    int count = 0;
    /**
     * Message codes for mHandler; the first two toggle the share icon and the third reloads mUrl.
     */
    private final int SEARCH_WEB_SHARE = 0;
    private final int SEARCH_WEB_GONE = 1;
    private final int UPDATE_WEBVIEW = 2;
    /**
     * Cookies to push into the WebView, filled by the synCookies thread and cleared at its start
     * and in onDestroyView.
     */
    private Map<String, String> cookieStore = new HashMap();
    Boolean meFlag;
    String titlestr;
    private NewsBean mNewsBean;
    private ACache mCache;

    /**
     * Main-thread handler that the JavaScript bridge and the cookie thread post to, because
     * neither runs on the UI thread and views may only be touched there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEARCH_WEB_SHARE:
                    if (headTxName != null)
                        heabImShare.setVisibility(View.VISIBLE);
                    break;
                case SEARCH_WEB_GONE:
                    if (headTxName != null)
                        heabImShare.setVisibility(View.GONE);
                    break;
                case UPDATE_WEBVIEW:
                    // Reload after the cookies have been written, so this request carries them
                    // where the first loadUrl in loadData may not.
                    webview.loadUrl(mUrl);
                    break;
                default:
                    break;
            }

            super.handleMessage(msg);
        }
    };


    /**
     * Inflates the layout and binds views before loadData runs, because loadData writes to
     * headTxName and the click targets at once.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_share_web, container, false);
        ButterKnife.bind(this, view);
        mCache = ACache.get(mActivity);
        webview = (WebView) view.findViewById(R.id.webview);
        loadData();
        return view;
    }

    /**
     * Called from onCreateView, from the retry button and from the login interception when the
     * user is already logged in. getArguments() must carry "url" and "title". Without a network it
     * shows the retry panel instead of the WebView, and nothing is loaded.
     */
    public void loadData() {
        Bundle bundle = getArguments();
        mUrl = bundle.getString("url");
        titlestr = bundle.getString("title");
        headTxName.setText(titlestr);

        heabImReturn.setOnClickListener(this);
        heabImShare.setOnClickListener(this);
        heabImClose.setOnClickListener(this);
        bt_load.setOnClickListener(this);
        f_sharemall_kjjl.setOnClickListener(this);
        if (NetUtil.hasNetwork(getContext())) {
            webview.setVisibility(View.VISIBLE);
            ll_load_once.setVisibility(View.GONE);
            // Clients and settings are installed before loadUrl, so the first page already runs
            // with JavaScript, DOM storage and the interception rules.
            setJsSupport();
            // Runs asynchronously: the loadUrl below starts right away, and the cookie thread
            // later reloads the same page.
            synCookies(mActivity, mUrl);
            webview.loadUrl(mUrl);
            WebSettings settings = webview.getSettings();
            settings.setJavaScriptEnabled(true);
            // A JavaScript interface becomes visible to pages loaded after it is added, such as
            // the reload posted by synCookies, and onPageFinished calls it under the name
            // local_obj.
            webview.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        } else {
            webview.setVisibility(View.GONE);
            ll_load_once.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Installs the navigation client, the chrome client (through VdsAgent) and the WebSettings on
     * the current WebView.
     */
    private void setJsSupport() {
        webview.setWebViewClient(new WebViewClient() {
            // Checks run in order and the first match wins, so the order-confirm and bargain-share
            // checks come before the generic "login" check. Each matched branch returns true,
            // keeping the WebView from navigating itself, unless the base client reports the URL
            // handled, in which case it returns false. A logged-in user on an order-confirm URL
            // skips that branch and is tested against the later ones; URLs matching no branch go
            // to the base client.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e("KJWebView", "url   :" + url);
                if (url.equals("https://m.mall.example/")) {
                    if (super.shouldOverrideUrlLoading(view, url)) {
                        return false;
                    }
                } else if (url.equals("/")) {
                    popToBack("", null);
                    if (super.shouldOverrideUrlLoading(view, url)) {
                        return false;
                    }
                } else if (url.contains("/smallOrder/confirm") && !BaseApplication.isLogin()) {
                    // "mall_url" keeps the intercepted confirm URL so that, after login, the mall
                    // flow can resume there; the bargain-share branch below stores only
                    // "login_page".
                    PrefeUtil.saveString(mActivity, "login_page", "mall_login");
                    PrefeUtil.saveString(mActivity, "mall_url", url);
                    openPage("login", null, CoreAnim.slide, true);
                    if (super.shouldOverrideUrlLoading(view, url)) {
                        return false;
                    }
                } else if (url.contains("/small/shareKanjia") && !BaseApplication.isLogin()) {
                    PrefeUtil.saveString(mActivity, "login_page", "mall_login");
                    openPage("login", null, CoreAnim.slide, true);
                    if (super.shouldOverrideUrlLoading(view, url)) {
                        return false;
                    }

                } else if (url.contains("login")) {
                    if (!BaseApplication.isLogin()) {
                        PrefeUtil.saveString(mActivity, "login_page", "mall_login");
                        openPage("login", null, CoreAnim.slide, true);
                    } else {
                        // Already logged in, so the page reloads from the start through loadData
                        // instead of opening the login screen.
                        loadData();
                    }
                    if (super.shouldOverrideUrlLoading(view, url)) {
                        return false;
                    }
                } else if (url.equals("https://m.mall.example/small")) {
                    // Leaving for the mall root switches back to the main page with the "jxt" tab
                    // selected.
                    Bundle pageBundle = new Bundle();
                    pageBundle.putString("page", "jxt");
                    popToBack("main", pageBundle);
                    if (super.shouldOverrideUrlLoading(view, url)) {
                        return false;
                    }
                } else if (url.contains("deposit")) {
                    // Deposit URLs are handed to the native "pay" page along with the full URL,
                    // and the WebView stays on the current page.
                    Bundle bundle = new Bundle();
                    bundle.putString("page", "sharemall");
                    bundle.putString("url", url);
                    openPage("pay", bundle, CoreAnim.fade, true);
                    if (super.shouldOverrideUrlLoading(view, url)) {
                        return false;
                    }
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }

                return true;
            }

            // Runs only while the loading image and WebView still exist. It swaps the loading
            // animation for the page, then asks the page for its share data.
            @Override
            public void onPageFinished(WebView view, String url) {
                if (animationIV != null && webview != null) {
                    stopAnimation();
                    animationIV.setVisibility(View.GONE);
                    webview.setVisibility(View.VISIBLE);
                    // Reads five attributes of the element with id "weixindata" and passes them to
                    // showSource; if the page has no such element the script fails before the
                    // call, and the share icon stays hidden from onPageStarted.
                    view.loadUrl("javascript:window.local_obj.showSource(document.getElementById('weixindata').getAttribute('title'),document.getElementById('weixindata').getAttribute('desc'),document.getElementById('weixindata').getAttribute('imgurl'),document.getElementById('weixindata').getAttribute('link'),document.getElementById('weixindata').getAttribute('callback'));");
                    // Keeps the last path segment with its leading slash, for example ".../small"
                    // gives "/small", which pops back to the main page's "jxt" tab.
                    String currentUrl = mUrl.substring(mUrl.lastIndexOf("/"), mUrl.length());
                    if (currentUrl.equals("/small")) {
                        Bundle pageBundle = new Bundle();
                        pageBundle.putString("page", "jxt");
                        popToBack("main", pageBundle);
                    }
                    super.onPageFinished(view, url);
                }
            }

            // Each navigation hides the share icon and the WebView behind the loading animation
            // until onPageFinished, and records the URL in mUrl.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.e("KJWebView", "urlurlurl" + url);
                if (heabImShare != null && animationIV != null) {
                    count++;
                    heabImShare.setVisibility(View.GONE);
                    startAnimation();
                    animationIV.setVisibility(View.VISIBLE);
                    webview.setVisibility(View.GONE);
                    mUrl = url;
                }
            }

            // A load error swaps the WebView for the retry panel, whose button reruns loadData.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                webview.setVisibility(View.GONE);
                ll_load_once.setVisibility(View.VISIBLE);
            }
        });

        WebView webview = this.webview;
        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override// 获取页面title

            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogUtils.e("KJWebView", "onReceivedTitle  " + titlestr);
                // Header follows the page title, except that one fixed title string leaves the
                // header blank.
                if (title != null) {
                    if (headTxName != null)
                        headTxName.setText(title);
                    if (title.equals("找不到该网页")) {
                        headTxName.setText("");
                    }
                }

            }
        };
        // The chrome client is registered through VdsAgent.setWebChromeClient for a WebView, so
        // the analytics SDK sees it.
        if (!(webview instanceof WebView)) {
            webview.setWebChromeClient(webChromeClient);
        } else {
            VdsAgent.setWebChromeClient((WebView) webview, webChromeClient);
        }
        WebSettings settings = this.webview.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 此处将密码推出到系统
        settings.setSavePassword(false);
        // 此处是将用户名保存
        settings.setSaveFormData(true);
        settings.setAllowFileAccess(true);
        // Pages are always fetched from the network and never served from the HTTP cache, while
        // DOM storage and the database stay enabled for page scripts.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);


    }

    private boolean isGoBack = false;

    /**
     * 监听物理键的返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.e("title", titlestr);
        // Back steps through the WebView's history first. With no history left it pops to the main
        // page, selecting the "me" tab for two fixed titles and the "jxt" tab for any other.
        // Always returns true, so the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
                isGoBack = true;
            } else {
                Bundle bundle = new Bundle();
                if ("惊喜淘订单".equals(titlestr)) {
                    bundle.putString("page", "me");
                    popToBack("main", bundle);
                } else if ("砍价记录".equals(titlestr)) {
                    bundle.putString("page", "me");
                    popToBack("main", bundle);
                } else {
                    bundle.putString("page", "jxt");
                    popToBack("main", bundle);
                }
            }
        }
        return true;
    }

    /**
     * Runs on a new thread because the Apache HttpClient GET is blocking network I/O. If any step
     * throws, the exception is swallowed and no reload is posted, leaving only the load started by
     * loadData.
     */
    public void synCookies(final Context context, final String url) {

        new Thread() {
            @Override
            public void run() {
                try {
                    if (cookieStore != null) {
                        cookieStore.clear();
                    }

                    // This request exists only to learn which cookie domain and path the server
                    // sets for the URL; the response body is consumed and dropped.
                    DefaultHttpClient httpclient = new DefaultHttpClient();
                    HttpGet httpget = new HttpGet(url);
                    HttpResponse response = httpclient.execute(httpget);

                    HttpEntity entity = response.getEntity();
                    List<Cookie> cookies = httpclient.getCookieStore().getCookies();
                    if (entity != null) {
                        entity.consumeContent();
                    }
                    if (!cookies.isEmpty()) {
                        int length = cookies.size();
                        // Each pass rewrites the same four keys, so the map ends with the token,
                        // the platform id and the Path and Domain of the last cookie. If the
                        // server set no cookies the map stays empty, nothing is written, and the
                        // reload is still posted.
                        for (int i = 0; i < length; i++) {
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
                    String Domain = null, path = null;
                    // First pass pulls out Domain and Path. Matching ignores case here, but the
                    // second loop skips only the exact keys written above.
                    for (String key : cookieStore.keySet()) {
                        if (key.equalsIgnoreCase("Domain")) {
                            Domain = cookieStore.get(key);
                        } else if (key.equalsIgnoreCase("Path")) {
                            path = cookieStore.get(key);
                        }
                    }
                    for (String key : cookieStore.keySet()) {
                        if (key.equals("Domain") || key.equals("Path")) {
                            continue;
                        }
                        String value = cookieStore.get(key);
                        String cookiePair = key + "=" + value + ";";
                        String domainPath = "domain=" + Domain + ";path=" + path;
                        // Each other key becomes one cookie, for example token t, domain d and
                        // path / give "APPTOKEN=t;domain=d;path=/".
                        cookieManager.setCookie(url, cookiePair + domainPath);
                    }
                    CookieSyncManager.getInstance().sync();
                    // Reload is posted only after sync(), so mHandler reloads mUrl with the
                    // cookies in place.
                    mHandler.sendEmptyMessage(UPDATE_WEBVIEW);
                    LogUtils.e("KJWebView", "cookies synced");
                } catch (Exception e) {
                }
            }
        }.start();

    }

    /**
     * VdsAgent.onClick reports the click to the analytics SDK before the view id chooses the
     * action.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.heab_im_return:
                // Header back mirrors the hardware key: go back in the WebView history, or leave
                // the fragment when there is none.
                if (webview.canGoBack()) {
                    webview.goBack();
                    isGoBack = true;
                } else {
                    popToBack("", null);
                }
                Utils.HideKeyboard(view);
                break;
            case R.id.bt_load:
                loadData();
                break;
            case R.id.heab_im_share:
                // Share icon opens the share dialog, using whatever share data the last showSource
                // call stored.
                Exit(mActivity);
                break;
            case R.id.heab_im_close:
                popToBack("", null);
                break;
            case R.id.f_sharemall_kjjl:
                // Bargain records open another instance of this page with the account's relative
                // URL on the mall host. The header title is fixed, and nothing opens when the
                // account has no such URL.
                mUserAccountBean = BaseApplication.getUserAccountBean();
                if (!TextUtils.isEmpty(mUserAccountBean.getData().getMallCutInfo().getUrl())) {
                    bundle.putString("url", "https://m.mall.example" + mUserAccountBean.getData().getMallCutInfo().getUrl());
                    bundle.putString("title", "砍价记录");
                    bundle.putBoolean("kjFlag", true);
                    openPage("sharemall", bundle, CoreAnim.fade, true);
                }
                break;
            default:
                break;
        }

    }

    /**
     * After ButterKnife.unbind the bound view fields are null, which the WebView callbacks and
     * mHandler check for. The fragment is handed to LeakCanary's RefWatcher, and pending
     * share-icon messages 0 and 1 are removed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
        if (cookieStore != null) {
            cookieStore.clear();
        }

        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler.removeMessages(1);
        }
    }

    /**
     * Bridge object exposed to page JavaScript as local_obj. showSource runs on a WebView thread,
     * not the UI thread, so it posts to mHandler for the view update and only stores fields
     * itself.
     */
    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String title, String desc, String imgUrl, String link, String callback) {
            // Header visibility uses only the title; link, image, description and callback are
            // stored for Exit and its dialog.
            share(title);
            shareUrl = link;
            shareimageUrl = imgUrl;
            shareContent = desc;
            shareTitle = title;
            sharecallback = callback;
        }
    }

    /**
     * A non-empty title posts SEARCH_WEB_SHARE to show the icon; an empty string posts nothing, so
     * the icon stays hidden from onPageStarted.
     */
    private void share(String html) {
        if (!html.equals("")) {
            if (!TextUtils.isEmpty(html)) {
                mHandler.sendEmptyMessage(SEARCH_WEB_SHARE);
            } else {
                mHandler.sendEmptyMessage(SEARCH_WEB_GONE);
            }
        }
    }


    /**
     * Share SDK callback that shows a toast naming the platform for success, failure and cancel,
     * through VdsAgent.showToast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast toast = Toast.makeText(mActivity, platform + " 分享成功啦", Toast.LENGTH_SHORT);
            VdsAgent.showToast(toast);

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast toast = Toast.makeText(mActivity, platform + " 分享失败啦", Toast.LENGTH_SHORT);
            VdsAgent.showToast(toast);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast toast = Toast.makeText(mActivity, platform + " 分享取消了", Toast.LENGTH_SHORT);
            VdsAgent.showToast(toast);
        }
    };

    /**
     * Builds the share dialog: the image comes from the page's image URL and the link from the
     * stored share URL. Each platform button shares title, text and link through the Umeng
     * ShareAction and then dismisses the dialog.
     */
    private void Exit(Context context) {
        Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sharehongbao);
        final UMImage image = new UMImage(mActivity, shareimageUrl);
        final String url = shareUrl;

        final ShareDialog confirmDialog = new ShareDialog(context);
        confirmDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        WindowManager wm = this.mActivity.getWindowManager();

        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        confirmDialog.show();
        // Sized after show(): full screen width and 20% of the height, for example 384 px on a
        // 1920 px tall display.
        confirmDialog.getWindow().setLayout(width, (int) (height * 0.2));
        confirmDialog.show();
        confirmDialog.setClicklistener(new ShareDialog.ClickListenerInterface() {
            @Override
            public void doWechat() {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
                        .withMedia(image)
                        .withTitle(shareTitle).withText(shareContent).withTargetUrl(url)
                        .share();
                confirmDialog.dismiss();
            }

            @Override
            public void doGroup() {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener)
                        .withMedia(image)
                        .withTitle(shareTitle).withText(shareContent).withTargetUrl(url)
                        .share();
                // Only the moments option posts the page's share callback, and only while it has
                // not yet succeeded.
                if (!TextUtils.isEmpty(sharecallback)) {
                    getRequest(sharecallback);
                }
                confirmDialog.dismiss();
            }

            @Override
            public void doQq() {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener)
                        .withMedia(image)
                        .withTitle(shareTitle).withText(shareContent).withTargetUrl(url)
                        .share();
                confirmDialog.dismiss();
            }

            @Override
            public void doQzone() {
                new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener)
                        .withMedia(image)
                        .withTitle(shareTitle).withText(shareContent).withTargetUrl(url)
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
     * Forwards activity results to UMShareAPI so the share SDK receives results from the platform
     * client apps it launched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");
    }

    /**
     * Splits a relative callback such as "/path?id=5" into the path "/path" and one parameter
     * id=5, then posts it to the API host through Volley. The URL must contain '?' followed by a
     * key=value pair, and only the first '='-separated pair is sent.
     */
    private void getRequest(String url) {

        final String[] U = url.split("[?]");
        String[] temp = U[1].split("[=]");
        PostRequest<String> postRequest = new PostRequest<>("https://mapi.mall.example" + U[0], String.class,
                new OnVolleyResponseListener<String>() {

                    @Override
                    public void onError(VolleyError volleyError) {
                        volleyError.printStackTrace();
                        showToast("网络异常！");
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            LogUtils.e("KJWebView", "response  :" + response);
                            // Clearing the callback after success keeps later moments shares from
                            // posting it again.
                            sharecallback = "";
                        } catch (Exception e) {
                            showToast("网络异常！");
                        }
                    }
                });

        HashMap<String, String> params = new HashMap<>();
        params.put(temp[0], temp[1]);
        // The single key/value goes through ParamsUtil.getParams, and the reply is kept as a raw
        // string because JSON parsing is turned off.
        postRequest.setParams(ParamsUtil.getParams(params));
        postRequest.setIsParseJson(false);
        VolleyManager.addRequest(postRequest, "");
    }

    /**
     * Sets the loading frame animation on the image and starts it; called from onPageStarted.
     */
    private void startAnimation() {
        if (animationIV != null) {
            animationIV.setImageResource(R.drawable.h5_loading);
            animationDrawable = (AnimationDrawable) animationIV.getDrawable();
            animationDrawable.start();
        }
    }

    /**
     * Reads the drawable back from the view and stops it; called from onPageFinished.
     */
    private void stopAnimation() {
        if (animationIV != null) {
            animationDrawable = (AnimationDrawable) animationIV.getDrawable();
            animationDrawable.stop();
        }

    }

}
