/*
 * Draws the TextView's text on a coloured band tilted 45 degrees about the view centre, with the
 * band colour set through setColor.
 */
package com.milevia.wedgiet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 标的角标：斜着 45° 的彩色条带上显示标的类型文字，条带颜色由 setColor 设定。
 */
public class RoateTextView extends TextView {

	private int color = 0xffff6633;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RoateTextView(Context context) {
		super(context);
	}

	public RoateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoateTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 条带颜色 (ARGB) */
	public void setColor(int color) {
		this.color = color;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		canvas.save();
		canvas.rotate(45, w / 2f, h / 2f);
		paint.setColor(color);
		float band = getLineHeight() * 1.2f;
		// The band runs from -w to 2w so its ends stay past the view edges after rotation, and it
		// is 1.2 line heights tall. The text is drawn afterwards inside the same rotation so it
		// sits on the band.
		canvas.drawRect(-w, h / 2f - band / 2f, 2 * w, h / 2f + band / 2f, paint);
		super.onDraw(canvas);
		canvas.restore();
	}
}
