/*
 * Confirms a two-value picker: on a click it reads the Integer tags stored on the start and end
 * views and passes them to the callback.
 */
package com.zenbevio.secure.ui;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class PickerConfirmClickListener implements View.OnClickListener {
    private final TextView startView;
    private final TextView endView;
    private final PickerCallback picker;
    private final PayDialog dialog;
    
    PickerConfirmClickListener(PickerCallback picker, TextView startView, TextView endView, PayDialog dialog) {
        this.picker = picker;
        this.startView = startView;
        this.endView = endView;
        this.dialog = dialog;
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // With a null callback the click does nothing and the dialog stays open.
        if (picker != null) {
            // Both views must carry Integer tags, or the casts fail with ClassCastException.
            picker.onPicked((Integer) startView.getTag(), (Integer) endView.getTag());
            // The dialog closes only after the callback has received the values.
            dialog.dismiss();
        }
    }
}
