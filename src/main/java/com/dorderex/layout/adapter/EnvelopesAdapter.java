/*
 * Feeds a ListView with cash-voucher rows and forwards taps on an unused voucher's button to an
 * OnGotoBuyClickListener of the FoundAdapter type. addData grows the current list and setData
 * replaces it with a copy, both then calling notifyDataSetChanged. In getView, the bean's ordernum
 * code picks the status label, the colour of status and amount, and whether the button reacts.
 * Only code "1" gets the highlight colour and a live click handler; every other code stays grey.
 */
package com.dorderex.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.R;
import com.dorderex.bean.EnvelopesBean;
import com.dorderex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 现金券适配器
 */
public class EnvelopesAdapter extends BaseAdapter {

	private List<EnvelopesBean.DataEntity.ListEntity> list;
	private Context contex;
	/**
	 * The listener's onClick takes no arguments, so a tap carries no information about which
	 * voucher was chosen.
	 */
	private FoundAdapter.OnGotoBuyClickListener mOnGotoBuyClickListener;

	public EnvelopesAdapter(List<EnvelopesBean.DataEntity.ListEntity> list, Context contex) {
		this.list = list;
		this.contex = contex;
	}

	public void setGotoBuyClickListener(FoundAdapter.OnGotoBuyClickListener onGotoBuyClickListener) {
		this.mOnGotoBuyClickListener = onGotoBuyClickListener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Reports the row index rather than the bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Appends in place to the current list, which is the caller's constructor list until setData
	 * swaps it. Null still triggers a refresh.
	 */
	public void addData(List<EnvelopesBean.DataEntity.ListEntity> item) {
		if (item != null) {
			list.addAll(item);
		}
		notifyDataSetChanged();
	}

	/**
	 * Null keeps the old rows; otherwise the adapter switches to its own copy.
	 */
	public void setData(List<EnvelopesBean.DataEntity.ListEntity> item) {
		if (item != null) {
			list = new ArrayList<>();
			list.addAll(item);
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(contex, R.layout.item_envelopes_layout, null);
			holder = new ViewHolder();
			holder.item_envelopes_tv_money = (TextView) convertView.findViewById(R.id.item_envelopes_tv_money);
			holder.item_envelopes_tv_use = (TextView) convertView.findViewById(R.id.item_envelopes_tv_use);
			holder.item_envelopes_tv_time = (TextView) convertView.findViewById(R.id.item_envelopes_tv_time);
			holder.item_envelopes_tv_status = (TextView) convertView.findViewById(R.id.item_envelopes_tv_status);
			holder.goto_buy = (RelativeLayout) convertView.findViewById(R.id.rl_goto_buy);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		EnvelopesBean.DataEntity.ListEntity bean = list.get(position);
		holder.item_envelopes_tv_money.setText("￥" + Utils.Formatdecimal(bean.getMoney()));
		holder.item_envelopes_tv_use.setText(bean.getUse_str());
		holder.item_envelopes_tv_time.setText("有效期:" + bean.getExpire_time_readable());
		// Cleared first because a recycled row may hold the handler from an unused voucher bound
		// earlier; only code "1" sets it again.
		holder.goto_buy.setOnClickListener(null);
		//1-未使用 2-已使用 3-已过期
		int color = 0xff999999;
		// Compared with the literal first, so a null ordernum matches none of the branches.
		if ("1".equals(bean.getOrdernum())) {
			holder.item_envelopes_tv_status.setText("去使用");
			color = contex.getResources().getColor(R.color.menu_click);
			holder.goto_buy.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					// Reports the click to the GrowingIO agent before the app's listener runs.
					VdsAgent.onClick(this, v);
					if (mOnGotoBuyClickListener != null) {
						mOnGotoBuyClickListener.onClick();
					}
				}
			});
		} else if ("2".equals(bean.getOrdernum())) {
			holder.item_envelopes_tv_status.setText("已使用");
		} else if ("3".equals(bean.getOrdernum())) {
			holder.item_envelopes_tv_status.setText("已过期");
		}
		// Amount and status share one colour, so a used or expired voucher reads grey throughout.
		holder.item_envelopes_tv_status.setTextColor(color);
		holder.item_envelopes_tv_money.setTextColor(color);
		return convertView;
	}

	class ViewHolder {
		public TextView item_envelopes_tv_money;
		public TextView item_envelopes_tv_use;
		public TextView item_envelopes_tv_time;
		public TextView item_envelopes_tv_status;
		public RelativeLayout goto_buy;
	}
}
