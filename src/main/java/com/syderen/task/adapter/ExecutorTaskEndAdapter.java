/*
 * Shows the executor's finished tasks with the same title, time, status and man-hour fields as the
 * doing list, plus a grade for rated tasks. Binding styles the search keyword through TaskUtil
 * when one is set, and shows the grade only for status 4 with a positive grade. A row click opens
 * the task detail route with the bean's task id, user id and type.
 */
package com.syderen.task.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syderen.task.bean.TaskSimpleBean;
import com.syderen.task.util.TaskUtil;
import com.selmeria.attendance.R;
import com.sk.weichat.util.TimeUtils;

import java.util.List;
import java.util.Locale;

public class ExecutorTaskEndAdapter extends BaseSearchAdapter<ExecutorTaskEndAdapter.TaskEndViewHolder> {

    private Context context;
    private List<TaskSimpleBean> list;

    public ExecutorTaskEndAdapter(Context context, List<TaskSimpleBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public TaskEndViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new TaskEndViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_executor_task_end, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TaskEndViewHolder holder, int position) {

        TaskSimpleBean bean = list.get(position);
        holder.tvStartTime.setText(TimeUtils.f_long_2_str(bean.getStartTime()));
        // A non-null keyword, even an empty one, goes through TaskUtil.matcherSearchText with the
        // color #7396FD; a null keyword shows the plain name.
        if (keyword != null) {
            SpannableStringBuilder builder = TaskUtil.matcherSearchText(Color.parseColor("#7396FD"), bean.getName(), keyword);
            holder.tvTaskTitle.setText(builder);
        } else {
            holder.tvTaskTitle.setText(bean.getName());
        }
        holder.tvStatus.setText(TaskUtil.getTaskStatus(bean.getStatus()));
        holder.tvStatus.setTextColor(Color.parseColor(TaskUtil.getTaskStatusColor(bean.getStatus())));
        // For example, type "Repair" with 8 man-hours gives "Repair | 8工时"; %d needs getManhour to
        // return an integer type.
        holder.tvTypeManhour.setText(String.format(Locale.CHINA, "%s | %d工时", bean.getTaskTypeName(), bean.getManhour()));
        holder.tvEndTime.setText(TimeUtils.s_long_2_str(bean.getEndTime()));
        // Both conditions must hold. Status 4 with grade 3 shows "3" and its label, while status 4
        // with grade 0, or any other status with grade 3, hides both. Setting GONE in the else
        // branch clears what a recycled holder showed before.
        if (bean.getStatus() == 4 && bean.getGrade() > 0) {
            holder.tvGrade.setText(String.valueOf(bean.getGrade()));
            holder.tvGrade.setVisibility(View.VISIBLE);
            holder.tvGradeLabel.setVisibility(View.VISIBLE);
        } else {
            holder.tvGrade.setVisibility(View.GONE);
            holder.tvGradeLabel.setVisibility(View.GONE);
        }
        // Passes the position captured at bind time; toTaskDetailPage reads the bean from list
        // again when the click happens.
        holder.itemView.setOnClickListener(view -> toTaskDetailPage(position));
    }

    private void toTaskDetailPage(int i) {
        TaskSimpleBean bean = list.get(i);
        ARouter.getInstance().build("/gwyattend/activity_task_detail_new")
                .withString("taskId", bean.getTaskId())
                .withString("userId", bean.getUserId())
                .withInt("type", bean.getType())
                .navigation();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the seven text views of one item_executor_task_end row, found once for each inflated
     * view.
     */
    class TaskEndViewHolder extends RecyclerView.ViewHolder {

        TextView tvStartTime;
        TextView tvTaskTitle;
        TextView tvStatus;
        TextView tvTypeManhour;
        TextView tvEndTime;
        TextView tvGrade;
        TextView tvGradeLabel;

        TaskEndViewHolder(@NonNull View view) {
            super(view);
            tvStartTime = view.findViewById(R.id.tv_start_time);
            tvTaskTitle = view.findViewById(R.id.tv_task_title);
            tvStatus = view.findViewById(R.id.tv_status);
            tvTypeManhour = view.findViewById(R.id.tv_type_manhour);
            tvEndTime = view.findViewById(R.id.tv_end_time);
            tvGrade = view.findViewById(R.id.tv_grade);
            tvGradeLabel = view.findViewById(R.id.tv_grade_label);
        }
    }
}
