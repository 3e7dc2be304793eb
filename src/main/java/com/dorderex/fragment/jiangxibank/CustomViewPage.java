/*
 * A ViewPager whose swipe paging can be switched off. While locked, both touch hooks return false
 * without calling the superclass, so drags neither get intercepted nor page. setCurrentItem still
 * works.
 */
package com.dorderex.fragment.jiangxibank;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 标签页的 ViewPager：锁定后不能左右滑动切换（未开通存管时只停在第一页），代码仍可 setCurrentItem
 */
public class CustomViewPage extends ViewPager {

    /**
     * False by default, so the pager swipes normally until setLockSliding(true) is called.
     */
    private boolean lockSliding;

    public CustomViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLockSliding(boolean lock) {
        lockSliding = lock;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !lockSliding && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !lockSliding && super.onTouchEvent(ev);
    }
}
