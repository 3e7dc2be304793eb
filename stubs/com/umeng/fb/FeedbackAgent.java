// Stand-in for Umeng feedback (com.umeng.fb.FeedbackAgent), not served by any registry. Opens nothing.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {

    public FeedbackAgent(Context context) {
    }

    public void startFeedbackActivity() {
    }
}
