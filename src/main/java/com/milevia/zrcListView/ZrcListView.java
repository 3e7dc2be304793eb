/*
 * A ListView with a pull-down refresh header and a load-more footer. Touches at the top of the
 * list drive the header: its container height follows half the finger's travel, and releasing past
 * the header's refresh height calls the refresh listener. A refresh stays open until
 * setRefreshSuccess or setRefreshFail, which collapse the header 600 ms later. Scrolling to the
 * footer while load-more is enabled calls the load-more listener once, until setLoadMoreSuccess or
 * stopLoadMore clears the flag. Items scrolling in from either edge can get an entry animation,
 * and click positions are given without the header.
 */
package com.milevia.zrcListView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 带下拉刷新头部（SimpleHeader）和上拉加载更多尾部（SimpleFooter）的 ListView。
 * 下拉超过头部高度松手 -> 刷新监听；加载更多打开后滑到底 -> 加载更多监听。
 * 位置（OnItemClickListener）按适配器计算，不含头部。
 */
public class ZrcListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnStartListener {
		void onStart();
	}

	/**
	 * Positions passed here count from the first data row, with the header container excluded.
	 */
	public interface OnItemClickListener {
		void onItemClick(ZrcListView parent, View view, int position, long id);
	}

	private FrameLayout headerContainer;
	private FrameLayout footerContainer;
	private SimpleHeader header;
	private SimpleFooter footer;
	private OnStartListener onRefreshStartListener;
	private OnStartListener onLoadMoreStartListener;
	private OnScrollListener outerScrollListener;

	/**
	 * True from startRefreshing until finishRefresh; while set, touches skip the pull logic and
	 * load-more is not started.
	 */
	private boolean refreshing;
	private boolean loadMoreEnabled;
	/**
	 * Set when load-more fires so that it fires once; setLoadMoreSuccess or stopLoadMore clears
	 * it.
	 */
	private boolean loadingMore;
	/**
	 * Current height of the header container in pixels, never negative.
	 */
	private int pullHeight;
	private boolean pulling;
	/**
	 * -1 means no touch position is held; a MOVE then takes its own Y as the start.
	 */
	private float lastY = -1;
	private ValueAnimator heightAnimator;

	/**
	 * Animation resource ids for entering items; 0 turns that direction's animation off.
	 */
	private int topInAnim;
	private int bottomInAnim;
	private int scrollState = SCROLL_STATE_IDLE;
	/**
	 * -1 until the first onScroll, so that the first layout does not animate items.
	 */
	private int lastFirst = -1;
	private int lastLast = -1;

	private final Runnable hideHeader = new Runnable() {
		@Override
		public void run() {
			animateHeaderTo(0, true);
		}
	};

	public ZrcListView(Context context) {
		super(context);
		init(context);
	}

	public ZrcListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ZrcListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// The container starts at height 0, so the header is hidden until pulled.
		headerContainer = new FrameLayout(context);
		headerContainer.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, 0));
		footerContainer = new FrameLayout(context);
		footerContainer.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		// The super methods are called because setOnScrollListener is overridden to store an outer
		// listener; this view registers itself as the real scroll listener.
		super.addHeaderView(headerContainer, null, false);
		super.addFooterView(footerContainer, null, false);
		super.setOnScrollListener(this);
	}

	public void setHeadable(SimpleHeader header) {
		this.header = header;
		headerContainer.removeAllViews();
		if (header != null) {
			// The header fills its container, so more of it shows as the pull height grows.
			headerContainer.addView(header, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
		}
	}

	public void setFootable(SimpleFooter footer) {
		this.footer = footer;
		footerContainer.removeAllViews();
		if (footer != null) {
			footerContainer.addView(footer);
			// Footer visibility follows the current load-more flag, whichever of the two setters
			// runs first.
			footer.setVisibility(loadMoreEnabled ? View.VISIBLE : View.GONE);
		}
	}

	public void setItemAnimForTopIn(int animRes) {
		topInAnim = animRes;
	}

	public void setItemAnimForBottomIn(int animRes) {
		bottomInAnim = animRes;
	}

	public void setOnRefreshStartListener(OnStartListener listener) {
		onRefreshStartListener = listener;
	}

	public void setOnLoadMoreStartListener(OnStartListener listener) {
		onLoadMoreStartListener = listener;
	}

	public void setOnItemClickListener(final OnItemClickListener listener) {
		if (listener == null) {
			super.setOnItemClickListener(null);
			return;
		}
		super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The wrapped adapter's count includes header and footer views, so both are
				// subtracted; taps on the header or footer containers give p out of range and are
				// dropped.
				int p = position - getHeaderViewsCount();
				ListAdapter adapter = getAdapter();
				int count = adapter == null ? 0 : adapter.getCount() - getHeaderViewsCount() - getFooterViewsCount();
				if (p >= 0 && p < count) {
					listener.onItemClick(ZrcListView.this, view, p, id);
				}
			}
		});
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		outerScrollListener = l;
	}

	/** 代码触发刷新：展开头部并回调刷新监听 */
	public void refresh() {
		// Cancels a pending collapse from an earlier refresh, which would otherwise shrink the new
		// one.
		removeCallbacks(hideHeader);
		setSelection(0);
		startRefreshing();
	}

	private void startRefreshing() {
		refreshing = true;
		if (header != null) {
			header.setState(SimpleHeader.STATE_LOADING);
			// The refresh listener runs even when no header is set.
			animateHeaderTo(header.getRefreshHeight(), false);
		}
		if (onRefreshStartListener != null) {
			onRefreshStartListener.onStart();
		}
	}

	public void setRefreshSuccess() {
		finishRefresh(SimpleHeader.STATE_SUCCESS);
	}

	public void setRefreshFail() {
		finishRefresh(SimpleHeader.STATE_FAIL);
	}

	private void finishRefresh(int state) {
		// Repeated success or fail calls after the first have no effect.
		if (!refreshing) {
			return;
		}
		refreshing = false;
		if (header != null) {
			header.setState(state);
		}
		removeCallbacks(hideHeader);
		// The 600 ms delay keeps the success or fail state visible before hideHeader animates the
		// height back to 0.
		postDelayed(hideHeader, 600);
	}

	/** 打开加载更多：尾部出现，滑到底时回调加载更多监听 */
	public void startLoadMore() {
		loadMoreEnabled = true;
		if (footer != null) {
			footer.setVisibility(View.VISIBLE);
		}
	}

	/** 关闭加载更多（没有更多数据） */
	public void stopLoadMore() {
		loadMoreEnabled = false;
		loadingMore = false;
		if (footer != null) {
			footer.setVisibility(View.GONE);
		}
	}

	/** 本次加载更多结束 */
	public void setLoadMoreSuccess() {
		loadingMore = false;
	}

	private void setHeaderHeight(int h) {
		pullHeight = Math.max(0, h);
		AbsListView.LayoutParams lp = (AbsListView.LayoutParams) headerContainer.getLayoutParams();
		lp.height = pullHeight;
		headerContainer.setLayoutParams(lp);
	}

	private void animateHeaderTo(int target, final boolean reset) {
		// The running animation is cancelled so that two animators never set the height at once;
		// the new one starts from the current pullHeight.
		if (heightAnimator != null) {
			heightAnimator.cancel();
		}
		heightAnimator = ValueAnimator.ofInt(pullHeight, target);
		heightAnimator.setDuration(250);
		heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setHeaderHeight((Integer) animation.getAnimatedValue());
				// The header returns to its rest state only once fully collapsed and only if no
				// new refresh has started.
				if (reset && (Integer) animation.getAnimatedValue() == 0 && header != null && !refreshing) {
					header.setState(SimpleHeader.STATE_REST);
				}
			}
		});
		heightAnimator.start();
	}

	private boolean atTop() {
		if (getFirstVisiblePosition() != 0) {
			return false;
		}
		View first = getChildAt(0);
		// Position 0 is the header container, so the list counts as at the top when that row
		// starts at or below the top padding.
		return first == null || first.getTop() >= getPaddingTop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (header == null || refreshing) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY < 0) {
				lastY = ev.getY();
			}
			// Small moves are kept: if dy is 5.6, step is 2, and lastY is lowered by 1.6, so the
			// next move also measures that 1.6.
			float dy = ev.getY() - lastY;
			lastY = ev.getY();
			// Once a pull has started, movement in either direction changes the height until it
			// drops back to 0.
			if (pulling || (dy > 0 && atTop())) {
				if (!pulling) {
					pulling = true;
					removeCallbacks(hideHeader);
					if (heightAnimator != null) {
						heightAnimator.cancel();
					}
				}
				int step = (int) (dy / 2);
				lastY -= dy - step * 2;
				setHeaderHeight(pullHeight + step);
				header.setState(pullHeight >= header.getRefreshHeight()
						? SimpleHeader.STATE_RELEASE : SimpleHeader.STATE_PULL);
				// Pushing the header fully back ends the pull, so later moves scroll the list
				// again.
				if (pullHeight == 0) {
					pulling = false;
					header.setState(SimpleHeader.STATE_REST);
				}
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (pulling) {
				pulling = false;
				// A copy of the event as CANCEL goes to the list, so it clears its own touch state
				// and does not treat the pull as a tap or fling.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				if (pullHeight >= header.getRefreshHeight()) {
					startRefreshing();
				} else {
					header.setState(SimpleHeader.STATE_PULL);
					animateHeaderTo(0, true);
				}
				return true;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		if (outerScrollListener != null) {
			outerScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int last = firstVisibleItem + visibleItemCount - 1;
		// Items animate only while the user or a fling is scrolling, and only after a previous
		// position is known.
		if (scrollState != SCROLL_STATE_IDLE && lastFirst >= 0) {
			if (bottomInAnim != 0 && last > lastLast) {
				// For example, with 0..5 shown before and 1..6 now, only position 6 (child index
				// 5) animates.
				for (int p = Math.max(lastLast + 1, firstVisibleItem); p <= last; p++) {
					View child = getChildAt(p - firstVisibleItem);
					if (child != null && child != headerContainer && child != footerContainer) {
						child.startAnimation(AnimationUtils.loadAnimation(getContext(), bottomInAnim));
					}
				}
			} else if (topInAnim != 0 && firstVisibleItem < lastFirst) {
				// For example, with 3..8 shown before and 2..7 now, only position 2 (child index
				// 0) animates.
				for (int p = firstVisibleItem; p < Math.min(lastFirst, last + 1); p++) {
					View child = getChildAt(p - firstVisibleItem);
					if (child != null && child != headerContainer && child != footerContainer) {
						child.startAnimation(AnimationUtils.loadAnimation(getContext(), topInAnim));
					}
				}
			}
		}
		lastFirst = firstVisibleItem;
		lastLast = last;

		int dataCount = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
		// The footer container is the last adapter position, so last equal to totalItemCount - 1
		// means it is on screen; dataCount > 0 keeps an empty list from loading more.
		if (loadMoreEnabled && !loadingMore && !refreshing && dataCount > 0
				&& visibleItemCount > 0 && last >= totalItemCount - 1) {
			loadingMore = true;
			if (onLoadMoreStartListener != null) {
				// Posting runs the listener after this scroll callback returns, not inside it.
				post(new Runnable() {
					@Override
					public void run() {
						onLoadMoreStartListener.onStart();
					}
				});
			}
		}
		if (outerScrollListener != null) {
			outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
