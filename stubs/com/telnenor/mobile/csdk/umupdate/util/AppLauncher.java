// Stand-in for the telnenor ad SDK's app launcher, which no registry serves: opens the link or the app.
package com.telnenor.mobile.csdk.umupdate.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppLauncher {

    public static void openInAppUrl(Context context, String url) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launchApp(Context context, String packageName) {
        if (context == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
