// Stand-in for Umeng push (com.umeng.message.UmengRegistrar), not served by any registry.
// No device is ever registered, so the token is empty.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    public static String getRegistrationId(Context context) {
        return "";
    }
}
