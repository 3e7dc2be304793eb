/*
 * Asks the server to verify the merchant signature over the card, certificate, name and phone
 * fields held in CPGlobaInfo, then picks the next step. The request is built in the constructor
 * and polled for in doInBackground the same way CardBinQueryTask does it. On code 0000 it chains a
 * CardBinQueryTask when a card number was supplied, or opens InputBankCard for manual entry. Other
 * outcomes finish with a result in loading mode or show a confirm dialog.
 */
package com.valbedor.authplugin.other;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.valbedor.authplugin.activity.Initialize;
import com.valbedor.authplugin.activity.InputBankCard;
import com.valbedor.authplugin.util.CPGlobaInfo;
import com.valbedor.authplugin.util.Utils;

import java.io.StringReader;
import java.util.Objects;

/****
 * @function 商户验签
 */
public class CheckSignTask extends AsyncTask<Integer, Integer, Result>{

	Activity authActivity;
	String requestXml = "";
	String responseXml = "";
	
	public CheckSignTask(Activity authorizationAcivity){
		authActivity = authorizationAcivity;
		
		/**
		 * 组装商户验签请求报文
		 */
		requestXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" + "<CpPay application=\"SignVerify.Req\" version=\"" + CPGlobaInfo.version + "\" " + "pluginVersion=\""+ CPGlobaInfo.pluginVersion 
			   + "\" terminalModel=\"" + CPGlobaInfo.terminalModel + "\" terminalOs=\"" + CPGlobaInfo.terminalOs + "\" pluginSerialNo=\"" + CPGlobaInfo.pluginSerialNo 
				+ "\" terminalPhysicalNo=\"" + CPGlobaInfo.terminalPhysicalNo + "\"><appSysId>" + CPGlobaInfo.appSysId + "</appSysId><cardNo>" + CPGlobaInfo.cardNo
				+ "</cardNo><certType>" + CPGlobaInfo.certType + "</certType><certNo>"
				+ CPGlobaInfo.certNo + "</certNo><usrName>" + CPGlobaInfo.usrName + "</usrName><cardPhone>" + CPGlobaInfo.cardPhone
				+ "</cardPhone><sign>" + CPGlobaInfo.sign 
				+ "</sign></CpPay>";
		
		try {
			Logger.debug("AsyncCheckSign urlcontent===> SignVerify.Req");
			// If buildAuthToken throws, responseXml stays empty and doInBackground still posts it.
			responseXml = Utils.buildAuthToken(requestXml);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected Result doInBackground(Integer... params) {
		Result errCode = null;
		int count = 0;
		HttpPostTask task = Utils.createSpec(AppConfig.serverUrl + "/cpServer",responseXml);
		CPGlobaInfo.requestSender = new RequestSender(authActivity);
		CPGlobaInfo.currentTask = task;
		CPGlobaInfo.requestSender.send(task);
		
		while (CPGlobaInfo.response == null) {
			// HttpPostTask sets currentTask to null when the request fails or the reply is empty,
			// ending the wait at once with a null result.
			if(CPGlobaInfo.currentTask == null){
				CPGlobaInfo.currentTask = null;
				return errCode;
			}
			
			// This limit allows 301 sleeps of 300 ms, roughly 90.3 seconds, longer than the card
			// lookup's 60.3.
			if (count > 300) {
				break;
			}
			count = count + 1;
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if (CPGlobaInfo.response == null) {
			errCode = null;
		} else {
			// A rejected response yields a Result with no code, which onPostExecute sends to the
			// AppConfig.errorCode or 9903 branch.
			if (CPGlobaInfo.response != null
					&& !Utils.parseResponse(CPGlobaInfo.response)) {
				CPGlobaInfo.response = null;
				errCode = new Result(Objects.requireNonNull(new EmptyMarker()));
				return errCode;
			}
			
			ResponseParser handler = new ResponseParser();
			try {
				Logger.debug("AsyncCheckSign 结果===>" + CPGlobaInfo.response);
				handler.parse(new StringReader(
						CPGlobaInfo.response));
			} catch (Exception e) {
				e.printStackTrace();
				// Parse failures return null and are reported as the 9901 timeout.
				return null;
			}
			
			errCode = handler.getResult();
		}
		
		return errCode;
	}
	
	@Override
	protected void onPostExecute(Result errCode) {
        // Cleared first so the CardBinQueryTask started below polls for its own reply, not this
        // one.
        CPGlobaInfo.response = null;
        if (errCode == null) {
            if(!authActivity.isFinishing()){
                if(Utils.isLoading){
                	Utils.finishWithResult(authActivity, "9901", "网络链接超时", null);
                }else{
                	Utils.showConfirmDialog(authActivity, "9901", "网络链接超时", null);
                }
            }
        } else if (errCode.getCode() != null && !errCode.getCode().equals("")) {
	        if(errCode.getCode().equals("0000")){
    	    	if(CPGlobaInfo.cardNo != null && !CPGlobaInfo.cardNo.equals("")){
    	    		// manualCardInput must be false before the card lookup starts, so its
    	    		// onPreExecute shows no progress dialog and its error path uses confirm
    	    		// dialogs.
    	    		CPGlobaInfo.manualCardInput = false;
    	    		if(!Utils.isLoading){
    	    			Initialize.initInfo.setText("正在验证银行卡信息");
    	    		}
    	    		// The activity stays open here; CardBinQueryTask finishes it after a
    	    		// successful lookup outside loading mode.
    	    		new CardBinQueryTask(authActivity,CPGlobaInfo.cardNo).execute();
    	    	}else{
    	    		// 未传卡号时由用户输入银行卡
    	    		CPGlobaInfo.manualCardInput = true;
	    	    	Intent intent = new Intent(authActivity,InputBankCard.class);
	    	        authActivity.startActivity(intent);
	    	        authActivity.finish();
    	    	}
			}else{
        		if(Utils.isLoading)
	                Utils.finishWithResult(authActivity, errCode.getCode(), "商户验签失败，" + errCode.getMessage(), null);
	            else
	            	Utils.showConfirmDialog(authActivity, errCode.getCode(), "商户验签失败，" + errCode.getMessage(), null);
			}
        } else if(AppConfig.errorCode != null && !AppConfig.errorCode.equals("")){
            if(!authActivity.isFinishing()){
                if(Utils.isLoading)
                	Utils.finishWithResult(authActivity, AppConfig.errorCode, AppConfig.errorMsg, null);
                else
                	Utils.showConfirmDialog(authActivity, AppConfig.errorCode, AppConfig.errorMsg, null);
            }
        }else {
        	if(!authActivity.isFinishing()){
        		if(Utils.isLoading)
        			Utils.finishWithResult(authActivity, "9903", "报文解析失败", null);
        		else
        			Utils.showConfirmDialog(authActivity, "9903", "报文解析失败", null);
        	}
        }
    }
}
