// Stand-in for the entry object of the "telnenor" ad SDK (Umeng's newxp ad SDK under another name, guess),
// which no registry serves. No SDK is initialised here: there is no context and no package is installed.
package com.telnenor.mobile;

import android.content.Context;

public class TelnenorSdk {

    private static final TelnenorSdk INSTANCE = new TelnenorSdk();

    private final PackageHelper packageHelper = new PackageHelper();

    public static TelnenorSdk getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return null;
    }

    public PackageHelper getPackageHelper() {
        return packageHelper;
    }

    public static class PackageHelper {

        public boolean isInstalled(String packageName) {
            return false;
        }
    }
}
