/*
 * Lists share entries, each row showing an amount, received and total counts, an expiry and a
 * button whose look depends on the entry's share status. Button taps go to the
 * OnShareAdapterListener set through setmOnFoundAdapterListenert, carrying the row position so the
 * caller can look up the entry. Row views are kept in a ViewHolder on the row tag. addData appends
 * to the held list and setData replaces it with a copy; each is followed by a refresh.
 */
package com.dorderex.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.R;
import com.dorderex.bean.ShareBean;
import com.dorderex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动  分享好友  列表适配器
 */

public class ShareAdapter extends BaseAdapter {
    private Context contex;
    private List<ShareBean.DataEntity> list;
    private OnShareAdapterListener mOnShareAdapterListener;

    /**
     * Receives the position of the row whose button was tapped.
     */
    public interface OnShareAdapterListener {
        public void OnCliickNumber(int position);
    }

    public void setmOnFoundAdapterListenert(
            OnShareAdapterListener onShareAdapterListener) {
        mOnShareAdapterListener = onShareAdapterListener;
    }

    public ShareAdapter(List<ShareBean.DataEntity> list, Context contex) {
        this.list = list;
        this.contex = contex;
    }

    @Override
    public int getCount() {
        // The list must be non-null.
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
     * Appends to the constructor's list in place until setData swaps in a copy. Null input only
     * refreshes.
     */
    public void addData(List<ShareBean.DataEntity> item) {
        if (item != null) {
            this.list.addAll(item);
        }
        notifyDataSetChanged();
    }

    public void setData(List<ShareBean.DataEntity> item) {
        if (item != null) {
            // Copying into a new ArrayList keeps later appends away from the caller's list.
            this.list = new ArrayList<ShareBean.DataEntity>();
            this.list.addAll(item);
        }
        notifyDataSetChanged();
    }


    class ViewHolder {
        public TextView item_share_tv_money, item_share_all_number, item_share_number, f_share_tv_time;
        public TextView item_share_bu;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(contex, R.layout.item_share_layout, null);
            holder = new ViewHolder();
            holder.item_share_tv_money = (TextView) convertView.findViewById(R.id.item_share_tv_money);
            holder.item_share_all_number = (TextView) convertView.findViewById(R.id.item_share_all_number);
            holder.item_share_number = (TextView) convertView.findViewById(R.id.item_share_number);
            holder.f_share_tv_time = (TextView) convertView.findViewById(R.id.f_share_tv_time);
            holder.item_share_bu = (TextView) convertView.findViewById(R.id.item_share_bu);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A new listener is attached on every call, so a recycled button always reports the row it
        // now shows, not the one it was first built for. The adapter listener must be set before
        // any tap, because it is called without a null check.
        holder.item_share_bu.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mOnShareAdapterListener.OnCliickNumber(position);
            }
        });

        ShareBean.DataEntity bean = list.get(position);
        // The money gets a currency sign and Utils.Formatdecimal formatting, and the expiry line
        // is prefixed with the valid-until text.
        holder.item_share_tv_money.setText("￥" + Utils.Formatdecimal(bean.getMoney()));
        holder.item_share_number.setText(bean.getReceive_num());
        holder.item_share_all_number.setText(bean.getTotal_num());
        holder.f_share_tv_time.setText("有效期至" + bean.getExpire_time_readable());
        //设置字体颜色

        //1 可分享 2 已发完 3 已过期
        if (bean.getShare_status() == 1) {
            // Status 1 means shareable: the amount and button use the accent colour, the button
            // gets the active background and the share label.
            holder.item_share_tv_money.setTextColor(contex.getResources().getColor(R.color.w_account));
            holder.item_share_bu.setTextColor(contex.getResources().getColor(R.color.w_account));
            holder.item_share_bu.setBackgroundResource(R.drawable.shape_share);
            holder.item_share_bu.setText("分享");
        } else if (bean.getShare_status() == 2) {
            // Status 2 means all handed out and status 3 means expired. Both grey the amount and
            // button and use the grey background; they differ only in the label.
            holder.item_share_tv_money.setTextColor(contex.getResources().getColor(R.color.g_text));
            holder.item_share_bu.setTextColor(contex.getResources().getColor(R.color.g_text));
            holder.item_share_bu.setText("已发完");
            holder.item_share_bu.setBackgroundResource(R.drawable.shape_gray_share);
        } else if (bean.getShare_status() == 3) {
            holder.item_share_tv_money.setTextColor(contex.getResources().getColor(R.color.g_text));
            holder.item_share_bu.setTextColor(contex.getResources().getColor(R.color.g_text));
            holder.item_share_bu.setText("已过期");
            holder.item_share_bu.setBackgroundResource(R.drawable.shape_gray_share);
        }
        return convertView;
    }
}
