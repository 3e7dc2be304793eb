/*
 * Shows the user's saved cards in a title-less list with a cancel label below it. The adapter adds
 * one extra row after the cards for paying with a new card. Row clicks go to CardItemClickListener
 * and the cancel label to DialogCancelClickListener, each given this dialog, which exposes its
 * adapter and callback to them.
 */
package com.zenbevio.secure.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行卡：用户的卡，末行"使用新卡"
 */
class CardListDialog extends Dialog {

    final CardAdapter adapter;

    final CardCallback callback;

    CardListDialog(Context context, CardCallback callback, List<BankCard> cards) {
        super(context);
        // Must run before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.callback = callback;
        adapter = new CardAdapter(cards);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new CardItemClickListener(this));
        root.addView(list);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new DialogCancelClickListener(this));
        root.addView(cancel);
        setContentView(root);
    }

    static class CardAdapter extends BaseAdapter {

        private final List<BankCard> cards;

        CardAdapter(List<BankCard> cards) {
            // A null list becomes empty, which leaves only the new-card row.
            this.cards = cards == null ? new ArrayList<BankCard>() : cards;
        }

        /** 末行（使用新卡）为 null */
        BankCard getCard(int position) {
            // Any position at or past the card count maps to null; with two cards, position 2 is
            // the new-card row.
            return position < cards.size() ? cards.get(position) : null;
        }

        @Override
        public int getCount() {
            // One more than the number of cards for the trailing new-card row; with no cards the
            // count is 1.
            return cards.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return getCard(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            BankCard card = getCard(position);
            if (card == null) {
                view.setText("使用新卡支付");
            } else {
                // Shows bank, last four digits and type; "0" reads as debit and any other value,
                // null included, as credit.
                view.setText(card.bankName + " 尾号" + Utils.cardTail(card.cardNo)
                        + ("0".equals(card.cardType) ? " 借记卡" : " 信用卡"));
            }
            return view;
        }
    }
}
