/*
 * Draws a spinning arc beside a loading label at a fixed 50 dp height. onDraw advances the arc
 * angle on each frame and reschedules itself while the view is shown.
 */
package com.milevia.zrcListView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * 上拉加载更多的尾部：加载时画一个转圈和"加载中..."。
 */
public class SimpleFooter extends View {

	private int circleColor = 0xff1fb6ad;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private final float density;
	private int angle;

	public SimpleFooter(Context context) {
		super(context);
		density = context.getResources().getDisplayMetrics().density;
		textPaint.setTextSize(14 * density);
		textPaint.setColor(0xff999999);
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setStrokeWidth(2 * density);
	}

	public void setCircleColor(int color) {
		circleColor = color;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width follows the parent's measure spec, while the height is always 50 dp whatever the
		// spec asks.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) (50 * density));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		String text = "加载中...";
		float centerY = getHeight() / 2f;
		float textWidth = textPaint.measureText(text);
		float r = 9 * density;
		float gap = 8 * density;
		// Centres the arc and label as one group: the arc is 2r wide, followed by the gap, then
		// the text.
		float left = (getWidth() - textWidth - 2 * r - gap) / 2f;
		circlePaint.setColor(circleColor);
		oval.set(left, centerY - r, left + 2 * r, centerY + r);
		canvas.drawArc(oval, angle, 270, false, circlePaint);
		// At 10 degrees per frame and about 16 ms per frame, the arc turns once every 36 frames,
		// roughly 0.58 s.
		angle = (angle + 10) % 360;
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		canvas.drawText(text, left + 2 * r + gap, centerY - (fm.ascent + fm.descent) / 2f, textPaint);
		// The redraw loop stops once the view is no longer shown and restarts the next time it is
		// drawn.
		if (isShown()) {
			postInvalidateDelayed(16);
		}
	}
}
