// Stand-in for Umeng feedback push (com.umeng.fb.push.FeedbackPush), not served by any registry. No-op.
package com.umeng.fb.push;

import android.content.Context;

public class FeedbackPush {

    private static final FeedbackPush INSTANCE = new FeedbackPush();

    public static FeedbackPush getInstance(Context context) {
        return INSTANCE;
    }

    public void init(boolean enable) {
    }
}
