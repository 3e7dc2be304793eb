/*
 * Feeds a ListView with held-plan rows: deal name, held amount, asset type and owner, and creation
 * time, taken from ListsEntity beans. Row taps are reported to an optional OnDetilsClickListener.
 * addData appends to the current list and setData replaces it with a copy, each followed by
 * notifyDataSetChanged. getView recycles rows through a ViewHolder tag and attaches a new click
 * handler on every bind, so a tap always reports the bean that row now shows.
 */
package com.dorderex.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorderex.R;
import com.dorderex.bean.CurrentHoldPlanBean;
import com.dorderex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 随心赚持有记录（匹配的借款项目）适配器
 */
public class CurrentHoldPlanAdapter extends BaseAdapter {
    private Context contex;
    private List<CurrentHoldPlanBean.DataEntity.ListsEntity> list;
    private OnDetilsClickListener mOnDetilsClickListener;

    public CurrentHoldPlanAdapter(List<CurrentHoldPlanBean.DataEntity.ListsEntity> list, Context contex) {
        this.list = list;
        this.contex = contex;
    }

    /**
     * The click handlers read this field when tapped, so rows bound earlier also pick up a
     * listener set or changed later.
     */
    public void setOnDetilsClickListener(OnDetilsClickListener onDetilsClickListener) {
        this.mOnDetilsClickListener = onDetilsClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Reports the row index, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends into the current list object, which is the caller's constructor list until setData
     * replaces it. Null adds nothing yet still refreshes.
     */
    public void addData(List<CurrentHoldPlanBean.DataEntity.ListsEntity> item) {
        if (item != null) {
            this.list.addAll(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Null leaves the rows untouched; otherwise the adapter keeps its own copy of the given items.
     */
    public void setData(List<CurrentHoldPlanBean.DataEntity.ListsEntity> item) {
        if (item != null) {
            this.list = new ArrayList<CurrentHoldPlanBean.DataEntity.ListsEntity>();
            this.list.addAll(item);
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        public TextView tv_deal_name, tv_details, tv_money, tv_asset, tv_time;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(contex, R.layout.item_current_hold_plan, null);
            holder = new ViewHolder();
            holder.tv_deal_name = (TextView) convertView.findViewById(R.id.tv_deal_name);
            holder.tv_details = (TextView) convertView.findViewById(R.id.tv_details);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tv_asset = (TextView) convertView.findViewById(R.id.tv_asset);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the anonymous click handler below can capture the bean of this bind.
        final CurrentHoldPlanBean.DataEntity.ListsEntity bean = list.get(position);
        holder.tv_deal_name.setText(bean.deal_name);
        holder.tv_money.setText("持有金额 " + Utils.Formatdecimal(bean.getMoney()) + "元");
        holder.tv_asset.setText(bean.getAsset_type() + " " + bean.getAsset_own());
        holder.tv_time.setText(bean.getCreate_time());
        // Set again on each bind, replacing the handler left by whatever bean the recycled view
        // showed before. With no listener set, a tap does nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDetilsClickListener != null) {
                    mOnDetilsClickListener.onClick(bean);
                }
            }
        });
        return convertView;
    }

    /**
     * Callback for a tapped row; it receives that row's bean.
     */
    public interface OnDetilsClickListener {
        void onClick(CurrentHoldPlanBean.DataEntity.ListsEntity bean);
    }
}
