/*
 * Full-screen page with no title bar that loads the "url" extra in a WebView with JavaScript
 * enabled. Without a url it stays blank.
 */
package com.dorderex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorderex.R;

/**
 * 错误页：服务器返回 errCode 10000 时由 "error" 广播打开，显示 errMsg 给出的网址（extra "url"）
 */
public class ErrorActivity extends Activity {

	private WebView wv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.core_error_layout);
		wv = (WebView) findViewById(R.id.error_webview);
		wv.getSettings().setJavaScriptEnabled(true);
		// 页面内的链接在本页打开
		wv.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("url");
		if (!TextUtils.isEmpty(url)) {
			wv.loadUrl(url);
		}
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the activity's own teardown runs.
		if (wv != null) {
			wv.destroy();
		}
		super.onDestroy();
	}
}
