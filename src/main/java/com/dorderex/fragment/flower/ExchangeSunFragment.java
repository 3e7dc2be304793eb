/*
 * Shows a page of fixed rows, each with a button that opens an exchange-success dialog.
 * onCreateView inflates the layout, sets the header title and back arrow, and attaches
 * ExchangeTicketAdapter to the list. The adapter reports four rows and reuses row views through
 * ViewHolder. A row tap opens ExchangeDialog, whose buttons either open the coupons page or just
 * close the dialog. The back key and the header arrow both leave the page through popToBack.
 */
package com.dorderex.fragment.flower;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.utils.ExchangeDialog;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

public class ExchangeSunFragment extends BaseFragment implements View.OnClickListener {
    
    ListView fExchangeListview;
    TextView headTxName;
    ImageView heabImReturn;
    ImageView headTxRight;
    TextView tv_exchange_sun;
    TextView tv_sun_num;
    
    /**
     * Fragments are recreated by the framework through a public no-argument constructor, so this
     * one must stay even though it is empty.
     */
    public ExchangeSunFragment() {

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        
        // attachToRoot is false because the fragment framework attaches the returned view itself;
        // passing container still lets the root layout parameters resolve.
        View mMainView = inflater.inflate(R.layout.f_exchange_sun, container, false);
        fExchangeListview = (ListView) mMainView.findViewById(R.id.f_ticket_listview);
        headTxName = (TextView) mMainView.findViewById(R.id.tx_head);
        heabImReturn = (ImageView) mMainView.findViewById(R.id.im_return);
        headTxRight = (ImageView) mMainView.findViewById(R.id.im_right);
        tv_sun_num = (TextView) mMainView.findViewById(R.id.tv_sun_num);
        // Both header icons are made visible, but only the return arrow gets a click listener in
        // this class.
        heabImReturn.setVisibility(View.VISIBLE);
        headTxRight.setVisibility(View.VISIBLE);
        headTxName.setText("兑换加息");
        heabImReturn.setOnClickListener(this);
        ExchangeTicketAdapter mAdapter = new ExchangeTicketAdapter();
        fExchangeListview.setAdapter(mAdapter);
        return mMainView;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The method returns true unconditionally, so every key is consumed; only the back key
        // acts, by leaving the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("", null);
        }
        return true;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment is handed to LeakCanary once its view is gone, so an instance kept alive
        // past destruction is reported as a leak.
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported to the GrowingIO agent before dispatching on the view id; only the
        // return arrow id is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.im_return:
                popToBack("", null);
                break;
        }
    }
    
    /**
     * 加息券兑换适配器
     */
    private class ExchangeTicketAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The row count is fixed; rows carry no item data, so getItem returns null and
            // getItemId returns 0 for every position.
            return 4;
        }
        
        @Override
        public Object getItem(int position) {
            return null;
        }
        
        @Override
        public long getItemId(int position) {
            return 0;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            
            ViewHolder viewHolder = null;
            
            // A null convertView means no recycled row is available, so one is inflated and its
            // child views are cached in a ViewHolder stored as the tag; recycled rows read the
            // holder back instead of looking the views up again.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_exchange_ticket, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_rate = (TextView) convertView.findViewById(R.id.tv_rate);
                viewHolder.ll_bt = (LinearLayout) convertView.findViewById(R.id.ll_bt);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            
            // The listener is set on every bind and replaces whatever the recycled row had, so
            // every row opens the same dialog regardless of position.
            viewHolder.ll_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    //弹出兑换成功对话框
                    final ExchangeDialog mDialog = new ExchangeDialog(mActivity);
                    mDialog.setTitleText("兑换成功");
                    mDialog.show();
                    mDialog.setNegativeBtn("查看", new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Opens the page registered as coupons with a fade animation, then
                            // closes the dialog.
                            openPage("coupons",null, CoreAnim.fade,true);
                            mDialog.dismiss();
                            
                        }
                    });
                    mDialog.setPositiveBtn("知道了", new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            mDialog.dismiss();
                            
                            
                        }
                    });
                }
            });
            
            return convertView;
        }
        
        
    }
    
    /**
     * Static, so it holds no reference to the fragment; it keeps the row views found once per
     * inflated row.
     */
    private static class ViewHolder {
        LinearLayout ll_bt;
        TextView tv_rate;
    }
}
