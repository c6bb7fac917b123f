/*
 * Shows either two tabbed pages (an OrderedFragment and a ReceiverFragment) or only the receiver
 * page, depending on the boolean "managementlayer" intent extra. onCreate sets pagerCount from
 * that extra, then initViewPager builds the fragments array and the tabIds array in the same page
 * order and attaches the adapter. The radio group and the ViewPager keep each other in step.
 * Checking a tab moves the pager to the matching index. Selecting a page checks the matching tab
 * and, with two pages, makes the current tab bold at size 18 and the other normal at size 16.
 */
package com.syderen.attendance.activity.command.my;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syderen.attendance.activity.command.fragment.OrderedFragment;
import com.syderen.attendance.activity.command.fragment.ReceiverFragment;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.photo_picker.widget.ViewPagerFixed;

/**
 * 类功能：我的指令
 */
public class InstructionManagementActivity extends BaseNActivity implements RadioGroup.OnCheckedChangeListener,
        ViewPager.OnPageChangeListener {
    private TextView tvBack;
    private RadioGroup mRg;
    private RadioButton rb_tab_order, rb_tab_recevicer;
    /**
     * Radio button ids indexed by page position. It stays null until initViewPager runs, so both
     * listener callbacks return early for any event that arrives before then.
     */
    private int[] tabIds;
    private boolean isManagement;
    private LinearLayout ll_two;
    private AppCompatTextView tv_one;
    private ViewPagerFixed mViewPager;
    PagerAdapter mPageAdapter;
    /**
     * Number of pages, 2 or 1. onCreate overwrites this default before initViewPager reads it for
     * the offscreen limit, the fragments array size and the adapter count.
     */
    int pagerCount = 2;
    private Fragment[] fragments;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_instruction_management;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as false, which gives the single-page layout.
        isManagement = getIntent().getBooleanExtra("managementlayer", false);
        mViewPager = findViewById(R.id.vp_list);
        rb_tab_order = findViewById(R.id.rb_tab_order);
        rb_tab_recevicer = findViewById(R.id.rb_tab_recevicer);
        ll_two = findViewById(R.id.ll_two);
        tv_one = findViewById(R.id.tv_one);
        mRg = findViewById(R.id.rg_tabs);
        tvBack = findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The listener is attached before initViewPager, so the mRg.check calls there already
        // reach onCheckedChanged. tabIds is assigned just before each check, so those calls find
        // the id.
        mRg.setOnCheckedChangeListener(this);
        if (isManagement) {
            ll_two.setVisibility(View.VISIBLE);
            tv_one.setVisibility(View.GONE);
            pagerCount = 2;
            mViewPager.setCurrentItem(0);
        } else {
            ll_two.setVisibility(View.GONE);
            tv_one.setVisibility(View.VISIBLE);
            pagerCount = 1;
        }

        // Must come after the branch above, because everything it builds is sized from pagerCount.
        initViewPager();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (tabIds == null || tabIds.length == 0) {
            return;
        }
        // Linear search from radio id to page index. For example, with two pages, checking the
        // receiver tab matches index 1 and shows the second page. An id not in tabIds leaves the
        // page unchanged.
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == checkedId) {
                mViewPager.setCurrentItem(i);
                break;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (tabIds == null || tabIds.length == 0) {
            return;
        }
        // Checking the tab feeds back into onCheckedChanged, which asks for the page that is
        // already showing.
        mRg.check(tabIds[position]);
        // Styling only changes with two pages. With one page, the lone receiver tab keeps the bold
        // 18 style set in initViewPager.
        if (position == 0 && pagerCount == 2) {
            rb_tab_order.setTextSize(18);
            rb_tab_order.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            rb_tab_recevicer.setTextSize(16);
            rb_tab_recevicer.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        } else if (position == 1 && pagerCount == 2) {
            rb_tab_order.setTextSize(16);
            rb_tab_recevicer.setTextSize(18);
            rb_tab_order.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            rb_tab_recevicer.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViewPager() {
        // The limit equals the page count, so swiping between the pages never pushes either
        // fragment past the offscreen limit.
        mViewPager.setOffscreenPageLimit(pagerCount);
        fragments = new Fragment[pagerCount];
        rb_tab_order.setBackground(null);
        rb_tab_recevicer.setBackground(null);
        if (pagerCount == 2) {
            OrderedFragment fragment0 = new OrderedFragment();
            fragments[0] = fragment0;
            ReceiverFragment fragment1 = new ReceiverFragment();
            fragments[1] = fragment1;
            tabIds = new int[]{R.id.rb_tab_order, R.id.rb_tab_recevicer};
            mRg.check(R.id.rb_tab_order);
            rb_tab_order.setTextSize(18);
            rb_tab_order.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            ReceiverFragment fragment1 = new ReceiverFragment();
            fragments[0] = fragment1;
            tabIds = new int[]{R.id.rb_tab_recevicer};
            mRg.check(R.id.rb_tab_recevicer);
            // In the one-page layout the order tab is removed from the group, so the group holds
            // only the receiver tab, matching tabIds.
            mRg.removeView(rb_tab_order);
            rb_tab_recevicer.setTextSize(18);
            rb_tab_recevicer.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        }

        mPageAdapter = new PagerAdapter(getSupportFragmentManager(), pagerCount);
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.addOnPageChangeListener(this);
    }


    /**
     * Serves pages straight from the fragments array built in initViewPager. Positions run below
     * pagerCount, which equals that array's length.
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
