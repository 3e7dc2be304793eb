// Stand-in for the LianLian secure-pay SDK's BaseHelper (renamed com.zenbevio.pay.utils), which no registry
// serves: only the two helpers the app calls.
package com.zenbevio.pay.utils;

import android.app.AlertDialog;
import android.content.Context;

import org.json.JSONObject;

public class BaseHelper {

    /** Parses the pay result; an empty object when it is not JSON. */
    public static JSONObject string2JSON(String str) {
        try {
            return new JSONObject(str);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** Shows a plain alert with an OK button. */
    public static void showDialog(Context context, String title, String msg, int icon) {
        new AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(msg)
                .setPositiveButton("确定", null).show();
    }
}
