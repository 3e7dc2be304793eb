/*
 * City list adapter that caches row views in a ViewHolder. A row shows its pinyin letter as a
 * group header only when the bean's flag is true.
 */
package com.dorderex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorderex.R;
import com.dorderex.bean.CityBean;

import java.util.List;

/**
 * 选择城市列表：每组第一项（flag 为 true）上方显示该组的拼音字母。
 */
public class CityAdapter extends BaseAdapter {

	private List<CityBean> list;
	private Context context;

	public CityAdapter(List<CityBean> list, Context context) {
		this.list = list;
		this.context = context;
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
		if (convertView == null) {
			// Only a new row inflates the layout and looks up its views; a recycled row gets its
			// holder back from the tag.
			convertView = View.inflate(context, R.layout.item_city, null);
			holder = new ViewHolder();
			holder.tv_letter = (TextView) convertView.findViewById(R.id.tv_letter);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CityBean bean = list.get(position);
		// Both branches set the visibility, because a recycled row keeps the header state of the
		// row it showed before.
		if (bean.isFlag()) {
			holder.tv_letter.setVisibility(View.VISIBLE);
			holder.tv_letter.setText(bean.getPinyin());
		} else {
			holder.tv_letter.setVisibility(View.GONE);
		}
		holder.tv_name.setText(bean.getName());
		return convertView;
	}

	class ViewHolder {
		public TextView tv_letter;
		public TextView tv_name;
	}
}
