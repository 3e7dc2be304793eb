/*
 * One deposit or withdrawal record with amount, preformatted creation time and readable status;
 * WlistAdapter shows these three on each row.
 */
package com.dorderex.bean;

import java.io.Serializable;

/**
 * 充值/提现记录 (/user/dlist、/user/wlist 的 data 数组的一项)
 */
public class WBean implements Serializable {

	private String amount;
	private String create_time_str;
	private String status_readable;

	public String getAmount() {
		return amount;
	}

	public String getCreate_time_str() {
		return create_time_str;
	}

	public String getStatus_readable() {
		return status_readable;
	}
}
