/*
 * Hosts a web page inside a fragment and bridges it to native screens, login state and social
 * sharing. Creating the view reads the url and title arguments, configures the WebView, copies
 * login cookies into the WebView cookie store on a worker thread and then loads the page. URL
 * clicks are intercepted by path and turned into native page opens or pops back to the main
 * screen. After each page finishes, injected script reads share data from a page element and the
 * share button shows it through a dialog. The mHandler field carries results from the worker and
 * script threads back to the main thread for view updates.
 */
package com.dorderex.webview.sharemall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.UserAccountBean;
import com.dorderex.eventbus.EventUpdateJxt;
import com.dorderex.eventbus.EventUpdateMeData;
import com.dorderex.eventbus.LoginAndOut;
import com.dorderex.layout.widget.ShareDialog;
import com.dorderex.net.NetUtil;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.ExchangeDialog;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.PrefeUtil;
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

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment screen whose views are bound by ButterKnife in onCreateView and unbound in
 * onDestroyView, so every use of the bound fields after that point is guarded by null checks.
 */
public class SharemallWebView extends BaseFragment implements View.OnClickListener {

	@Bind(R.id.heab_im_close)
	ImageView           heabImClose;
	@Bind(R.id.head_tx_name)
	TextView            headTxName;
	@Bind(R.id.heab_im_share)
	ImageView           heabImShare;
	@Bind(R.id.animationIV)
	ImageView           animationIV;
	@Bind(R.id.ll_load_once)
	LinearLayout        ll_load_once;
	@Bind(R.id.f_sharemall_kjjl)
	TextView            f_sharemall_kjjl;
	@Bind(R.id.heab_im_return)
	RelativeLayout      heabImReturn;
	@Bind(R.id.bt_load)
	Button              bt_load;
	private AnimationDrawable animationDrawable;
	private WebView         webview;
	private String          mUrl;
	private ExchangeDialog  dialog;
	/**
	 * Share payload filled by InJavaScriptLocalObj.showSource from the loaded page and read by
	 * Exit when the user taps the share icon; each page load that finds the data element
	 * overwrites all five.
	 */
	private        String            shareUrl;
	private        String            shareimageUrl;
	private        UserAccountBean   mUserAccountBean;
	private        String            shareContent;
	private        String            shareTitle;
	private        String            sharecallback;
	/**
	 * Message codes for mHandler: show or hide the share icon, reload the page, or load mUrl after
	 * cookies are synced.
	 */
	private final int                SEARCH_WEB_SHARE   = 0;
	private final int                SEARCH_WEB_GONE    = 1;
	private final int                SEARCH_WEB_FRESH   = 2;
	private final int                UPDATE_WEBVIEW     = 3;
	/**
	 * Cookie name to value pairs built by synCookies; the keys Path and Domain are not written as
	 * cookies themselves but give the domain and path attributes for the others.
	 */
	private              Map<String, String> cookieStore = new HashMap<String, String>();
	private final        String      TAG                = "SharemallWebView";

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Order matters: views must be bound before initData touches them, the WebView must be
		// configured by initListener before loadData calls loadUrl, and the loading animation
		// starts last so onPageFinished can stop it.
		View view = inflater.inflate(R.layout.my_share_web, container, false);
		ButterKnife.bind(this, view);
		webview = (WebView) view.findViewById(R.id.webview);
		initData();
		initListener();
		loadData();
		startAnimation();
		return view;
	}

	/**
	 * Needs non-null arguments holding "url"; without it mUrl is null and both the cookie sync and
	 * loadData work with a null address.
	 */
	private void initData() {
		Bundle bundle = getArguments();
		// The kjjl button is shown only when the caller passed a "kjjl" key, the user is logged
		// in, and the account holds a non-empty cut-info url; when not logged in its visibility is
		// left as the layout sets it.
		if (bundle.containsKey("kjjl")) {
			if (BaseApplication.isLogin()) {
				mUserAccountBean = BaseApplication.getUserAccountBean();
				if (mUserAccountBean.getData().getMallCutInfo() != null) {
					if (!TextUtils.isEmpty(mUserAccountBean.getData().getMallCutInfo().getUrl())) {
						f_sharemall_kjjl.setVisibility(View.VISIBLE);
					} else {
						f_sharemall_kjjl.setVisibility(View.GONE);
					}
				} else {
					f_sharemall_kjjl.setVisibility(View.GONE);
				}
			}
		}
		mUrl = bundle.getString("url");
		headTxName.setText(bundle.getString("title"));
		// Starts the first cookie sync; loadData starts another, and each one ends by posting
		// UPDATE_WEBVIEW, which loads mUrl again.
		synCookies(mActivity, mUrl);

	}

	private void initListener() {
		heabImReturn.setOnClickListener(this);
		heabImShare.setOnClickListener(this);
		heabImClose.setOnClickListener(this);
		bt_load.setOnClickListener(this);
		f_sharemall_kjjl.setOnClickListener(this);
		setJsSupport();
	}

	/**
	 * Login or logout (status 1 or 2) reloads the page with fresh cookies; any other status is
	 * ignored.
	 */
	@Subscribe
	public void onEventMainThread(LoginAndOut event) {
		switch (event.getStatus()) {
			case 1:
				loadData();
				break;
			case 2:
				loadData();
				break;

		}
	}

	/**
	 * Without a network connection the WebView is hidden and the retry layout shown; bt_load calls
	 * back here to try again.
	 */
	public void loadData() {
		if (NetUtil.hasNetwork(getContext())) {
			webview.setVisibility(View.VISIBLE);
			ll_load_once.setVisibility(View.GONE);
			// Cookies are synced on a worker thread, so this loadUrl runs before they are set; the
			// UPDATE_WEBVIEW message posted when the sync ends loads the page a second time with
			// them.
			synCookies(mActivity, mUrl);
			webview.loadUrl(mUrl);
		} else {
			webview.setVisibility(View.GONE);
			ll_load_once.setVisibility(View.VISIBLE);
		}
	}

	private void setJsSupport() {
		webview.getSettings().setJavaScriptEnabled(true);
		// Exposes the inner bridge object to page script as window.local_obj; onPageFinished
		// relies on this name in its injected script.
		webview.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
		WebSettings webSettings = webview.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(true);
		webSettings.setAllowFileAccess(true);
		// Pages always come from the network, never from the HTTP cache, while app cache, DOM
		// storage and database storage stay on.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		// Routes page links by URL path: returning the negated base result (the base client
		// returns false) tells the WebView not to load the link because a native screen handles
		// it, while returning the base result lets the WebView load it itself.
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Stays empty when the URL cannot be parsed, for example a bare "/", which makes
				// the later branches fall through to the final else.
				String path = "";
				LogUtils.e(TAG,url);
				try {
					/**
					 * 通过比对path，方便区分url
					 */
					URL tmp = new URL(url);
					path = tmp.getPath();
					LogUtils.e(TAG,path);
				} catch (Exception e) {
				}
				// The mall home page is never loaded inside this view; the link is swallowed and
				// nothing else happens.
				if (url.equals("https://m.mall.example/")) {
					return !super.shouldOverrideUrlLoading(view, url);
				} else if (url.equals("/")) {
					// A link whose whole text is "/" closes this screen.
					popToBack("", null);
					return !super.shouldOverrideUrlLoading(view, url);
				} else if (path.contains("/login")) {
					/**
					 * H5的逻辑
					 * 1，判断是否是登录状态
					 * 	1) 是则直接跳转
					 * 	2) 否则跳转到登录页
					 */
					if (BaseApplication.isLogin()) {
						// Already logged in, so the current mUrl is reloaded instead of opening
						// the web login page; onPageStarted never stores a "/login" URL into mUrl,
						// so mUrl still holds the page before it.
						loadData();
					} else {
						// Records this screen under "bankcard_page" before opening native login.
						PrefeUtil.saveString(mActivity, "bankcard_page", "SharemallWebView");
						openPage("login", null,CoreAnim.slide, true);
					}
					return !super.shouldOverrideUrlLoading(view, url);
				} else if ("/small".equals(path)) {
					// "/small" pops back to the main screen with page "jxt".
					Bundle bundle = new Bundle();
					bundle.putString("page", "jxt");
					popToBack("main", bundle);
					return !super.shouldOverrideUrlLoading(view, url);
				} else if (!TextUtils.isEmpty(path) && !"/newdeal/dinqi".equals(path)) {
					if ("/user/account".equals(path)) {
						// A "type=1" query opens InviteRebate with the user's agent flag;
						// otherwise the path pops to the main screen on its "me" page.
						if(url.contains("type=1")) {
							Bundle bundle = new Bundle();
							bundle.putBoolean("is_agent", BaseApplication.getUserAccountBean().getData().getUserInfo().isIs_agent());
							openPage("InviteRebate", bundle, CoreAnim.fade, true);
							return !super.shouldOverrideUrlLoading(view, url);
						}else {
							Bundle bundle = new Bundle();
							bundle.putString("page", "me");
							popToBack("main", bundle);
							return !super.shouldOverrideUrlLoading(view, url);
						}
					} else if ("/realName".equals(path)) {
						Bundle bundle = new Bundle();
						bundle.putString("page","SharemallWebView");
						PrefeUtil.saveString(mActivity, "BANK_TOUZI_PAGE","SharemallWebView");
						openPage("success", bundle,CoreAnim.slide,true);
						return !super.shouldOverrideUrlLoading(view, url);
					} else if ("/jxCheck".equals(path)) {
						//前往江西存管——存管绑定银行卡页面
						Bundle bundle = new Bundle();
						bundle.putString("page","SharemallWebView");
						PrefeUtil.saveString(mActivity, "BANK_TOUZI_PAGE","SharemallWebView");
						openPage("bankcard_jiangxi", bundle,CoreAnim.slide,true);
						return !super.shouldOverrideUrlLoading(view, url);
					}else if ("/user/jxdeposit/3".equals(path)) {
						//前往设置交易密码页面
						Bundle bundle = new Bundle();
						bundle.putString("page","setpwd");
						PrefeUtil.saveString(mActivity, "BANK_TOUZI_PAGE","SharemallWebView");
						openPage("keepbank", bundle,CoreAnim.fade,true);
						return !super.shouldOverrideUrlLoading(view, url);
					} else if ("/deposit".equals(path)) {
						//前往新充值页面
						Bundle bundle = new Bundle();
						// Deposit flow: logged-out users go to login; logged-in users not yet
						// opened per Utils.isKaiTongCunGuan get the account-opening dialog; a
						// bank-verified value of "2" goes to the bank card editor; everyone else
						// opens newpay.
						mUserAccountBean = BaseApplication.getUserAccountBean();
						if (BaseApplication.isLogin()) {
							if(!Utils.isKaiTongCunGuan(mUserAccountBean.getData().getUserInfo().getJx_id())) {
								showbtDialog();
							}else {
								if("2".equals(mUserAccountBean.getData().getUserInfo().getIs_bank_verified())){
									Utils.gotoEditBankCard(SharemallWebView.this);
								}else {
									PrefeUtil.saveString(mActivity, "BANK_TOUZI_PAGE","SharemallWebView");
									bundle.putString("page","newpay");
									openPage("newpay",bundle,CoreAnim.fade,true);
								}
							}
						}else {
							PrefeUtil.saveString(mActivity,"bankcard_page","SharemallWebView");
							openPage("login", null,CoreAnim.slide,true);
						}
						return !super.shouldOverrideUrlLoading(view, url);
					} else if (path.contains("/smallOrder/confirm")) {
						// Order confirmation is only intercepted when logged out; the full URL is
						// saved under "mall_url" beside "login_page" before login opens, and when
						// logged in the link falls through to be loaded in the WebView.
						if (!BaseApplication.isLogin()) {
							PrefeUtil.saveString(mActivity,"login_page","mall_login");
							PrefeUtil.saveString(mActivity,"mall_url",url);
							openPage("login", null,CoreAnim.slide,true);
							return !super.shouldOverrideUrlLoading(view, url);
						}
					} else if(path.equals("/small/shareKanjia")) {
						// Same as order confirmation: only logged-out users are redirected;
						// logged-in users load the page normally.
						if (!BaseApplication.isLogin()) {
							PrefeUtil.saveString(mActivity,"bankcard_page","SharemallWebView");
							openPage("login", null,CoreAnim.slide,true);
							return !super.shouldOverrideUrlLoading(view, url);
						}
					}else if(path.equals("/special/topicsDiscovery")) {
						// With "show=1" this pops to the main "jxt" page and posts an
						// EventUpdateJxt(1); without it the page loads normally.
						if(url.contains("show=1")) {
							Bundle bundle = new Bundle();
							bundle.putString("page", "jxt");
							popToBack("main", bundle);
							EventBus.getDefault().post(new EventUpdateJxt(1));
							return !super.shouldOverrideUrlLoading(view, url);
						}
					}
					// Reached by every listed path whose condition did not return earlier and by
					// any unlisted path, so the WebView loads the link itself.
					return super.shouldOverrideUrlLoading(view, url);
				} else {
					// Empty, unparseable or "/newdeal/dinqi" paths pop back to the main screen on
					// its "zdt" page.
					Bundle bundle = new Bundle();
					bundle.putString("page","zdt");
					popToBack("main",bundle);
					return !super.shouldOverrideUrlLoading(view, url);
				}
			}


			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The callback can arrive after onDestroyView has unbound the views, so nothing is
				// done once they are null.
				if (animationIV == null || webview == null) {
					return;
				}
				stopAnimation();
				// Reads five attributes of the element with id weixindata and passes them to the
				// bridge; if the page has no such element the script throws before the call, so
				// the share icon hidden in onPageStarted stays hidden.
				view.loadUrl("javascript:window.local_obj.showSource(" +
						"document.getElementById('weixindata').getAttribute('title')," +
						"document.getElementById('weixindata').getAttribute('desc')," +
						"document.getElementById('weixindata').getAttribute('imgurl')," +
						"document.getElementById('weixindata').getAttribute('link')," +
						"document.getElementById('weixindata').getAttribute('callback'));");

			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {

				super.onPageStarted(view, url, favicon);
				// Remembers the page being loaded so that reloads and cookie syncs use it, but
				// skips login URLs so a later reload does not land on the login page.
				if (url != null && !url.contains("/login")) {
					mUrl = url;
				}
				// Hides the share icon for each new page until the injected script reports share
				// data for it.
				if (heabImShare != null && animationIV != null) {
					heabImShare.setVisibility(View.GONE);
				}

			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Stops the loader on errors; the retry layout is not shown here, only when there
				// is no network in loadData.
				stopAnimation();
			}
		});

		//enabling webchromeclient
		VdsAgent.setWebChromeClient(webview,new WebChromeClient() {
			//处理js警告框
			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {

				super.onReceivedTitle(view, title);
				// Shows the page title only if Utils.isGoogTitle accepts it, otherwise clears the
				// header; a null title clears it too.
				if (headTxName != null) {
					if (title != null && Utils.isGoogTitle(title)) {
						if (title.equals("找不到该网页")) {
							headTxName.setText("");
						}
						headTxName.setText(title);
					} else {
						headTxName.setText("");
					}
				}

			}
		});
	}

	/**
	 * Shown when the deposit route finds the account not opened: the positive button opens
	 * bankcard_jiangxi with page "sxz" and records this screen under BANK_TOUZI_PAGE, and both
	 * other buttons just dismiss.
	 */
	public void showbtDialog () {
		mUserAccountBean = BaseApplication.getUserAccountBean();
		dialog = new ExchangeDialog(mActivity, 0);
		dialog.setBgIcon(R.mipmap.jx_sxz_bg);
		dialog.show();
		dialog.setPositiveBtn("立即开户", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("page","sxz");
				PrefeUtil.saveString(mActivity, "BANK_TOUZI_PAGE","SharemallWebView");
				openPage("bankcard_jiangxi", bundle,CoreAnim.slide,true);
				dialog.dismiss();
			}
		});
		dialog.setNegativeBtn("看看再说", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCloseClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	/**
	 * Back walks the WebView history first and closes the fragment only when there is none.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webview.canGoBack()) {
				webview.goBack();
			} else {
				popToBack(null, null);
			}
		}
		// Returns true for every key code, including keys that are not back.
		return true;
	}

	/**
	 * Fetches the URL with its own HTTP client on a new thread to learn the server's cookie domain
	 * and path, then writes the app's APPTOKEN and platformId values as WebView cookies under that
	 * domain and path. Any exception is swallowed, so then no cookies are set and no reload is
	 * posted.
	 */
	public void synCookies(final Context context, final String url) {
		new Thread() {
			@Override
			public void run() {
				try {
					// Clears the previous sync's values; this map is shared with every other
					// running sync thread.
					if (cookieStore != null) {
						cookieStore.clear();
					}
					DefaultHttpClient httpclient = new DefaultHttpClient();
					HttpGet httpget = new HttpGet(url);
					HttpResponse response = httpclient.execute(httpget);
					HttpEntity entity = response.getEntity();
					List<Cookie> cookies = httpclient.getCookieStore().getCookies();
					if (entity != null) {
						entity.consumeContent();
					}

					// The loop writes the same four keys on each pass, so the last cookie's path
					// and domain are kept; with no cookies the map stays empty and nothing is set
					// in the WebView.
					if (!cookies.isEmpty()) {

						for (int i = 0; i < cookies.size(); i++) {
							cookieStore.put("APPTOKEN", BaseApplication.getToken());
							cookieStore.put("platformId", BaseApplication.getplatformId());
							cookieStore.put("Path", cookies.get(i).getPath());
							cookieStore.put("Domain", cookies.get(i).getDomain());

						}
					}
					// The response body was already consumed above, so the client's connections
					// can be released.
					httpclient.getConnectionManager().shutdown();

					CookieSyncManager.createInstance(context);
					CookieManager cookieManager = CookieManager.getInstance();
					cookieManager.setAcceptCookie(true);

					// Example: if the server's last cookie has domain "d" and path "/", each
					// written cookie reads "APPTOKEN=<token>;domain=d;path=/".
					String Domain = null;
					String path = null;
					for (String key : cookieStore.keySet()) {
						if (key.equalsIgnoreCase("Domain")) {
							Domain = cookieStore.get(key);
						} else if (key.equalsIgnoreCase("Path")) {
							path = cookieStore.get(key);
						}
					}
					// Keys are compared case-sensitively here but case-insensitively above; both
					// use only the exact keys put by the loop.
					for (String key : cookieStore.keySet()) {
						if (!key.equals("Domain") && !key.equals("Path")) {
							String value = cookieStore.get(key);
							String cookie = key + "=" + value + ";";
							String cookieDomain = "domain=" + Domain + ";" + "path=" + path;
							cookieManager.setCookie(url, cookie + cookieDomain);
						}
					}

					CookieSyncManager.getInstance().sync();
					// Goes to mHandler on the main thread, where it loads mUrl now that the
					// cookies are in place.
					mHandler.sendEmptyMessage(UPDATE_WEBVIEW);

					LogUtils.e(TAG,"cookies synced");

				} catch (Exception e) {

				}

			}
		}.start();

	}

	@Override
	public void onClick(View v) {
		// Return uses WebView history like the back key, while close always leaves the screen.
		switch (v.getId()) {
			case R.id.heab_im_return:
				Utils.HideKeyboard(v);
				if (webview.canGoBack()) {
					webview.goBack();
				} else {
					popToBack(null, null);
				}
				break;
			case R.id.bt_load:
				startAnimation();
				loadData();
				break;
			case R.id.heab_im_share:
				// Opens the share dialog with whatever share data the last finished page reported;
				// fields stay null if no page did.
				Exit(mActivity);
				break;
			case R.id.heab_im_close:
				popToBack(null, null);
				break;
			case R.id.f_sharemall_kjjl:
				// Relies on mUserAccountBean having been set, which initData does only when the
				// "kjjl" key is present and the user is logged in.
				if (!TextUtils.isEmpty(mUserAccountBean.getData().getMallCutInfo().getUrl())) {
					Bundle bundle = new Bundle();
					bundle.putString("url", "https://m.mall.example" + mUserAccountBean.getData().getMallCutInfo().getUrl());
					bundle.putString("title", "砍价记录");
					openPage("KJWebView", bundle,CoreAnim.fade,true);
				}
				break;
		}

	}

	@Override
	public void onDestroyView() {
		// Unbinds views, hands the fragment to LeakCanary's RefWatcher, clears cookies and drops
		// pending share-icon messages.
		super.onDestroyView();
		ButterKnife.unbind(this);
		RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
		refWatcher.watch(SharemallWebView.this);
		if (cookieStore != null) {
			cookieStore.clear();
		}
		if (mHandler != null) {
			mHandler.removeMessages(SEARCH_WEB_SHARE);
			mHandler.removeMessages(SEARCH_WEB_GONE);
		}
	}

	/**
	 * Posts to mHandler because the bridge calls this from a script thread, not the main thread; a
	 * non-empty title shows the share icon.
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
	 * Builds a bottom share dialog sized to the full screen width and a fifth of its height, e.g.
	 * 1920 pixels high gives 384. Each platform button shares the same image, title, text and
	 * link, then dismisses.
	 */
	private void Exit(final Context context) {
		final UMImage image = new UMImage(mActivity, shareimageUrl);
		final String url = shareUrl;
		final ShareDialog confirmDialog = new ShareDialog(context);
		confirmDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		WindowManager wm = mActivity.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		confirmDialog.show();
		// The size is set after show and show is then called again.
		confirmDialog.getWindow().setLayout(width, (int) (height * 0.2));
		confirmDialog.show();
		confirmDialog.setClicklistener(new ShareDialog.ClickListenerInterface() {
			@Override
			public void doWechat() {
				new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener)//回调监听器
						.withMedia(image)
						.withTitle(shareTitle)
						.withText(shareContent)
						.withTargetUrl(url)
						.share();
				confirmDialog.dismiss();
			}

			@Override
			public void doGroup() {
				new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener)//回调监听器
						.withMedia(image)
						.withTitle(shareTitle)
						.withText(shareContent)
						.withTargetUrl(url)
						.share();

				// Only the WEIXIN_CIRCLE choice reports the share back to the server, and only
				// while a callback from the page is pending.
				if (!TextUtils.isEmpty(sharecallback)) {
					getRequest(sharecallback);
				}
				confirmDialog.dismiss();

			}

			@Override
			public void doQq() {
				new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener)//回调监听器
						.withMedia(image)
						.withTitle(shareTitle)
						.withText(shareContent)
						.withTargetUrl(url)
						.share();
				confirmDialog.dismiss();
			}

			@Override
			public void doQzone() {
				new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener)//回调监听器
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

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result on to the share SDK, which needs it to finish platform logins and
		// shares and call umShareListener.
		UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
		Log.d("result", "onActivityResult");
	}

	/**
	 * Shows a toast with the platform name for each share outcome: success, error or cancel.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(mActivity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(mActivity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(mActivity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * The callback must hold a path, a "?" and one key=value pair, or the array reads below throw.
	 * Example: "/s/cb?id=7" posts id=7 through ParamsUtil to the mapi base address plus "/s/cb".
	 */
	private void getRequest(String status) {
		String[] url = status.split("[?]");
		String[] temp = url[1].split("[=]");
		PostRequest<String> postRequest = new PostRequest<String>("https://mapi.mall.example" + url[0],
				String.class, new OnVolleyResponseListener<String>() {
			@Override
			public void onError(VolleyError volleyError) {
				volleyError.printStackTrace();
				showToast("网络异常！");
			}

			@Override
			public void onSuccess(String response) {
				try {
					// Clearing the callback after success means another circle share posts nothing
					// until a new page supplies one.
					sharecallback = "";
				} catch (Exception e) {
					showToast("网络异常！");
				}

			}
		});

		HashMap<String, String> params = new HashMap<String, String>();
		params.put(temp[0], temp[1]);
		postRequest.setParams(ParamsUtil.getParams(params));
		postRequest.setIsParseJson(false);
		VolleyManager.addRequest(postRequest, "");
	}

	/**
	 * Runs on the WebView's script thread, so it only stores fields and posts to mHandler through
	 * share instead of touching views.
	 */
	final class InJavaScriptLocalObj {
		@JavascriptInterface
		public void showSource(String title, String desc, String imgurl, String link, String callback) {
			// Called before the fields are set; the title alone decides whether the share icon
			// shows.
			share(title);
			shareUrl = link;
			shareimageUrl = imgurl;
			shareContent = desc;
			shareTitle = title;
			sharecallback = callback;
		}
	}

	/**
	 * Created with the no-argument constructor, so it runs on the looper of the thread that builds
	 * the fragment, and it is the single path by which worker and script threads reach the views.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Checks headTxName for null to know the views are still bound before changing
				// heabImShare.
				case SEARCH_WEB_SHARE:
					if (headTxName != null) {
						heabImShare.setVisibility(View.VISIBLE);


					}

					break;
				case SEARCH_WEB_GONE:
					if (headTxName != null) {
						heabImShare.setVisibility(View.GONE);
					}
					break;
				case SEARCH_WEB_FRESH:
					webview.reload();
					break;
				// Loads mUrl as it stands when the message runs, which onPageStarted may have
				// changed since the sync started.
				case UPDATE_WEBVIEW:
					webview.loadUrl(mUrl);
					break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered for the whole fragment life, not just the view's, so the event handlers check
		// webview and may run while no view exists.
		EventBus.getDefault().register(this);
	}

	@Subscribe
	public void onEventMainThread(EventUpdateMeData event) {
		// Message 1 reloads the current page; other values are ignored.
		switch (event.getMsg()) {
			case 1:
				if (webview != null) {
					webview.reload();
				}
				break;

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Requires R.drawable.h5_loading to be an AnimationDrawable, because the cast would throw
	 * otherwise.
	 */
	private void startAnimation() {
		if (animationIV != null) {
			animationIV.setVisibility(View.VISIBLE);
			animationIV.setImageResource(R.drawable.h5_loading);
			animationDrawable = (AnimationDrawable) animationIV.getDrawable();
			animationDrawable.start();
		}
	}


	/**
	 * Hides the loader and stops its animation; a no-op once the views are unbound.
	 */
	private void stopAnimation() {
		if (animationIV != null) {
			animationIV.setVisibility(View.GONE);
			animationDrawable = (AnimationDrawable) animationIV.getDrawable();
			animationDrawable.stop();
		}
	}


}
