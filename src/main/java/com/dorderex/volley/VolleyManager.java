/*
 * Keeps one process-wide Volley request queue over a 100 MiB disk cache. The static block builds
 * the cache at class load, init() adds an HttpURLConnection network and starts the queue, and the
 * other methods share that state, so init() must run before addRequest or cancelRequest.
 */
package com.dorderex.volley;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.dorderex.MainApplication;

import java.io.File;

public class VolleyManager {

	private static RequestQueue mRequestQueue;

	private static DiskBasedCache diskImageCache;
	/**
	 * One eighth of the app's heap limit in bytes: a memory class of 64 gives 64 * 1024 * 1024 / 8
	 * = 8388608.
	 */
	public static final  int MEM_CACHE_SIZE = ((ActivityManager)MainApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024 * 1024 / 8;
	private static final int DISK_CACHE_SIZE = 100*1024*1024;
    static
    {
		// Runs at class load, so MainApplication.getInstance() must already return the
		// application.
		diskImageCache = new DiskBasedCache(getCacheDir(MainApplication.getInstance()), DISK_CACHE_SIZE);
    }

	public static void init() {
        mRequestQueue = new RequestQueue(diskImageCache, new BasicNetwork(new HurlStack()));
		mRequestQueue.start();
	}

	/**
	 * 添加volley请求
	 *
	 * @param request
	 * @param tag
	 *            请求标签，用于对请求进行分类管理，可为null
	 */
	public static void addRequest(Request<?> request, Object tag) {
		// A null tag leaves any tag already on the request unchanged.
		if (tag != null) {
			request.setTag(tag);
		}
		mRequestQueue.add(request);
	}

	/**
	 * 取消指定Tag的Volley请求
	 *
	 * @param tag
	 *            需要取消的Volley请求
	 */
	public static void cancelRequest(Object tag) {
        mRequestQueue.cancelAll(tag);
	}

	public static File getCachedImageFile(String requestUrl)
	{
		return diskImageCache.getFileForKey(requestUrl);
	}

	public static File getCacheDir(Context context)
	{
		File file;
		// On API level 8 and above the internal cache directory is used; the external path is
		// built only below it.
		if(hasExternalCacheDir())
			file =  context.getCacheDir();
		else
			file =  new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + context.getPackageName() + "/cache/");

		return file;
	}

	public static boolean hasExternalCacheDir()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
	}

}
