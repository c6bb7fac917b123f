/*
 * Shows two swipeable pages of command-list fragments, kept in step with a two-button radio tab
 * bar, plus an add button that opens the task creation screen through a router path. initViewPager
 * builds both fragments up front, passing a "type" argument of 1 and 2, and the adapter hands out
 * those same instances by position. Picking a tab moves the pager, and swiping the pager checks
 * the matching tab, so the order of tabIds must match the page order.
 */
package com.syderen.attendance.activity.tasknew;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syderen.attendance.activity.command.MyCommandListFragment;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.photo_picker.widget.ViewPagerFixed;

@Deprecated
public class MyTaskListActivity extends BaseNActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, View.OnClickListener {
    private ViewPagerFixed mViewPager;// ViewPager
    private RadioGroup mRg;// 单选按钮组
    PagerAdapter mPageAdapter;// ViewPager适配器

    /**
     * Index j here is pager position j; both listeners depend on this mapping.
     */
    private int[] tabIds;// RadioButton id，方便后续遍历，初始化

    /**
     * Sizes the fragment array, the adapter count and the offscreen limit, so it must equal the
     * length of tabIds.
     */
    int pagerCount = 2;
    private MyCommandListFragment[] fragments;

    ImageView iv_add_new_task;

    @Override
    protected int getContentViewId() {
        return R.layout.gwy_activity_my_task_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewPager = (ViewPagerFixed) findViewById(R.id.vp_list);
        mRg = (RadioGroup) this.findViewById(R.id.rg_tabs);
        iv_add_new_task = findViewById(R.id.iv_add_new_task);

        mRg.setOnCheckedChangeListener(this);
        iv_add_new_task.setOnClickListener(this);
        initViewPager();

        setTitle("我的任务");
    }

    private void initViewPager() {
        // With a limit of 2 and only two pages, both fragments stay alive once created.
        mViewPager.setOffscreenPageLimit(pagerCount);
        fragments = new MyCommandListFragment[pagerCount];
        for (int i = 0; i < pagerCount; i++) {
            Bundle data = new Bundle();
            // Page 0 gets type 1 and page 1 gets type 2.
            data.putInt("type", i + 1);
            MyCommandListFragment fragment = new MyCommandListFragment();
            fragment.setArguments(data);
            fragments[i] = fragment;
        }
        // Set before the check below, because onCheckedChanged returns early while tabIds is null.
        tabIds = new int[]{R.id.rb_tab_1, R.id.rb_tab_2};

        mPageAdapter = new PagerAdapter(getSupportFragmentManager(), pagerCount);
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.addOnPageChangeListener(this);
        // Checking the first tab fires onCheckedChanged, which moves the pager to position 0.
        mRg.check(R.id.rb_tab_1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * ** ViewPager滑动监听 ***
     */
    @Override
    public void onPageSelected(int i) {
        if (tabIds == null || tabIds.length == 0) return;
        // The page index i is assumed to be below tabIds.length.
        mRg.check(tabIds[i]);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Returns the prebuilt fragments by position instead of creating new ones.
     */
    class PagerAdapter extends FragmentPagerAdapter {
        int pagerCount;

        private PagerAdapter(FragmentManager fm, int pagerCount) {
            super(fm);
            this.pagerCount = pagerCount;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments[i];
        }

        @Override
        public int getCount() {
            return pagerCount;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (null == tabIds || tabIds.length == 0) return;
        // For example, checking rb_tab_2 matches j = 1, so the pager shows the type 2 list.
        for (int j = 0; j < tabIds.length; j++) {
            if (tabIds[j] == i) {
                mViewPager.setCurrentItem(j);
                return;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_add_new_task) {
            addNewTask();
        }
    }

    // 新建任务
    public void addNewTask() {
        // Opens the creation screen by its router path, and no result is read back.
        ARouter.getInstance().build("/gwyattend/activity_task_create_new").navigation();
    }

}
