/*
 * Keeps one static adapter for the bank list, whose rows are plain TextViews showing bank names.
 * Switching between the credit and debit groups is done by handing a new list to setItems.
 */
package com.zenbevio.secure.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenbevio.secure.model.BankItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行列表（信用卡/借记卡两组，切换时换内容）
 */
class BankPicker {

    /**
     * Static, so it is null until assigned and outlives any single list view.
     */
    static BankAdapter adapter;

    static class BankAdapter extends BaseAdapter {

        private List<BankItem> items = new ArrayList<BankItem>();

        void setItems(List items) {
            // A null list becomes an empty one so getCount and getView never meet a null list; the
            // change is then announced so attached views redraw.
            this.items = items == null ? new ArrayList<BankItem>() : (List<BankItem>) items;
            notifyDataSetChanged();
        }

        BankItem getBankItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getBankItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            view.setText(getBankItem(position).bankName);
            return view;
        }
    }
}
