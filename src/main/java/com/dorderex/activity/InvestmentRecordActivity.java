/*
 * Shows an investor's records in three swipeable lists, one each for status codes 1, 3 and 4, and
 * a summary of unpaid totals above them. Each status has its own page counter, bean list, adapter,
 * list view and empty-state text, and the code picks among them with switches on the status code.
 * initData shows a progress dialog and starts one request per status. Each response refreshes the
 * summary and passes its parsed rows to operateList, which replaces the list on page 0 and appends
 * on later pages. Pull-to-refresh resets a counter to 0, load-more raises it before the request,
 * and a failed load-more lowers it again.
 */
package com.dorderex.activity;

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
import com.dorderex.BaseActivity;
import com.dorderex.R;
import com.dorderex.adapter.TzAdapter;
import com.dorderex.bean.UserDealBean;
import com.dorderex.bean.YtBean;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 投资记录
 */
public class InvestmentRecordActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * One dialog serves all three startup requests; every success, error or parse failure
	 * dismisses it, so the first request to finish closes it.
	 */
	ProcessDialog dialog;
	private ZrcListView listView_tb;
	private ZrcListView listView_hk;
	private ZrcListView listView_yh;
	private LinearLayout lin1, lin2, lin3;
	private ViewPager pager;
	private TextView tv_ready_receive, tv_account, tv_ready_get,tv_none_tb,tv_none_hk,tv_none_yh;
	/**
	 * These lists are handed to the adapters and changed in place by operateList, so the adapters
	 * see new rows once notifyDataSetChanged runs.
	 */
	private List<YtBean> tbBeans = new ArrayList<YtBean>();
	private List<YtBean> hkBeans = new ArrayList<YtBean>();
	private List<YtBean> yhBeans = new ArrayList<YtBean>();
	private TzAdapter tbAdapter, hkAdapter, yhAdapter;
	/**
	 * Zero-based page index sent as "pn" for its status; at 0 the next response replaces the list,
	 * above 0 it is appended.
	 */
	int pageNumT = 0;// 投标
	int pageNumH = 0;// 已还款
	int pageNumY = 0;// 已还清

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yt);
		initView();
		initData();
		initListener();
	}

	@Override
	protected void initView() {
		pager = (ViewPager) findViewById(R.id.pager);
		tv_ready_receive = (TextView) findViewById(R.id.tv_ready_receive);
		tv_account = (TextView) findViewById(R.id.tv_account);
		tv_ready_get = (TextView) findViewById(R.id.tv_ready_get);
		lin1 = (LinearLayout) findViewById(R.id.lin1);
		lin2 = (LinearLayout) findViewById(R.id.lin2);
		lin3 = (LinearLayout) findViewById(R.id.lin3);
		setSelection(0);
		initPager();
	}

	private void initPager() {
		// All three pages inflate the same layout; the order they are added to views (tb, hk, yh)
		// gives pager positions 0, 1 and 2, which setSelection and onClick assume.
		View view_tb = View.inflate(this, R.layout.item_pager_ytzc, null);
		listView_tb = (ZrcListView) view_tb.findViewById(R.id.list_view);
		tv_none_tb=(TextView) view_tb.findViewById(R.id.tv_none);
		View view_hk = View.inflate(this, R.layout.item_pager_ytzc, null);
		listView_hk = (ZrcListView) view_hk.findViewById(R.id.list_view);
		tv_none_hk=(TextView) view_hk.findViewById(R.id.tv_none);
		// The status 1 page keeps the layout's default empty text; only the other two are
		// overridden here.
		tv_none_hk.setText("您没有已还款项目");
		View view_yh = View.inflate(this, R.layout.item_pager_ytzc, null);
		listView_yh = (ZrcListView) view_yh.findViewById(R.id.list_view);
		tv_none_yh=(TextView) view_yh.findViewById(R.id.tv_none);
		tv_none_yh.setText("您没有已还清项目");
		List<View> views = new ArrayList<View>();
		views.add(view_tb);
		views.add(view_hk);
		views.add(view_yh);
		yhAdapter = new TzAdapter(yhBeans, this);
		hkAdapter = new TzAdapter(hkBeans, this);
		tbAdapter = new TzAdapter(tbBeans, this);
		listView_tb.setAdapter(tbAdapter);
		listView_hk.setAdapter(hkAdapter);
		listView_yh.setAdapter(yhAdapter);
		// The status codes given here must match the cases in loadData, operateList and both
		// listeners; any other value would send no "pn" and update no list.
		list_viewOption(listView_tb, 1);
		list_viewOption(listView_hk, 3);
		list_viewOption(listView_yh, 4);
		pager.setAdapter(new YtPagerAdapter(views));
	}

	/**
	 * Hides the marker in all three tab headers, then shows the one for the position; a position
	 * outside 0 to 2 leaves every marker hidden.
	 */
	private void setSelection(int postion) {
		lin1.findViewById(R.id.tv).setVisibility(View.INVISIBLE);
		lin2.findViewById(R.id.tv).setVisibility(View.INVISIBLE);
		lin3.findViewById(R.id.tv).setVisibility(View.INVISIBLE);
		switch (postion) {
		case 0:
			lin1.findViewById(R.id.tv).setVisibility(View.VISIBLE);
			break;
		case 1:
			lin2.findViewById(R.id.tv).setVisibility(View.VISIBLE);
			break;
		case 2:
			lin3.findViewById(R.id.tv).setVisibility(View.VISIBLE);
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
				// Keeps the header marker in step when the user swipes instead of tapping a
				// header.
				setSelection(postion);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		lin1.setOnClickListener(this);
		lin2.setOnClickListener(this);
		lin3.setOnClickListener(this);
	}

	@Override
	protected void initData() {

		// The dialog must exist before loadData runs, because every callback of these requests
		// dismisses it.
		dialog = new ProcessDialog(this);
		dialog.show();
		loadData(1);
		loadData(3);
		loadData(4);
	}

	/**
	 * Sends a GET with "status" and that status's current page counter as "pn"; the captured
	 * status also decides which list and views the callbacks update.
	 */
	private void loadData(final int status) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("status", status + "");
		String url = "http://203.0.113.10:8082/user/investment";
		switch (status) {
		case 1:
			params.put("pn", pageNumT + "");
			break;
		case 3:
			params.put("pn", pageNumH + "");
			break;
		case 4:
			params.put("pn", pageNumY + "");
			break;
		}
		url += ParamsUtil.getParam(params);
		GetRequest<String> getRequest = new GetRequest<String>(url,
				String.class, new OnVolleyResponseListener<String>() {

					@Override
					public void onError(VolleyError volleyError) {
						volleyError.printStackTrace();
						dialog.dismiss();
						
						// The network-error text appears only when the list is still empty, so
						// rows already shown stay. A counter above 0 means a load-more failed, so
						// it is stepped back: pageNumT 2 fails, becomes 1, and the next load-more
						// asks for page 2 again. At 0 the refresh is reported as failed.
						switch (status) {
						case 1:
							if (tbBeans.size()==0) {
								tv_none_tb.setVisibility(View.VISIBLE);
								tv_none_tb.setText("网络异常");
							}
							if (pageNumT>0) {
								pageNumT--;
								listView_tb.setLoadMoreSuccess();
							} else {
								listView_tb.setRefreshFail();
							}
							break;
						case 3:
							if (hkBeans.size()==0) {
								tv_none_hk.setVisibility(View.VISIBLE);
								tv_none_hk.setText("网络异常");
							}
							if(pageNumH>0){
								pageNumH--;
								listView_hk.setLoadMoreSuccess();
							} else {
								listView_hk.setRefreshFail();
							}
							break;
						case 4:
							if (yhBeans.size()==0) {
								tv_none_yh.setVisibility(View.VISIBLE);
								tv_none_yh.setText("网络异常");
							}
							if (pageNumY>0) {
								pageNumY--;
								listView_yh.setLoadMoreSuccess();
							} else {
								listView_yh.setRefreshFail();
							}
							break;

						default:
							break;
						}
					}

					@Override
					public void onSuccess(String response) {
						try {
							dialog.dismiss();
							Log.e("response--", response);
							Gson gson = new Gson();
							JSONObject object = new JSONObject(response);
							JSONObject data = object.getJSONObject("data");
							// The summary comes from "userDealMoney" in every response, so
							// whichever of the three requests finishes last sets the totals shown.
							UserDealBean userDealBean = gson.fromJson(data.opt(
									"userDealMoney").toString(),
									UserDealBean.class);
							tv_account.setText(userDealBean
									.getTotal_unpaid_money());
							tv_ready_receive.setText(userDealBean
									.getTotal_unpaid_base());
							tv_ready_get.setText(userDealBean
									.getTotal_unpaid_interest());
							JSONArray dealInvestList = data
									.getJSONArray("dealInvestList");
							List<YtBean> tempBeans = new ArrayList<YtBean>();
							for (int i = 0; i < dealInvestList.length(); i++) {
								YtBean yb = new YtBean();
								JSONObject tem = (JSONObject) dealInvestList
										.get(i);
								// fee_rate_readable uses getString, so a missing key throws and
								// the catch drops the whole page. The other fields use optString
								// and fall back to an empty string.
								yb.setFee_rate_readable(tem
										.getString("fee_rate_readable"));
								yb.setMoney_readable(tem
										.optString("money_readable"));
								yb.setPeriodic_money(tem
										.optString("periodic_money"));
								yb.setTitle(tem.optString("title"));
								yb.setDeal_id(tem.optString("deal_id"));
								yb.setId(tem.optString("id"));
								tempBeans.add(yb);
							}
							// Routes the parsed rows to the list and adapter of the status that
							// issued this request.
							switch (status) {
							case 1:
								operateList(tbBeans, status, tempBeans,
										tbAdapter);
								break;
							case 3:
								operateList(hkBeans, status, tempBeans,
										hkAdapter);
								break;
							case 4:
								operateList(yhBeans, status, tempBeans,
										yhAdapter);
								break;
							}

						} catch (Exception e) {
							// On a parse failure only the dialog is closed; the lists and page
							// counters keep their previous state.
							e.printStackTrace();
							dialog.dismiss();
						}
					}
				});
		getRequest.setIsParseJson(false);
		Log.e("request", "111111111111111111111111111");
		VolleyManager.addRequest(getRequest, "");
	}
	/**
	 * 刷新listview
	 * @param status
	 */
	private void operateList(List<YtBean> beans,int status,
			List<YtBean> serverBeans, TzAdapter adapter) {
		// A page with fewer than 10 rows is treated as the last one and stops load-more. For
		// example, 7 rows stop it, while exactly 10 leave it on. Page 0 then replaces the contents
		// and ends the refresh, and any other page appends and ends the load-more.
		switch (status) {
		case 1:
			if (serverBeans.size() < 10) {
				listView_tb.stopLoadMore();
			}
			if (pageNumT == 0) {
				beans.clear();
				beans.addAll(serverBeans);
				listView_tb.setRefreshSuccess();
			} else {
				beans.addAll(serverBeans);
				listView_tb.setLoadMoreSuccess();
			}
			// Shows either the empty-state text or the list, never both, based on the list's size
			// after the update.
			if (tbBeans.size()==0) {
				tv_none_tb.setVisibility(View.VISIBLE);
				listView_tb.setVisibility(View.GONE);
			}else {
				tv_none_tb.setVisibility(View.GONE);
				listView_tb.setVisibility(View.VISIBLE);
			}
			break;
		case 3:
			if (serverBeans.size() < 10) {
				listView_hk.stopLoadMore();
			}
			if (pageNumH == 0) {
				beans.clear();
				beans.addAll(serverBeans);
				listView_hk.setRefreshSuccess();
			} else {
				beans.addAll(serverBeans);
				listView_hk.setLoadMoreSuccess();
			}
			if (hkBeans.size()==0) {
				tv_none_hk.setVisibility(View.VISIBLE);
				listView_hk.setVisibility(View.GONE);
			}else {
				tv_none_hk.setVisibility(View.GONE);
				listView_hk.setVisibility(View.VISIBLE);
			}
			break;
		case 4:
			if (serverBeans.size() < 10) {
				listView_yh.stopLoadMore();
			}
			if (pageNumY == 0) {
				beans.clear();
				beans.addAll(serverBeans);
				listView_yh.setRefreshSuccess();
			} else {
				beans.addAll(serverBeans);
				listView_yh.setLoadMoreSuccess();
			}
			if (yhBeans.size()==0) {
				tv_none_yh.setVisibility(View.VISIBLE);
				listView_yh.setVisibility(View.GONE);
			}else {
				tv_none_yh.setVisibility(View.GONE);
				listView_yh.setVisibility(View.VISIBLE);
			}
			break;

		}
		// One notify after the list change, on whichever adapter the caller passed for this
		// status.
		adapter.notifyDataSetChanged();
	}

	/**
	 * 下拉刷新，上拉加载
	 */
	private void list_viewOption(final ZrcListView list_view, final int status) {
		float density = getResources().getDisplayMetrics().density;
		// 设置下拉刷新的样式（可选，但如果没有Header则无法下拉刷新）
		SimpleHeader header = new SimpleHeader(this);
		header.setTextColor(0xff666666);
		header.setCircleColor(0xff1fb5ad);
		list_view.setHeadable(header);
		// 设置加载更多的样式（可选）
		SimpleFooter footer = new SimpleFooter(this);
		footer.setCircleColor(0xff1fb5ad);
		list_view.setFootable(footer);
		// 设置列表项出现动画（可选）
		list_view.setItemAnimForTopIn(R.anim.topitem_in);
		list_view.setItemAnimForBottomIn(R.anim.bottomitem_in);

		// 下拉刷新事件回调（可选）
		list_view.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				// Resetting the counter before loadData makes the request ask for page 0, so
				// operateList replaces the list. startLoadMore turns the footer back on after a
				// short page turned it off.
				switch (status) {
				case 1:
					pageNumT = 0;
					break;
				case 3:
					pageNumH = 0;
					break;
				case 4:
					pageNumY = 0;
					break;
				}
				loadData(status);
				list_view.startLoadMore();// 开启LoadingMore功能
			}
		});

		// 加载更多事件回调（可选）
		list_view.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {

			@Override
			public void onStart() {
				// The counter rises before the request so loadData sends the next page number;
				// onError lowers it again if the request fails.
				switch (status) {
				case 1:
					pageNumT++;// 投标
					break;
				case 3:
					pageNumH++;// 已还款
					break;
				case 4:
					pageNumY++;// 已还清
					break;
				}
				loadData(status);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// A header tap only moves the pager; the page-change listener then moves the marker.
		switch (v.getId()) {
		case R.id.lin1:
			pager.setCurrentItem(0);
			break;
		case R.id.lin2:
			pager.setCurrentItem(1);
			break;
		case R.id.lin3:
			pager.setCurrentItem(2);
			break;
		default:
			break;
		}
	}

	/**
	 * Serves a fixed list of pre-inflated page views. instantiateItem adds the stored view and
	 * returns it as the page key, so isViewFromObject can compare identity. destroyItem removes
	 * the view from the container but keeps it in the list for reuse.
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
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup view, int position, Object object) {
			view.removeView(list.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			view.addView(list.get(position));
			return list.get(position);
		}
	}
}
