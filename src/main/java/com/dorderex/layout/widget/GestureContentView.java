/*
 * Hosts one GestureDrawline nine-dot grid, sizing it as the largest square that fits the given
 * width and height and centring it horizontally at the top. The constructor passes the mode,
 * password and callback straight to the grid, and clearDrawlineState forwards to it.
 */
package com.dorderex.layout.widget;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 手势密码的容器：放一个正方形的九宫格（GestureDrawline），水平居中。
 */
public class GestureContentView extends ViewGroup {

    private GestureDrawline gestureDrawline;

    /**
     * @param isVerify 是否为校验模式（否则为设置手势密码）
     * @param passWord 校验模式下的密码
     * @param callBack 画完手势后的回调
     */
    public GestureContentView(Context context, boolean isVerify, String passWord,
                              GestureDrawline.GestureCallBack callBack) {
        super(context);
        gestureDrawline = new GestureDrawline(context, isVerify, passWord, callBack);
        addView(gestureDrawline);
    }

    /**
     * 把手势view加到界面上
     */
    public void setParentView(ViewGroup parent) {
        // Fills the parent in both directions; onMeasure then trims the height to the square.
        parent.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 清除连线，delayTime 毫秒后清除（期间显示错误状态）
     */
    public void clearDrawlineState(long delayTime) {
        gestureDrawline.clearDrawlineState(delayTime);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The square's side is the width, limited by the height unless the height is
        // unconstrained. Example: width 1080 with height at most 900 gives side 900, and this view
        // measures 1080 by 900.
        int side = width;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            side = Math.min(width, MeasureSpec.getSize(heightMeasureSpec));
        }
        gestureDrawline.measure(MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, side);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int side = gestureDrawline.getMeasuredWidth();
        // Centres the grid horizontally; with width 1080 and side 900, its left edge is 90.
        int left = (r - l - side) / 2;
        gestureDrawline.layout(left, 0, left + side, side);
    }
}
