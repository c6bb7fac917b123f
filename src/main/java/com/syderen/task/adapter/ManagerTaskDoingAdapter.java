/*
 * Shows tasks still in progress as RecyclerView rows. Each row has start and end time, title,
 * status text and colour, task type with man-hours, and a summary of the assigned post users.
 * onBindViewHolder builds each row from the TaskSimpleBean at its position. The assignee summary
 * is rebuilt from empty with appends on every bind. A row tap routes to the task detail screen
 * with that bean's task id, user id and type.
 */
package com.syderen.task.adapter;

import android.content.Context;
import android.graphics.Color;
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
import java.util.Locale;
import java.util.Set;

public class ManagerTaskDoingAdapter extends BaseSearchAdapter<ManagerTaskDoingAdapter.TaskSimpleViewHolder> {

	private Context context;
	private List<TaskSimpleBean> list;

	/**
	 * Keeps the caller's list without copying; a null list gives zero rows.
	 */
	public ManagerTaskDoingAdapter(Context context, List<TaskSimpleBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public TaskSimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new TaskSimpleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_manager_task_doing, parent, false));
	}

	@Override
	public void onBindViewHolder(TaskSimpleViewHolder holder, int position) {
		TaskSimpleBean bean = list.get(position);
		holder.tvStartTime.setText(TimeUtils.f_long_2_str(bean.getStartTime()));
		// With a search keyword set, the matching part of the name is coloured through
		// TaskUtil.matcherSearchText; otherwise the plain name is shown.
		if (keyword != null) {
			holder.tvTaskTitle.setText(TaskUtil.matcherSearchText(Color.parseColor("#7396FD"), bean.getName(), keyword));
		} else {
			holder.tvTaskTitle.setText(bean.getName());
		}
		holder.tvStatus.setText(TaskUtil.getTaskStatus(bean.getStatus()));
		holder.tvStatus.setTextColor(Color.parseColor(TaskUtil.getTaskStatusColor(bean.getStatus())));
		// Builds text such as "Design | 8工时" from the type name and the man-hour count;
		// Locale.CHINA keeps the number format independent of the device locale.
		holder.tvTypeManhour.setText(String.format(Locale.CHINA, "%s | %d工时", bean.getTaskTypeName(), bean.getManhour()));
		holder.tvEndTime.setText(TimeUtils.s_long_2_str(bean.getEndTime()));
		List<TaskPostUserBean> postUsers = bean.getPostUsers();
		// Cleared on every bind, so a recycled row neither accumulates text nor keeps the previous
		// task's assignees when this task has no post user.
		holder.tvPostAndName.setText("");
		// With no post users the cleared view stays blank.
		if (!postUsers.isEmpty()) {
			// A single assignee reads as post name, slash, user name.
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

	/**
	 * Finds the row's views once at creation so that binds reuse them.
	 */
	class TaskSimpleViewHolder extends RecyclerView.ViewHolder {

		TextView tvStartTime;
		TextView tvTaskTitle, tvStatus, tvTypeManhour, tvEndTime, tvPostAndName;

		TaskSimpleViewHolder(View view) {
			super(view);
			tvStartTime = view.findViewById(R.id.tv_start_time);
			tvTaskTitle = view.findViewById(R.id.tv_task_title);
			tvStatus = view.findViewById(R.id.tv_status);
			tvTypeManhour = view.findViewById(R.id.tv_type_manhour);
			tvEndTime = view.findViewById(R.id.tv_end_time);
			tvPostAndName = view.findViewById(R.id.tv_post_and_name);
		}
	}
}
