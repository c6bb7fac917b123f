/*
 * Binds each MysendListBean to an item_my_task row showing the task name, status, organisation,
 * department, post, dispatch type, nature, assessment method, score, grade, node and time. A
 * MyReceiveTaskConfig decides which fields appear, field by field, and a flag of 0 hides that
 * view. setTaskConfig swaps the config and redraws every row, and until one is set, convert
 * creates a default one on first bind. The constructor type picks receiver fields (1) or issuer
 * fields (2), and type 2 also hides the operation row. Row taps go to the OnItemClickListener, and
 * taps on the change button open the change screen through ARouter.
 */
package com.syderen.newtask.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syderen.newtask.entity.MyReceiveTaskConfig;
import com.syderen.newtask.entity.MysendListBean;
import com.selmeria.attendance.R;
import com.selmeria.utils.DateHelper;
import com.selmeria.utils.ViewUtils;

import java.util.List;

public class MySendTaskAdapter extends BaseQuickAdapter<MysendListBean, BaseViewHolder> {
    /**
     * Per-field visibility flags, read on every bind, where 0 hides the matching view.
     */
    private MyReceiveTaskConfig myReceiveTaskConfig;
    /**
     * A value of 1 shows receiver department and post, and 2 shows issuer department and post. The
     * value is also forwarded to the change screen.
     */
    private int type;

    public void setTaskConfig(MyReceiveTaskConfig myReceiveTaskConfig) {
        this.myReceiveTaskConfig = myReceiveTaskConfig;
        // Rebinds all rows so the new flags apply at once.
        notifyDataSetChanged();
    }

    public MySendTaskAdapter(@Nullable List<MysendListBean> data, int type) {
        super(R.layout.item_my_task, data);
        this.type = type;
    }

