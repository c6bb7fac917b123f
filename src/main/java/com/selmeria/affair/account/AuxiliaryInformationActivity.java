/*
 * Two-tab screen whose radio-button tabs and swipeable pager stay in step. Checking a tab moves
 * the pager through onCheckedChanged, and selecting a page checks its tab and restyles both labels
 * through onPageSelected. The orgId extra read in onCreate reaches the second page's fragment, so
 * it must be read before initViewPager builds the fragments.
 */
package com.selmeria.affair.account;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selmeria.affair.R;
import com.selmeria.affair.account.fragment.AccountChangesFragment;
import com.selmeria.affair.account.fragment.BalanceDetailsFragment;
import com.selmeria.base.BaseActivity;
import com.selmeria.photo_picker.widget.ViewPagerFixed;

/**
 * 辅助信息
 */
public class AuxiliaryInformationActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        ViewPager.OnPageChangeListener {
    private ViewPagerFixed mViewPager;
    /**
     * Indexed like tabIds and the pager: slot i is the page shown when tab i is checked.
     */
    private Fragment[] fragments;
    /**
     * Tab对应的ID
     */
    private int[] tabIds;
    /**
     * Tab
     */
    private RadioGroup mRg;
    private RadioButton rb_tab_order;
    private RadioButton rb_tab_recevicer;
    /**
     * Used for the fragment array, the adapter count and the offscreen limit, so it must match the
     * number of fragments and tab ids built in initViewPager.
     */
    int pagerCount = 2;
    PagerAdapter mPageAdapter;
    private String orgId;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_auxiliary_information;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orgId = getIntent().getStringExtra("orgId");
        setTitle("辅助信息");
        // The pager and tab-group ids come from com.selmeria.attendance.R, while the buttons use this
        // module's R.
        mViewPager = findViewById(com.selmeria.attendance.R.id.vp_list);
        // The buttons and the group must be found before initViewPager, which checks the group and
        // styles the first button.
        rb_tab_order = (RadioButton) findViewById(R.id.rb_tab_order);
        rb_tab_recevicer = (RadioButton) findViewById(R.id.rb_tab_recevicer);
        mRg = (RadioGroup) findViewById(com.selmeria.attendance.R.id.rg_tabs);
        mRg.setOnCheckedChangeListener(this);
        initViewPager();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // tabIds is null until initViewPager runs, so a check event before then is dropped.
        if(tabIds==null||tabIds.length==0)return;
        // Linear search maps the checked button id to its page index; an id that is not in tabIds
        // leaves the page unchanged.
        for(int i = 0; i < tabIds.length; i++) {
            if(tabIds[i] == checkedId) {
                mViewPager.setCurrentItem(i);
                return;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public void onPageSelected(int position) {
        if(tabIds==null||tabIds.length==0)return;
        // Checking the tab fires onCheckedChanged, which asks the pager for the page it already
        // shows, so the two listeners do not keep triggering each other. position stays below
        // tabIds.length because the adapter reports only pagerCount pages.
        mRg.check(tabIds[position]);
        // The selected tab gets size 18 bold text in #4B83F7 and the other tab size 16 normal text
        // in #333333; page 1 mirrors page 0.
        if (position == 0) {
            rb_tab_order.setTextSize(18);
            rb_tab_order.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            rb_tab_order.setTextColor(Color.parseColor("#4B83F7"));
            rb_tab_recevicer.setTextSize(16);
            rb_tab_recevicer.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            rb_tab_recevicer.setTextColor(Color.parseColor("#333333"));

        } else if (position == 1) {
            rb_tab_order.setTextSize(16);
            rb_tab_recevicer.setTextSize(18);
            rb_tab_order.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            rb_tab_recevicer.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            rb_tab_order.setTextColor(Color.parseColor("#333333"));
            rb_tab_recevicer.setTextColor(Color.parseColor("#4B83F7"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化ViewPager页面
     */
    private void initViewPager() {
        // With two pages, a limit of pagerCount keeps both fragments alive while the other one is
        // shown.
        mViewPager.setOffscreenPageLimit(pagerCount);
        fragments = new Fragment[pagerCount];
        //余额明细
        Fragment financialDetailsFragment = new BalanceDetailsFragment();
        fragments[0] = financialDetailsFragment;
        //账户变动
        Fragment fundBalanceFragment = new AccountChangesFragment(orgId);
        fragments[1] = fundBalanceFragment;
        // The order must match fragments: the first id is page 0 and the second is page 1.
        tabIds = new int[] { R.id.rb_tab_order, R.id.rb_tab_recevicer };
        // Runs before the adapter is attached; now that tabIds is set, it fires onCheckedChanged,
        // which points the pager at page 0.
        mRg.check(R.id.rb_tab_order);
        rb_tab_order.setTextSize(18);
        rb_tab_order.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        mPageAdapter = new PagerAdapter(getSupportFragmentManager(), pagerCount);
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * Serves the fragments built up front; getItem returns the prebuilt instance for each position
     * instead of making a new one.
     */
    class PagerAdapter extends FragmentPagerAdapter {
        int pagerCount;
        private PagerAdapter(FragmentManager fm, int pagerCount) {
            super(fm);
            this.pagerCount = pagerCount;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return pagerCount;
        }

    }
}
