/*
 * Countdown that disables a bound resend button, shows the seconds left on each tick, and restores
 * its text, color, background and clickability when time runs out.
 */
package com.valbedor.authplugin.other;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.Button;

/****
 * @function 重发按钮倒计时
 */
public class ResendCountdown extends CountDownTimer {

	private int textColor;
	private Drawable normalBackground;
	private Drawable disabledBackground;
	
	private Button button;

	public ResendCountdown(){
		// Defaults to 60 seconds with one tick per second.
		super(60000, 1000);
	}
	
	public ResendCountdown(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}
	
	/**
	 * Call before start so onFinish can restore the button's original look; the disabled
	 * background is captured as the same drawable as the normal one.
	 */
	public void bindButton(Button resend){
		this.button = resend;
    	this.normalBackground = this.button.getBackground();
    	this.disabledBackground = this.normalBackground;
    	this.textColor = this.button.getCurrentTextColor();
	}
	
	@Override
	public void onFinish() {
		if(this.button != null){
			button.setText("重发");
			button.setTextColor(this.textColor);
			button.setBackgroundDrawable(this.normalBackground);
			button.setClickable(true);
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if(this.button != null){
	    	button.setClickable(false);
	    	button.setBackgroundDrawable(this.disabledBackground);
	        // Integer division floors, e.g. 45800 ms left shows 45秒.
	        button.setText(millisUntilFinished / 1000 + "秒");
		}
	}

}
