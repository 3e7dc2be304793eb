/*
 * Shows a screen where the user redraws a stored gesture pattern, and routes them on the result.
 * The expected pattern is read from preferences under a key built from the saved phone number and
 * handed to the drawing view. The view reports each attempt through a success or a failure
 * callback. On success the screen closes itself, first starting MainActivity unless a preference
 * flag says MainActivity opened this screen. After five failures, or on a tap of the reset link,
 * the user is logged out and sent to MainActivity's login page. The avatar is loaded on a
 * background thread.
 */
package com.dorderex.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.eventbus.LoginAndOut;
import com.dorderex.layout.widget.GestureContentView;
import com.dorderex.layout.widget.GestureDrawline;
import com.dorderex.utils.BitmapUtils;
import com.dorderex.utils.PrefeUtil;
import com.dorderex.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import icyd.com.library.base.BaseActivity;

import java.net.URL;

import org.greenrobot.eventbus.EventBus;

/**
 *		手势验证的Activity
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class GestureVerifyActivity extends BaseActivity implements View.OnClickListener {


	public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
	public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";
	private RelativeLayout iv_new_back;
	private TextView txt_new_toptitle;
	/**验证容器，就是一个FrameLayout,用来添加手势画图的View*/
	private FrameLayout mGestureContainer;
	/**手势画图的View*/
	private GestureContentView mGestureContentView;
	/** 宫格密码错误显示 */
	private TextView mTextTip;
	/** 头像 */
	private ImageView user_logo;
	private LinearLayout li_reset;
	/** 密码错误次数 */
	private int count = 5;
	/** 获取二级页面名称 */
	private String mpage = null;
	private String change;
	private String urls; //jxt页面的url
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_verify);
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		// Only the page and url extras are read again later: they pick the route taken after a
		// successful check.
		if (getIntent()!=null){
			change = getIntent().getStringExtra("change");
			mpage = getIntent().getStringExtra("page");
			urls = getIntent().getStringExtra("url");
		}

		ObtainExtraData();
		setUpViews();
		setUpListeners();


	}

	private void ObtainExtraData() {


	}

	/**
	 * Downloads and decodes the image on a new thread, then posts the rounded bitmap to the UI
	 * thread because views may only be touched there. A null or empty uri shows the bundled
	 * portrait instead. Any download or decode exception is swallowed, so the view keeps its
	 * current image.
	 */
	private void initRequest(String uri){
		if (uri!=null&&uri.length()>0){
			new Thread(){
				@Override
				public void run() {
					try {
						URL url = new URL(uri);
						Bitmap pngBM = BitmapFactory.decodeStream(url.openStream());
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								user_logo.setImageBitmap(BitmapUtils.toRoundBitmap(pngBM));
							}
						});

					} catch (Exception e) {

					}
				}
			}.start();
		}else{
			user_logo.setImageBitmap(BitmapUtils.toRoundBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.account_im_portrait)));
		}
	}
	private void setUpViews() {
		li_reset = (LinearLayout) findViewById(R.id.li_reset);
		iv_new_back   = (RelativeLayout) findViewById(R.id.heab_im_return);
		// The header back button is hidden, so leaving the screen goes through the back key or a
		// successful check.
		iv_new_back.setVisibility(View.GONE);
		txt_new_toptitle=(TextView) findViewById(R.id.head_tx_name);
		txt_new_toptitle.setText("手势密码");

		user_logo = (ImageView) findViewById(R.id.user_logo);
		// When an account bean exists, the getData().getUserInfo() chain is assumed to be
		// non-null.
		if (BaseApplication.getUserAccountBean() != null) {
			initRequest(BaseApplication.getUserAccountBean().getData().getUserInfo().getPicture());
		}
		mTextTip = (TextView) findViewById(R.id.text_tip);
		//初始化一个显示手势的View
		mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		// The expected code is stored under "lock_password" plus the saved phone number, with
		// "1234" returned when nothing is stored.
		mGestureContentView = new GestureContentView(this, true,PrefeUtil.getString(this,"lock_password"+PrefeUtil.getString(getApplicationContext(), "phone", ""),"1234"), new GestureDrawline.GestureCallBack() {
			@Override
			public void onGestureCodeInput(String inputCode) {
			}

			@Override
			public void checkedSuccess() {
				// The drawing is cleared at once on success, while a failure keeps it visible for
				// 1300 ms.
				mGestureContentView.clearDrawlineState(0L);

				// MainActivity sets this flag when it opens this screen over itself. In that case
				// finishing is enough to reveal it again.
				Boolean flag = PrefeUtil.getBoolean(GestureVerifyActivity.this,"fromMainActivity", false);
				if(flag){
					finish();
				}else {
					// A null or empty page starts a plain MainActivity, and "jxt" also forwards
					// the url. Any other page value starts nothing, and the screen just finishes.
					if (mpage == null || mpage.equals("")) {
						Intent intent = new Intent(GestureVerifyActivity.this, MainActivity.class);
						startActivity(intent);
					} else if ("jxt".equals(mpage)) {
						Intent intent = new Intent(GestureVerifyActivity.this, MainActivity.class);
						intent.putExtra("page", "jxt");
						intent.putExtra("url", urls);
						startActivity(intent);
					}
				}
				finish();

			}

			@Override
			public void checkedFail() {
				// The count starts at 5, so the fifth wrong pattern logs the user out. After the
				// first failure the tip reads 4 remaining tries.
				count--;
				if(count == 0){
					BaseApplication.setLogout(getBaseContext());

					Intent in = new Intent(GestureVerifyActivity.this, MainActivity.class);
					in.putExtra("page", "login");
					startActivity(in);
					finish();

				}

				mGestureContentView.clearDrawlineState(1300L);
				mTextTip.setVisibility(View.VISIBLE);
				mTextTip.setText(Html.fromHtml("<font color='#c70c1e'>验证失败,您可以输入"+count+"次</font>"));

				//抖动动画
				Animation shakeAnimation = AnimationUtils.loadAnimation(GestureVerifyActivity.this, R.anim.shake);
				mTextTip.startAnimation(shakeAnimation);
			}
		});
		mGestureContentView.setParentView(mGestureContainer);//设置了手势的父类View
	}
	
	private void setUpListeners() {
		li_reset.setOnClickListener(this);

	}

	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		switch (view.getId()) {
		case R.id.li_reset:
			// 退出登录并跳转到登录界面
			escLogin();
			break;
			
		case R.id.heab_im_return://返回
			Utils.HideKeyboard(view);
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Logs out, posts a LoginAndOut event with code 2, clears the analytics user variable, and
	 * opens MainActivity on its login page.
	 */
	private void escLogin() {
		BaseApplication.setLogout(getBaseContext());
		EventBus.getDefault().post(new LoginAndOut(2));
		GrowingIO.getInstance().setCS1("user_name", null);//设置CS1变量
		Intent in = new Intent(GestureVerifyActivity.this, MainActivity.class);
		in.putExtra("page", "login");
		startActivity(in);
		finish();
	}
	
	
	/**捕获返回键按下的事件*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key is consumed because the method returns true. Only the back key does anything,
		// and it closes the screen.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		}
		return true;
	}
	
}
