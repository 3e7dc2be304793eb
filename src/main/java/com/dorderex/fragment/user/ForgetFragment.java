/*
 * Drives a recovery screen where the user enters a phone number, an image captcha and an SMS code
 * before moving to a change-password page. onCreateView binds the views, then initRequest loads
 * the captcha image on a background thread (requesting an app token through getToken first if none
 * is cached), initData fills or unlocks the phone field, and initListener wires the clicks and
 * digit-only input filters. Sending the SMS code posts the form, locks the send button and starts
 * a 60-second Timer whose ticks reach the UI through handler; any send failure cancels the timer
 * and resets the button. The next button posts the number and SMS code, and on success opens the
 * change-password page with both values.
 */
package com.dorderex.fragment.user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.layout.widget.ButtonAllConner;
import com.dorderex.net.NetUtil;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.PrefeUtil;
import com.dorderex.utils.Utils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:找回密码页面
 */
public class ForgetFragment extends BaseFragment implements View.OnClickListener {


	@Bind(R.id.head_tx_name)
	TextView headTxName;
	@Bind(R.id.heab_im_return)
	RelativeLayout heabImReturn;
	@Bind(R.id.f_register_ed_number)
	EditText fRegisterEdNumber;
	@Bind(R.id.f_register_ib_clear)
	ImageButton fRegisterIbClear;
	@Bind(R.id.f_register_ed_image_code)
	EditText fRegisterEdImageCode;
	@Bind(R.id.f_register_image_code)
	ImageView fRegisterImageCode;
	@Bind(R.id.f_register_ed_code)
	EditText fRegisterEdCode;
	@Bind(R.id.f_register_bu_code)
	Button fRegisterBuCode;
	@Bind(R.id.f_register_bu_next)
	ButtonAllConner fRegisterBuNext;
	@Bind(R.id.f_register_tx_error)
	TextView fRegisterTxError;
	@Bind(R.id.f_register_bar_code)
	ProgressBar fRegisterBarCode;
	/**
	 * App token placed in the captcha image URL; initRequest reads it from BaseApplication and
	 * getToken overwrites it from the token response.
	 */
	String token;
	/**
	 * MSG_START_TIME and MSG_START_TIME_ERROR are the codes handler acts on to drive the send-code
	 * button.
	 */
	private final int MSG_ERROR = 0;
	private final int MSG_ERROR_START = 1;
	private final int MSG_START_TIME = 2;
	private final int MSG_START_TIME_ERROR = 3;
	/**
	 * Last digit-only contents of the image-code field, written back when a non-digit is typed.
	 */
	String fRegisterEdImageCodestr;
	/**
	 * Last digit-only contents of the SMS-code field, written back when a non-digit is typed.
	 */
	String afterTextChanged;

