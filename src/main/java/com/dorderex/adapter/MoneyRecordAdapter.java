/*
 * Adapter for money records. Each row shows a record's type, amount, creation time text and
 * remark, with the four views cached in a ViewHolder on the recycled row.
 */
package com.dorderex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorderex.R;
import com.dorderex.bean.MoneyRecordBean;

import java.util.List;

/**
 * 资金明细列表（旧版 MoneyRecordActivity）：类型、金额、时间、备注。
 */
public class MoneyRecordAdapter extends BaseAdapter {

	private Context context;
	private List<MoneyRecordBean> list;

	public MoneyRecordAdapter(Context context, List<MoneyRecordBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row inflates the layout and finds its four views; a recycled row reuses the
		// holder from its tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_money_log, null);
			holder = new ViewHolder();
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MoneyRecordBean bean = list.get(position);
		// Each field is shown as the bean returns it, without any formatting here.
		holder.tv_type.setText(bean.getType());
		holder.tv_amount.setText(bean.getAmount());
		holder.tv_time.setText(bean.getCreate_time_str());
		holder.tv_remark.setText(bean.getRemark());
		return convertView;
	}

	class ViewHolder {
		public TextView tv_type;
		public TextView tv_amount;
		public TextView tv_time;
		public TextView tv_remark;
	}
}
