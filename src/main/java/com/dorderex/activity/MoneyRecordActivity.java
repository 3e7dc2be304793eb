/*
 * Displays the user's fund transaction log in a pull-to-refresh, paged list, along with the
 * balance, and offers a recharge button that routes the user according to their verification
 * state. A refresh resets page_num to 0 and a load-more increments it; both then call loadData,
 * which sends "pn" and handles the reply. On success, page 0 replaces the list contents and later
 * pages are appended. On any failure page_num is stepped back, so the next load-more asks for the
 * same page again.
 */
package com.dorderex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dorderex.BaseActivity;
import com.dorderex.MainApplication;
import com.dorderex.R;
import com.dorderex.adapter.MoneyRecordAdapter;
import com.dorderex.bean.MoneyRecordBean;
import com.dorderex.bean.UserInfoBean;
import com.dorderex.net.ParamsUtil;
import com.milevia.volley.GetRequest;
import com.milevia.volley.OnVolleyResponseListener;
import com.dorderex.volley.VolleyManager;
import com.milevia.wedgiet.ButtonAllConner;
import com.milevia.zrcListView.SimpleFooter;
import com.milevia.zrcListView.SimpleHeader;
import com.milevia.zrcListView.ZrcListView;
import com.milevia.zrcListView.ZrcListView.OnStartListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoneyRecordActivity extends BaseActivity{

	private ZrcListView lv_money_record;
	private MoneyRecordAdapter adapter;
	/**
	 * The adapter holds this same list object, so it is filled and cleared in place, followed by
	 * notifyDataSetChanged. Replacing the list would detach it from the adapter.
	 */
	private List<MoneyRecordBean> beans = new ArrayList<MoneyRecordBean>();
	/**
	 * Zero-based page index sent as "pn". The value 0 also tells onSuccess to clear the list
	 * rather than append to it.
	 */
	private int page_num;
	private TextView tv_balance;
	private ButtonAllConner btn_recharge;
	private TextView tv_none;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_money_record);
		initView();
		initListener();
		initData();
	}
	
	@Override
	protected void initView() {
		lv_money_record = (ZrcListView) findViewById(R.id.money_record_list_view);
		tv_balance = (TextView) findViewById(R.id.tv_balance);
		btn_recharge = (ButtonAllConner) findViewById(R.id.btn_recharge);
		tv_none = (TextView) findViewById(R.id.tv_none);
		tv_none.setVisibility(View.GONE);
		adapter = new MoneyRecordAdapter(MoneyRecordActivity.this, beans);
		lv_money_record.setAdapter(adapter);
		list_viewOption();
	}
	
	private void list_viewOption() {
		final float scale = getResources().getDisplayMetrics().density;
	
		// set header
		SimpleHeader header = new SimpleHeader(this);
		header.setTextColor(0xff666666);
		header.setCircleColor(0xff1fb5ad);
		lv_money_record.setHeadable(header);
		// set footer
		SimpleFooter footer = new SimpleFooter(this);
		footer.setCircleColor(0xff1fb5ad);
		lv_money_record.setFootable(footer);
		// set item animator
		lv_money_record.setItemAnimForTopIn(R.anim.topitem_in);
		lv_money_record.setItemAnimForBottomIn(R.anim.bottomitem_in);
		
		    lv_money_record.setOnRefreshStartListener(new OnStartListener() {
	            @Override
	            public void onStart() {
	               // Starting from 0 makes onSuccess clear the old entries and report refresh
	               // success, instead of appending a duplicate first page.
	               page_num = 0;
	               loadData();
	               // Turns load-more back on after a refresh, because an earlier short page may
	               // have switched it off through stopLoadMore.
	               lv_money_record.startLoadMore();
	       
	            }
	        });
	        
	        lv_money_record.setOnLoadMoreStartListener(new OnStartListener() {
	            @Override
	            public void onStart() {
	            	// The page number is incremented before the request is sent. Both failure
	            	// paths undo it: for example, if page 2 fails, page_num goes back to 1 and the
	            	// next load-more requests 2 again.
	            	page_num++;
	                loadData();
	            
	            }
	        });
	        
	        // Starting a refresh here is what loads the first page, since initData does nothing.
	        lv_money_record.refresh(); 
		
	}
	
	@Override
	protected void initListener() {
		btn_recharge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainApplication.getInstance();
				// Without a cached user the tap is ignored.
				if (MainApplication.getUserinfoBean() == null) {
					return;
				}
				String idCardType = MainApplication.getUserinfoBean().getIdcard_number();
				UserInfoBean userInfoBean = MainApplication.getUserinfoBean();
				// Users are checked in order. An ID number that is missing or shorter than 6
				// characters sends the user to verification. A bank flag other than "1" sends them
				// to card binding. Only users who pass both checks reach RechargeActivity.
				if (idCardType == null || idCardType.length() < 6) {
					Intent intent = new Intent(MoneyRecordActivity.this, VerificationActivity.class);
					startActivity(intent);
					return;
				}else {
					if (!("1").equals(userInfoBean.getIs_bank_binded())) {
						showToast("请先绑定银行卡");
						Intent intent  = new Intent(MoneyRecordActivity.this, MyWebViewBank.class);
						intent.putExtra("url", "http://203.0.113.10:8082/bank" +ParamsUtil.getParam(null));
						intent.putExtra("title", "绑定银行卡");
						startActivity(intent);
					} else {
						Intent intent = new Intent(MoneyRecordActivity.this, RechargeActivity.class);
						startActivity(intent);
					}
				}
			}
		});
	}
	
	@Override
	protected void initData() {
	}
	
	
	private void loadData() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pn", page_num+"");
		GetRequest<String> request = new GetRequest<String>("http://203.0.113.10:8082/user/moneyTransLog"
				+ ParamsUtil.getParam(params), String.class, new OnVolleyResponseListener<String>() {

			@Override
			public void onError(VolleyError volleyError) {
				volleyError.printStackTrace();
				 lv_money_record.setRefreshFail();
				 lv_money_record.setLoadMoreSuccess();
				 // Undoes the increment from the load-more listener. Page 0 is never decremented
				 // below 0.
				 if (page_num > 0) {
					 page_num--;
				}
				 // The error message replaces the list only when nothing has loaded yet, so pages
				 // already shown stay visible.
				 if (beans.size() == 0) {
					 tv_none.setText("网络异常");
					 tv_none.setVisibility(View.VISIBLE);
					 lv_money_record.setVisibility(View.GONE);
				}
			}

			@Override
			public void onSuccess(String response) {
				try {
					JSONObject json = new JSONObject(response);
					JSONObject data = json.optJSONObject("data");
					tv_balance.setText(data.optString("balance"));
					JSONArray logs = data.optJSONArray("logs");
					// Only the first page clears the old entries; later pages add to the end.
					if (page_num==0) {
						beans.clear();
						lv_money_record.setRefreshSuccess();
					}
					lv_money_record.setLoadMoreSuccess(); 
				
					if (logs != null && logs.length() > 0) {
						tv_none.setVisibility(View.GONE);
					} 
					// A page with fewer than 10 entries is treated as the last one. For example, 7
					// logs on page 3 stops any further load-more.
					if (logs.length() < 10) {//若不足10则停止加载
						lv_money_record.stopLoadMore();
					}
					for (int i = 0; i < logs.length(); i++) {
						JSONObject log = (JSONObject) logs.get(i);
						MoneyRecordBean bean = new MoneyRecordBean();
						bean.setAmount(log.optString("amount"));
						bean.setCreate_time_str(log.optString("create_time_str"));
						bean.setRemark(log.optString("remark"));
						bean.setType(log.optString("type"));
						beans.add(bean);
					}
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					// A reply that cannot be read while the list is still empty shows the
					// no-records message in place of the list.
					if (beans.size() == 0) {
						tv_none.setText("您还没有资金明细哦");
						tv_none.setVisibility(View.VISIBLE);
						lv_money_record.setVisibility(View.GONE);
					}
					e.printStackTrace();
					 lv_money_record.setRefreshFail();
					 lv_money_record.setLoadMoreSuccess();
					 if (page_num > 0) {
						 page_num--;
					}
				}
			}
		
		});
	// The reply is kept as a raw string and parsed by hand in onSuccess with JSONObject.
	request.setIsParseJson(false);
	VolleyManager.addRequest(request, "");
	}
}
