/*
 * Holds seven text-valued totals for one user's deals in a serializable bean, read and written
 * only through plain getter and setter pairs with no checks or conversion.
 */
package com.dorderex.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets Java serialization write instances out, carrying all seven String
 * fields.
 */
public class UserDealBean implements Serializable {
	/**
	 * Amounts are kept as Strings exactly as set; nothing here parses them, and an unset field
	 * stays null.
	 */
	private String total_money;
	private String total_unpaid_money;
	private String total_unpaid_base;
	private String total_unpaid_interest;
	private String total_interest;
	private String total_profit;
	/**
	 * hongbao is stored and returned unchanged, like the totals above.
	 */
	private String hongbao;
	public String getTotal_money() {
		return total_money;
	}
	public void setTotal_money(String total_money) {
		this.total_money = total_money;
	}
	public String getTotal_unpaid_money() {
		return total_unpaid_money;
	}
	public void setTotal_unpaid_money(String total_unpaid_money) {
		this.total_unpaid_money = total_unpaid_money;
	}
	public String getTotal_unpaid_base() {
		return total_unpaid_base;
	}
	public void setTotal_unpaid_base(String total_unpaid_base) {
		this.total_unpaid_base = total_unpaid_base;
	}
	public String getTotal_unpaid_interest() {
		return total_unpaid_interest;
	}
	public void setTotal_unpaid_interest(String total_unpaid_interest) {
		this.total_unpaid_interest = total_unpaid_interest;
	}
	public String getTotal_interest() {
		return total_interest;
	}
	public void setTotal_interest(String total_interest) {
		this.total_interest = total_interest;
	}
	public String getTotal_profit() {
		return total_profit;
	}
	public void setTotal_profit(String total_profit) {
		this.total_profit = total_profit;
	}
	public String getHongbao() {
		return hongbao;
	}
	public void setHongbao(String hongbao) {
		this.hongbao = hongbao;
	}
}
