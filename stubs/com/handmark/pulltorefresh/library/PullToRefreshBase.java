// Stand-in for handmark pull-to-refresh's base view (com.handmark.pulltorefresh.library.PullToRefreshBase),
// not served by any registry. A vertical LinearLayout holding a real refreshable view between a header
// and a footer label. Dragging down at the top (or up at the end, in Mode.BOTH) past a threshold and
// releasing starts a refresh: the label shows the refreshing text and the listener is called until
// onRefreshComplete(). Children declared inside it in a layout go into the refreshable view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Only three modes exist in this stub. The library also has PULL_FROM_END and
     * MANUAL_REFRESH_ONLY, so here pulling from the end is possible only with BOTH.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private static final float FRICTION = 2.0f;

    private final T mRefreshableView;
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    private final int mThreshold;
    private final Labels mLabels = new Labels();

    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;
    private boolean mIsBeingDragged;
    private boolean mPullFromStart;
    private float mInitialY;

    /**
     * The layout attributes reach only the wrapped view. The library reads its own attributes such
     * as ptrMode from the layout, but this stub stays in PULL_FROM_START until setMode is called.
     */
    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        mHeader = createLabel(context);
        mFooter = createLabel(context);
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableView.setVisibility(VISIBLE);
        super.addView(mHeader, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooter, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private static TextView createLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.GRAY);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        label.setVisibility(GONE);
        return label;
    }

    /** Creates the wrapped view; it gets the same layout attributes as this view. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /** Layout children go into the refreshable view, as in the real library. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return mLabels;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        mLabels.setLastUpdatedLabel(label);
    }

    /** Shows the refreshing state at the top and calls the refresh listener, as the real library does. */
    public final void setRefreshing() {
        if (!mRefreshing) {
            startRefreshing(true);
        }
    }

    public final void onRefreshComplete() {
        if (mRefreshing) {
            mRefreshing = false;
            hideLabels();
        }
    }

    private void startRefreshing(boolean fromStart) {
        mRefreshing = true;
        mPullFromStart = fromStart;
        showLabel(fromStart, mThreshold, mLabels.refreshing);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (fromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void showLabel(boolean fromStart, int height, CharSequence text) {
        TextView label = fromStart ? mHeader : mFooter;
        TextView other = fromStart ? mFooter : mHeader;
        setLabelHeight(other, 0);
        label.setText(mLabels.lastUpdated.length() > 0 && fromStart ? text + "\n" + mLabels.lastUpdated : text);
        setLabelHeight(label, height);
    }

    private void hideLabels() {
        setLabelHeight(mHeader, 0);
        setLabelHeight(mFooter, 0);
    }

    /**
     * The header and footer appear and vanish by changing their height at once, whereas the
     * library scrolls its loading layouts in and out smoothly.
     */
    private static void setLabelHeight(TextView label, int height) {
        ViewGroup.LayoutParams lp = label.getLayoutParams();
        lp.height = Math.max(0, height);
        label.setLayoutParams(lp);
        label.setVisibility(height > 0 ? VISIBLE : GONE);
    }

    /** Starts a drag when the finger moved far enough in a direction the mode and the scroll position allow. */
    private boolean checkStartDrag(float y) {
        float dy = y - mInitialY;
        if (dy > mTouchSlop && mMode.permitsPullFromStart() && isReadyForPullStart()) {
            mPullFromStart = true;
        } else if (dy < -mTouchSlop && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
            mPullFromStart = false;
        } else {
            return false;
        }
        mIsBeingDragged = true;
        mInitialY = y;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    checkStartDrag(event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mIsBeingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged && !checkStartDrag(event.getY())) {
                    return true;
                }
                int distance = pullDistance(event.getY());
                showLabel(mPullFromStart, distance, distance >= mThreshold ? mLabels.release : pullLabel());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mIsBeingDragged) {
                    return false;
                }
                mIsBeingDragged = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && pullDistance(event.getY()) >= mThreshold) {
                    startRefreshing(mPullFromStart);
                } else {
                    hideLabels();
                }
                return true;
        }
        return false;
    }

    private int pullDistance(float y) {
        float dy = mPullFromStart ? y - mInitialY : mInitialY - y;
        return (int) (dy / FRICTION);
    }

    private CharSequence pullLabel() {
        return mPullFromStart ? mLabels.pull : mLabels.pullUp;
    }

    /**
     * The default texts are fixed Chinese strings here, where the library takes them from its
     * string resources. No image or progress indicator goes with the text.
     */
    private class Labels implements ILoadingLayout {
        CharSequence lastUpdated = "";
        CharSequence pull = "下拉刷新";
        CharSequence pullUp = "上拉加载更多";
        CharSequence refreshing = "正在加载...";
        CharSequence release = "松开刷新";

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            lastUpdated = label == null ? "" : label;
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            pull = pullLabel;
            pullUp = pullLabel;
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            refreshing = refreshingLabel;
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            release = releaseLabel;
        }
    }
}
