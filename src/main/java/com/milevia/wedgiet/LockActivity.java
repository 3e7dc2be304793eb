/*
 * Gates the app behind a saved unlock pattern. onCreate loads the pattern from the private "lock"
 * preferences, and LockPatternView reports each drawn pattern back through the listener callbacks.
 * A match starts the push service and closes the screen, opening HomeActivity first when the
 * launching intent carried flag 1. Repeated misses or the forget link hand off to LoginActivity
 * with the same flag. The activity registers with MainApplication on create and unregisters on
 * destroy.
 */
package com.milevia.wedgiet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.dorderex.HomeActivity;
import com.dorderex.MainApplication;
import com.dorderex.R;
import com.dorderex.Utils;
import com.dorderex.activity.LoginActivity;

import java.util.List;

public class LockActivity extends Activity implements LockPatternView.OnPatternListener {

	private static final String TAG = "LockActivity";

	private LockPatternView lockPatternView;
	public TextView tv_ss;
	private TextView tv_froget;
	private List<LockPatternView.Cell> lockPattern;
	/**
	 * Launch mode from the intent extra "flag", -1 when absent; only 1 opens HomeActivity after a
	 * match, and the value is forwarded to LoginActivity.
	 */
	int flag;
	/**
	 * Wrong attempts during this screen's lifetime, reset in onCreate.
	 */
	int count=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
        count=0;
		MainApplication.addActivity(this);
		SharedPreferences preferences = getSharedPreferences("lock", Context.MODE_PRIVATE);
		flag=getIntent().getIntExtra("flag",-1);
		String patternString = preferences.getString("lock_key", null);
		// With no saved pattern the screen closes before any layout is set, so no listener is ever
		// attached.
		if (patternString == null) {
			finish();
		} else {
			lockPattern = LockPatternView.stringToPattern(patternString);
			setContentView(R.layout.activity_lock);
			tv_ss = (TextView) findViewById(R.id.tv_ss);
			lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern);
			lockPatternView.setOnPatternListener(this);
			tv_froget=(TextView)findViewById(R.id.tv_froget);
			tv_froget.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent=new Intent(LockActivity.this, LoginActivity.class);
					intent.putExtra("flag",flag);
					startActivity(intent);
					finish();
				}
			});
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back consumes the event and calls MainApplication.finishAll instead of the default back
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MainApplication.finishAll();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onPatternStart() {
		Log.d(TAG, "onPatternStart");
		// Hides the error text left by a previous wrong attempt as soon as a new drawing begins.
		tv_ss.setVisibility(View.GONE);
	}

	@Override
	public void onPatternCleared() {
		Log.d(TAG, "onPatternCleared");
	}

	@Override
	public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
		Log.d(TAG, "onPatternCellAdded");
	}

	@Override
	public void onPatternDetected(List<LockPatternView.Cell> pattern) {
		Log.d(TAG, "onPatternDetected");
		// Compares the whole cell list, so both the order and the length must match the saved
		// pattern.
		if (pattern.equals(lockPattern)) {
			PushManager.startWork(this, 0,
					Utils.getMetaValue(this, "api_key"));
			if (flag == 1) {
			    loginHome();

			}
			finish();
		} else {
			lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			// Re-enables drawing so the user can retry.
			lockPatternView.enableInput();
			// The check runs before the increment, so wrong attempts one to five raise count from
			// 0 to 5, and the sixth wrong pattern is the one that opens LoginActivity.
			if (count==5){
				Intent intent=new Intent(this, LoginActivity.class);
				intent.putExtra("flag",flag);
				startActivity(intent);
				finish();
				count = 0;
			}
			count++;
			tv_ss.setVisibility(View.VISIBLE);
		}
	}

	private void loginHome() {
		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		MainApplication.removeActivity(this);
		super.onDestroy();
	}
}
