/*
 * Feeds a ListView with earnings rows, each showing the bean's title, its interest formatted with
 * a leading "+", and the creation time string. It has no add or replace methods, so the rows are
 * exactly the list given to the constructor. getItem returns the bean itself. Row views are reused
 * through a ViewHolder kept as the view tag.
 */
package com.dorderex.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorderex.R;
import com.dorderex.bean.EarningsListBean;
import com.dorderex.utils.Utils;

import java.util.List;

/**
 * 收益列表适配器：每行 来源、收益金额、时间
 */
public class EarningsListAdapter extends BaseAdapter {

	private List<EarningsListBean.DataEntity> list;
	private Context contex;

	public EarningsListAdapter(List<EarningsListBean.DataEntity> list, Context contex) {
		this.list = list;
		this.contex = contex;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the bean at that row, so callers can cast the item to DataEntity.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows are inflated and their views cached in a holder; recycled rows reuse the holder
		// from the tag.
		if (convertView == null) {
			convertView = View.inflate(contex, R.layout.item_earnings_list, null);
			holder = new ViewHolder();
			holder.item_earnings_tv_title = (TextView) convertView.findViewById(R.id.item_earnings_tv_title);
			holder.item_earnings_tv_money = (TextView) convertView.findViewById(R.id.item_earnings_tv_money);
			holder.item_earnings_tv_time = (TextView) convertView.findViewById(R.id.item_earnings_tv_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		EarningsListBean.DataEntity bean = list.get(position);
		holder.item_earnings_tv_title.setText(bean.getTitle());
		// The "+" is added here; Formatdecimal receives only the interest value.
		holder.item_earnings_tv_money.setText("+" + Utils.Formatdecimal(bean.getInterest()));
		holder.item_earnings_tv_time.setText(bean.getCreate_time_str());
		return convertView;
	}

	class ViewHolder {
		public TextView item_earnings_tv_title;
		public TextView item_earnings_tv_money;
		public TextView item_earnings_tv_time;
	}
}
