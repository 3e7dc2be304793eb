/*
 * Lists coupon entries for a ListView and, from its constructor, posts a request whose reply
 * supplies the header title shown above the first row. getView inflates item_foun_layout once per
 * recycled view, caches its children in a ViewHolder tag, shows the header block only at position
 * 0, shows the amount as money or as a percentage by type, and styles the row by ordernum. Only
 * unused coupons get a GotoBuyClickListener, which forwards to the OnGotoBuyClickListener; the
 * header button forwards to the OnFoundAdapterListener. The title arrives asynchronously and the
 * adapter does not redraw when it lands, so rows bound earlier show the null title until the list
 * is redrawn.
 */
package com.dorderex.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.R;
import com.dorderex.bean.FounBean;
import com.dorderex.layout.widget.ButtonAllConner;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.Utils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 发现适配器
 */
public class FoundAdapter extends BaseAdapter {

	/**
	 * Written only by the success callback in getRequest; it stays null until a reply with errCode
	 * 0 is parsed.
	 */
	private String shareHongbaoTopTitle;
	// 监听
	private OnFoundAdapterListener mOnFoundAdapterListener;

	/**
	 * The header button calls this listener without a null check, so it must be set before the
	 * first row's button can be tapped.
	 */
	public void setmOnFoundAdapterListenert(OnFoundAdapterListener onFoundAdapterListenert) {
		this.mOnFoundAdapterListener = onFoundAdapterListenert;
	}

	private List<FounBean.DataEntity.ListEntity> list;
	private Context contex;

	public FoundAdapter(List<FounBean.DataEntity.ListEntity> list, Context contex) {
		super();
		this.list = list;
		this.contex = contex;
		// Each adapter instance issues its own title request as it is constructed.
		getRequest();
	}

	@Override
	public int getCount() {
		// Requires a non-null list; unlike ExchangeAdapter there is no null guard here.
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
	 * Appends in place, so when the list is still the one passed to the constructor the caller's
	 * list grows too. A null argument only redraws.
	 */
	public void addData(List<FounBean.DataEntity.ListEntity> item) {
		if (item != null) {
			list.addAll(item);
		}
		notifyDataSetChanged();
	}

	/**
	 * Replaces the list with a private copy; a null argument keeps the old entries.
	 */
	public void setData(List<FounBean.DataEntity.ListEntity> item) {
		if (item != null) {
			list = new ArrayList<>();
			list.addAll(item);
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if(convertView == null){
			convertView=View.inflate(contex, R.layout.item_foun_layout, null);
			holder=new ViewHolder();
			holder.item_foun_lin=(LinearLayout) convertView.findViewById(R.id.item_foun_lin);
			holder.item_foun_tv_hint=(TextView) convertView.findViewById(R.id.item_foun_tv_hint);
			holder.item_foun_bu=(ButtonAllConner) convertView.findViewById(R.id.item_foun_bu);
			holder.item_foun_tv_money=(TextView) convertView.findViewById(R.id.item_foun_tv_money);
			holder.item_foun_tv_status=(TextView) convertView.findViewById(R.id.item_foun_tv_status);
			holder.item_foun_tv_type=(TextView) convertView.findViewById(R.id.item_foun_tv_type);
			holder.item_foun_tv_use=(TextView) convertView.findViewById(R.id.item_foun_tv_use);
			holder.f_foun_tv_time=(TextView) convertView.findViewById(R.id.f_foun_tv_time);
			holder.goto_buy=(RelativeLayout) convertView.findViewById(R.id.rl_goto_buy);
			holder.item_foun_re=(RelativeLayout) convertView.findViewById(R.id.item_foun_re);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		final FounBean.DataEntity.ListEntity bean = list.get(position);
		// The header block belongs only to the first row; other rows must hide it because a
		// recycled view may have shown it.
		if(position==0){
			holder.item_foun_lin.setVisibility(View.VISIBLE);
			holder.item_foun_tv_hint.setText(shareHongbaoTopTitle);
			holder.item_foun_bu.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					mOnFoundAdapterListener.OnCliickNumber();
				}
			});
		}else{
			holder.item_foun_lin.setVisibility(View.GONE);
		}
		// Type "1" is shown as money with a "￥" prefix; any other type, including an unknown one,
		// gets a "%" suffix instead.
		if (bean.getType().equals("1")) {
			holder.item_foun_tv_money.setText("￥"+Utils.Formatdecimal(bean.getMoney()));
		} else {
			holder.item_foun_tv_money.setText(Utils.Formatdecimal(bean.getMoney())+"%");
		}
		holder.f_foun_tv_time.setText("有效期:" +bean.getExpire_time_readable());
		holder.item_foun_tv_type.setText(bean.getType_str());
		holder.item_foun_tv_use.setText(bean.getUse_str());
		// Cleared first so that a recycled view that showed an unused coupon does not keep its buy
		// action for a used or expired one.
		holder.goto_buy.setOnClickListener(null);
		//1-未使用 2-已使用 3-已过期
		if(bean.getOrdernum().equals("1")) {
			holder.item_foun_tv_status.setText( "去使用");
			holder.item_foun_tv_status.setTextColor(contex.getResources().getColor(R.color.menu_click));
			holder.item_foun_tv_money.setTextColor(contex.getResources().getColor(R.color.menu_click));
			holder.item_foun_re.setBackgroundResource(R.mipmap.ticket_drawing);
			holder.goto_buy.setOnClickListener(new GotoBuyClickListener());
		}else if(bean.getOrdernum().equals("2")){
			holder.item_foun_tv_status.setText( "已使用");
			holder.item_foun_tv_status.setTextColor(contex.getResources().getColor(R.color.g_text));
			holder.item_foun_tv_money.setTextColor(contex.getResources().getColor(R.color.g_text));
			holder.item_foun_re.setBackgroundResource(R.mipmap.ticket_drawing_no);
		}else if(bean.getOrdernum().equals("3")){
			holder.item_foun_tv_status.setText( "已过期");
			holder.item_foun_tv_status.setTextColor(contex.getResources().getColor(R.color.g_text));
			holder.item_foun_tv_money.setTextColor(contex.getResources().getColor(R.color.g_text));
			holder.item_foun_re.setBackgroundResource(R.mipmap.ticket_drawing_no);
		}
		return convertView;
	}
	
