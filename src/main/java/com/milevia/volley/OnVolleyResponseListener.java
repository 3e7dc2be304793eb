/*
 * Callbacks BaseRequest invokes on success or error; exceptions they throw are caught there.
 */
package com.milevia.volley;

import com.android.volley.VolleyError;

public interface OnVolleyResponseListener<T> {

    void onSuccess(T t) throws Exception;
    void onError(VolleyError error) throws Exception;
}
