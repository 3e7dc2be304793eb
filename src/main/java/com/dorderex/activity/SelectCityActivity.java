/*
 * Lets the user pick a city and returns the chosen CityBean to the caller as the "city" extra with
 * RESULT_OK. The list is read from MainApplication's local store under "city" when present.
 * Otherwise it is fetched from the server, built from the groups in data.ccs keyed by their pinyin
 * letter, sorted by that key with the 热门城市 group moved to the front, and saved back to the store.
 * The side letter bar and the search field both move the list selection by scanning cityBeans. The
 * adapter is built over that same list, so indexes match rows.
 */
package com.dorderex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dorderex.BaseActivity;
import com.dorderex.MainApplication;
import com.dorderex.R;
import com.dorderex.adapter.CityAdapter;
import com.dorderex.bean.CityBean;
import com.dorderex.net.ParamsUtil;
import com.milevia.volley.GetRequest;
import com.milevia.volley.OnVolleyResponseListener;
import com.dorderex.volley.VolleyManager;
import com.milevia.wedgiet.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择城市
 */
public class SelectCityActivity extends BaseActivity {
	private EditText et_content;
	private SideBar list_view_name;
	private TextView tv_toast;
	private ListView list_view_city;
	private CityAdapter adapter;
	/**
	 * getCity replaces this list with the cached one or with a new list. The listeners read the
	 * field when they fire, so they see whichever list is current.
	 */
	private List<CityBean> cityBeans = new ArrayList<CityBean>();
	Handler ToastHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city);
		initView();
		initListener();
		initData();
	}

	@Override
	protected void initView() {
		et_content = (EditText) findViewById(R.id.et_content);
		list_view_city = (ListView) findViewById(R.id.list_view_city);
		list_view_name = (SideBar) findViewById(R.id.list_view_name);
		tv_toast = (TextView) findViewById(R.id.tv_toast);
		tv_toast.setVisibility(View.GONE);
	}

	@Override
	protected void initListener() {
		list_view_name
				.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

					@Override
					public void onTouchingLetterChanged(String s) {

						// Jumps to the first city whose pinyin key equals the touched letter and
						// shows that letter for 300 ms. If no key matches, nothing changes. The
						// position read from getSelectedItemPosition is overwritten before it is
						// used.
						if (cityBeans != null && cityBeans.size() > 0) {
							int position = list_view_city
									.getSelectedItemPosition();

							for (int i = 0; i < cityBeans.size(); i++) {
								if (cityBeans.get(i).getPinyin().equals(s)) {
									position = i;
									tv_toast.setText(s);
									tv_toast.setVisibility(View.VISIBLE);
									ToastHandler.postDelayed(new Runnable() {

										@Override
										public void run() {
											tv_toast.setVisibility(View.GONE);
										}
									}, 300);
									list_view_city.setSelection(position);
									return;
								}
							}
						}
					}
				});

		et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				// Only editor action id 3 is handled. It selects the first city whose name
				// contains the trimmed text, or shows a prompt when the text is empty. Returning
				// false does not consume the action.
				if (actionId == 3) {
					String city = et_content.getText().toString().trim();
					if (city != null && !"".equals(city)) {
						for (int i = 0; i < cityBeans.size(); i++) {
							if (cityBeans.get(i).getName().contains(city)) {
								list_view_city.setSelection(i);
								break;
							}
						}
					} else {
						showToast("请输入城市名称");
					}
				}

				return false;
			}
		});
		list_view_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The click position indexes cityBeans directly; this works because the adapter
				// was built over the same list.
				CityBean bean = cityBeans.get(position);
				Intent intent = new Intent();
				intent.putExtra("city", bean);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	@Override
	protected void initData() {
		getCity();
	}

	private void getCity() {
        // When the store has no "city" entry this returns null and the list is fetched from the
        // server. When a cached list exists, no request is sent.
        cityBeans = (List<CityBean>) MainApplication.getLocal("city");
		if (cityBeans != null) {
			CityAdapter cityAdapter = new CityAdapter(cityBeans, this);
			list_view_city.setAdapter(cityAdapter);
		} else {
			cityBeans = new ArrayList<CityBean>();
			GetRequest<String> getRequest = new GetRequest<String>(
                    "http://203.0.113.10:8082/bank/queryCityCode"+ ParamsUtil.getParam(null),
					String.class, new OnVolleyResponseListener<String>() {

						@Override
						public void onError(VolleyError volleyError) {

						}

						@Override
						public void onSuccess(String response) {
							Log.e("res", response);
							try {
								JSONObject css = new JSONObject(response).optJSONObject("data").optJSONObject("ccs");
								@SuppressWarnings("rawtypes")
								Iterator it = css.keys();
								cityBeans.clear();
								List<CityBean> hotCitys = new ArrayList<CityBean>();
								while(it.hasNext()) {
									String key = (String)it.next();
									// Within each group the first city gets flag true and the rest
									// false, and the group key is stored as the pinyin. Example: a
									// group "B" with three cities gives true, false, false.
									JSONArray rm =  css.getJSONArray(key);
									for (int i = 0; i < rm.length(); i++) {
										CityBean cityBean = new CityBean();
										JSONObject co = (JSONObject)rm.get(i);
										if(i==0){
											cityBean.setFlag(true);
										}else{
											cityBean.setFlag(false);
										}
										cityBean.setPinyin(key);
										cityBean.setCode(co.getString("c"));
										cityBean.setName(co.getString("n"));
										if(key.equals("热门城市")){
											hotCitys.add(cityBean);
										}else{
											cityBeans.add(cityBean);
										}
									}
								}
								CityAdapter cityAdapter = new CityAdapter(cityBeans, SelectCityActivity.this);
								list_view_city.setAdapter(cityAdapter);
								// Sorting after setAdapter still shows up, because the adapter
								// holds this same list and notifyDataSetChanged follows.
								// Collections.sort is stable, so each group keeps its server order
								// and its flagged first city. The hot cities are inserted at index
								// 0 after sorting, so they stay ahead of the lettered groups.
								Collections.sort(cityBeans, new CityC());
								cityBeans.addAll(0, hotCitys);
								cityAdapter.notifyDataSetChanged();
								// Saves the combined list, hot cities included, so a later cached
								// load shows the same order.
								saveCity();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
			getRequest.setIsParseJson(false);
			VolleyManager.addRequest(getRequest, "");
		}
	}

	private void saveCity() {
		MainApplication.saveLocal("city", cityBeans);
	}

	/**
	 * Orders cities only by their pinyin key using String.compareTo; the order of names within a
	 * key is left unchanged.
	 */
	class CityC implements Comparator<CityBean> {

		@Override
		public int compare(CityBean city, CityBean city1) {
			return city.getPinyin().compareTo(city1.getPinyin());
		}

	}
}
