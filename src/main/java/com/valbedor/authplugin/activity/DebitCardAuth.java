/*
 * Runs the debit card authentication screen: it gathers cardholder details, checks them, and hands
 * them to background tasks. onCreate picks one of two layouts by Utils.isLoading. In loading mode
 * it shows a loading dialog, and startAuth parses the intent's XML, checks the required fields,
 * builds authInfo and starts AuthInitTask. Otherwise it builds authInfo from CPGlobaInfo and calls
 * initView at once, which shows or hides zones by bank code, auth type and flags. onClick routes
 * taps by view id, writes entered values into authInfo and back into the static CPGlobaInfo, and
 * starts AuthSubmitTask, SmsVerifyTask or SmsCodeTask.
 */
package com.valbedor.authplugin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.valbedor.authplugin.other.AuthInfo;
import com.valbedor.authplugin.other.AuthInitTask;
import com.valbedor.authplugin.other.AuthSubmitTask;
import com.valbedor.authplugin.other.AppConfig;
import com.valbedor.authplugin.other.LoadingDialog;
import com.valbedor.authplugin.other.Logger;
import com.valbedor.authplugin.other.PasswordEncrypter;
import com.valbedor.authplugin.other.ResendCountdown;
import com.valbedor.authplugin.other.ResponseParser;
import com.valbedor.authplugin.other.SmsCodeTask;
import com.valbedor.authplugin.other.SmsVerifyTask;
import com.valbedor.authplugin.util.CPGlobaInfo;
import com.valbedor.authplugin.util.Utils;

