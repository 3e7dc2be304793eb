/*
 * Button that paints its own pill-shaped background, a rounded rectangle with a corner radius of
 * half the content height. It is filled with the front color normally; while pressed it is only
 * outlined in the back color, and it has a border stroke in both states. Colors come from the
 * conner styleable at construction. onTouchEvent toggles touchFlag and invalidates so that onDraw
 * picks the state. The background setters are overridden to do nothing, so any background set
 * through them, including one from XML, is dropped.
 */
package com.milevia.wedgiet;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.dorderex.R;

//带全边框背景带边框圆角按钮
public class ButtonAllConner extends Button {

	private Paint paint_front;
	private Paint paint_stoke;

	private int front_color;
	private int back_color;
	private int stoke_color;
	int stoke_width = 1;
	private Paint paint_press;

	public ButtonAllConner(Context context) {
		super(context);
		init(context, null);
	}

	public ButtonAllConner(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public ButtonAllConner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/*
	 * 初始化
	 */
	private void init(Context context, AttributeSet attrs) {
		// With the one-argument constructor attrs is null, so every color falls back to its
		// default. Indexes 0, 1 and 2 are positions in the conner styleable array.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.conner);
		// -1 is 0xFFFFFFFF as an ARGB int, which is opaque white.
		front_color = a.getColor(0, -1);//读取自定义的颜色属性
		back_color = a.getColor(1, -1);
		stoke_color = a.getColor(2, -1);
		paint_front = new Paint();
		paint_front.setStyle(Paint.Style.FILL);
		paint_front.setStrokeWidth(2);
		paint_front.setColor(front_color);
		paint_front.setAntiAlias(true);

		paint_stoke = new Paint();
		paint_stoke.setStyle(Paint.Style.STROKE);
		paint_stoke.setStrokeWidth(stoke_width);
		paint_stoke.setColor(stoke_color);
		paint_stoke.setAntiAlias(true);

		// This is a 3px stroke, not a fill, so the pressed state shows outlines over a transparent
		// interior.
		paint_press = new Paint();
		paint_press.setStyle(Paint.Style.STROKE);
		paint_press.setStrokeWidth(3);
		paint_press.setColor(back_color);
		paint_press.setAntiAlias(true);
	}

	/*
	 * 设置填充颜色
	 */
	public void setFrontColor(int color) {
		// Only the normal-state fill changes; the pressed and border colors stay as read from
		// attributes.
		front_color = color;
		paint_front.setColor(this.front_color);
		invalidate();
	}

	private boolean touchFlag = false;

	@Override
	protected void onDraw(Canvas canvas) {
		//获取控件的宽度与高度
		int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		int h = getMeasuredHeight() - getPaddingBottom() - getPaddingTop();
		//实例化一个矩形绘制器，定位button的左右边界
		RectF rectf = new RectF();
		// The rect is inset by the stroke width so the border, drawn centered on the path, is not
		// clipped. For example, with height 40, no padding and stroke 1, the rect spans top 1 to
		// bottom 39 with radius 20.
		rectf.top = stoke_width + getPaddingTop();
		rectf.left = stoke_width + getPaddingLeft();
		rectf.right = getPaddingLeft() + w - stoke_width;
		rectf.bottom = getPaddingTop() + h - stoke_width;
		//如果处于touch状态,点击button的背景颜色
		if (touchFlag) {
			// h / 2 is integer division, so an odd height of 41 gives a radius of 20.
			canvas.drawRoundRect(rectf, h / 2, h / 2, paint_press);
			canvas.drawRoundRect(rectf, h / 2, h / 2, paint_stoke);
		} else {//正常状态下背景颜色
			canvas.drawRoundRect(rectf, h / 2, h / 2, paint_front);
			canvas.drawRoundRect(rectf, h / 2, h / 2, paint_stoke);
		}
		// The superclass draws the text after the shapes, so the label sits on top.
		super.onDraw(canvas);
	}

	/*
	 * @see android.view.View#setBackgroundColor(int)
	 */
	@Override
	public void setBackgroundColor(int color) {
	}

	/*
	 * @see android.view.View#setBackgroundDrawable(android.graphics.drawable.Drawable)
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void setBackgroundDrawable(Drawable background) {

	}

	/*
	 * @see android.view.View#setBackground(android.graphics.drawable.Drawable)
	 */
	@Override
	public void setBackground(Drawable background) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			//当点击的手势是放下
			case MotionEvent.ACTION_DOWN:
				touchFlag = true;
				invalidate();
				break;
			//当手势是抬起或者取消
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				touchFlag = false;
				invalidate();
				break;
		}
		// Returning the superclass result keeps click and long-click handling intact.
		return super.onTouchEvent(event);
	}

}
