/*
 * Adds no behaviour of its own. Both constructors only pass through to ViewPager, so paging,
 * swiping and the handling of scrollable children are the stock ones.
 */
package com.dorderex.layout.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页四个tab的ViewPager（MainFragment用setCurrentItem切换，也监听拖动状态，所以保留左右滑动；
 * 能横向滚动的子View如轮播图由ViewPager自己的canScroll让先）。
 */
public class MainCustomViewPage extends ViewPager {

    public MainCustomViewPage(Context context) {
        super(context);
    }

    public MainCustomViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