    /**
     * 用于将dp单位的数据，转换为px的int数据
     *
     * @param context 上下文
     * @param dpValue dp单位的大小
     * @return px数字大小
     */
    public static int dpToPx(Context context, int dpValue) {
        // Scales by screen density and rounds, so 16 dp at density 2.75 gives 44 px.
        return Math.round(dpValue * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MysendListBean item) {
        // Falls back to a default config so the getters below always have an object to read.
        if (myReceiveTaskConfig == null) {
            myReceiveTaskConfig = new MyReceiveTaskConfig();
        }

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
            // The cycle tag needs both the item and the config to be 1, and any cycleTask other
            // than 0 or 1 also hides it.
            if (cycleTask == 1 && myReceiveTaskConfig.getCycleTask() == 1) {
                tv_overdue.setVisibility(View.VISIBLE);
                tv_overdue.setBackgroundResource(R.drawable.bg_text_green);
                tv_name.setLayoutParams(params);
            } else {
                tv_overdue.setVisibility(View.GONE);
            }
        }
        tv_name.setText(item.getName());
        int status = item.getStatus();
        // Status 0 to 3 map to to-start in orange, to-receive in green, to-report in red and
        // to-review in blue. Other values set neither text nor color here.
        if (status == 0) {
            tv_status.setText("待开始");
            tv_status.setTextColor(Color.parseColor("#FF7D00"));
        } else if (status == 1) {
            tv_status.setText("待接收");
            tv_status.setTextColor(Color.parseColor("#00B42A"));
        } else if (status == 2) {
            tv_status.setText("待汇报");
            tv_status.setTextColor(Color.parseColor("#F53F3F"));
        } else if (status == 3) {
            tv_status.setText("待审核");
            tv_status.setTextColor(Color.parseColor("#4D7BF6"));
        }
        // setGone with true hides the view, so each row element is hidden when its config flag is
        // 0.
        helper.setGone(R.id.tv_status, myReceiveTaskConfig.getStatus() == 0);
        helper.setGone(R.id.tv_use_org, myReceiveTaskConfig.getOrgName() == 0);
        helper.setText(R.id.tv_use_org, "公司名称:" + item.getOrgName());
        // Department text is set for both types, but only type 2 ties its visibility to a config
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
        // A dispatch type of 1 reads as management task, and every other value, including 0, reads
        // as execution task.
        helper.setText(R.id.tv_distribute_type, "派发类型:" + (item.getDistributeTaskType() == 1 ? "管理任务" : "执行任务"));
        helper.setGone(R.id.tv_distribute_type, myReceiveTaskConfig.getDistributeTaskType() == 0);

        helper.setGone(R.id.tv_use_style, myReceiveTaskConfig.getTaskNatureName() == 0);
        helper.setText(R.id.tv_use_style, "任务性质:" + item.getTaskNatureDesc());
        helper.setText(R.id.tv_score_way, "考核方式:" + item.getAssessmentMethodDesc());
        helper.setGone(R.id.tv_score_way, myReceiveTaskConfig.getAssessmentMethod() == 0);

        int manhour = item.getManhour();
        // Zero is shown as a dash rather than 0, and the grade below follows the same rule.
        if (manhour == 0) {
            helper.setText(R.id.tv_task_score, "工分:-");
        } else {
            helper.setText(R.id.tv_task_score, "工分:" + manhour);
        }
        helper.setGone(R.id.tv_task_score, myReceiveTaskConfig.getManhour() == 0);
        int grade = item.getGrade();
        if (grade == 0) {
            helper.setText(R.id.tv_grade, "评分:-");
        } else {
            helper.setText(R.id.tv_grade, "评分:" + grade);
        }
        helper.setGone(R.id.tv_grade, myReceiveTaskConfig.getGrade() == 0);
        int taskNode = item.getTaskNode();
        // Node type 1 is custom and 2 is cyclic, and any other value falls back to no node.
        String node = "无节点";
        if (taskNode == 1) {
            node = "自定义节点";
        } else if (taskNode == 2) {
            node = "循环节点";
        }

        helper.setGone(R.id.tv_task_node, myReceiveTaskConfig.getTaskNode() == 0);
        helper.setText(R.id.tv_task_node, "任务节点:" + node);
        //任务状态：1 逾期 2 延期
        int taskNodeStatus = item.getTaskNodeStatus();
        String TaskNodeStatus = "";
        // Values other than 1 (overdue) and 2 (delayed) leave an empty label, which also clears
        // text left from a recycled row.
        if (taskNodeStatus == 1) {
            TaskNodeStatus = "逾期";
        } else if (taskNodeStatus == 2) {
            TaskNodeStatus = "延期";
        }

        // The time string is passed with its source pattern, which has seconds, and the display
        // pattern, which drops them.
        helper.setText(R.id.tv_task_time, "任务时间:" + DateHelper.formatDate(item.getTaskNodeTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.task_overdue, TaskNodeStatus);
        helper.setGone(R.id.ll_task_time, myReceiveTaskConfig.getEndTime() == 0);


        AppCompatTextView tv_changge = helper.getView(R.id.tv_changge);
        //是否可变更
        if (item.isIfCanChange() && item.getCycle() != 1) {
            tv_changge.setTextColor(Color.parseColor("#FF7D00"));
            tv_changge.setEnabled(true);
        } else {
            tv_changge.setTextColor(Color.parseColor("#C9CDD4"));
            tv_changge.setEnabled(false);
        }
        tv_changge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ViewUtils.isFastClick returns true, the tap is ignored.
                if (ViewUtils.isFastClick()) {
                    return;
                }
                // A null or empty task id makes the tap do nothing.
                if (!TextUtils.isEmpty(item.getTaskId())) {
                    ARouter.getInstance()
                            .build("/gwyattend/activity_task_change")
                            .withInt("type", type)
                            .withString("id", item.getTaskId())
                            .navigation();
                }
            }
        });
        // For type 2 the operation row is removed and the bottom line is made invisible, which
        // keeps its space. Type is fixed per adapter, so recycled rows never need the reverse.
        if (type == 2) {
            helper.setGone(R.id.ll_opertion, true);
            helper.setVisible(R.id.line_bottom, false);
        }
        LinearLayout ll = helper.getView(R.id.ll);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnItemClickListener must be
                // called before any row can be tapped.
                onItemClickListener.onItemClick(item.getTaskId());
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;


    public interface OnItemClickListener {
        void onItemClick(String id);
    }
}
