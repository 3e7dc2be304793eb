/*
 * Builds a title-less dialog in code: a header with an optional logo and a title, a frame holding
 * one body view, an optional help link, and a bar for the confirm button. Callers fill it through
 * the setters and must call setupButtons after setConfirmButton, because the button is only stored
 * until then.
 */
package com.zenbevio.secure.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.layout.DialogButton;

/**
 * 安全支付的对话框：标志和标题、内容、说明链接、确定按钮
 */
class PayDialog extends Dialog {

    private final ImageView logoView;

    private final TextView titleView;

    private final FrameLayout bodyView;

    private final TextView helpLinkView;

    private final LinearLayout buttonBar;

    private DialogButton confirmButton;

    PayDialog(Context context) {
        super(context);
        // Requested before setContentView, as window features cannot be added once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        logoView = new ImageView(context);
        // Logo and help link start GONE so an unset one takes no space.
        logoView.setVisibility(View.GONE);
        header.addView(logoView);
        titleView = new TextView(context);
        header.addView(titleView);
        root.addView(header);

        bodyView = new FrameLayout(context);
        root.addView(bodyView);

        helpLinkView = new TextView(context);
        helpLinkView.setVisibility(View.GONE);
        root.addView(helpLinkView);

        buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttonBar);
        setContentView(root);
    }

    void setTitleText(String title) {
        titleView.setText(title);
    }

    void setLogo(Drawable logo) {
        logoView.setImageDrawable(logo);
        // A null drawable hides the view again instead of leaving an empty gap.
        logoView.setVisibility(logo == null ? View.GONE : View.VISIBLE);
    }

    void setHelpLink(String text, View.OnClickListener listener) {
        helpLinkView.setText(text);
        helpLinkView.setOnClickListener(listener);
        helpLinkView.setVisibility(View.VISIBLE);
    }

    void setBody(View body) {
        // Clearing first keeps exactly one body; a second call replaces the first view.
        bodyView.removeAllViews();
        bodyView.addView(body);
    }

    void setConfirmButton(View.OnClickListener listener, String text, DialogButton button) {
        button.setText(text);
        button.setOnClickListener(listener);
        // Only remembered here; nothing appears in the bar until setupButtons.
        confirmButton = button;
    }

    /**
     * 把已设置的按钮放到按钮栏
     */
    void setupButtons() {
        // Clearing first stops a repeated call from adding the same button twice, which a view
        // that already has a parent would refuse with an exception.
        buttonBar.removeAllViews();
        if (confirmButton != null) {
            // Zero width with weight 1 lets the button fill the bar.
            buttonBar.addView(confirmButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
