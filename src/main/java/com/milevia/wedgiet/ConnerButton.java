/*
 * Button that draws a filled rounded rectangle with a 10 px radius behind its text. Its color
 * starts white and changes only through setBackgroundColor.
 */
package com.milevia.wedgiet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.Button;

public class ConnerButton extends Button {

	Paint backPaint;
	private int color = Color.WHITE;

	public ConnerButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ConnerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ConnerButton(Context context) {
		super(context);
		init();
	}
	 
	private void init(){
		backPaint = new Paint();
		backPaint.setStyle(Paint.Style.FILL);
		backPaint.setStrokeWidth(2);
		backPaint.setAntiAlias(true);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// The rect spans the full measured width but is trimmed by top and bottom padding; left
		// and right padding are ignored.
		RectF rectF=new RectF(0, getPaddingTop(), getMeasuredWidth(), getMeasuredHeight()-getPaddingBottom());
		backPaint.setColor(color);
		canvas.drawRoundRect(rectF, 10, 10, backPaint);
		super.onDraw(canvas);
	}
	
	@Override
	public void setBackgroundColor(int color) { 
		// The inherited background drawable is cleared so that only the painted rectangle shows.
		super.setBackground(null);
		this.color=color;
		invalidate();
	}

}
