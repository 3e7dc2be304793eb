/*
 * Lists coupons as radio-style rows where at most one is marked, tracked in a static map from row
 * index to a selected flag. The constructor and the four-argument setIsSelected both store the
 * list, the chosen index and a click-state flag, then build a fresh map through initData. getView
 * fills each row from its CouponListBean and draws the checked icon only for the mapped row, and
 * only while the click-state flag is true. Because the map is static, every instance of this
 * adapter shares whichever map was built last.
 */
package com.dorderex.layout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorderex.R;
import com.dorderex.bean.CouponListBean;

import java.util.HashMap;
import java.util.List;

public class RadioButtonAdapter extends BaseAdapter {
    LayoutInflater inflater;
    public List<CouponListBean> FiltArray;
    private Context context;
    /**
     * Index of the row to mark as selected when the map is built; inside getView the parameter of
     * the same name hides it.
     */
    int position;
    private ImageView imageView;
    private TextView textMoney, textStatus, textUse, textType, textTime;
    private Boolean isOnClickState = true;
    /**
     * Index 0 is the unchecked image and index 1 the checked one, matching false and true in the
     * map.
     */
    private int[] state = new int[]{R.drawable.radio_unchecked,
            R.drawable.radio_checked};

    public static HashMap<Integer, Boolean> isselected;

    public RadioButtonAdapter(Context context, List<CouponListBean> PeopleNumList, int position, boolean is) {
        inflater = LayoutInflater.from(context);
        this.FiltArray = PeopleNumList;
        this.context = context;
        this.position = position;
        this.isOnClickState = is;
        isselected = new HashMap<Integer, Boolean>();
        initData();
    }

    /**
     * Marks exactly the row at position as true and every other index false. With four coupons and
     * position 2 the map becomes false, false, true, false. A position outside the list leaves all
     * entries false.
     */
    public void initData() {
        for (int i = 0; i < FiltArray.size(); i++) {
            if (i != position) {
                getIsSelected().put(i, false);
            } else {
                getIsSelected().put(i, true);
            }
        }
    }

    @Override
    public int getCount() {
        return FiltArray.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the coupon bean at the position.
        return FiltArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_radio, null);
        }
        // No holder is kept, so the views are looked up again on each call and the shared fields
        // point at the latest row's views.
        imageView = (ImageView) view.findViewById(R.id.radio_iv);
        //金额
        textMoney = (TextView) view.findViewById(R.id.radio_tv_money);
        //状态
        textStatus = (TextView) view.findViewById(R.id.radio_tv_status);
        //使用条件
        textUse = (TextView) view.findViewById(R.id.radio_tv_use);
        //红包类型
        textType = (TextView) view.findViewById(R.id.radio_tv_type);
        //时间
        textTime = (TextView) view.findViewById(R.id.radio_tv_time);
        //绑定数据
        CouponListBean bean = FiltArray.get(position);
        //金额
        if (bean.getType().equals("1")) {
            // Type "1" shows the amount with a currency sign; any other type shows it as a
            // percentage.
            textMoney.setText("￥" + bean.getMoney());
        } else {
            textMoney.setText(bean.getMoney() + "%");
        }
        //有效时间
        textTime.setText("有效期:" + bean.getExpire_time_app());
        //类型名称
        textType.setText(bean.getType_str());
        //使用条件
        textUse.setText(bean.getUse_str());
        //红包状态
        if (bean.getStatus().equals("1")) {
            // Only status "1" sets this text.
            textStatus.setText("去使用");
        }

        if (isOnClickState) {
            // Unboxes the map entry, so the map needs an entry for every position. It is sized to
            // the list when initData runs.
            if (getIsSelected().get(position)) {
                imageView.setImageResource(state[1]);
            } else {
                imageView.setImageResource(state[0]);
            }
        } else {
            // With the click-state flag off, every row shows unchecked regardless of the map.
            imageView.setImageResource(state[0]);
        }
        return view;
    }

    public HashMap<Integer, Boolean> getIsSelected() {
        return isselected;
    }

    public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        this.isselected = isSelected;
    }

    /**
     * Rebinds to a new list and selection without creating a new adapter. The context argument is
     * not stored, so the constructor's inflater and context stay in use.
     */
    public void setIsSelected(Context context, List<CouponListBean> PeopleNumList, int position, boolean is) {
        this.FiltArray = PeopleNumList;
        this.position = position;
        this.isOnClickState = is;
        isselected = new HashMap<Integer, Boolean>();
        initData();
    }
}
