/*
 * Centered selection dialog with four text options. Tapping one passes that option's text and a
 * fixed id from "1" to "4" to DialogTypeCallBack, then dismisses the dialog. The window is half
 * the display width and 200 dp tall.
 */
package com.milevia.wedgiet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorderex.R;

/**
 * 类型选择Dialog
 */
public class DialogType implements View.OnClickListener {
	private Context context;
	private Dialog dialog;
	private TextView tv_id1, tv_id2,tv_jun,tv_hong;
	private DialogTypeCallBack callBack;

	public DialogType(Context context, DialogTypeCallBack callBack) {
		this.context = context;
		this.callBack=callBack;
		dialog = new Dialog(context, R.style.DialogStyle);
		dialog.setContentView(R.layout.dialog_type);
		tv_id1 = (TextView) dialog.findViewById(R.id.tv_Id1);
		tv_id2 = (TextView) dialog.findViewById(R.id.tv_Id2);
		tv_jun = (TextView) dialog.findViewById(R.id.tv_jun);
		tv_hong = (TextView) dialog.findViewById(R.id.tv_hong);
		// 设置dialog显示位置
		dialog.getWindow().setGravity(Gravity.CENTER);
		// 设置dialog宽高
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The width is in pixels; a 1080 px wide display gives 540.
        dialog.getWindow().getAttributes().width = wm.getDefaultDisplay().getWidth() / 2;
		// At density 3.0 this is 200 * 3 + 0.5 = 600.5, truncated to 600 px.
		dialog.getWindow().getAttributes().height = dip2px(context,  200);
		tv_id1.setOnClickListener(this);
		tv_id2.setOnClickListener(this);
		tv_jun.setOnClickListener(this);
		tv_hong.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		// The cast holds because only the four TextViews register this listener.
		TextView tv=(TextView)view;
		switch (view.getId()) {
		case R.id.tv_Id1:
			callBack.call(tv.getText().toString(), "1");
			break;
		case R.id.tv_Id2:
			callBack.call(tv.getText().toString(), "2");
			break;
		case R.id.tv_jun:
			callBack.call(tv.getText().toString(), "3");
			break;
		case R.id.tv_hong:
			callBack.call(tv.getText().toString(), "4");
			break;

		default:
			break;
		}
		// Runs after every branch, so any click closes the dialog.
		dismiss();
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds positive results to the nearest pixel; 200 dp at
		// density 1.5 gives 300.5, which becomes 300.
		return (int) (dpValue * scale + 0.5f);
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}

	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Same rounding in reverse; 301 px at density 1.5 gives 201.17, which becomes 201 dp.
		return (int) (pxValue / scale + 0.5f);
	}

	public void show() {
		if (dialog != null) {
			dialog.show();
		}

	}

	public interface DialogTypeCallBack {
		public void call(String text,String id);

	}

}
