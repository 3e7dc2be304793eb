/*
 * Closes the hosting activity when a dialog button is clicked, first storing a fixed exit code and
 * description in the shared Utils.payResultXml string.
 */
package com.valbedor.authplugin.other;

import android.app.Activity;
import android.content.DialogInterface;

import com.valbedor.authplugin.util.Utils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ExitClickListener implements DialogInterface.OnClickListener {
	private final Activity activity;
	public ExitClickListener(Activity activity){
		this.activity = activity;
	}
	@Override
	@Instrumented
	public void onClick(DialogInterface dialog, int which) {
		VdsAgent.onClick(this, dialog, which);
		// Replaces any earlier value, so readers of payResultXml see only this code.
		Utils.payResultXml = "<respCode>9902</respCode><respDesc>中途退出</respDesc>";
		activity.finish();
	}

}
