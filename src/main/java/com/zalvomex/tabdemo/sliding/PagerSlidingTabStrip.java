/*
 * A HorizontalScrollView with a single LinearLayout child that holds the tabs. Page scroll
 * callbacks store the left page and its offset in currentPosition and currentPositionOffset,
 * scroll the row, and trigger a redraw. dispatchDraw then paints the block, moving it between the
 * current tab and the next one. Selecting a page marks only that tab selected and scrolls it
 * toward the centre. addTab and setViewPager may be called in either order, because both re-sync
 * the selection.
 */
package com.zalvomex.tabdemo.sliding;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dorderex.R;

/**
 * 滑动标题：ViewPager 上方的一排标签（标签视图由 ViewPageFragmentAdapter 加入），
 * 当前页的标签被选中（setSelected），滑块（slidingBlock）随页面滑动画在标签下面，点标签切换页面。
 * 属性：slidingBlock 滑块；allowWidthFull 标签平分宽度充满整行；disableViewPager 不关联 ViewPager。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * 页面切换（选中另一页）时回调
     */
    public interface OnPagerChangeLis {
        void onChanged(int position);
    }

    public ViewPager viewPager;

    private final LinearLayout tabsLayout;
    private Drawable slidingBlockDrawable;
    private boolean allowWidthFull;
    private boolean disableViewPager;
    private boolean lockSliding;
    private int currentPosition;
    private float currentPositionOffset;
    private OnPagerChangeLis onPagerChangeLis;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
            slidingBlockDrawable = a.getDrawable(R.styleable.PagerSlidingTabStrip_slidingBlock);
            allowWidthFull = a.getBoolean(R.styleable.PagerSlidingTabStrip_allowWidthFull, false);
            disableViewPager = a.getBoolean(R.styleable.PagerSlidingTabStrip_disableViewPager, false);
            a.recycle();
        }
        // With fill viewport on, tabsLayout stretches to the strip's width, and the 0-wide
        // weighted tabs from addTab then share that width equally.
        setFillViewport(allowWidthFull);
        tabsLayout = new LinearLayout(context);
        tabsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 关联 ViewPager：页面滑动时移动滑块，选中页面时选中对应标签
     */
    public void setViewPager(ViewPager pager) {
        // When disabled, the pager is never stored, so viewPager stays null and tab clicks do
        // nothing.
        if (disableViewPager) {
            return;
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page on the left of the swipe, and positionOffset is its
                // fraction, from 0 to 1, toward the next page.
                currentPosition = position;
                currentPositionOffset = positionOffset;
                scrollToTab(position, positionOffset);
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                if (onPagerChangeLis != null) {
                    onPagerChangeLis.onChanged(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Syncs the tab selection with the page shown when the pager is attached.
        selectTab(viewPager.getCurrentItem());
    }

    public void setOnPagerChange(OnPagerChangeLis lis) {
        onPagerChangeLis = lis;
    }

    /**
     * 锁定后点标签不再切换页面（页面仍可由代码切换）
     */
    public void setLockSliding(boolean lock) {
        lockSliding = lock;
    }

    /**
     * 在最后加一个标签；点它切换到同序号的页面
     */
    public void addTab(View tabView) {
        // The index is fixed when the tab is added, so the nth tab opens page n. After
        // removeAllTab, the index restarts at 0.
        final int index = tabsLayout.getChildCount();
        LinearLayout.LayoutParams lp = allowWidthFull
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!lockSliding && viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            }
        });
        tabsLayout.addView(tabView, lp);
        // Reselects after each add so the new tab gets the correct selected state.
        selectTab(viewPager != null ? viewPager.getCurrentItem() : currentPosition);
    }

    public void removeAllTab() {
        tabsLayout.removeAllViews();
        // Resetting to 0 with no children means dispatchDraw finds no tab and draws no block until
        // tabs are added.
        currentPosition = 0;
        currentPositionOffset = 0f;
        invalidate();
    }

    private void selectTab(int position) {
        currentPosition = position;
        currentPositionOffset = 0f;
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            tabsLayout.getChildAt(i).setSelected(i == position);
        }
        scrollToTab(position, 0f);
        invalidate();
    }

    private void scrollToTab(int position, float offset) {
        View tab = tabsLayout.getChildAt(position);
        if (tab == null) {
            return;
        }
        // Example: a tab with left 300 and width 100, offset 0.5, and a strip width of 400 give x
        // = 350 - 150 = 200.
        int x = tab.getLeft() + (int) (tab.getWidth() * offset);
        // 当前标签尽量居中
        x -= (getWidth() - tab.getWidth()) / 2;
        // The left end is clamped at 0 here, and HorizontalScrollView.scrollTo clamps the right
        // end to its content.
        scrollTo(Math.max(0, x), 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        View tab = tabsLayout.getChildAt(currentPosition);
        if (slidingBlockDrawable != null && tab != null) {
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = tabsLayout.getChildAt(currentPosition + 1);
            if (currentPositionOffset > 0f && next != null) {
                // Example: a current tab from 0 to 100, a next tab from 100 to 250, and offset 0.4
                // give a block from 40 to 160.
                left += (next.getLeft() - left) * currentPositionOffset;
                right += (next.getRight() - right) * currentPositionOffset;
            }
            // The block fills the strip's full height.
            slidingBlockDrawable.setBounds((int) left, 0, (int) right, getHeight());
            slidingBlockDrawable.draw(canvas);
        }
        // Drawing the block before the children puts the tabs on top of it.
        super.dispatchDraw(canvas);
    }
}
