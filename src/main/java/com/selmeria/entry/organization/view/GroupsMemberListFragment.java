/*
 * Fragment that inflates fragment_groups_member_list; initView binds no views, so only the
 * layout's static content appears.
 */
package com.selmeria.entry.organization.view;

import android.view.View;

import com.selmeria.base.BaseFragment;
import com.selmeria.entry.gwy.R;

public class GroupsMemberListFragment extends BaseFragment{
    @Override
    public int getLayoutId() {
        return R.layout.fragment_groups_member_list;
    }

    @Override
    public void initView(View view) {


    }
}
