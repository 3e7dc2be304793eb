/*
 * Hosts a four-tab coupon screen. onCreateView inflates the layout and binds the annotated header
 * views. It then registers four child fragment classes with a ViewPageFragmentAdapter that ties a
 * PagerSlidingTabStrip to the ViewPager, and each tab gets a Bundle holding its index. initData
 * then sets the header title and routes the return and hint buttons to onClick. The return button
 * and the hardware back key pop this page, and the hint button opens the "state" page with a fade.
 * onDestroyView unbinds the views and hands the fragment to LeakCanary's RefWatcher.
 */
package com.dorderex.fragment.coupons;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.utils.Utils;
import com.squareup.leakcanary.RefWatcher;
import com.zalvomex.tabdemo.sliding.PagerSlidingTabStrip;
import com.zalvomex.tabdemo.sliding.ViewPageFragmentAdapter;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券fragment
 */

public class CouponsFragment extends BaseFragment implements View.OnClickListener {

    public static final int TAB_PAGE_FOUN = 0;
    public static final int TAB_PAGE_TICKET = 1;
    public static final int TAB_PAGE_ENVEL = 2;
    public static final int TAB_PAGE_SHARE = 3;
    @Bind(R.id.head_tx_name)
    TextView headTxName;
    ImageView fCouponsImCursor;
    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;
    @Bind(R.id.f_coupons_page)
    ViewPager fCouponsPage;
    @Bind(R.id.heab_im_hint)
    ImageView heabImHint;
    protected PagerSlidingTabStrip mTabStrip;
    protected ViewPageFragmentAdapter mTabsAdapter;
    private FounFragment mFounFragment;
    private EnvelopesFragment mEnvelopesFragment;
    private ShareFragment mShareFragment;
    private List<Fragment> mFragmentList=new ArrayList<>();
    private int tvSelectedColor;
    private int tvDefaultColor;
    private int screenWidth;
    private int currentIndex;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view=inflater.inflate(R.layout.f_coupons_layout,container,false);
            ButterKnife.bind(this,view);
            // 初始化控件
            mTabStrip=(PagerSlidingTabStrip) view.findViewById(R.id.pager_tabstrip);
            // The adapter gets both the tab strip and the pager, so each tab added below shows up
            // in the strip and as a page. Using the child fragment manager nests the tab fragments
            // under this one.
            mTabsAdapter=new ViewPageFragmentAdapter(getChildFragmentManager(),mTabStrip,fCouponsPage);
            //标题
            String[]title=getResources().getStringArray(R.array.news_viewpage_arrays);
            //每个标签标题
            mTabsAdapter.addTab(title[0],"news",FounFragment.class,getBundle(0));
            mTabsAdapter.addTab(title[1],"news_week",EnvelopesFragment.class,getBundle(1));
            mTabsAdapter.addTab(title[2],"latest_blog",ShareFragment.class,getBundle(2));
            mTabsAdapter.addTab(title[3],"recommend_blog",ExchangeFragment.class,getBundle(3));

          // A limit of 3 keeps up to three pages on each side of the current one. With four tabs,
          // every page stays alive and switching tabs does not recreate them.
          fCouponsPage.setOffscreenPageLimit(3);
            // Must follow ButterKnife.bind, because it uses the bound header views.
            initData();

        return view;

    }

    /**
     * Each tab fragment receives its index under BUNDLE_KEY_CATALOG. For example, the
     * ExchangeFragment tab gets 3.
     */
    private Bundle getBundle(int newType) {
        Bundle bundle=new Bundle();
        bundle.putInt("BUNDLE_KEY_CATALOG",newType);
        return bundle;
    }

    private void initData() {
        headTxName.setText(R.string.me_hb);
        initListener();
    }

    private void initListener() {
        heabImReturn.setOnClickListener(this);
        heabImHint.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.heab_im_return:
                popToBack("",null );
                Utils.HideKeyboard(v);
                break;
            case R.id.heab_im_hint://说明页面
                openPage("state", null, CoreAnim.fade, true);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops this page. The method returns true for every key code, so every key is
        // reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            popToBack("",null);
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //*解绑Fragment
        ButterKnife.unbind(this);
        //*检测泄露
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        // LeakCanary reports the fragment if it is still reachable after it is destroyed.
        refWatcher.watch(this);
    }
}
