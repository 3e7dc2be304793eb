// Stand-in for Pgyer's feedback SDK (com.pgyersdk.feedback.PgyFeedback), not served by any registry.
// Shows no dialog.
package com.pgyersdk.feedback;

import android.content.Context;

public class PgyFeedback {

    private static final PgyFeedback INSTANCE = new PgyFeedback();

    public static PgyFeedback getInstance() {
        return INSTANCE;
    }

    public void showDialog(Context context) {
    }

    public void setMoreParam(String key, String value) {
    }
}
