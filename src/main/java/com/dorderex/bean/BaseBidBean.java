/*
 * Gson fills this from the deal-list response in BidFragment.
 */
package com.dorderex.bean;

import java.util.List;

public class BaseBidBean {
	public int errCode;
	public String APPTOKEN;
	public String errMsg;
	public List<BidBean> data;
	
}
