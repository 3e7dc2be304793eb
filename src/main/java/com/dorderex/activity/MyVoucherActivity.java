/*
 * Shows the user's vouchers in a pull-to-refresh list that is fetched page by page over HTTP.
 * onCreate finds the views, sets up the list's header, footer and listeners, and then requests the
 * first page. Each request sends page_num as "pn". The response's data.hongbaoList is parsed with
 * Gson into VoucherBean objects and added to voucherbeans, the list the adapter displays. A
 * refresh resets page_num to 0 and replaces the items, while load-more increments it and appends,
 * and a failure rolls page_num back so the same page is asked for again.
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
import com.dorderex.adapter.VoucherAdapter;
import com.dorderex.bean.VoucherBean;
import com.dorderex.net.ParamsUtil;
import com.milevia.volley.GetRequest;
import com.milevia.volley.OnVolleyResponseListener;
import com.dorderex.volley.VolleyManager;
import com.milevia.zrcListView.SimpleFooter;
import com.milevia.zrcListView.SimpleHeader;
import com.milevia.zrcListView.ZrcListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyVoucherActivity extends BaseActivity implements View.OnClickListener  {


	private TextView topTitle, tv_none;
	private ZrcListView list_view;
	/**
	 * page_num is the zero-based page sent to the server. page_size is only compared with the
	 * returned count to find the last page and is never sent.
	 */
	private int page_num = 0, page_size = 10;
	private VoucherAdapter adapter;
	/**
	 * The adapter receives this list in initView, and the code changes it in place with clear and
	 * addAll, then calls notifyDataSetChanged so the list shows the new items.
	 */
	private List<VoucherBean> voucherbeans = new ArrayList<VoucherBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_voucher);

		initView();

		initData();

		initListener();

	}

	@Override
	protected void initView() {
		topTitle = (TextView) findViewById(R.id.txt_toptitle);
		list_view = (ZrcListView) findViewById(R.id.voucher_list);
		adapter = new VoucherAdapter(voucherbeans, this);
		list_view.setAdapter(adapter);
		tv_none = (TextView) findViewById(R.id.tv_none);
		list_viewOption();
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initData() {
		topTitle.setText("我的代金券");
		tv_none.setText("您还没有代金券");

		getVouvherData();
	}

	private void getVouvherData() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pn", page_num + "");

		String getDataUrl = "http://203.0.113.58:8082/user/hongbao" + ParamsUtil.getParam(params);
		Log.e("getVouvherData--", getDataUrl);

		GetRequest<String> getRequest = new GetRequest<String>(getDataUrl,
				String.class, new OnVolleyResponseListener<String>() {

					@Override
					public void onError(VolleyError volleyError) {
						volleyError.printStackTrace();
						list_view.setRefreshFail();
						// The error text replaces the list only when nothing is shown yet, so
						// vouchers that are already loaded stay visible.
						if (voucherbeans.size() == 0) {
							tv_none.setText("网络异常请重试！");
							tv_none.setVisibility(View.VISIBLE);
							list_view.setVisibility(View.GONE);
						}
						// This undoes the load-more increment: a failed page 2 returns page_num to
						// 1, so the next load-more asks for page 2 again.
						if (page_num > 0) {
							page_num--;
						}
					}

					@Override
					public void onSuccess(String response) {
						System.out.println("response " + response);
						try {
							JSONObject jsonData = new JSONObject(response);

							int errCode = jsonData.optInt("errCode");
							String errMsg = jsonData.optString("errMsg");
							// optInt gives 0 when errCode is missing, so a response without that
							// field is treated as success.
							if (errCode == 0) {
								JSONArray voucherData = jsonData
										.getJSONObject("data").getJSONArray("hongbaoList");

								Gson gson = new Gson();
								Type t = new TypeToken<List<VoucherBean>>() {}.getType();
								List<VoucherBean> beans = gson.fromJson(voucherData.toString(), t);

								// Page 0 means a refresh, so the earlier items are discarded
								// before the new page is added.
								if (page_num == 0) {
									voucherbeans.clear();
									list_view.setRefreshSuccess();
									// A short page ends paging. For example, 7 items against a
									// page_size of 10 means there are no more pages, so load-more
									// is stopped.
									if (beans.size() < page_size) {
										list_view.stopLoadMore();
									}

								} else {
									list_view.setLoadMoreSuccess();
									if (beans.size() < page_size) {
										list_view.stopLoadMore();
									}
								}
								voucherbeans.addAll(beans);
								if (voucherbeans.size() == 0) {
									tv_none.setText("您还没有代金券");
									tv_none.setVisibility(View.VISIBLE);
									list_view.setVisibility(View.GONE);
								} else {
									tv_none.setVisibility(View.GONE);
									list_view.setVisibility(View.VISIBLE);
								}
								adapter.notifyDataSetChanged();
							} else {
								// A server-side error hides the list and shows its message, even
								// when earlier pages had loaded.
								showToast(errMsg);
								tv_none.setText(errMsg);
								tv_none.setVisibility(View.VISIBLE);
								list_view.setVisibility(View.GONE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// A response that cannot be parsed is handled like a network error,
							// including the page rollback below.
							if (voucherbeans.size() == 0) {
								tv_none.setText("网络异常请重试");
								tv_none.setVisibility(View.VISIBLE);
								list_view.setVisibility(View.GONE);
							}
							list_view.setRefreshFail();
							if (page_num > 0) {
								page_num--;
							}
						}

					}
				});

		getRequest.setIsParseJson(false);
		VolleyManager.addRequest(getRequest, "");

	}

	public static void main(String[] args) {
		
	}

	private void list_viewOption() {

		float density = getResources().getDisplayMetrics().density;// 当前设备的屏幕密度
		// 初始化下拉刷新的样式
		SimpleHeader header = new SimpleHeader(this);
		header.setTextColor(0xff666666);
		header.setCircleColor(0xff1fb5ad);
		list_view.setHeadable(header);

		// 设置加载更多的样式
		SimpleFooter footer = new SimpleFooter(this);
		footer.setCircleColor(0xff1fb5ad);
		list_view.setFootable(footer);

		// 列表项进入动画
		list_view.setItemAnimForTopIn(R.anim.topitem_in);
		list_view.setItemAnimForBottomIn(R.anim.bottomitem_in);

		list_view.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				// A refresh always starts again from the first page, and startLoadMore turns
				// load-more back on in case a short page had stopped it.
				page_num = 0;
				refresh();
				list_view.startLoadMore();
			}
		});

		list_view.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				// page_num is advanced before the request, so the error paths have to roll it
				// back.
				page_num++;
				loadMore();
			}
		});

		list_view.refresh();

	}

	private void refresh() {
		getVouvherData();
	}

	private void loadMore() {
		getVouvherData();
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

}
