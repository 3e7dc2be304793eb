/*
 * POST form of BaseRequest whose body params come from the map stored by setParams or
 * setParamsNew, each keeping the given reference.
 */
package com.dorderex.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;

import java.util.Map;

public class PostRequest<T> extends BaseRequest<T> {

	private Map<String, String> params;

	public PostRequest(String url, Class<T> clazz, OnVolleyResponseListener<T> listener) {

		super(Method.POST, url, clazz, listener);
		// A 500000 ms timeout and zero retries, so Volley sends each POST once.
		setRetryPolicy(new DefaultRetryPolicy(500000, 0, 1.0f));
	}

	@Override
	public Map<String, String> getParams() throws AuthFailureError {

		return params;
	}

	public void setParams(Map<String, String> map) {
		params = map;
	}

	public void setParamsNew(Map<String, String> map) {
		params = map;
	}
}
