/*
 * Callbacks that BaseRequest invokes; it catches whatever they throw.
 */
package com.dorderex.volley;

import com.android.volley.VolleyError;

public interface OnVolleyResponseListener<T> {

	void onSuccess(T response) throws Exception;

	void onError(VolleyError error) throws Exception;

}
