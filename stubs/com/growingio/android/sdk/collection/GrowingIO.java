// Stand-in for GrowingIO's analytics entry point (com.growingio.android.sdk.collection.GrowingIO),
// not served by any registry. Tracking does nothing.
package com.growingio.android.sdk.collection;

import android.widget.EditText;

public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public GrowingIO setCS1(String key, String value) {
        return this;
    }

    public GrowingIO trackEditText(EditText editText) {
        return this;
    }
}
