/*
 * Renders return-calendar items as rows with an amount labelled as principal or interest, a
 * bracketed title and a date. The date comes from the actual repay time unless that is "0", in
 * which case the scheduled repay time is used; a paid marker is appended for status "2". setData
 * swaps the list reference and refreshes, and a null list shows no rows.
 */
package com.dorderex.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorderex.R;
import com.dorderex.bean.ReturnCalendarBean;
import com.dorderex.utils.Utils;

import java.util.List;

/**
 * 回款日历适配器
 */
public class ReturnCalendardapter extends BaseAdapter {
    private Context contex;
    private List<ReturnCalendarBean.ItemsBean> items;

    public ReturnCalendardapter(List<ReturnCalendarBean.ItemsBean> items, Context contex) {
        this.contex = contex;
        this.items = items;
    }

    public void setData(List<ReturnCalendarBean.ItemsBean> items) {
        // Stores the caller's list directly without copying, and accepts null.
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        public TextView amount, data, title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(contex, R.layout.item_return_calender_list, null);
            holder = new ViewHolder();
            holder.amount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.data = (TextView) convertView.findViewById(R.id.tv_data);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (items != null) {
            ReturnCalendarBean.ItemsBean itemsBean = items.get(position);
            //回款类型  2 本金，其余为利息
            if ("2".equals(itemsBean.getType())) {
                // Comparing with the constant first means a null type falls into the interest
                // branch instead of throwing.
                holder.amount.setText("本金 " + Utils.Formatdecimal(itemsBean.getAmount()));
            } else {
                holder.amount.setText("利息 " + Utils.Formatdecimal(itemsBean.getAmount()));
            }
            holder.title.setText("(" + itemsBean.getTitle() + ")");
            String time = "";
            // A true repay time of "0" means falling back to the scheduled repay time. Either
            // value is parsed as a long and multiplied by 1000, treating it as seconds: "100"
            // becomes 100000, which is passed to Utils.dateToString. A non-numeric value makes
            // Long.valueOf throw.
            if ("0".equals(itemsBean.getTrue_repay_time())) {
                time = Utils.dateToString(Long.valueOf(itemsBean.getRepay_time()) * 1000);
            } else {
                time = Utils.dateToString(Long.valueOf(itemsBean.getTrue_repay_time()) * 1000);
            }
            //状态 2 已还
            if ("2".equals(itemsBean.getStatus())) {
                // Status "2" appends the paid marker after the date.
                time = time + "(已还)";
            }
            holder.data.setText(time);
        }
        return convertView;
    }
}