	private void getRequest() {

		PostRequest<String> postRequest = new PostRequest<>("https://mapi.lending.example/hongbao/sharehongbaotop", String.class, new OnVolleyResponseListener<String>() {
			@Override
			public void onError(VolleyError volleyError) {
				volleyError.printStackTrace();
			}

			@Override
			public void onSuccess(String response) {
                try {
                    JSONObject jsonData = new JSONObject(response);
					// optInt returns 0 when errCode is missing, so such a reply counts as a
					// success. If data is then missing, optJSONObject returns null and the
					// resulting exception is swallowed by the empty catch, leaving the title
					// unchanged.
					LogUtils.e("FoundAdapter","response  :"+response);
                    int errCode = jsonData.optInt("errCode");
                    jsonData.optString("errMsg");
                    if (errCode == 0) {
                        // Parses the same response a second time; jsonData already holds the same
                        // content.
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject data = jsonObject.optJSONObject("data");
                        shareHongbaoTopTitle = data.getString("shareHongbaoTopTitle");
                    }
                } catch (Exception e) {
                }
			}
		});
		postRequest.setIsParseJson(false);
		HashMap<String, String> params = new HashMap<String, String>();
		postRequest.setParams(ParamsUtil.getParams(params));
		VolleyManager.addRequest(postRequest, "tag");
	}

	class ViewHolder {
		public LinearLayout item_foun_lin;
		public TextView item_foun_tv_hint;
		public TextView item_foun_tv_money;
		public ButtonAllConner item_foun_bu;
		public TextView item_foun_tv_status;
		public TextView item_foun_tv_type;
		public TextView item_foun_tv_use;
		public TextView f_foun_tv_time;
		public RelativeLayout goto_buy;
		public RelativeLayout item_foun_re;
	}
	/**
	 * Set by the owner and may stay null; the click handler checks for that.
	 */
	private OnGotoBuyClickListener mOnGotoBuyClickListener;

	public void setGotoBuyClickListener(OnGotoBuyClickListener onDetilsClickListener) {
		this.mOnGotoBuyClickListener = onDetilsClickListener;
	}

	/**
	 * A new instance is made on each bind of an unused coupon. It forwards with no arguments, so
	 * the receiver cannot tell which coupon was tapped.
	 */
	public class GotoBuyClickListener implements View.OnClickListener {

		@Override
		@Instrumented
		public void onClick(View v) {
			VdsAgent.onClick(this, v);
			if (mOnGotoBuyClickListener != null) {
				mOnGotoBuyClickListener.onClick();
			}

		}

	}
	public interface OnGotoBuyClickListener {
		void onClick();
	}
	/**
	 * Fired when the header button on the first row is tapped.
	 */
	public interface OnFoundAdapterListener {
		 void OnCliickNumber();
	}

}
