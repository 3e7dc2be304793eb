/*
 * Digit-entry dialog. Each key press updates the input buffer and the dot display. OK copies the
 * digits into the target view under a password mask and dismisses the dialog. Any dismissal clears
 * AppConfig.keyboardShowing.
 */
package com.valbedor.authplugin.other;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.valbedor.authplugin.util.Utils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/****
 * @function 数字密码键盘：按键 key_0…key_9、key_delete、key_ok，已输入位数以圆点显示在 keyboard_input；
 * 确定后密码写回目标按钮（掩码显示，getText 仍为密码）
 */
public class KeyboardDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    private final TextView target;

    private final int maxLength;

    /**
     * Lives as long as the dialog object; dismissing does not clear it, so showing the same dialog
     * again keeps the earlier digits.
     */
    private final StringBuilder input = new StringBuilder();

    private TextView inputView;

    public KeyboardDialog(Context context, int styleRes, int layoutRes, TextView target, int maxLength,
            String title) {
        super(context, styleRes);
        this.target = target;
        this.maxLength = maxLength;
        setContentView(layoutRes);
        TextView titleView = (TextView) findViewById(id("keyboard_title"));
        titleView.setText(title);
        inputView = (TextView) findViewById(id("keyboard_input"));
        for (int i = 0; i <= 9; i++) {
            // Every key id is resolved by name, so the layout must contain key_0 to key_9,
            // key_delete, key_ok, keyboard_title and keyboard_input; otherwise findViewById
            // returns null and the call fails.
            findViewById(id("key_" + i)).setOnClickListener(this);
        }
        findViewById(id("key_delete")).setOnClickListener(this);
        findViewById(id("key_ok")).setOnClickListener(this);
        setOnDismissListener(this);
    }

    private static int id(String name) {
        return Utils.getResourceId(Utils.packageName, "id", name);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int viewId = v.getId();
        if (viewId == id("key_delete")) {
            // Delete on an empty buffer does nothing.
            if (input.length() > 0) {
                input.deleteCharAt(input.length() - 1);
            }
        } else if (viewId == id("key_ok")) {
            if (target != null) {
                target.setTransformationMethod(PasswordTransformationMethod.getInstance());
                target.setText(input.toString());
            }
            dismiss();
            // Returns early, so the dot display is not refreshed after OK.
            return;
        } else {
            for (int i = 0; i <= 9; i++) {
                // Digits past maxLength are ignored, and a maxLength of 0 or less accepts none.
                if (viewId == id("key_" + i) && input.length() < maxLength) {
                    input.append(i);
                }
            }
        }
        // One dot per digit, so three digits show as ●●●; the digits themselves never appear in
        // inputView.
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            dots.append('●');
        }
        inputView.setText(dots.toString());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppConfig.keyboardShowing = false;
    }
}
