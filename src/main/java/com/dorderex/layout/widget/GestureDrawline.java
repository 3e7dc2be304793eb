/*
 * Draws a 3x3 dot grid and turns a finger drag into the ordered list of dots it passes, as
 * gesture-password input. A touch down clears the old pattern and starts a new one, and moves add
 * dots as the finger enters them. Lifting the finger builds the digit string and hands it to the
 * callback: compared with the password in verify mode, or passed on unchanged in set mode. Dot
 * centres and radius are recomputed whenever the size changes. clearDrawlineState either wipes the
 * pattern at once, or shows it in the wrong colour, blocks touches and posts mClearTask to wipe it
 * and re-enable input after a delay.
 */
package com.dorderex.layout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码的九宫格：画点、连线并处理手指滑动。
 * 点按行从左到右编号 1~9，手势密码就是依次连到的点的编号，如 "1235789"。
 * 校验模式下，画完与密码一致回调 checkedSuccess()，否则 checkedFail()；
 * 设置模式下，画完回调 onGestureCodeInput(密码)。
 */
public class GestureDrawline extends View {

    private static final int COLOR_NORMAL = 0xFFCCCCCC;
    private static final int COLOR_SELECTED = 0xFFF5643C;
    private static final int COLOR_WRONG = 0xFFE33F3F;

    private final boolean isVerify;
    private final String passWord;
    private final GestureCallBack callBack;

    /** 已连上的点（0~8） */
    private final List<Integer> mSelected = new ArrayList<Integer>();
    /**
     * Centres of the nine dots in view pixels, indexed by row * 3 + column; filled in
     * onSizeChanged.
     */
    private final float[] mCenterX = new float[9];
    private final float[] mCenterY = new float[9];
    private float mRadius;
    /**
     * Last touch position, the end of the line drawn from the last dot to the finger while
     * drawing.
     */
    private float mFingerX, mFingerY;
    private boolean mDrawing;
    /** 显示错误状态（红色） */
    private boolean mWrong;
    /** 是否允许输入（延时清除期间不允许） */
    private boolean mInputEnabled = true;

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Posted by clearDrawlineState with a delay; clears the pattern and re-enables input. reset
     * removes any pending run, so a stale one cannot wipe a newer pattern.
     */
    private final Runnable mClearTask = new Runnable() {
        @Override
        public void run() {
            reset();
            mInputEnabled = true;
        }
    };

