/*
 * Shows a horizontal row of text tabs tied to a ViewPager: one tab per page, titled from
 * getPageTitle, with the selected tab coloured and a 2dp bar under it that slides with the swipe.
 * setViewPager registers a page listener and builds the tabs from the adapter the pager has at
 * that moment; with no adapter the strip stays empty. While the user swipes, onPageScrolled stores
 * the page and fraction, scrolls the strip to keep that tab centred and redraws the bar.
 * onPageSelected recolours the tabs, and tapping a tab asks the pager to switch to that page.
 */
package com.dorderex.layout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的分类标签条：每页一个标签（标题取自 getPageTitle），当前页标签变色并在下面画指示线，
 * 点标签切换页面。标签少时平分宽度，多时可以横向滚动。
 */
public class CategoryTabStrip extends HorizontalScrollView {

    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFFF5643C;

    /**
     * Sole child of the scroll view; it holds one TextView per page in page order, so child index
     * equals page index.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    private ViewPager mPager;
    /**
     * Page index and swipe fraction (0 up to 1) from the last onPageScrolled; onDraw uses them to
     * place the bar.
     */
    private int mCurrentPosition;
    private float mCurrentOffset;

    public CategoryTabStrip(Context context) {
        this(context, null);
    }

    public CategoryTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the container to the strip's width when its tabs are narrower,
        // letting the tab weights share the spare room.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // HorizontalScrollView is a ViewGroup, which skips onDraw unless this flag is cleared, and
        // the indicator is drawn there.
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 2dp converted to pixels and rounded; on a density-3 screen, 2*3+0.5 gives 6.
        mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
        mIndicatorPaint.setColor(COLOR_SELECTED);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The stored position and offset are updated before scrolling and invalidating, so
                // onDraw sees the new values.
                mCurrentPosition = position;
                mCurrentOffset = positionOffset;
                scrollToTab(position, positionOffset);
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabColors(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Relies on mPager being set, which setViewPager does before calling this. All tabs are
     * rebuilt, then position, offset and colours are synced with the pager's current page.
     */
    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // 12dp of horizontal padding on each side of a tab.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            // WRAP_CONTENT width with weight 1: when all tabs fit, the leftover width is split
            // evenly; when they do not, the container grows past the strip and scrolls.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT, 1f));
        }
        // Starts the bar on the pager's current page with no swipe in progress.
        mCurrentPosition = mPager.getCurrentItem();
        mCurrentOffset = 0;
        updateTabColors(mCurrentPosition);
        invalidate();
    }

    /**
     * Colours the tab at index selected and resets all others; an out-of-range index leaves every
     * tab in the normal colour.
     */
    private void updateTabColors(int selected) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    /**
     * Scrolls so the tab, shifted by the swipe fraction of its own width, sits centred in the
     * strip. Example: tab left 300, width 100, offset 0.5 and strip width 400 give x = 300 + 50 -
     * 150 = 200. Negative targets are clamped to 0.
     */
    private void scrollToTab(int position, float offset) {
        View tab = mTabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        int x = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, x), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        // During a swipe, the bar's ends move linearly toward the next tab's ends. Example:
        // current tab 0..100, next tab 100..220 and offset 0.25 give a bar from 25 to 130.
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        if (next != null && mCurrentOffset > 0f) {
            left = left + (next.getLeft() - left) * mCurrentOffset;
            right = right + (next.getRight() - right) * mCurrentOffset;
        }
        int h = getHeight();
        // Drawn along the bottom edge, mIndicatorHeight pixels tall.
        canvas.drawRect(left, h - mIndicatorHeight, right, h, mIndicatorPaint);
    }
}
