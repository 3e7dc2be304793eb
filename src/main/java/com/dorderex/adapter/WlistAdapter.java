/*
 * Binds a list of WBean records to item_wlist rows for a ListView. Each row shows a fixed type
 * label, the amount with a sign in front, the creation time and the readable status. The public
 * constructor picks the deposit label and a plus sign, and subclasses pass their own label and
 * sign through the protected constructor.
 */
package com.dorderex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorderex.R;
import com.dorderex.bean.WBean;

import java.util.List;

/**
 * 充值记录列表：金额、时间、状态。
 */
public class WlistAdapter extends BaseAdapter {

	private List<WBean> list;
	private Context context;
	private String type;
	/**
	 * Prepended unchanged to every amount, so an amount of 100.00 shows as +100.00 here and as
	 * -100.00 in the withdrawal subclass.
	 */
	private String sign;

	public WlistAdapter(List<WBean> list, Context context) {
		this(list, context, "充值", "+");
	}

	protected WlistAdapter(List<WBean> list, Context context, String type, String sign) {
		this.list = list;
		this.context = context;
		this.type = type;
		this.sign = sign;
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
		// Ids are just the positions, since a WBean carries no id of its own.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates the row and looks up its four TextViews only when no recycled row is offered; a
		// reused row gets its holder back from the tag instead.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_wlist, null);
			holder = new ViewHolder();
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		WBean bean = list.get(position);
		holder.tv_type.setText(type);
		holder.tv_amount.setText(sign + bean.getAmount());
		holder.tv_time.setText(bean.getCreate_time_str());
		holder.tv_status.setText(bean.getStatus_readable());
		return convertView;
	}

	class ViewHolder {
		public TextView tv_type;
		public TextView tv_amount;
		public TextView tv_time;
		public TextView tv_status;
	}
}
