/*
 * Read-only user info model filled from account JSON: identity, balances and bank binding state,
 * all kept as strings. Only the ID card number has a setter, so it is the one field that can
 * change after parsing.
 */
package com.dorderex.bean;

import java.io.Serializable;

/**
 * 用户信息（/user/account 返回的 data.userInfo）
 */
public class UserInfoBean implements Serializable {

	private String id;
	private String mobile;
	private String real_name;
	private String idcard_number;
	private String balance;
	private String frozen_balance;
	/**
	 * Binding, verification and apply states are string codes, not booleans, and balances are
	 * strings that need parsing before arithmetic.
	 */
	private String is_bank_binded;
	private String is_bank_verified;
	private String bankApply;
	private String bank_name;
	private String bank_full_name;
	private String bank_city_code;
	private String bankcard_id;

	public String getId() {
		return id;
	}

	public String getMobile() {
		return mobile;
	}

	public String getReal_name() {
		return real_name;
	}

	public String getIdcard_number() {
		return idcard_number;
	}

	public void setIdcard_number(String idcard_number) {
		this.idcard_number = idcard_number;
	}

	public String getBalance() {
		return balance;
	}

	public String getFrozen_balance() {
		return frozen_balance;
	}

	public String getIs_bank_binded() {
		return is_bank_binded;
	}

	public String getIs_bank_verified() {
		return is_bank_verified;
	}

	public String getBankApply() {
		return bankApply;
	}

	public String getBank_name() {
		return bank_name;
	}

	public String getBank_full_name() {
		return bank_full_name;
	}

	public String getBank_city_code() {
		return bank_city_code;
	}

	public String getBankcard_id() {
		return bankcard_id;
	}
}
