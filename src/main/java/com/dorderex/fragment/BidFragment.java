/*
 * Shows a paged pull-to-refresh list of deals, with a banner as its first row. Creating the view
 * builds the adapter over bidbeans, registers the list listeners and asks the list to refresh. The
 * refresh and load-more listeners set page_num and call loadData, which fetches one page of ten
 * deals and on success hands it to getBinner. getBinner fetches the banner and only then merges
 * the page into bidbeans. The flag field marks a request chain in flight and is cleared when the
 * chain ends, letting the next load start.
 */
package com.dorderex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dorderex.MainApplication;
import com.dorderex.R;
import com.dorderex.activity.MyWebView;
import com.dorderex.adapter.BidAdapter;
import com.dorderex.bean.BaseBidBean;
import com.dorderex.bean.BidBean;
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

public class BidFragment extends BaseFragment {
	private ZrcListView list_view;
	private BidAdapter adapter;
	/**
	 * The 1-based page being requested; page 1 replaces the list, while higher pages append to it.
	 */
	private int page_num = 1;
	private int page_size = 10;
	/**
	 * Backing list shared with the adapter; after a page-1 load, index 0 holds an empty BidBean
	 * for the banner row.
	 */
	private List<BidBean> bidbeans = new ArrayList<BidBean>();
	/**
	 * While true, loadData does nothing, so overlapping deal-list and banner chains cannot start.
	 */
	public boolean flag = false;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = View.inflate(getActivity(), R.layout.fragment_bid, null);
		initView(v);
		initListener();
		initData();
		return v;
	}
	@Override
	protected void initView(View v) {
		list_view = (ZrcListView) v.findViewById(R.id.list_view);
		adapter = new BidAdapter(getActivity(), bidbeans);
		list_view.setAdapter(adapter);

		// list_viewOption registers the refresh and load-more listeners and then calls
		// list_view.refresh(), after the adapter is set.
		list_viewOption();
	}

	@Override
	protected void initData() {
	}

	/**
	 * Set when the token was empty at request time; the next non-empty response is then discarded
	 * and the request is sent once more.
	 */
	boolean isFirst = false;
	private void loadData() {
		if (!flag) {
			flag = true;
			Log.e("表   请求了--", "表   请求了--");
				if("".equals(MainApplication.getToken())){
					isFirst = true;
				}
				MainApplication.getInstance();
				HashMap<String, String> params = new HashMap<String, String>();
				// The page size is ten; the size < 10 check below uses the same number to decide
				// whether more pages exist.
				params.put("ps", "10");
				params.put("pn", page_num + "");
				GetRequest<String> getRequest = new GetRequest<String>(
						"http://203.0.113.58:8082/dealList"
								+ ParamsUtil.getParam(params), String.class,
						new OnVolleyResponseListener<String>() {
					
									@Override
									public void onError(VolleyError volleyError) {
										volleyError.printStackTrace();
										// A failed first page marks the refresh failed; a failed
										// later page steps page_num back so the next load-more
										// asks for the same page again.
										if (page_num == 1) {
											list_view.setRefreshFail();
											list_view.setLoadMoreSuccess();
										} else {
											page_num--;
										}
										flag = false;
									}

									@Override
									public void onSuccess(String bidList) {
										System.out.println("bid list "+bidList);
										// An empty body counts as a failure; only page 1 updates
										// the list's refresh state.
										if("".equals(bidList)){
											if (page_num == 1) {
												list_view.setRefreshFail();
												list_view.setLoadMoreSuccess();
											}
											flag = false;
										}else{
										// An "APPTOKEN" body, or the first response after an empty
										// token, triggers an immediate retry. flag is cleared
										// first so the guard in loadData lets the retry through,
										// and isFirst is cleared so that condition fires only
										// once.
										if("APPTOKEN".equals(bidList) || isFirst){
											flag = false;
											isFirst = false;
											 loadData();
										}else{
											try {
												Gson gson = new Gson();
												if (bidList == null) {
													list_view.setRefreshFail();
													list_view.setLoadMoreSuccess();
													flag = false;
												} else {
													BaseBidBean baseBidBean = gson.fromJson(bidList, BaseBidBean.class);
													// Goes on when page 1 returned deals, or on any
													// later page; a first page with no deals counts as a
													// failed refresh.
													if (baseBidBean.data != null && baseBidBean.data.size() != 0 || page_num != 1) {
														// Fewer than ten deals, e.g. 7, marks the last page,
														// so load-more is turned off; a full page of 10
														// keeps it on.
														if (baseBidBean.data.size() < 10) {
															list_view.stopLoadMore();
														} else {
															list_view.startLoadMore();
														}
														List<BidBean> bids = new ArrayList<BidBean>();
														if (page_num == 1) {
															bids.addAll(baseBidBean.data);
															// the first row is taken by the banner
															bids.add(0, new BidBean());
														} else {
															bids.addAll(baseBidBean.data);
														}
														// The page is not shown yet; getBinner adds it to
														// bidbeans only after the banner request succeeds.
														getBinner(bids);
													} else {
														list_view.setRefreshFail();
														list_view.setLoadMoreSuccess();
														flag = false;

													}
												}
											} catch (Exception e) {
												e.printStackTrace();
												if (page_num == 1) {
													list_view.setRefreshFail();
												}
												flag = false;
											}
										}
										}
										
									}
								});
				getRequest.setIsParseJson(false);
				VolleyManager.addRequest(getRequest, "");

		}

	}

	/**
	 * Fetches banner images and their link URLs, then commits the page held in bids: page 1
	 * replaces bidbeans and later pages append to it. If the banner request fails, the page is
	 * dropped even though the deal list loaded.
	 */
	private void getBinner(final List<BidBean> bids) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("position", "banner");
		GetRequest<String> request = new GetRequest<String>("http://203.0.113.58:8082/api/getAdv"+ParamsUtil.getParam(params), String.class,
				new OnVolleyResponseListener<String>() {
					
					@Override
					public void onError(VolleyError volleyError) {
						volleyError.printStackTrace();
						// Same rollback as for the deal list: a later page steps page_num back so
						// it can be retried.
						if (page_num != 1) {
							page_num--;
						}
						flag = false;
						list_view.setRefreshFail();
						list_view.setLoadMoreSuccess();
					}
					
					@Override
					public void onSuccess(String response) {
						Log.e("binner", response);
						try {
							// Cleared before parsing, so the chain ends whatever happens below.
							flag = false;
							JSONObject jsonObject = new JSONObject(response);
							// A missing data object or bannerAdImg key makes the next lines throw,
							// which lands in the catch and marks the refresh failed.
							JSONObject data = jsonObject.optJSONObject("data");
							Log.e("bannerAdImg", data.get("bannerAdImg").getClass().getName());
							JSONArray jsonarray = data.getJSONArray("bannerAdImg");
							JSONArray arrayUrl = data.optJSONArray("bannerAdUrl");
							List<String> urls = new ArrayList<String>();
							// bannerAdUrl is read with optJSONArray, so when it is absent arrayUrl
							// is null, length() throws, and control goes to the catch.
							for (int i = 0; i < arrayUrl.length(); i++) {
								urls.add(arrayUrl.get(i).toString());
							}
							if (page_num == 1) {
								bidbeans.clear();
								bidbeans.addAll(bids);
								list_view.setRefreshSuccess();
							} else {
								bidbeans.addAll(bids);
								list_view.setLoadMoreSuccess();
							}
							adapter.setJsonarray(jsonarray);	
							adapter.setBinnerUrl(urls);
							adapter.notifyDataSetChanged();							
						} catch (Exception e) {
							list_view.setRefreshFail();
							list_view.setLoadMoreSuccess();
							e.printStackTrace();
							flag = false;
						}
					}
				});
		request.setIsParseJson(false);
		VolleyManager.addRequest(request, "");
	}

	@Override
	protected void initListener() {
		list_view.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
			@Override
			public void onItemClick(ZrcListView parent, View view, int position,
					long id) {
				// Row 0 is the banner placeholder, so only deal rows open details, and position
				// indexes bidbeans directly because the placeholder keeps the offsets aligned.
				if(position > 0){
					MainApplication.getInstance();
					// Logged-in users open the deal detail page in MyWebView with the deal id as a
					// query parameter; other users cause a broadcast with action "changeme".
					if(MainApplication.isLogin()){
						Intent sIntent = new Intent(getActivity(), MyWebView.class);
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("id", bidbeans.get(position).getId());
						sIntent.putExtra("url", "http://203.0.113.58:8082/deal/detail"+ParamsUtil.getParam(params));
						sIntent.putExtra("title", "标的详情");
						startActivity(sIntent);
					}else{
						Intent sIntent = new Intent("changeme");
						getActivity().sendBroadcast(sIntent);
						
					}
					
				}
			}
		});
	}

	private void list_viewOption() {
		float density1 = getResources().getDisplayMetrics().density;

		SimpleHeader header = new SimpleHeader(getActivity());
		header.setTextColor(0xff666666);
		header.setCircleColor(0xff1fb6ad);
		list_view.setHeadable(header);

		SimpleFooter footer = new SimpleFooter(getActivity());
		footer.setCircleColor(0xff1fb6ad);
		list_view.setFootable(footer);
		list_view.setItemsCanFocus(true);

		list_view
				.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
					@Override
					public void onStart() {
						// A refresh always restarts from page 1 and turns load-more off until a
						// full page of results calls startLoadMore.
						page_num = 1;
						refresh();
						list_view.stopLoadMore();
					}
				});
		list_view
				.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
					@Override
					public void onStart() {
						// page_num is raised before loading, and the error paths in both requests
						// step it back.
						page_num += 1;
						loadMore();
					}
				});
		list_view.refresh();

	}
	private void refresh() {
		loadData();
	}

	private void loadMore() {
		loadData();
	}

}
