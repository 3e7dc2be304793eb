/*
 * Wraps a PayDialog with the actions of the verify step and keeps the result callback for
 * reporting.
 */
package com.zenbevio.secure.ui;

/**
 * 支付验证对话框：关闭、取消（报告结果）、重发短信。重发由打开本界面的支付流程（不在本树中）传入
 */
class PayVerifyView {

    private final PayDialog dialog;

    final PayResultCallback resultCallback;

    private final Runnable onResend;

    PayVerifyView(PayDialog dialog, PayResultCallback resultCallback, Runnable onResend) {
        this.dialog = dialog;
        this.resultCallback = resultCallback;
        this.onResend = onResend;
    }

    void close() {
        dialog.dismiss();
    }

    void hide() {
        // Unlike close, hide keeps the dialog so it can be shown again later.
        dialog.hide();
    }

    void resend() {
        if (onResend != null) {
            onResend.run();
        }
    }
}
