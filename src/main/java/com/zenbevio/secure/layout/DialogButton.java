/*
 * Bottom button for dialogs, with centred text at size 16, which setTextSize(float) reads as
 * scaled pixels.
 */
package com.zenbevio.secure.layout;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;

/**
 * 对话框底部按钮
 */
public class DialogButton extends Button {

    public DialogButton(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(16);
    }
}
