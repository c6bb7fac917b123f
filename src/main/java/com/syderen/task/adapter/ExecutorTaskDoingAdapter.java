/*
 * Shows the executor's in-progress tasks, with keyword styling in titles, and lets each row be
 * accepted, rejected or opened. The buttons a row shows depend on its bean: a task awaiting
 * acceptance shows accept and reject, a reportable task shows a handle button, and any other task
 * shows no buttons. Accepting posts to the accept endpoint and, on success, moves both the row and
 * the bean into the reportable state. Rejecting asks for a reason in a dialog, posts it to the
 * refuse endpoint and, on success, removes the bean and redraws the list. Clicking a row or its
 * handle button opens the task detail route.
 */
package com.syderen.task.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syderen.task.bean.TaskSimpleBean;
import com.syderen.task.util.TaskUtil;
import com.selmeria.attendance.R;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.widget.GLDialogInput;
import com.sk.weichat.util.TimeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class ExecutorTaskDoingAdapter extends BaseSearchAdapter<ExecutorTaskDoingAdapter.TaskSimpleViewHolder> {

    private Context context;
    private List<TaskSimpleBean> list;

    public ExecutorTaskDoingAdapter(Context context, List<TaskSimpleBean> list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public TaskSimpleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new TaskSimpleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_executor_task_doing, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TaskSimpleViewHolder holder, int position) {
        TaskSimpleBean bean = list.get(position);
        holder.tvStartTime.setText(TimeUtils.f_long_2_str(bean.getStartTime()));

        // A non-null keyword, even an empty one, sends the name, the keyword and the color #7396FD
        // to TaskUtil.matcherSearchText and shows the text it returns. A null keyword shows the
        // plain name.
        if (keyword != null) {
            SpannableStringBuilder builder = TaskUtil.matcherSearchText(Color.parseColor("#7396FD"), bean.getName(), keyword);
            holder.tvTaskTitle.setText(builder);
        } else {
            holder.tvTaskTitle.setText(bean.getName());
        }

        // Status text and status color are both looked up in TaskUtil from the same status code,
        // so they stay in step.
        holder.tvStatus.setText(TaskUtil.getTaskStatus(bean.getStatus()));
        holder.tvStatus.setTextColor(Color.parseColor(TaskUtil.getTaskStatusColor(bean.getStatus())));
        // Gives the type name, a bar and the man-hours followed by 工时; for example, "Repair" with
        // 8 gives "Repair | 8工时". %d needs getManhour to return an integer type.
        holder.tvTypeManhour.setText(String.format(Locale.CHINA, "%s | %d工时", bean.getTaskTypeName(), bean.getManhour()));
        holder.tvEndTime.setText(TimeUtils.s_long_2_str(bean.getEndTime()));

        // isTaskAccept is tested first, so a bean with both flags set shows the accept and reject
        // buttons.
        if (bean.isTaskAccept()) {
            holder.dividerLine.setVisibility(View.VISIBLE);
            holder.btnAcceptOrReport.setVisibility(View.VISIBLE);
            holder.btnReject.setVisibility(View.VISIBLE);
            holder.btnAcceptOrReport.setText("接受");
            holder.btnAcceptOrReport.setOnClickListener(view -> {

                Map<String, String> params = new HashMap<>();
                params.put("taskId", bean.getTaskId());

                // The row and the bean change only inside onSuccess, so a failed request leaves
                // the task waiting for acceptance.
                HttpManager.doPostForm("ideal-new-task/api/task/accept", params, new RxCallback(context, true) {
                    @Override
                    public void onSuccess(RxResult rxResult) {
                        holder.btnReject.setVisibility(View.GONE);
                        holder.btnAcceptOrReport.setText("处理");
                        holder.btnAcceptOrReport.setOnClickListener(view -> toTaskDetailPage(position));
                        // Status 2 goes into both the row and the bean, and the flags switch to
                        // report-only. A later rebind therefore takes the isTaskReport branch and
                        // shows the same handle button.
                        holder.tvStatus.setText(TaskUtil.getTaskStatus(2));
                        holder.tvStatus.setTextColor(Color.parseColor(TaskUtil.getTaskStatusColor(2)));
                        bean.setStatus(2);
                        bean.setTaskAccept(false);
                        bean.setTaskReport(true);
                        Toast.makeText(context, "已接受", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(int i, String s) {
                        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                    }
                });
            });
            holder.btnReject.setOnClickListener(view -> {

                // The reason typed into the dialog is limited to 250 characters by
                // setEditMaxLength.
                GLDialogInput.build(context)
                        .setTitle("确认要拒绝接收该任务吗？")
                        .setEditMaxLength(250)
                        .setCancelable(true)
                        .setLeftButton("取消", editContent -> {
                            // Cancel hides the soft keyboard only when the window's soft input
                            // mode is not SOFT_INPUT_STATE_HIDDEN and some view holds focus.
                            // context must be an AppCompatActivity, or this cast throws
                            // ClassCastException.
                            if (((AppCompatActivity) context).getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {

                                if (((AppCompatActivity) context).getCurrentFocus() != null) {
                                    InputMethodManager manager = Objects.requireNonNull((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
                                    manager.hideSoftInputFromWindow(Objects.requireNonNull(((AppCompatActivity) context).getCurrentFocus()).getWindowToken(),
                                            InputMethodManager.HIDE_NOT_ALWAYS);
                                }
                            }
                        }).setRightButton("确定", editContent -> {

                            // TextUtils.isEmpty is true for both null and "", so an empty reason
                            // stops here with a toast and no request is sent.
                            if (TextUtils.isEmpty(editContent)) {
                                Toast.makeText(context, "拒绝理由不能为空", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Map<String, String> params = new HashMap<>();
                            params.put("remark", editContent);
                            params.put("taskId", bean.getTaskId());
                            HttpManager.doPostForm("ideal-new-task/api/task/refuse", params, new RxCallback(context, false) {
                                @Override
                                public void onSuccess(RxResult rxResult) {
                                    Toast.makeText(context, "已拒绝", Toast.LENGTH_SHORT).show();
                                    // Removes the rejected bean itself from the list, if it is
                                    // still there. notifyDataSetChanged then rebinds every row, so
                                    // all click handlers get fresh positions.
                                    list.remove(bean);
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onError(int i, String s) {
                                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                                }
                            });
                        })
                        .show();
            });
        } else if (bean.isTaskReport()) {
            // A reportable task shows only the handle button, which opens the same detail page as
            // a row click.
            holder.dividerLine.setVisibility(View.VISIBLE);
            holder.btnAcceptOrReport.setVisibility(View.VISIBLE);
            holder.btnReject.setVisibility(View.GONE);
            holder.btnAcceptOrReport.setText("处理");
            holder.btnAcceptOrReport.setOnClickListener(view -> toTaskDetailPage(position));
        } else {
            // With neither flag set, the divider and both buttons are hidden, so a recycled row
            // shows none of them and only the row click remains.
            holder.dividerLine.setVisibility(View.GONE);
            holder.btnAcceptOrReport.setVisibility(View.GONE);
            holder.btnReject.setVisibility(View.GONE);
        }

        // Uses the position captured at bind time; toTaskDetailPage reads the bean from list again
        // at click time.
        holder.itemView.setOnClickListener(view -> toTaskDetailPage(position));
    }

    /**
     * Reads the bean at position when the click happens and navigates to the detail route with its
     * task id, user id and type.
     */
    private void toTaskDetailPage(int position) {
        TaskSimpleBean bean = list.get(position);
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

    class TaskSimpleViewHolder extends RecyclerView.ViewHolder {

        TextView tvStartTime;
        TextView tvTaskTitle;
        TextView tvStatus;
        TextView tvTypeManhour;
        TextView tvEndTime;
        View dividerLine;
        Button btnReject;
        Button btnAcceptOrReport;

        TaskSimpleViewHolder(View view) {
            super(view);
            tvStartTime = view.findViewById(R.id.tv_start_time);
            tvTaskTitle = view.findViewById(R.id.tv_task_title);
            tvStatus = view.findViewById(R.id.tv_status);
            tvTypeManhour = view.findViewById(R.id.tv_type_manhour);
            tvEndTime = view.findViewById(R.id.tv_end_time);
            dividerLine = view.findViewById(R.id.divider_line);
            btnReject = view.findViewById(R.id.btn_reject);
            btnAcceptOrReport = view.findViewById(R.id.btn_accept_or_report);
        }
    }
}
