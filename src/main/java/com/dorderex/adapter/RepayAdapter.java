/*
 * Lists repayment plan entries in a ListView, one row per RepayBen. getView inflates
 * item_refund_plan once for each recycled row, caches its five text views in a ViewHolder stored
 * as the row tag, then fills them from the bean at that position. getItem and getItemId both
 * return the position, not the bean.
 */
package com.dorderex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorderex.R;
import com.dorderex.bean.RepayBen;

import java.util.List;

public class RepayAdapter extends BaseAdapter {

	private List<RepayBen> list;
	private Context context;

	public RepayAdapter(List<RepayBen> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_refund_plan, null);
			holder = new ViewHolder();
			holder.tv_refund_date = (TextView) convertView
					.findViewById(R.id.tv_refund_date);
			holder.tv_refund_title = (TextView) convertView
					.findViewById(R.id.tv_refund_title);
			holder.tv_refund_money = (TextView) convertView
					.findViewById(R.id.tv_refund_money);
			holder.tv_refund_state = (TextView) convertView
					.findViewById(R.id.tv_refund_state);
			holder.tv_refund_interest = (TextView) convertView
					.findViewById(R.id.tv_refund_interest);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RepayBen bean = list.get(position);

		// The date line appears only when the bean's flag is true. Hiding it otherwise stops a
		// recycled row from showing a date left over from an earlier entry.
		if (bean.getIsBoolean()) {
			holder.tv_refund_date.setVisibility(View.VISIBLE);
			holder.tv_refund_date.setText(bean.getRepay_time());
		} else {
			holder.tv_refund_date.setVisibility(View.GONE);
		}
		holder.tv_refund_title.setText(bean.getTitle());
		holder.tv_refund_money.setText(bean.getAmount());
		holder.tv_refund_state.setText(bean.getStatus_readable());
		holder.tv_refund_interest.setText(bean.getType_readable());
		
		return convertView;
	}

	/**
	 * Holds the row's text views so findViewById runs only at inflation.
	 */
	class ViewHolder {
		public TextView tv_refund_date;
		public TextView tv_refund_title;
		public TextView tv_refund_money;
		public TextView tv_refund_state;
		public TextView tv_refund_interest;
	}

}
