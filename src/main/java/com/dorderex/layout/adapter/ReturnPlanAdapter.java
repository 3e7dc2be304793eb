/*
 * Displays return-plan entries, one row each with a title, type text, repay time and amount,
 * reusing row views through a ViewHolder kept in the row tag. addData appends to the held list and
 * setData replaces it with a copy; both call notifyDataSetChanged so the list view redraws from
 * the new contents.
 */
package com.dorderex.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorderex.R;
import com.dorderex.bean.ReturnPlanBean;
import com.dorderex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 回款计划适配器
 */
public class ReturnPlanAdapter extends BaseAdapter {
    private Context contex;
    private List<ReturnPlanBean.DataEntity.ListEntity> list;

    public ReturnPlanAdapter(List<ReturnPlanBean.DataEntity.ListEntity> list, Context contex) {
        this.list = list;
        this.contex = contex;
    }

    @Override
    public int getCount() {
        // A null list would fail here, so the constructor must receive a list.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the entry; getItemId does the same.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends in place to the constructor's list until setData has substituted a copy. With null
     * input it only refreshes.
     */
    public void addData(List<ReturnPlanBean.DataEntity.ListEntity> item) {
        if (item != null) {
            this.list.addAll(item);
        }
        notifyDataSetChanged();
    }

    public void setData(List<ReturnPlanBean.DataEntity.ListEntity> item) {
        if (item != null) {
            // The new ArrayList means later addData calls leave the caller's list untouched.
            this.list = new ArrayList<ReturnPlanBean.DataEntity.ListEntity>();
            this.list.addAll(item);
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        public TextView item_plan_name, item_plan_type, item_plan_date, item_plan_money;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are found once when a row is inflated; recycled rows reuse the tagged holder.
        if (convertView == null) {
            convertView = View.inflate(contex, R.layout.item_plan_layout, null);
            holder = new ViewHolder();
            holder.item_plan_name = (TextView) convertView.findViewById(R.id.item_plan_name);
            holder.item_plan_type = (TextView) convertView.findViewById(R.id.item_plan_type);
            holder.item_plan_date = (TextView) convertView.findViewById(R.id.item_plan_date);
            holder.item_plan_money = (TextView) convertView.findViewById(R.id.item_plan_money);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ReturnPlanBean.DataEntity.ListEntity bean = list.get(position);
        holder.item_plan_name.setText(bean.getTitle());
        holder.item_plan_type.setText(bean.getType_readable());
        holder.item_plan_date.setText(bean.getRepay_time());
        // Only the amount passes through Utils.Formatdecimal; the other fields are shown as the
        // bean gives them.
        holder.item_plan_money.setText(Utils.Formatdecimal(bean.getAmount_readable()));
        return convertView;
    }
}
