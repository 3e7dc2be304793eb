/*
 * Feeds a ListView with transfer-out records. Each row shows the fixed 转出 title, the formatted
 * amount with a 元 suffix, the creation time and the bean's readable status text. Rows come from
 * the constructor's list, grow in place through addData, or are replaced by a copy through
 * setData; both methods call notifyDataSetChanged so the list redraws. getView reuses inflated
 * rows via a ViewHolder kept in the view tag.
 */
package com.dorderex.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorderex.R;
import com.dorderex.bean.CurrentRedemption;
import com.dorderex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 随心赚转出记录适配器
 */
public class CurrentRedemptionAdapter extends BaseAdapter {
    private Context context;
    private List<CurrentRedemption.DataBean.ListBean> list;

    public CurrentRedemptionAdapter(Context context, List<CurrentRedemption.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // The item for a row is its index, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Mutates the current list, which is the same object the caller passed in until setData runs.
     * A null argument only refreshes.
     */
    public void addData(List<CurrentRedemption.DataBean.ListBean> item) {
        if (item != null) {
            this.list.addAll(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Null keeps the existing rows; non-null rows are copied, so the adapter no longer shares the
     * caller's list.
     */
    public void setData(List<CurrentRedemption.DataBean.ListBean> item) {
        if (item != null) {
            this.list = new ArrayList<CurrentRedemption.DataBean.ListBean>();
            this.list.addAll(item);
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        public TextView tv_title, tv_money, tv_time, tv_status;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The four TextViews are looked up once per new row; recycled rows get them back from the
        // tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_current_redemption, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CurrentRedemption.DataBean.ListBean bean = list.get(position);
        // The title is the same on every row; only amount, time and status vary.
        holder.tv_title.setText("转出");
        holder.tv_money.setText(Utils.Formatdecimal(bean.getMoney()) + "元");
        holder.tv_time.setText(bean.getCreate_time());
        holder.tv_status.setText(bean.getStatus_readable());
        return convertView;
    }
}
