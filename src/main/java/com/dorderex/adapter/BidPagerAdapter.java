/*
 * Pager adapter over a ready-made list of views, one per page, so the page count equals the list
 * size.
 */
package com.dorderex.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版标的列表顶部的轮播图：每页一个已加载好图片的 View
 */
public class BidPagerAdapter extends PagerAdapter {
	private ArrayList<View> views;
	private List<String> urls;
	private Context context;

	public BidPagerAdapter(ArrayList<View> views, List<String> urls, Context context) {
		this.views = views;
		this.urls = urls;
		this.context = context;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		// The view may still be attached to an earlier container. It is detached first because
		// adding a view that already has a parent throws.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
