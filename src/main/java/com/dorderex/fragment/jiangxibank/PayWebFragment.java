/*
 * Displays an HTML string handed in through the fragment arguments inside a WebView, then watches
 * the pages and resources it loads for known server paths that end a bank, deposit or password
 * flow. onCreateView binds the views, rewrites relative image sources and calls showWebView, which
 * loads the string and installs the WebViewClient. It then attaches a chrome client that copies
 * page titles into the header. When a watched path appears, the fragment posts an EventBus event
 * and then pops back, opens another page, or both. Shared state is the WebView and the html field,
 * which must be set before showWebView runs.
 */
package com.dorderex.fragment.jiangxibank;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.R;
import com.dorderex.eventbus.EventKeepFree;
import com.dorderex.eventbus.EventRecharge;
import com.dorderex.eventbus.EventSetPwd;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.PrefeUtil;
import com.dorderex.utils.Utils;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.net.URL;

import org.greenrobot.eventbus.EventBus;

public class PayWebFragment extends BaseFragment {
    private final String TAG = "PayWebFragment";
    WebView wv_invest_contact;
    /**
     * Holds the argument HTML after the image-path rewrite; it is set only when arguments exist
     * and is read once by showWebView.
     */
    String html;
    RelativeLayout heab_im_return;
    TextView head_tx_name;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invest_contact, container, false);
        wv_invest_contact = (WebView) view.findViewById(R.id.wv_invest_contact);
        heab_im_return =(RelativeLayout) view.findViewById(R.id.heab_im_return);
        head_tx_name =(TextView) view.findViewById(R.id.head_tx_name);

        Bundle bundle = getArguments();
        // With no arguments nothing is loaded, but the back button and title handling below are
        // still wired.
        if (bundle != null) {
            html = bundle.getString("htmlStr");
            // relative image paths are resolved against the site host
            if (html.contains("src=\"/p")) {html = html.replace("src=\"/p", "src=\"http://static.example/p"); }
            showWebView();
        }
        heab_im_return.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // An empty tag is passed here, as in the key handler and the onLoadResource exits.
                popToBack("", null);
            }
        });
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if ("爱财有道随心赚投资协议".equals(s)) {
                    head_tx_name.setText("爱财有道随心赚投资协议");
                } else if (!TextUtils.isEmpty(s)) {
                    if (Utils.isGoogTitle(s)) {
                        head_tx_name.setText(s);
                    } else {
                        head_tx_name.setText("");
                    }
                } else {
                    head_tx_name.setText("");
                }
            }
        };
        if (!(wv_invest_contact instanceof WebView)) {
            wv_invest_contact.setWebChromeClient(wvcc);
        } else {
            // The chrome client is registered through the instrumentation agent, which receives
            // the same WebView and client.
            VdsAgent.setWebChromeClient((WebView) wv_invest_contact, wvcc);
        }

        return view;
    }

    private void showWebView() {
        // Content comes from the string, not a URL; every later navigation passes through the
        // client installed below.
        wv_invest_contact.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        wv_invest_contact.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv_invest_contact.getSettings().setJavaScriptEnabled(true);
        wv_invest_contact.requestFocus();

        WebSettings settings = wv_invest_contact.getSettings();
        settings.setBuiltInZoomControls(true);
        // This second layout call comes after the SINGLE_COLUMN one, so NARROW_COLUMNS is the
        // setting in effect.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(false);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);
        // 添加客户端支持
        wv_invest_contact.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e(TAG, "shouldOverrideUrlLoading : " + url);
                String path = "";
                try {
                    path = new URL(url).getPath();
                    LogUtils.e(TAG, "path : " + path);
                } catch (Exception e) {
                    path = "";
                }
                // This is matched as a substring of the whole URL and is tested first, so it wins
                // over every path check below.
                if (url.contains("/withdraw/withDrawSucc")) {
                    //提现成功页
                    popToBack("new_withdraw", null);
                }  else if (TextUtils.isEmpty(path) || "/".equals(path)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("page", "zdt");
                    openPage("main", bundle, CoreAnim.fade, true);
                } else if ("/deposit/depositSucc".equals(path)) {
                    //充值成功
                    String[] orders = url.split("orderNum=");
                    String[] order = (orders.length > 1 ? orders[1] : "").split("&");
                    PrefeUtil.saveString(getContext(), "add_money_order_num", order[0]);
                    String page = PrefeUtil.getString(mActivity, "add_money_page", "");
                    // The stored "add_money_page" value picks the exit: "2" posts EventRecharge(2)
                    // and pops; anything else, including unset, posts EventRecharge(1) and pops to
                    // ShortcutFragment with a page bundle.
                    if ("2".equals(page)) {
                        EventBus.getDefault().post(new EventRecharge(2));
                        popToBack(null, null);
                    } else {
                        EventBus.getDefault().post(new EventRecharge(1));
                        Bundle bundle = new Bundle();
                        bundle.putString("page", "ShortcutFragment");
                        popToBack("ShortcutFragment", bundle);
                    }
                } else if (url.contains("/user/jxsucc")) {
                    EventBus.getDefault().post(new EventSetPwd(true));
                    // The current fragment is popped before the success page is opened on top.
                    popToBack(null, null);
                    openPage("banksuccess_jiangxi", null, CoreAnim.slide, true);


                } else if (url.contains("/user/jxdeposit/3")) {

                    Bundle bundle = new Bundle();
                    bundle.putString("page", "setpwd");
                    openPage("keepbank", bundle, CoreAnim.fade, true);
                } else if ("/jxCheck/index".equals(path)) {
                    popToBack(null, null);
                } else {
                    wv_invest_contact.loadUrl(url);
                }

                return true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            //资源捕捉
            @Override
            public void onLoadResource(WebView view, String s) {
                super.onLoadResource(view, s);
                LogUtils.e(TAG, "onLoadResource : " + s);
                String path = "";
                try {
                    path = new URL(s).getPath();
                    LogUtils.e("SetPwdWebFragment ", "path : " + path);
                } catch (Exception e) {
                    path = "";
                }
                // The no-password check posts EventKeepFree(0) and the debt check posts
                // EventKeepFree(1); both then leave the page.
                if ("/jxCheck/checkNoPass".equals(path)) {
                    EventBus.getDefault().post(new EventKeepFree(0));
                    popToBack("", null);
                } else if ("/jxCheck/checkDebt".equals(path)) {
                    EventBus.getDefault().post(new EventKeepFree(1));
                    popToBack("", null);
                } else if ("/deposit/depositSucc".equals(path) && !TextUtils.isEmpty(path)) {
                    //充值成功
                    String[] orders = s.split("orderNum=");
                    String[] order = (orders.length > 1 ? orders[1] : "").split("&");
                    PrefeUtil.saveString(getContext(), "add_money_order_num", order[0]);
                    String page = PrefeUtil.getString(mActivity, "add_money_page", "");
                    if ("2".equals(page)) {
                        EventBus.getDefault().post(new EventRecharge(2));
                        popToBack(null, null);
                    } else {
                        EventBus.getDefault().post(new EventRecharge(1));
                        Bundle bundle = new Bundle();
                        bundle.putString("page", "ShortcutFragment");
                        popToBack("ShortcutFragment", bundle);
                    }
                }

            }

        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("", null);
        }
        return true;
    }
}
