/*
 * Moves a small fixed-size label along a quadratic Bezier curve from a start point to an end
 * point, then removes it from its parent. startBeizerAnimation builds a ValueAnimator that feeds
 * BezierEvaluator the start, the end and a control point, and each update moves the view with setX
 * and setY. Both points must be set before starting; if either is missing, the view only removes
 * itself. The view stays invisible until the first animation frame, so it never shows at its
 * initial position.
 */
package com.dorderex.layout.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.View;

/**
 * 飞入动画的小图标：沿二次贝塞尔曲线从起点飞到终点，飞完把自己从父View移除。
 * 先加到窗口的根View上，再设置起点、终点、文字，最后 startBeizerAnimation()。
 */
public class NXHooldeView extends View {

    private static final int VIEW_SIZE_DP = 30;

    private Point startPosition;
    private Point endPosition;
    private String mText = "";
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NXHooldeView(Context context) {
        super(context);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        setVisibility(INVISIBLE);
    }

    public void setStartPosition(Point startPosition) {
        this.startPosition = startPosition;
    }

    public void setEndPosition(Point endPosition) {
        this.endPosition = endPosition;
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always measures as a 30dp square.
        int size = (int) (VIEW_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // ascent is negative, so subtracting the mean of ascent and descent from the half height
        // puts the text's visual middle on the center line.
        float y = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(mText, getWidth() / 2f, y, mTextPaint);
    }

    /**
     * 开始贝塞尔曲线动画，控制点在起点终点中间、比起点高 100dp
     */
    public void startBeizerAnimation() {
        if (startPosition == null || endPosition == null) {
            removeSelf();
            return;
        }
        int controlX = (startPosition.x + endPosition.x) / 2;
        // Screen y grows downward, so subtracting lifts the control point above the start and the
        // path arcs upward.
        int controlY = (int) (startPosition.y - 100 * getResources().getDisplayMetrics().density);
        ValueAnimator anim = ValueAnimator.ofObject(new BezierEvaluator(new Point(controlX, controlY)),
                startPosition, endPosition);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point) animation.getAnimatedValue();
                // setX and setY place the view's top-left corner, not its center, on the curve
                // point.
                setX(point.x);
                setY(point.y);
                setVisibility(VISIBLE);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel, so the view leaves its parent whichever
                // way the animation stops.
                removeSelf();
            }
        });
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(800);
        anim.start();
    }

    private void removeSelf() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    /** 二次贝塞尔曲线 */
    private static class BezierEvaluator implements TypeEvaluator<Point> {
        private final Point control;

        BezierEvaluator(Point control) {
            this.control = control;
        }

        @Override
        public Point evaluate(float t, Point start, Point end) {
            float u = 1 - t;
            // With start (0,400), control (100,200), end (200,0) and t=0.5, u is 0.5. x = 0.25*0 +
            // 0.5*100 + 0.25*200 = 100 and y = 0.25*400 + 0.5*200 + 0 = 200. Results are truncated
            // to int.
            int x = (int) (u * u * start.x + 2 * t * u * control.x + t * t * end.x);
            int y = (int) (u * u * start.y + 2 * t * u * control.y + t * t * end.y);
            return new Point(x, y);
        }
    }
}
