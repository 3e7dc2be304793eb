/*
 * Shows the bank's trade-password HTML, passed as the argument "htmlStr", in a WebView and screens
 * each navigation. A URL containing /user/jxsucc posts EventSetPwd(true) and pops. A path of
 * /jxCheck/index, "/", or empty (including a URL that fails to parse) pops with no event. Any
 * other URL loads in the same WebView. Page titles accepted by Utils.isGoogTitle replace the
 * header text, and headTxName is cleared in onDestroyView.
 */
package com.dorderex.fragment.jiangxibank;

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

import com.dorderex.R;
import com.dorderex.eventbus.EventSetPwd;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.Utils;

import icyd.com.library.base.BaseFragment;

import java.net.URL;

import org.greenrobot.eventbus.EventBus;

/**
 * 页面 "SetPwdWebView"：AccountPWFragment 设置/重置交易密码时，银行的密码页面（Bundle "htmlStr"，来自
 * /jxpass/setJxpass 或 /jxpass/setJxpassFirst 的 data）。银行回到 /user/jxsucc 表示设置成功：
 * 发 EventSetPwd(true) 并回到上一页；回到 /jxCheck/index 或站点首页表示放弃，直接回到上一页。
 */
public class SetPwdWebView extends BaseFragment {
    private static final String TAG = "SetPwdWebView";
    private WebView webView;
    private TextView headTxName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invest_contact, container, false);
        webView = (WebView) view.findViewById(R.id.wv_invest_contact);
        RelativeLayout back = (RelativeLayout) view.findViewById(R.id.heab_im_return);
        headTxName = (TextView) view.findViewById(R.id.head_tx_name);
        headTxName.setText("交易密码");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popToBack("", null);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The null check covers titles that arrive after onDestroyView has cleared the
                // field.
                if (headTxName != null && !TextUtils.isEmpty(title) && Utils.isGoogTitle(title)) {
                    headTxName.setText(title);
                }
            }
        });
        WebSettings settings = webView.getSettings();
        // The bank page needs scripting, and the two view-port settings fit it to the screen
        // width.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e(TAG, "shouldOverrideUrlLoading : " + url);
                String path;
                try {
                    path = new URL(url).getPath();
                } catch (Exception e) {
                    path = "";
                }
                // Tested on the whole URL and before the path checks, so it takes priority.
                if (url.contains("/user/jxsucc")) {
                    EventBus.getDefault().post(new EventSetPwd(true));
                    popToBack(null, null);
                } else if ("/jxCheck/index".equals(path) || TextUtils.isEmpty(path) || "/".equals(path)) {
                    popToBack(null, null);
                } else {
                    view.loadUrl(url);
                }
                // Always true, so the WebView never navigates on its own; the else branch loads
                // the URL explicitly.
                return true;
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getString("htmlStr") != null) {
            // Loaded with a null base URL; without "htmlStr" the WebView stays blank.
            webView.loadDataWithBaseURL(null, bundle.getString("htmlStr"), "text/html", "utf-8", null);
        }
        return view;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("", null);
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the title callback stops writing to a view that is gone.
        headTxName = null;
    }
}
