// Stand-in for the entry object of the "telnenor" ad SDK (Umeng's newxp ad SDK under another name, guess),
// which no registry serves. Its context is the running application's (the real SDK keeps the one its host set it
// up with), which starts activities in a new task as a context outside an activity must; a package counts as
// installed when that context's package manager knows it.
package com.telnenor.mobile;

import android.app.ActivityThread;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;

public class TelnenorSdk {

    private static final TelnenorSdk INSTANCE = new TelnenorSdk();

    private final PackageHelper packageHelper = new PackageHelper();

    public static TelnenorSdk getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return new ContextWrapper(ActivityThread.currentApplication()) {
            @Override
            public void startActivity(Intent intent) {
                super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
    }

    public PackageHelper getPackageHelper() {
        return packageHelper;
    }

    public static class PackageHelper {

        public boolean isInstalled(String packageName) {
            if (packageName == null) {
                return false;
            }
            try {
                INSTANCE.getContext().getPackageManager().getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}
