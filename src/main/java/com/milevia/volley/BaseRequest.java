/*
 * Volley request base that turns the HTTP body into a T and then checks the delivered value as
 * JSON before handing it to an OnVolleyResponseListener. parseNetworkResponse runs first on the
 * network thread and builds T, either through Gson or as the raw string. deliverResponse then
 * looks for errCode 10000, which sends an app-wide "error" broadcast instead of a result. It also
 * looks for an APPTOKEN field, which is stored in MainApplication when no token is held. Failures
 * go to the listener's onError, and GetRequest and PostRequest only fix the HTTP method.
 */
package com.milevia.volley;

import android.content.Intent;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dorderex.MainApplication;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseRequest<T> extends Request<T> {

    protected Gson mGson;
    protected Class<T> mClazz;
    protected boolean isParseJson = true;

    public void setIsParseJson(boolean isParseJson) {
        this.isParseJson = isParseJson;
    }

    protected OnVolleyResponseListener<T> onResponseListener;
    String session;


    public BaseRequest(int method, String url, Class<T> clazz, OnVolleyResponseListener<T> listener) {
        // The URL is rewritten before Volley sees it, but the log below prints the caller's
        // original URL. The error listener is passed as null, so errors reach the caller only
        // through the deliverError override.
        super(method, com.dorderex.net.UrlInterface.rewrite(url), null);
        LogUtil.d(this, "url: " + url);
        // 默认使用 Gson 解析请求结果，如果有其他需求可以自己设置解析工具
        if (mGson == null) mGson = new Gson();
        mClazz = clazz;
        onResponseListener = listener;

    }

    @Override
    public Map<String, String> getHeaders()
            throws AuthFailureError {
        // The PHPSESSID entry is added only when session is non-null; otherwise an empty header
        // map is returned.
        Map<String, String> headers = new HashMap<String, String>();
        if (session != null) {
            headers.put("PHPSESSID", session);
        }
        return headers;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected synchronized void deliverResponse(T response) {
        // The JSON check works on response.toString(), so it only sees fields when T is String or
        // its toString yields JSON. If parsing throws, the exception is printed and the response
        // goes to onSuccess unchanged.
        boolean isFirst = false;

        try {
            JSONObject js = new JSONObject(response.toString());
            // An errCode of 10000 never reaches the listener. The broadcast carries errMsg as its
            // "url" extra and is sent only for the first such response on this request object. It
            // is skipped entirely while the running activity's name contains "Error".
            if (js.optInt("errCode") == 10000) {
                if (MainApplication.getRunningActivityName().contains("Error")) {
                    return;
                }
                if (count == 0) {
                    Intent intent = new Intent("error");
                    String url = js.optString("errMsg");
                    intent.putExtra("url", url);
                    MainApplication.getInstance().sendBroadcast(intent);
                }
                count++;
                return;
            }

            if (js.has("APPTOKEN")) {
                String APPTOKEN = js.optString("APPTOKEN");
                Log.e("excute---", "excute---");
                // The token is stored only when the held token equals the empty string. That one
                // response then reaches onSuccess as the literal string "APPTOKEN" instead of the
                // body.
                if ("".equals(MainApplication.getToken())) {
                    isFirst = true;
                    MainApplication.setAppToken(APPTOKEN);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isFirst) {
            try {
                onResponseListener.onSuccess((T) "APPTOKEN");
            } catch (Exception e) {
            }
        } else {
            try {
                onResponseListener.onSuccess(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Counts errCode 10000 responses per request instance; only the first one broadcasts.
     */
    int count = 0;

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
        LogUtil.e(this, error.getLocalizedMessage());
        try {
            // Exceptions thrown by the listener are swallowed so that delivery does not crash.
            onResponseListener.onError(error);
        } catch (Exception e) {
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        LogUtil.i("返回值...", response + "");
        String parsed;
        Response<T> response2;
        try {

            // The charset comes from the Content-Type header. The JSONObject check after it only
            // logs when the body is not valid JSON and does not fail the request.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            try {
                new JSONObject(parsed);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("json  ::-- " + parsed);
            // When isParseJson is false, the raw string is cast to T, so T must be String or
            // callers will hit a ClassCastException later.
            if (isParseJson) {
                response2 = Response.success(
                        mGson.fromJson(parsed, mClazz),
                        HttpHeaderParser.parseCacheHeaders(response));
            } else {
                response2 = Response.success((T) parsed, HttpHeaderParser.parseCacheHeaders(response));
            }


        } catch (UnsupportedEncodingException e) {
            // An unknown charset or a Gson mismatch becomes a ParseError, which Volley routes to
            // deliverError.
            response2 = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            response2 = Response.error(new ParseError(e));
        }
        return response2;
    }

}
