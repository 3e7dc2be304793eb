/*
 * Shows two paged pull-to-refresh lists of repayment records, one for request status 1 (first tab)
 * and one for status 2 (second tab). Each list has its own bean list, adapter and page counter.
 * The refresh listener resets the counter to 0 and the load-more listener raises it by one; both
 * then call loadData, which sends a GET request with the status and page number. The response's
 * data.repayLog array is parsed into beans and passed to operateList, which replaces or appends
 * rows, switches the empty-state view and flags the first bean of each repay date. Tapping a
 * header tab and swiping the pager keep the tab indicator and the page in step.
 */
package com.dorderex.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorderex.BaseActivity;
import com.dorderex.R;
import com.dorderex.adapter.RepayAdapter;
import com.dorderex.bean.RepayBen;
import com.dorderex.net.ParamsUtil;
import com.milevia.volley.GetRequest;
import com.milevia.volley.OnVolleyResponseListener;
import com.dorderex.volley.VolleyManager;
import com.dorderex.layout.widget.ProcessDialog;
import com.milevia.zrcListView.SimpleFooter;
import com.milevia.zrcListView.SimpleHeader;
import com.milevia.zrcListView.ZrcListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class RepayActivity extends BaseActivity implements View.OnClickListener {
	private ViewPager pager;
	private LinearLayout lin1;
	private LinearLayout lin2;

	private ZrcListView listView_tb;
	private TextView tv_none_tb;
	private ZrcListView listView_hk;
	private TextView tv_none_hk;
	private RepayAdapter hkAdapter;
	private RepayAdapter tbAdapter;

	private TextView txt_toptitle;
	private List<RepayBen> tbBeans = new ArrayList<RepayBen>();
	private List<RepayBen> hkBeans = new ArrayList<RepayBen>();
	/**
	 * Page counters for status 1 (pageNumT) and status 2 (pageNumH). A refresh sets one to 0, a
	 * load-more raises it by one, and a failed load-more lowers it again.
	 */
	int pageNumT = 0, pageNumH = 0;
	ProcessDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repay_plan);
		// The dialog must exist before initView runs, because initPager wires listeners that call
		// loadData, and loadData shows and dismisses this dialog.
		dialog = new ProcessDialog(this);
		initView();
		// initData has an empty body; the first loads start from the refresh() call made for each
		// list in list_viewOption.
		initData();
		initListener();
	}

	@Override
	protected void initView() {
		pager = (ViewPager) findViewById(R.id.view_pager);
		lin1 = (LinearLayout) findViewById(R.id.lin1);
		lin2 = (LinearLayout) findViewById(R.id.lin2);
		txt_toptitle = (TextView) findViewById(R.id.txt_toptitle);
		txt_toptitle.setText("我的回款");
		lin1.setOnClickListener(this);
		lin2.setOnClickListener(this);
		// Marks the first tab, which matches the pager's initial page 0.
		setSelection(0);
		initPager();
	}

	private void initPager() {
		// Both pages inflate the same layout, so each page gets its own list_view and tv_none
		// instances. view_tb becomes page 0 and view_hk becomes page 1.
		View view_tb = View.inflate(this, R.layout.item_pager_ytzc, null);
		listView_tb = (ZrcListView) view_tb.findViewById(R.id.list_view);
		tv_none_tb = (TextView) view_tb.findViewById(R.id.tv_none);
		View view_hk = View.inflate(this, R.layout.item_pager_ytzc, null);
		listView_hk = (ZrcListView) view_hk.findViewById(R.id.list_view);
		tv_none_hk = (TextView) view_hk.findViewById(R.id.tv_none);
		List<View> views = new ArrayList<View>();
		views.add(view_tb);
		views.add(view_hk);
		hkAdapter = new RepayAdapter(hkBeans, this);
		tbAdapter = new RepayAdapter(tbBeans, this);
		listView_tb.setAdapter(tbAdapter);
		listView_hk.setAdapter(hkAdapter);
		listView_hk.startLoadMore();
		listView_tb.startLoadMore();
		// The status passed here ties each list to its counter and request status. Status 1 goes
		// with page 0 and status 2 with page 1, matching the order of views.
		list_viewOption(listView_tb, 1);
		list_viewOption(listView_hk, 2);
		pager.setAdapter(new YtPagerAdapter(views));
	}

	/**
	 * Hides both indicators first, then shows the one for the given position; any position other
	 * than 0 or 1 leaves both hidden.
	 */
	private void setSelection(int postion) {
		lin1.findViewById(R.id.tv).setVisibility(View.INVISIBLE);
		lin2.findViewById(R.id.tv).setVisibility(View.INVISIBLE);
		switch (postion) {
		case 0:
			lin1.findViewById(R.id.tv).setVisibility(View.VISIBLE);
			break;
		case 1:
			lin2.findViewById(R.id.tv).setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	@Override
	protected void initListener() {
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int postion) {
				setSelection(postion);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	protected void initData() {

	}

	/**
	 * The caller must set the matching counter before calling, since it is sent as pn. On error
	 * the counter is rolled back so the same page is retried: a load-more that raised pageNumT
	 * from 2 to 3 and then failed returns it to 2. A failure at counter 0 is reported as a refresh
	 * failure. If that list still has no beans, its empty view shows the network-error text.
	 */
	private void loadData(final int status) {

		// The dialog is shown only when the status-1 counter equals 1, whatever status is
		// requested. Both callbacks dismiss it.
		if (pageNumT == 1)
			dialog.show();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("status", status + "");
		String url = "http://203.0.113.10:8082/user/returnPlan";
		switch (status) {
		case 1:
			params.put("pn", pageNumT + "");
			break;

		case 2:
			params.put("pn", pageNumH + "");
			break;
		}
		// ParamsUtil.getParam turns the status and pn map into a suffix, which is appended to the
		// base url.
		url += ParamsUtil.getParam(params);
		Log.e("url", url);
		GetRequest<String> getRequest = new GetRequest<String>(url, String.class,
				new OnVolleyResponseListener<String>() {

					@Override
					public void onError(VolleyError volleyError) {
						volleyError.printStackTrace();
						dialog.dismiss();
						switch (status) {
						case 1:
							if (tbBeans.size() == 0) {
								tv_none_tb.setVisibility(View.VISIBLE);
								tv_none_tb.setText("网络异常");
							}
							if (pageNumT > 0) {
								pageNumT--;
								listView_tb.setLoadMoreSuccess();
							} else {
								listView_tb.setRefreshFail();
							}
							break;

						case 2:
							if (hkBeans.size() == 0) {
								tv_none_hk.setVisibility(View.VISIBLE);
								tv_none_hk.setText("网络异常");
							}
							if (pageNumH > 0) {
								pageNumH--;
								listView_hk.setLoadMoreSuccess();
							} else {
								listView_hk.setRefreshFail();
							}
							break;
						}
					}

					@Override
					public void onSuccess(String response) {
						dialog.dismiss();
						try {
							Log.e("response--", response);
							Gson gson = new Gson();
							// Only data.repayLog is read. A missing key or malformed JSON throws
							// into the catch below before operateList runs, so the list, counter
							// and loading state are left as they were.
							List<RepayBen> tempBeans = gson.fromJson(
									new JSONObject(response)
											.getJSONObject("data")
											.getJSONArray("repayLog")
											.toString(),
									new TypeToken<List<RepayBen>>() {
									}.getType());
							switch (status) {
							case 1:
								operateList(tbBeans, status, tempBeans, tbAdapter);
								break;
							case 2:
								operateList(hkBeans, status, tempBeans, hkAdapter);
								break;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		getRequest.setIsParseJson(false);
		Log.e("request", "111111111111111111111111111");
		VolleyManager.addRequest(getRequest, "");
	}
	/**
	 * A page with fewer than 10 beans is treated as the last one and stops load-more for that
	 * list. At counter 0 the list is replaced and the refresh is ended; at higher counters the
	 * page is appended. Example: a refresh returns 10 beans, then a load-more returns 4; the list
	 * holds 14 and load-more stops.
	 */
	private void operateList(List<RepayBen> beans, int status,
			List<RepayBen> serverBeans, RepayAdapter adapter) {
		switch (status) {
		case 1:
			if (serverBeans.size() < 10) {
				listView_tb.stopLoadMore();
			}
			if (pageNumT == 0) {
				beans.clear();
				beans.addAll(serverBeans);
				Log.e("0000", "00000");
				listView_tb.setRefreshSuccess();
			} else {
				beans.addAll(serverBeans);
				listView_tb.setLoadMoreSuccess();
			}
			// For status 1 the caller passes tbBeans as beans, so this checks the merged result.
			if (tbBeans.size() == 0) {
				listView_tb.setVisibility(View.GONE);
				tv_none_tb.setVisibility(View.VISIBLE);
			} else {
				listView_tb.setVisibility(View.VISIBLE);
				tv_none_tb.setVisibility(View.GONE);
			}
			break;
		case 2:
			if (serverBeans.size() < 10) {
				listView_hk.stopLoadMore();
			}

			if (pageNumH == 0) {
				beans.clear();
				Log.e("2222", "222222");
				beans.addAll(serverBeans);
				listView_hk.setRefreshSuccess();
			} else {
				beans.addAll(serverBeans);
				listView_hk.setLoadMoreSuccess();
			}

			if (beans.size() == 0) {
				listView_hk.setVisibility(View.GONE);
				tv_none_hk.setVisibility(View.VISIBLE);
			} else {
				listView_hk.setVisibility(View.VISIBLE);
				tv_none_hk.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
		
		// mark the first item of each repay date so the adapter can show a date header
		String lastTime = "";
		// Runs over the whole list after every page, because an appended page can continue the
		// last date of the page before it. Repay times A, A, B give flags true, false, true.
		for (RepayBen bean : beans) {
			if (lastTime.equals(bean.getRepay_time())) {
				bean.setIsBoolean(false);
			} else {
				bean.setIsBoolean(true);
			}
			lastTime = bean.getRepay_time();
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Sets the header and footer colours and the item animations, then wires refresh and load-more
	 * to this status's counter. Ends with refresh(), which starts the first load for this list.
	 */
	private void list_viewOption(final ZrcListView list_view, final int status) {
		final float density = getResources().getDisplayMetrics().density;

		SimpleHeader header = new SimpleHeader(this);
		header.setTextColor(Color.parseColor("#ff666666"));
		header.setCircleColor(Color.parseColor("#ff1fb5ad"));
		list_view.setHeadable(header);

		SimpleFooter footer = new SimpleFooter(this);
		footer.setCircleColor(Color.parseColor("#ff1fb5ad"));
		list_view.setFootable(footer);

		list_view.setItemAnimForTopIn(R.anim.topitem_in);
		list_view.setItemAnimForBottomIn(R.anim.bottomitem_in);
		list_view
				.setOnRefreshStartListener(new ZrcListView.OnStartListener() {

					@Override
					public void onStart() {
						switch (status) {
						case 1:
							pageNumT = 0;
							break;

						case 2:
							pageNumH = 0;
							break;
						}
						loadData(status);
						// Re-enables load-more, because operateList stops it after a short page.
						list_view.startLoadMore();
					}
				});
		list_view
				.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
					@Override
					public void onStart() {
						switch (status) {
						case 1:
							pageNumT++;
							break;

						case 2:
							pageNumH++;
							break;
						}
						loadData(status);
					}
				});
		list_view.refresh();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lin1:
			pager.setCurrentItem(0);
			break;
		case R.id.lin2:
			pager.setCurrentItem(1);
			break;
		}

	}

	/**
	 * Serves the two pre-inflated page views. The object returned for each page is the view
	 * itself, so isViewFromObject compares by identity.
	 */
	class YtPagerAdapter extends PagerAdapter {
		private List<View> list;

		public YtPagerAdapter(List<View> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same instance that instantiateItem added for that position.
			container.removeView(list.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(list.get(position));
			return list.get(position);
		}
	}
}
