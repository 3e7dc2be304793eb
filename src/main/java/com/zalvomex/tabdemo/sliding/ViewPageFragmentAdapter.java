/*
 * The constructor installs this adapter on the ViewPager and then attaches the pager to the strip,
 * so the strip sees the adapter from the start. Each addTab inflates a tab view, records the page,
 * refreshes the pager, and only then hands the tab to the strip. The page list and the strip's
 * children grow together, so index n matches in both.
 */
package com.zalvomex.tabdemo.sliding;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorderex.R;

import java.util.ArrayList;

/**
 * ViewPager 的页面适配器：每个 addTab 加一页（按类名新建的 Fragment，参数为 args）
 * 和 PagerSlidingTabStrip 上的一个标签（layout base_viewpage_fragment_tab_item）。
 */
public class ViewPageFragmentAdapter extends FragmentStatePagerAdapter {

    private final Context mContext;
    private final PagerSlidingTabStrip mPagerStrip;
    private final ArrayList<ViewPageInfo> mTabs = new ArrayList<ViewPageInfo>();

    public ViewPageFragmentAdapter(FragmentManager fm, PagerSlidingTabStrip pageStrip, ViewPager pager) {
        super(fm);
        // The pager's context is used to inflate the tab views.
        mContext = pager.getContext();
        mPagerStrip = pageStrip;
        pager.setAdapter(this);
        mPagerStrip.setViewPager(pager);
    }

    public void addTab(String title, String tag, Class<?> clss, Bundle args) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.base_viewpage_fragment_tab_item, null, false);
        TextView tabTitle = (TextView) v.findViewById(R.id.tab_title);
        tabTitle.setText(title);
        mTabs.add(new ViewPageInfo(title, clss, args));
        // The adapter is notified before the strip adds the tab, and the strip then reselects
        // using the pager's current item.
        notifyDataSetChanged();
        mPagerStrip.addTab(v);
    }

    public void removeAll() {
        // Nothing happens when there are no tabs.
        if (mTabs.isEmpty()) {
            return;
        }
        // The strip is cleared first, which also resets its position to 0.
        mPagerStrip.removeAllTab();
        mTabs.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // 标签重建后旧页面都作废
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        ViewPageInfo info = mTabs.get(position);
        // Each call instantiates a new Fragment from the class name with the stored args.
        return Fragment.instantiate(mContext, info.clss.getName(), info.args);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).title;
    }

    private static final class ViewPageInfo {
        final String title;
        final Class<?> clss;
        final Bundle args;

        ViewPageInfo(String title, Class<?> clss, Bundle args) {
            this.title = title;
            this.clss = clss;
            this.args = args;
        }
    }
}
