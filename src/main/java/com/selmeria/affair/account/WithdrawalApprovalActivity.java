/*
 * Shows a two-page swipeable screen. Page 0 is a TotalExpensesFragment built from the user, org,
 * department and post ids taken from the launching Intent, and page 1 is an AccountChangesFragment
 * built from the org and user ids. A RadioGroup of two tabs and the pager keep each other in step:
 * checking a tab moves the pager in onCheckedChanged, and a page change checks the matching tab
 * and restyles both labels in onPageSelected. initViewPager fills tabIds and fragments, and
 * onCreate calls it only after the views are found and the group listener is set.
 */
package com.selmeria.affair.account;

import android.content.Intent;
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
import com.selmeria.affair.account.fragment.TotalExpensesFragment;
import com.selmeria.base.BaseActivity;
import com.selmeria.photo_picker.widget.ViewPagerFixed;

public class WithdrawalApprovalActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {


    private ViewPagerFixed mViewPager;
    private RadioButton rb_tab_order;
    private RadioButton rb_tab_recevicer;
    private RadioGroup mRg;
    PagerAdapter mPageAdapter;
    private String userId;
    private String orgId;
    private String departmentId;
    private String postId;
    /**
     * Index i holds the radio button id for page i. It stays null until initViewPager runs, which
     * is why both listeners test it first.
     */
    private int[] tabIds;
    private Fragment[] fragments;
    /**
     * Sizes the fragments array, sets the offscreen limit and is passed to the adapter, so it must
     * match the two fragments and two tab ids built in initViewPager.
     */
    int pagerCount = 2;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_auxiliary_information;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra comes back as null and is passed unchanged into the fragment
        // constructors.
        userId = intent.getStringExtra("userId");
        orgId = intent.getStringExtra("orgId");
        departmentId = intent.getStringExtra("departmentId");
        postId = intent.getStringExtra("postId");
        setTitle("辅助信息");
        // The pager and tab group ids come from com.selmeria.attendance.R, so the layout from
        // getContentViewId must define those ids.
        mViewPager = findViewById(com.selmeria.attendance.R.id.vp_list);
        rb_tab_order = findViewById(R.id.rb_tab_order);
        rb_tab_order.setText("费用合计");
        rb_tab_recevicer = findViewById(R.id.rb_tab_recevicer);
        rb_tab_recevicer.setText("账户变动");
        mRg = findViewById(com.selmeria.attendance.R.id.rg_tabs);
        mRg.setOnCheckedChangeListener(this);
        // Runs last because it uses mViewPager, mRg and both radio buttons found above.
        initViewPager();
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (tabIds==null||tabIds.length==0){

        }else {
            // Linear search maps the checked id to its page index. For example, checking
            // rb_tab_recevicer matches tabIds[1] and shows page 1. An id not in tabIds leaves the
            // page as it is.
            for (int i = 0; i < tabIds.length; i++) {
                if (tabIds[i] == checkedId) {
                    mViewPager.setCurrentItem(i);
                    return;
                }
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        if (tabIds==null||tabIds.length==0){

        }else {
            // position must be below tabIds.length. Checking the tab calls back into onCheckedChanged,
            // which sets the page that is already current.
            mRg.check(tabIds[position]);
            // Only positions 0 and 1 restyle. The selected tab gets size 18, bold and #4B83F7, and
            // the other gets size 16, normal and #333333.
            if (position == 0) {
                rb_tab_order.setTextSize(18);
                rb_tab_order.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                rb_tab_order.setTextColor(Color.parseColor("#4B83F7"));//设置字体颜色
                rb_tab_recevicer.setTextSize(16);
                rb_tab_recevicer.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                rb_tab_recevicer.setTextColor(Color.parseColor("#333333"));//设置字体颜色
            } else if (position == 1) {
                rb_tab_order.setTextSize(16);
                rb_tab_recevicer.setTextSize(18);

                rb_tab_order.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                rb_tab_recevicer.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

                rb_tab_order.setTextColor(Color.parseColor("#333333"));//设置字体颜色
                rb_tab_recevicer.setTextColor(Color.parseColor("#4B83F7"));//设置字体颜色
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化viewpager页面
     */
    private void initViewPager() {
        // With a limit of 2 and only two pages, both fragments stay attached while swiping.
        mViewPager.setOffscreenPageLimit(pagerCount);//设置预加载页数

        fragments = new Fragment[pagerCount];

        TotalExpensesFragment totalExpensesFragment = new TotalExpensesFragment(userId,orgId,departmentId,postId);
        fragments[0] = totalExpensesFragment;

        AccountChangesFragment accountChangesFragment = new AccountChangesFragment(orgId, 1,userId);
        fragments[1] = accountChangesFragment;

        // Must be assigned before mRg.check below, because check fires onCheckedChanged, which
        // reads tabIds.
        tabIds = new int[]{
                R.id.rb_tab_order, R.id.rb_tab_recevicer

        };
        // Selects the first tab at start. Only its size and weight are set here; the tab colours
        // are first applied when onPageSelected runs.
        mRg.check(R.id.rb_tab_order);
        rb_tab_order.setTextSize(18);
        rb_tab_order.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        // Created after fragments is filled, because getItem reads that array.
        mPageAdapter = new PagerAdapter(getSupportFragmentManager(), pagerCount);
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.addOnPageChangeListener(this);

    }

    /**
     * Serves the prebuilt fragments array instead of creating fragments in getItem. Its count
     * comes from the constructor argument, not from the outer field.
     */
    class PagerAdapter extends FragmentPagerAdapter {
        int pagerCount;

        private PagerAdapter(FragmentManager fm, int pagerCount) {
            super(fm);
            this.pagerCount = pagerCount;
        }

        @Override
        public Fragment getItem(int pos) {
            // pos runs from 0 to getCount() - 1, so the count passed in must not exceed
            // fragments.length.
            return fragments[pos];
        }

        @Override
        public int getCount() {
            return pagerCount;
        }
    }

}
