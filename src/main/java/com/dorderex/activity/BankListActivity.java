/*
 * Shows the list of supported banks. onCreate builds the views, then initData sets the title and
 * loadData sends one GET request. The reply fills the ListView through BankAdapter. Otherwise
 * tv_none shows a message, for an empty list, a network error or a reply that cannot be parsed.
 */
package com.dorderex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dorderex.BaseActivity;
import com.dorderex.R;
import com.dorderex.bean.BanKListBean;
import com.dorderex.layout.adapter.BankAdapter;
import com.dorderex.net.ParamsUtil;
import com.dorderex.volley.VolleyManager;
import com.google.gson.Gson;
import com.milevia.volley.GetRequest;
import com.milevia.volley.OnVolleyResponseListener;

/**
 * 支持的银行及其支付限额（修改银行卡页面的"银行列表"）。
 */
public class BankListActivity extends BaseActivity {

	private TextView txt_toptitle;
	private ListView list_view;
	private TextView tv_none;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_list);
		initView();
		initListener();
		initData();
	}

	@Override
	protected void initView() {
		txt_toptitle = (TextView) findViewById(R.id.txt_toptitle);
		list_view = (ListView) findViewById(R.id.list_view);
		tv_none = (TextView) findViewById(R.id.tv_none);
		// Stays hidden until a request ends without a list to show.
		tv_none.setVisibility(View.GONE);
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData() {
		txt_toptitle.setText("银行列表");
		loadData();
	}

	private void loadData() {
		GetRequest<String> getRequest = new GetRequest<String>("http://203.0.113.10:8082/bank/bankList"
				+ ParamsUtil.getParam(null), String.class, new OnVolleyResponseListener<String>() {

			@Override
			public void onError(VolleyError volleyError) {
				volleyError.printStackTrace();
				tv_none.setText("网络异常请重试");
				tv_none.setVisibility(View.VISIBLE);
			}

			@Override
			public void onSuccess(String response) {
				// A bare "APPTOKEN" reply is not parsed; the same request is sent again instead.
				if ("APPTOKEN".equals(response)) {
					loadData();
					return;
				}
				try {
					BanKListBean bean = new Gson().fromJson(response, BanKListBean.class);
					// An absent data field and an empty list both end here with the same message.
					if (bean.getData() == null || bean.getData().size() == 0) {
						tv_none.setText("暂无银行信息");
						tv_none.setVisibility(View.VISIBLE);
						return;
					}
					list_view.setAdapter(new BankAdapter(bean.getData(), BankListActivity.this));
				} catch (Exception e) {
					e.printStackTrace();
					tv_none.setText("网络异常请重试");
					tv_none.setVisibility(View.VISIBLE);
				}
			}
		});
		getRequest.setIsParseJson(false);
		VolleyManager.addRequest(getRequest, "");
	}
}
