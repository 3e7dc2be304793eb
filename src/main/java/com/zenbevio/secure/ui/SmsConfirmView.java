/*
 * Wraps a PayDialog for SMS confirmation: close dismisses it, and retry runs the given action,
 * doing nothing when that action is null.
 */
package com.zenbevio.secure.ui;

import android.content.Context;

/**
 * 短信确认对话框：关闭、重试。重试由打开本界面的支付流程（不在本树中）传入
 */
class SmsConfirmView {

    final Context context;

    private final PayDialog dialog;

    private final Runnable onRetry;

    SmsConfirmView(Context context, PayDialog dialog, Runnable onRetry) {
        this.context = context;
        this.dialog = dialog;
        this.onRetry = onRetry;
    }

    void close() {
        dialog.dismiss();
    }

    void retry() {
        if (onRetry != null) {
            onRetry.run();
        }
    }
}
