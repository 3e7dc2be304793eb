package com.dorderex.layout.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部菜单按钮：图标 + 文字 + 右上角小红点
 */
public class ImageMenu extends LinearLayout {

    private ImageView mIcon;
    private TextView mText;
    private View mRedDot;

    public ImageMenu(Context context) {
        this(context, null);
    }

    public ImageMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Made clickable so the whole menu, not just a child, receives presses and click
        // listeners.
        setClickable(true);

        FrameLayout iconBox = new FrameLayout(context);
        mIcon = new ImageView(context);
        mIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconBox.addView(mIcon, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));

        //小红点
        mRedDot = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFFF23030);
        mRedDot.setBackgroundDrawable(dot);
        // Starts hidden. Because the dot sits in the fixed-size box, toggling it between GONE and
        // VISIBLE never moves the icon or the label.
        mRedDot.setVisibility(View.GONE);
        iconBox.addView(mRedDot, new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.RIGHT));
        addView(iconBox, new LayoutParams(dp(30), dp(26)));

        mText = new TextView(context);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mText.setGravity(Gravity.CENTER);
        mText.setSingleLine(true);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setImageResource(int resId) {
        mIcon.setImageResource(resId);
    }

    public void setTextViewText(String text) {
        mText.setText(text);
    }

    public void setTextColor(int color) {
        mText.setTextColor(color);
    }

    /**
     * 显示/隐藏小红点
     */
    public void setImageVisibility(boolean visible) {
        mRedDot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Rounds dp to pixels: 8dp at density 1.5 gives 12 + 0.5 = 12.5, which truncates to 12, while
     * 9dp gives 13.5 + 0.5 = 14.
     */
    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
