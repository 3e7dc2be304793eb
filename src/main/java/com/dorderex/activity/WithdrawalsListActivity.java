/*
 * Shows a paged list of withdrawal records loaded over HTTP. list_viewOption sets up the
 * pull-to-refresh list and ends by calling refresh; the refresh listener resets page_num to 1, the
 * load-more listener increments it, and both call loadData. loadData requests that page, parses
 * the "data" array with Gson and either replaces or extends wBeans, which the adapter shares, then
 * notifies the adapter. page_num is shared state between these calls, and a failed request steps
 * it back. tv_ replaces the list when no rows are held.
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
import com.dorderex.adapter.WWlistAdapter;
import com.dorderex.bean.WBean;
import com.dorderex.net.ParamsUtil;
import com.milevia.volley.GetRequest;
import com.milevia.volley.OnVolleyResponseListener;
import com.dorderex.volley.VolleyManager;
import com.milevia.zrcListView.SimpleFooter;
import com.milevia.zrcListView.SimpleHeader;
import com.milevia.zrcListView.ZrcListView;
import com.milevia.zrcListView.ZrcListView.OnStartListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提现记录
 * 
 */
public class WithdrawalsListActivity extends BaseActivity {
	private ZrcListView list_view;
	/**
	 * Page to request next, starting at 1.
	 */
	private int page_num = 1;
	private WWlistAdapter adapter;
	/**
	 * The adapter receives this same list, so it is cleared and filled in place and never
	 * reassigned.
	 */
	private List<WBean> wBeans = new ArrayList<>();
	private TextView tv_;
	private TextView tv_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wlist);
		initView();
		initListener();
		// initData does nothing; the first load comes from list_view.refresh() at the end of
		// list_viewOption, reached through initView.
		initData();
	}

	@Override
	protected void initView() {
		list_view = (ZrcListView) findViewById(R.id.list_view);
		adapter = new WWlistAdapter(wBeans, this);
		list_view.setAdapter(adapter);
		tv_ = (TextView) findViewById(R.id.tv_);
		tv_title = (TextView) findViewById(R.id.tv_title);
		list_viewOption();
		tv_.setText("提现记录为空");
		tv_title.setText("提现记录");
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initData() {

	}

	private void loadData() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pn", page_num + "");
		GetRequest<String> getRequest = new GetRequest<String>("http://203.0.113.10:8082/user/wlist"
				+ ParamsUtil.getParam(params), String.class,
				new OnVolleyResponseListener<String>() {
					@Override
					public void onError(VolleyError volleyError) {
						volleyError.printStackTrace();
						// The message replaces the list only when no rows are held; rows already
						// loaded stay visible.
						if (wBeans.size() == 0) {
							tv_.setVisibility(View.VISIBLE);
							tv_.setText("网络异常请重试");
							list_view.setVisibility(View.GONE);
						}
						list_view.setRefreshFail();
						list_view.setLoadMoreSuccess();

						// Undoes the load-more increment so a retry asks for the same page:
						// failing page 3 drops page_num to 2, and the next load-more asks for 3
						// again.
						if (page_num > 1) {
							page_num--;
						}
					}

					@Override
					public void onSuccess(String response) {
						Log.e("response", response);
						try {
							JSONObject data = new JSONObject(response);
							// If "data" is missing or not an array, optJSONArray returns null, and
							// the toString call that follows throws into the catch below.
							JSONArray jsonArray = data.optJSONArray("data");
							Gson gson = new Gson();
							List<WBean> list = gson.fromJson(
									jsonArray.toString(), new TypeToken<List<WBean>>() {
									}.getType());
							Log.e("list", list.size() + "");
							// Ten rows count as a full page, so more may follow; seven rows, for
							// example, are treated as the last page and load-more stops.
							if (list.size() == 10) {
								list_view.startLoadMore();
							} else {
								list_view.stopLoadMore();
							}
							// Page 1 comes from a refresh, so old rows are dropped before the new
							// ones are added.
							if (page_num == 1) {
								wBeans.clear();
								list_view.setRefreshSuccess();
								list_view.setLoadMoreSuccess();
								wBeans.addAll(list);
							} else {
								list_view.setLoadMoreSuccess();
								wBeans.addAll(list);
							}
							adapter.notifyDataSetChanged();
							// tv_ is shown with whatever text it last had.
							if (wBeans.size() == 0) {
								tv_.setVisibility(View.VISIBLE);
								list_view.setVisibility(View.GONE);
							}
						} catch (Exception e) {
							e.printStackTrace();
							if (page_num == 0) {
								tv_.setVisibility(View.VISIBLE);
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
		float density = getResources().getDisplayMetrics().density;

		// 设置下拉刷新的样式
		SimpleHeader header = new SimpleHeader(this);
		header.setTextColor(0xff666666);
		header.setCircleColor(0xff1fb5ad);
		list_view.setHeadable(header);

		// 设置加载更多的样式
		SimpleFooter footer = new SimpleFooter(this);
		footer.setCircleColor(0xff1fb5ad);
		list_view.setFootable(footer);

		// ListView加载新数据和完成加载更多数据后显示在列表底部或顶部时的动画
		list_view.setItemAnimForTopIn(R.anim.topitem_in);
		list_view.setItemAnimForBottomIn(R.anim.bottomitem_in);

		list_view.setOnRefreshStartListener(new OnStartListener() {
			@Override
			public void onStart() {
				page_num = 1;
				list_view.setItemsCanFocus(true);
				loadData();
			}
		});

		// 设置加载更多的监听器
		list_view.setOnLoadMoreStartListener(new OnStartListener() {
			@Override
			public void onStart() {
				Log.e("setOnLoadMoreStartListener", "setOnLoadMoreStartListener");
				// Incremented before the request and stepped back in onError if it fails.
				page_num++;
				loadData();
			}
		});

		// 开始刷新，由刷新监听器加载第一页
		list_view.refresh();
	}

}
