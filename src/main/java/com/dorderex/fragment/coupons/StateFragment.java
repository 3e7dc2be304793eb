/*
 * Static help screen: onCreateView binds the header views, sets a fixed title, and wires the back
 * layout to pop this fragment. The on-screen back control and the hardware back key take the same
 * path. onDestroyView registers the fragment with the leak watcher and releases the bound views.
 */
package com.dorderex.fragment.coupons;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;

public class StateFragment extends BaseFragment {
    @Bind(R.id.head_tx_name)
    TextView headTxName;
    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_state_layout, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * Needs ButterKnife.bind to have run first, since both header fields are set by the binder.
     */
    private void initData() {
        headTxName.setText("卡券使用说明");
        heabImReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // Reports the click to the analytics agent before popping with the literal text
                // "null", not a null reference.
                VdsAgent.onClick(this, view);
                popToBack("null", null);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
        ButterKnife.unbind(this);
    }

    /**
     * Matches the on-screen back control; every key code, back or not, returns true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {
            popToBack("null", null);
        }
        return true;
    }
}
