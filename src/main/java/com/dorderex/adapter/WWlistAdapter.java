/*
 * Adapts withdrawal records by reusing the base list adapter with a withdrawal label and a minus
 * sign.
 */
package com.dorderex.adapter;

import android.content.Context;

import com.dorderex.bean.WBean;

import java.util.List;

/**
 * 提现记录列表：金额、时间、状态。
 */
public class WWlistAdapter extends WlistAdapter {

	public WWlistAdapter(List<WBean> list, Context context) {
		super(list, context, "提现", "-");
	}
}
