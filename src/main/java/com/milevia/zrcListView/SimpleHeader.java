/*
 * Draws the pull-to-refresh header, whose arc and label follow its current height and state.
 * setState picks the label and how the arc is drawn. getRefreshHeight gives the 56 dp threshold
 * that the drawing is measured against.
 */
package com.milevia.zrcListView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * 下拉刷新的头部：高度随手指拉出，画一个转圈和一行提示文字。
 */
public class SimpleHeader extends View {

	static final int STATE_REST = 0;
	static final int STATE_PULL = 1;
	static final int STATE_RELEASE = 2;
	static final int STATE_LOADING = 3;
	static final int STATE_SUCCESS = 4;
	static final int STATE_FAIL = 5;

	/**
	 * Holds one of the STATE_ constants; values outside them fall back to the default label.
	 */
	private int state = STATE_REST;
	private int textColor = 0xff666666;
	private int circleColor = 0xff1fb6ad;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private final float density;
	private int angle;

	public SimpleHeader(Context context) {
		super(context);
		density = context.getResources().getDisplayMetrics().density;
		textPaint.setTextSize(14 * density);
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setStrokeWidth(2 * density);
	}

	public void setTextColor(int color) {
		textColor = color;
		invalidate();
	}

	public void setCircleColor(int color) {
		circleColor = color;
		invalidate();
	}

	/** 松手即可刷新所需的高度 */
	int getRefreshHeight() {
		return (int) (56 * density);
	}

	void setState(int state) {
		this.state = state;
		invalidate();
	}

	int getState() {
		return state;
	}

	private String getText() {
		switch (state) {
		case STATE_RELEASE:
			return "松开刷新";
		case STATE_LOADING:
			return "加载中...";
		case STATE_SUCCESS:
			return "刷新成功";
		case STATE_FAIL:
			return "刷新失败";
		// Used for STATE_REST, STATE_PULL and any unknown state.
		default:
			return "下拉刷新";
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int h = getHeight();
		if (h <= 0) {
			return;
		}
		float bottom = h;
		// Anchors the content half a refresh height above the bottom edge. It stays 28 dp above
		// the bottom as the header grows, and is drawn partly above the top while the header is
		// shorter than that.
		float centerY = bottom - getRefreshHeight() / 2f;
		String text = getText();
		textPaint.setColor(textColor);
		float textWidth = textPaint.measureText(text);
		float r = 9 * density;
		float gap = 8 * density;
		float left = (getWidth() - textWidth - 2 * r - gap) / 2f;
		circlePaint.setColor(circleColor);
		oval.set(left, centerY - r, left + 2 * r, centerY + r);
		if (state == STATE_LOADING) {
			canvas.drawArc(oval, angle, 270, false, circlePaint);
			angle = (angle + 10) % 360;
			// Each loading frame schedules the next one regardless of visibility, so the spin
			// continues until setState leaves STATE_LOADING.
			postInvalidateDelayed(16);
		} else {
			// While pulling, the ring fills in proportion to height: with density 2 the threshold
			// is 112 px, so a 56 px header draws 180 degrees. Other states draw a full ring.
			float sweep = state == STATE_PULL ? Math.min(1f, h / (float) getRefreshHeight()) * 360 : 360;
			canvas.drawArc(oval, -90, sweep, false, circlePaint);
		}
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		canvas.drawText(text, left + 2 * r + gap, centerY - (fm.ascent + fm.descent) / 2f, textPaint);
	}
}
