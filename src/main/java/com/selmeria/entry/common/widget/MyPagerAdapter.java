/*
 * Feeds a fixed list of fragments and their titles to a ViewPager, where page i shows the i-th
 * fragment under the i-th title.
 */
package com.selmeria.entry.common.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {
    List<Fragment> mFs;
    /**
     * Read with the same index as mFs, so it needs at least as many entries as the fragment list
     * or getPageTitle throws.
     */
    String[] mTitles;
    public MyPagerAdapter(FragmentManager fm, List<Fragment> fs, String[] titles){
        super(fm);
        mFs=fs;
        mTitles=titles;
    }
    @Override
    public int getCount() {
        // The count follows the list's current size, because the list is held by reference.
        return mFs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return mFs.get(position);
    }

}
