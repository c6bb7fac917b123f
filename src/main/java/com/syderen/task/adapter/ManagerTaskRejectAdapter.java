/*
 * Shows rejected tasks as RecyclerView rows with start time, title, status text and colour, the
 * rejection reason in full, and the assigned post users. onBindViewHolder builds every row from
 * the TaskSimpleBean at its position. Text that is built with appends is reset first so that
 * recycled rows start clean. A row tap routes to the task detail screen with that bean's task id,
 * user id and type.
 */
package com.syderen.task.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syderen.task.bean.TaskPostUserBean;
import com.syderen.task.bean.TaskSimpleBean;
import com.syderen.task.util.TaskUtil;
import com.selmeria.attendance.R;
import com.sk.weichat.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ManagerTaskRejectAdapter extends BaseSearchAdapter<ManagerTaskRejectAdapter.TaskRejectViewHolder> {

	private Context context;
	private List<TaskSimpleBean> list;

	/**
	 * Keeps the caller's list without copying; a null list gives zero rows.
	 */
	public ManagerTaskRejectAdapter(Context context, List<TaskSimpleBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public TaskRejectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new TaskRejectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_manager_task_reject, parent, false));
	}

	@Override
	public void onBindViewHolder(TaskRejectViewHolder holder, int position) {
		TaskSimpleBean bean = list.get(position);
		holder.tvTaskTime.setText(TimeUtils.f_long_2_str(bean.getStartTime()));
		// With a search keyword set, TaskUtil.matcherSearchText colours the match inside the name;
		// otherwise the plain name is shown.
		if (keyword != null) {
			holder.tvTaskTitle.setText(TaskUtil.matcherSearchText(Color.parseColor("#7396FD"), bean.getName(), keyword));
		} else {
			holder.tvTaskTitle.setText(bean.getName());
		}
		holder.tvStatus.setText(TaskUtil.getTaskStatus(bean.getStatus()));
		holder.tvStatus.setTextColor(Color.parseColor(TaskUtil.getTaskStatusColor(bean.getStatus())));
		// setText drops any earlier reason before the grey remark span is appended, so only the
		// label keeps the view's own colour. This view has no collapse toggle and shows the reason
		// at whatever length its layout allows.
		holder.tvRejectReason.setText("拒绝理由: ");
		SpannableString sp = new SpannableString(bean.getRefuseRemark());
		sp.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.tvRejectReason.append(sp);

		List<TaskPostUserBean> postUsers = bean.getPostUsers();
		// Cleared on every bind, so appended text does not accumulate across rebinds and a task
		// without post users does not keep the previous task's assignees.
		holder.tvPostAndName.setText("");
		// No post users leaves the cleared view blank.
		if (!postUsers.isEmpty()) {
			// One assignee reads as post name, slash, user name.
			if (postUsers.size() == 1) {
				TaskPostUserBean userBean = postUsers.get(0);
				holder.tvPostAndName.append(userBean.getPostName());
				holder.tvPostAndName.append("/");
				holder.tvPostAndName.append(userBean.getUserName());
			} else {
				// 多人时显示最多两个不重复的岗位名及总人数
				Set<String> postNameSet = new HashSet<>();
				for (TaskPostUserBean userBean : postUsers) {
					postNameSet.add(userBean.getPostName());
				}
				List<String> postNames = new ArrayList<>(postNameSet);
				holder.tvPostAndName.append(postNames.get(0));
				if (postNames.size() > 1) {
					holder.tvPostAndName.append(postNames.get(1));
				}
				holder.tvPostAndName.append("...等");
				holder.tvPostAndName.append(String.valueOf(postUsers.size()));
				holder.tvPostAndName.append("人");
			}
		}

		// A tap opens the detail page for the position captured at bind time.
		holder.itemView.setOnClickListener(v -> toTaskDetailPage(position));
	}

	/**
	 * Routes through ARouter to the task detail screen with the bean's task id, user id and type.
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
		return null == list ? 0 : list.size();
	}

	class TaskRejectViewHolder extends RecyclerView.ViewHolder {

		TextView tvTaskTime;
		TextView tvTaskTitle;
		TextView tvStatus;
		TextView tvRejectReason;
		TextView tvPostAndName;

		/**
		 * Finds the row's views once at creation so that binds reuse them.
		 */
		TaskRejectViewHolder(View view) {
			super(view);
			tvTaskTime = view.findViewById(R.id.tv_task_time);
			tvTaskTitle = view.findViewById(R.id.tv_task_title);
			tvStatus = view.findViewById(R.id.tv_status);
			tvRejectReason = view.findViewById(R.id.tv_reject_reason);
			tvPostAndName = view.findViewById(R.id.tv_post_and_name);
		}
	}
}
