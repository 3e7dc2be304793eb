/*
 * Drives a two-draw confirmation through onPatternDetected, the only one of the four listener
 * callbacks with a body, using choosePattern as its state. Any stroke shorter than MIN_CELLS is
 * shown as wrong and changes nothing. The first valid stroke is remembered and wiped from the view
 * after a delay. The second must equal it or both draws start over, and a match is saved as a
 * string before the activity closes.
 */
package com.milevia.wedgiet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.dorderex.HomeActivity;
import com.dorderex.MainApplication;
import com.dorderex.R;

import java.util.List;

/**
 * 设置手势密码（登录成功后进入）：画两次相同的图案（至少 4 个点），存入 SharedPreferences "lock" 的 "lock_key"，
 * LockActivity / ViladateLockActivity 据此验证。extra "flag" 为 1 时（从手势验证页过来，首页还没打开）设置完后进入首页。
 */
public class LockSetupActivity extends Activity implements LockPatternView.OnPatternListener {

	/**
	 * A 3-cell stroke fails this check, so it is never stored, compared or saved.
	 */
	private static final int MIN_CELLS = 4;

	private LockPatternView lockPatternView;
	private TextView tv_tip;
	/**
	 * Null while waiting for the first drawing; holds that drawing while waiting for the
	 * confirming one.
	 */
	private List<LockPatternView.Cell> choosePattern;
	/**
	 * The default -1 covers a missing extra, so no HomeActivity is opened.
	 */
	private int flag;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Paired with removeActivity in onDestroy.
		MainApplication.addActivity(this);
		flag = getIntent().getIntExtra("flag", -1);
		setContentView(R.layout.activity_lock_setup);
		tv_tip = (TextView) findViewById(R.id.tv_tip);
		lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern);
		lockPatternView.setOnPatternListener(this);
		tv_tip.setText(R.string.lockpattern_draw);
	}

	@Override
	public void onPatternStart() {
	}

	@Override
	public void onPatternCleared() {
	}

	@Override
	public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
	}

	@Override
	public void onPatternDetected(List<LockPatternView.Cell> pattern) {
		// Returns before touching choosePattern, so a short stroke during confirmation keeps the
		// first drawing.
		if (pattern.size() < MIN_CELLS) {
			lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			tv_tip.setText(R.string.lockpattern_too_short);
			return;
		}
		if (choosePattern == null) {
			choosePattern = pattern;
			tv_tip.setText(R.string.lockpattern_confirm);
			clearLater();
			return;
		}
		// List equality compares the cells in order, so the same dots drawn in another order count
		// as different.
		if (!choosePattern.equals(pattern)) {
			// Clearing the stored pattern sends the user back to drawing twice.
			choosePattern = null;
			lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			tv_tip.setText(R.string.lockpattern_not_same);
			return;
		}
		// commit writes synchronously, so the key is stored before other activities are finished.
		getSharedPreferences("lock", MODE_PRIVATE).edit()
				.putString("lock_key", LockPatternView.patternToString(pattern)).commit();
		Toast.makeText(this, R.string.lockpattern_saved, Toast.LENGTH_SHORT).show();
		MainApplication.finishOthers();
		if (flag == 1) {
			startActivity(new Intent(this, HomeActivity.class));
		}
		finish();
	}

	private void clearLater() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs 300 after the first stroke, letting it show briefly before the view is
				// emptied for the second draw.
				lockPatternView.clearPattern();
			}
		}, 300);
	}

	@Override
	protected void onDestroy() {
		MainApplication.removeActivity(this);
		super.onDestroy();
	}
}
