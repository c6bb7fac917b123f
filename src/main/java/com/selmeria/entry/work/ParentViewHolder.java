/*
 * Binds one work group row: a clickable title bar with the group name and an arrow, above a grid
 * of the group's forms. setGroupBean stores the group and the callback, then redraws at once. The
 * title-bar listener set in the constructor reads those fields at tap time, so a tap reports the
 * group bound most recently. Each redraw builds a fresh WorkGridListAdapter, so form taps go to
 * the same callback as group taps.
 */
package com.selmeria.entry.work;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmeria.base.ViewContainer;
import com.selmeria.entry.entity.WorkGroupBean;
import com.selmeria.entry.gwy.R;

public class ParentViewHolder extends ViewContainer {
    WorkGroupBean groupBean;

    RelativeLayout rl_group_title;
    ImageView iv_arrow_down_up;
    TextView tv_group_name;
    GridView grid_view;
    WorkSelectCallback selectCallback;

    public ParentViewHolder(final Context context) {
        super(context);
        rl_group_title = (RelativeLayout) getRootView().findViewById(R.id.rl_group_title);
        iv_arrow_down_up = (ImageView) getRootView().findViewById(R.id.iv_arrow_down_up);
        tv_group_name = (TextView) getRootView().findViewById(com.selmeria.affair.R.id.tv_group_name);
        grid_view = (GridView) getRootView().findViewById(com.selmeria.affair.R.id.grid_view);

        rl_group_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the fields current at tap time, so setGroupBean must have run before the
                // first tap.
                selectCallback.callbackGroup(groupBean);
            }
        });
    }

    public void setGroupBean(WorkGroupBean groupBean, WorkSelectCallback selectCallback) {
        this.groupBean = groupBean;
        this.selectCallback = selectCallback;
        updateGroupData();
    }

    private void updateGroupData() {
        // A null group leaves the name and grid showing whatever was bound before.
        if (null != groupBean) {
            tv_group_name.setText(groupBean.getAreaName());
            grid_view.setVisibility(View.VISIBLE);
            //设置子程序的gridview显示
            WorkGridListAdapter adapter = new WorkGridListAdapter(context, groupBean.getForms(), selectCallback);
            grid_view.setAdapter(adapter);
        }
    }

    public void showArrowRightVisibility(int visibility) {
        this.iv_arrow_down_up.setVisibility(visibility);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_work_home_group;
    }
}
