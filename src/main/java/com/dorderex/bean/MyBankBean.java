/*
 * Holds seven String fields about a user's bank binding, each with a plain getter and setter and
 * no validation or conversion. The two binding and verification flags are Strings rather than
 * booleans, so callers compare their text. Implementing Serializable lets the object be written
 * with Java serialization, which works because every field is a String.
 */
package com.dorderex.bean;

import java.io.Serializable;

public class MyBankBean implements Serializable {

	private String uid;
	private String realName;
	private String isBankBinded;
	private String isIdcardVerified;
	private String bankcardId;
	private String bankFullName;
	private String bankCityCode;
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getIsBankBinded() {
		return isBankBinded;
	}
	public void setIsBankBinded(String isBankBinded) {
		this.isBankBinded = isBankBinded;
	}
	public String getIsIdcardVerified() {
		return isIdcardVerified;
	}
	public void setIsIdcardVerified(String isIdcardVerified) {
		this.isIdcardVerified = isIdcardVerified;
	}
	public String getBankcardId() {
		return bankcardId;
	}
	public void setBankcardId(String bankcardId) {
		this.bankcardId = bankcardId;
	}
	public String getBankFullName() {
		return bankFullName;
	}
	public void setBankFullName(String bankFullName) {
		this.bankFullName = bankFullName;
	}
	public String getBankCityCode() {
		return bankCityCode;
	}
	public void setBankCityCode(String bankCityCode) {
		this.bankCityCode = bankCityCode;
	}
	
	
}
