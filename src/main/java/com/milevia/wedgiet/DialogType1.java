/*
 * Share-option popup anchored below a given view. Its two rows report type 1 or type 2 to
 * DialogTypeCallBack and then close the popup. A PopupWindow is used, 120 dp wide, focusable and
 * closed by touches outside it.
 */
package com.milevia.wedgiet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dorderex.R;

/**
 * 分享方式选择弹窗
 */
public class DialogType1 implements View.OnClickListener {
	private Context context;
	private Dialog dialog;
	LinearLayout lin_wechat, lin_wechat_moment;
	View achor;
	PopupWindow pop;

	private DialogTypeCallBack callBack;

	public DialogType1(Context context, DialogTypeCallBack callBack, View view) {
		this.context = context;
		this.achor = view;
		this.callBack = callBack;

		View contentView = View.inflate(context, R.layout.dialog_tt1, null);
		pop=new PopupWindow(contentView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		pop.setOutsideTouchable(true);
		// Older PopupWindow versions honor outside touches and back-key dismissal only when a
		// background drawable is set.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setWidth(dip2px(context, 120));

		lin_wechat = (LinearLayout) contentView.findViewById(R.id.lin_wechat);
		lin_wechat_moment = (LinearLayout) contentView.findViewById(R.id.lin_wechat_moment);
		lin_wechat_moment.setOnClickListener(this);
		lin_wechat.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.lin_wechat:
			callBack.call(1);
			break;
		case R.id.lin_wechat_moment:
			callBack.call(2);
			break;
		default:
			break;
		}
		// Any click, including an unmatched id, closes the popup.
		dismiss();
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Truncation rounds toward zero, so negative values round differently: at density 2.0, -10
		// dp gives -19.5, which becomes -19 px.
		return (int) (dpValue * scale + 0.5f);
	}

	public void dismiss() {
		pop.dismiss();
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	public void show() {
	    // The popup is shifted left by 10 dp from the anchor's left edge, with no vertical offset.
	    pop.showAsDropDown(achor,dip2px(context, -10),dip2px(context, 0));
	}

	public interface DialogTypeCallBack {
		public void call(int type);

	}

}
