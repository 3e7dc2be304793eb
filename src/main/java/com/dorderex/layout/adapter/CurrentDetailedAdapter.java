/*
 * Feeds a ListView with daily earnings rows from ListEntity beans, grouped under month headers.
 * The rows start as the caller's own list object. addData appends to whatever list is current, and
 * setData swaps in a fresh copy; both then ask the view to redraw. getView reuses rows through a
 * ViewHolder kept as the view tag. It shows a month header only when a row's month differs from
 * the row above, so the rows must already be ordered by month for the grouping to hold.
 */
package com.dorderex.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorderex.R;
import com.dorderex.bean.CurrentDetailedBean;
import com.dorderex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 随心赚收益明细适配器：按月分组，每天一条
 */
public class CurrentDetailedAdapter extends BaseAdapter {
    private Context contex;
    private List<CurrentDetailedBean.DataEntity.ListEntity> list;

    public CurrentDetailedAdapter(List<CurrentDetailedBean.DataEntity.ListEntity> list, Context contex) {
        this.list = list;
        this.contex = contex;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // The item reported for a row is its index, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends in place, so until setData runs, the caller's list passed to the constructor grows
     * too. A null argument adds nothing but still triggers a redraw.
     */
    public void addData(List<CurrentDetailedBean.DataEntity.ListEntity> item) {
        if (item != null) {
            this.list.addAll(item);
        }
        notifyDataSetChanged();
    }

    /**
     * A null argument keeps the current rows; otherwise the rows become a copy, so later changes
     * to the argument list do not reach the adapter.
     */
    public void setData(List<CurrentDetailedBean.DataEntity.ListEntity> item) {
        if (item != null) {
            this.list = new ArrayList<CurrentDetailedBean.DataEntity.ListEntity>();
            this.list.addAll(item);
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        public LinearLayout ll_month;
        public TextView tv_month, tv_day, tv_money, tv_interest, tv_interest_sum;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated only when no recycled view is given; the holder stored as the tag
        // saves the findViewById lookups on reuse.
        if (convertView == null) {
            convertView = View.inflate(contex, R.layout.item_current_detailed, null);
            holder = new ViewHolder();
            holder.ll_month = (LinearLayout) convertView.findViewById(R.id.ll_month);
            holder.tv_month = (TextView) convertView.findViewById(R.id.tv_month);
            holder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tv_interest = (TextView) convertView.findViewById(R.id.tv_interest);
            holder.tv_interest_sum = (TextView) convertView.findViewById(R.id.tv_interest_sum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CurrentDetailedBean.DataEntity.ListEntity bean = list.get(position);
        //每月第一条显示月份
        String month = bean.getMonth() == null ? "" : bean.getMonth();
        // A null month is treated as "", but the previous row's raw getMonth() is what gets
        // compared, so a null there never matches. Example: months A, A, B show the header on rows
        // 0 and 2 and hide it on row 1.
        if (position == 0 || !month.equals(list.get(position - 1).getMonth())) {
            holder.ll_month.setVisibility(View.VISIBLE);
        } else {
            holder.ll_month.setVisibility(View.GONE);
        }
        // The month text is set even when the header is hidden, so a recycled row shown later as a
        // header has the right month.
        holder.tv_month.setText(month);
        holder.tv_day.setText(bean.getDay());
        holder.tv_money.setText("本金 " + Utils.Formatdecimal(bean.getMoney()));
        holder.tv_interest.setText("+" + Utils.Formatdecimal(bean.getInterest()));
        holder.tv_interest_sum.setText("累计收益 " + Utils.Formatdecimal(bean.getInterest_sum()));
        //color 为 1 时收益标红
        if (bean.getColor() == 1) {
            holder.tv_interest.setTextColor(contex.getResources().getColor(R.color.menu_click));
        } else {
            holder.tv_interest.setTextColor(contex.getResources().getColor(R.color.g_text));
        }
        return convertView;
    }
}