	@android.support.annotation.Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.f_change_layout, container, false);
		// Binding must precede the init calls below, since all of them use the bound view fields.
		ButterKnife.bind(this, view);
		initRequest();
		initData();
		initListener();
		return view;
	}

	/**
	 * With no cached token it only calls getToken and returns; getToken's success path calls this
	 * method again. With a token and a network, it shows the progress bar, downloads and decodes
	 * the image off the main thread, then switches back with runOnUiThread, because views may only
	 * be touched on the UI thread.
	 */
	private void initRequest() {
		token = BaseApplication.getInstance().getToken();
		if (TextUtils.isEmpty(token)) {
			getToken();
			return;
		}
		if (NetUtil.hasNetwork(mActivity.getApplication())) {
			fRegisterBarCode.setVisibility(View.VISIBLE);
			new Thread() {
				@Override
				public void run() {
					Bitmap pngBM;
					try {
						// The token goes in as a query parameter, and the whole address passes
						// through UrlInterface.rewrite before it is opened.
						URL url = new URL(com.dorderex.net.UrlInterface.rewrite("https://mapi.service.example/captcha/sendImageCaptcha?APPTOKEN=" + token));
						LogUtils.e("ForgetFragment", "url   :" + url.getPath());
						pngBM = BitmapFactory.decodeStream(url.openStream());
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The download can outlive the view; after onDestroyView, unbind
								// has nulled this field, so returning here avoids touching
								// destroyed views.
								if (fRegisterImageCode == null) {
									return;
								}
								fRegisterImageCode.setVisibility(View.VISIBLE);
								fRegisterBarCode.setVisibility(View.GONE);
								fRegisterImageCode.setImageBitmap(pngBM);
							}
						});
					} catch (MalformedURLException e) {
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (fRegisterImageCode == null) {
									return;
								}
								showToast("网络异常！");
								fRegisterImageCode.setVisibility(View.VISIBLE);
								fRegisterBarCode.setVisibility(View.GONE);
								// On failure the image view shows a retry picture; tapping it
								// reaches initRequest again through onClick.
								fRegisterImageCode.setBackgroundResource(R.mipmap.image_again);
							}
						});
					} catch (IOException e) {
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (fRegisterImageCode == null) {
									return;
								}
								showToast("网络异常！");
								fRegisterImageCode.setVisibility(View.VISIBLE);
								fRegisterBarCode.setVisibility(View.GONE);
								fRegisterImageCode.setBackgroundResource(R.mipmap.image_again);
							}
						});
					}
				}
			}.start();
		} else {
			fRegisterBarCode.setVisibility(View.GONE);
			showToast("网络异常！");
		}
	}

	private void initListener() {
		heabImReturn.setOnClickListener(this);
		fRegisterIbClear.setOnClickListener(this);
		fRegisterImageCode.setOnClickListener(this);
		fRegisterBuCode.setOnClickListener(this);
		fRegisterBuNext.setOnClickListener(this);
		// The next button starts unclickable; sendCode or the clear button makes it clickable.
		fRegisterBuNext.setClickable(false);
		fRegisterEdCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Digit-only filter: digit text is remembered, other non-empty text is replaced by
				// the remembered value, and setText fires this watcher again with that value.
				// Example: field holds "12", user types "a", "12a" fails the pattern, so the text
				// goes back to "12". Empty text resets the memory to "".
				if (!TextUtils.isEmpty(s.toString())) {
					if (s.toString().matches("[0-9]+")) {
						afterTextChanged = s.toString();
					} else {
						fRegisterEdCode.setText(afterTextChanged);
					}
				} else {
					afterTextChanged = "";
				}
			}
		});
		fRegisterEdImageCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Same digit-only filter as the SMS-code field, using fRegisterEdImageCodestr as
				// its memory.
				if (!TextUtils.isEmpty(s.toString())) {
					if (s.toString().matches("[0-9]+")) {
						fRegisterEdImageCodestr = s.toString();
					} else {
						fRegisterEdImageCode.setText(fRegisterEdImageCodestr);
					}
				} else {
					fRegisterEdImageCodestr = "";
				}
			}
		});
	}

	private void initData() {
		Bundle bundle = getArguments();
		// The "flag" argument picks the phone field mode: true leaves it editable, false fills it
		// from the saved "phone" preference and locks it; with no arguments the field keeps its
		// layout state.
		if (bundle != null) {
			if (bundle.getBoolean("flag")) {
				fRegisterEdNumber.setEnabled(true);
			} else {
				String phoneStr = PrefeUtil.getString(mActivity.getApplication(), "phone", "");
				fRegisterEdNumber.setText(phoneStr);
				fRegisterEdNumber.setEnabled(false);
			}
		}
		headTxName.setText("忘记密码");
		fRegisterEdNumber.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private int editStart;
			private int editEnd;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String fRegisterEdNumberStr = fRegisterEdNumber.getText().toString().trim();
				editStart = fRegisterEdNumber.getSelectionStart();
				editEnd = fRegisterEdNumber.getSelectionEnd();
				// The clear button shows only while the trimmed number is non-empty, so a field of
				// spaces counts as empty.
				if (fRegisterEdNumberStr.length() > 0) {
					fRegisterIbClear.setVisibility(View.VISIBLE);
				} else {
					fRegisterIbClear.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				temp = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// Dispatches on the clicked view's id; every listener set in initListener points here.
		switch (v.getId()) {
			case R.id.heab_im_return:
				popToBack("login", null);
				Utils.HideKeyboard(v);
				break;
			case R.id.f_register_ib_clear:
				fRegisterEdNumber.setText("");
				fRegisterIbClear.setVisibility(View.INVISIBLE);
				fRegisterBuNext.setFrontColor(mActivity.getResources().getColor(R.color.g_button));
				fRegisterBuNext.setClickable(true);
				break;
			case R.id.f_register_image_code:
				// Tapping the captcha image reloads it.
				initRequest();
				break;
			case R.id.f_register_bu_code:
				// An empty number only shows a toast; sendCode runs only when the image code has
				// exactly 6 characters and Utils.isMobileNO accepts the number. Example: a
				// 5-character image code shows the image-code toast and sends nothing.
				if (fRegisterEdNumber.getText().toString().length() <= 0) {
					showToast("请输入手机号");
				}
				if (fRegisterEdImageCode.getText().length() != 6) {
					showToast("图形验证码填写不正确！");
				} else if (Utils.isMobileNO(fRegisterEdNumber.getText().toString())) {
					sendCode();
				} else {
					showToast("手机号码填写不正确请核对手机号码！");
				}
				break;
			case R.id.f_register_bu_next:
				// Hides the keyboard before the verify request goes out.
				hintKbTwo();
				getVerify();
				break;
		}
	}

	/**
	 * Posts the SMS-code request, then at once locks the send button, makes next clickable and
	 * starts the countdown, without waiting for the reply. A network error, a non-zero errCode or
	 * unparseable JSON each cancel the timer and send MSG_START_TIME_ERROR, which unlocks the
	 * button and reloads the captcha.
	 */
	private void sendCode() {
		PostRequest<String> postRequest = new PostRequest<>("https://mapi.service.example/captcha/sendSmsCaptcha", String.class, new OnVolleyResponseListener<String>() {
			@Override
			public void onError(VolleyError volleyError) {
				volleyError.printStackTrace();
				if (timer != null) {
					timer.cancel();
				}
				showToast("网络异常！");
				handler.sendEmptyMessage(MSG_START_TIME_ERROR);
			}

			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonData = new JSONObject(response);
					int errCode = jsonData.optInt("errCode");
					String errMsg = jsonData.optString("errMsg");
					if (errCode == 0) {
						//发送验证码
						showToast("验证码已发送");
					} else {
						if (errMsg != null && !"".equals(errMsg)) {
							showToast(errMsg);
						} else {
							showToast("网络异常！");
						}
						if (timer != null) {
							timer.cancel();
						}
						handler.sendEmptyMessage(MSG_START_TIME_ERROR);
					}
				} catch (JSONException e) {
					showToast("网络异常！");
					if (timer != null) {
						timer.cancel();
					}
					handler.sendEmptyMessage(MSG_START_TIME_ERROR);
				}
			}
		});
		postRequest.setIsParseJson(false);
		HashMap<String, String> params = new HashMap<>();
		params.put("APPTOKEN", BaseApplication.getToken());
		// Login state chooses the action sent to the server: "modifyPassword" when logged in,
		// "forgotPass" otherwise.
		if (BaseApplication.isLogin()) {
			//修改密码
			params.put("action", "modifyPassword");
		} else {
			//忘记密码
			params.put("action", "forgotPass");
		}
		params.put("imageCaptcha", fRegisterEdImageCode.getText().toString().trim());
		params.put("mobile", fRegisterEdNumber.getText().toString().trim());
		params.put("smsType", "sms");
		// The map passes through ParamsUtil.getParams here, whereas getVerify sends its map as is.
		postRequest.setParams(ParamsUtil.getParams(params));
		VolleyManager.addRequest(postRequest, "");
		fRegisterBuCode.setBackgroundResource(R.drawable.common_blue_radius_button_press);
		fRegisterBuCode.setClickable(false);
		fRegisterBuNext.setFrontColor(mActivity.getResources().getColor(R.color.menu_click));
		fRegisterBuNext.setClickable(true);
		startTime();
	}

	private void getToken() {
		// Requests an app token with an empty parameter map.
		PostRequest<String> postRequest = new PostRequest<>("https://mapi.service.example/rule/getAppToken", String.class, new OnVolleyResponseListener<String>() {

			@Override
			public void onError(VolleyError volleyError) {
				volleyError.printStackTrace();
				showToast("网络异常！");
			}

			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonData = new JSONObject(response);
					int errCode = jsonData.optInt("errCode");
					String errMsg = jsonData.optString("errMsg");
					token = jsonData.optString("APPTOKEN");
					// fRegisterBarCode is null once the view is unbound, so the captcha reload is
					// skipped after the screen is gone; it also needs errCode 0 and a non-empty
					// token.
					if (errCode == 0 && !TextUtils.isEmpty(token) && fRegisterBarCode != null) {
						initRequest();
					}
					LogUtils.e("dev.user", "errCode   :" + errCode);
					if (errCode != 0) {
						if (errMsg != null && !"".equals(errMsg)) {
							showToast(errMsg);
						} else {
							showToast("网络异常！");
						}
					}
				} catch (JSONException e) {
					showToast("网络异常！");
				}
			}
		});
		postRequest.setIsParseJson(false);
		HashMap<String, String> params = new HashMap<>();
		postRequest.setParams(ParamsUtil.getParams(params));
		VolleyManager.addRequest(postRequest, "");
	}

	/**
	 * Shows msg in the error line and queues MSG_ERROR for 2000 ms later.
	 */
	private void hintMsg(String msg) {
		fRegisterTxError.setVisibility(View.VISIBLE);
		fRegisterTxError.setText(msg);
		handler.sendEmptyMessageDelayed(MSG_ERROR, 2000);
	}

	private int count;
	private Timer timer;
	/**
	 * The no-argument Handler uses the Looper of the thread that creates the fragment, so ticks
	 * posted from the Timer thread are handled on that thread. The null check stops any work after
	 * unbind.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (fRegisterBuCode == null) {
				return;
			}
			switch (msg.what) {
				case MSG_START_TIME:
					// Shows the remaining seconds; at zero it restores the normal button. Example:
					// startTime sets 60, the first tick at 0 ms shows 59, and the tick at about 59
					// s shows 0 and re-enables the button.
					fRegisterBuCode.setText(count + "s后重新发送");
					if (count == 0) {
						fRegisterBuCode.setClickable(true);
						fRegisterBuCode.setBackgroundResource(R.drawable.common_blue_radius_button_normal);
						fRegisterBuCode.setText("发送验证码");
					}
					break;
				case MSG_START_TIME_ERROR:
					fRegisterBuCode.setClickable(true);
					fRegisterBuCode.setBackgroundResource(R.drawable.common_blue_radius_button_normal);
					fRegisterBuCode.setText("发送验证码");
					// A send failure also reloads the captcha image.
					initRequest();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Starts a fresh Timer with count at 60; the task runs at once and then every 1000 ms on the
	 * Timer's own thread, posting each tick to handler.
	 */
	public void startTime() {
		timer = new Timer();
		count = 60;
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (count > 0) {
					count--;
				} else {
					// At zero the timer cancels itself, yet this tick still posts MSG_START_TIME,
					// so handler shows the reset button again.
					if (timer != null) {
						timer.cancel();
					}
				}
				handler.sendEmptyMessage(MSG_START_TIME);
			}
		}, 0, 1000);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops the countdown before unbind nulls the views, so no more ticks reach them; the null
		// checks in the callbacks rely on the fields being nulled by unbind.
		if (timer != null) {
			timer.cancel();
		}
		ButterKnife.unbind(this);
		RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
		// Registers the fragment with the leak watcher once its view is gone.
		refWatcher.watch(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to the "login" page; the method returns true for every key, so all key
		// events are consumed here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			popToBack("login", null);
		}
		return true;
	}

	private void hintKbTwo() {
		InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(mActivity.INPUT_METHOD_SERVICE);
		// Hides the soft keyboard only when the input method is active and a focused view with a
		// window token exists.
		if (imm.isActive() && mActivity.getCurrentFocus() != null) {
			if (mActivity.getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * Posts the number and SMS code, both trimmed, without ParamsUtil. On errCode 0 it opens the
	 * "changepassword" page; a non-zero code shows the server's errMsg, or a network-error toast
	 * when errMsg is empty.
	 */
	public void getVerify() {

		PostRequest<String> postRequest = new PostRequest<>("https://mapi.service.example/loginReg/doForgotPass", String.class, new OnVolleyResponseListener<String>() {

			@Override
			public void onError(VolleyError volleyError) {
				volleyError.printStackTrace();
				showToast("网络异常！");
			}

			@Override
			public void onSuccess(String response) {
				LogUtils.e("sendsms", response + "=====response==");
				try {
					JSONObject jsonData = new JSONObject(response);
					int errCode = jsonData.optInt("errCode");
					String errMsg = jsonData.optString("errMsg");
					if (errCode == 0) {
						Bundle params = new Bundle();
						// These values are read again from the fields when the response arrives,
						// without trimming.
						params.putString("userName", fRegisterEdNumber.getText().toString());
						params.putString("smsCaptcha", fRegisterEdCode.getText().toString());
						openPage("changepassword", params, CoreAnim.slide, true);

					} else {
						if (errMsg != null && !"".equals(errMsg)) {
							showToast(errMsg);
						} else {
							showToast("网络异常！");
						}
					}
				} catch (JSONException e) {
					showToast("网络异常！");
				}
			}
		});
		postRequest.setIsParseJson(false);
		HashMap<String, String> params = new HashMap<>();
		params.put("APPTOKEN", BaseApplication.getToken());
		params.put("userName", fRegisterEdNumber.getText().toString().trim());
		params.put("smsCaptcha", fRegisterEdCode.getText().toString().trim());
		postRequest.setParams(params);
		VolleyManager.addRequest(postRequest, "");

	}
}
