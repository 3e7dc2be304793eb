/*
 * Swipeable pager of images with a row of dots drawn over it. The constructor stacks a ViewPager
 * and a dot row inside this FrameLayout. setupLayoutByDrawable builds one ImageView per resource,
 * setIndicateStyle picks where the dots sit, and show() places the row, creates one dot per page,
 * attaches the adapter and selects page 0. After setupLayoutByDrawable changes the pages, show()
 * must run again to bring the dots and the adapter into step.
 */
package com.dorderex.activity;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页：可左右滑动的一组图片，底部圆点指示当前页。
 * 用法：setupLayoutByDrawable(图片) -> setIndicateStyle(样式) -> show()；翻页时回调 OnItemChangeListener。
 */
public class ImageIndicatorView extends FrameLayout {

    /** 圆点在右下角 */
    public static final int INDICATE_ARROW_ROUND_STYLE = 0;
    /** 引导页样式：圆点在底部居中 */
    public static final int INDICATE_USERGUIDE_STYLE = 1;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicateLayout;
    /**
     * Pages in order. The adapter's count and the number of dots made in show() both come from
     * this list's size.
     */
    private final List<View> mViewList = new ArrayList<View>();
    private int mIndicateStyle = INDICATE_ARROW_ROUND_STYLE;
    private OnItemChangeListener mOnItemChangeListener;

    public ImageIndicatorView(Context context) {
        this(context, null);
    }

    public ImageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // Added first, so the dot row added next is drawn on top of the pages.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicateLayout = new LinearLayout(context);
        mIndicateLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mIndicateLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Recolours the dots on each page change and reports the position and page count; show()
        // colours dot 0 directly.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshIndicateView(position);
                if (mOnItemChangeListener != null) {
                    mOnItemChangeListener.onPosition(position, mViewList.size());
                }
            }
        });
    }

    /**
     * 用图片资源设置每一页
     */
    public void setupLayoutByDrawable(Integer[] resArray) {
        mViewList.clear();
        // A null array leaves the view with no pages, since the list was already cleared.
        if (resArray == null) {
            return;
        }
        for (Integer res : resArray) {
            ImageView imageView = new ImageView(getContext());
            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(res);
            mViewList.add(imageView);
        }
    }

    /**
     * 指示器样式：INDICATE_ARROW_ROUND_STYLE 或 INDICATE_USERGUIDE_STYLE
     */
    public void setIndicateStyle(int style) {
        mIndicateStyle = style;
    }

    /**
     * 显示（从第一页开始）
     */
    public void show() {
        // Example at density 2: the guide style gives a 48 px bottom margin and no right margin,
        // while the corner style gives 20 px on both.
        int margin = dp(mIndicateStyle == INDICATE_USERGUIDE_STYLE ? 24 : 10);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                mIndicateStyle == INDICATE_USERGUIDE_STYLE ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
                        : Gravity.BOTTOM | Gravity.RIGHT);
        lp.bottomMargin = margin;
        lp.rightMargin = mIndicateStyle == INDICATE_USERGUIDE_STYLE ? 0 : margin;
        mIndicateLayout.setLayoutParams(lp);

        // Old dots are removed, so calling show() again does not add extra dots.
        mIndicateLayout.removeAllViews();
        for (int i = 0; i < mViewList.size(); i++) {
            View dot = new View(getContext());
            // Each dot is 8 dp square with 4 dp on each side, so neighbouring dots sit 8 dp apart.
            LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(dp(8), dp(8));
            dlp.leftMargin = dlp.rightMargin = dp(4);
            mIndicateLayout.addView(dot, dlp);
        }
        // A new adapter on each call makes the pager read the current page list again.
        mViewPager.setAdapter(new GuidePagerAdapter());
        mViewPager.setCurrentItem(0, false);
        refreshIndicateView(0);
    }

    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        mOnItemChangeListener = onItemChangeListener;
    }

    /**
     * A fresh oval drawable is built for every dot on each call. Only the dot at position gets the
     * highlight colour, and a position outside the dot range leaves every dot in the plain colour.
     */
    private void refreshIndicateView(int position) {
        for (int i = 0; i < mIndicateLayout.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? 0xFFF5643C : 0xFFCCCCCC);
            mIndicateLayout.getChildAt(i).setBackgroundDrawable(d);
        }
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class GuidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's view is also its key, so an identity check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each position maps to a fixed view from mViewList. It is added to the container here
            // and removed again in destroyItem.
            View view = mViewList.get(position);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 翻页回调
     */
    public interface OnItemChangeListener {
        /**
         * @param position   当前页
         * @param totalCount 总页数
         */
        void onPosition(int position, int totalCount);
    }
}
