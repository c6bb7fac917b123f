/*
 * Shows rejected tasks as RecyclerView rows with start time, title, status text and colour, and a
 * rejection reason that can be collapsed to one line or expanded. onCreateViewHolder inflates a
 * row and its holder looks up the views once. onBindViewHolder fills them from the bean at that
 * position and wires the taps. The list reference is stored as given and read again at bind time
 * and when a row is tapped, which routes to the task detail screen.
 */
package com.syderen.task.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syderen.task.bean.TaskSimpleBean;
import com.syderen.task.util.TaskUtil;
import com.selmeria.attendance.R;
import com.sk.weichat.util.TimeUtils;

import java.util.List;

/**
 * 执行人驳回
 */
public class ExecutorTaskRejectAdapter extends BaseSearchAdapter<ExecutorTaskRejectAdapter.TaskRejectViewHolder> {

	private Context context;
	private List<TaskSimpleBean> list;

	/**
	 * Keeps the caller's list without copying; a null list gives zero rows through getItemCount.
	 */
	public ExecutorTaskRejectAdapter(Context context, List<TaskSimpleBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public TaskRejectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new TaskRejectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_executor_task_reject, parent, false));
	}

	@Override
	public void onBindViewHolder(TaskRejectViewHolder holder, int position) {
		TaskSimpleBean bean = list.get(position);
		holder.tvTaskTime.setText(TimeUtils.f_long_2_str(bean.getStartTime()));
		// With a search keyword set, TaskUtil.matcherSearchText colours the matching part of the
		// name in the highlight colour; without one the plain name is shown.
		if (keyword != null) {
			holder.tvTaskTitle.setText(TaskUtil.matcherSearchText(Color.parseColor("#7396FD"), bean.getName(), keyword));
		} else {
			holder.tvTaskTitle.setText(bean.getName());
		}
		holder.tvStatus.setText(TaskUtil.getTaskStatus(bean.getStatus()));
		holder.tvStatus.setTextColor(Color.parseColor(TaskUtil.getTaskStatusColor(bean.getStatus())));
		// setText replaces whatever reason a recycled row held, then the remark is appended as a
		// grey span so only the label keeps the view's own colour.
		holder.tvRejectReason.setText("拒绝理由: ");
		SpannableString sp = new SpannableString(bean.getRefuseRemark());
		sp.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.tvRejectReason.append(sp);
		// Every bind restarts the row collapsed with the down arrow, so a holder that was expanded
		// for another task is not shown open.
		holder.tvRejectReason.setMaxLines(1);
		holder.tvRejectReason.setEllipsize(TextUtils.TruncateAt.END);
		holder.ivArrow.setImageResource(R.drawable.icon_arrow_down);

		// 点击理由或箭头时展开/收起拒绝理由
		View.OnClickListener listener = v -> {
			// The current maxLines is the toggle state: 1 means collapsed, so the tap lifts the
			// limit and drops the ellipsis; any other value collapses the reason again.
			if (holder.tvRejectReason.getMaxLines() == 1) {
				holder.tvRejectReason.setMaxLines(Integer.MAX_VALUE);
				holder.tvRejectReason.setEllipsize(null);
				holder.ivArrow.setImageResource(R.drawable.icon_arrow_up);
			} else {
				holder.tvRejectReason.setMaxLines(1);
				holder.tvRejectReason.setEllipsize(TextUtils.TruncateAt.END);
				holder.ivArrow.setImageResource(R.drawable.icon_arrow_down);
			}
		};
		// The reason and the arrow share one listener, so a tap on either flips the same state.
		holder.tvRejectReason.setOnClickListener(listener);
		holder.ivArrow.setOnClickListener(listener);
		// A tap elsewhere on the row opens the detail page for the position captured when this row
		// was bound.
		holder.itemView.setOnClickListener(v -> toTaskDetailPage(position));
	}

	/**
	 * Routes through ARouter to the task detail screen, passing the bean's task id, user id and
	 * type as extras.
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
		// A null list counts as empty.
		return null == list ? 0 : list.size();
	}

	class TaskRejectViewHolder extends RecyclerView.ViewHolder {

		TextView tvTaskTime;
		TextView tvTaskTitle;
		TextView tvStatus;
		TextView tvRejectReason;
		ImageView ivArrow;

		TaskRejectViewHolder(View view) {
			super(view);
			tvTaskTime = view.findViewById(R.id.tv_task_time);
			tvTaskTitle = view.findViewById(R.id.tv_task_title);
			tvStatus = view.findViewById(R.id.tv_status);
			tvRejectReason = view.findViewById(R.id.tv_reject_reason);
			ivArrow = view.findViewById(R.id.iv_arrow);
		}
	}
}
