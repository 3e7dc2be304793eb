/*
 * Builds and shows the expiry picker on a PayDialog: month and year TextViews, each between a
 * minus and a plus button. Each value lives in its view's tag as an Integer and the text only
 * renders it, so the step methods read the tag and write both through setValue. The four buttons
 * share one CardLinkClickListener that holds both views, and the confirm button's
 * PickerConfirmClickListener gets the callback, both views and the dialog.
 */
package com.zenbevio.secure.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.layout.DialogButton;
import com.zenbevio.secure.layout.ViewIds;

import java.util.Calendar;
import java.util.Locale;

/**
 * 有效期选择：月（第一项，1–12 循环）和年（第二项，不早于今年），各有减/加按钮
 */
class PickerHelper {

    private static void setValue(TextView view, int value, boolean twoDigits) {
        // The tag is what every step method casts back to Integer, so a view must pass through
        // here before it is stepped.
        view.setTag(value);
        view.setText(twoDigits ? String.format(Locale.getDefault(), "%02d", value) : String.valueOf(value));
    }

    static void stepDownFirst(Context context, TextView monthView) {
        int month = (Integer) monthView.getTag();
        // Wraps around: 1 steps down to 12.
        setValue(monthView, month == 1 ? 12 : month - 1, true);
    }

    static void stepUpFirst(Context context, TextView monthView) {
        int month = (Integer) monthView.getTag();
        // Wraps around: 12 steps up to 1.
        setValue(monthView, month == 12 ? 1 : month + 1, true);
    }

    static void stepDownSecond(Context context, TextView yearView) {
        int year = (Integer) yearView.getTag();
        // Stops at the current calendar year, so stepping down never goes below it; stepping up
        // has no limit.
        if (year > Calendar.getInstance().get(Calendar.YEAR)) {
            setValue(yearView, year - 1, false);
        }
    }

    static void stepUpSecond(Context context, TextView yearView) {
        int year = (Integer) yearView.getTag();
        setValue(yearView, year + 1, false);
    }

    private static Button stepButton(Context context, int id, String text, CardLinkClickListener listener) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * 显示选择框，确定时回调 onPicked(月, 年)
     */
    static Dialog showPicker(Context context, int year, int month, PickerCallback callback) {
        PayDialog dialog = new PayDialog(context);
        TextView monthView = new TextView(context);
        monthView.setGravity(Gravity.CENTER);
        setValue(monthView, month, true);
        TextView yearView = new TextView(context);
        yearView.setGravity(Gravity.CENTER);
        setValue(yearView, year, false);
        CardLinkClickListener listener = new CardLinkClickListener(context, monthView, yearView);

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.HORIZONTAL);
        body.addView(stepButton(context, ViewIds.firstDownButton, "-", listener));
        body.addView(monthView);
        body.addView(stepButton(context, ViewIds.firstUpButton, "+", listener));
        body.addView(stepButton(context, ViewIds.secondDownButton, "-", listener));
        body.addView(yearView);
        body.addView(stepButton(context, ViewIds.secondUpButton, "+", listener));

        dialog.setTitleText("选择有效期");
        dialog.setBody(body);
        dialog.setConfirmButton(new PickerConfirmClickListener(callback, monthView, yearView, dialog), "确定",
                new DialogButton(context));
        // Must follow setConfirmButton, which only stores the button.
        dialog.setupButtons();
        dialog.show();
        return dialog;
    }
}
