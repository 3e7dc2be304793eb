/*
 * Wraps a subclass-created scrollable view in a frame with a header and a footer LoadingLayout,
 * and shifts all three together by one offset, mOffset. onInterceptTouchEvent and onTouchEvent
 * share checkDragStart, which decides whether the gesture drags the header or the footer once the
 * finger passes the touch slop. Moves then change the offset and the pull state. Release either
 * starts a refresh through the listener or springs back. A drag on one side is refused while the
 * other side is refreshing. After each callback, the caller must call the matching complete method
 * to bring the offset back to zero.
 */
package com.dorderex.pullrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新（可选上拉加载）的基类：包着一个可滚动的 View（getRefreshableView()）。
 * 内容滚到顶再往下拉，拉过头部高度松手就刷新并回调 OnRefreshListener.onPullDownToRefresh，
 * 刷新完调用 onPullDownRefreshComplete()。开了 setPullLoadEnabled(true) 时，滚到底再往上拉同理
 * 回调 onPullUpToRefresh，完成后调用 onPullUpRefreshComplete()。
 *
 * @param <T> 被包着的 View 的类型
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    /** 下拉/上拉刷新的回调 */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Finger travel is divided by this before the content moves. At density 1, 150px of drag gives
     * 60px of offset, just enough to reach release.
     */
    private static final float OFFSET_RADIO = 2.5f;
    private static final int SCROLL_DURATION = 200;

    /**
     * These same values are passed to LoadingLayout.setState, which picks its hint text and
     * progress visibility from them.
     */
    private static final int STATE_RESET = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    private final T mRefreshableView;
    private final LoadingLayout mHeaderLayout;
    private final LoadingLayout mFooterLayout;
    private final int mLoadingHeight;
    private final int mTouchSlop;

    private OnRefreshListener<T> mRefreshListener;
    private boolean mPullLoadEnabled = false;
    private boolean mScrollLoadEnabled = false;

    private int mPullDownState = STATE_RESET;
    private int mPullUpState = STATE_RESET;
    /** 内容的下移量，>0 露出头部，<0 露出底部 */
    private float mOffset;
    private float mLastY = -1;
    private float mDownY;
    /** 当前手势在拉头部(1)、底部(-1)或没有拉(0) */
    private int mDragging;
    private ValueAnimator mAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Sets the header and footer height, which is also the release threshold: 60dp rounded, so
        // 180px at density 3.
        mLoadingHeight = (int) (60 * getResources().getDisplayMetrics().density + 0.5f);
        // Called inside this constructor, so a subclass implementation runs before the subclass's
        // own field initializers and cannot rely on them.
        mRefreshableView = createRefreshableView(context);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mHeaderLayout = new LoadingLayout(context, true);
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight, Gravity.TOP));
        mFooterLayout = new LoadingLayout(context, false);
        addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight, Gravity.BOTTOM));
        // Offset 0 places the header one height above the top and the footer one height below the
        // bottom, both out of view.
        applyOffset(0);
    }

    /** 创建被包着的可滚动 View */
    protected abstract T createRefreshableView(Context context);

    /** 内容已经在顶部，可以下拉 */
    protected boolean isReadyForPullDown() {
        // The content being unable to scroll up any further means it is at its top. Subclasses may
        // override both checks.
        return !mRefreshableView.canScrollVertically(-1);
    }

    /** 内容已经在底部，可以上拉 */
    protected boolean isReadyForPullUp() {
        return !mRefreshableView.canScrollVertically(1);
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        mRefreshListener = refreshListener;
    }

    /** 是否可以上拉加载 */
    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        mPullLoadEnabled = pullLoadEnabled;
    }

    /** 是否滚到底部自动加载（由子类实现，如 PullToRefreshListView） */
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        mScrollLoadEnabled = scrollLoadEnabled;
    }

    protected boolean isScrollLoadEnabled() {
        return mScrollLoadEnabled;
    }

    protected OnRefreshListener<T> getRefreshListener() {
        return mRefreshListener;
    }

    /** 设置头部“最后更新时间” */
    public void setLastUpdatedLabel(CharSequence label) {
        mHeaderLayout.setLastUpdatedLabel(label);
    }

    /**
     * 代码触发下拉刷新：延时 delayMillis 后显示刷新头部，并回调 onPullDownToRefresh
     *
     * @param smoothScroll 头部是否滑动出现
     */
    public void doPullRefreshing(final boolean smoothScroll, long delayMillis) {
        // The state check makes overlapping calls start at most one refresh. The listener is
        // called before the header scrolls in, and passing false for smoothScroll gives a duration
        // of 0, which jumps straight there.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPullDownState == STATE_REFRESHING) {
                    return;
                }
                startRefreshing();
                smoothScrollTo(mLoadingHeight, smoothScroll ? SCROLL_DURATION : 0);
            }
        }, delayMillis);
    }

    /** 下拉刷新完成 */
    public void onPullDownRefreshComplete() {
        if (mPullDownState == STATE_REFRESHING) {
            mPullDownState = STATE_RESET;
            mHeaderLayout.setState(STATE_RESET);
            // While a finger is still dragging, the offset is left alone; ACTION_UP then sees the
            // reset state and springs back to 0.
            if (mDragging == 0) {
                smoothScrollTo(0, SCROLL_DURATION);
            }
        }
    }

    /** 上拉加载完成 */
    public void onPullUpRefreshComplete() {
        if (mPullUpState == STATE_REFRESHING) {
            mPullUpState = STATE_RESET;
            mFooterLayout.setState(STATE_RESET);
            if (mDragging == 0) {
                smoothScrollTo(0, SCROLL_DURATION);
            }
        }
    }

    private void startRefreshing() {
        mPullDownState = STATE_REFRESHING;
        mHeaderLayout.setState(STATE_REFRESHING);
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    private void startLoading() {
        mPullUpState = STATE_REFRESHING;
        mFooterLayout.setState(STATE_REFRESHING);
        if (mRefreshListener != null) {
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Records where the gesture started; checkDragStart measures the slop from mDownY,
                // not from mLastY.
                mDownY = mLastY = ev.getY();
                mDragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the rest of the gesture away from the child.
                return checkDragStart(ev);
            default:
                break;
        }
        return false;
    }

    /** 手指移动超过 touchSlop 时，判断是不是开始拉头部或底部 */
    private boolean checkDragStart(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        // The header wins when it is already showing (mOffset > 0, as during a refresh) or when
        // the finger moves down with the content at its top. The footer needs pull-load enabled
        // and the mirror conditions.
        if (Math.abs(dy) > mTouchSlop) {
            if (mPullUpState != STATE_REFRESHING
                    && (mOffset > 0 || (dy > 0 && isReadyForPullDown()))) {
                mDragging = 1;
            } else if (mPullLoadEnabled && mPullDownState != STATE_REFRESHING
                    && (mOffset < 0 || (dy < 0 && isReadyForPullUp()))) {
                mDragging = -1;
            }
            if (mDragging != 0) {
                // Resetting mLastY keeps the slop distance out of the offset. Cancelling a running
                // spring-back stops the animator from fighting the finger.
                mLastY = ev.getY();
                cancelAnimation();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                //子View没有接住按下事件时，由这里接着判断拖动
                mDownY = mLastY = ev.getY();
                mDragging = 0;
                // Returning true on down keeps move and up events coming to this view when no
                // child took the press.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves before a drag starts are still consumed, so the slop check keeps running
                // on later moves.
                if (mDragging == 0 && !checkDragStart(ev)) {
                    return true;
                }
                float delta = (ev.getY() - mLastY) / OFFSET_RADIO;
                mLastY = ev.getY();
                float offset = mOffset + delta;
                // Clamping keeps a header drag from swinging into the footer and the reverse. With
                // the header refreshing at mLoadingHeight, dragging up 200px gives a delta of -80
                // per 200px and stops at 0.
                offset = mDragging > 0 ? Math.max(0, offset) : Math.min(0, offset);
                applyOffset(offset);
                // A side that is already refreshing only moves; its state and text stay at
                // refreshing.
                if (mDragging > 0 && mPullDownState != STATE_REFRESHING) {
                    mPullDownState = offset >= mLoadingHeight ? STATE_RELEASE : STATE_PULL;
                    mHeaderLayout.setState(mPullDownState);
                } else if (mDragging < 0 && mPullUpState != STATE_REFRESHING) {
                    mPullUpState = -offset >= mLoadingHeight ? STATE_RELEASE : STATE_PULL;
                    mFooterLayout.setState(mPullUpState);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging == 0) {
                    return false;
                }
                // mDragging is cleared before the callback. A listener that calls a complete
                // method synchronously then sees no drag, and the scroll target below is read from
                // the updated state.
                int dragging = mDragging;
                mDragging = 0;
                if (dragging > 0) {
                    if (mPullDownState == STATE_RELEASE) {
                        startRefreshing();
                    } else if (mPullDownState != STATE_REFRESHING) {
                        mPullDownState = STATE_RESET;
                        mHeaderLayout.setState(STATE_RESET);
                    }
                    // A refreshing header is parked fully shown at mLoadingHeight; any other state
                    // springs back to 0.
                    smoothScrollTo(mPullDownState == STATE_REFRESHING ? mLoadingHeight : 0, SCROLL_DURATION);
                } else {
                    if (mPullUpState == STATE_RELEASE) {
                        startLoading();
                    } else if (mPullUpState != STATE_REFRESHING) {
                        mPullUpState = STATE_RESET;
                        mFooterLayout.setState(STATE_RESET);
                    }
                    smoothScrollTo(mPullUpState == STATE_REFRESHING ? -mLoadingHeight : 0, SCROLL_DURATION);
                }
                return true;
            default:
                break;
        }
        return false;
    }

    private void applyOffset(float offset) {
        mOffset = offset;
        mRefreshableView.setTranslationY(offset);
        // The header's bottom edge follows the content's top edge and the footer's top edge
        // follows its bottom edge. At offset mLoadingHeight the header's translation is 0, so it
        // is fully visible.
        mHeaderLayout.setTranslationY(offset - mLoadingHeight);
        mFooterLayout.setTranslationY(offset + mLoadingHeight);
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void smoothScrollTo(float target, int duration) {
        cancelAnimation();
        // A zero duration, or an offset already at the target, applies the target at once without
        // an animator.
        if (duration <= 0 || mOffset == target) {
            applyOffset(target);
            return;
        }
        // Starts from the current offset, so an interrupted spring-back that is started again
        // continues from where it stopped.
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    /** 头部/底部的提示：一个进度圈 + 提示文字 +（头部）最后更新时间 */
    static class LoadingLayout extends LinearLayout {
        private final boolean mHeader;
        private final ProgressBar mProgressBar;
        private final TextView mHintView;
        private final TextView mTimeView;

        LoadingLayout(Context context, boolean header) {
            super(context);
            mHeader = header;
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            int size = (int) (20 * getResources().getDisplayMetrics().density);
            mProgressBar = new ProgressBar(context);
            addView(mProgressBar, new LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.setGravity(Gravity.CENTER);
            texts.setPadding(size / 2, 0, 0, 0);
            mHintView = makeText(context, 14);
            mTimeView = makeText(context, 12);
            mTimeView.setVisibility(GONE);
            texts.addView(mHintView);
            texts.addView(mTimeView);
            addView(texts);
            setState(STATE_RESET);
        }

        private static TextView makeText(Context context, int sp) {
            TextView tv = new TextView(context);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            tv.setTextColor(0xFF999999);
            tv.setGravity(Gravity.CENTER);
            return tv;
        }

        void setLastUpdatedLabel(CharSequence label) {
            // An empty or null label hides the time row.
            mTimeView.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
            mTimeView.setText("最后更新时间：" + label);
        }

        void setState(int state) {
            // The progress bar shows only while refreshing. Pull and reset share the default hint,
            // and mHeader picks header or footer wording.
            mProgressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
            switch (state) {
                case STATE_RELEASE:
                    mHintView.setText(mHeader ? "松开后刷新" : "松开后加载");
                    break;
                case STATE_REFRESHING:
                    mHintView.setText("正在加载...");
                    break;
                default:
                    mHintView.setText(mHeader ? "下拉可以刷新" : "上拉可以加载更多");
                    break;
            }
        }
    }
}
