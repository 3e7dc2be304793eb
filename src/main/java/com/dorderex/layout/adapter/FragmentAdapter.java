/*
 * Supplies four tab fragments to a ViewPager through FragmentPagerAdapter. Each fragment is
 * created on the first getItem call for its position, kept in a field, and returned again on later
 * calls.
 */
package com.dorderex.layout.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dorderex.fragment.viewpage.JxtFrament;
import com.dorderex.fragment.viewpage.MeFragment;
import com.dorderex.fragment.viewpage.SxzFragment;
import com.dorderex.fragment.viewpage.ZdtFragment;

import icyd.com.library.base.BaseFragment;

public class FragmentAdapter extends FragmentPagerAdapter {

    /**
     * Must match the cases 0 to 3 in getItem; any id outside that range returns null.
     */
    public static final int TAB_COUNT = 4;
    ZdtFragment zdtFragment;
    SxzFragment sxzFragment;
    JxtFrament jxtFragment;
    MeFragment meFragment;

    public FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
     * position. The cached fields mean a repeated call returns the instance made earlier rather
     * than a new one.
     */
    @Override
    public Fragment getItem(int id) {
        BaseFragment fragment = null;
        switch (id) {
            case 0:
                if (zdtFragment == null) {
                    zdtFragment = new ZdtFragment();
                }
                fragment = zdtFragment;
                break;
            case 1:
                if (sxzFragment == null) {
                    sxzFragment = new SxzFragment();
                }
                fragment = sxzFragment;
                break;
            case 2:
                if (jxtFragment == null) {
                    jxtFragment = new JxtFrament();
                }
                fragment = jxtFragment;
                break;
            case 3:
                if (meFragment == null) {
                    meFragment = new MeFragment();
                }
                fragment = meFragment;
                break;
        }
        return fragment;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Delegates unchanged to FragmentPagerAdapter.
        return super.instantiateItem(container, position);
    }


    @Override
    public int getCount() {
        return TAB_COUNT;
    }

}
