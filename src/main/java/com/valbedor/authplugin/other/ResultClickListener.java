/*
 * Dialog button handler that records the supplied response code and description in the shared
 * Utils.payResultXml string without closing any activity; fallbackDesc replaces desc when desc is
 * null or empty.
 */
package com.valbedor.authplugin.other;

import android.content.DialogInterface;

import com.valbedor.authplugin.util.Utils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ResultClickListener implements DialogInterface.OnClickListener {
		private final String code;
		private final String desc;
		private final String fallbackDesc;
		public ResultClickListener(String code,String desc,String fallbackDesc){
		this.code=code;
		this.desc=desc;
		this.fallbackDesc = fallbackDesc;
		}
	@Override
	@Instrumented
	public void onClick(DialogInterface dialog, int which) {
		VdsAgent.onClick(this, dialog, which);
	    Utils.payResultXml = "<respCode>"+code+"</respCode>";
	    // A null fallbackDesc is appended as the text null, because string concatenation converts
	    // it that way.
	    if (desc!=null && !desc.equals("")) {
	    	Utils.payResultXml = Utils.payResultXml+"<respDesc>"+desc+"</respDesc>";
		}else {
			Utils.payResultXml = Utils.payResultXml+"<respDesc>"+fallbackDesc+"</respDesc>";
		}
	}
}
