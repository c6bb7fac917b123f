/*
 * Binds each MysendListBean to an item_my_task_history row, using the same per-field visibility
 * scheme as the live task list but driven by a MyReceiveTaskHistoryConfig, where a flag of 0 hides
 * a view. setTaskConfig swaps the config and redraws all rows, and convert creates a default
 * config on first bind if none was set. The constructor type picks receiver fields (1) or issuer
 * fields (2). Rows show a completion time instead of a task time and have no change button. Row
 * taps pass the task id to the OnItemClickListener.
 */
package com.syderen.newtask.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syderen.newtask.entity.MyReceiveTaskHistoryConfig;
import com.syderen.newtask.entity.MysendListBean;
import com.selmeria.attendance.R;

import java.util.List;

public class MySendTaskHistoryAdapter extends BaseQuickAdapter<MysendListBean, BaseViewHolder> {
    /**
     * Visibility flags read on every bind, where a field's view is hidden when its flag is 0.
     */
    private MyReceiveTaskHistoryConfig myReceiveTaskConfig;
    private int type;

    public void setTaskConfig(MyReceiveTaskHistoryConfig myReceiveTaskConfig) {
        this.myReceiveTaskConfig = myReceiveTaskConfig;
        notifyDataSetChanged();
    }

    public MySendTaskHistoryAdapter(@Nullable List<MysendListBean> data, int type) {
        super(R.layout.item_my_task_history, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MysendListBean item) {
        if (myReceiveTaskConfig == null) {
            myReceiveTaskConfig = new MyReceiveTaskHistoryConfig();
        }
        // Consulted only for status 4, to tell an on-time completion from a late one.
        boolean isOverdue = item.isOverdue();
        AppCompatTextView tv_overdue = helper.getView(R.id.tv_overdue);
        AppCompatTextView tv_status = helper.getView(R.id.tv_status);
        int cycleTask = item.getCycleTask();
        //0否 1是
        AppCompatTextView tv_name = helper.getView(R.id.tv_name);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tv_name.getLayoutParams();
        if (cycleTask == 0) {
            tv_overdue.setVisibility(View.GONE);
            tv_name.setLayoutParams(params);
        } else {
            if (cycleTask == 1 && myReceiveTaskConfig.getCycleTask() == 1) {
                tv_overdue.setVisibility(View.VISIBLE);
                // Follows the same rule as the live list, but the tag uses a gray background.
                tv_overdue.setBackgroundResource(R.drawable.bg_text_gray_type);
                tv_name.setLayoutParams(params);
            } else {
                tv_overdue.setVisibility(View.GONE);
            }
        }
        helper.setText(R.id.tv_name, item.getName());
        int status = item.getStatus();
        // Color and text are reset first so a recycled row never keeps the previous status.
        // Statuses 0 and 3, and any unmapped value, stay blank and gray.
        tv_status.setTextColor(Color.parseColor("#86909C"));
        tv_status.setText("");
        // The mapping is 1 to-confirm, 2 to-report, 4 completed, 5 cancelled, 6 terminated and 7
        // deleted.
        if (status == 1) {
            tv_status.setText("待确认");
        } else if (status == 2) {
            tv_status.setText("待汇报");
        } else if (status == 4) {
            // A late completion is the only status drawn in red.
            if (isOverdue) {
                tv_status.setText("逾期完成");
                tv_status.setTextColor(Color.parseColor("#F53F3F"));
            } else {
                tv_status.setText("已完成");
            }
        } else if (status == 5) {
            tv_status.setText("已取消");
        } else if (status == 6) {
            tv_status.setText("已终止");
        } else if (status == 7) {
            tv_status.setText("删除");
        }
        helper.setGone(R.id.tv_status, myReceiveTaskConfig.getStatus() == 0);
        helper.setGone(R.id.tv_use_org, myReceiveTaskConfig.getOrgName() == 0);
        helper.setText(R.id.tv_use_org, "公司名称:" + item.getOrgName());
        // Type 1 leaves department visibility untouched, and only type 2 links it to a config
        // flag.
        if (type == 1) {
            helper.setText(R.id.tv_use_dept, "部门名称:" + item.getDepartmentName());
            helper.setText(R.id.tv_use_post, "接收岗位:" + item.getUserName() + "-" + item.getPostName());
            helper.setGone(R.id.tv_use_post, myReceiveTaskConfig.getReceivePostName() == 0);
        } else if (type == 2) {
            helper.setText(R.id.tv_use_dept, "部门名称:" + item.getIssueDepartmentName());
            helper.setText(R.id.tv_use_post, "发起岗位:" + item.getIssueUserName() + "-" + item.getIssuePostName());
            helper.setGone(R.id.tv_use_dept, myReceiveTaskConfig.getIssueDepartmentName() == 0);
            helper.setGone(R.id.tv_use_post, myReceiveTaskConfig.getIssuePostName() == 0);
        }
        // A value of 1 reads as management task, and anything else reads as execution task.
        helper.setText(R.id.tv_distribute_type, "派发类型:" + (item.getDistributeTaskType() == 1 ? "管理任务" : "执行任务"));
        helper.setGone(R.id.tv_distribute_type, myReceiveTaskConfig.getDistributeTaskType() == 0);
        helper.setGone(R.id.tv_use_style, myReceiveTaskConfig.getTaskNatureName() == 0);
        helper.setText(R.id.tv_use_style, "任务性质:" + item.getTaskNatureDesc());
        helper.setText(R.id.tv_score_way, "考核方式:" + item.getAssessmentMethodDesc());
        helper.setGone(R.id.tv_score_way, myReceiveTaskConfig.getAssessmentMethod() == 0);

        // The dash is chosen when the planned manhour is 0, but the number shown is the completed
        // manhour. For example, planned 8 and completed 6 shows 6.
        if (item.getManhour() == 0) {
            helper.setText(R.id.tv_task_score, "工分:-");
        } else {
            helper.setText(R.id.tv_task_score, "工分:" + item.getCompleteManhour());
        }
        helper.setGone(R.id.tv_task_score, myReceiveTaskConfig.getManhour() == 0);

        int grade = item.getGrade();
        // A grade of 0 shows a dash.
        if (grade == 0) {
            helper.setText(R.id.tv_grade, "评分:-");
        } else {
            helper.setText(R.id.tv_grade, "评分:" + grade);
        }

        helper.setGone(R.id.tv_grade, myReceiveTaskConfig.getGrade() == 0);

        int taskNode = item.getTaskNode();
        // A value of 1 is a custom node and 2 is a cyclic node, and anything else means no node.
        String node = "无节点";
        if (taskNode == 1) {
            node = "自定义节点";
        } else if (taskNode == 2) {
            node = "循环节点";
        }

        helper.setGone(R.id.tv_task_node, myReceiveTaskConfig.getTaskNode() == 0);
        helper.setText(R.id.tv_task_node, "任务节点:" + node);
        helper.setGone(R.id.tv_end_time, myReceiveTaskConfig.getCompleteTime() == 0);
        // Completion time is shown as the item returns it, without reformatting.
        helper.setText(R.id.tv_end_time, "完结时间:" + item.getCompleteTime());
        LinearLayout ll = helper.getView(R.id.ll);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so a listener must be set before rows can be
                // tapped.
                onItemClickListener.onItemClick(item.getTaskId());
            }
        });
        // The bottom divider is made invisible on every row, keeping its space.
        helper.setVisible(R.id.line_bottom, false);
    }

    /**
     * 用于将dp单位的数据，转换为px的int数据
     *
     * @param context 上下文
     * @param dpValue dp单位的大小
     * @return px数字大小
     */
    public static int dpToPx(Context context, int dpValue) {
        // Rounds dp times density, so 10 dp at density 1.5 gives 15 px.
        return Math.round(dpValue * context.getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;


    public interface OnItemClickListener {
        void onItemClick(String id);
    }
}
