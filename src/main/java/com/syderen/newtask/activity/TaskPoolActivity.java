/*
 * Hosts a two-page task pool screen: a drafts page and a template library page under a tab strip,
 * plus one action button whose label and target follow the current page. Selecting a tab moves the
 * pager and relabels the button, and swipes on the pager are fed back to the tabs, so tabs, pager
 * and button stay on the same index. When tapped, the button reads the pager index. Index 0 opens
 * task creation through an ARouter path, and index 1 starts CreateTemplateActivity.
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
import com.syderen.newtask.fragment.DraftsFragment;
import com.syderen.newtask.fragment.TemplateLibraryFragment;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.photo_picker.widget.ViewPagerFixed;
import com.sk.weichat.ui.message.at.view.CustomTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * des:任务池
 **/
public class TaskPoolActivity extends BaseNActivity {
    private AppCompatTextView tv_task_send;
    /**
     * Tab titles in page order, where index i labels fragmentList entry i, so both lists must be
     * filled in the same order.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private VpAdapter mAtPagerAdaptor = null;
    private TabLayout mCustomTabAT;
    private ViewPagerFixed mViewPager2;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_task_pool;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("任务池");
        initview();
    }

    private void initview() {
        tv_task_send = findViewById(R.id.tv_task_send);
        tv_task_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the pager rather than the tab, since the tab listener and the page change
                // listener registered below keep both on the same index. Indices other than 0 and
                // 1 do nothing.
                int currentItem = mViewPager2.getCurrentItem();
                if (currentItem == 0) {
                    //创建任务
                    ARouter.getInstance()
                            .build("/gwyattend/activity_task_create_new")
                            .withInt("type", 1)
                            .withBoolean("showRight", false)
                            .navigation(mActivity);
                } else if (currentItem == 1) {//创建模板
                    Intent intent = new Intent(TaskPoolActivity.this, CreateTemplateActivity.class);
                    // An empty id is passed for a new template instead of leaving the extra
                    // absent.
                    intent.putExtra("id", "");
                    TaskPoolActivity.this.startActivity(intent);
                }
            }
        });
        mCustomTabAT = findViewById(R.id.cta_tablayout);
        mViewPager2 = findViewById(R.id.view_pager);
        // With only two pages, a limit of 2 keeps both fragments alive while switching between
        // them.
        mViewPager2.setOffscreenPageLimit(2);
        fragmentList.add(0, new DraftsFragment());
        fragmentList.add(1, new TemplateLibraryFragment());

        // Only the visible fragment is resumed, and the other is held at STARTED. The adapter
        // keeps a reference to this same list, so its count follows the list.
        mAtPagerAdaptor = new VpAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList);
        mViewPager2.setAdapter(mAtPagerAdaptor);

        titles.add("草稿箱");
        titles.add("模板库");
        // Registered before the tabs are added so that adding the first tab, which TabLayout
        // selects automatically, runs onTabSelected and sets the initial button label.
        mCustomTabAT.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((CustomTabView) tab.getCustomView()).select();
                mViewPager2.setCurrentItem(tab.getPosition());
                int position = tab.getPosition();
                if (position == 0) {
                    tv_task_send.setText("+分派任务");
                } else if (position == 1) {
                    tv_task_send.setText("+创建模版");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((CustomTabView) tab.getCustomView()).unselect();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Mirrors swipes into tab selection, which in turn runs the tab listener above.
        mViewPager2.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mCustomTabAT));
        for (int i = 0; i < titles.size(); i++) {
            mCustomTabAT.addTab(mCustomTabAT.newTab().setCustomView(new CustomTabView(this).setText(titles.get(i), i == 0)));
        }
    }

    /**
     * Serves fragments from the list it is given. FragmentPagerAdapter calls getItem only when no
     * fragment is stored yet for that position.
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
            return this.fragmentList.size();
        }
    }
}
