/*
 * Builds the pages of a ViewPager from one fragment class. For each position below count it
 * creates a fresh instance by reflection and passes the position through the FIXED_PERIOD_TYPE
 * argument.
 */
package com.ixlelor.licai.ui.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * One new T per page; the page index goes to it as int argument "FIXED_PERIOD_TYPE".
 */
public class FragmentClassPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private final Class<T> fragmentClass;
    private final int count;

    public FragmentClassPagerAdapter(FragmentManager fm, Class<T> fragmentClass, int count) {
        super(fm);
        this.fragmentClass = fragmentClass;
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        try {
            // newInstance needs a public no-argument constructor, and any failure is rethrown
            // unchecked as IllegalStateException.
            T fragment = fragmentClass.newInstance();
            Bundle args = new Bundle();
            args.putInt("FIXED_PERIOD_TYPE", position);
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int getCount() {
        return count;
    }
}
