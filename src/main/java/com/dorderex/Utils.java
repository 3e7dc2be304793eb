/*
 * Reads one application-level meta-data value from the manifest and returns it as a string.
 */
package com.dorderex;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 旧版本工具类
 */
public class Utils {

	/**
	 * 读取 AndroidManifest.xml 中 application 下的 meta-data（如百度推送的 api_key）；没有时返回 null
	 */
	public static String getMetaValue(Context context, String metaKey) {
		if (context == null || metaKey == null) {
			return null;
		}
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle metaData = ai.metaData;
			// metaData is null when the application declares no meta-data at all, and the method
			// then falls through to return null.
			if (metaData != null) {
				Object value = metaData.get(metaKey);
				// Non-string values such as integers or booleans are turned into text with
				// String.valueOf.
				return value == null ? null : String.valueOf(value);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
}
