/*
 * Hosts a bank web flow in a WebView built from the htmlStr argument and watches its URLs to hand
 * control back to native screens. Page titles that pass Utils.isGoogTitle fill the header; others
 * clear it. Withdrawal success, detected by URL path in both onLoadResource and
 * shouldOverrideUrlLoading, posts EventWithdrawal and pops to the main page once, guarded by the
 * shared success flag. Auto-bid and cession resource loads post EventKeepFree and pop, and a
 * deposit password URL opens the native password page.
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
import com.dorderex.eventbus.EventWithdrawal;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.Utils;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.net.URL;

import org.greenrobot.eventbus.EventBus;

public class NewWithdrawWebFragment extends BaseFragment {
    String html;
    WebView wv_invest_contact;
    RelativeLayout heab_im_return;
    TextView head_tx_name;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_invest_contact,container,false);
        wv_invest_contact= (WebView) view.findViewById(R.id.wv_invest_contact);//得到Webview
        heab_im_return= (RelativeLayout) view.findViewById(R.id.heab_im_return);
        head_tx_name= (TextView) view.findViewById(R.id.head_tx_name);
        // Reset on every view creation so a recreated view can report a new withdrawal success.
        success = true;
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if(head_tx_name != null) {
                    // An empty or rejected title clears the header instead of leaving the previous
                    // page's title.
                    if (!TextUtils.isEmpty(title) && Utils.isGoogTitle(title))
                        head_tx_name.setText(title);
                    else
                        head_tx_name.setText("");
                }
            }
        };
        wv_invest_contact.setWebChromeClient(wvcc);

        Bundle bundle=getArguments();//得到Bundle
        if (bundle != null) {
            html=bundle.getString("htmlStr");
            // Same rewrite as the invest page: with a null base URL, root-relative /p sources need
            // an absolute host.
            if (html.contains("src=\"/p")) {//对html进行处理
                html = html.replace("src=\"/p", "src=\"http://car.assets.example/p");
            }
            showWebView();//启动Web
        }

        heab_im_return.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popToBack("", null);
            }
        });
        return view;
    }

    private void showWebView() {
        wv_invest_contact.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        wv_invest_contact.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv_invest_contact.getSettings().setJavaScriptEnabled(true);// 设置使用够执行JS脚本
        wv_invest_contact.requestFocus();//获取焦点

        WebSettings webSettings = wv_invest_contact.getSettings();
        webSettings.setBuiltInZoomControls(true); // 是否显示缩放按钮，默认false
        // This NARROW_COLUMNS call replaces the SINGLE_COLUMN layout set a few lines above; the
        // later setting is the one in effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true); // 设置此属性，可任意比例缩放。大视图模式
        webSettings.setLoadWithOverviewMode(true); // 和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(true);// 保存表单数据
        webSettings.setJavaScriptEnabled(true);

        wv_invest_contact.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                LogUtils.e(TAG,"onLoadResource "+url);
                super.onLoadResource(view, url);
                String path="";
                try{
                    // getPath drops scheme, host and query, so a URL ending in
                    // /withdraw/withDrawSucc?id=1 yields /withdraw/withDrawSucc; if parsing
                    // throws, path stays empty and only the contains checks can match.
                    path = new URL(url).getPath();
                    LogUtils.e(TAG,"path : "+path);
                }catch (Exception e){}
                // The two endpoints map to EventKeepFree codes 0 and 1 and close this page; they
                // are checked for every loaded resource, not only for navigations.
                if(url.contains("onlineuat.cupdata.com:50005/dbesbsit/app/do/autoBidApply")){
                    EventBus.getDefault().post(new EventKeepFree(0));
                    popToBack(null,null);
                }
                else if(url.contains("onlineuat.cupdata.com:50005/dbesbsit/app/do/autoDbetCession")){
                    EventBus.getDefault().post(new EventKeepFree(1));
                    popToBack(null,null);
                }else if(path.equals("/withdraw/withDrawSucc") && success ){ //用户取现成功
                    // The flag is cleared before posting, so whichever of this callback or
                    // shouldOverrideUrlLoading sees the success path first handles it and the
                    // other skips it.
                    success = false;
                    EventBus.getDefault().post(new EventWithdrawal(true));
                    Bundle bundle = new Bundle();
                    bundle.putString("page","me");
                    popToBack("main",bundle);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e(TAG,"webview "+url);
                String path="";
                try{
                    path = new URL(url).getPath();
                    LogUtils.e(TAG,"path : "+path);
                }catch (Exception e){}
                // Same path and flag test as onLoadResource; a success URL is never loaded in the
                // WebView.
                if(path.equals("/withdraw/withDrawSucc") && success ){ //用户取现成功
                    success = false;
                    EventBus.getDefault().post(new EventWithdrawal(true));
                    Bundle bundle = new Bundle();
                    bundle.putString("page","me");
                    popToBack("main",bundle);
                }else if(url.contains("/user/jxdeposit/3")){ //用户设置交易密码
                    Bundle bundle = new Bundle();
                    bundle.putString("page","setpwd");
                    openPage("keepbank", bundle, CoreAnim.fade, true);

                }else
                    wv_invest_contact.loadUrl(url);
                // Returning true means the WebView navigates only through the explicit loadUrl
                // above.
                return true;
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

    /**
     * Declared at the bottom but set when the instance is created, before onCreateView runs.
     */
    private boolean success = true;

    private String TAG = "NewWithdrawWebFragment";
}
