/*
 * A pull-to-refresh wrapper whose scrolling content is a plain ScrollView. All refresh handling
 * comes from the base class.
 */
package com.dorderex.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 包着 ScrollView 的下拉刷新（内容用 getRefreshableView().addView 加进去）
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context) {
        return new ScrollView(context);
    }
}
