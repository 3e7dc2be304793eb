/*
 * Shows one type of money record as a paged pull-to-refresh list. newInstance stores the record
 * type in the arguments and sets the starting page. onCreateView binds the views, initView chooses
 * the type and title and attaches the adapter, and then the first page is loaded. Pulling down
 * resets to page 1 and pulling up moves to the next page. Each loadData posts the page number and
 * type; its callback either replaces or extends the beans list, switches between the list and the
 * empty view, and steps page_num back when a page fails.
 */
package com.dorderex.fragment.record;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.utils.PullUtils;
import com.dorderex.R;
import com.dorderex.bean.MoneyRecordBean;
import com.dorderex.layout.adapter.MoneyRecordAdapter;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.LogUtils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;

import icyd.com.library.base.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class RecordFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Key for the record type in the arguments bundle.
	 */
	private static final String ARG_POSITION = "position";
	/**
	 * Record type sent as the "type" request parameter; initView sets it.
	 */
	private int position;
	@Bind(R.id.anonymous)
	LinearLayout anonymous;
	@Bind(R.id.rl_title)
	RelativeLayout rl_title;
	@Bind(R.id.head_tx_name)
	TextView head_tx_name;
	@Bind(R.id.heab_im_return)
	RelativeLayout heab_im_return;
	PullToRefreshListView mPullListView;
	ListView moneyRecordListView;
	// 刷新时间的格式
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private MoneyRecordAdapter adapter;// 收支记录的适配器
	private List<MoneyRecordBean.DataEntity> beans = new ArrayList<>();// 收支记录的集合
	/**
	 * Only position goes into the arguments bundle; page_num is a plain field, so a fragment
	 * recreated from its arguments starts from this default.
	 */
	private int page_num = 1;// 请求的页数，默认值为1
	/**
	 * A page with at least this many records keeps load-more enabled.
	 */
	private static int page_size = 6;// 请求的页面大小
	private final String TAG = "RecordFragment";
	boolean mIsStart = true;

	boolean hasMoreData = true;

	/**
	 * Each DealRecordFragment tab calls this with its tab index and page 1.
	 */
	public static RecordFragment newInstance(int position, int page_number) {
		RecordFragment f = new RecordFragment();
		f.page_num = page_number;
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.record_layout, null);
		ButterKnife.bind(this, view);
		mPullListView = (PullToRefreshListView) view.findViewById(R.id.money_record_list_view);
		moneyRecordListView = mPullListView.getRefreshableView();
		// Load-more is enabled before any data arrives; loadData's callback adjusts it per page.
		PullUtils.isLoaderMoreEnable(mPullListView, true);
		initView(view);
		initListener();
		initData();
		return view;
	}

	private void initData() {

	}

	private void initListener() {
		mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				refresh();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadMore();
			}
		});
	}

	/**
	 * The page is advanced before the request is sent; both failure paths in loadData step it
	 * back.
	 */
	private void loadMore() {
		page_num += 1;
		loadData();
	}

	/**
	 * Page 1 makes the success callback clear the list instead of appending to it.
	 */
	private void refresh() {
		page_num = 1;
		loadData();
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		switch (view.getId()) {
			case R.id.heab_im_return:
				popToBack("", null);
				break;
		}
	}

	private void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		mPullListView.setLastUpdatedLabel(text);
	}

	/**
	 * A time of zero gives an empty label; any other time is formatted as month-day hour:minute.
	 */
	private String formatDateTime(long time) {
		if (0 == time) {
			return "";
		}
		return mDateFormat.format(new Date(time));
	}

	private void initView(View view) {
		// Assumes arguments are set, as newInstance always does.
		Bundle bundle = getArguments();
		// Only the presence of these keys matters, not their values. "pos" selects type 1 and
		// "wpos" selects type 4; each shows its own title and makes the return button active.
		// Without either key the title bar is hidden and the type comes from ARG_POSITION.
		if (bundle.containsKey("pos")) {
			position = 1;
			head_tx_name.setText("充值记录");
			heab_im_return.setOnClickListener(this);
		} else if (bundle.containsKey("wpos")) {
			position = 4;
			head_tx_name.setText("提现记录");
			heab_im_return.setOnClickListener(this);
		} else {
			rl_title.setVisibility(View.GONE);
			position = getArguments().getInt(ARG_POSITION);
		}
		// loadData later changes beans and calls notifyDataSetChanged on this adapter.
		adapter = new MoneyRecordAdapter(getActivity(), beans);
		moneyRecordListView.setAdapter(adapter);
		list_viewOption();
	}

	private void list_viewOption() {
		loadData();
	}

	private void loadData() {
		// The page number goes in the URL query, and the record type goes in the POST parameters
		// added below.
		PostRequest<String> postRequest = new PostRequest<String>("https://mapi.app.example/user/moneyTransLog?&pn=" + page_num,
				String.class, new OnVolleyResponseListener<String>() {
			@Override
			public void onError(VolleyError volleyError) {
				volleyError.printStackTrace();
				// The empty view replaces the list only when nothing has loaded yet. Only type 0
				// also shows a toast, so the other tabs fail without one.
				if (beans.size() == 0) {
					if (position == 0) {
						showToast("网络异常！");
					}
					anonymous.setVisibility(View.VISIBLE);
					moneyRecordListView.setVisibility(View.GONE);
				}
				// Steps back a failed load-more so the next pull up asks for the same page: a
				// failed page 3 resets to 2, and the next pull requests 3 again.
				if (page_num > 1) {
					page_num--;
				}
				mPullListView.onRefreshComplete();
			}

			@Override
			public void onSuccess(String response) {

				try {
					// A response that is exactly this literal string is ignored, so the views, the
					// list and the refresh state are left as they are.
					if (!"APPTOKEN".equals(response)) {
						anonymous.setVisibility(View.GONE);
						moneyRecordListView.setVisibility(View.VISIBLE);
						JSONObject jsonData = new JSONObject(response);
						int errCode = jsonData.optInt("errCode");
						String errMsg = jsonData.optString("errMsg");
						if (errCode == 0) {
							JSONObject json = new JSONObject(response);
							LogUtils.e("RecordFragment", "response" + response);
							Gson gson = new Gson();
							MoneyRecordBean moneyRecordBean = gson.fromJson(response, MoneyRecordBean.class);
							if (response == null) {
								return;
							}

							if (moneyRecordBean.getData() != null && moneyRecordBean.getData().size() < page_num) {
							}
							// A full page keeps load-more on, and page 1 keeps it on whatever its
							// size. A later short page turns it off: page 3 with 4 records
							// disables it, while page 1 with 4 records leaves it enabled.
							if (moneyRecordBean.getData() != null
									&& moneyRecordBean.getData().size() >= page_size) {
								PullUtils.isLoaderMoreEnable(mPullListView, true);
							} else if (page_num <= 1) {
								PullUtils.isLoaderMoreEnable(mPullListView, true);
							} else {
								PullUtils.isLoaderMoreEnable(mPullListView, false);
							}
							// Page 1 replaces the list, and later pages append to it. A null data
							// list throws here and lands in the catch.
							if (page_num == 1) {
								beans.clear();
								beans.addAll(moneyRecordBean.getData());
							} else {
								beans.addAll(moneyRecordBean.getData());
							}
							adapter.notifyDataSetChanged();
							PullUtils.setLastUpdateTime(mPullListView);
						} else {
							showToast(errMsg);
							anonymous.setVisibility(View.VISIBLE);
							moneyRecordListView.setVisibility(View.GONE);
						}
						mPullListView.onRefreshComplete();
					}
				} catch (Exception e) {
					// anonymous is null once unbind has run. A response that arrives after
					// onDestroyView therefore fails at the first view access in the try and stops
					// here, after only the page rollback.
					if (page_num > 1) {
						page_num--;
					}
					if (anonymous == null) {
						return;
					}
					showToast("网络异常！");
					mPullListView.onRefreshComplete();
					anonymous.setVisibility(View.VISIBLE);
					moneyRecordListView.setVisibility(View.GONE);
				}
			}
		});

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", position + "");
		postRequest.setParams(ParamsUtil.getParams(params));
		postRequest.setIsParseJson(false);
		VolleyManager.addRequest(postRequest, "");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the four ButterKnife fields; mPullListView and moneyRecordListView are assigned
		// by hand and stay set.
		ButterKnife.unbind(this);
	}

	/**
	 * Consumes every key; only the back key pops this fragment.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 表示按返回键 时的操作
			popToBack("", null);
		}
		return true;
	}
}
