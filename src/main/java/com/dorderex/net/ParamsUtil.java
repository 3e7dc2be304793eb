/*
 * Builds request parameters that always begin with the session token and platform id from
 * MainApplication, followed by the caller's entries. getParam turns the same map into a
 * URL-encoded query string.
 */
package com.dorderex.net;

import com.dorderex.MainApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数：每个请求都带上 APPTOKEN（会话令牌）和 platformId（平台号）
 */
public class ParamsUtil {

	/**
	 * GET 请求的查询串，以 "?" 开头
	 */
	public static String getParam(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : getParams(params).entrySet()) {
			// The first pair gets "?" and the rest get "&": with {page=2} the result is
			// ?APPTOKEN=<token>&platformId=<id>&page=2.
			sb.append(sb.length() == 0 ? "?" : "&");
			sb.append(encode(entry.getKey())).append("=").append(encode(entry.getValue()));
		}
		return sb.toString();
	}

	/**
	 * POST 请求的参数：调用者的参数加上 APPTOKEN 和 platformId
	 */
	public static Map<String, String> getParams(Map<String, String> params) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("APPTOKEN", MainApplication.getToken());
		map.put("platformId", MainApplication.getplatformId());
		if (params != null) {
			// A caller entry keyed APPTOKEN or platformId replaces that value but keeps its first
			// position in the LinkedHashMap.
			map.putAll(params);
		}
		return map;
	}

	private static String encode(String s) {
		if (s == null) {
			// A null key or value encodes as empty text, so the pair still appears as key= instead
			// of failing.
			return "";
		}
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}
}
