/*
 * Hosts the app's main pages and checks for updates. On creation it registers with EventBus and
 * starts push, then sends a version request. It also opens the "main" page with a bundle chosen
 * from the "page" and "url" extras. The version reply is compared with the installed versionName,
 * and the result goes as a message code to a Handler on the main thread. That Handler shows an
 * optional or a forced update popup. Confirming downloads the APK on a background thread and
 * installs it only if its package name and signatures match the running app. An
 * EventJumpToGuesture event opens the gesture screen when a pattern is saved.
 */
package com.dorderex.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.VersionBean;
import com.dorderex.eventbus.EventJumpToGuesture;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.PrefeUtil;
import com.dorderex.utils.ToastUtil;
import com.dorderex.utils.Utils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.pgyersdk.views.PgyerDialog;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import icyd.com.library.base.BaseActivity;
import icyd.com.library.base.core.CoreAnim;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

	FrameLayout fragment_container;
	View view;
	PopupWindow popWindow;
	/**
	 * These codes are sent from the request callback and the download thread and switched on in
	 * handler.handleMessage.
	 */
	private final static int UPDATA_CLIENT = 0;
	private final static int GET_UNDATAINFO_ERROR = 1;
	private final static int DOWN_ERROR = 2;
	private final static int UPDATA_CLIENT_F = 3;
	private VersionBean mVersionBean;
	PushAgent mPushAgent = PushAgent.getInstance(this);

	/**
	 * Created during construction on the main thread, so it runs popup and toast work on the UI
	 * thread for background callers.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GET_UNDATAINFO_ERROR:
				if (popWindow != null) {
					popWindow.dismiss();
				}
				break;

			case UPDATA_CLIENT:
				showPop(false);
				break;

			case UPDATA_CLIENT_F:
				showPop(true);// 传参
				break;

			case DOWN_ERROR:
				Toast toast = Toast.makeText(MainActivity.this.getApplicationContext(), "下载新版本失败", Toast.LENGTH_SHORT);
				VdsAgent.showToast(toast);
				if (popWindow != null) {
					popWindow.dismiss();
				}
				break;
			}
		}
	};

	/**
	 * 显示发现新版本提示
	 * 
	 * @param type
	 *            是否强制更新
	 */
	private void showPop(final boolean type) {
		// Waits 3000 ms before showing the popup. The popup and its view are inflated once, sized
		// to the whole display and reused. Each call rebinds the buttons for the current type.
		new Handler().postDelayed(new Runnable() {
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
				int width = wm.getDefaultDisplay().getWidth();
				int height = wm.getDefaultDisplay().getHeight();

				LayoutInflater mLayoutInfalter = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				if (popWindow == null) {
					view = mLayoutInfalter.inflate(R.layout.check_version, null);
					popWindow = new PopupWindow(view, width, height, true);
				}
				Button btnClose = (Button) view.findViewById(R.id.bt_cancle);
				Button bt_confirm = (Button) view.findViewById(R.id.bt_confirm);
				// For a forced update (type true) the cancel button reads as exit and ends the
				// process, so the user cannot dismiss the prompt and stay.
				if (type) {
					btnClose.setText("退出");
				} else {
					btnClose.setText("取消");
				}

				btnClose.setOnClickListener(new View.OnClickListener() {
					@Instrumented
					@Override
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						if (popWindow != null) {
							if (type) {
								System.exit(0);
							} else {
								popWindow.dismiss();
							}
						}
					}
				});

				bt_confirm.setOnClickListener(new View.OnClickListener() {
					@Instrumented
					@Override
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						if (popWindow != null) {
							downLoadApk();
							popWindow.dismiss();
						}
					}
				});

				popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
				popWindow.setFocusable(false);
				popWindow.setOutsideTouchable(false);
				popWindow.setBackgroundDrawable(new BitmapDrawable());
				popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				// Gravity 17 is Gravity.CENTER, so the popup is centred over the fragment
				// container.
				VdsAgent.showAtLocation(popWindow, fragment_container, 17, 0, 0);
			}
		}, 3000);

	}

	/**
	 * 校验新版本响应请求
	 */
	private void getRequest() {
		PostRequest<String> postRequest = new PostRequest<String>("https://api.lender.example/rule/updateVersion",
				String.class, new OnVolleyResponseListener<String>() {
					@Override
					public void onError(VolleyError volleyError) {
						volleyError.printStackTrace();
						ToastUtil.show(MainActivity.this, "网络异常！");
					}

					@Override
					public void onSuccess(String response) {

						try {
							// A bare "APPTOKEN" reply is ignored without any message.
							if (!"APPTOKEN".equals(response)) {
								JSONObject jsonData = new JSONObject(response);
								LogUtils.e("checkVersion", "response : " + response);
								int errCode = jsonData.optInt("errCode");
								String errMsg = jsonData.optString("errMsg");
								if (errCode == 0) {
									Gson gson = new Gson();
									mVersionBean = gson.fromJson(response, VersionBean.class);
									int localVersion = 0;
									int version = 0;
									int forceVersion = 0;
									// Versions are compared as integers with the dots removed:
									// "1.2.3" becomes 123. With a server version of "1.3.0" (130)
									// an update is offered, and it is forced only if 123 is below
									// the forceVersion number. An empty forceVersion counts as 0,
									// which never forces.
									localVersion = Integer.parseInt(getVersionName().replace(".", ""));
									if (mVersionBean != null) {
										version = Integer
												.parseInt(mVersionBean.getData().getAndroid().getVersion().replace(".", ""));
										if (TextUtils.isEmpty(mVersionBean.getData().getAndroid().getForceVersion())) {
											forceVersion = 0;
										} else {
											forceVersion = Integer.parseInt(
													mVersionBean.getData().getAndroid().getForceVersion().replace(".", ""));
										}

										if (localVersion < version) {

											if (localVersion < forceVersion) {
												Message msg = new Message();
												msg.what = UPDATA_CLIENT_F;
												handler.sendMessage(msg);
											} else {
												Message msg = new Message();
												msg.what = UPDATA_CLIENT;
												handler.sendMessage(msg);
											}
										}
									}
								} else {
									ToastUtil.show(MainActivity.this, errMsg);
								}
							}
						} catch (Exception e) {
							Message msg = new Message();
							msg.what = GET_UNDATAINFO_ERROR;
							handler.sendMessage(msg);
							e.printStackTrace();
						}

					}
				});
		// An empty map is passed through ParamsUtil, which supplies the request parameters.
		HashMap<String, String> params = new HashMap<String, String>();
		postRequest.setParams(ParamsUtil.getParams(params));
		postRequest.setIsParseJson(false);
		VolleyManager.addRequest(postRequest, "");
	}

	/**
	 * 获取当前客户端版本信息
	 */
	private String getVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是当前应用的包名
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		String version = packInfo.versionName;
		return version;
	}

	/**
	 * 下载新版本
	 */
	protected void downLoadApk() {
		// The dialog is handed to the download helper and dismissed by the thread once the
		// download path completes.
		final ProgressDialog pd; // 进度条对话框
		pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		VdsAgent.showDialog(pd);
		new Thread() {
			@Override
			public void run() {
				try {
					if (mVersionBean.getData().getAndroid().getUrl() != null) {
						File file = Utils.getFileFromServer(mVersionBean.getData().getAndroid().getUrl(), pd);
						sleep(3000);
						if (file != null) {
							// A downloaded file whose package name or signatures differ from the
							// installed app is not installed and produces the download-failed
							// toast.
							if (isSameSignedPackage(file)) {
								installApk(file);
							} else {
								Message msg = new Message();
								msg.what = DOWN_ERROR;
								handler.sendMessage(msg);
							}
						}
					}
					pd.dismiss(); // 结束掉进度条对话框
				} catch (Exception e) {
					Message msg = new Message();
					msg.what = DOWN_ERROR;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * 安装包须与当前应用包名一致且签名相同
	 */
	private boolean isSameSignedPackage(File file) {
		// Returns false for an unreadable archive, a different package name, a missing signature
		// array or an empty archive signature array. Arrays.equals then requires both the same
		// signatures and the same order.
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return archive.signatures != null && archive.signatures.length > 0 && installed.signatures != null
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 安装新版本
	 */
	protected void installApk(File file) {
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// NEW_TASK lets the installer start from the download thread's call without relying on
		// this activity's task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration is needed for onEventMainThread to receive EventJumpToGuesture posts.
		EventBus.getDefault().register(this);
		fragment_container = (FrameLayout) findViewById(R.id.fragment_container);

		String page = null;
		String url = null;
		Intent intent = getIntent();
		PushAgent.getInstance(this).onAppStart();
		mPushAgent.enable(new IUmengRegisterCallback() {
			@Override
			public void onRegistered(final String registrationId) {
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						LogUtils.d("device_token", registrationId);
					}
				});

			}
		});

		//获取device_tokens
		String device_token = UmengRegistrar.getRegistrationId(this);
		LogUtils.e("device_token", device_token);
		if (intent != null) {
			// 页面标记
			page = intent.getStringExtra("page");
			// 跳转url
			url = intent.getStringExtra("url");
		}

		// The version check runs on every creation, independently of which page is opened below.
		getRequest();

		// 根据page参数打开对应页面
		if (!TextUtils.isEmpty(page)) {
			if ("jxt".equals(page)) {
				// 初始化显示主页
				Bundle bundle = new Bundle();
				bundle.putString("page", page);
				openPage("main", bundle, CoreAnim.slide);
				// url跳转二级页面
				if (TextUtils.isEmpty(url) || "/small".equals(Utils.getURLPath(url))) {
					openPage("main", bundle, CoreAnim.slide);
				} else {
					Bundle bundles = new Bundle();
					bundles.putString("url", url);
					bundles.putString("title", "");
					openPage("sharemall", bundles, CoreAnim.fade, true);
				}
			} else if ("sxz".equals(page)) {
				Bundle bundle = new Bundle();
				bundle.putString("page", page);
				openPage("main", bundle, CoreAnim.slide);
				
			} else if ("zdt".equals(page)) {
				Bundle bundle = new Bundle();
				bundle.putString("page", page);
				openPage("main", bundle, CoreAnim.slide);
				// 登录
			} else if ("login".equals(page)) {
				Bundle bundle = new Bundle();
				bundle.putString("page", page);
				openPage("main", bundle, CoreAnim.slide);
			}
		} else {
			// 正常启动
			Bundle bundle = new Bundle();
			bundle.putString("page", "zdt");
			openPage("main", bundle, CoreAnim.slide);
		}

		// ----------------------------------告诉PgyerSDK使用自定义的颜色作为标题颜色----------------------------------
		PgyerDialog.setDialogTitleBackgroundColor("#2B3C56");
		// ----------------------------------告诉PgyerSDK使用自定义的颜色作为文字颜色----------------------------------
		PgyerDialog.setDialogTitleTextColor("#ffffff");

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the update popup is showing, keys are swallowed and the base handler is skipped.
		// Otherwise the base handler runs, but true is returned whatever it reports.
		boolean flag = true;
		if (popWindow != null && popWindow.isShowing()) {
			flag = false;
		} else {
			super.onKeyDown(keyCode, event);
		}

		return flag;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 已登录且设置了手势密码时打开手势验证页
	 */
	@Subscribe
	public void onEventMainThread(EventJumpToGuesture event) {
		// The gesture flag is stored under "lock_save" plus the saved phone number. Setting
		// "fromMainActivity" makes GestureVerifyActivity simply finish back here after a
		// successful check.
		Boolean flag = PrefeUtil.getBoolean(this, "lock_save" + PrefeUtil.getString(getApplicationContext(), "phone", ""), false);
		if (BaseApplication.isLogin() && flag) {
			Intent intent = new Intent(this, GestureVerifyActivity.class);
			startActivity(intent);
			//从主页跳转手势界面标识
			PrefeUtil.saveBoolean(this, "fromMainActivity", true);

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		BaseApplication.getUserinfo();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
