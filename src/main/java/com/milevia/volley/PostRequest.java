package com.milevia.volley;

import com.android.volley.AuthFailureError;

import java.util.Map;

/**
 *
 * Description: POST请求
 */
public class PostRequest<T> extends BaseRequest<T> {

    private Map<String, String> params;

    public PostRequest(String url, Class<T> clazz, OnVolleyResponseListener<T> listener) {
        super(Method.POST, url, clazz, listener);
    }

    @Override
    public Map<String, String> getParams()
            throws AuthFailureError {
        return params;
    }


    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setParamsNew(Map<String, String> params) {
        this.params = params;
    }


}
