/*
 * Draws a circular progress ring with the percentage in its centre. setProgress clamps and stores
 * the value and requests a redraw, and onDraw sizes everything from the smaller side of the view.
 */
package com.milevia.wedgiet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标的列表中的投资进度圆环，中间显示百分比。
 */
public class MyProgressBar extends View {

	private int progress;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public MyProgressBar(Context context) {
		super(context);
	}

	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 进度 0..100 */
	public void setProgress(int progress) {
		// Out-of-range values are clamped; for example, 150 becomes 100 and -5 becomes 0.
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	/** 进度 0..100（旧版标的列表传 float） */
	public void setProgress(float progress) {
		// Math.round rounds half up, so 33.5 becomes 34 before clamping.
		setProgress(Math.round(progress));
	}

	public int getProgress() {
		return progress;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = Math.min(getWidth(), getHeight());
		if (size <= 0) {
			return;
		}
		float stroke = size / 12f;
		// Insets the oval by half the stroke so the ring stays inside the centred square. A 120×96
		// view gives size 96, stroke 8 and an oval from (16,4) to (104,92).
		float left = (getWidth() - size) / 2f + stroke / 2f;
		float top = (getHeight() - size) / 2f + stroke / 2f;
		oval.set(left, top, left + size - stroke, top + size - stroke);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(0xffe5e5e5);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(0xff1fb5ad);
		// Starts at -90 degrees (the top) and sweeps clockwise over the grey full ring; for
		// example, progress 25 gives a 90-degree arc.
		canvas.drawArc(oval, -90, 360f * progress / 100f, false, paint);
		// The shared paint is switched back to fill with no stroke so the text is not outlined.
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		paint.setTextSize(size / 4f);
		String text = progress + "%";
		float x = getWidth() / 2f - paint.measureText(text) / 2f;
		float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
		canvas.drawText(text, x, y, paint);
	}
}
