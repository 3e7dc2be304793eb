/*
 * Supplies rows showing each bank's name and its single, daily and monthly limits. The adapter
 * keeps the caller's list by reference, so it has no method of its own to replace the data.
 */
package com.dorderex.layout.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorderex.R;
import com.dorderex.bean.BanKListBean;

import java.util.List;

/**
 * 银行支付限额列表
 */
public class BankAdapter extends BaseAdapter {
    private List<BanKListBean.DataEntity> list;
    private Activity context;

    public BankAdapter(List<BanKListBean.DataEntity> list, Activity context) {
        super();
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row is inflated only when there is nothing to recycle. Its two text views are
            // cached in a ViewHolder tag and reused on later calls.
            convertView = View.inflate(context, R.layout.item_bank_limit, null);
            holder = new ViewHolder();
            holder.tv_bank_name = (TextView) convertView.findViewById(R.id.tv_bank_name);
            holder.tv_bank_limit = (TextView) convertView.findViewById(R.id.tv_bank_limit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BanKListBean.DataEntity bank = list.get(position);
        holder.tv_bank_name.setText(bank.getBank_name());
        // The three limits are joined exactly as the bean returns them, e.g. "50000", "100000" and
        // "1000000" give 单笔50000,单日100000,单月1000000.
        holder.tv_bank_limit.setText("单笔" + bank.getSingle_amt() + ",单日" + bank.getDay_amt() + ",单月" + bank.getMonth_amt());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_bank_name;
        TextView tv_bank_limit;
    }
}
