/*
 * Draws a 3x3 grid of circles inside the largest centered square. It fills the circle for each
 * digit 1 to 9 that appears anywhere in the string given to setPath; order and repeats make no
 * difference.
 */
package com.dorderex.layout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 设置手势密码时的九宫格小图：把已画的手势（如 "1235789"）里的点标亮。
 */
public class LockIndicator extends View {

    private String mPath = "";
    private final Paint mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockIndicator(Context context) {
        this(context, null);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNormalPaint.setStyle(Paint.Style.STROKE);
        mNormalPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mNormalPaint.setColor(0xFFCCCCCC);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFFF5643C);
    }

    /**
     * @param path 手势密码，点的编号 1~9
     */
    public void setPath(String path) {
        mPath = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For a 90x60 view, cell is 20, left is 15, top is 0 and radius is 6, so index 4 (digit 5)
        // is centered at (45, 30).
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float left = (getWidth() - cell * 3) / 2f;
        float top = (getHeight() - cell * 3) / 2f;
        float radius = cell * 0.3f;
        for (int i = 0; i < 9; i++) {
            float cx = left + (i % 3 + 0.5f) * cell;
            float cy = top + (i / 3 + 0.5f) * cell;
            // Index i is matched against the character '1'+i, so characters outside 1 to 9 never
            // select a circle.
            boolean selected = mPath.indexOf((char) ('1' + i)) >= 0;
            canvas.drawCircle(cx, cy, radius, selected ? mSelectedPaint : mNormalPaint);
        }
    }
}
