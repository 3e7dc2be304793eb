/*
 * Maps page names to Fragment classes for the page-opening code, filling the map from the raw JSON
 * resource on the first lookup. Lookups and put are both synchronized on the class, so the
 * one-time load and later additions do not interleave. An entry added with put before the first
 * lookup is replaced if the file lists the same name, because load goes through put.
 */
package icyd.com.library.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dorderex.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 页面表：页面名 -> Fragment 类名，随应用发布在 res/raw/pages.json
 * （[{"name": "main", "class": "com.dorderex.fragment.MainFragment"}, ...]）。
 * 类按名字加载，类不在应用里的页面名打不开（返回 null）。
 */
final class PageTable {

    private static final String TAG = "PageTable";
    private static final Map<String, String> sPages = new HashMap<String, String>();
    private static boolean sLoaded;

    private PageTable() {
    }

    /**
     * 页面名对应的 Fragment 类；名字不在表里或类不存在时返回 null
     */
    static synchronized Class<?> pageClass(Context context, String pageName) {
        if (!sLoaded) {
            // The flag is set before reading, so a read that fails or stops partway is never
            // retried. Any entries put before the failure stay in the map.
            sLoaded = true;
            load(context);
        }
        String className = sPages.get(pageName);
        if (TextUtils.isEmpty(className)) {
            Log.e(TAG, "no page named " + pageName);
            return null;
        }
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "page " + pageName + ": class " + className + " is not in the app");
            return null;
        }
    }

    static synchronized void put(String pageName, String className) {
        sPages.put(pageName, className);
    }

    private static void load(Context context) {
        InputStream in = null;
        try {
            in = context.getResources().openRawResource(R.raw.pages);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            JSONArray pages = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < pages.length(); i++) {
                JSONObject page = pages.getJSONObject(i);
                // getString throws for an entry that lacks name or class. That exception reaches
                // the catch below and ends the loop, so later entries are not read.
                put(page.getString("name"), page.getString("class"));
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot read the page table", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
