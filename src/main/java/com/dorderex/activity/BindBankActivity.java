/*
 * Opens the bank-binding web page by writing the url and title extras into its own intent and then
 * running MyWebViewBank's onCreate.
 */
package com.dorderex.activity;

import android.os.Bundle;

import com.dorderex.net.ParamsUtil;

/**
 * 绑定银行卡：与"我的"页面的绑卡入口相同，打开网页 /bank（MyWebViewBank 处理其中的实名、账户等跳转）。
 */
public class BindBankActivity extends MyWebViewBank {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras are written before super.onCreate, so they are already in the intent while
		// the parent sets itself up.
		getIntent().putExtra("url", "http://203.0.113.10:8082/bank" + ParamsUtil.getParam(null));
		getIntent().putExtra("title", "绑定银行卡");
		super.onCreate(savedInstanceState);
	}
}
