/*
 * Runs a sun-collecting screen made of a four-column grid from FlowerRecyclerViewAdapter, a submit
 * button, and total and today counters. A submission starts either from the button or from
 * addAction, once the adapter's map holds more entries than count. Either trigger disables submit,
 * sets hasSubmit and queues two handler chains. Message 0 flies a sun overlay from each mapped
 * view toward totalNumber and hides that view; message 1 counts both text fields upward. The
 * chains share count, countn and adapter.map, and onDestroyView clears any messages still pending.
 */
package com.dorderex.fragment.flower;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.layout.adapter.FlowerRecyclerViewAdapter;
import com.dorderex.layout.widget.NXHooldeView;
import com.dorderex.utils.ToastUtil;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

public class FlowerFragment extends BaseFragment implements FlowerRecyclerViewAdapter.FoodActionCallback, View.OnClickListener {
    RecyclerView mRecyclerView;
    FlowerRecyclerViewAdapter adapter;
    TextView headTxName;
    ImageView heabImReturn;
    ImageView headTxRight;
    TextView submit;
    TextView totalNumber;
    TextView tv_exchange_sun;
    TextView todayNumber;
    
    
    public FlowerFragment() {
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_foods, container, false);
        headTxName = (TextView) view.findViewById(R.id.tx_head);
        heabImReturn = (ImageView) view.findViewById(R.id.im_return);
        headTxRight = (ImageView) view.findViewById(R.id.im_right);
        submit = (TextView) view.findViewById(R.id.tv_submit);
        totalNumber = (TextView) view.findViewById(R.id.tv_total_number);
        todayNumber = (TextView) view.findViewById(R.id.tv_today_number);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        tv_exchange_sun = (TextView) view.findViewById(R.id.tv_exchange_sun);
        tv_exchange_sun.setOnClickListener(this);
        headTxName.setVisibility(View.VISIBLE);
        headTxName.setText("太阳加息");
        heabImReturn.setVisibility(View.VISIBLE);
        headTxRight.setVisibility(View.VISIBLE);
        // Four columns; the adapter receives this fragment as its FoodActionCallback, which is how
        // addAction gets called.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new FlowerRecyclerViewAdapter(getActivity(), this);
        mRecyclerView.setAdapter(adapter);
        headTxRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ToastUtil.show(getContext(), "进入说明");
            }
        });
        heabImReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popToBack("",null);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Disabling the button and setting hasSubmit first stops addAction from starting
                // the same chains again; the flights begin after 100 ms and the counters after
                // 1000 ms.
                submit.setEnabled(false);
                submit.setBackgroundResource(R.mipmap.come_back_tomorow);
                hasSubmit = true;
                handler.sendEmptyMessageDelayed(0, 100);
                handler.sendEmptyMessageDelayed(1, 1000);
                
            }
        });
        return view;
    }
    
    /**
     * count is the next map key to animate and countn the next number to display; both start at 1
     * and only ever grow, so the sequence runs once per fragment instance.
     */
    int count = 1;
    int countn = 1;
    
    @Override
    public void addAction(View view) {
        
        // Runs at most once: with hasSubmit false and map.size() above count (more than one entry
        // at first), it starts the same sequence as the submit button.
        if (adapter.map.size() > count && !hasSubmit) {
            submit.setEnabled(false);
            submit.setBackgroundResource(R.mipmap.come_back_tomorow);
            hasSubmit = true;
            handler.sendEmptyMessageDelayed(0, 100);
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }
    
    /**
     * Set by either trigger before any message is queued; it is the guard checked by addAction.
     */
    boolean hasSubmit = false;
    
    
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    startAnimation(adapter.map.get(count));
                    adapter.map.get(count).setVisibility(View.INVISIBLE);
                    count++;
                    if (adapter.map.size() > count) {
                        handler.sendEmptyMessageDelayed(0, 100);
                    }
                    break;
                case 1:
                    // Both fields show the same running value, turned into text by concatenating
                    // it with an empty string.
                    totalNumber.setText("" + countn);
                    todayNumber.setText("" + countn);
                    countn++;
                    if (adapter.map.size() > countn) {
                        handler.sendEmptyMessageDelayed(1, 100);
                    }
                    break;
            }
            
            
        }
    };
    
    /**
     * Builds a sun overlay at the given view's window coordinates and sends it toward totalNumber.
     * Both points come from getLocationInWindow, so they share one coordinate space. The overlay
     * is added to the window's decor view, so it is not clipped by the grid while it travels.
     */
    public void startAnimation(View view) {
        NXHooldeView nxHooldeView = new NXHooldeView(getActivity());
        nxHooldeView.setBackgroundResource(R.mipmap.sun);
        int[] Position = new int[2];
        view.getLocationInWindow(Position);
        nxHooldeView.setStartPosition(new Point(Position[0], Position[1]));
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();
        rootView.addView(nxHooldeView);
        int[] endPosition = new int[2];
        totalNumber.getLocationInWindow(endPosition);
        nxHooldeView.setEndPosition(new Point(endPosition[0], endPosition[1]));
        nxHooldeView.setText("10");
        nxHooldeView.startBeizerAnimation();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, so all keys are consumed; the back key leaves the page
        // through popToBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("", null);
        }
        return true;
    }
    
    @Override
    public void onDestroyView() {
        // Pending messages are removed before the view is torn down; otherwise a queued message
        // would still read adapter.map and write the counter text views afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        // Only the exchange label is routed here; it opens the page registered as
        // ExchangeSunFragment with a slide animation.
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.tv_exchange_sun:
                openPage("ExchangeSunFragment",null, CoreAnim.slide,true);
                break;
        }
    }
}
