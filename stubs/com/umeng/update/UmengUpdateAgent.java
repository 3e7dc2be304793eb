// Stand-in for Umeng auto-update (com.umeng.update.UmengUpdateAgent), not served by any registry. No-ops.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void update(Context context) {
    }
}
