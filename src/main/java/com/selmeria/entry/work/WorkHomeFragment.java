/*
 * Screen fragment that inflates fragment_work, opens AffairSearchActivity from the title's right
 * icon, and embeds an UpcomingListFragment in fl_work_container. Any visibility hint it receives
 * is passed on to that embedded fragment.
 */
package com.selmeria.entry.work;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selmeria.common.base.BaseFragment;
import com.selmeria.entry.fragment.upcoming.AffairSearchActivity;
import com.selmeria.entry.fragment.upcoming.UpcomingListFragment;
import com.selmeria.entry.gwy.R;

/**
 * 我的工作与事务
 */

public class WorkHomeFragment extends BaseFragment {
    private boolean isFirst = true;

    UpcomingListFragment needDealFragment;

    public static WorkHomeFragment newInstance() {
        return new WorkHomeFragment();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_work, container, false);
        initView(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView has created the child, hence the null check.
        // Android does not pass this hint down to child fragments, so it is forwarded here.
        if (needDealFragment != null) {
            needDealFragment.setUserVisibleHint(isVisibleToUser);
        }

    }

    private void initView(View view) {
        view.findViewById(io.realm.react.R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索
                startActivity(new Intent(getActivity(), AffairSearchActivity.class));
            }
        });

        //替换事务界面
        needDealFragment = new UpcomingListFragment();
        // Each onCreateView makes a new child, and replace drops any fragment already in the
        // container, so only one is shown. The commit runs asynchronously.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_work_container, needDealFragment).commit();
    }

}
