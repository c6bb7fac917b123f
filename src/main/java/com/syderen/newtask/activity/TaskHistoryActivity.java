/*
 * Shows task history in tabs. The "isManager" extra decides whether there are two pages (sent and
 * received) or one (received only). The fragment list and the title list are built in the same
 * order, so tab i matches page i. Tab taps move the pager, and pager swipes move the tab indicator
 * through TabLayoutOnPageChangeListener.
 */
package com.syderen.newtask.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.syderen.newtask.fragment.MyAcceptHistoryTaskFragment;
import com.syderen.newtask.fragment.MySendHistoryTaskFragment;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.photo_picker.widget.ViewPagerFixed;
import com.sk.weichat.ui.message.at.view.CustomTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史查询
 */
public class TaskHistoryActivity extends BaseNActivity {

    private List<String> titles = new ArrayList<>();
    private TabLayout mCustomTabAT;  //导航指示器
    private ViewPagerFixed mViewPager2;  //导航碎片内容
    private List<Fragment> fragmentList = new ArrayList<>();
    private VpAdapter mAtPagerAdaptor = null; //子页面适配器
    /**
     * Read from the "isManager" extra and defaults to false, which gives the single-page worker
     * view.
     */
    private boolean isManager;   //是否为管理员

    @Override
    protected int getContentViewId() {
        return R.layout.activity_task_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("历史查询");
        isManager = getIntent().getBooleanExtra("isManager", false);
        initview();
    }

    private void initview() {
        mCustomTabAT = findViewById(R.id.cta_tablayout);
        mViewPager2 = findViewById(R.id.view_pager);
        // A limit of 2 keeps the one or two pages in memory at all times.
        mViewPager2.setOffscreenPageLimit(2);

        if (isManager) { //管理者
            fragmentList.add(0, new MySendHistoryTaskFragment());
            fragmentList.add(1, new MyAcceptHistoryTaskFragment());
        } else {  //作业员
            fragmentList.add(0, new MyAcceptHistoryTaskFragment());
        }
        mAtPagerAdaptor = new VpAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList);
        mViewPager2.setAdapter(mAtPagerAdaptor);

        // Titles must follow the same order as fragmentList, since a tab's position is used
        // directly as the pager index.
        if (isManager) {
            titles.add("我下达的");
            titles.add("我接收的");
        } else {
            titles.add("我接收的");
        }

        // Registered before the tabs are added, so the first tab's automatic selection already
        // reaches onTabSelected.
        mCustomTabAT.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                CustomTabView customView = (CustomTabView) tab.getCustomView();
                customView.select();
                int position = tab.getPosition();
                mViewPager2.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                CustomTabView customView = (CustomTabView) tab.getCustomView();
                customView.unselect();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mViewPager2.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mCustomTabAT));
        for (int i = 0; i < titles.size(); i++) {
            // The second argument to setText is true only for the first tab, matching the page the
            // pager shows at start.
            mCustomTabAT.addTab(mCustomTabAT.newTab().setCustomView(new CustomTabView(this).setText(titles.get(i), i == 0)));
        }
    }

    /**
     * Serves the shared fragment list by position. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes
     * only the page currently shown.
     */
    public class VpAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        public VpAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragmentList) {
            super(fm, behavior);
            this.fragmentList = fragmentList;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

}
