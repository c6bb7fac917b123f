/*
 * Task management home screen. It shows one or two task-list tabs, depending on the "isManager"
 * extra. Managers get a "sent" and a "received" page plus a button that routes to the task-create
 * page. Workers get only the received page, and the button is hidden. The title bar's right text
 * opens TaskHistoryActivity with the same manager flag, so the history page shows the same set of
 * tabs. Tabs and pager stay in sync in both directions: tab taps set the pager item, and swipes
 * update the tab indicator.
 */
package com.syderen.newtask.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.syderen.newtask.fragment.MyAcceptTaskFragment;
import com.syderen.newtask.fragment.MySendTaskFragment;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.view.TitleView;
import com.selmeria.photo_picker.widget.ViewPagerFixed;
import com.selmeria.utils.ViewUtils;
import com.sk.weichat.ui.message.at.view.CustomTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务管理
 */
public class TaskManagementActivity extends BaseNActivity {

    private List<String> titles = new ArrayList<>();
    private TabLayout mCustomTabAT;  //导航指示器
    private ViewPagerFixed mViewPager2;  //导航碎片内容
    private List<Fragment> fragmentList = new ArrayList<>();
    private VpAdapter mAtPagerAdaptor = null; //子页面适配器
    private AppCompatTextView tv_task_send;
    /**
     * Read from the "isManager" extra and defaults to false; it controls the tabs, the send button
     * and what is passed to the history page.
     */
    private boolean isManager;   //是否为管理员

    @Override
    protected int getContentViewId() {
        return R.layout.activity_task_management_pool;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the title listener is set up, because onRightClick forwards this value.
        isManager = getIntent().getBooleanExtra("isManager", false);
        setTitle("任务管理");
        TitleView titleview = getTitleView();
        titleview.showRightText("历史查询");
        titleview.setListener(new TitleView.TitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Ignores rapid repeat taps so one burst of clicks does not open several history
                // pages.
                if (ViewUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(mActivity, TaskHistoryActivity.class);
                intent.putExtra("isManager", isManager);
                startActivity(intent);
            }
        });
        initview();
    }

    private void initview() {
        tv_task_send = findViewById(R.id.tv_task_send);
        tv_task_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the route "/gwyattend/activity_task_create_new" with an int extra "type"
                // of 1.
                ARouter.getInstance().build("/gwyattend/activity_task_create_new")
                        .withInt("type", 1)
                        .navigation(mActivity);
            }
        });

        mCustomTabAT = findViewById(R.id.cta_tablayout);
        mViewPager2 = findViewById(R.id.view_pager);
        // A limit of 2 keeps both pages in memory when the manager layout is used.
        mViewPager2.setOffscreenPageLimit(2);

        if (isManager) { //管理者
            fragmentList.add(0, new MySendTaskFragment());
            fragmentList.add(1, new MyAcceptTaskFragment());
        } else {  //作业员
            fragmentList.add(0, new MyAcceptTaskFragment());
            // Workers cannot send tasks from here, so the send button is removed from the layout.
            tv_task_send.setVisibility(View.GONE);
        }

        mAtPagerAdaptor = new VpAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList);
        mViewPager2.setAdapter(mAtPagerAdaptor);

        // "我下达的" is added only for managers and comes first, matching MySendTaskFragment at index
        // 0.
        if (isManager) {
            titles.add("我下达的");
        }
        titles.add("我接收的");

        // Registered before the tabs are added, so the first tab's automatic selection also runs
        // select() and moves the pager to page 0.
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
        // Keeps the tab indicator following pages changed by swiping.
        mViewPager2.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mCustomTabAT));
        for (int i = 0; i < titles.size(); i++) {
            // The second argument to setText is true only for the first tab, the one shown at
            // start.
            mCustomTabAT.addTab(mCustomTabAT.newTab().setCustomView(new CustomTabView(this).setText(titles.get(i), i == 0)));
        }
    }

    /**
     * Serves the shared fragment list by position. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes
     * only the page on screen.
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
