/*
 * Backs a ListView of exchange tickets, one row per entry in the held list. Each row view is
 * inflated once from item_exchange, its children are cached in a ViewHolder stored as the view's
 * tag, and the row is rebound from the ticket at that position on every getView call. setData
 * swaps in a copied list and addData appends; both then call notifyDataSetChanged so the list view
 * asks again for getCount and getView. Tickets whose ordernum is not "1" are drawn with a grey
 * background and grey text, and each row's detail link opens an ExchangeDialog showing that
 * ticket's description.
 */
package com.dorderex.layout.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.R;
import com.dorderex.bean.ExchangeTicketInfo;
import com.dorderex.utils.ExchangeDialog;

import java.util.ArrayList;
import java.util.List;

public class ExchangeAdapter extends BaseAdapter {
	private List<ExchangeTicketInfo.Data.ExchangeTicketList> list;
	private Context contex;
	public ExchangeAdapter( List<ExchangeTicketInfo.Data.ExchangeTicketList> list, Context contex) {
		super();
		this.list = list;
		this.contex = contex;
	}
	@Override
	public int getCount() {
		// A null list and an empty list both report zero rows, so getView is only called when at
		// least one ticket exists.
		return  list==null||list.size()==0 ? 0 :list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the ticket; code that needs the ticket must index the
		// list itself.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Appends in place to the current list, which is the caller's own list object until setData
	 * first runs. A null argument adds nothing but still triggers a redraw.
	 */
	public void addData(List<ExchangeTicketInfo.Data.ExchangeTicketList> item){
		if (item!=null) {
			list.addAll(item);
		}
		notifyDataSetChanged();
	}
	/**
	 * Copies into a fresh ArrayList, so later changes to the caller's list do not reach the
	 * adapter. A null argument keeps the old list but still notifies.
	 */
	public void setData(List<ExchangeTicketInfo.Data.ExchangeTicketList> item){
		if (item!=null) {
			list=new ArrayList<>();
			list.addAll(item);
		}
		notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A recycled view already carries its ViewHolder as its tag, so inflating and the
		// findViewById lookups happen only for new views.
		if(convertView == null){
			convertView=View.inflate(contex, R.layout.item_exchange, null);
			holder=new ViewHolder();
			holder.ll_ticket_num=(LinearLayout) convertView.findViewById(R.id.ll_ticket_num);
			holder.ll_exchange_pas=(LinearLayout) convertView.findViewById(R.id.ll_exchange_pas);
			holder.ll_time=(LinearLayout) convertView.findViewById(R.id.ll_time);
			holder.tv_ticket_num=(TextView) convertView.findViewById(R.id.tv_ticket_num);
			holder.tv_exchange_pas=(TextView) convertView.findViewById(R.id.tv_exchange_pas);
			holder.tv_time 		=(TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_money 	=(TextView) convertView.findViewById(R.id.tv_money);
			holder.tv_exchange_ticket 		=(TextView) convertView.findViewById(R.id.tv_exchange_ticket);
			holder.tv_detail 	=(TextView) convertView.findViewById(R.id.tv_detail);
			holder.rl_bg =(RelativeLayout) convertView.findViewById(R.id.rl_bg);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// A null entry skips all binding below, so a recycled view keeps whatever the previous row
		// set on it.
		final ExchangeTicketInfo.Data.ExchangeTicketList mExchangeList = list.get(position);
		if(mExchangeList!=null){
			//ordernum 1未使用，2已使用，3已过期
			if(!mExchangeList.ordernum.equals("1")){
				holder.rl_bg.setBackgroundResource(R.mipmap.bg_exchange_tikcet1);
				holder.tv_exchange_ticket.setTextColor(contex.getResources().getColor(R.color.gray_exchange));
				holder.tv_money.setTextColor(contex.getResources().getColor(R.color.gray_exchange));
			}else{
				holder.rl_bg.setBackgroundResource(R.mipmap.bg_exchange_tikcet);
				holder.tv_exchange_ticket.setTextColor(contex.getResources().getColor(R.color.black));
				holder.tv_money.setTextColor(contex.getResources().getColor(R.color.menu_click));
			}
			// An empty or null name falls back to the fixed label "兑换券".
			holder.tv_exchange_ticket.setText(!TextUtils.isEmpty(mExchangeList.name)?mExchangeList.name:"兑换券");
			// Every optional field sets its visibility in both branches, since a recycled row may
			// have had it hidden or shown before.
			if(TextUtils.isEmpty(mExchangeList.id)){
				holder.ll_ticket_num.setVisibility(View.GONE);
			}else{
				holder.ll_ticket_num.setVisibility(View.VISIBLE);
				holder.tv_ticket_num.setText(mExchangeList.id);
			}			
			if(TextUtils.isEmpty(mExchangeList.password)){
				holder.tv_exchange_pas.setVisibility(View.GONE);
			}else{
				holder.tv_exchange_pas.setVisibility(View.VISIBLE);
				holder.tv_exchange_pas.setText(mExchangeList.password);
			}
			// The amount is hidden when it is empty or exactly "0"; "50" is shown as "￥50", while
			// "0.00" does not equal "0" and is shown as "￥0.00".
			if(TextUtils.isEmpty(mExchangeList.money)||mExchangeList.money.equals("0")){
				holder.tv_money.setVisibility(View.GONE);
			}else{
				holder.tv_money.setVisibility(View.VISIBLE);
				holder.tv_money.setText("￥" +mExchangeList.money);
			}		
			if(TextUtils.isEmpty(mExchangeList.expire_time_readable)){
				holder.ll_time.setVisibility(View.GONE);
			}else{
				holder.ll_time.setVisibility(View.VISIBLE);
				holder.tv_time.setText(mExchangeList.expire_time_readable);
			}
			// A new listener replaces the old one on each bind, so the click uses the final
			// mExchangeList of the row that is now shown.
			holder.tv_detail.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					final ExchangeDialog dialog = new ExchangeDialog(contex);
					dialog.setTitleText("使用说明");
					dialog.setMsgText(mExchangeList.description);
					dialog.show();
					dialog.setConfirmBtn("朕知道了",new View.OnClickListener() {
						@Override
						@Instrumented
						public void onClick(View v) {
							VdsAgent.onClick(this, v);
							dialog.dismiss();
						}
					},true);
				}
			});
		}	
		return convertView;
	}
	/**
	 * Holds the child views found once per inflated row, so rebinding costs no further lookups.
	 */
	class ViewHolder {
		public LinearLayout ll_ticket_num;
		public LinearLayout ll_exchange_pas;
		public LinearLayout ll_time;
		public RelativeLayout rl_bg;
		
		public TextView tv_ticket_num;
		public TextView tv_exchange_pas;
		public TextView tv_time;
		public TextView tv_money;
		public TextView tv_exchange_ticket;
		public TextView tv_detail;
	}
}
