/*
 * Supplies four fragments to a ViewPager, one per tab index. Each fragment is created on its first
 * request and cached in a field, so asking again for the same position returns the same instance.
 */
package com.dorderex.layout.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorderex.fragment.coupons.EnvelopesFragment;
import com.dorderex.fragment.coupons.ExchangeFragment;
import com.dorderex.fragment.coupons.FounFragment;
import com.dorderex.fragment.coupons.ShareFragment;

public class ViewPageAdapter extends FragmentPagerAdapter {

	private FragmentManager fm;

	public ViewPageAdapter(FragmentManager fm) {
		super(fm);
	}
	/**
	 * Must match the number of cases in getItem, which covers positions 0 to 3.
	 */
	public static final int TAB_COUNT =4;//页面数量
	FounFragment founFragment;
	ExchangeFragment exchangeFragment;
	EnvelopesFragment envelopesFragment;
	ShareFragment shareFragment;

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			if (founFragment == null) {
				founFragment = new FounFragment();
			}
			fragment = founFragment;
			break;
		case 1:
			if (exchangeFragment == null) {
				exchangeFragment = new ExchangeFragment();
			}
			fragment = exchangeFragment;
			break;
		case 2:
			if (envelopesFragment == null) {
				envelopesFragment = new EnvelopesFragment();
			}
			fragment = envelopesFragment;
			break;
		case 3:
			if (shareFragment == null) {
				shareFragment = new ShareFragment();
			}
			fragment = shareFragment;
			break;
		}
		// Any position outside 0 to 3 yields null.
		return fragment;
	}

	@Override
	public int getCount() {
		return TAB_COUNT;
	}

}