import java.io.StringReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DebitCardAuth extends Activity implements View.OnClickListener {
	/**
	 * Assigned only in onCreate, and only when Utils.isLoading is true.
	 */
	public static DebitCardAuth instance = null;
	/** The help button. */
	Button helpButton;
	/** The okButton button. */
	Button okButton;
	/** The back button. */
	Button backButton;
	/** The zones for phone number, name and id info. */
	RelativeLayout phoneZone,nameZone,idTypeZone,idZone,identityInfoZone;
	/**
	 * The zone fields and this SMS zone are looked up only on the non-loading path of onCreate, so
	 * they stay null in loading mode; only non-loading code paths touch them.
	 */
	LinearLayout dynamicSmsZone;
	
	/** The password input button. */
	Button passwordButton;
	
	/** The scroll View */
	ScrollView scrollView;

	/** The card and title text views. */
	TextView cardNumView,cardTypeView,titleView;
	TextView nameView,idTypeView,idNoView,phoneView;
	/** The phone num edit. */
	EditText phoneEdit;
	/**
	 * These editors are visible only when a value is missing from CPGlobaInfo, so onClick uses
	 * isShown() to decide whether to read them.
	 */
	EditText nameEdit,idNoEdit,cardNumEdit;
	Spinner idTypeSpinner;
	TextView nameLabel,idTypeLabel,idNoLabel,phoneLabel;
	/**
	 * Labels loaded from the cp_auth_idtype array resource; idTypeName indexes it up to 8, so it
	 * must hold at least nine entries.
	 */
	String[] idTypes;
	/**
	 * Collects the values sent to the tasks; initView and onClick dereference it, so it must be
	 * created before either runs.
	 */
	AuthInfo authInfo;
	

	/**
	 * Maps an ID type label, such as a spinner selection, to its code: seven known labels give
	 * "01" to "07", e.g. "护照" gives "03". The placeholder "证件类型" gives "", and any other text
	 * gives "99". A null description throws on equals.
	 */
	public static String idTypeCode(String description){
		String code;
		if (description.equals("身份证")){
			code = "01";
	    }
		else if(description.equals("军官证")){
			code = "02";
	    }
		else if(description.equals("护照")){
			code = "03";
	    }
		else if(description.equals("回乡证")){
			code = "04";
	    }
		else if(description.equals("台胞证")){
			code = "05";
	    }
		else if(description.equals("警官证")){
			code = "06";
	    }
		else if(description.equals("士兵证")){
			code = "07";			
	    }
		else if(description.equals("证件类型")){
			code = "";			
	    }
		else{
			code = "99";			
	    }
		return code;
	}
	
	/**
	* 弹出密码键盘
	*/
	private void showKeyboard(String msg,String title,int length) {
		// 保证在密码键盘弹出时不弹出系统键盘
		AppConfig.keyboardShowing=true;
		// Hides the system soft keyboard for passwordButton's window first, so it does not open
		// under the custom password keyboard.
		InputMethodManager imm=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(passwordButton.getWindowToken(),0);
		// The view whose id name is msg is passed, with that same resolved id, the maximum length
		// and the dialog style and layout, to Utils.showInputDialog.
		View et = findViewById(Utils.getResourceId(
				Utils.packageName, "id", msg));
		Utils.showInputDialog(this, et,
				Utils.getResourceId(Utils.packageName, "id", msg), length,
				false, null, null, title,
				Utils.getResourceId(Utils.packageName, "style", "cpay_MyDialog"),
				Utils.getResourceId(Utils.packageName, "layout", "valbedor_keyboard_dialog"));
	}
	
    /**
     * 判断手机号码是否合法
     */
	public static boolean isValidPhone(String phone){
		// Null or empty input returns false before any regex work.
		boolean isValid = false;
		if (phone == null || phone.equals("")) {
			return isValid;
		}
		// Accepts 7 to 11 digits and nothing else: "13800138000" (11 digits) passes, "123456" (6)
		// fails, and "+8613800138000" fails on the plus sign.
		String regexp = "^\\d{7,11}$";
		Pattern pattern = Pattern.compile(regexp);
		Matcher m2 = pattern.matcher(phone);
		if (m2.matches()) {
			isValid = true;
		}
		return isValid;
	}	
	
	/**
	 * Reverse lookup from code to the label shown on screen: "01" to "07" map to idTypes[1..7],
	 * "99" maps to idTypes[8], and any other code, including "", falls back to idTypes[0]. Callers
	 * only pass non-null, non-empty codes.
	 */
	private String idTypeName(String code){
		String description;
		if (code.equals("01")){
			description = idTypes[1];
	    }
		else if (code.equals("02")){
			description = idTypes[2];
	    }
		else if (code.equals("03")){
			description = idTypes[3];
	    }
		else if (code.equals("04")){
			description = idTypes[4];
	    }
		else if (code.equals("05")){
			description = idTypes[5];
	    }
		else if (code.equals("06")){
			description = idTypes[6];
	    }
		else if (code.equals("07")){
			description = idTypes[7];
	    }
		else if (code.equals("99")){
			description = idTypes[8];
	    }
		else {
			description = idTypes[0];
	    }
		return description;
	}
	
	// 获取验证码
	private ResendCountdown countdownTimer;
	private Button getSmsButton;
	private EditText smsCodeEdit;
	/**
	 * Shows the SMS zone, wires the get-code button to onClick and creates a fresh countdown,
	 * which the btn_get_dynamic_sms branch later binds to that button.
	 */
	private void initSmsViews(){
		dynamicSmsZone.setVisibility(View.VISIBLE);
		smsCodeEdit = (EditText) findViewById(Utils.getResourceId(
				Utils.packageName, "id", "et_dynamic_sms"));
		getSmsButton = (Button)findViewById(Utils.getResourceId(
				Utils.packageName, "id", "btn_get_dynamic_sms"));
		getSmsButton.setOnClickListener(this);
		countdownTimer = new ResendCountdown();
	}
	
	/**
	 * Reveals the password button and routes taps to onClick, which opens the six-digit keyboard;
	 * clearing the key listener leaves taps as the only input path.
	 */
	private void initPasswordViews(){
		passwordButton.setVisibility(View.VISIBLE);
		passwordButton.setOnClickListener(this);
		passwordButton.setOnKeyListener(null);
	}
	
	/**
	 * Both branches resolve the same six views. In loading mode they are only filled from
	 * CPGlobaInfo. In non-loading mode, each missing name, ID type or ID number hides its
	 * read-only label and view and shows an editor or spinner instead. Known values are copied
	 * into authInfo either way.
	 */
	private void initNameIdViews(){
		if (Utils.isLoading) {
			nameView = (TextView) findViewById(Utils.getResourceId(
					Utils.packageName, "id", "tv_name"));
			nameLabel = (TextView) findViewById(Utils.getResourceId(
					Utils.packageName, "id", "txt_name"));
			idTypeView = (TextView) findViewById(Utils.getResourceId(
					Utils.packageName, "id", "tv_zhengjian"));
			idTypeLabel = (TextView) findViewById(Utils.getResourceId(
					Utils.packageName, "id", "zhengjian_type"));
			idNoLabel = (TextView) findViewById(Utils.getResourceId(
					Utils.packageName, "id", "txt_idno"));
			idNoView = (TextView) findViewById(Utils.getResourceId(
					Utils.packageName, "id", "tv_zhengjian_num"));
			
			if(CPGlobaInfo.name != null && !CPGlobaInfo.name.equals("")){
				nameView.setText(CPGlobaInfo.name);
				authInfo.setName(CPGlobaInfo.name);
			}
			if(CPGlobaInfo.idType != null && !CPGlobaInfo.idType.equals("")){
				idTypeView.setText(idTypeName(CPGlobaInfo.idType));
				authInfo.setIdType(CPGlobaInfo.idType);
			}				
			if(CPGlobaInfo.idNo != null && !CPGlobaInfo.idNo.equals("")){
				idNoView.setText(CPGlobaInfo.idNo);
				authInfo.setCardNo(CPGlobaInfo.idNo);
			}
		} else {
			// The identity zone exists only in the non-loading layout.
			identityInfoZone.setVisibility(View.VISIBLE);
			nameView = (TextView) findViewById(Utils.getResourceId(
					Utils.packageName, "id", "tv_name"));
			nameLabel = (TextView) findViewById(Utils.getResourceId(
					Utils.packageName, "id", "txt_name"));
			idTypeView = (TextView) findViewById(Utils.getResourceId(
					Utils.packageName, "id", "tv_zhengjian"));
			idTypeLabel = (TextView) findViewById(Utils.getResourceId(
					Utils.packageName, "id", "zhengjian_type"));
			idNoLabel = (TextView) findViewById(Utils.getResourceId(
					Utils.packageName, "id", "txt_idno"));
			idNoView = (TextView) findViewById(Utils.getResourceId(
					Utils.packageName, "id", "tv_zhengjian_num"));
			
			nameEdit = (EditText) findViewById(Utils.getResourceId(
					Utils.packageName, "id", "et_name"));
			idTypeSpinner = (Spinner) findViewById(Utils.getResourceId(
					Utils.packageName, "id", "et_idtype"));
			idNoEdit = (EditText) findViewById(Utils.getResourceId(
					Utils.packageName, "id", "et_idno"));
			
			if(CPGlobaInfo.name != null && !CPGlobaInfo.name.equals("")){
				nameView.setText(CPGlobaInfo.name);
				authInfo.setName(CPGlobaInfo.name);
			} else {
				nameLabel.setVisibility(View.GONE);
				nameView.setVisibility(View.GONE);
				nameEdit.setVisibility(View.VISIBLE);
			}
			if(CPGlobaInfo.idType != null && !CPGlobaInfo.idType.equals("")){
				idTypeView.setText(idTypeName(CPGlobaInfo.idType));
				authInfo.setIdType(CPGlobaInfo.idType);	
			} else {
				idTypeLabel.setVisibility(View.GONE);
				idTypeView.setVisibility(View.GONE);
				idTypeSpinner.setVisibility(View.VISIBLE);
				// The spinner is filled from idTypes, so the selected item is one of those labels;
				// onClick turns it into a code with idTypeCode.
				ArrayAdapter<String> adapter = 
						new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, idTypes);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				idTypeSpinner.setAdapter(adapter);					
			}				
			if(CPGlobaInfo.idNo != null && !CPGlobaInfo.idNo.equals("")){
				idNoView.setText(CPGlobaInfo.idNo);	
				authInfo.setCardNo(CPGlobaInfo.idNo);
			} else {
				idNoLabel.setVisibility(View.GONE);
				idNoView.setVisibility(View.GONE);
				idNoEdit.setVisibility(View.VISIBLE);
			}				
		}			
	}
	/**
	 * Handles three phone cases. A non-empty CPGlobaInfo.phone is shown read-only and copied into
	 * authInfo. An empty string swaps in the editor. Null hides the whole phone zone. phoneZone is
	 * non-null only in non-loading mode, where this method is called.
	 */
	private void initPhoneViews(){
		phoneLabel = (TextView)findViewById(Utils.getResourceId(
				Utils.packageName, "id", "txt_phone"));
		phoneLabel.setVisibility(View.VISIBLE);
		phoneView = (TextView)findViewById(Utils.getResourceId(
				Utils.packageName, "id", "tv_phone_num"));
		phoneEdit = (EditText)findViewById(Utils.getResourceId(
				Utils.packageName, "id", "et_phone_num"));
		
		if(CPGlobaInfo.phone != null && !CPGlobaInfo.phone.equals("")){
			phoneView.setText(CPGlobaInfo.phone);
			authInfo.setPhone(CPGlobaInfo.phone);
		} else if(CPGlobaInfo.phone != null) {
			phoneLabel.setVisibility(View.GONE);
			phoneView.setVisibility(View.GONE);
			phoneEdit.setVisibility(View.VISIBLE);
		} else {
			phoneZone.setVisibility(View.GONE);
		}
    }
	
	/**
	 * In loading mode the card number is shown formatted by Utils.formatCardNo and the type as
	 * given. In non-loading mode the raw number is shown, or the editor replaces it when missing,
	 * and cardDesc is shown whenever cardType is present.
	 */
	private void initCardViews() {
		if (Utils.isLoading) {
			cardTypeView = (TextView) findViewById(Utils.getResourceId(
					Utils.packageName, "id", "tv_card_type"));
			cardNumView =(TextView) findViewById(Utils.getResourceId(
					Utils.packageName, "id", "tv_card_num"));
			if (CPGlobaInfo.cardNo != null && !CPGlobaInfo.cardNo.equals("")) {
				cardNumView.setText(Utils.formatCardNo(CPGlobaInfo.cardNo));
				authInfo.setCardNo(CPGlobaInfo.cardNo);
			}
			if (CPGlobaInfo.cardType != null && !CPGlobaInfo.cardType.equals("")) {
				cardTypeView.setText(CPGlobaInfo.cardType);
			}
		} else {		
			cardTypeView = (TextView) findViewById(Utils.getResourceId(
					Utils.packageName, "id", "tv_card_type"));
			cardNumView =(TextView) findViewById(Utils.getResourceId(
					Utils.packageName, "id", "tv_card_num"));
			cardNumEdit = (EditText) findViewById(Utils.getResourceId(
					Utils.packageName, "id", "et_card_num"));
			if (CPGlobaInfo.cardNo != null && !CPGlobaInfo.cardNo.equals("")) {
				cardNumView.setText(CPGlobaInfo.cardNo);
				authInfo.setCardNo(CPGlobaInfo.cardNo);
			} else {
				cardNumView.setVisibility(View.GONE);
				cardNumEdit.setVisibility(View.VISIBLE);
			}
			if (CPGlobaInfo.cardType != null && !CPGlobaInfo.cardType.equals("")) {
				cardTypeView.setText(CPGlobaInfo.cardDesc);
			}		
		}
	}
	
	/**
	 * Order matters: result XML is reset, the package name is set for resource lookups, the
	 * globals are reset and config loaded before the "authXml" extra is parsed. The checks that
	 * follow read CPGlobaInfo.
	 */
	private void startAuth() {
		Utils.payResultXml = "";
		Utils.setPackageName(getPackageName());
		CPGlobaInfo.init();
		Utils.loadConfig(this);
		String xml = getIntent().getStringExtra("authXml");
		
		ResponseParser parser = new ResponseParser();
		// Parse errors are only printed, so malformed XML shows up as the first failing field
		// check below rather than as a crash.
		try {
			parser.setParseType(5);
			parser.parse(new StringReader(Utils.stripLineBreaks(xml)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Checks merchantNo, cardNo, idType and name in that order. The first empty one shows a
		// 9902 dialog and AuthInitTask is not started; idNo is not checked here.
		if (CPGlobaInfo.merchantNo == null || CPGlobaInfo.merchantNo.equals("")) {
			Utils.showConfirmDialog(this, "9902", 
					"非法调用", "商户系统编号为空");
		} else if (CPGlobaInfo.cardNo == null || CPGlobaInfo.cardNo.equals("")) {
			Utils.showConfirmDialog(this, "9902", 
					"非法调用", "银行卡号为空");
		} else if (CPGlobaInfo.idType == null || CPGlobaInfo.idType.equals("")) {
			Utils.showConfirmDialog(this, "9902", 
					"非法调用", "证件类型为空");
		} else if (CPGlobaInfo.name == null || CPGlobaInfo.name.equals("")) {
			Utils.showConfirmDialog(this, "9902", 
					"非法调用", "证件姓名为空");
		} else {
			titleView = (TextView) findViewById(Utils.getResourceId(
					Utils.packageName, "id", "titleView"));
			Logger.info("title" + CPGlobaInfo.title);
			titleView.setText(CPGlobaInfo.title);
			authInfo = new AuthInfo();
			authInfo.setMerchantNo(CPGlobaInfo.merchantNo);
			authInfo.setOrderNo(CPGlobaInfo.orderNo);
			authInfo.setName(CPGlobaInfo.name);
			authInfo.setIdType(CPGlobaInfo.idType);
			authInfo.setIdNo(CPGlobaInfo.idNo);
			
			// Device model, OS version and device id are stored in CPGlobaInfo before AuthInitTask
			// runs.
			CPGlobaInfo.deviceModel = android.os.Build.MODEL;
			CPGlobaInfo.osVersion = "Android " + android.os.Build.VERSION.RELEASE;
			TelephonyManager tm = (TelephonyManager) 
					DebitCardAuth.this.getSystemService(Activity.TELEPHONY_SERVICE);
			CPGlobaInfo.deviceId = tm.getDeviceId();			
			
			AuthInitTask task = new AuthInitTask(this);
			task.execute();
		}
	}
	
	/**
	 * Requires authInfo to exist. It refreshes the order number from CPGlobaInfo, then picks which
	 * zones to build.
	 */
	public void initView() {
		Logger.info("initView = " + CPGlobaInfo.bankCode +
				"-" + CPGlobaInfo.name + "-" + CPGlobaInfo.idNo + "-" + CPGlobaInfo.orderNo);
		authInfo.setOrderNo(CPGlobaInfo.orderNo);		
		
		// In loading mode only authType "0" builds views: name/ID, card and password, with no
		// phone or SMS.
		if (Utils.isLoading) {
			if ("0".equals(authInfo.getAuthType())) {
				initNameIdViews();
				initCardViews();				
				initPasswordViews();		
			}
		} else {
			// This bank code gets card number and password only, and every other zone is hidden.
			if ("48080000".equals(CPGlobaInfo.bankCode)) {
				initCardViews();
				initPasswordViews();
				dynamicSmsZone.setVisibility(View.GONE);
				nameZone.setVisibility(View.GONE);
				idTypeZone.setVisibility(View.GONE);
				idZone.setVisibility(View.GONE);
				phoneZone.setVisibility(View.GONE);
			} else if ("0".equals(authInfo.getAuthType())) {
				initNameIdViews();
				initCardViews();				
				initPasswordViews();		
				// Phone and SMS zones appear for optional auth only when authPayFlag and
				// cardBinFlag are both "0"; otherwise both are hidden.
				if("0".equals(CPGlobaInfo.authPayFlag) && "0".equals(CPGlobaInfo.cardBinFlag)) {
					phoneZone.setVisibility(View.VISIBLE);
					initPhoneViews();
					initSmsViews();
				} else {
					dynamicSmsZone.setVisibility(View.GONE);
					phoneZone.setVisibility(View.GONE);
				}
			} else if ("1".equals(authInfo.getAuthType())) {
				initNameIdViews();
				initCardViews();
				initPhoneViews();
				initSmsViews();
				//隐藏手动输入支付密码区域
				passwordButton.setVisibility(View.GONE);
				phoneZone.setVisibility(View.VISIBLE);
			}
		}
	}
	
    @Override
    public void onBackPressed(){
    	// In loading mode the page leaves at once, with a 9902 result XML in Utils.payResultXml;
    	// otherwise the user must confirm in an exit dialog.
    	if(Utils.isLoading){
			Utils.payResultXml = 
					"<respCode>9902</respCode>" +
					"<respDesc>中途退出</respDesc>";
			finish();
    	}else{
    		Utils.showExitDialog(this);
    	}
    }	
    
	@Override
	public void onClick(View v) {
		// Drops repeated taps that Utils.isRapidClick flags, so a double tap does not start two
		// tasks.
		if(Utils.isRapidClick()){
			return;
		}
		// View ids are resolved by name at run time, so dispatch compares ids in an if chain
		// instead of a switch on constants.
		if (v.getId() == Utils.getResourceId(Utils.packageName, "id",
				"btn_back")) {
			if(Utils.isLoading){
				Utils.payResultXml = 
						"<respCode>9902</respCode>" +
						"<respDesc>中途退出</respDesc>";
				finish();
        	}else{
				Utils.showExitDialog(this);
        	}						
		} else if (v.getId() == Utils.getResourceId(Utils.packageName, "id",
				"btn_ok")) {
			try {
				if (Utils.isLoading) {
					if ("0".equals(authInfo.getAuthType())) {
						// The password is taken from passwordButton's text and must be exactly six
						// characters. It is encrypted with the card number and
						// CPGlobaInfo.encryptKey before it leaves this class.
						String ownerPassword = passwordButton.getText().toString().trim();
						if(ownerPassword == null || ownerPassword.equals("")) {
							Toast.makeText(DebitCardAuth.this, "密码不能为空！", 
									Toast.LENGTH_SHORT).show();
						} else if(ownerPassword.length() != 6) {
							Toast.makeText(DebitCardAuth.this, "请输入长度为6的密码", 
									Toast.LENGTH_SHORT).show();
						} else {
							// Sends ID type, ID number, name and the encrypted password; the
							// remaining five arguments are empty strings.
							AuthSubmitTask task = new AuthSubmitTask(DebitCardAuth.this,
									authInfo.getIdType(), authInfo.getIdNo(),
									authInfo.getName(),
									PasswordEncrypter.encrypt(ownerPassword,
											authInfo.getCardNo(),
											CPGlobaInfo.encryptKey),
									"", "", "", "", "");
							task.execute();
						}
					}
				} else {
					if ("48080000".equals(CPGlobaInfo.bankCode)) {
						String ownerPassword = passwordButton.getText().toString().trim();
						if (ownerPassword == null || ownerPassword.equals("")) {
							Toast.makeText(DebitCardAuth.this, "密码不能为空！",
									Toast.LENGTH_SHORT).show();
						} else if (ownerPassword.length() != 6) {
							Toast.makeText(DebitCardAuth.this, "请输入长度为6的密码",
									Toast.LENGTH_SHORT).show();
						} else {
							// isShown() is true only when the editor and all its ancestors are
							// visible, so a card number typed here replaces the stored one only
							// when initCardViews showed the editor.
							if (cardNumEdit.isShown()) {
								authInfo.setCardNo(cardNumEdit.getText().toString().trim());
								CPGlobaInfo.cardNo = authInfo.getCardNo();
							}
							AuthSubmitTask task = new AuthSubmitTask(DebitCardAuth.this,
									"", "",
									"",
									PasswordEncrypter.encrypt(ownerPassword,
											authInfo.getCardNo(), CPGlobaInfo.encryptKey),
									"", "", "", "", "");
							task.execute();
						}
					} else {
						// Each field is resolved the same way. When its editor is shown, the value
						// must be non-empty, is stored in authInfo and is mirrored back into
						// CPGlobaInfo. Otherwise a non-empty CPGlobaInfo value is copied. The
						// first empty field shows a toast and returns.
						String userName = "", idType = "", idNo = "", cardNo = "", phoneNum = "";
						
						if (nameEdit.isShown()) {
							userName = nameEdit.getText().toString().trim();
							if (userName == null || userName.equals("")) {
								Toast.makeText(DebitCardAuth.this, "姓名不能为空！",
										Toast.LENGTH_SHORT).show();
								return;
							}
							authInfo.setName(userName);	
							CPGlobaInfo.name = authInfo.getName();
						} else {
							if(!"".equals(CPGlobaInfo.name)){
								authInfo.setName(CPGlobaInfo.name);
							}
						}
						
						if (idTypeSpinner.isShown()) {
							idType = (String) idTypeSpinner.getSelectedItem();
							// Rejects the placeholder label as well as null or empty, so the user
							// must pick a real ID type.
							if (idType == null || idType.equals("")
									|| "证件类型".equals(idType)) {
								Toast.makeText(DebitCardAuth.this, "证件类型不能为空！",
										Toast.LENGTH_SHORT).show();
								return;
							}
							// Stored as a code, not a label: picking "护照" stores "03".
							authInfo.setIdType(idTypeCode(idType));
							CPGlobaInfo.idType = authInfo.getIdType();
						} else {
							if(!"".equals(CPGlobaInfo.idType)){
								authInfo.setIdType(CPGlobaInfo.idType);
							}
						}
						
						if (idNoEdit.isShown()) {
							idNo = idNoEdit.getText().toString().trim();
							if (idNo == null || idNo.equals("")) {
								Toast.makeText(DebitCardAuth.this, "证件号码不能为空！",
										Toast.LENGTH_SHORT).show();
								return;
							}
							
							authInfo.setIdNo(idNo);
							CPGlobaInfo.idNo = authInfo.getIdNo();
						}	else {
							if(!"".equals(CPGlobaInfo.idNo)){
								authInfo.setIdNo(CPGlobaInfo.idNo);
							}
						}
						
						if (cardNumEdit.isShown()) {
							cardNo = cardNumEdit.getText().toString().trim();
							if (cardNo == null || cardNo.equals("")) {
								Toast.makeText(DebitCardAuth.this, "卡号不能为空！",
										Toast.LENGTH_SHORT).show();
								return;
							}
							authInfo.setCardNo(cardNo);
							CPGlobaInfo.cardNo = authInfo.getCardNo();
						} else {
							if(!"".equals(CPGlobaInfo.cardNo)){
								authInfo.setCardNo(CPGlobaInfo.cardNo);
							}
						}
						
						// Optional auth: the phone is collected only when both flags are "0";
						// otherwise CPGlobaInfo.phone is cleared so no phone goes along with the
						// request.
						if ("0".equals(authInfo.getAuthType())) {
							// 可选鉴权
							if ("0".equals(CPGlobaInfo.authPayFlag) && "0".equals(CPGlobaInfo.cardBinFlag)) {
								if (phoneEdit.isShown()) {
									phoneNum = phoneEdit.getText().toString().trim();
									if (phoneNum == null || phoneNum.equals("")) {
										Toast.makeText(DebitCardAuth.this, "手机号码不能为空！",
												Toast.LENGTH_SHORT).show();
										return;
									} else if (!isValidPhone(phoneNum)) {
										Toast.makeText(DebitCardAuth.this, "请输入有效的手机号码！",
												Toast.LENGTH_SHORT).show();
										return;
									}
									
									authInfo.setPhone(phoneNum);
									CPGlobaInfo.phone = authInfo.getPhone();
								} else {
									if(!"".equals(CPGlobaInfo.phone)){
										authInfo.setPhone(CPGlobaInfo.phone);
									}
								}
							} else {
								CPGlobaInfo.phone = "";
							}
							String ownerPassword = passwordButton.getText().toString().trim();
							if (ownerPassword == null || ownerPassword.equals("")) {
								Toast.makeText(DebitCardAuth.this, "密码不能为空！",
										Toast.LENGTH_SHORT).show();
							} else if (ownerPassword.length() != 6) {
								Toast.makeText(DebitCardAuth.this, "请输入长度为6的密码",
										Toast.LENGTH_SHORT).show();
							} else {
								// With the SMS path active, a six-character code is required and
								// SmsVerifyTask gets the code, authInfo and the encrypted
								// password. Without it, the request goes straight to
								// AuthSubmitTask.
								if("0".equals(CPGlobaInfo.authPayFlag) && "0".equals(CPGlobaInfo.cardBinFlag)) {
									String dynamicSms = smsCodeEdit.getText().toString().trim();
									if (dynamicSms == null || dynamicSms.equals("")) {
										Toast.makeText(DebitCardAuth.this, "验证码不能为空！",
												Toast.LENGTH_SHORT).show();
									} else if (dynamicSms.length() != 6) {
										Toast.makeText(DebitCardAuth.this, "请输入有效的验证码",
												Toast.LENGTH_SHORT).show();
									} else {
										SmsVerifyTask smsVerifyTask = 
												new SmsVerifyTask(DebitCardAuth.this, dynamicSms, authInfo,
														PasswordEncrypter.encrypt(ownerPassword,
																authInfo.getCardNo(),
																CPGlobaInfo.encryptKey));
										smsVerifyTask.execute();	
									}
								} else {
									CPGlobaInfo.phone = "";
									AuthSubmitTask task = new AuthSubmitTask(DebitCardAuth.this,
											authInfo.getIdType(), authInfo.getIdNo(),
											authInfo.getName(),
											PasswordEncrypter.encrypt(ownerPassword,
													authInfo.getCardNo(),
													CPGlobaInfo.encryptKey),
											"", "", "", "", "");									
									task.execute();
								}
							}
						} else if ("1".equals(authInfo.getAuthType())) {
							//必选鉴权
							if (phoneEdit.isShown()) {
								phoneNum = phoneEdit.getText().toString().trim();
								if (phoneNum == null || phoneNum.equals("")) {
									Toast.makeText(DebitCardAuth.this, "手机号码不能为空！",
											Toast.LENGTH_SHORT).show();
									return;
								} else if (!isValidPhone(phoneNum)) {
									Toast.makeText(DebitCardAuth.this, "请输入有效的手机号码！",
											Toast.LENGTH_SHORT).show();
									return;
								}
								
								authInfo.setPhone(phoneNum);
								CPGlobaInfo.phone = authInfo.getPhone();
							} else {
								if(!"".equals(CPGlobaInfo.phone)){
									authInfo.setPhone(CPGlobaInfo.phone);
								}
							}
							String dynamicSms = smsCodeEdit.getText().toString().trim();
							if (dynamicSms == null || dynamicSms.equals("")) {
								Toast.makeText(DebitCardAuth.this, "验证码不能为空！",
										Toast.LENGTH_SHORT).show();
							} else if (dynamicSms.length() != 6) {
								Toast.makeText(DebitCardAuth.this, "请输入有效的验证码",
										Toast.LENGTH_SHORT).show();
							} else {
								SmsVerifyTask smsVerifyTask = 
										new SmsVerifyTask(DebitCardAuth.this, dynamicSms, authInfo,
												"");
								smsVerifyTask.execute();							
							}
						}
					}
				}
			} catch (Exception e) {
				// Any exception in the OK handling is printed and swallowed; the user sees no
				// message and stays on the page.
				e.printStackTrace();
			}
		} else if (v.getId() == Utils.getResourceId(Utils.packageName, "id",
				"btn_help")){
			// 活动跳转至帮助页面
			Intent helpIntent = new Intent(DebitCardAuth.this, HelpMain.class);
			startActivity(helpIntent);
		} else if (v.getId() == Utils.getResourceId(Utils.packageName, "id",
				"et_password")) {
			// 点开6位密码键盘
			showKeyboard("et_password", "6位银行卡密码", 6);
			if (!Utils.isLoading){
				// ScrollView clamps scrollTo to its content, so scrolling by the full screen
				// height moves to the bottom, keeping the password area in view.
				int h = getWindowManager().getDefaultDisplay().getHeight();
				scrollView.scrollTo(0, h);   
			}
		} else if (v.getId() == Utils.getResourceId(Utils.packageName, "id",
				"btn_get_dynamic_sms")) {
			// Uses the stored CPGlobaInfo.phone when the editor is hidden and that value is
			// non-empty; otherwise it reads the editor, whose text is empty if it was never shown.
			String phoneNumber = "";
			if(!phoneEdit.isShown() && !"".equals(CPGlobaInfo.phone)){
				phoneNumber = CPGlobaInfo.phone;
			} else {
				phoneNumber = phoneEdit.getText().toString().trim();
			}
			if (phoneNumber != null && !phoneNumber.equals("")) {
				if (!isValidPhone(phoneNumber)) {
					Toast.makeText(DebitCardAuth.this, "请输入有效的手机号码！",
							Toast.LENGTH_SHORT).show();
				} else {
					// Once the number passes isValidPhone, it requests the code, records the phone
					// in authInfo, and starts the countdown bound to the get-code button.
					SmsCodeTask task = new SmsCodeTask(DebitCardAuth.this, phoneNumber);
					task.execute();
					authInfo.setPhone(phoneNumber);
					countdownTimer.bindButton(getSmsButton);
					countdownTimer.start();
					Toast.makeText(DebitCardAuth.this, "请注意查收短信",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(DebitCardAuth.this, "请输入有效的手机号！",
						Toast.LENGTH_SHORT).show();				
			}				
		}
	}
	/** The loading dialog. */
	public LoadingDialog loadingDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Utils.isLoading) {
			// 恢复包名
			Utils.setPackageName(getPackageName());
			instance = this;
		}
		// A restored bundle with an empty sessionId means the static CPGlobaInfo did not survive
		// while the activity state did, so the flow ends with code 9902.
		if (savedInstanceState != null && "".equals(CPGlobaInfo.sessionId)) {
			if (Utils.isLoading) {
				Utils.finishWithResult(this,
						"9902","非法操作,请退出后重新认证",
						"系统内存被回收");
			} else {
				Utils.showConfirmDialog(this,
						"9902","非法操作,请退出后重新认证",
						"系统内存被回收");
			}
		} else {
			// An empty package name means no resource id can be resolved, so it reports 9902 and
			// returns before any layout is set.
			if ("".equals(Utils.packageName)) {
				if (Utils.isLoading) {
					Utils.finishWithResult(this,
							"9902","非法操作,请退出后重新认证",
							null);
				} else {
					Utils.showConfirmDialog(this,
							"9902","非法操作,请退出后重新认证",
							null);
				}
				return;
			}
			// Must run before setContentView, which Android requires for window features.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);			
			if (Utils.isLoading) {
				setContentView(Utils.getResourceId(
						Utils.packageName, "layout", "jsb_debitcard_auth"));
				// The dialog is created once and cannot be cancelled by the user; onPause
				// dismisses it.
				if (loadingDialog == null) {
					loadingDialog = LoadingDialog.createLoadingDialog(this);
					loadingDialog.setMessage("加载中");
					loadingDialog.setCancelable(false);
				}
				loadingDialog.show();
				// Runs after setContentView, because startAuth looks up titleView in the new
				// layout.
				startAuth();
			} else {
				setContentView(Utils.getResourceId(
						Utils.packageName, "layout", "valbedor_debitcard_auth"));
				authInfo = new AuthInfo();
				authInfo.setMerchantNo(CPGlobaInfo.merchantNo);
				authInfo.setOrderNo(CPGlobaInfo.orderNo);
			}
			
			// Loaded before initView, which needs idTypes for idTypeName and the spinner adapter.
			idTypes = getResources().getStringArray(
		        Utils.getResourceId(Utils.packageName, "array", "cp_auth_idtype"));
	        	
	        /* 点击此按钮判断卡的限制输入并发送请求 */
			okButton = (Button) findViewById(Utils.getResourceId(
	                Utils.packageName, "id", "btn_ok"));
			okButton.setOnClickListener(this);
			okButton.setText(Utils.getResourceId(
	                Utils.packageName, "string", "cp_ok"));
			/* 返回键 */
			backButton = (Button) findViewById(Utils.getResourceId(
	                Utils.packageName, "id", "btn_back"));
			backButton.setOnClickListener(this);		
			
			// The password button is resolved in both modes; help, scroll and zone views only in
			// non-loading mode.
			passwordButton = (Button) findViewById(Utils.getResourceId(
					Utils.packageName, "id", "et_password"));
	        // 鉴权页面初始化
	        if(!Utils.isLoading) {
				helpButton = (Button) findViewById(Utils.getResourceId(
						Utils.packageName, "id", "btn_help"));
				helpButton.setOnClickListener(this);	
				//滑动视图
				scrollView = (ScrollView)findViewById(Utils.getResourceId(
						Utils.packageName, "id", "scroll_view"));
				//各信息区域
				phoneZone = (RelativeLayout) findViewById(Utils.getResourceId(
						Utils.packageName, "id", "phone_zone"));
				nameZone = (RelativeLayout) findViewById(Utils.getResourceId(
						Utils.packageName, "id", "name_zone"));
				idTypeZone = (RelativeLayout) findViewById(Utils.getResourceId(
						Utils.packageName, "id", "idtype_zone"));
				idZone = (RelativeLayout) findViewById(Utils.getResourceId(
						Utils.packageName, "id", "id_zone"));
				identityInfoZone = (RelativeLayout) findViewById(Utils.getResourceId(
						Utils.packageName, "id", "shenf_info"));		
	        	//短信区域
				dynamicSmsZone = (LinearLayout) findViewById(Utils.getResourceId(
						Utils.packageName, "id", "dynamic_sms_zone"));
				// Called last on this path, because it needs authInfo, idTypes and every zone
				// field set above.
				initView();
			}	
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// loadingDialog exists only in loading mode, hence the null check; dismissing here keeps
		// the dialog from outliving the paused window.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}	
}
