/*
 * Hosts three task tabs whose pages come from MyOrderedFragmentAdapter in a pager, keeping the tab
 * bar and the pager in step in both directions. The search and filter icons open other screens
 * keyed to the current page index. A filter result is written into the matching child fragment's
 * public fields, after which that child's load() runs. postChanged() forwards a post change to the
 * adapter for the page now shown.
 */
package com.syderen.task.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.syderen.task.activity.TaskFilterActivity;
import com.syderen.task.activity.TaskSearchActivity;
import com.syderen.task.adapter.MyOrderedFragmentAdapter;
import com.selmeria.attendance.R;
import com.selmeria.base.TaskBaseFragment;
import com.selmeria.frame.StringTabEntity;
import com.selmeria.photo_picker.widget.ViewPagerFixed;

import java.util.ArrayList;

/*部门经理任务页面*/
public class MyOrderedFragment extends TaskBaseFragment {
    private CommonTabLayout tlTaskType;
    /**
     * Order matters: index 0, 1 and 2 are the pager positions that the filter, result and search
     * switches below map by number.
     */
    private String[] titles = {"进行中的", "已结束的", "已拒绝的"};
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private ImageView ivSearch, ivFilter;
    private ViewPagerFixed viewPager;
    private MyOrderedFragmentAdapter adapter;
    /**
     * Marks results coming back from the filter screen in onActivityResult().
     */
    private static final int TASK_FILTER_REQUEST_CODE = 111;

    public static MyOrderedFragment newInstance(){
        return new MyOrderedFragment();
    }

    public void postChanged() {
        // The adapter exists only after onViewCreated(); before that a post change is ignored.
        if (adapter != null) {
            adapter.notifyPostChanged(viewPager.getCurrentItem());
        }
    }

    public MyOrderedFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_ordered, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initEvent();
    }

    private void initView(View view) {
        tlTaskType = view.findViewById(R.id.tl_task_type);
        ivSearch = view.findViewById(R.id.iv_search);
        ivFilter = view.findViewById(R.id.iv_filter);
        viewPager = view.findViewById(R.id.view_pager);
    }

    private void initEvent() {
        tlTaskType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager, and page swipes move the tab bar below, so both show
                // the same index.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                tlTaskType.setCurrentTab(position);
            }
        });

        for (String title : titles) {
            tabs.add(new StringTabEntity(title));
        }
        
        tlTaskType.setTabData(tabs);
        // Keeps up to three pages on each side alive, which with three tabs keeps every child and
        // its filter state in memory.
        viewPager.setOffscreenPageLimit(3);
        // Child fragment manager, so the pages belong to this fragment's lifecycle rather than the
        // activity's.
        adapter = new MyOrderedFragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        ivFilter.setOnClickListener(view -> toFilterActivity());
        ivSearch.setOnClickListener(view -> toSearchPage());
    }

    private void toFilterActivity() {
        // Stays empty for an unexpected index, and then the filter screen is not opened.
        String currentType = "";
        switch (viewPager.getCurrentItem()) {
            case 0:
                currentType = "doing";
                break;
            case 1:
                currentType = "end";
                break;
            case 2:
                currentType = "reject";
                break;
            default:
                break;
        }
        // The type tells the filter screen which tab it filters.
        if (!currentType.isEmpty()) {
            Intent intent = new Intent(getContext(), TaskFilterActivity.class);
            intent.putExtra("currentType", currentType);
            startActivityForResult(intent, TASK_FILTER_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for this request code is handled; any other result goes to super.
        if (requestCode == TASK_FILTER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            switch (viewPager.getCurrentItem()) {
                case 0:
                    // Only the first tab takes a task type, defaulting to 3; status defaults to 0,
                    // which means no status filter.
                    adapter.managerTaskDoingFragment.filter = data.getIntExtra("taskType", 3);
                    adapter.managerTaskDoingFragment.status = data.getIntExtra("status", 0);
                    // An absent list extra yields null, which the children treat as no post
                    // filter.
                    adapter.managerTaskDoingFragment.checkPosts = data.getParcelableArrayListExtra("checkPosts");
                    adapter.managerTaskDoingFragment.load();
                    break;
                case 1:
                    // The second and third tabs take only status and posts, then reload with the
                    // new filter.
                    adapter.managerTaskEndFragment.status = data.getIntExtra("status", 0);
                    adapter.managerTaskEndFragment.checkPosts = data.getParcelableArrayListExtra("checkPosts");
                    adapter.managerTaskEndFragment.load();
                    break;
                case 2:
                    adapter.managerTaskRejectedFragment.status = data.getIntExtra("status", 0);
                    adapter.managerTaskRejectedFragment.checkPosts = data.getParcelableArrayListExtra("checkPosts");
                    adapter.managerTaskRejectedFragment.load();
                    break;
                default:
                    break;
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void toSearchPage() {
        Intent intent = new Intent(getActivity(), TaskSearchActivity.class);
        // Maps the current tab to the search type; an unknown index launches search with no type
        // extra.
        switch (viewPager.getCurrentItem()) {
            case 0:
                intent.putExtra("search_type", "manager_doing");
                break;
            case 1:
                intent.putExtra("search_type", "manager_end");
                break;
            case 2:
                intent.putExtra("search_type", "manager_reject");
                break;
            default:
                break;
        }
        startActivity(intent);
    }

    @Override
    public void load() {
    }
}
