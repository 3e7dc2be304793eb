/*
 * Fragment that loads its url argument in a WebView under its title argument and routes some links
 * into the app. onCreateView inflates my_rule_web, fetches progressBar by hand and binds the rest.
 * initData then calls loadData only when NetUtil reports a network, and loadData installs the
 * clients and settings through setJsSupport before loadUrl. The back key and the return button
 * step back through web history before popping. onDestroyView unbinds the views and passes the
 * fragment to LeakCanary's RefWatcher.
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
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

public class MyRuleWebView extends BaseFragment implements View.OnClickListener {
	public static final String DESCRIPTOR = "com.umeng.share";
	/**
	 * Not bound by ButterKnife, so unbind leaves it set and the WebViewClient callbacks use it
	 * without a null check.
	 */
	ProgressBar progressBar;
	@Bind(R.id.regist_im_return)
	ImageView regist_im_return;
	@Bind(R.id.head_tx_name)
	TextView headTxName;
	@Bind(R.id.heab_im_share)
	ImageView heabImShare;
	@Bind(R.id.top)
	RelativeLayout top;
	@Bind(R.id.webview)
	WebView webview;
	@Bind(R.id.tv)
	TextView tv;
	private String url;
	private boolean flag;

	@Bind(R.id.im_voucher)
	View imVoucher;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.my_rule_web, container, false);
		// progressBar is found before bind, because initData, which follows, needs it along with
		// every bound field.
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		ButterKnife.bind(this, view);
		initData();
		return view;
	}

	int count = 0;

	private void setJsSupport() {

		webview.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogUtils.e("url", url);
				if ("https://api.example".equals(url) || url.equals("/")) {
					popToBack("record", null);
					return !super.shouldOverrideUrlLoading(view, url);
				}
				if (url.contains("deposit")) {
					Bundle b = new Bundle();
					b.putBoolean("webpage", true);
					MyRuleWebView.this.openPage("pay", b, CoreAnim.fade, true);

				}

				return super.shouldOverrideUrlLoading(view, url);

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				progressBar.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {

				super.onPageStarted(view, url, favicon);
				count++;
				progressBar.setProgress(1);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// unbind nulls webview and tv, so an error reported after onDestroyView is
				// ignored.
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

				if (progressBar != null)
					progressBar.setProgress(newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}
		});
		// 设置可以支持缩放
		WebSettings webSettings = webview.getSettings();
		// 显示缩放控制
		webSettings.setBuiltInZoomControls(true);
		// 调整图片至适合webview的大小
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// 让网页自适应屏幕宽度
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// 不保存密码
		webSettings.setSavePassword(false);
		// 保存表单数据
		webSettings.setSaveFormData(true);
		// 设置可以运行JavaScript
		webSettings.setJavaScriptEnabled(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes every key: back moves through web history while it can, then pops to record.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
			webview.goBack(); // goBack()表示返回WebView的上一页面
		} else if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			popToBack("record", null);
		}
		return true;
	}

	/**
	 * Needs arguments holding url and title; flag defaults to false when absent. Only initData
	 * runs the network check, so calling this directly skips it.
	 */
	public void loadData() {
		Bundle b=getArguments();
		url = b.getString("url");
		String titlestr = b.getString("title");
		headTxName.setText(titlestr);

		flag = b.getBoolean("flag",false);
		setJsSupport();
		webview.loadUrl(url);
		LogUtils.e("MyRuleWebView", "ulr  :" +url);

	}

	private void initData() {

		regist_im_return.setOnClickListener(this);
		heabImShare.setOnClickListener(this);

		webview.getSettings().setJavaScriptEnabled(true);

		progressBar.setVisibility(View.GONE);
		// Without a network, only a toast appears and no client or URL is set up.
		if (NetUtil.hasNetwork(getContext())) {
			loadData();
		} else {
			showToast("网络异常！");

		}
	}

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

			// With no web history left, the return button pops with an empty tag, unlike the back
			// key's record.
			case R.id.regist_im_return:
				if (webview.canGoBack()) {
					webview.goBack();

				} else {
					popToBack("", null);

				}

				break;

			default:
				break;
		}

	}



	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding clears the bound fields but not progressBar; watch asks LeakCanary to report
		// the fragment if it lingers.
		ButterKnife.unbind(this);
		RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
		refWatcher.watch(this);
	}
}
