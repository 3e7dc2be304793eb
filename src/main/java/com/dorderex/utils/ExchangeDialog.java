/*
 * Builds a dialog whose layout is chosen by the constructor's type, then looks up all eight views
 * by id. Each setter fills one view and shows it only if that view exists in the chosen layout, so
 * calls meant for another layout do nothing. The two side buttons share one container, which
 * either button reveals.
 */
package com.dorderex.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorderex.R;

/**
 * 通用提示对话框。
 * 默认：标题、内容、一个确定按钮或左右两个按钮、右上角关闭图标；
 * type 0：图片（setBgIcon）加左右两个按钮和关闭图标（如"立即开户/看看再说"）；
 * type 1：智定投首次进入的图片弹窗，点击图片（setZdtBgtListener）。
 * 各 set 方法在 show() 前后调用都可以；未设置的控件不显示。
 */
public class ExchangeDialog extends Dialog {

    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ZDT = 1;

    private TextView mTitle;
    private TextView mMsg;
    private Button mConfirm;
    private View mButtons;
    private Button mPositive;
    private Button mNegative;
    private View mClose;
    private ImageView mBg;

    public ExchangeDialog(Context context) {
        // -1 matches neither type constant, so the default title-and-message layout is used.
        this(context, -1);
    }

    public ExchangeDialog(Context context, int type) {
        super(context, R.style.UtilsDialogStyle);
        if (type == TYPE_IMAGE) {
            setContentView(R.layout.utils_dialog_exchange_image);
        } else if (type == TYPE_ZDT) {
            setContentView(R.layout.utils_dialog_exchange_zdt);
        } else {
            setContentView(R.layout.utils_dialog_exchange);
        }
        // findViewById returns null for ids missing from the chosen layout, which is why every
        // setter null-checks its field.
        mTitle = (TextView) findViewById(R.id.exchange_dialog_title);
        mMsg = (TextView) findViewById(R.id.exchange_dialog_msg);
        mConfirm = (Button) findViewById(R.id.exchange_dialog_confirm);
        mButtons = findViewById(R.id.exchange_dialog_buttons);
        mPositive = (Button) findViewById(R.id.exchange_dialog_positive);
        mNegative = (Button) findViewById(R.id.exchange_dialog_negative);
        mClose = findViewById(R.id.exchange_dialog_close);
        mBg = (ImageView) findViewById(R.id.exchange_dialog_bg);
    }

    public void setTitleText(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
            mTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setMsgText(String msg) {
        setMsgText(msg, false);
    }

    /**
     * @param center true 时内容居中显示（短提示），否则左对齐（长段说明）
     */
    public void setMsgText(String msg, boolean center) {
        if (mMsg != null) {
            mMsg.setText(msg);
            // With LEFT, CENTER_VERTICAL keeps the text vertically centred while it is
            // left-aligned.
            mMsg.setGravity(center ? Gravity.CENTER : Gravity.LEFT | Gravity.CENTER_VERTICAL);
            mMsg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 单个确定按钮
     *
     * @param cancelable 是否可用返回键或点击外部关闭
     */
    public void setConfirmBtn(String text, View.OnClickListener listener, boolean cancelable) {
        setConfirmBtnSign(text, listener);
        // setCancelable covers the back key and setCanceledOnTouchOutside covers taps outside;
        // both take the same flag.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * 单个确定按钮
     */
    public void setConfirmBtnSign(String text, View.OnClickListener listener) {
        if (mConfirm != null) {
            mConfirm.setText(text);
            mConfirm.setOnClickListener(listener);
            mConfirm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 右边的按钮
     */
    public void setPositiveBtn(String text, View.OnClickListener listener) {
        showButton(mPositive, text, listener);
    }

    /**
     * 左边的按钮
     */
    public void setNegativeBtn(String text, View.OnClickListener listener) {
        showButton(mNegative, text, listener);
    }

    private void showButton(Button button, String text, View.OnClickListener listener) {
        if (button != null) {
            button.setText(text);
            button.setOnClickListener(listener);
            button.setVisibility(View.VISIBLE);
            // Revealing either side button also reveals their shared container.
            mButtons.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示右上角关闭图标并设置其点击事件
     */
    public void setCloseClick(View.OnClickListener listener) {
        if (mClose != null) {
            mClose.setOnClickListener(listener);
            mClose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 弹窗图片（type 0）
     */
    public void setBgIcon(int resId) {
        if (mBg != null) {
            // Only the image changes; the view's visibility is left as the layout sets it.
            mBg.setImageResource(resId);
        }
    }

    /**
     * 点击图片（type 1）
     */
    public void setZdtBgtListener(View.OnClickListener listener) {
        if (mBg != null) {
            // Setting a click listener also makes the ImageView clickable.
            mBg.setOnClickListener(listener);
        }
    }
}
