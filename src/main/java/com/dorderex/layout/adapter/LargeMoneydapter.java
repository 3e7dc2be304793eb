/*
 * Feeds a list view with one row per string in its list, inflating the large-amount item layout
 * and keeping a ViewHolder in each row's tag. addData appends to the held list and setData
 * replaces it with a copy; both then ask the list view to redraw. Clicks go through
 * DetilsClickListener, which records the click with VdsAgent and then passes its stored bean to
 * the listener set by setOnDetilsClickListener, if there is one.
 */
package com.dorderex.layout.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.R;
import com.dorderex.bean.BidBean;
import com.dorderex.layout.widget.WaveLoadingView;

import java.util.ArrayList;
import java.util.List;

public class LargeMoneydapter extends BaseAdapter {
	private Context contex;
	private List<String> list;
	private OnDetilsClickListener mOnDetilsClickListener;

	public LargeMoneydapter(List<String> list, Context contex) {
		this.contex = contex;
		this.list = list;
	}

	/**
	 * Appends in place, so until setData runs, the list passed to the constructor is the one that
	 * grows. A null argument adds nothing but still triggers a redraw.
	 */
	public void addData(List<String> item) {
		if (item != null) {
			this.list.addAll(item);
		}
		notifyDataSetChanged();
	}

	public void setData(List<String> item) {
		if (item != null) {
			// Copying into a new ArrayList detaches the adapter from the caller's list, so later
			// addData calls no longer change it.
			this.list = new ArrayList<String>();
			this.list.addAll(item);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty rather than failing.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the string at it; getItemId does the same.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 大额投资回调
	 */
	public interface OnDetilsClickListener {
		public void onClick(BidBean.DataEntity bean);
	}

	class ViewHolder {
		public LinearLayout ll_item;
		public TextView tv_name, im_1;
		public WaveLoadingView loading;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to recycle; otherwise the holder stored in its
		// tag is reused.
		if (convertView == null) {
			convertView = View.inflate(contex, R.layout.f_large_money_item, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		return convertView;
	}

	public void setOnDetilsClickListener(OnDetilsClickListener onDetilsClickListener) {
		mOnDetilsClickListener = onDetilsClickListener;
	}

	/**
	 * Each instance carries the bean it was built with, so each row needs its own listener.
	 */
	public class DetilsClickListener implements View.OnClickListener {
		BidBean.DataEntity bean;
		public DetilsClickListener(BidBean.DataEntity bean) {
			this.bean=bean;
		}

		@Override
		@Instrumented
		public void onClick(View v) {
			VdsAgent.onClick(this, v);
			// Without a registered listener the click is only recorded and nothing else happens.
			if (mOnDetilsClickListener != null) {
				mOnDetilsClickListener.onClick(bean);
			}
		}
	}
}
