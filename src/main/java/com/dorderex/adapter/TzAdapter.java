/*
 * Shows a list of invested deals from YtBean entries. Each bind writes rate, title, money and
 * periodic amount into a recycled item_yt row through a ViewHolder kept in the row tag. Tapping a
 * row opens MyWebView on the invested-deal page, with the investment id and deal id passed as
 * query parameters built by ParamsUtil. getItem returns the position, and getItemId returns 0 for
 * every row.
 */
package com.dorderex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorderex.R;
import com.dorderex.activity.MyWebView;
import com.dorderex.bean.YtBean;
import com.dorderex.net.ParamsUtil;

import java.util.HashMap;
import java.util.List;

public class TzAdapter extends BaseAdapter {

	private List<YtBean> beans;
	private Context context;

	public TzAdapter(List<YtBean> beans, Context context) {
		this.beans = beans;
		this.context = context;
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int positon) {
		return positon;
	}

	@Override
	public long getItemId(int positon) {
		return 0;
	}

	@Override
	public View getView(final int positon, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_yt, null);
			holder = new ViewHolder();
			holder.tv_nh = (TextView) convertView.findViewById(R.id.tv_nh);
			holder.tv_yq = (TextView) convertView.findViewById(R.id.tv_yq);
			holder.tv_tz = (TextView) convertView.findViewById(R.id.tv_tz);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		YtBean bean = beans.get(positon);
		holder.tv_nh.setText(bean.getFee_rate_readable());
		holder.tv_title.setText(bean.getTitle());
		holder.tv_tz.setText(bean.getMoney_readable());
		holder.tv_yq.setText(bean.getPeriodic_money());
		
		// Replaced on every bind so the click reads the bean at the row's current position, not
		// the one the row was first inflated for.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,MyWebView.class);
				
				HashMap<String, String> map = new HashMap<String,String>();
				// Both ids are read from beans at click time, so the list must still hold that
				// position when the row is tapped.
				map.put("dealInvestId", beans.get(positon).getId());
				map.put("dealId", beans.get(positon).getDeal_id());
				
				intent.putExtra("url", "http://203.0.113.10:8082/user/investedDeal"+ParamsUtil.getParam(map) );
				intent.putExtra("title", "投资详情");
				intent.putExtra("flag", false);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * Caches the four text views found at inflation.
	 */
	class ViewHolder {
		public TextView tv_nh;
		public TextView tv_yq;
		public TextView tv_tz;
		public TextView tv_title;
	}
}
