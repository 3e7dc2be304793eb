/*
 * Requests a dynamic SMS code for a mobile number and shows the outcome. The constructor builds a
 * GetDynamicSms request from the CPGlobaInfo device fields and passes it through
 * Utils.buildAuthToken. doInBackground then posts that text and polls the shared
 * CPGlobaInfo.response and currentTask fields until a reply arrives. onPostExecute clears the
 * shared response and shows a toast on success, or a confirm dialog otherwise.
 */
package com.valbedor.authplugin.other;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valbedor.authplugin.util.CPGlobaInfo;
import com.valbedor.authplugin.util.Utils;
import com.growingio.android.sdk.agent.VdsAgent;

import java.io.StringReader;

public class SmsCodeTask extends AsyncTask {

	 String requestXml = "";
	 String responseXml = "";
	 Activity activity;
	/**
	 * englishName becomes the mobile element text. If buildAuthToken throws, responseXml stays
	 * empty and that empty body is still sent later.
	 */
	public SmsCodeTask(Activity activity,String englishName) {
		
	        this.activity = activity;
	        requestXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"GetDynamicSms.Req\" version=\"" + CPGlobaInfo.PLUGIN_ENGINE_VERSION + "\" pluginVersion=\""
	                + CPGlobaInfo.EXPECT_PLUGIN_VERSION + "\" terminalModel=\"" + CPGlobaInfo.terminalModel + "\" terminalOs=\"" + CPGlobaInfo.terminalOs + "\" pluginSerialNo=\"" + CPGlobaInfo.pluginSerialNo
	                + "\" terminalPhysicalNo=\"" + CPGlobaInfo.terminalPhysicalNo + "\"><mobile>" + englishName + "</mobile></CpPay>";

	        try {
				responseXml = Utils.buildAuthToken(requestXml);
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }

	@Override
	protected Object doInBackground(Object... params) {
		return sendRequest();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		    // doInBackground returns only sendRequest's Result or null, so this cast holds.
		    handleResult((Result) result);
	}

	protected Result sendRequest(Integer... params) {
			String url = AppConfig.serverUrl + "/cpServer";
			HttpPostTask task = Utils.createSpec(url, responseXml);
	        // The loop below treats currentTask turning null as a cancel and returns null.
	        CPGlobaInfo.requestSender = new RequestSender(activity);
	        CPGlobaInfo.currentTask = task;
	        CPGlobaInfo.requestSender.send(task);
	        int count = 0;
	        // Poll for the response; a cleared pending request means the request was cancelled
	        while (CPGlobaInfo.response==null) {
				if (CPGlobaInfo.currentTask == null){
					CPGlobaInfo.currentTask=null;
					return null;
				}
				else {
					// Count runs 0 to 300 with a 300 ms sleep each time, so the wait gives up
					// after 301 sleeps, about 90 seconds, with response still null.
					if (count>300) {
						break;
					}
					count++;
					try { Thread.sleep(300L); }catch(InterruptedException e){e.printStackTrace();}
				}
			}
	        Result result = null;
			if (CPGlobaInfo.response==null) {
				result = null;
			}else if(CPGlobaInfo.response!=null ){
				// A failed check returns a non-null Result holding an EmptyMarker, so handleResult
				// does not show the timeout dialog for it.
				boolean v = Utils.parseResponse(CPGlobaInfo.response);
				if (!v) {
					CPGlobaInfo.response = null;
					return new Result(new EmptyMarker());
				}else {
					ResponseParser parser = new ResponseParser();
					try{
						parser.setStage(2);
						parser.parse(new StringReader(CPGlobaInfo.response));
						}catch(Exception e){
						e.printStackTrace();
						// A parse error returns null, which handleResult reports with the same
						// 9901 dialog as a timeout.
						return null;
					}
					return parser.getResult();
					

				}
			}
				return result;

	}

	protected void handleResult(Result result) {
			    // Cleared first so the next request's polling loop does not see this stale reply.
			    CPGlobaInfo.response = null;
			    if(result==null){
			    	if (!activity.isFinishing()) 
			    		Utils.showConfirmDialog(activity, "9901", "网络链接超时", null);
			    } else if(result.getCode()!=null&&!result.getCode().equals("")){
			    	if (result.getCode().equals("0000")) {
			    		Toast toast=Toast.makeText(activity, "请注意查收短信", Toast.LENGTH_SHORT);
			    		if (!(toast instanceof Toast)) {
							toast.show();
						} else {
							VdsAgent.showToast(toast);
						}
			    		return;
					}else{
			    	Utils.showConfirmDialog(activity, result.getCode(), "获取短信验证码失败，" + result.getMessage(), null);
			    	return;
					}
			    } else if (AppConfig.errorCode != null && !AppConfig.errorCode.equals("")) {
			    	if (!activity.isFinishing()) 
			    		Utils.showConfirmDialog(activity, AppConfig.errorCode, AppConfig.errorDesc, null);
			    }else{
			    	if (!activity.isFinishing()) 
			    		Utils.showConfirmDialog(activity, "9903", "报文解析失败", null);
			    }

	}

}
