/*
 * Draws a button as a filled rounded shape with an outline, behind the normal button text. Every
 * constructor calls init, which reads three colours from the conner styleable and builds one Paint
 * for the outline and one for each fill. onTouchEvent sets touchFlag on press, clears it on
 * release or cancel, and invalidates. onDraw then reads that flag to pick the pressed or normal
 * fill, draws the outline over it, and lets super.onDraw draw the text on top. The background
 * setters do nothing, so the drawn shape stays the only background.
 */
package com.dorderex.layout.widget;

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

public class ButtonAllConner extends Button{

	/**
	 * Fill colour used when the button is not pressed, taken from attribute index 0 or from
	 * setFrontColor.
	 */
	private int front_color;
	/**
	 * Fill colour used while the button is pressed, taken from attribute index 1.
	 */
	private int back_color;
	/**
	 * Outline colour, taken from attribute index 2.
	 */
	private int stoke_color;
    
	private Paint paint_stoke;//画笔1
	private Paint paint_front;//正常状态主体颜色的画笔
	private Paint paint_press;//按住状态主体颜色的画笔

    
    
	public ButtonAllConner(Context context) {
		super(context);
        init(context,null);
	}
	public ButtonAllConner(Context context, AttributeSet attrs) {
		super(context,attrs);
		//获取颜色的属性信息
        init(context,attrs);
	}
	public ButtonAllConner(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs,defStyle);
        init(context,attrs);
	}


    private boolean touchFlag = false;//是否被按住的状态
    /**
     * onDraw also uses this value as the inset on every side of the shape.
     */
    int stoke_width = 1;//边框的width-为了能够把边框展示完整，因为画边框时画的宽度是一般在边界上两侧平分，所以大于内边距一半时才能完整显示
    
    //初始化颜色变量
    private void init(Context context,AttributeSet attrs) {
    	//获得自定义属性集合
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.conner);
        // Indices 0 to 2 are positions within R.styleable.conner. Any colour not given in the
        // attributes defaults to opaque white, so an unstyled button draws a white fill, a white
        // pressed fill and a white outline.
        front_color = typedArray.getColor(0, 0xFFFFFFFF);
        back_color = typedArray.getColor(1, 0xFFFFFFFF);
        stoke_color = typedArray.getColor(2, 0xFFFFFFFF);
        
        //绘制主体的画笔
        paint_front = new Paint();
        paint_front.setStyle(Paint.Style.FILL);
        paint_front.setStrokeWidth(2);
        paint_front.setColor(front_color);
        paint_front.setAntiAlias(true);//去锯齿
        
        //描绘边框的画笔
        paint_stoke = new Paint();
        paint_stoke.setStyle(Paint.Style.STROKE);
        // This width must match the inset in onDraw; changing only one of them can cut off the
        // outline.
        paint_stoke.setStrokeWidth(stoke_width);
        paint_stoke.setColor(stoke_color);
        paint_stoke.setAntiAlias(true);//去锯齿 

        //按住状态绘制主体的画笔
        paint_press = new Paint();
        paint_press.setStyle(Paint.Style.FILL);
        paint_press.setStrokeWidth(2);
        paint_press.setColor(back_color);
        paint_press.setAntiAlias(true);//去锯齿
        
        
    }
    


    /**
     * Ideal method of changing front_color through code.
     *
     * @param front_color The front_color of the circle or capsule.
     */
    public void setFrontColor(int front_color) {
        // onDraw reads only the paint, so both the field and the paint are updated, and invalidate
        // forces a redraw. The pressed fill is left unchanged.
        this.front_color = front_color;
        paint_front.setColor(this.front_color);
        invalidate();
    }

    //绘制背景图形
    @Override
    protected void onDraw(Canvas canvas) {
    	
    	// Example: measured size 200x60 with padding 10 on each side gives width 180 and height
    	// 40. The rectangle then runs from 11 to 189 across and from 11 to 49 down, and the corner
    	// radius is 20.
    	int width = getMeasuredWidth()-getPaddingLeft()-getPaddingRight();//按钮的宽度
    	int height = getMeasuredHeight()-getPaddingBottom()-getPaddingTop();//按钮的高度
    	
    	RectF rectf= new RectF();//矩形
    	
    	//为了让边框能完整的显示要进行必要的留白
    	rectf.top = getPaddingTop()+stoke_width;
    	rectf.left = getPaddingLeft()+stoke_width;
    	rectf.right = getPaddingLeft()+width-stoke_width;
    	rectf.bottom = getPaddingTop()+height-stoke_width;
    	
    	//按住状态的判断
        if(touchFlag){
            // A corner radius of half the padded height rounds the short ends into a capsule. The
            // fill is drawn first, so the outline sits on top of it.
            canvas.drawRoundRect(rectf, height/2, height/2, paint_press);//画主体
            canvas.drawRoundRect(rectf, height/2, height/2, paint_stoke);//画边框
        }else {
            canvas.drawRoundRect(rectf, height/2, height/2, paint_front);//画主体
            canvas.drawRoundRect(rectf, height/2, height/2, paint_stoke);//画边框
        }
        // Called after the shapes so the button text is drawn over them.
        super.onDraw(canvas);
    }

    //对于无用的函数进行重写（直接什么都不做）
    @Override
    public void setBackgroundColor(int color) {}

    @Override
    public void setBackgroundDrawable(Drawable d) {}

    @Override
    public void setBackground(Drawable background) {}

    //按钮的按下状态
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN, UP and CANCEL are handled. MOVE keeps the pressed look until the finger lifts
        // or the gesture is cancelled.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchFlag = true;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchFlag = false;
                invalidate();
                break;
        }

        // Returns the superclass result so that normal click handling and listeners still run.
        return super.onTouchEvent(event);
    }


}
