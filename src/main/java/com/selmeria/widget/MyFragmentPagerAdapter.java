/*
 * Serves fragments to a ViewPager2 from a list given by the caller.
 */
package com.selmeria.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentStateAdapter {
    private ArrayList<Fragment> listFragments;
    public MyFragmentPagerAdapter(FragmentActivity fa, ArrayList<Fragment> fragments) {
        super(fa);
        listFragments = fragments;
    }
    /**
     * This constructor leaves the list null, so the pager shows no pages.
     */
    public MyFragmentPagerAdapter(FragmentActivity fa) {
        super(fa);

    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than a new fragment on each call.
        return listFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return listFragments == null ? 0 : listFragments.size();
    }
}
