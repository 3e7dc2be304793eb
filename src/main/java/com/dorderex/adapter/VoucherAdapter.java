/*
 * Binds a list of VoucherBean items to rows of the item_mine_voucher layout. getView reuses
 * recycled rows through a ViewHolder kept in the view tag. It fills the amount, expiry date,
 * expiry status and reason, hides the divider on the last row, and picks the image and text colors
 * from the numeric status string. The list is held by reference, so callers must call
 * notifyDataSetChanged after changing it.
 */
package com.dorderex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorderex.R;
import com.dorderex.bean.VoucherBean;

import java.util.List;

public class VoucherAdapter extends BaseAdapter {
	private List<VoucherBean> list;
	private Context contex;

	public VoucherAdapter(List<VoucherBean> list, Context contex) {
		this.list = list;
		this.contex = contex;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder viewHolder;
		// A null convertView means no recycled row is available, so the layout is inflated once
		// and its child views are cached in the tag; recycled rows reuse the cached holder.
		if (convertView == null) {
			view = View.inflate(contex, R.layout.item_mine_voucher, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_money_num = (TextView) view.findViewById(R.id.tv_money_num);
			viewHolder.tv_last_date = (TextView) view.findViewById(R.id.tv_last_date);
			viewHolder.tv_past_date = (TextView) view.findViewById(R.id.tv_past_date);
			viewHolder.tv_reason = (TextView) view.findViewById(R.id.tv_reason);
			viewHolder.iv = (ImageView) view.findViewById(R.id.iv);
			viewHolder.line = (TextView) view.findViewById(R.id.line);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}
		final VoucherBean bean = list.get(position);
		viewHolder.tv_last_date.setText("有效期至:" + bean.getExpire_time_readable());
		viewHolder.tv_money_num.setText("￥"+bean.getMoney());
		viewHolder.tv_past_date.setText(bean.getExpire_status_readable());
		viewHolder.tv_reason.setText(bean.getReason());
		// The divider is made visible first because a recycled row may have been the last row
		// earlier; only position size minus one, e.g. 4 in a list of 5, hides it.
		viewHolder.line.setVisibility(View.VISIBLE);
		if (position==list.size()-1) {
			viewHolder.line.setVisibility(View.GONE);
		}
		// The status must be a decimal integer string, or parseInt throws NumberFormatException.
		// Status 1 gets its own image and color, 2 and 3 share the default image and color, and 2
		// also replaces the status text with a fixed label.
		int status = Integer.parseInt((bean.getStatus()));
		switch (status) {
		case 1:
			viewHolder.iv.setImageResource(R.drawable.img_hongbaobg);
			viewHolder.tv_past_date.setTextColor(0xffff3333);
			viewHolder.tv_money_num.setTextColor(0xffff3333);
			break;
		case 2:
			viewHolder.iv.setImageResource(R.drawable.img_hongbao_default);
			viewHolder.tv_past_date.setTextColor(0xff767676);
			viewHolder.tv_money_num.setTextColor(0xff767676);
			viewHolder.tv_reason.setTextColor(0xff767676);
			viewHolder.tv_past_date.setText("已使用");
			break;
		case 3:
			viewHolder.iv.setImageResource(R.drawable.img_hongbao_default);
			viewHolder.tv_past_date.setTextColor(0xff767676);
			viewHolder.tv_reason.setTextColor(0xff767676);
			viewHolder.tv_money_num.setTextColor(0xff767676);
			break;
		}
		return view;
	}

	/**
	 * Caches one row's child views so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		public TextView tv_money_num;
		public TextView tv_last_date;
		public TextView tv_past_date;
		public TextView tv_reason;
		public ImageView iv;
		public TextView line;

	}

}
