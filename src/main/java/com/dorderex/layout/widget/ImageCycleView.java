/*
 * Shows a list of image URLs as swipeable pages with a row of dots over the bottom, and moves
 * ahead one page every CYCLE_DELAY milliseconds. setImageResources copies the URLs and rebuilds
 * the dots. It then installs a fresh CyclePagerAdapter, which reads the shared mImageUrls list and
 * gives each page's ImageView to the listener to load. Auto-advance is a single Runnable that
 * posts itself again after each run. startCycle clears any pending copy before it arms the
 * Runnable, and it arms it only while the view is attached. A press pauses the timer, a release
 * restarts it, and every page change repaints the dots.
 */
package com.dorderex.layout.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * 广告轮播图：ViewPager + 底部圆点指示器，每3秒自动翻页，手指按住时暂停。
 * 高度没有给定时按宽度的 2/5 计算（作为ListView头部时就是这种情况）。
 */
public class ImageCycleView extends FrameLayout {

    private static final long CYCLE_DELAY = 3000;

    private ViewPager mViewPager;
    private LinearLayout mIndicator;
    private ArrayList<String> mImageUrls = new ArrayList<String>();
    private ImageCycleViewListener mListener;
    private boolean mAttached;

    /**
     * Moves to the next page and wraps to the first through the modulo: with 3 images and page 2
     * showing, (2+1)%3 = 0. It posts itself again only while there are at least two images, so
     * shrinking the list to one ends the chain on its next run.
     */
    private final Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            int count = mImageUrls.size();
            if (count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
                postDelayed(this, CYCLE_DELAY);
            }
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mIndicator, lp);
        // Swipes and the timer's setCurrentItem calls both end up here, so the dots stay in step
        // with either.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    /**
     * 设置轮播的图片
     *
     * @param imageUrlList 图片地址
     * @param listener     加载图片、点击图片的回调
     */
    public void setImageResources(ArrayList<String> imageUrlList, ImageCycleViewListener listener) {
        mListener = listener;
        // A new list is built, so later edits to the caller's list do not change what the adapter
        // counts. A null argument leaves zero pages.
        mImageUrls = new ArrayList<String>();
        if (imageUrlList != null) {
            mImageUrls.addAll(imageUrlList);
        }
        mIndicator.removeAllViews();
        // The size check in the loop condition means dots are created only for two or more images;
        // with one image the indicator stays empty.
        for (int i = 0; i < mImageUrls.size() && mImageUrls.size() > 1; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(dp(6), dp(6));
            dlp.leftMargin = dlp.rightMargin = dp(3);
            mIndicator.addView(dot, dlp);
        }
        mViewPager.setAdapter(new CyclePagerAdapter());
        selectIndicator(0);
        // Restarts the timer with a full delay. If the view is not yet attached this only clears
        // the pending task, and onAttachedToWindow arms it later.
        startCycle();
    }

    /**
     * Gives every dot a new oval drawable, opaque for the selected index and translucent for the
     * rest. With no dots this does nothing.
     */
    private void selectIndicator(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            mIndicator.getChildAt(i).setBackgroundDrawable(d);
        }
    }

    /**
     * Removing first keeps at most one mCycleTask pending, since setImageResources, attach and
     * every touch release all call this.
     */
    private void startCycle() {
        removeCallbacks(mCycleTask);
        if (mAttached && mImageUrls.size() > 1) {
            postDelayed(mCycleTask, CYCLE_DELAY);
        }
    }

    /**
     * Runs in dispatch rather than onTouchEvent, so the pause still sees events when the ViewPager
     * child consumes them. The result comes from super, so no event is swallowed here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mCycleTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startCycle();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        startCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        mAttached = false;
        removeCallbacks(mCycleTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A wrap_content or unspecified height is replaced by an exact one so that the children
        // can match it. A 1080px width gives 1080*2/5 = 432px.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * 2 / 5, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Converts dp to pixels, rounding to the nearest: 6dp at density 2.75 is 16.5, and adding 0.5
     * then truncating gives 17.
     */
    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * getCount reads mImageUrls each time. Each page is a new ImageView that also serves as the
     * page key, which is why isViewFromObject compares identity.
     */
    private class CyclePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The listener is read at click time, so replacing it through setImageResources
            // affects pages that already exist. The position is fixed when the page is created.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onImageClick(position, v);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Loading the image is left entirely to the listener; without one the page stays
            // empty.
            if (mListener != null) {
                mListener.displayImage(mImageUrls.get(position), imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 轮播图的回调
     */
    public interface ImageCycleViewListener {
        /**
         * 加载图片
         */
        void displayImage(String imageURL, ImageView imageView);

        /**
         * 点击图片
         */
        void onImageClick(int position, View imageView);
    }
}
