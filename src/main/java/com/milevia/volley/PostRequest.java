/*
 * BaseRequest fixed to POST, whose form fields come from a map set through setParams or
 * setParamsNew; the two setters are identical.
 */
package com.milevia.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;

import java.util.Map;

/**
 *
 * Description: POST请求
 */
public class PostRequest<T> extends BaseRequest<T> {

    private Map<String, String> params;

    public PostRequest(String url, Class<T> clazz, OnVolleyResponseListener<T> listener) {
        super(Method.POST, url, clazz, listener);
        // Zero retries with the default timeout, so a POST that times out is not sent again, and
        // the 1.0 backoff multiplier never applies.
        setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0, 1.0f));
    }

    @Override
    public Map<String, String> getParams()
            throws AuthFailureError {
        // Stays null until a setter runs, and Volley sends no body for null or empty params.
        return params;
    }


    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setParamsNew(Map<String, String> params) {
        this.params = params;
    }


}
