/*
 * Hosts a WebView that loads the url extra from the launching Intent and titles itself from the
 * title extra and later from the page. shouldOverrideUrlLoading checks URLs in order. Two exact
 * addresses close the screen. A URL containing realName opens verification and closes. The account
 * address calls MainApplication.getUserinfo before closing. A URL containing deposit routes by the
 * cached user's ID number and bank binding. Anything else loads in place. A ProcessDialog and a
 * progress bar follow each page, and back steps through history before finishing.
 */
package com.dorderex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorderex.BaseActivity;
import com.dorderex.MainApplication;
import com.dorderex.R;
import com.dorderex.bean.UserInfoBean;
import com.dorderex.layout.widget.ProcessDialog;

public class MyWebViewBank extends BaseActivity {

	private WebView wv;

	private String url, currentUrl;

	private boolean flag;

	private TextView title, tv;

	private ProcessDialog dialog;
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must come before setContentView, which initView performs.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		initView();
		initListener();
		initData();
	}

	private void setJsSupport() {

		// 从打开新的URL不跳转到自带的浏览器
		wv.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.e("shouldOverrideUrlLoading", "shouldOverrideUrlLoading " + url);
				if (url.equals("http://203.0.113.58:8082/")) {
					dialog.dismiss();
					finish();
					// The default result is false, so this returns true and the WebView does not
					// load the intercepted URL.
					return !super.shouldOverrideUrlLoading(view, url);
				}  else if(url.contains("realName")){
					Intent intent = new Intent(MyWebViewBank.this, VerificationActivity.class);
					startActivity(intent);
					finish();
					return !super.shouldOverrideUrlLoading(view, url);
				}  else if(url.equals("http://203.0.113.58:8082/user/account")){
					// Calls MainApplication.getUserinfo and then closes; the account page itself
					// is never loaded here.
					MainApplication.getUserinfo();
					finish();
					return !super.shouldOverrideUrlLoading(view, url);
				} else if(url.contains("deposit")){
					dialog.dismiss();
					String idCardType = MainApplication.getUserinfoBean().getIdcard_number();
					UserInfoBean userInfoBean = MainApplication.getUserinfoBean();
					// An ID number of at least six characters counts as verified. Verified users
					// with is_bank_binded other than "1", null included, are told to bind a card;
					// the rest go to recharge. Unverified users go to verification, and this
					// screen stays open.
					if (idCardType != null && idCardType.length() >= 6){
						if (!"1".equals(userInfoBean.getIs_bank_binded())) {
							showToast("请先绑定银行卡");
							Intent intent = new Intent(MyWebViewBank.this,
									BindBankActivity.class);
							startActivity(intent);
						} else{
							Intent intent = new Intent(MyWebViewBank.this,
									RechargeActivity.class);
							startActivity(intent);
						}
					} else{
						Intent intent = new Intent(MyWebViewBank.this,
								VerificationActivity.class);
						startActivity(intent);
					}
					
					return !super.shouldOverrideUrlLoading(view, url);
				} else if(url.equals("http://203.0.113.58:8082//")){
					dialog.dismiss();
					finish();
					return !super.shouldOverrideUrlLoading(view, url);
				}  else {
					return super.shouldOverrideUrlLoading(view, url);
				}
				
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				progressBar.setVisibility(View.GONE);
				Log.e("pagefinish", "onPageFinished---");
				dialog.dismiss();
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				dialog.dismiss();
				// Each page start replaces the dialog with a fresh one, so only the newest dialog
				// is tracked.
				dialog = new ProcessDialog(MyWebViewBank.this);
				dialog.show();
				super.onPageStarted(view, url, favicon);
				Log.e("url", "webview " + url);
				currentUrl = url;
				count++;
				progressBar.setProgress(1);
				
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// A load error swaps the WebView for the tv message view.
				wv.setVisibility(View.GONE);
				tv.setVisibility(View.VISIBLE);

			}

		});
		wv.setWebChromeClient(new WebChromeClient() {

			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				progressBar.setProgress(newProgress);
				
				if (newProgress == 100) {
					dialog.dismiss();
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String titleText) {
				super.onReceivedTitle(view, titleText);
				dialog.dismiss();
				if (titleText != null) {
					if (titleText.length() > 6) {
						// Titles longer than six characters keep their first seven; a 9-character
						// title shows 7, and a 6-character title shows whole.
						title.setText(titleText.substring(0, 7));
					} else {
						title.setText(titleText);
					}
				}
			}

		});

		WebSettings webSettings = wv.getSettings();

		// 是否可以缩放
		webSettings.setBuiltInZoomControls(true);

		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

		// 是否自动扩大比例
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(true);
		
		webSettings.setJavaScriptEnabled(true);
	}
	int count = 0;
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back navigates the page history first, and the activity closes only when the history is
		// empty.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& wv.canGoBack()) {
			wv.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void loadData() {

		Intent intent = getIntent();

		url = intent.getStringExtra("url");

		String titlestr = intent.getStringExtra("title");

		title.setText(titlestr);

		flag = intent.getBooleanExtra("flag", false);

		setJsSupport();
		System.out.println("url----" + url);

		// Must exist before loadUrl, since the WebView callbacks call dismiss on it.
		dialog = new ProcessDialog(this);
		wv.loadUrl(url);

	}

	@Override
	public void initView() {
		setContentView(R.layout.fwc_web);
		title = (TextView) findViewById(R.id.tv_title);
		title.setText("家庭医生");

		wv = (WebView) findViewById(R.id.webview);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setVisibility(View.GONE);
		tv = (TextView) findViewById(R.id.tv);

	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData() {
		loadData();

	}

	@Override
	public void back(View v) {
		if (wv.canGoBack()) {
			wv.goBack();
		} else {
			MainApplication.getUserinfoBean();
			finish();
		}

	}

}
