/*
 * Hosts three pages for tasks assigned to a department, one per entry in titles, and keeps the tab
 * strip and the pager in step: selecting a tab moves the pager, and swiping the pager selects the
 * tab. The pages come from AssignDepartmentAdapter. initView must run before initEvent because the
 * listeners are attached to the views it looks up.
 */
package com.syderen.task.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.syderen.task.adapter.AssignDepartmentAdapter;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.frame.StringTabEntity;
import com.selmeria.photo_picker.widget.ViewPagerFixed;

import java.util.ArrayList;

public class AssignToDepartmentActivity extends BaseNActivity {

    private CommonTabLayout tabLayout;
    private ImageView ivSearch;
    private ViewPagerFixed viewPager;

    /**
     * The order of these titles sets the tab positions, which the listeners use directly as pager
     * indices, so it has to match the page order in AssignDepartmentAdapter.
     */
    private String[] titles = {"进行中的", "已结束的", "已拒绝的"};
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.gwy_activity_assign_department;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initEvent();
    }

    private void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        ivSearch = findViewById(R.id.iv_search);
        viewPager = findViewById(R.id.view_pager);

        setTitle("指派给部门的");
        setPreTitle("");

        for (String title : titles) {
            tabs.add(new StringTabEntity(title));
        }
        tabLayout.setTabData(tabs);

        AssignDepartmentAdapter viewPagerAdapter = new AssignDepartmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        // A limit of 3 keeps all three pages attached, so switching tabs does not recreate their
        // fragments.
        viewPager.setOffscreenPageLimit(3);
    }

    private void initEvent() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Mirrors the tab listener so that swipes also update the highlighted tab, keeping the tab
        // index and the page index equal.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });

        ivSearch.setOnClickListener(v -> {
            toSearchPage();
        });
    }

    private void toSearchPage() {

    }
}
