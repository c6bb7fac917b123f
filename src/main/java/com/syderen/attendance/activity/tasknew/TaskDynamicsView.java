/*
 * Builds a collapsible section titled with a task node's or a task's name. The section holds one
 * TaskDynamicsItemView row per process-flow record. Either constructor looks up the views, sets
 * the title, wires the arrow toggle and then fills ll_item, so the list is expanded right after
 * construction. Each arrow click flips isUp, and the toggle reads isUp to decide whether to hide
 * or show the rows.
 */
package com.syderen.attendance.activity.tasknew;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.attendance.bean.TaskNewDetailBean;
import com.selmeria.attendance.R;
import com.selmeria.base.ViewContainer;

import java.util.List;

public class TaskDynamicsView extends ViewContainer {
    private TextView tv_task_title;
    private ImageView ivArrow;
    private LinearLayout ll_item;
    /**
     * True while the list is collapsed, with the rows hidden and the arrow pointing up. It starts
     * false, so the first tap collapses the list and the second tap expands it again.
     */
    private boolean isUp = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.view_task_dynamics;
    }

    /**
     * Node variant: the rows come from the node's flow records through addNodeItem. taskNodesBean
     * must be non-null because getName is called on it.
     */
    public TaskDynamicsView(Context context, TaskNewDetailBean.TaskNodesBean taskNodesBean) {
        super(context);
        initView();
        tv_task_title.setText(taskNodesBean.getName());
        ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isUp) {
                    isUp = false;
                    ivArrow.setImageResource(R.drawable.icon_arrow_down);
                    ll_item.setVisibility(View.VISIBLE);
                } else {
                    isUp = true;
                    ivArrow.setImageResource(R.drawable.icon_arrow_up);
                    ll_item.setVisibility(View.GONE);
                }
            }
        });
        // Clearing before adding leaves only the rows built from this record list.
        ll_item.removeAllViews();
        addNodeItem(taskNodesBean.getTaskNodeProcessFlowDTOS());
    }

    /**
     * Task variant: it uses the same title and toggle, but the rows come from the task-level flow
     * records through addItem.
     */
    public TaskDynamicsView(Context context, TaskNewDetailBean taskNodesBean) {
        super(context);
        initView();
        tv_task_title.setText(taskNodesBean.getName());
        ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isUp) {
                    isUp = false;
                    ivArrow.setImageResource(R.drawable.icon_arrow_down);
                    ll_item.setVisibility(View.VISIBLE);
                } else {
                    isUp = true;
                    ivArrow.setImageResource(R.drawable.icon_arrow_up);
                    ll_item.setVisibility(View.GONE);
                }
            }
        });
        ll_item.removeAllViews();
        addItem(taskNodesBean.getTaskProcessFlowDTOS());
    }


    /**
     * Adds one row per record in list order; a null or empty list adds nothing, leaving the
     * section with just its title.
     */
    private void addNodeItem(List<TaskNewDetailBean.TaskNodesBean.TaskNodeProcessFlowDTOSBeanX> taskNodesBean) {
        if (taskNodesBean != null && !taskNodesBean.isEmpty()) {
            for (TaskNewDetailBean.TaskNodesBean.TaskNodeProcessFlowDTOSBeanX bean : taskNodesBean) {
                TaskDynamicsItemView taskNodeItemView = new TaskDynamicsItemView(context, bean);
                // Only the row's root view is attached; the TaskDynamicsItemView wrapper itself is
                // not kept.
                ll_item.addView(taskNodeItemView.getRootView());
            }
        }
    }

    /**
     * Same loop as addNodeItem, but it uses the task-level record type, which selects the other
     * TaskDynamicsItemView constructor.
     */
    private void addItem(List<TaskNewDetailBean.TaskProcessFlowDTOSBean> taskNodesBean) {
        if (taskNodesBean != null && !taskNodesBean.isEmpty()) {
            for (TaskNewDetailBean.TaskProcessFlowDTOSBean bean : taskNodesBean) {
                TaskDynamicsItemView taskNodeItemView = new TaskDynamicsItemView(context, bean);
                ll_item.addView(taskNodeItemView.getRootView());
            }
        }
    }

    /**
     * Must run before the title, the arrow listener or ll_item are used; both constructors call it
     * right after super.
     */
    public void initView() {
        tv_task_title = rootView.findViewById(R.id.tv_task_title);
        ivArrow = rootView.findViewById(R.id.iv_arrow);
        ll_item = rootView.findViewById(R.id.ll_item);
    }

}
