// Stand-in for the Tencent Open SDK's com.tencent.open.utils.Global (holds the app context), which no registry
// serves. No context is held: no package name, no files dir.
package com.tencent.open.utils;

import java.io.File;

public class Global {

    public static String getPackageName() {
        return null;
    }

    public static File getFilesDir() {
        return null;
    }
}
