/*
 * Holds application-wide state: on startup it stores itself in a static field so the static
 * helpers can reach a Context, sets up the request queue and feedback push, and listens for
 * "error" broadcasts. Simple session values (token, login flag, registration ids, menu time) live
 * in one private SharedPreferences file, while Serializable beans are written to cache-directory
 * files through saveLocal and getLocal. The network loaders fetch JSON with Volley, map the "data"
 * object with Gson, cache the result in those files and notify DataObserver listeners. It also
 * tracks open activities so that logout, error and navigation paths can finish them in bulk.
 */
package com.dorderex;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.baidu.frontia.FrontiaApplication;
import com.google.gson.Gson;
import com.dorderex.activity.ErrorActivity;
import com.dorderex.bean.PageBean;
import com.dorderex.bean.UserDealBean;
import com.dorderex.bean.UserInfoBean;
import com.dorderex.bean.UserRegBen;
import com.dorderex.net.ParamsUtil;
import com.dorderex.util.DataObserver;
import com.milevia.volley.GetRequest;
import com.milevia.volley.OnVolleyResponseListener;
import com.dorderex.volley.VolleyManager;
import com.umeng.fb.push.FeedbackPush;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MainApplication extends FrontiaApplication {

	public static String APPTOKEN_KEY = "APPTOKEN_KEY";
	public static String APPTOKEN;
	public static String LOGIN_FLAG = "LOGIN_FLAG";
	public static final String uid = "uid";
	public static final String personExtensionId = "personExtensionId";
	public static final String userAccountId = "userAccountId";
	public static final String userStatusId = "userStatusId";
	public static final String userinfo = "userinfo";
	public static final String userdeal = "userdeal";
	public static UserRegBen userRegData;
	public static UserInfoBean userInfoBean = null;
	public static UserDealBean userDealBean = null;
	/**
	 * Filled by addActivity and emptied only by removeActivity; the bulk-finish methods walk this
	 * list, so an activity that never removes itself stays referenced here.
	 */
	private static List<Activity> activitys = new ArrayList<Activity>();
	// 锁
	public static final String LOCK = "lock";
	public static final String LOCK_KEY = "lock_key";
	static PageBean pageBean;
	static final String SP_MAIN_NAME = "SP_MAIN";
	static SharedPreferences sp_main;
	MainApplication instance;
	/**
	 * Set in onCreate; the static helpers dereference it for preferences, files and system
	 * services, so none of them may run before the application is created.
	 */
	static MainApplication app;

	/**
	 * Reads the cache file written by getPage rather than the static pageBean field, so it returns
	 * null until a load has succeeded and been saved.
	 */
	public static PageBean getPageBean() {
		return (PageBean) getLocal("pageBean");
	}

	public static MainApplication getInstance() {
		return app;
	}

	public static String getRunningActivityName() {
		ActivityManager am = (ActivityManager) app
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is queried; the receiver uses this class name to avoid stacking a
		// second error screen on one already in front.
		String runningActivity = am.getRunningTasks(1).get(0).topActivity
				.getClassName();
		return runningActivity;
	}

	@Override
	public void onCreate() {

		super.onCreate();
		app = this;
		VolleyManager.init();
		// 意见反馈接口 ，友盟SDK推送
		FeedbackPush.getInstance(this).init(false);
		// The receiver is registered for the "error" action and stays registered for the life of
		// the process.
		registerReceiver(receiver, new IntentFilter("error"));
	}

	public static void getPage() {
		String url = "http://203.0.113.1:8082/system/getSystemConfigList"
				+ ParamsUtil.getParam(null);
		GetRequest<String> in = new GetRequest<String>(url, String.class,
				new OnVolleyResponseListener<String>() {
					@Override
					public void onError(VolleyError error) {
						error.printStackTrace();
					}

					@Override
					public void onSuccess(String obj) {
						Log.e("page", obj);
						// A bare "APPTOKEN" body makes the request repeat, with freshly built
						// params, until some other body arrives.
						if ("APPTOKEN".equals(obj)) {
							getPage();
						} else {
							try {
								JSONObject jo = new JSONObject(obj);
								// If "data" is absent, jo3 is null and toString throws, so the
								// catch leaves both pageBean and the cache file unchanged.
								JSONObject jo3 = jo.optJSONObject("data");
								Gson gson = new Gson();
								pageBean = gson.fromJson(jo3.toString(),
										PageBean.class);
								MainApplication.saveLocal("pageBean", pageBean);

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
		// The body is kept as a raw string so it can be compared with "APPTOKEN" before any JSON
		// parsing.
		in.setIsParseJson(false);
		VolleyManager.addRequest(in, "");

	}

	/**
	 * 设置token
	 * 
	 */
	public static void setAppToken(String APPTOKEN) {
		sp_main = app.getSharedPreferences(SP_MAIN_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sp_main_edit = sp_main.edit();
		sp_main_edit.putString(APPTOKEN_KEY, APPTOKEN);
		sp_main_edit.commit();
	}

	/**
	 * 获取token
	 * 
	 */
	public static String getToken() {
		sp_main = app.getSharedPreferences(SP_MAIN_NAME, Context.MODE_PRIVATE);
		// Returns an empty string when no token was ever stored, and also after logout writes one
		// back.
		String appToken = sp_main.getString(APPTOKEN_KEY, "");
		return appToken;
	}

	/**
	 * 获取平台ID
	 */
	public static String getplatformId() {
		return "4";
	}

	/**
	 * 获取deviceId设备号
	 * 
	 */
	public static String getdeviceId() {
		String android_id = Settings.Secure.getString(app.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return android_id;
	}

	/**
	 * 返回登录状态
	 */
	public static boolean isLogin() {
		sp_main = app.getSharedPreferences(SP_MAIN_NAME, Context.MODE_PRIVATE);
		boolean flag = sp_main.getBoolean(LOGIN_FLAG, false);
		return flag;
	}

	/**
	 * 设置已登录状态
	 */
	public static void setLogin() {
		sp_main = app.getSharedPreferences(SP_MAIN_NAME, Context.MODE_PRIVATE);
		sp_main.edit().putBoolean(LOGIN_FLAG, true).commit();
	}

	/**
	 * 设置未登陆状态
	 */
	public static void setLogout() {
		sp_main = app.getSharedPreferences(SP_MAIN_NAME, Context.MODE_PRIVATE);
		sp_main.edit().putBoolean(LOGIN_FLAG, false).commit();
	}

	/**
	 * 获得注册用户必要信息
	 * 
	 */
	public static UserRegBen getUserRegData() {
		// Built from preferences once per process and then served from the static field; each id
		// falls back to -1 when never stored, and setUserRegData keeps field and preferences in
		// step.
		if (userRegData == null) {
			sp_main = app.getSharedPreferences(SP_MAIN_NAME,
					Context.MODE_PRIVATE);
			userRegData = new UserRegBen();
			userRegData.setUid(sp_main.getInt(uid, -1));
			userRegData
					.setPersonExtensionId(sp_main.getInt(personExtensionId, -1));
			userRegData.setUserAccountId(sp_main.getInt(userAccountId, -1));
			userRegData.setUserStatusId(sp_main.getInt(userStatusId, -1));
		}
		return userRegData;

	}

	public static void setUserRegData(UserRegBen userRegData) {
		sp_main = app.getSharedPreferences(SP_MAIN_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sp_main_edit = sp_main.edit();
		sp_main_edit.putInt(uid, userRegData.getUid());
		sp_main_edit.putInt(personExtensionId, userRegData
				.getPersonExtensionId());
		sp_main_edit.putInt(userAccountId, userRegData.getUserAccountId());
		sp_main_edit.putInt(userStatusId, userRegData.getUserStatusId());

		sp_main_edit.commit();
		MainApplication.userRegData = userRegData;
	}

	public static void setUserinfo(UserInfoBean userinfo) {
		userInfoBean = userinfo;
		saveLocal("userinfo", userInfoBean);
	}

	/**
	 * Counts requests across all calls; the shown code only ever increments it. Trace: the first
	 * call makes it 1, failures retry at 2, 3 and 4, and a failure at 4 reports failure, so at
	 * most four requests are made while no user is cached.
	 */
	static int loadCount = 0;

	public static void getUserinfo() {
		String url = "http://203.0.113.1:8082/user/account";
		Log.e("userinfo request ", url);
		loadCount++;
		GetRequest<String> in = new GetRequest<String>(url
				+ ParamsUtil.getParam(new HashMap<>()), String.class,
				new OnVolleyResponseListener<String>() {
					@Override
					public void onError(VolleyError error) {
						error.printStackTrace();
						// A user cached from an earlier session counts as success, so listeners
						// are told data is available instead of the request retrying.
						if (getUserinfoBean() == null) {
							if (loadCount < 4) {
								getUserinfo();
							} else {
								DataObserver.getInstance().notifyGetUserFailed();
								Toast.makeText(app, "获取用户信息失败", 1).show();
							}
						} else {
							DataObserver.getInstance().notifyUserInfo();
						}
					}

					@Override
					public void onSuccess(String obj) {
						Log.e("userinfo", obj);
						try {
							JSONObject jo = new JSONObject(obj);
							JSONObject jo3 = jo.optJSONObject("data");
							Gson gson = new Gson();
							// optJSONObject returns null for a missing key, so a missing
							// "userInfo" or "userDealMoney" throws here and falls into the catch's
							// retry path.
							String userinfo = jo3.optJSONObject("userInfo")
									.toString();
							userInfoBean = gson.fromJson(userinfo,
									UserInfoBean.class);

							userinfo = jo3.optJSONObject("userDealMoney")
									.toString();
							userDealBean = gson.fromJson(userinfo,
									UserDealBean.class);
							// Both beans must parse; otherwise nothing is saved and listeners
							// receive no notification on this path.
							if (userInfoBean != null && userDealBean != null) {
								MainApplication
										.saveLocal("userinfo", userInfoBean);
								MainApplication
										.saveLocal("userdeal", userDealBean);
								DataObserver.getInstance().notifyUserInfo();
							}

						} catch (Exception e) {

							e.printStackTrace();
							if (getUserinfoBean() == null) {
								if (loadCount < 4) {
									getUserinfo();
								} else {
									Toast.makeText(app, "获取用户信息失败", 1).show();
									DataObserver.getInstance()
											.notifyGetUserFailed();
								}
							} else {
								DataObserver.getInstance().notifyUserInfo();
							}
						}
					}
				});
		in.setIsParseJson(false);
		VolleyManager.addRequest(in, "");
	}

	/**
	 * Every call rereads the cache file and overwrites the static field, so a value held only in
	 * memory is replaced by what is on disk, or by null if there is no file.
	 */
	public static UserInfoBean getUserinfoBean() {
		userInfoBean = (UserInfoBean) getLocal("userinfo");
		return userInfoBean;
	}

	public static UserDealBean getUserDealBean() {
		userDealBean = (UserDealBean) getLocal("userdeal");
		return userDealBean;
	}

	/**
	 * 记录当前时间为菜单时间
	 */
	public static void setMenuTime() {
		sp_main = app.getSharedPreferences(SP_MAIN_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor sp_main_edit = sp_main.edit();
		sp_main_edit.putLong("menutime", System.currentTimeMillis());
		sp_main_edit.commit();
	}

	/**
	 * 距上次记录的菜单时间 <= 一天 返回 true
	 */
	public static boolean getMenuTime() {
		sp_main = app.getSharedPreferences(SP_MAIN_NAME, Context.MODE_PRIVATE);
		long time = sp_main.getLong("menutime", 1);
		long curTime = System.currentTimeMillis();
		// Integer division truncates to whole days, so the check passes for anything under two
		// days: 47 hours gives 1 and returns true, while 48 hours gives 2 and returns false. With
		// no stored time the default of 1 ms makes the gap huge, so the result is false.
		long day = (curTime - time) / (24 * 60 * 60 * 1000);
		if (day <= 1) {
			return true;
		}
		return false;
	}

	public static void saveLocal(String fileName, Object map) {
		String path = app.getCacheDir().getAbsolutePath() + "/" + fileName;
		Log.e("path", path);
		try {
			File file = new File(path);
			// Any earlier file is replaced; if writing then fails, the exception is only printed
			// and an empty or partial file remains, which getLocal reads back as null.
			if (!file.exists()) {
				file.createNewFile();
			} else {
				file.delete();
				file.createNewFile();
			}
			ObjectOutputStream os = new ObjectOutputStream(
					new FileOutputStream(file));
			// The object must be Serializable, otherwise writeObject throws and the catch below
			// absorbs it.
			os.writeObject(map);
			os.flush();
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Object getLocal(String fileName) {
		String path = app.getCacheDir().getAbsolutePath() + "/" + fileName;

		Log.e("path", path);
		Log.e("flie path", path);
		Object obj = null;
		ObjectInputStream oin = null;
		try {
			File file = new File(path);

			// A missing file is created empty, so the stream constructor throws on the absent
			// header, the exception is printed and null is returned.
			if (!file.exists()) {
				file.createNewFile();
			}
			oin = new ObjectInputStream(new FileInputStream(file));
			obj = oin.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (oin != null)
				try {
					oin.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return obj;
	}

	/**
	 * 用户注销删除本地缓存
	 */
	public static void logOut() {
		final String path = app.getCacheDir().getAbsolutePath() + "/userinfo";
		final String path2 = app.getCacheDir().getAbsolutePath() + "/userdeal";
		try {
			File file = new File(path);
			File file2 = new File(path2);
			if (file.exists()) {
				file.delete();
			}
			if (file2.exists()) {
				file2.delete();
			}
			sp_main = app.getSharedPreferences(SP_MAIN_NAME,
					Context.MODE_PRIVATE);
			// clear wipes the token, login flag, registration ids and menu time; the token is then
			// stored again as an empty string in a separate commit.
			sp_main.edit().clear().commit();
			sp_main.edit().putString(APPTOKEN_KEY, "").commit();
			
			// Stamps lockTime and then finishes every tracked activity.
			MainApplication.exit();
			
		} catch (Exception e) {
		}
	}

	/**
	 * 用户清除缓存删除本地缓存
	 */
	public static void clearCache() {
		final String path = app.getCacheDir().getAbsolutePath() + "/userinfo";
		final String path2 = app.getCacheDir().getAbsolutePath() + "/userdeal";
		try {
			// Same wiping as logOut, but running activities are left open.
			setLogout();
			sp_main = app.getSharedPreferences(SP_MAIN_NAME,
					Context.MODE_PRIVATE);
			sp_main.edit().clear().commit();
			sp_main.edit().putString(APPTOKEN_KEY, "").commit();
			File file = new File(path);
			File file2 = new File(path2);
			if (file.exists()) {
				file.delete();
			}
			if (file2.exists()) {
				file2.delete();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 退出程序 关闭所有结束闲置页面
	 */

	public static void addActivity(Activity a) {
		activitys.add(a);
	}

	public static void removeActivity(Activity a) {
		activitys.remove(a);
	}

	public static void exit() {
		setStartTime();
		// finishAll repeats this loop without stamping lockTime.
		for (Activity a : activitys) {
			if (a != null) {
				a.finish();
			}
		}
	}

	public static void finishAll() {
		for (Activity a : activitys) {
			if (a != null) {
				a.finish();
			}
		}
	}

	public static void finishOthers() {
		for (Activity a : activitys) {
			if (a != null && !(a instanceof HomeActivity)) {
				a.finish();
			}
		}
	}

	/**
	 * Finishes every tracked activity except error screens; the receiver calls it right after
	 * starting ErrorActivity.
	 */
	public static void Error() {
		for (Activity a : activitys) {
			if (a != null && !(a instanceof ErrorActivity)) {
				a.finish();
			}
		}
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	// 软件开始计时锁屏
	private static long lockTime;

	/**
	 * 记录当前时间
	 */
	public static void setStartTime() {
		// This stamp is what isNeedLock measures against.
		lockTime = System.currentTimeMillis();
	}

	public static boolean isNeedLock() {
		sp_main = app.getSharedPreferences(SP_MAIN_NAME, Context.MODE_PRIVATE);
		long currentTime = System.currentTimeMillis();
		// lockTime is 0 until setStartTime runs, so before that the gap is the whole epoch time
		// and a lock is requested. After a stamp, the result is true once 180000 ms (three
		// minutes) have passed.
		long usedTime = currentTime - lockTime;
		if (usedTime >= 3 * 60 * 1000) {
			return true;
		}
		return false;
	}

	Handler errHandler = new Handler();
	/**
	 * Delay before the error screen appears; it grows by 1000 ms each time the screen is shown
	 * (3000, then 4000, then 5000), and the shown code never lowers it.
	 */
	public static long errTime = 3000;
	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(final Context context, final Intent intent) {
			// A substring match on the top activity's class name, so any class whose name contains
			// "Error" suppresses the screen.
			if (getRunningActivityName().contains("Error")) {
				Log.e("--", "--------------");
			} else {
				errHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						Intent in = new Intent(app, ErrorActivity.class);
						// Forwards the broadcast's "url" extra, which is null if the sender set
						// none.
						String url = intent.getStringExtra("url");
						in.putExtra("url", url);
						in.setFlags(268435456);
						app.startActivity(in);
						Error();
						errTime = errTime + 1000;

					}
				}, errTime);
			}
		}
	};

}
