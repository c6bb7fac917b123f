/*
 * Serves a fixed list of fragments as pager pages, titled from a parallel list of strings. The
 * page count comes from titleList, so both lists must be the same length or getItem throws. Each
 * instantiateItem records the fragment tag the base pager adapter builds from the container id and
 * item id. getItemPosition always returns POSITION_UNCHANGED, so a data-set change never removes
 * or recreates existing pages.
 */
package com.syderen.contacts.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContactPagerAdapter extends FragmentPagerAdapter {
    private List<String> titleList;
    /**
     * Gets one entry per instantiateItem call and is never trimmed, so a page created again adds a
     * duplicate tag.
     */
    private List<String> tagList;
    private List<Fragment> fragments = new ArrayList<>();

    public ContactPagerAdapter(FragmentManager fm, List<String> titleList, List<Fragment> fragments) {
        super(fm);
        tagList = new ArrayList<>();
        this.titleList = titleList;
        this.fragments = fragments;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The default item id is the position, so the tag for position 1 in a container with id 5
        // is "android:switcher:5:1".
        tagList.add(makeFragmentName(container.getId(), (int) getItemId(position)));
        return super.instantiateItem(container, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    @Override
    public int getCount() {
        // The count follows titleList, not fragments.
        return titleList.size();
    }

    private String makeFragmentName(int viewId, int id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }
}
