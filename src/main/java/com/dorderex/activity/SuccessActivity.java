/*
 * Result page that shows the "title", "tip_big" and "tip_small" extras, with an OK button that
 * finishes it.
 */
package com.dorderex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorderex.BaseActivity;
import com.dorderex.R;

/**
 * 操作成功页（BaseActivity.gotoSuccess）：标题 title，大字提示 tip_big，小字提示 tip_small。
 */
public class SuccessActivity extends BaseActivity implements View.OnClickListener {

	private TextView txt_toptitle;
	private TextView tv_tip_big;
	private TextView tv_tip_small;
	private Button btn_ok;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_success);
		initView();
		initListener();
		initData();
	}

	@Override
	protected void initView() {
		txt_toptitle = (TextView) findViewById(R.id.txt_toptitle);
		tv_tip_big = (TextView) findViewById(R.id.tv_tip_big);
		tv_tip_small = (TextView) findViewById(R.id.tv_tip_small);
		btn_ok = (Button) findViewById(R.id.btn_ok);
	}

	@Override
	protected void initListener() {
		btn_ok.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// A missing extra gives null, which the TextView shows as empty text.
		txt_toptitle.setText(getIntent().getStringExtra("title"));
		tv_tip_big.setText(getIntent().getStringExtra("tip_big"));
		tv_tip_small.setText(getIntent().getStringExtra("tip_small"));
	}

	@Override
	public void onClick(View v) {
		// btn_ok is the only view with this listener, so any click ends the page.
		finish();
	}
}
