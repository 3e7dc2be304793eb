// Stand-in for the Tencent Open SDK's com.tencent.open.utils.Global (holds the app context), which no registry
// serves. The context is the running application's (the real SDK keeps the one its host hands it).
package com.tencent.open.utils;

import android.app.ActivityThread;
import android.content.Context;

import java.io.File;

public class Global {

    public static String getPackageName() {
        Context context = ActivityThread.currentApplication();
        return context == null ? null : context.getPackageName();
    }

    public static File getFilesDir() {
        Context context = ActivityThread.currentApplication();
        return context == null ? null : context.getFilesDir();
    }
}
