/*
 * Dialog button handler that places a phone call to the number shown in the help screen's
 * telNumber field.
 */
package com.valbedor.authplugin.other;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.valbedor.authplugin.activity.HelpMain;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/****
 * @function 按钮监听中实现call的功能
 */
public class CallPhoneListener implements DialogInterface.OnClickListener {

	final HelpMain helpActivity;

	public CallPhoneListener(HelpMain helpActivity) {
		this.helpActivity = helpActivity;
	}

	@Override
	@Instrumented
	public void onClick(DialogInterface dialog, int which) {
		VdsAgent.onClick(this, dialog, which);
		// ACTION_CALL dials at once without showing the dialer, which needs the CALL_PHONE
		// permission; the text is trimmed so stray spaces stay out of the tel: URI.
		Intent intent01 = new Intent("android.intent.action.CALL",  
        Uri.parse("tel:" + helpActivity.telNumber.getText().toString().trim()));
        helpActivity.startActivity(intent01);
	}
}
