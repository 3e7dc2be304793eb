/*
 * BaseRequest with the HTTP method fixed to GET.
 */
package com.milevia.volley;

public class GetRequest<T> extends BaseRequest<T> {

    public GetRequest(String url, Class<T> clazz, OnVolleyResponseListener<T> listener) {
        super(Method.GET, url, clazz, listener);
    };

}
