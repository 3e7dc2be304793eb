/*
 * Volley request that decodes a response body into a T and passes it to an
 * OnVolleyResponseListener. On Volley's worker thread, parseNetworkResponse maps the text to
 * mClazz with Gson, or passes the raw string through. On delivery, an errCode of 10000 triggers an
 * "error" broadcast instead of delivery, and any APPTOKEN value is stored on BaseApplication.
 * Parse failures go through deliverError to onError.
 */
package com.dorderex.volley;

import android.content.Intent;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dorderex.BaseApplication;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseRequest<T> extends Request<T> {

    protected Gson mGson;
    protected Class<T> mClazz;
    /**
     * When false, the decoded String itself is returned as T, so T must be String then; set it
     * before queuing, since parsing reads it.
     */
    protected boolean isParseJson = true;

    protected OnVolleyResponseListener<T> onResponseListener;

    /**
     * Volley gets a null error listener and a URL passed through UrlInterface.rewrite; errors
     * reach callers through onResponseListener.onError. Each request builds its own Gson, because
     * the field starts null.
     */
    public BaseRequest(int method, String url, Class<T> clazz, OnVolleyResponseListener<T> listener) {
        super(method, com.dorderex.net.UrlInterface.rewrite(url), null);
        if (mGson == null) {
            mGson = new Gson();
        }
        mClazz = clazz;
        onResponseListener = listener;
    }

    public void setIsParseJson(boolean isParseJson) {
        this.isParseJson = isParseJson;
    }

    String session;

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> map = new HashMap<String, String>();

        if (session != null) {
            map.put("PHPSESSID", session);
        }

        return map;
    }

    /**
     * Counts errCode 10000 deliveries on this request object; only the first one sends the
     * broadcast.
     */
    int count = 0;

    @Override
    protected synchronized void deliverResponse(T response) {
        boolean flag = false;
        try {

            JSONObject json = new JSONObject(response.toString());

            // errCode 10000: broadcast the error once and do not deliver the response
            if (json.optInt("errCode") == 10000) {

                // While the running activity's name contains "Error", there is no broadcast and no
                // count.
                if (BaseApplication.getRunningActivityName().contains("Error")) {
                    return;
                } else {
                    if (count == 0) {
                        Intent intent = new Intent("error");
                        String url = json.optString("errMsg");
                        intent.putExtra("url", url);
                        BaseApplication.getInstance().sendBroadcast(intent);
                    }

                    count++;
                    return;
                }
            } else {

                if (json.has("APPTOKEN")) {
                    String APPTOKEN = json.optString("APPTOKEN");
                    BaseApplication.setAppToken(APPTOKEN);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (flag) {
            try {
                onResponseListener.onSuccess((T) "APPTOKEN");
            } catch (Exception e) {
            }

        } else {
            // Also reached when the body is not JSON: the parse exception is only printed and the
            // response still goes to onSuccess.
            try {
                onResponseListener.onSuccess(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
        // Exceptions thrown by onError are swallowed.
        try {
            onResponseListener.onError(error);
        } catch (Exception e1) {
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // malformed JSON is only logged here
            try {
                new JSONObject(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Example: with isParseJson true, {"errCode":0} becomes an mClazz instance; with it
            // false, the decoded string is the result. Cache headers are parsed either way.
            return isParseJson ? Response.success(mGson.fromJson(jsonString, mClazz), HttpHeaderParser.parseCacheHeaders(response)) : (Response<T>) Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException e) {
            // An undecodable charset or a Gson syntax failure becomes a ParseError, which reaches
            // deliverError.
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }
}
