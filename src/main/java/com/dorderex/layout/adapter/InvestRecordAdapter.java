/*
 * Shows repayment log entries in a ListView, one row per DataEntity in the list passed to the
 * constructor. Each row binds four ready-made strings (amount, repayment time, status and type)
 * into an item_investrecord_layout view, which is inflated once and reused through a ViewHolder
 * tag. The adapter has no method to change its list, so it shows whatever the referenced list
 * holds when the view redraws.
 */
package com.dorderex.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorderex.R;
import com.dorderex.bean.InvestRePayLogBean;

import java.util.List;

public class InvestRecordAdapter extends BaseAdapter {
	private List<InvestRePayLogBean.DataEntity> list;
	private Context contex;

	public InvestRecordAdapter(List<InvestRePayLogBean.DataEntity> list, Context contex) {
		super();
		this.list = list;
		this.contex = contex;
	}

	@Override
	public int getCount() {

		// Requires a non-null list; a null one throws here.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the entry; callers index the list themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Reused views carry their ViewHolder as their tag, so lookups happen only when a view is
		// first inflated.
		if(convertView == null){
			convertView=View.inflate(contex, R.layout.item_investrecord_layout, null);
			holder=new ViewHolder();
			holder.item_investrecord_time=(TextView) convertView.findViewById(R.id.item_investrecord_time);
			holder.item_investrecord_type=(TextView) convertView.findViewById(R.id.item_investrecord_type);
			holder.item_investrecord_state=(TextView) convertView.findViewById(R.id.item_investrecord_state);
			holder.item_investrecord_money=(TextView) convertView.findViewById(R.id.item_investrecord_money);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}

		// All four text fields are set on every bind, so a recycled row never shows data left from
		// an earlier entry.
		final InvestRePayLogBean.DataEntity bean = list.get(position);
		holder.item_investrecord_money.setText(bean.getAmount_readable());
		holder.item_investrecord_time.setText(bean.getRepay_time());
		holder.item_investrecord_state.setText(bean.getStatus_readable());
		holder.item_investrecord_type.setText(bean.getType_readable());
		return convertView;
	}

	class ViewHolder {
		public TextView item_investrecord_time;
		public TextView item_investrecord_type;
		public TextView item_investrecord_state;
		public TextView item_investrecord_money;
	}
}
