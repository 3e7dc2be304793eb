/*
 * Shows money records as list rows, each with an amount, a balance line, a time, a type and a
 * month label. A month header strip is shown only on the first row of each run of equal year_month
 * values, so the list must already be grouped by month. addData appends to the held list and
 * setData swaps in a copy; both refresh the view.
 */
package com.dorderex.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorderex.R;
import com.dorderex.bean.MoneyRecordBean;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MoneyRecordAdapter extends BaseAdapter {
	private Context context;
	private List<MoneyRecordBean.DataEntity> list;
	public static final int TYPT1 = 0;
	public static final int TYPT2 = 1;

	public MoneyRecordAdapter(Context context, List<MoneyRecordBean.DataEntity> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must be non-null, since size() is called on it directly.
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

	/**
	 * Appends to the list given to the constructor until setData has replaced it with a copy. Null
	 * input only refreshes.
	 */
	public void addData(List<MoneyRecordBean.DataEntity> item) {
		if (item != null) {
			this.list.addAll(item);
		}
		notifyDataSetChanged();
	}

	public void setData(List<MoneyRecordBean.DataEntity> item) {
		if (item != null) {
			this.list = new ArrayList<MoneyRecordBean.DataEntity>();
			this.list.addAll(item);
		}
		notifyDataSetChanged();
	}

	class ViewHolder {
		public TextView tv_count, tv_remark, tv_time, tv_type, tv_date,
				tv_regular_time;
		public LinearLayout ll_time, ll_data;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		getItemViewType(position);
		ViewHolder holder = new ViewHolder();
		// Views are looked up once per inflated row and kept in its tag; a recycled row reuses
		// that holder.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_money_record, null);
			holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
			holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_regular_time = (TextView) convertView.findViewById(R.id.tv_regular_time);
			holder.ll_time = (LinearLayout) convertView.findViewById(R.id.ll_time);
			holder.ll_data = (LinearLayout) convertView.findViewById(R.id.ll_data);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		//如果是第一条 则显示头部年月
		if (position == 0) {
			// The first row always opens with the month header.
			holder.ll_time.setVisibility(View.VISIBLE);
			LogUtils.e("position=0", position + "");
		} else {
			// A header appears when this row's month differs from the previous row's. For months
			// A, A, B the rows get visible, gone, visible. Both branches set visibility because a
			// recycled row may still carry the other state.
			if (!list.get(position).getYear_month().equals(list.get(position - 1).getYear_month())) {
				LogUtils.e("position", position + "");
				holder.ll_time.setVisibility(View.VISIBLE);
			} else {
				LogUtils.e("position", position + "");
				holder.ll_time.setVisibility(View.GONE);
			}
		}

		MoneyRecordBean.DataEntity bean = list.get(position);
		// The amount gets the 元 suffix, and the balance uses the same Utils.Formatdecimal
		// formatting.
		holder.tv_count.setText(Utils.Formatdecimal(bean.getAmount()) + "元");
		holder.tv_remark.setText("账户余额:" + Utils.Formatdecimal(bean.getFrom_balance()));
		holder.tv_time.setText(bean.getCreate_time_str());
		holder.tv_type.setText(bean.getType());
		// The header text is set on every row, even when the strip is hidden.
		holder.tv_regular_time.setText(bean.getYear_month());

		return convertView;
	}
}
