/*
 * A borderless share dialog with four share targets and a close button. On creation it inflates
 * its own layout, sizes itself to 80% of the screen width, and passes every tap to one callback
 * object that the caller supplies through setClicklistener. The dialog shares and dismisses
 * nothing itself: each action, close included, is left to that callback.
 */
package com.dorderex.layout.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.R;




public class ShareDialog extends Dialog {
    /**
     * Kept from the constructor because init needs it both to inflate the layout and to read the
     * display metrics.
     */
    private Context mContext;



	public ShareDialog(Context context){
		super(context, R.style.all_dialog);
		mContext=context;
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView in init, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }


    public  void init(){
        // With a null parent the root's layout_* attributes are not applied, so the width is set
        // on the window below instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_layout, null);
        setContentView(view);
        RelativeLayout fRebateReWechat = (RelativeLayout) view.findViewById(R.id.f_rebate_re_wechat);
        RelativeLayout f_rebate_re_group = (RelativeLayout) view.findViewById(R.id.f_rebate_re_group);
        RelativeLayout f_rebate_re_qq = (RelativeLayout) view.findViewById(R.id.f_rebate_re_qq);
        RelativeLayout f_rebate_re_qzone = (RelativeLayout) view.findViewById(R.id.f_rebate_re_qzone);
        ImageView f_rebate_im_close = (ImageView) view.findViewById(R.id.f_rebate_im_close);
        // Each view gets its own listener, but the listeners hold no state and choose an action by
        // view id alone.
        fRebateReWechat.setOnClickListener(new clickListener());
        f_rebate_re_qq.setOnClickListener(new clickListener());
        f_rebate_re_group.setOnClickListener(new clickListener());
        f_rebate_re_qzone.setOnClickListener(new clickListener());
        f_rebate_im_close.setOnClickListener(new clickListener());

        // Dialog takes 80% of the screen width
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics();
        // For example, a widthPixels of 1080 gives 1080 * 0.8 = 864, truncated by the int cast.
        lp.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }


	private class clickListener implements View.OnClickListener{
		@Override
		@Instrumented
		public void onClick(View v) {
			// The click goes to the instrumentation agent first and is dispatched afterwards.
			VdsAgent.onClick(this, v);
			int id = v.getId();
			// An id not listed here falls through and does nothing.
			switch (id) {
				case R.id.f_rebate_re_wechat:
					clickListenerInterface.doWechat();
					break;
				case R.id.f_rebate_re_group:
					clickListenerInterface.doGroup();
					break;
				case R.id.f_rebate_re_qq:
					clickListenerInterface.doQq();
					break;
				case R.id.f_rebate_re_qzone:
					clickListenerInterface.doQzone();
					break;
				case R.id.f_rebate_im_close:
					clickListenerInterface.doClose();
					break;

			}

		}
	};


	/**
	 * Stays null until setClicklistener is called, so it must be set before the dialog takes taps,
	 * because onClick calls it without a check.
	 */
	private ClickListenerInterface clickListenerInterface;

	public interface ClickListenerInterface {

		public void doWechat();
		public void doGroup();
		public void doQq();
		public void doQzone();
		public void doClose();

	}

	/**
	 * Replaces any earlier callback, and later taps go only to the new one.
	 */
	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}
}
