/*
 * Shows an investment flow inside a WebView built from an HTML string passed as the htmlStr
 * argument, under a header titled for investing with a return button that pops back. All link
 * navigation stays in the same WebView; when a navigation URL contains the invest-success path,
 * the investId value is cut out of it and a share-red-packet creation request is sent, whose
 * success opens the regularsucceed page.
 */
package com.dorderex.fragment.jiangxibank;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.R;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.LogUtils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.util.HashMap;

import org.json.JSONObject;

public class InvestWebFragment extends BaseFragment {
    String html;
    WebView wv_invest_contact;
    RelativeLayout heab_im_return;
    TextView head_tx_name;
    /**
     * Set by the URL parser in shouldOverrideUrlLoading and kept across navigations, so an earlier
     * id remains if a later success URL carries none.
     */
    String investId;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_invest_contact,container,false);
        wv_invest_contact= (WebView) view.findViewById(R.id.wv_invest_contact);//得到Webview
        heab_im_return= (RelativeLayout) view.findViewById(R.id.heab_im_return);
        head_tx_name= (TextView) view.findViewById(R.id.head_tx_name);
        head_tx_name.setText("投资");
        Bundle bundle=getArguments();//得到Bundle
        // Without arguments the WebView is never loaded and only the header shows.
        if (bundle != null) {
            html=bundle.getString("htmlStr");
            // Root-relative src attributes starting with /p are made absolute because the HTML is
            // loaded with a null base URL, under which such paths would not resolve.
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
        wv_invest_contact.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e("webview",url);
                // Example: the segment "investId=57" after splitting on & gives substring(9) =
                // "57", the 9 skipping the key and equals sign; if several segments match, the
                // last one wins.
                if(url.contains("/deal/investSuc")){
                    String s[]=url.split("&");
                    for(int i=0;i<s.length;i++){
                        if(s[i].contains("investId")){
                            investId=s[i].substring(9, s[i].length());
                        }
                    }
                    getHongbaoInfo(investId);
                }
                // Every URL, success or not, is loaded here and true returned, so links always
                // open in this WebView.
                wv_invest_contact.loadUrl(url);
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
     * 获取红包信息接口
     */
    private void getHongbaoInfo(final String investId) {
        LogUtils.e("InvestWebFragment",investId);
        // The id travels as an invest query parameter, while the body carries only ParamsUtil's
        // common parameters.
        String geturl = "https://mapi.lender.example/deal/createShareHongbao"+"?invest"+"="+investId;
        PostRequest<String> postRequest = new PostRequest<String>(geturl, String.class, new OnVolleyResponseListener<String>() {

            @Override
            public void onError(VolleyError volleyError) {
                // Network failures are only logged; the user sees no message.
                volleyError.printStackTrace();

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonData = new JSONObject(response);
                    int errCode = jsonData.optInt("errCode");
                    String errMsg = jsonData.optString("errMsg");
                    // On errCode 0 the response content is not read further: the success page
                    // opens with an empty bundle.
                    if (errCode == 0) {
                        JSONObject json = new JSONObject(response);
                        Gson gson = new Gson();


                        Bundle bundle=new Bundle();
                        openPage("regularsucceed", bundle, CoreAnim.slide,true);

                    } else {
                        // A non-zero code shows errMsg as it stands, which is empty when the
                        // server sends none.
                        showToast(errMsg);
                    }
                } catch (Exception e) {
                    // Any exception, including JSON errors and failures while opening the page,
                    // ends in the generic network toast.
                    showToast("网络异常！");
                }
            }
        });
        HashMap<String, String> params = new HashMap<String, String>();
        postRequest.setParams(ParamsUtil.getParams(params));
        postRequest.setIsParseJson(false);
        VolleyManager.addRequest(postRequest,"");

    }

}
