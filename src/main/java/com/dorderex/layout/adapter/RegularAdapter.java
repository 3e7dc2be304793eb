/*
 * Binds investment list entries to rows showing a title, an amount, a date, the periodic money and
 * a payback-day label, keeping looked-up views in a ViewHolder on each row. addData appends to the
 * held list and setData replaces it with a copy; each is followed by notifyDataSetChanged so the
 * list redraws.
 */
package com.dorderex.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorderex.R;
import com.dorderex.bean.InvestmentBean;
import com.dorderex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 定投记录适配器
 */
public class RegularAdapter extends BaseAdapter {
    private Context contex;
    private List<InvestmentBean.DataEntity.ListEntity> list;

    public RegularAdapter(List<InvestmentBean.DataEntity.ListEntity> list, Context contex) {
        this.list = list;
        this.contex = contex;
    }

    @Override
    public int getCount() {
        // Assumes a non-null list.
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
     * Grows the constructor's list in place until setData swaps in a copy. Null input only
     * triggers a refresh.
     */
    public void addData(List<InvestmentBean.DataEntity.ListEntity> item) {
        if (item != null) {
            this.list.addAll(item);
        }
        notifyDataSetChanged();
    }

    public void setData(List<InvestmentBean.DataEntity.ListEntity> item) {
        if (item != null) {
            // A fresh ArrayList keeps later appends off the caller's list.
            this.list = new ArrayList<InvestmentBean.DataEntity.ListEntity>();
            this.list.addAll(item);
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        public TextView item_zdt_title, item_zdt_money, item_zdt_time, item_zdt_sy, tv_payback_day;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only newly inflated rows look up their views; recycled rows take the holder from their
        // tag.
        if (convertView == null) {
            convertView = View.inflate(contex, R.layout.item_zdt_record_layout, null);
            holder = new ViewHolder();
            holder.item_zdt_title = (TextView) convertView.findViewById(R.id.item_zdt_title);
            holder.item_zdt_money = (TextView) convertView.findViewById(R.id.item_zdt_money);
            holder.item_zdt_time = (TextView) convertView.findViewById(R.id.item_zdt_time);
            holder.item_zdt_sy = (TextView) convertView.findViewById(R.id.item_zdt_sy);
            holder.tv_payback_day = (TextView) convertView.findViewById(R.id.tv_payback_day);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        InvestmentBean.DataEntity.ListEntity bean = list.get(position);
        holder.item_zdt_title.setText(bean.getTitle());
        // The money and the periodic money both pass through Utils.Formatdecimal before display.
        holder.item_zdt_money.setText(Utils.Formatdecimal(bean.getMoney_readable()));
        holder.item_zdt_time.setText(bean.getRepayment_date());
        holder.item_zdt_sy.setText(Utils.Formatdecimal(bean.getPeriodic_money()));
        // Status "4" labels the date as the payback day, and every other status as the next
        // payback day. getStatus must not return null, because equals is called on it.
        if (bean.getStatus().equals("4")) {
            holder.tv_payback_day.setText("回款日");
        } else {
            holder.tv_payback_day.setText("下一回款日");
        }
        return convertView;
    }
}
