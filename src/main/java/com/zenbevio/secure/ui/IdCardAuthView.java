/*
 * Holds only the activity it was given, for use by the ID-card auth entry.
 */
package com.zenbevio.secure.ui;

import android.app.Activity;

/**
 * 身份证认证入口，所在的页面以 startActivityForResult 打开认证页
 */
class IdCardAuthView {

    final Activity activity;

    IdCardAuthView(Activity activity) {
        this.activity = activity;
    }
}
