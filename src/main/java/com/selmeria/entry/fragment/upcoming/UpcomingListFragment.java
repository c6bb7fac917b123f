/*
 * Builds a four-page pager of AffairDealListFragment lists, one page per radio tab, and keeps the
 * pager and the radio group in step in both directions. The pages are created only when the base
 * class reports the first visibility, so initView only wires the radio listener, and both sync
 * callbacks return early until tabIds exists. Each page reports its fetched item count back to
 * toggle a red dot on its own tab. initData and searchUpdate pass on to every page once the array
 * has been built.
 */
package com.selmeria.entry.fragment.upcoming;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selmeria.common.base.BaseLazyFragment;
import com.selmeria.entry.fragment.upcoming.view.RedRadioButton;
import com.selmeria.entry.gwy.R;
import com.selmeria.photo_picker.widget.ViewPagerFixed;

public class UpcomingListFragment extends BaseLazyFragment implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    /**
     * Radio ids in page order, so index i here is page i in the pager.
     */
    private int[] tabIds;
    private ViewPagerFixed mViewPager;
    private RadioGroup mRg;
    private AffairDealListFragment[] fragments;


    private void initViewPager() {
        // A limit of 4 with four pages keeps every other page alive, so no page is torn down while
        // swiping.
        mViewPager.setOffscreenPageLimit(4);
        fragments = new AffairDealListFragment[4];
        for (int i = 0; i < 4; i++) {
            Bundle bundle = new Bundle();
            // Page i gets type i + 2, so the four pages carry types 2 to 5.
            bundle.putInt("type", i + 2);
            AffairDealListFragment fragment = new AffairDealListFragment();
            fragment.setArguments(bundle);

            fragments[i] = fragment;
            final int currentIndex = i;
            fragment.setOnDataFetchListener(new AffairDealListFragment.OnDataFetchListener() {
                @Override
                public void onFetched(int size) {
                    // Relies on the radio group's children being in the same order as the pages. A
                    // count of 0 hides the dot and any positive count shows it.
                    RedRadioButton radioButton = (RedRadioButton) mRg.getChildAt(currentIndex);
                    radioButton.setHintVisible(size > 0);
                }
            });
        }
        tabIds = new int[]{
                R.id.shiwu, R.id.renwu, R.id.qinwu, R.id.qita
        };
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager(), 4);
        mPageAdapter = adapter;
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(this);
        // Runs after tabIds is set, so onCheckedChanged can map this id to page 0 instead of
        // returning early.
        mRg.check(R.id.shiwu);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (tabIds == null) return;
        if (tabIds.length == 0) return;
        // Checking the radio fires onCheckedChanged, which calls setCurrentItem with the page
        // already shown.
        mRg.check(tabIds[position]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (tabIds == null) return;
        if (tabIds.length == 0) return;
        // Linear lookup of the checked id. An id that is not in tabIds leaves the page unchanged.
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == checkedId) {
                mViewPager.setCurrentItem(i);
                break;
            }
        }
    }

    @Override
    public void initView(View view) {
        mViewPager = (ViewPagerFixed) view.findViewById(R.id.vp_need_deal);
        mRg = (RadioGroup) view.findViewById(R.id.rg_need_deal);
        mRg.setOnCheckedChangeListener(this);

    }

    @Override
    protected void initData() {
        if (fragments != null && fragments.length > 1) {
            for (AffairDealListFragment fragment : fragments) {
                fragment.updateWhenOnStart();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_need_deal;
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        initViewPager();
    }

    class PagerAdapter extends FragmentPagerAdapter {

        int pagerCount;

        private PagerAdapter(FragmentManager fm, int pagerCount) {
            super(fm);
            this.pagerCount = pagerCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Hands back the instance built in initViewPager instead of creating a new one.
            // FragmentPagerAdapter calls this only when it has no fragment for that position yet.
            return fragments[position];

        }

        @Override
        public int getCount() {
            return pagerCount;
        }
    }
    PagerAdapter mPageAdapter;

    public void searchUpdate(String s) {
        // Before the first visibility, fragments is still null, so a search at that point does
        // nothing.
        if (fragments != null) {
            for (AffairDealListFragment fragment : fragments) {
                fragment.searchUpdate(s);
            }
        }
    }
}
