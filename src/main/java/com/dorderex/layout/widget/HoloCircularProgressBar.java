/*
 * Draws a grey ring, an orange arc starting at the top and running clockwise, and a round thumb on
 * the ring. Each setter stores its value and invalidates, so animating a property redraws on every
 * frame. onDraw recomputes the geometry from the current size and padding on every pass.
 */
package com.dorderex.layout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条（随心赚的时钟）。
 * progress：进度，1 为一整圈，大于 1 时取小数部分（动画先转满一圈再停到目标位置）；
 * canDraw：圆环上小圆点的位置，单位为度，从正上方顺时针计算。
 * 两个属性都可以用 ObjectAnimator 的 "progress"、"canDraw" 做动画。
 */
public class HoloCircularProgressBar extends View {

    private float mProgress = 0f;
    private float mCanDraw = 0f;

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircleBounds = new RectF();
    private float mStrokeWidth;

    public HoloCircularProgressBar(Context context) {
        this(context, null);
    }

    public HoloCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrokeWidth = 6 * getResources().getDisplayMetrics().density;
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeWidth(mStrokeWidth);
        mBackgroundPaint.setColor(0xFFEEEEEE);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mStrokeWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(0xFFF5643C);
        mThumbPaint.setStyle(Paint.Style.FILL);
        mThumbPaint.setColor(0xFFF5643C);
    }

    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    public float getCanDraw() {
        return mCanDraw;
    }

    public void setCanDraw(float canDraw) {
        mCanDraw = canDraw;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Nothing is drawn until the view has a positive content area inside its padding.
        if (size <= 0) {
            return;
        }
        // The ring is inset by one stroke width so the thumb, whose radius equals the stroke
        // width, ends exactly at the edge of the square: radius + stroke = size / 2.
        float radius = size / 2 - mStrokeWidth;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mCircleBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);

        canvas.drawArc(mCircleBounds, 0, 360, false, mBackgroundPaint);

        float sweep;
        // A whole, positive progress draws the full ring, since its fractional part would be 0.
        // Example: 1.25 gives 0.25 * 360 = 90 degrees, 1.0 gives 360, and 0 draws nothing.
        if (mProgress > 0 && mProgress % 1f == 0f) {
            sweep = 360f;
        } else {
            sweep = (mProgress % 1f) * 360f;
        }
        canvas.drawArc(mCircleBounds, -90, sweep, false, mProgressPaint);

        // Subtracting 90 makes the top 0 degrees; since y grows downward, increasing angles move
        // clockwise. Example: 90 puts the thumb at the right, at (cx + radius, cy).
        double angle = Math.toRadians(mCanDraw - 90);
        float tx = (float) (cx + radius * Math.cos(angle));
        float ty = (float) (cy + radius * Math.sin(angle));
        canvas.drawCircle(tx, ty, mStrokeWidth, mThumbPaint);
    }
}
