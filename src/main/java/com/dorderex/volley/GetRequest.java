/*
 * Builds a BaseRequest with Volley's GET method.
 */
package com.dorderex.volley;

import com.android.volley.Request;

public class GetRequest<T> extends BaseRequest<T> {
	
	public GetRequest(String url, Class<T> clazz, OnVolleyResponseListener<T> listener) {
		super(Request.Method.GET, url, clazz, listener);
	}

}
