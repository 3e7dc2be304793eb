/*
 * Application for the main version: it runs the parent setup, stores itself in the static app
 * field and initialises the image loader once. It also keeps the signed-in account as a static
 * UserAccountBean and mirrors it into ACache under USER_ACCOUNT. getUserinfo() fetches and stores
 * the account, getUserAccountBean() reloads it from the cache after a restart, setIdcardVeriﬁed()
 * edits and re-saves it, and setLogout(Context) drops both copies. The static helpers reach the
 * cache through app, so they depend on onCreate() having run.
 */
package com.dorderex;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dorderex.bean.UserAccountBean;
import com.dorderex.eventbus.EventUpdateMeData;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.simplecache.ACache;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.leakcanary.RefWatcher;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 主版本的 Application。建在旧版 MainApplication 上：super.onCreate() 设置旧版的静态成员、
 * 启动请求队列（VolleyManager.init）并注册 "error" 广播（errCode 10000 打开错误页）；
 * 登录状态和 APPTOKEN 沿用 MainApplication 的 SharedPreferences（isLogin、setLogin、getToken、setAppToken）。
 */
public class BaseApplication extends MainApplication {

	private static final String TAG = "BaseApplication";
	/** 缓存的账户信息（ACache 的 key） */
	private static final String USER_ACCOUNT = "useraccount";
	private static final String URL_ACCOUNT = "https://mapi.example/user/account";

	public static BaseApplication app;
	public static UserAccountBean userAccountBean;

	@Override
	public void onCreate() {
		super.onCreate();
		// Every static cache helper here goes through app, so they can only reach ACache after
		// this assignment.
		app = this;
		// The isInited check skips init when the shared loader is already configured, so it is set
		// up only once per process.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		}
	}

	public static BaseApplication getInstance() {
		return app;
	}

	/**
	 * 内存泄漏检测（未启用）
	 */
	public static RefWatcher getRefWatcher(Context context) {
		return RefWatcher.DISABLED;
	}

	/**
	 * 当前账户信息：登录或 getUserinfo() 取到的，重启后从缓存读；没有时为 null
	 */
	public static UserAccountBean getUserAccountBean() {
		// The cache is read only when nothing is in memory. A missing entry, or an object of
		// another type, leaves the field null, so the next call tries the cache again.
		if (userAccountBean == null && app != null) {
			Object cached = ACache.get(app).getAsObject(USER_ACCOUNT);
			if (cached instanceof UserAccountBean) {
				userAccountBean = (UserAccountBean) cached;
			}
		}
		return userAccountBean;
	}

	/**
	 * 取账户信息（/user/account）并缓存，然后发 EventUpdateMeData：1 已更新，0 没取到
	 */
	public static void getUserinfo() {
		PostRequest<String> request = new PostRequest<String>(URL_ACCOUNT, String.class,
				new OnVolleyResponseListener<String>() {
					@Override
					public void onError(VolleyError error) {
						error.printStackTrace();
						EventBus.getDefault().post(new EventUpdateMeData(0));
					}

					@Override
					public void onSuccess(String response) {
						int msg = 0;
						try {
							JSONObject json = new JSONObject(response);
							// errCode is read with optString, so both "0" and a numeric 0 in the
							// JSON count as success.
							if ("0".equals(json.optString("errCode"))) {
								UserAccountBean bean = new Gson().fromJson(response, UserAccountBean.class);
								// A reply without data is treated as a failure: the previous bean
								// stays in place and msg stays 0.
								if (bean != null && bean.getData() != null) {
									userAccountBean = bean;
									// The old cache entry under the same key is removed before the
									// new bean is written.
									clear(USER_ACCOUNT);
									saveUserinfo(USER_ACCOUNT, bean);
									msg = 1;
								}
							} else {
								Log.e(TAG, "user/account: " + json.optString("errMsg"));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Reached after any successful HTTP reply, including one that fails to
						// parse, so listeners get exactly one event per reply; the error path
						// above posts 0 instead.
						EventBus.getDefault().post(new EventUpdateMeData(msg));
					}
				});
		request.setIsParseJson(false);
		request.setParams(ParamsUtil.getParams(new HashMap<String, String>()));
		VolleyManager.addRequest(request, "");
	}

	/**
	 * 退出登录：登录标记置为未登录，丢掉账户信息和它的缓存
	 */
	public static void setLogout(Context context) {
		// With no arguments this resolves to the inherited overload, not a recursive call to this
		// method.
		setLogout();
		userAccountBean = null;
		ACache.get(context != null ? context : app).remove(USER_ACCOUNT);
	}

	public static void saveUserinfo(String key, Object value) {
		// A value that is not Serializable is not cached at all, and no error is reported.
		if (value instanceof Serializable) {
			ACache.get(app).put(key, (Serializable) value);
		}
	}

	public static void clear(String key) {
		ACache.get(app).remove(key);
	}

	/**
	 * 版本名
	 */
	public String getAppInfo() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the method returns an empty string rather than null.
			return "";
		}
	}

	/**
	 * 绑卡成功后把缓存的账户标为已实名认证（随后 getUserinfo() 取回服务器的数据）
	 */
	public void setIdcardVeriﬁed() {
		UserAccountBean bean = getUserAccountBean();
		// Does nothing if any level of the bean is missing. The change is made on the shared
		// instance, so callers of getUserAccountBean() see "1" at once.
		if (bean != null && bean.getData() != null && bean.getData().getUserInfo() != null) {
			bean.getData().getUserInfo().setIs_idcard_verified("1");
			clear(USER_ACCOUNT);
			saveUserinfo(USER_ACCOUNT, bean);
		}
	}
}
