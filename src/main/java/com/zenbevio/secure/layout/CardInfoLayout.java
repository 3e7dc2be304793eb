/*
 * Builds, entirely in code, the vertical body of the card-details form: a title line, then
 * labelled rows for card number, phone, CVV2 and expiry, and a bare hidden text input at the end.
 * Every row and field gets an id from ViewIds so the dialog that hosts the layout can find them
 * and reveal single rows. Each row starts out GONE, so only the title shows until a caller makes
 * rows visible.
 */
package com.zenbevio.secure.layout;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 补充卡信息的内容：标题，以及卡号、手机号、CVV2、有效期各一行（默认隐藏，按需显示）
 */
public class CardInfoLayout extends LinearLayout {

    public CardInfoLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(context);
        title.setId(ViewIds.cardTitle);
        addView(title);

        addView(row(context, ViewIds.cardNoRow, "卡号", input(context, ViewIds.cardNoInput, InputType.TYPE_CLASS_NUMBER)));
        addView(row(context, ViewIds.phoneRow, "手机号", input(context, ViewIds.phoneInput, InputType.TYPE_CLASS_PHONE)));
        addView(row(context, ViewIds.cvvRow, "CVV2", input(context, ViewIds.cvvInput, InputType.TYPE_CLASS_NUMBER)));

        TextView expiry = new TextView(context);
        expiry.setId(ViewIds.expiryView);
        // A plain TextView does not take focus by default; making it focusable lets a focus
        // listener react when the user moves to the expiry field.
        expiry.setFocusable(true);
        addView(row(context, ViewIds.expiryRow, "有效期", expiry));

        EditText idInput = input(context, ViewIds.idInput, InputType.TYPE_CLASS_TEXT);
        // The id input is added without a label row, so it has to be hidden on its own.
        idInput.setVisibility(View.GONE);
        addView(idInput);
    }

    private static EditText input(Context context, int id, int inputType) {
        EditText edit = new EditText(context);
        edit.setId(id);
        edit.setInputType(inputType);
        edit.setSingleLine(true);
        return edit;
    }

    private static LinearLayout row(Context context, int id, String label, View field) {
        LinearLayout row = new LinearLayout(context);
        row.setId(id);
        row.setOrientation(HORIZONTAL);
        // Callers must set the row itself visible; the label and field inside stay visible and
        // follow the row.
        row.setVisibility(View.GONE);
        TextView labelView = new TextView(context);
        labelView.setText(label);
        row.addView(labelView);
        // Zero width with weight 1 gives the field all the width left over after the label.
        row.addView(field, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return row;
    }
}
