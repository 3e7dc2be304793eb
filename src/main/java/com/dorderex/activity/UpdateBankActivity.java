/*
 * Lets the user edit the bank card bound to the account. The form is filled from a MyBankBean
 * passed in the "bean" intent extra or, without one, from the cached UserInfoBean and then a
 * server fetch of the stored card. Three GET lookups fill shared fields: getBankInfo turns the
 * card number into bankBean, getBank rebuilds myBankBean, and getCityInfo turns a city code into
 * cityBean, using the cached "city" list when there is one. SelectCityActivity can also supply the
 * city through onActivityResult. bindBank posts the edit only once cityBean and bankBean are both
 * set, so it depends on those lookups having finished.
 */
package com.dorderex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dorderex.BaseActivity;
import com.dorderex.MainApplication;
import com.dorderex.R;
import com.dorderex.bean.BankBean;
import com.dorderex.bean.CityBean;
import com.dorderex.bean.MyBankBean;
import com.dorderex.bean.UserInfoBean;
import com.dorderex.net.ParamsUtil;
import com.milevia.volley.GetRequest;
import com.milevia.volley.OnVolleyResponseListener;
import com.milevia.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.dorderex.layout.widget.ProcessDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateBankActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Taken from MainApplication in initData. It gives the defaults for the form and the card
	 * number that bindBank sends.
	 */
	private UserInfoBean userInfoBean;
	/**
	 * Comes from the intent extra, or is replaced by a new bean built from the getBank response.
	 */
	private MyBankBean myBankBean;
	
	private TextView tv_username,tv_city_name;
	TextView et_cardnum,et_kh;
	private Button btn_add;
	private TextView tv_bank_list;
	
	/**
	 * Request code for SelectCityActivity. onActivityResult checks it so that only a city pick
	 * changes cityBean.
	 */
	public static final int request_city = 0x11;
	EditText et_branch_name;
	
	/**
	 * Set by getCityInfo or by a city pick. bindBank does nothing while it is null.
	 */
	CityBean cityBean;
	/**
	 * Set only when getBankInfo succeeds. bindBank returns without any message while it is null.
	 */
	private BankBean bankBean;
	/**
	 * Created on the UI thread, so the delayed success steps in bindBank run there too.
	 */
	Handler mHandler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update);
		
		// Views have to be looked up before listeners are attached and before initData writes into
		// them.
		initView();
		initListener();
		initData();
	}
	
	@Override
	protected void initView() {
		tv_username = (TextView) findViewById(R.id.tv_username);
		tv_bank_list = (TextView) findViewById(R.id.tv_bank_list);
		tv_city_name = (TextView) findViewById(R.id.tv_city_name);
		et_cardnum = (TextView) findViewById(R.id.et_cardnum);
		et_kh = (TextView) findViewById(R.id.et_kh);
		et_branch_name = (EditText) findViewById(R.id.et_branch_name);
		btn_add = (Button) findViewById(R.id.btn_add);
		
		
	}
	
	@Override
	protected void initListener() {
		tv_bank_list.setOnClickListener(this);
		tv_city_name.setOnClickListener(this);
		btn_add.setOnClickListener(this);
	}
	
	@Override
	protected void initData() {
		userInfoBean = MainApplication.getInstance().getUserinfoBean();
		myBankBean = (MyBankBean) getIntent().getSerializableExtra("bean");
		// No extra means the user's own card. Its values are shown first and later overwritten by
		// getBank.
		if (myBankBean == null) {
			tv_username.setText(userInfoBean.getReal_name());
			tv_city_name.setText("");
			et_cardnum.setText(userInfoBean.getBankcard_id());
			et_kh.setText(userInfoBean.getBank_name());
			et_branch_name.setText(userInfoBean.getBank_full_name());
			getBankInfo(userInfoBean.getBankcard_id());
			getBank();
		}else {
			tv_username.setText(myBankBean.getRealName());
			// This shows the raw city code until getCityInfo finds a match and replaces it with
			// the city name.
			tv_city_name.setText(myBankBean.getBankCityCode());
			et_cardnum.setText(myBankBean.getBankcardId());
			// In both branches the bank name comes from userInfoBean, not from myBankBean.
			et_kh.setText(userInfoBean.getBank_name());
			et_branch_name.setText(myBankBean.getBankFullName());
			getBankInfo(myBankBean.getBankcardId());
			getCityInfo(myBankBean.getBankCityCode());
		}
		
	}
	/**
	 * Resolves a city code into cityBean and shows the city name. It searches the cached list when
	 * that list is non-empty; otherwise it downloads the grouped city list. If no code matches,
	 * the view keeps the raw code and cityBean keeps its earlier value.
	 */
	private void getCityInfo( final String name) {
		List<CityBean> cityBeans = (List<CityBean>) MainApplication.getLocal("city");
		if (cityBeans != null && cityBeans.size()>0) {
			for (CityBean cb : cityBeans) {
				if (cb.getCode().equals(name)) {
					tv_city_name.setText(cb.getName());
					cityBean = cb;
					break;
				}
			}
		}else {
			final ProcessDialog dialog = new ProcessDialog(UpdateBankActivity.this);
			dialog.show();
			
			String url = "http://203.0.113.10:8082/bank/queryCityCode"+ParamsUtil.getParam(null);
			GetRequest<String> getRequest = new GetRequest<String>(url , String.class, new OnVolleyResponseListener<String>() {

				@Override
				public void onError(VolleyError volleyError) {
					dialog.dismiss();
				}

				@Override
				public void onSuccess(String response) {
					Log.e("res", response);
					try {
						dialog.dismiss();
						JSONObject json = new JSONObject(response);
						// Expected shape: data.ccs is an object keyed by pinyin group, and each
						// value is an array of {c: code, n: name}. A missing data or ccs throws,
						// and the catch below handles it.
						JSONObject ccs = json.optJSONObject("data").optJSONObject("ccs");
						Iterator<String> keys = ccs.keys();
						while(keys.hasNext()){
							String key = keys.next();
							JSONArray rm = ccs.getJSONArray(key);
							for (int i = 0; i < rm.length(); i++) {
								CityBean cityBean = new CityBean();
								JSONObject co = (JSONObject) rm.get(i);
								// Only the first city of each pinyin group is flagged.
								if (i == 0) {
									cityBean.setFlag(true);
								} else {
									cityBean.setFlag(false);
								}
								cityBean.setPinyin(key);
								// On a match the name is shown and the bean becomes the selected
								// city. The break ends only this group's loop, so the remaining
								// groups are still scanned.
								if (co.getString("c").equals(name)) {
									tv_city_name.setText( co.getString("n"));
									cityBean.setCode(co.getString("c"));
									cityBean.setName(co.getString("n"));
									UpdateBankActivity.this.cityBean = cityBean;
									break;
								}
								cityBean.setCode(co.getString("c"));
								cityBean.setName(co.getString("n"));
								
							}
							
						}
						
						
					} catch (Exception e) {
						e.printStackTrace();
						dialog.dismiss();
					}
				}
			});
			getRequest.setIsParseJson(false);
			VolleyManager.addRequest(getRequest, "");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_city_name:
			Intent intentC = new Intent(UpdateBankActivity.this,
					SelectCityActivity.class);
			startActivityForResult(intentC, request_city);
			break;
			
		case R.id.btn_add:
			bindBank();
			break;
		case R.id.tv_bank_list:
			Intent intent = new Intent(UpdateBankActivity.this,
					BankListActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or a null intent leaves the earlier city and its text in place.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == request_city) {
				if (data!= null) {
					cityBean = (CityBean) data.getSerializableExtra("city");
					tv_city_name.setText(cityBean.getName());
				}
			}
		}
	}
	/**
	 * Sends the edited card data. A missing city does nothing, a blank branch shows a toast, and a
	 * missing bankBean returns without a message. The request starts only after all three checks
	 * pass.
	 */
	private void bindBank() {
		Log.e("bind", "bbbinnn");
		if (cityBean != null) {
			String branchStr = et_branch_name.getText().toString().trim();
			if (branchStr == null || "".equals(branchStr)) {
				showToast("请填写支行信息");
				return;
			}
			if (bankBean == null) {
				return;
			}
			final ProcessDialog dialog = new ProcessDialog(this);
			dialog.show();
			String url = "http://203.0.113.10:8082/bank/editBankCard";
			PostRequest<String> postRequest = new PostRequest<String>(url, String.class, new OnVolleyResponseListener<String>() {

				@Override
				public void onError(VolleyError volleyError) {
					volleyError.printStackTrace();
					showToast("您的网络不好,请重试");
					dialog.dismiss();
				}

				@Override
				public void onSuccess(String response) {
					Log.e("res", response);
					try {
						JSONObject json = new JSONObject(response);
						int errCode = json.optInt("errCode");
						String errMsg = json.optString("errMsg");
						// optInt returns 0 when errCode is absent, so a response without that key
						// is treated as success.
						if (errCode == 0) {
							showToast("编辑成功");
							// After 3000 ms it reloads user info, finishes the other activities
							// and only then closes the dialog, which stays visible until that
							// point.
							mHandler.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									MainApplication.getInstance().getUserinfo();
									MainApplication.finishOthers();
									dialog.dismiss();
								}
							}, 3000);
						}else {
							dialog.dismiss();
							showToast(errMsg);
						}
					
					} catch (Exception e) {
						dialog.dismiss();
						e.printStackTrace();
					}
				}
			});
			
			HashMap<String, String>params = new HashMap<String, String>();
			// The card number comes from userInfoBean, not from the et_cardnum text.
			params.put("card", userInfoBean.getBankcard_id());
			params.put("bankId", bankBean.getBankId());
			params.put("cityCode", cityBean.getCode());
			params.put("branch", branchStr);
			postRequest.setIsParseJson(false);
			postRequest.setParams(ParamsUtil.getParams(params));
			VolleyManager.addRequest(postRequest, "");

		}
	}
	
	/**
	 * Looks up the bank for a card number and parses the response's data object into bankBean with
	 * Gson. errCode is read but not checked. A missing data object throws inside the try and
	 * leaves bankBean unchanged.
	 */
	private void getBankInfo(String cardId) {
		HashMap<String, String>params = new HashMap<String, String>();
		params.put("cardId", cardId);
		String url = "http://203.0.113.10:8082/bank/queryBankCode"+ParamsUtil.getParam(params);
		final ProcessDialog dialog = new ProcessDialog(this);
		dialog.show();
		GetRequest<String> getRequest = new GetRequest<String>(url , String.class, new OnVolleyResponseListener<String>() {

			@Override
			public void onError(VolleyError volleyError) {
				volleyError.printStackTrace();
				dialog.dismiss();
			}

			@Override
			public void onSuccess(String response) {
				Log.e("response", response);
				try {
					dialog.dismiss();
					JSONObject json = new JSONObject(response);
					json.optInt("errCode");
					json.optString("errMsg");
					String data = json.optJSONObject("data").toString();
					
					Gson gson = new Gson();
					bankBean = gson.fromJson(data, BankBean.class);
					
				} catch (Exception e) {
					dialog.dismiss();
					e.printStackTrace();
				}
			}
		});
		getRequest.setIsParseJson(false);
		VolleyManager.addRequest(getRequest, "");
	}

	/**
	 * Fetches the card stored on the server and rebuilds myBankBean from the data object. The card
	 * number field is always overwritten, the branch field only when the returned name is
	 * non-empty. It then resolves the returned city code through getCityInfo.
	 */
	private void getBank() {
		final ProcessDialog dialog = new ProcessDialog(this);
		dialog.show();
		String u= "http://203.0.113.10:8082/bank/getBankCardInfo"+ParamsUtil.getParam(null);
		GetRequest<String>request = new GetRequest<String>(u, String.class, new OnVolleyResponseListener<String>() {

			@Override
			public void onError(VolleyError volleyError) {
				volleyError.printStackTrace();
				dialog.dismiss();
			}

			@Override
			public void onSuccess(String response) {
				Log.e("response", "bank card info received");
				dialog.dismiss();
				try {
					JSONObject data = new JSONObject(response).optJSONObject("data");
					myBankBean = new MyBankBean();
					myBankBean.setUid(data.optString("uid"));
					myBankBean.setBankcardId(data.optString("bankcardId"));
					myBankBean.setBankCityCode(data.optString("bankCityCode"));	
					myBankBean.setBankFullName(data.optString("bankFullName"));
					myBankBean.setIsBankBinded(data.optString("isBankBinded"));
					// Unlike the optString calls around it, getString throws when the key is
					// absent. That skips the view updates and the city lookup below.
					myBankBean.setIsIdcardVerified(data.getString("isIdcardVerified"));
					myBankBean.setRealName(data.optString("realName"));
					
					if (myBankBean.getBankFullName() != null && !"".equals(myBankBean.getBankFullName())) {
						et_branch_name.setText(myBankBean.getBankFullName());
					}
					et_cardnum.setText(myBankBean.getBankcardId());
					getCityInfo(myBankBean.getBankCityCode());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		request.setIsParseJson(false);
		VolleyManager.addRequest(request, "");
	}
	
}
