/*
 * Sends taps from four step buttons to PickerHelper, choosing the method by the view id. The
 * "first" pair changes protocolView and the "second" pair changes agreementView, each by a step
 * down or up.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zenbevio.secure.layout.ViewIds;

class CardLinkClickListener implements View.OnClickListener {
    
    private final TextView agreementView;
    private final TextView protocolView;
    private final Context context;
    
    /**
     * Note the order: protocolView comes before agreementView here, while the fields are declared
     * the other way round.
     */
    CardLinkClickListener(Context context, TextView protocolView, TextView agreementView) {
        this.context = context;
        this.protocolView = protocolView;
        this.agreementView = agreementView;
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        // A view whose id is not one of the four does nothing.
        if (id == ViewIds.firstDownButton) {
            PickerHelper.stepDownFirst(context, protocolView);
        } else if (id == ViewIds.firstUpButton) {
            PickerHelper.stepUpFirst(context, protocolView);
        } else if (id == ViewIds.secondDownButton) {
            PickerHelper.stepDownSecond(context, agreementView);
        } else if (id == ViewIds.secondUpButton) {
            PickerHelper.stepUpSecond(context, agreementView);
        }
    }
}
