/*
 * Shows a fixed layout in a styled dialog. Only touches outside are turned off, so the back key
 * still cancels it.
 */
package com.dorderex.layout.widget;

import android.app.Dialog;
import android.content.Context;

import com.dorderex.R;

/**
 * 加载中的转圈对话框（网络请求期间显示）。返回键可关闭，点击外部不关闭。
 */
public class ProcessDialog extends Dialog {

    public ProcessDialog(Context context) {
        super(context, R.style.UtilsProcessDialogStyle);
        setContentView(R.layout.utils_dialog_process);
        setCanceledOnTouchOutside(false);
    }
}
