/*
 * Plain holder for six String fields, each with a getter and setter, with no checks or conversion.
 */
package com.dorderex.bean;

public class YtBean {
	/**
	 * deal_id is stored separately from id; neither value is derived from the other here.
	 */
	private String deal_id;
	public String getDeal_id() {
		return deal_id;
	}

	public void setDeal_id(String deal_id) {
		this.deal_id = deal_id;
	}

	private String id;
	private String title;
	private String fee_rate_readable;
	private String periodic_money;
	private String money_readable;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFee_rate_readable() {
		return fee_rate_readable;
	}

	public void setFee_rate_readable(String fee_rate_readable) {
		this.fee_rate_readable = fee_rate_readable;
	}

	public String getPeriodic_money() {
		return periodic_money;
	}

	public void setPeriodic_money(String periodic_money) {
		this.periodic_money = periodic_money;
	}

	public String getMoney_readable() {
		return money_readable;
	}

	public void setMoney_readable(String money_readable) {
		this.money_readable = money_readable;
	}

}
