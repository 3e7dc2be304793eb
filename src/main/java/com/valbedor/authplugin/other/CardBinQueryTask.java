/*
 * Looks up a card number's bank and type on the server and routes the user on the answer. The
 * constructor builds a CheckCardInfo.Req XML message from CPGlobaInfo fields and converts it with
 * Utils.buildAuthToken. doInBackground posts it through a shared RequestSender and polls
 * CPGlobaInfo.response, which HttpPostTask.sendRequest sets. On code 0000, onPostExecute stores
 * the card type and description in CPGlobaInfo. Other outcomes either finish the activity with a
 * result (Utils.isLoading) or show a dialog.
 */
package com.valbedor.authplugin.other;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.valbedor.authplugin.activity.DebitCardAuth;
import com.valbedor.authplugin.util.CPGlobaInfo;
import com.valbedor.authplugin.util.Utils;
import com.growingio.android.sdk.agent.VdsAgent;

import java.io.StringReader;
import java.util.Objects;

/****
 * @function 查询银行卡BIN
 */
public class CardBinQueryTask extends AsyncTask<Integer, Integer, Result>{

	Activity authActivity;
	String requestXml = "";
	String responseXml = "";
	CardInfo cardInfo;
	ProgressDialog progressDialog;
	
	public CardBinQueryTask(Activity authorizationAcivity, String cardNO){
		authActivity = authorizationAcivity;
		
		/**
		 * 组装银行卡校验请求报文
		 */
		requestXml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" + "<CpPay application=\"CheckCardInfo.Req\" version=\"" + CPGlobaInfo.version + "\" " + "pluginVersion=\""+ CPGlobaInfo.pluginVersion 
			   + "\" terminalModel=\"" + CPGlobaInfo.terminalModel + "\" terminalOs=\"" + CPGlobaInfo.terminalOs
				+ "\" pluginSerialNo=\"" + CPGlobaInfo.pluginSerialNo 
				+ "\" terminalPhysicalNo=\"" + CPGlobaInfo.terminalPhysicalNo + "\"><appSysId>" + CPGlobaInfo.appSysId + "</appSysId><pan>" + cardNO + "</pan></CpPay>";
		
		Logger.debug("AsyncCardBin GetCardInfo------->CheckCardInfo.Req");
		try {
			responseXml = Utils.buildAuthToken(requestXml);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected Result doInBackground(Integer... arg0) {
		Result errCode = null;
		
		int count = 0;
		HttpPostTask task = Utils.createSpec(AppConfig.serverUrl + "/cpServer",
				responseXml);
		CPGlobaInfo.requestSender = new RequestSender(authActivity);
		// Publishing the task as currentTask lets HttpPostTask signal failure by setting it back
		// to null, which ends the poll below early.
		CPGlobaInfo.currentTask = task;
		CPGlobaInfo.requestSender.send(task);
		
		// Polls every 300 ms; the break fires once count passes 200, so the wait ends after 201
		// sleeps, about 60.3 seconds, and a null result then means timeout.
		while (CPGlobaInfo.response == null) {
			if(CPGlobaInfo.currentTask == null){
				CPGlobaInfo.currentTask = null;
				return errCode;
			}
			
			if (count > 200) {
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
			// When Utils.parseResponse rejects the response, a Result with no code is returned, so
			// onPostExecute falls through to the AppConfig.errorCode or 9903 branch.
			if (CPGlobaInfo.response != null
					&& !Utils.parseResponse(CPGlobaInfo.response)) {
				CPGlobaInfo.response = null;
				errCode = new Result(Objects.requireNonNull(new EmptyMarker()));
				return errCode;
			}
			
			ResponseParser handler = new ResponseParser();
			try {
				handler.setMessageType(6);

				Logger.debug("AsyncCardBin 结果------>" + CPGlobaInfo.response);
				handler.parse(new StringReader(CPGlobaInfo.response));
				
				cardInfo = handler.getCardInfo();
				
			} catch (Exception e) {
				e.printStackTrace();
				// A parse exception returns null, which onPostExecute reports with the same 9901
				// timeout message as a lost response.
				return null;
			}
			
			errCode = handler.getResult();
		}
		
		return errCode;
	}

	@Override
	protected void onPreExecute() {
		// The dialog is created only for manual card entry outside loading mode, and onPostExecute
		// dismisses it under the same test, so the two conditions must stay equal or dismiss hits
		// a null dialog.
		if(! Utils.isLoading && CPGlobaInfo.manualCardInput) {
			progressDialog = new ProgressDialog(authActivity);
	    	progressDialog.setMessage("正在验证银行卡信息,请稍后...");
	    	progressDialog.setCancelable(false);
	    	// progressDialog was just created, so the instanceof test holds and
	    	// VdsAgent.showDialog is the branch that runs.
	    	if (!(progressDialog instanceof ProgressDialog)) {
	    	    progressDialog.show();
	    	} else {
				VdsAgent.showDialog((ProgressDialog)progressDialog);
			}
		} 
	}
	
	@Override
	protected void onPostExecute(Result errCode) {
        // Clearing the shared response keeps the next task's poll loop from seeing this reply.
        CPGlobaInfo.response = null;
        if(! Utils.isLoading && CPGlobaInfo.manualCardInput) {
        	progressDialog.dismiss();
        }
        if (errCode == null) {
            if(!authActivity.isFinishing()){
                if(Utils.isLoading){
                	Utils.finishWithResult(authActivity, "9901", "网络链接超时", null);
                }else{
                	Utils.showConfirmDialog(authActivity, "9901", "网络连接超时", null);
                }
            }
        }else {
            // A Result without a code goes to the AppConfig.errorCode check and then to the
            // generic 9903 message.
            if(errCode.getCode() != null && !errCode.getCode().equals("")){
		        if(errCode.getCode().equals("0000")){
		        	CPGlobaInfo.cardType = cardInfo.getCardType();
		        	Logger.info("0000 ---> " + CPGlobaInfo.cardType);
		        	// Worked case for bank name B: card type 0 yields 'B 储蓄卡' in loading mode and
		        	// 'B借记卡' otherwise; type 1 yields 'B贷记卡' outside loading mode; anything else
		        	// leaves just 'B'.
		        	StringBuilder sb = new StringBuilder();
		        	sb.append(cardInfo.getBankName());
		        	if (Utils.isLoading) {
		        		if ("0".equals(cardInfo.getCardType())) {
		        			sb.append(" 储蓄卡");
		        		}else {
		        			// Loading mode finishes with 9906 for any type other than 0, yet
		        			// cardDesc below is still set to the bare bank name.
		        			Utils.finishWithResult(authActivity, "9906", "不支持认证的银行卡类型", null);
						}
					}else {
						// 这里记录银行卡类型
			            if("0".equals(cardInfo.getCardType())) 
			            	sb.append("借记卡");
			            else if("1".equals(cardInfo.getCardType())) 
			            	sb.append("贷记卡");
					}	
		        	CPGlobaInfo.cardDesc = sb.toString();

		            if(! Utils.isLoading){
		            	Intent intent = new Intent(authActivity,DebitCardAuth.class);
		            	authActivity.startActivity(intent);
		            	authActivity.finish();
		            }
		            
		        }else {
		        	if(Utils.isLoading)
		        		Utils.finishWithResult(authActivity, errCode.getCode(), "银行卡校验失败，" + errCode.getMessage(), null);
		        	else if(CPGlobaInfo.manualCardInput)
		        		Utils.showPromptDialog(authActivity, errCode.getCode(), "银行卡校验失败，" + errCode.getMessage(), null);
		        	else
		        		Utils.showConfirmDialog(authActivity, errCode.getCode(), "银行卡校验失败，" + errCode.getMessage(), null);
				}
            }else if(AppConfig.errorCode != null && !AppConfig.errorCode.equals("")){
	            if(!authActivity.isFinishing()){
	                if(Utils.isLoading)
	                	Utils.finishWithResult(authActivity, AppConfig.errorCode, AppConfig.errorMsg, null);
	                else if(CPGlobaInfo.manualCardInput)
	                	Utils.showPromptDialog(authActivity, AppConfig.errorCode, AppConfig.errorMsg, null);
	                else
	                	Utils.showConfirmDialog(authActivity, AppConfig.errorCode, AppConfig.errorMsg, null);
	            }
            }else{
            	if(!authActivity.isFinishing()){
            		if(Utils.isLoading)
            			Utils.finishWithResult(authActivity, "9903", "报文解析失败", null);
            		else
            			Utils.showConfirmDialog(authActivity, "9903", "报文解析失败", null);
            	}
            }
            // Runs after every non-null result in loading mode, success or failure, and needs
            // DebitCardAuth.instance to be set.
            if (Utils.isLoading ) {
            	Logger.info("Utils.HTF_CUST ---> " + DebitCardAuth.instance.loadingDialog  + "---" + DebitCardAuth.instance );
            	if (DebitCardAuth.instance.loadingDialog  != null) {
                	Logger.info("dismiss ---> " );
                	DebitCardAuth.instance.loadingDialog.cancel();
                	DebitCardAuth.instance.initView();
				}
			}
        }
    }
}
