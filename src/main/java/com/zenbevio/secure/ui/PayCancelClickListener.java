/*
 * Cancels the payment on a click: it hides the owning PayVerifyView and then reports a cancel
 * result to its result callback.
 */
package com.zenbevio.secure.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zenbevio.secure.model.PayResult;

class PayCancelClickListener implements View.OnClickListener {
    
    final PayVerifyView owner;
    
    PayCancelClickListener(PayVerifyView view) {
        this.owner = view;
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.hide();
        // The result is built from a JSON-style string with ret_code 1006 and the message
        // 用户中途取消支付操作 (the user cancelled the payment partway).
        owner.resultCallback.onPayResult(new PayResult("{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}"));
    }
}