    public GestureDrawline(Context context, boolean isVerify, String passWord, GestureCallBack callBack) {
        super(context);
        this.isVerify = isVerify;
        this.passWord = passWord;
        this.callBack = callBack;
        float density = getResources().getDisplayMetrics().density;
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(2 * density);
        mDotPaint.setStyle(Paint.Style.FILL);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(3 * density);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cells are square, sized from the shorter side, and the grid is centred in the view.
        // Example: 900 by 900 gives cell 300, centres at 150, 450 and 750 on each axis, and a dot
        // radius of 90.
        float cell = Math.min(w, h) / 3f;
        float left = (w - cell * 3) / 2f;
        float top = (h - cell * 3) / 2f;
        for (int i = 0; i < 9; i++) {
            mCenterX[i] = left + (i % 3 + 0.5f) * cell;
            mCenterY[i] = top + (i / 3 + 0.5f) * cell;
        }
        mRadius = cell * 0.3f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int activeColor = mWrong ? COLOR_WRONG : COLOR_SELECTED;
        // Segments join the dots in the order they were selected; while the finger is down, an
        // extra segment follows it from the last dot.
        if (!mSelected.isEmpty()) {
            mLinePaint.setColor(activeColor);
            for (int i = 1; i < mSelected.size(); i++) {
                int a = mSelected.get(i - 1), b = mSelected.get(i);
                canvas.drawLine(mCenterX[a], mCenterY[a], mCenterX[b], mCenterY[b], mLinePaint);
            }
            if (mDrawing) {
                int last = mSelected.get(mSelected.size() - 1);
                canvas.drawLine(mCenterX[last], mCenterY[last], mFingerX, mFingerY, mLinePaint);
            }
        }
        for (int i = 0; i < 9; i++) {
            // Every dot gets a ring. Selected dots use the active colour, which is red after a
            // wrong attempt, and also get a filled centre a third of the radius.
            boolean selected = mSelected.contains(i);
            mCirclePaint.setColor(selected ? activeColor : COLOR_NORMAL);
            canvas.drawCircle(mCenterX[i], mCenterY[i], mRadius, mCirclePaint);
            if (selected) {
                mDotPaint.setColor(activeColor);
                canvas.drawCircle(mCenterX[i], mCenterY[i], mRadius / 3, mDotPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a delayed clear is pending, touches are consumed and ignored, so the wrong pattern
        // stays visible.
        if (!mInputEnabled) {
            return true;
        }
        mFingerX = event.getX();
        mFingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch always starts from an empty pattern and cancels any pending clear.
                reset();
                mDrawing = true;
                addPointAt(mFingerX, mFingerY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrawing) {
                    addPointAt(mFingerX, mFingerY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDrawing) {
                    mDrawing = false;
                    invalidate();
                    // Drawing stops before the callback runs, so a clearDrawlineState call from
                    // the callback finds the drag already ended.
                    finishInput();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
        }
        invalidate();
        // Returning true claims the whole gesture, so MOVE and UP keep arriving after DOWN.
        return true;
    }

    /**
     * Builds the code from 1-based dot numbers: selected indices 0, 4, 8 give "159". An empty
     * pattern, such as a tap that hit no dot, reports nothing. In verify mode a null password
     * never matches, so checkedFail is called.
     */
    private void finishInput() {
        if (mSelected.isEmpty()) {
            return;
        }
        StringBuilder code = new StringBuilder();
        for (int i : mSelected) {
            code.append(i + 1);
        }
        if (callBack == null) {
            return;
        }
        if (isVerify) {
            if (code.toString().equals(passWord)) {
                callBack.checkedSuccess();
            } else {
                callBack.checkedFail();
            }
        } else {
            callBack.onGestureCodeInput(code.toString());
        }
    }

    private void addPointAt(float x, float y) {
        for (int i = 0; i < 9; i++) {
            float dx = x - mCenterX[i], dy = y - mCenterY[i];
            // A dot counts as hit within sqrt(1.7), about 1.3, times its radius; with radius 90
            // that is about 117 pixels. Dots already in the pattern are skipped, and only the
            // first hit is added per event.
            if (!mSelected.contains(i) && dx * dx + dy * dy <= mRadius * mRadius * 1.7f) {
                if (!mSelected.isEmpty()) {
                    //跨过中间的点时把中间的点也连上
                    int last = mSelected.get(mSelected.size() - 1);
                    int r1 = last / 3, c1 = last % 3, r2 = i / 3, c2 = i % 3;
                    // Two dots have a dot exactly between them only when both the row sum and the
                    // column sum are even. Example: from 0 to 8, rows 0+2 and columns 0+2 give
                    // middle 1*3+1 = 4 (dot 5). From 0 to 5 the row sum is odd, so nothing is
                    // inserted.
                    if ((r1 + r2) % 2 == 0 && (c1 + c2) % 2 == 0) {
                        int middle = (r1 + r2) / 2 * 3 + (c1 + c2) / 2;
                        if (!mSelected.contains(middle)) {
                            mSelected.add(middle);
                        }
                    }
                }
                mSelected.add(i);
                return;
            }
        }
    }

    /**
     * Clears the pattern and error state but leaves mInputEnabled alone; the callers that need
     * input back set it themselves.
     */
    private void reset() {
        removeCallbacks(mClearTask);
        mSelected.clear();
        mDrawing = false;
        mWrong = false;
        invalidate();
    }

    /**
     * 清除绘制的连线
     *
     * @param delayTime 大于0时连线以错误状态保留这么多毫秒后再清除，期间不能输入
     */
    public void clearDrawlineState(long delayTime) {
        // A positive delay keeps the pattern on screen in the wrong colour and blocks input until
        // mClearTask runs; zero or a negative delay clears and re-enables at once. Any earlier
        // pending clear is cancelled first, so only the latest delay counts.
        if (delayTime > 0) {
            removeCallbacks(mClearTask);
            mWrong = true;
            mDrawing = false;
            mInputEnabled = false;
            invalidate();
            postDelayed(mClearTask, delayTime);
        } else {
            reset();
            mInputEnabled = true;
        }
    }

    /**
     * Which methods are called depends on the mode given at construction: onGestureCodeInput only
     * in set mode, the check results only in verify mode.
     */
    public interface GestureCallBack {
        /**
         * 设置模式下，画完一次手势
         */
        void onGestureCodeInput(String inputCode);

        /**
         * 校验模式下，手势正确
         */
        void checkedSuccess();

        /**
         * 校验模式下，手势错误
         */
        void checkedFail();
    }
}
