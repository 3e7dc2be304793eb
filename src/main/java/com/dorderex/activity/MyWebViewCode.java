/*
 * Hosts a web page from the "url" extra under the "title" extra. initListener ties page start,
 * progress, finish and load errors to the progress bar and the tv placeholder, and initData
 * applies the settings and loads the url. Back, whether from the key or from back(View), first
 * steps back through the page history and finishes the activity only when there is no history
 * left.
 */
package com.dorderex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorderex.BaseActivity;
import com.dorderex.R;

/**
 * "我的邀请码"网页（extras: url, title）。标题固定用传入的 title。
 */
public class MyWebViewCode extends BaseActivity {

	private WebView wv;
	private TextView title, tv;
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initListener();
		initData();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.fwc_web);
		title = (TextView) findViewById(R.id.tv_title);
		wv = (WebView) findViewById(R.id.webview);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		tv = (TextView) findViewById(R.id.tv);
	}

	@Override
	protected void initListener() {
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Navigating to the site root, whether absolute or "/", closes this screen instead
				// of loading the page.
				if (url.equals("http://203.0.113.10:8082/") || url.equals("/")) {
					finish();
					return true;
				}
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// After any load error the WebView is hidden and the tv placeholder is shown
				// instead.
				wv.setVisibility(View.GONE);
				tv.setVisibility(View.VISIBLE);
			}
		});
		wv.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				progressBar.setProgress(newProgress);
			}
		});
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		title.setText(intent.getStringExtra("title"));
		WebSettings webSettings = wv.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Wide viewport together with overview mode makes pages wider than the screen open zoomed
		// out to fit.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		String url = intent.getStringExtra("url");
		// Without a url extra the page stays blank.
		if (url != null) {
			wv.loadUrl(url);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
			wv.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void back(View v) {
		if (wv.canGoBack()) {
			wv.goBack();
		} else {
			finish();
		}
	}
}
