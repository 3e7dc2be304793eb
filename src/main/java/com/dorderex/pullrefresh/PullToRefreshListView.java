/*
 * A ListView wrapped in the pull-to-refresh base that can also load more rows when the user
 * scrolls to the bottom. Turning on scroll loading adds a text footer row. A scroll that stops at
 * the bottom sets the loading flag, updates the footer and calls the listener's onPullUpToRefresh.
 * onPullUpRefreshComplete clears the flag again, and setHasMoreData(false) blocks further loads.
 * The footer text always follows two flags: whether more data exists and whether a load is
 * running.
 */
package com.dorderex.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 包着 ListView 的下拉刷新。setScrollLoadEnabled(true) 时列表底部有一行“加载更多”，
 * 滚到底部停下就回调 onPullUpToRefresh；setHasMoreData(false) 后显示“没有更多数据了”不再加载。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

    private TextView mLoadMoreFooter;
    private boolean mHasMoreData = true;
    /**
     * True from the moment a bottom load fires until onPullUpRefreshComplete runs, which keeps
     * repeated scroll stops from firing duplicate loads.
     */
    private boolean mLoading = false;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ListView holds one OnScrollListener, so a later setOnScrollListener call on the
        // refreshable view replaces this one and stops scroll loading.
        getRefreshableView().setOnScrollListener(this);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        return new ListView(context);
    }

    @Override
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        super.setScrollLoadEnabled(scrollLoadEnabled);
        ListView listView = getRefreshableView();
        if (scrollLoadEnabled) {
            // The footer is built only once, so repeated enable calls don't stack rows; passing
            // false to addFooterView makes the row unselectable.
            if (mLoadMoreFooter == null) {
                mLoadMoreFooter = new TextView(getContext());
                mLoadMoreFooter.setGravity(Gravity.CENTER);
                mLoadMoreFooter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                mLoadMoreFooter.setTextColor(0xFF999999);
                // Converts 48dp to pixels; at density 2.0 the row is 96px tall.
                mLoadMoreFooter.setHeight((int) (48 * getResources().getDisplayMetrics().density));
                listView.addFooterView(mLoadMoreFooter, null, false);
            }
            updateFooter();
        } else if (mLoadMoreFooter != null) {
            listView.removeFooterView(mLoadMoreFooter);
            // Dropping the reference lets a later enable build and add a fresh footer.
            mLoadMoreFooter = null;
        }
    }

    /** 是否还有更多数据 */
    public void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
        updateFooter();
    }

    @Override
    public void onPullUpRefreshComplete() {
        super.onPullUpRefreshComplete();
        mLoading = false;
        updateFooter();
    }

    private void updateFooter() {
        if (mLoadMoreFooter == null) {
            return;
        }
        // "No more data" takes priority over "loading", so the footer reads "no more" even while a
        // load is still flagged.
        if (!mHasMoreData) {
            mLoadMoreFooter.setText("没有更多数据了");
        } else if (mLoading) {
            mLoadMoreFooter.setText("正在加载...");
        } else {
            mLoadMoreFooter.setText("上拉加载更多");
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only on idle or fling, and only when the base reports the list is at its bottom,
        // with more data available and no load already running.
        if (isScrollLoadEnabled() && mHasMoreData && !mLoading
                && (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING)
                && isReadyForPullUp()) {
            // mLoading stays true until onPullUpRefreshComplete is called, even when no listener
            // is set.
            mLoading = true;
            updateFooter();
            OnRefreshListener<ListView> listener = getRefreshListener();
            if (listener != null) {
                listener.onPullUpToRefresh(this);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
