/*
 * Hands a finished payment's result back to whoever started the payment.
 */
package com.zenbevio.secure.ui;

import com.zenbevio.secure.model.PayResult;

/**
 * 支付结果回调
 */
interface PayResultCallback {

    void onPayResult(PayResult result);
}
