/*
 * Builds a centered progress dialog from a style and layout looked up by name in
 * Utils.resourcePackage, and lets callers set its message. The factory keeps the built dialog in a
 * static field that setMessage reads. So createLoadingDialog must run before setMessage, and each
 * later call replaces the stored dialog.
 */
package com.valbedor.authplugin.other;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valbedor.authplugin.util.Utils;

public class LoadingDialog extends Dialog {
	private Context context = null;
	/**
	 * Holds the last dialog built by createLoadingDialog; setMessage works on this one, not on the
	 * object it is called on.
	 */
	private static LoadingDialog instance = null;
	
	public LoadingDialog(Context context) {
		super(context);
		this.context = context;
	}
	/**
	 * Unlike the other constructor, this one leaves the context field null.
	 */
	public LoadingDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	
	public static LoadingDialog createLoadingDialog(Context context) {
		instance = new LoadingDialog(context,Utils.getResourceId(Utils.resourcePackage,"style","CustomProgressDialog"));
        instance.setContentView(Utils.getResourceId(Utils.resourcePackage,"layout","customprogressdialog"));
        Window dialogWindow = instance.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        
        return instance;
         
    }
 
    public LoadingDialog setMessage(String strMessage){
        // findViewById returns null when the layout has no such id, which would make setText
        // throw.
        TextView tvMsg = (TextView)instance.findViewById(Utils.getResourceId(Utils.resourcePackage,"id","id_tv_loadingmsg"));
        tvMsg.setText(strMessage);
        return instance;
    }
	 
}
