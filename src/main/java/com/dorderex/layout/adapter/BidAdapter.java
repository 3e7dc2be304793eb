/*
 * Fills each row of the bid list with title, type tag, rate, term, repayment type, invested
 * amount, progress and a status button. Amount and percent strings are turned into numbers through
 * parse. A tap on a row or on its button goes through a DetilsClickListener to the callback set by
 * setOnDetilsClickListener, and nothing happens when no callback is set.
 */
package com.dorderex.layout.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.R;
import com.dorderex.bean.BidBean;
import com.dorderex.layout.widget.ButtonAllConner;

import java.util.ArrayList;
import java.util.List;

/**
 * 智定投标的列表适配器
 */
public class BidAdapter extends BaseAdapter {
	private Context contex;
	private List<BidBean.DataEntity> list;
	private OnDetilsClickListener mOnDetilsClickListener;

	public BidAdapter(List<BidBean.DataEntity> list, Context contex) {
		this.contex = contex;
		this.list = list;
	}

	/**
	 * Non-null input is copied into a new list, so later changes to the caller's list do not reach
	 * the adapter. A null argument keeps the current rows, but the view is still notified.
	 */
	public void setData(List<BidBean.DataEntity> item) {
		if (item != null) {
			this.list = new ArrayList<BidBean.DataEntity>();
			this.list.addAll(item);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 标的详情回调
	 */
	public interface OnDetilsClickListener {
		public void onClick(BidBean.DataEntity bean);
	}

	class ViewHolder {
		public TextView tv_title, tv_roate, tv_persent, tv_dead_date, tv_type, tv_min_money;
		public ButtonAllConner btn_readable;
		public ProgressBar progressBar;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(contex, R.layout.item_zdt_bid, null);
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_roate = (TextView) convertView.findViewById(R.id.tv_roate);
			holder.tv_persent = (TextView) convertView.findViewById(R.id.tv_persent);
			holder.tv_dead_date = (TextView) convertView.findViewById(R.id.tv_dead_date);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.tv_min_money = (TextView) convertView.findViewById(R.id.tv_min_money);
			holder.btn_readable = (ButtonAllConner) convertView.findViewById(R.id.btn_readable);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.process);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BidBean.DataEntity bean = list.get(position);
		holder.tv_title.setText(bean.getTitle());

		// 标的类型角标
		String deal_type_readable = bean.getDeal_type_readable();
		// The tag shows only when the type text is non-empty. An empty color, or one
		// Color.parseColor rejects, leaves the text color the view already had, which for a
		// recycled row is the previous row's.
		if (!TextUtils.isEmpty(deal_type_readable)) {
			holder.tv_roate.setVisibility(View.VISIBLE);
			holder.tv_roate.setText(deal_type_readable);
			String color = bean.getDeal_type_color();
			if (!TextUtils.isEmpty(color)) {
				try {
					holder.tv_roate.setTextColor(Color.parseColor(color));
				} catch (IllegalArgumentException e) {
				}
			}
		} else {
			holder.tv_roate.setVisibility(View.GONE);
		}

		// 年化收益率
		String rate = bean.getFee_rate() == null ? "" : bean.getFee_rate().replace(".00", "");
		// Removes ".00" from the rate before appending "%": "12.00" shows as "12%", while "9.50"
		// stays "9.50%".
		holder.tv_persent.setText(rate + "%");
		// 期限
		holder.tv_dead_date.setText(bean.getDeadline_readable());
		// 还款方式
		holder.tv_type.setText(bean.getLoan_type_front_readable());

		// 已投/总额
		String min = bean.getMoney();
		// Amounts above 10000 are shown in units of 10,000 with the 万 suffix. "150,000.00" parses
		// to 150000 and shows as "15.0万". Exactly 10000 or less keeps the raw string.
		float money = parse(bean.getMoney());
		if (money > 10000) {
			min = (money / 10000) + "万";
		}
		holder.tv_min_money.setText("￥" + bean.getInvest_money_readable() + "/" + min);

		// 进度
		holder.progressBar.setProgress((int) parse(bean.getInvest_percent_readable()));

		// Statuses "20", "30" and "80" get 0xFF5CACFF, "90" gets 0xFFE8392F, and every other
		// value, null included, gets 0xFFCCCCCC.
		holder.btn_readable.setText(bean.getStatus_readable());
		String status = bean.getStatus();
		if ("20".equals(status) || "30".equals(status) || "80".equals(status)) {
			holder.btn_readable.setFrontColor(0xFF5CACFF);
		} else if ("90".equals(status)) {
			holder.btn_readable.setFrontColor(0xFFE8392F);
		} else {
			holder.btn_readable.setFrontColor(0xFFCCCCCC);
		}

		// A new listener holding this row's bean is set on each getView, so a recycled row reports
		// the bean it currently shows, not the one it was created for.
		DetilsClickListener listener = new DetilsClickListener(bean);
		holder.btn_readable.setOnClickListener(listener);
		convertView.setOnClickListener(listener);
		return convertView;
	}

	/** "1,234.50" / "5.29%" 转为数字，无法解析时为0 */
	private float parse(String str) {
		// Commas and "%" are stripped before parsing, so "1,234.50" gives 1234.5. The progress bar
		// truncates the result, so "37.5%" gives 37. Empty or unparsable text gives 0.
		if (TextUtils.isEmpty(str)) {
			return 0;
		}
		try {
			return Float.parseFloat(str.replaceAll(",", "").replace("%", ""));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void setOnDetilsClickListener(OnDetilsClickListener onDetilsClickListener) {
		mOnDetilsClickListener = onDetilsClickListener;
	}

	public class DetilsClickListener implements View.OnClickListener {
		BidBean.DataEntity bean;

		public DetilsClickListener(BidBean.DataEntity bean) {
			this.bean = bean;
		}

		@Override
		@Instrumented
		public void onClick(View v) {
			VdsAgent.onClick(this, v);
			if (mOnDetilsClickListener != null) {
				mOnDetilsClickListener.onClick(bean);
			}
		}
	}
}
