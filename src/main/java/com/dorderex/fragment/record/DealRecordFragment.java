/*
 * Shows the user's balance and lifetime deposit and withdrawal totals above a tabbed pager of
 * money records. onCreateView inflates and binds the views, then initData attaches a pager adapter
 * to the ViewPager and the tab strip. It fills the balance from the account bean held by
 * BaseApplication and posts a request whose callback fills the two total fields. Each tab is a
 * RecordFragment whose tab index becomes its record type. Both the back key and the top layout pop
 * this fragment.
 */
package com.dorderex.fragment.record;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.layout.widget.CategoryTabStrip;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.Utils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class DealRecordFragment extends BaseFragment implements View.OnClickListener {

	@Bind(R.id.f_deal_ib_ljmoney)
	RelativeLayout fDealIbLjmoney;
	@Bind(R.id.f_deal_tv_money)
	TextView fDealTvMoney;
	@Bind(R.id.f_deal_tv_total)
	TextView fDealTvTotal;
	@Bind(R.id.f_deal_tv_total_withdraw)
	TextView fDealTvTotalWithdraw;
	@Bind(R.id.f_deal_view_pager)
	ViewPager fDealViewPager;
	@Bind(R.id.category_strip)
	CategoryTabStrip categoryStrip;

	/**
	 * Rebuilt each time the view is created, because initData runs from onCreateView.
	 */
	private MyPagerAdapter madapter;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.f_deal_record_layout, container, false);
		// Must come before initData and initListener, which both dereference the bound fields.
		ButterKnife.bind(this, view);
		initData();
		initListener();
		return view;
	}

	private void initData() {
		// The child fragment manager makes the page fragments children of this fragment, so they
		// follow its lifecycle.
		madapter = new MyPagerAdapter(getChildFragmentManager());
		fDealViewPager.setAdapter(madapter);
		categoryStrip.setViewPager(fDealViewPager);
		// The short hidden text replaces the balance only when the hidden flag is set and the
		// hidden text is non-empty; a hidden account with empty text falls through and shows the
		// formatted balance. The getter chain assumes the account bean and every nested object are
		// present.
		if (BaseApplication.getUserAccountBean().getData().getUserInfo().getJxInfo().isHidden()&&!TextUtils.isEmpty(BaseApplication.getUserAccountBean().getData().getUserInfo().getJxInfo().getHiddenTex())){
			fDealTvMoney.setTextColor(getResources().getColor(R.color.me_s_count));
			fDealTvMoney.setText(BaseApplication.getUserAccountBean().getData().getUserInfo().getJxInfo().getHiddenTextShort());
		}else {
			fDealTvMoney.setText(Utils.Formatdecimal(BaseApplication.getUserAccountBean().getData().getUserInfo().getJxInfo().getUserBalance()));
			fDealTvMoney.setTextColor(getResources().getColor(R.color.s_count));
		}
		loadData();
	}

	private void loadData() {
		// The response is kept as a raw string (see setIsParseJson below) and parsed by hand here.
		// An errCode of 0 means success; a missing errCode also reads as 0 through optInt, and
		// then the missing "data" object throws into the catch.
		PostRequest<String> postRequest = new PostRequest<String>("https://mapi.app.example/user/sumDepositWithDraw", String.class,
			new OnVolleyResponseListener<String>() {
			@Override
			public void onError(VolleyError volleyError) {
				volleyError.printStackTrace();
				showToast("网络异常！");
			}

			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonData = new JSONObject(response);
					int errCode = jsonData.optInt("errCode");
					String errMsg = jsonData.optString("errMsg");
					if (errCode == 0) {
						JSONObject json = null;
						json = new JSONObject(response);
						LogUtils.e("DealRecordFragment","response"+response);
						JSONObject data = json.getJSONObject("data");
						// Both totals are read as strings and formatted by Utils.Formatdecimal
						// before display.
						String sumDeposit = data.getString("sumDeposit");
						String sumWithDraw = data.getString("sumWithDraw");
						fDealTvTotal.setText(Utils.Formatdecimal(sumDeposit));
						fDealTvTotalWithdraw.setText(Utils.Formatdecimal(sumWithDraw));

					} else {
						showToast(errMsg);
					}
				} catch (Exception e) {
					showToast("网络异常！");
				}
			}
		});
		// This request sends no parameters of its own; only what ParamsUtil.getParams adds to the
		// empty map is sent.
		HashMap<String, String> params = new HashMap<String, String>();
		postRequest.setParams(ParamsUtil.getParams(params));
		postRequest.setIsParseJson(false);
		VolleyManager.addRequest(postRequest, "");
	}

	private void initListener() {
		fDealIbLjmoney.setOnClickListener(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		// LeakCanary reports this fragment if it is not garbage collected after its view is
		// destroyed.
		RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
		refWatcher.watch(this);
	}

	/**
	 * Returns true for every key, so this fragment consumes all key events; only the back key also
	 * pops it.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 表示按返回键 时的操作
			popToBack("null", null);
		}
		return true;
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		switch (view.getId()) {
			// The top layout acts as a second back button.
			case R.id.f_deal_ib_ljmoney:
				popToBack("null", null);
				break;
		}
	}


	/**
	 * Five tabs, whose titles come from string resources; getCount follows the title list, so
	 * adding a title adds a page.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {
		private final List<String> catalogs = new ArrayList<String>();

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
			catalogs.add(getString(R.string.record_qb));
			catalogs.add(getString(R.string.record_cz));
			catalogs.add(getString(R.string.record_tz));
			catalogs.add(getString(R.string.record_hk));
			catalogs.add(getString(R.string.record_tx));
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return catalogs.get(position);
		}

		@Override
		public int getCount() {
			return catalogs.size();
		}

		@Override
		public Fragment getItem(int position) {
			// The tab index becomes the page's record type, which RecordFragment sends as the
			// "type" parameter: tab 2 requests type "2". Every page starts at page 1.
			return RecordFragment.newInstance(position, 1);
		}
	}
}
