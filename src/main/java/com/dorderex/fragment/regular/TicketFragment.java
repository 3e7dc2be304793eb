/*
 * Shows a list of CouponListBean items taken from the arguments, lets at most one row be selected,
 * and returns that row's id and type to the "regular" fragment. onCreateView inflates the layout,
 * binds the views and runs initData, which restores the earlier choice and wires the listeners.
 * mPosition is the shared state: row taps write it, and the back key, the return control and the
 * finish button read it. Each exit pops back with a Bundle of "id" and "type" when a row is
 * selected, or with null when none is.
 */
package com.dorderex.fragment.regular;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.CouponListBean;
import com.dorderex.layout.adapter.RadioButtonAdapter;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.Utils;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.analytics.MobclickAgent;

import icyd.com.library.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * TicketFragment(选择优惠券)
 */
public class TicketFragment extends BaseFragment implements View.OnClickListener{

	@Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;
	@Bind(R.id.head_tx_name)
    TextView headTxName;
	@Bind(R.id.lv_main)
    ListView lvMain;
	@Bind(R.id.f_ticket_bu)
    Button fTicketBu;

    private RadioButtonAdapter mRadioButtonAdapter;
    /**
     * Starts empty so the preselection loop and the adapter still work when there are no
     * arguments; it is replaced by the "ticket" argument whenever a Bundle is present.
     */
    private List<CouponListBean> mCouponListBean = new ArrayList<>();
    private String mId,mType;
    /**
     * Index of the selected row in mCouponListBean, or -1 for none. Every exit path checks this to
     * choose between a null result and the row's id and type.
     */
    private int mPosition = -1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_ticket_layout, container, false);
        ButterKnife.bind(this,view);
        initData();
        return view;
    }

    private void initData(){
        headTxName.setText("选择优惠券");
        Bundle bundle = getArguments();
        if (bundle!=null){
            mCouponListBean = (List<CouponListBean>) bundle.getSerializable("ticket");
            // 获取已选择的Id
            mId = bundle.getString("idStr");
            mType = bundle.getString("type");
        }

        // Searches for the row whose id equals the passed "idStr". The loop does not break, so
        // with duplicate ids the last match wins, and no match leaves mPosition at -1. For
        // example, an idStr equal to the third item's id gives mPosition 2.
        if (!TextUtils.isEmpty(mId)){
            for (int i = 0;i<mCouponListBean.size();i++){
                if (mId.equals(mCouponListBean.get(i).getId())){
                    mPosition = i;
                }
            }
        }else {
            mPosition = -1;
        }

        mRadioButtonAdapter = new RadioButtonAdapter(mActivity,mCouponListBean,mPosition,true);
        lvMain.setAdapter(mRadioButtonAdapter);
        heabImReturn.setOnClickListener(this);
        fTicketBu.setOnClickListener(this);

        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Tapping the selected row clears the choice, and tapping any other row moves the
                // choice there. With mPosition 2, a tap on row 2 gives -1 and a tap on row 4 gives
                // 4. The adapter's selection map and its setIsSelected state are updated before
                // notifyDataSetChanged redraws the rows.
                if (mPosition == position){
                    mPosition = -1;
                    mRadioButtonAdapter.getIsSelected().put(position, false);
                    mRadioButtonAdapter.setIsSelected(mActivity, mCouponListBean,mPosition,false);
                }else {
                    mPosition = position;
                    mRadioButtonAdapter.getIsSelected().put(position, true);
                    mRadioButtonAdapter.setIsSelected(mActivity, mCouponListBean,mPosition,true);
                }
                mRadioButtonAdapter.notifyDataSetChanged();

            }
        });
        
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // RefWatcher watches this fragment so it is reported if it stays reachable after its view
        // is destroyed; ButterKnife.unbind then nulls the bound view fields.
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
        ButterKnife.unbind(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key pops back, using the same result rules as the return control. The
        // method returns true for every key code, including the ones it ignores.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (mPosition<0){
                popToBack("regular",null);
            }else {
                mId = mCouponListBean.get(mPosition).getId();
                mType = mCouponListBean.get(mPosition).getType();
                LogUtils.e("TicketFragemt","id " + mId + " type " + mType);
                Bundle bundle = new Bundle();
                // The outgoing key is "id", not the "idStr" key that initData reads.
                bundle.putString("id",mId);
                bundle.putString("type",mType);
                popToBack("regular",bundle);
            }

        }

        return true;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Repeated clicks are dropped when Utils.isFastClick() reports true, before any navigation
        // happens.
        if (Utils.isFastClick()){
            return;
        }
        switch (v.getId()){
            case R.id.heab_im_return:
                if (mPosition<0){
                    popToBack("regular",null);
                }else {
                    mId = mCouponListBean.get(mPosition).getId();
                    mType = mCouponListBean.get(mPosition).getType();
                    LogUtils.e("TicketFragemt","id " + mId + " type " + mType);
                    Bundle bundle = new Bundle();
                    bundle.putString("id",mId);
                    bundle.putString("type",mType);
                    popToBack("regular",bundle);
                }
                break;
            case R.id.f_ticket_bu:// 点击完成
                // The finish button also sends the "confirmcoupon" event to MobclickAgent, then
                // returns the same result as the return control.
                MobclickAgent.onEvent(mActivity, "confirmcoupon");
                if (mPosition<0){
                    popToBack("regular",null);
                }else {
                    mId = mCouponListBean.get(mPosition).getId();
                    mType = mCouponListBean.get(mPosition).getType();
                    LogUtils.e("TicketFragemt","id " + mId + " type " + mType);
                    Bundle bundle = new Bundle();
                    bundle.putString("id",mId);
                    bundle.putString("type",mType);
                    popToBack("regular",bundle);
                }

                break;
        }
    }
}
