/*
 * Collects a real name, an ID document type and an ID number, checks them on the device and posts
 * them for real-name verification. DialogType's callback stores the chosen type id in type and
 * shows its name. next validates the input and calls submit, which sends realName, idNo and
 * idCardType. On success the ID number is written into the cached UserInfoBean, DataObserver is
 * notified and the screen closes.
 */
package com.dorderex.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dorderex.BaseActivity;
import com.dorderex.MainApplication;
import com.dorderex.R;
import com.dorderex.bean.UserInfoBean;
import com.dorderex.net.ParamsUtil;
import com.dorderex.util.DataObserver;
import com.dorderex.util.IDUtil;
import com.milevia.volley.OnVolleyResponseListener;
import com.milevia.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.milevia.wedgiet.DialogType;
import com.dorderex.layout.widget.ProcessDialog;

import java.util.HashMap;

import org.json.JSONObject;

public class VerificationActivity extends BaseActivity implements View.OnClickListener{
	
	private EditText et_name,et_ID;
	private Button btn_next;
	
	
	private TextView tv_type;
	/**
	 * Holds the type id chosen in DialogType. It stays null until a choice is made and is sent
	 * exactly as stored.
	 */
	private String type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verfication);
		initView();
		initListener();
		initData();
	}

	@Override
	protected void initView() {
		et_name = (EditText) findViewById(R.id.et_name);
		et_ID = (EditText) findViewById(R.id.et_ID);
		btn_next = (Button) findViewById(R.id.btn_next);
		
		tv_type = (TextView) findViewById(R.id.tv_type);
	}

	@Override
	protected void initListener() {
		btn_next.setOnClickListener(this);
		tv_type.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_type:
			DialogType dialog = new DialogType(this, new DialogType.DialogTypeCallBack() {
				
				@Override
				public void call(String name, String id) {
					type = id;
					tv_type.setText(name);
				}
			});
			dialog.show();
			break;

		case R.id.btn_next:
			next();
			break;
		default:
			break;
		}
		
	}
	private void next() {
		String nameStr = et_name.getText().toString().trim();
		String IDStr = et_ID.getText().toString().trim();
		String typeStr = tv_type.getText().toString().trim();
		if (nameStr == null || "".equals(nameStr)) {
			showToast("请您输入用户名");
			return;
		}
		// The type view still showing its placeholder prompt counts as no type chosen.
		if (typeStr == null || "".equals(IDStr) || "选择您的证件类型".equals(typeStr)) {
			showToast("请您选择证件类型");
			return;
		}
		if (IDStr == null || "".equals(IDStr)) {
			showToast("请您输入用户名");
			return;
		}
		try {
			// Only type ids "1" and "2" go through IDUtil.IDCardValidate, which returns "" for a
			// valid number and a message otherwise. Other types are not checked, and an exception
			// thrown here is logged while submission continues.
			if ("1".equals(type) || "2".equals(type)) {
				String str = IDUtil.IDCardValidate(IDStr);
				if (!"".equals(str)) {
					showToast(str);
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		submit(nameStr,IDStr);
	}
	
	private void submit(final String nameStr, final String iDStr) {
		String url = "http://203.0.113.10:8082/realName/doRealCheck";
		
		final ProcessDialog dialog = new ProcessDialog(VerificationActivity.this);
		dialog.show();
		PostRequest<String> postRequest = new PostRequest<String>(url, String.class, new OnVolleyResponseListener<String>() {
			
			@Override
			public void onError(VolleyError volleyError) {
				dialog.dismiss();
			}
			
			@Override
			public void onSuccess(String response) {
				Log.e("aaa", response);
				try {
					dialog.dismiss();
					JSONObject json = new JSONObject(response);
					int errCode = json.optInt("errCode");
					String errMsg = json.optString("errMsg");
					// A missing errCode also reads as 0 here and counts as success.
					if (errCode == 0) {
						showToast("提交成功");
						UserInfoBean userInfoBean = MainApplication.getInstance().getUserinfoBean();
						// Storing the number locally lets UserInfoActivity's length check pass
						// without waiting for the server to refresh user info.
						userInfoBean.setIdcard_number(iDStr);
						MainApplication.getInstance().setUserinfo(userInfoBean);
						DataObserver.getInstance().notifyGetUserInfo();
						finish();
					}else {
						showToast(errMsg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					dialog.dismiss();
				}
			}
		});
		postRequest.setIsParseJson(false);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("realName", nameStr);
		params.put("idNo", iDStr);
		params.put("idCardType", type);
		postRequest.setParams(ParamsUtil.getParams(params));
		VolleyManager.addRequest(postRequest, "");
	}
	
}
