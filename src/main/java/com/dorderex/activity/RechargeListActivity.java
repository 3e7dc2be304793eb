/*
 * Shows the user's recharge records as a paged pull-to-refresh list filled from a server. onCreate
 * builds the views, and list_viewOption registers refresh and load-more listeners and then starts
 * the first refresh. Both listeners set page_num and call loadData. loadData's callbacks update
 * wBeans, which the adapter also holds: page 1 replaces the rows and later pages append to them.
 * When wBeans stays empty, the tv_ message replaces the list view. page_num is raised before a
 * load-more request and lowered again when that request fails.
 */
package com.dorderex.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorderex.BaseActivity;
import com.dorderex.R;
import com.dorderex.adapter.WlistAdapter;
import com.dorderex.bean.WBean;
import com.dorderex.net.ParamsUtil;
import com.milevia.volley.GetRequest;
import com.milevia.volley.OnVolleyResponseListener;
import com.dorderex.volley.VolleyManager;
import com.milevia.zrcListView.SimpleFooter;
import com.milevia.zrcListView.SimpleHeader;
import com.milevia.zrcListView.ZrcListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RechargeListActivity extends BaseActivity {
	private ZrcListView list_view;
	/**
	 * One-based page index sent as "pn". Refresh resets it to 1 and load-more raises it before the
	 * request goes out.
	 */
	private int page_num = 1;
	/**
	 * The same list object is handed to the adapter, so it is changed in place and followed by
	 * notifyDataSetChanged rather than reassigned.
	 */
	private List<WBean> wBeans = new ArrayList<WBean>();
	/**
	 * Placeholder text that replaces the list when there are no rows to show.
	 */
	private TextView tv_;
	private WlistAdapter adapter;
	private TextView tv_title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wlist);
		initView();
		initListener();
		initData();
	}

	@Override
	protected void initView() {
		list_view = (ZrcListView) findViewById(R.id.list_view);
		adapter = new WlistAdapter(wBeans, this);
		list_view.setAdapter(adapter);
		tv_ = (TextView) this.findViewById(R.id.tv_);
		// Must run after the adapter is attached, because it ends with refresh(), the start of the
		// first load.
		list_viewOption();
		tv_.setText("充值记录为空");
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("充值记录");
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initData() {

	}
	/**
	 * Requests the page held in page_num. The callbacks rely on the caller having set page_num
	 * first.
	 */
	private void loadData() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pn", String.valueOf(page_num));
		GetRequest<String> getRequest = new GetRequest<String>(
				"http://203.0.113.10:8082/user/dlist" + ParamsUtil.getParam(params),
				String.class, new OnVolleyResponseListener<String>() {
					@Override
					public void onError(VolleyError volleyError) {
						volleyError.printStackTrace();
						// A failure only swaps in the message when nothing is shown yet, so rows
						// from earlier pages stay visible.
						if (wBeans.size() == 0) {
							tv_.setVisibility(View.VISIBLE);
							tv_.setText("网络异常请重试");
							list_view.setVisibility(View.GONE);
						}
						list_view.setRefreshFail();
						list_view.setLoadMoreSuccess();
						// Undoes the load-more increment so the next attempt asks for the same
						// page. For example, a failing page 3 sets page_num back to 2, and the
						// next load-more asks for 3 again. Page 1 is never lowered.
						if(page_num > 1){
							page_num = page_num -  1;
						}
					}
					@Override
					public void onSuccess(String response) {
						Log.e("response", response);
						try {
							JSONObject jsonObject = new JSONObject(response);
							JSONArray arry = jsonObject.optJSONArray("data");
							Gson gson = new Gson();
							List<WBean> list = gson.fromJson(arry.toString(),
									new TypeToken<List<WBean>>() {
									}.getType());
							Log.e("list", list.size()+"");
							// A full page of 10 is taken as a sign that more may follow. For
							// example, 7 rows on page 2 stop load-more.
							if (list.size() == 10) {
								list_view.startLoadMore();
							}else{
								list_view.stopLoadMore();
							}
							// Page 1 comes from a refresh, so old rows are cleared first to avoid
							// showing them twice.
							if (page_num == 1) {
								wBeans.clear();
								list_view.setRefreshSuccess();
								list_view.setLoadMoreSuccess();
								wBeans.addAll(list);
							} else {
								list_view.setLoadMoreSuccess();
								wBeans.addAll(list);
							}
							// Still empty after merging means the account has no records at all,
							// not a network error.
							if (wBeans.size() == 0) {
								tv_.setVisibility(View.VISIBLE);
								tv_.setText("您还没有充值");
								list_view.setVisibility(View.GONE);
							}
							adapter.notifyDataSetChanged();
						} catch (Exception e) {
							e.printStackTrace();
							if (wBeans.size() == 0) {
								tv_.setVisibility(View.VISIBLE);
								tv_.setText("网络异常请重试");
								list_view.setVisibility(View.GONE);
							}
							list_view.setRefreshFail();
							list_view.setLoadMoreSuccess();
							list_view.stopLoadMore();
						}
					}
				});
		getRequest.setIsParseJson(false);
		VolleyManager.addRequest(getRequest, "");
	}
	private void list_viewOption() {
		float density = this.getResources().getDisplayMetrics().density;
		SimpleHeader header = new SimpleHeader(this);
		header.setTextColor(0xff666666);
		header.setCircleColor(0xff1fbd7d);
		list_view.setHeadable(header);
		SimpleFooter footer = new SimpleFooter(this);
		footer.setCircleColor(0xff1fbd7d);
		list_view.setFootable(footer);

		// 设置列表项出现动画
		list_view.setItemAnimForTopIn(R.anim.topitem_in);
		list_view.setItemAnimForBottomIn(R.anim.bottomitem_in);

		list_view.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				page_num = 1;
				list_view.setItemsCanFocus(true);
				loadData();
			}
		});
		list_view.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				Log.e("setOnLoadMoreStartListener", "setOnLoadMoreStartListener");
				// The increment happens before the request, and onError reverts it if the request
				// fails.
				page_num = page_num + 1;
				loadData();
			}
		});
		// loadData is reached only through the two listeners, so this call is what triggers the
		// first page.
		list_view.refresh();
	}
}
