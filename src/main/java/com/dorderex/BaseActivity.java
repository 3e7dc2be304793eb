/*
 * Provides a shared base for activities. It registers each instance with MainApplication on create
 * and removes it on destroy, and reports page and session timing to Umeng analytics on resume and
 * pause. It also gives subclasses toast, back and success-screen helpers, and declares three init
 * hooks that nothing in this class calls.
 */
package com.dorderex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.dorderex.activity.SuccessActivity;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends Activity {
	protected abstract void initView();
	protected abstract void initData();
	protected abstract void initListener();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainApplication.addActivity(this);
		// This runs before a subclass can call setContentView; the framework rejects window
		// features requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	public void showToast(String msg){
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	
	public void back(View v){
		finish();
	}

	/**
	 * Other activities tracked by MainApplication are finished first, then SuccessActivity is
	 * started with the three strings under the keys title, tip_big and tip_small.
	 */
	public void gotoSuccess(String title, String tip_big, String tip_small){
		MainApplication.finishOthers();
		Intent i = new Intent(this, SuccessActivity.class);
		i.putExtra("title", title);
		i.putExtra("tip_big", tip_big);
		i.putExtra("tip_small", tip_small);
		startActivity(i);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//友盟自动统计页面统计
		MobclickAgent.onPageStart("SplashScreen");  //统计页面
		MobclickAgent.onResume(this);          //统计时长
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		MainApplication.removeActivity(this);
		super.onDestroy();
	}
	
	
	
}
