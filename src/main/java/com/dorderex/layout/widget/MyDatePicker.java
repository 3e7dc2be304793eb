/*
 * Builds a dialog in code: a top bar with cancel and confirm labels above two NumberPickers for
 * year and month, both starting at the current date. Confirm reads the pickers through getDate and
 * passes the text to the listener set with setClicklistener, while cancel calls the listener's
 * doClose. With no listener set, either button just dismisses the dialog. With a listener set,
 * this code never dismisses, so closing is left to the listener.
 */
package com.dorderex.layout.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 选择年月的底部弹窗：取消 / 确定（确定时回调 "yyyy-MM"）。
 */
public class MyDatePicker extends Dialog {

    private NumberPicker mYearPicker;
    private NumberPicker mMonthPicker;
    private ClickListenerInterface clickListenerInterface;

    public MyDatePicker(Context context) {
        super(context);
        // requestWindowFeature has to run before content is added, which is why it comes before
        // init, which calls setContentView at its end.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = makeButton(context, "取消", Gravity.LEFT | Gravity.CENTER_VERTICAL);
        TextView affirm = makeButton(context, "确定", Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // A zero width with weight 1 splits the bar into two equal 44dp-tall halves. The gravity
        // passed to makeButton pushes cancel's text to the left and confirm's text to the right.
        bar.addView(cancel, new LinearLayout.LayoutParams(0, (int) (44 * density), 1f));
        bar.addView(affirm, new LinearLayout.LayoutParams(0, (int) (44 * density), 1f));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        mYearPicker = new NumberPicker(context);
        // Years run ten either side of the current year. Wrapping is turned off so that scrolling
        // stops at either end instead of jumping from the last year to the first.
        mYearPicker.setMinValue(year - 10);
        mYearPicker.setMaxValue(year + 10);
        mYearPicker.setValue(year);
        mYearPicker.setWrapSelectorWheel(false);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values change by scrolling rather than typing.
        mYearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mMonthPicker = new NumberPicker(context);
        mMonthPicker.setMinValue(1);
        mMonthPicker.setMaxValue(12);
        // Calendar months are zero-based, hence the +1 to fit the 1 to 12 range.
        mMonthPicker.setValue(now.get(Calendar.MONTH) + 1);
        mMonthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.setGravity(Gravity.CENTER);
        pickers.addView(mYearPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        pickers.addView(mMonthPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // A zero height with weight 1 lets the pickers take all the height left under the bar.
        root.addView(pickers, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doClose();
                } else {
                    dismiss();
                }
            }
        });
        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doAffirm(getDate());
                } else {
                    dismiss();
                }
            }
        });
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private TextView makeButton(Context context, String text, int gravity) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(gravity);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(0xFFF5643C);
        int p = (int) (16 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(p, 0, p, 0);
        return tv;
    }

    /** 选中的年月，格式 yyyy-MM */
    private String getDate() {
        // Both fields are zero-padded, so month 3 becomes 03. Locale.US keeps the digits ASCII
        // whatever the device locale is.
        return String.format(Locale.US, "%04d-%02d", mYearPicker.getValue(), mMonthPicker.getValue());
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {
        /** 确定，参数为选中的年月 */
        void doAffirm(String date);

        /** 取消 */
        void doClose();
    }
}
