/*
 * Shows a pattern lock screen that checks the drawn pattern against one saved in the "lock" shared
 * preferences under "lock_key". If no pattern is saved, the screen closes at once. A match calls
 * MainApplication.finishOthers and opens HomeActivity. A mismatch marks the pattern wrong and lets
 * the user try again. Back calls MainApplication.finishAll instead of leaving only this screen.
 */
package com.dorderex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.dorderex.HomeActivity;
import com.dorderex.MainApplication;
import com.dorderex.R;
import com.milevia.wedgiet.LockPatternView;
import com.milevia.wedgiet.LockPatternView.Cell;
import com.milevia.wedgiet.LockPatternView.DisplayMode;
import com.milevia.wedgiet.LockPatternView.OnPatternListener;

import java.util.List;

/**
 * 验证手势
 */
public class ViladateLockActivity extends Activity implements
		OnPatternListener {
	private LockPatternView lockPatternView;
	private static final String TAG = "LockActivity";
	/**
	 * Parsed saved pattern; stays null when no pattern is saved.
	 */
	private List<Cell> lockPattern;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		MainApplication.addActivity(this);
		String pattern_sha1 = getSharedPreferences("lock", 0).getString(
				"lock_key", null);
		// With no saved pattern, no layout is set and no listener is attached, so the pattern
		// callbacks never run against the null fields.
		if (pattern_sha1 == null) {
			finish();
		} else {
			lockPattern = LockPatternView.stringToPattern(pattern_sha1);

			setContentView(R.layout.activity_lock);
			lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern);
			findViewById(R.id.tv_froget).setVisibility(View.GONE);
			lockPatternView.setOnPatternListener(this);
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
	}

	@Override
	public void onPatternCleared() {
		Log.d(TAG, "onPatternCleared");
	}

	@Override
	public void onPatternCellAdded(List<Cell> pattern) {
		Log.d(TAG, "onPatternCellAdded");
	}

	@Override
	public void onPatternDetected(List<Cell> pattern) {
		Log.d(TAG, "onPatternDetected");
		// List.equals compares cell by cell in order, so the right cells drawn in a different
		// order still fail.
		if (pattern.equals(lockPattern)) {
			MainApplication.finishOthers();
			loginHome();
		} else {
			lockPatternView.setDisplayMode(DisplayMode.Wrong);
			// Input is turned back on so the user can draw another attempt.
			lockPatternView.enableInput();
			Toast.makeText(ViladateLockActivity.this,
					R.string.lockpattern_error, Toast.LENGTH_LONG).show();
		}
	}

	private void loginHome() {
		Intent mainIntent = new Intent(ViladateLockActivity.this,
				HomeActivity.class);
		Log.e("activity", "activity");
		ViladateLockActivity.this.startActivity(mainIntent);

		// Finishing here keeps the lock screen off the back stack behind HomeActivity.
		finish();
	}

	@Override
	protected void onDestroy() {
		// Matches the addActivity call in onCreate, including when onCreate finished early.
		MainApplication.removeActivity(this);
		super.onDestroy();
	}
}
