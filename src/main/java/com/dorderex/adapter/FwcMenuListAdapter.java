/*
 * Adapter that shows one MenuBean name per row, and treats a null list as empty.
 */
package com.dorderex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorderex.R;
import com.dorderex.bean.MenuBean;

import java.util.List;

/**
 * 首页底部"更多"弹出菜单的列表，每行显示菜单名。
 */
public class FwcMenuListAdapter extends BaseAdapter {

	private List<MenuBean> items;
	private Context context;

	public FwcMenuListAdapter(List<MenuBean> items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView and getItem are never called against it.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.fwc_menu_item, null);
		}
		// No holder is kept, so the name view is looked up on every bind.
		TextView tv = (TextView) convertView.findViewById(R.id.tv_menu_name);
		tv.setText(items.get(position).getName());
		return convertView;
	}
}
