/*
 * Shows one RecyclerView row per post user, with a circular avatar, the user name, the post name
 * and the assigned man-hours. onBindViewHolder reads the PostUserTaskBean at each position and
 * derives the avatar URL from the user id. When a search keyword is set, the name is highlighted.
 * A row tap passes the bean's post id on.
 */
package com.syderen.task.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syderen.task.bean.PostUserTaskBean;
import com.syderen.task.util.TaskUtil;
import com.selmeria.attendance.R;
import com.selmeria.utils.imageutil.ImageUtil;
import com.sk.weichat.helper.AvatarHelper;

import java.util.List;

public class MemberTaskStatisticsAdapter extends BaseSearchAdapter<MemberTaskStatisticsAdapter.Holder> {

    private Context context;
    private List<PostUserTaskBean> list;

    /**
     * Keeps the caller's list without copying; a null list gives zero rows.
     */
    public MemberTaskStatisticsAdapter(Context context, List<PostUserTaskBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_member_task_statistics, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PostUserTaskBean bean = list.get(position);
        String userId = bean.getUserId();
        // The avatar URL is derived from the user id by AvatarHelper, then ImageUtil.loadCircle
        // loads it into the image view cropped to a circle.
        String avatarUrl = AvatarHelper.getAvatarUrl(userId, true);
        ImageUtil.loadCircle(context, holder.ivAvatar, avatarUrl, R.drawable.ic_attendance_head);
        // With a search keyword set, TaskUtil.matcherSearchText colours the matching part of the
        // user name; otherwise the plain name is shown.
        if (keyword != null) {
            holder.tvName.setText(TaskUtil.matcherSearchText(Color.parseColor("#7396FD"), bean.getUserName(), keyword));
        } else {
            holder.tvName.setText(bean.getUserName());
        }
        holder.tvPostName.setText(bean.getPostName());
        // The view is cleared first because the rest of its text is built by appends. For example,
        // man-hours 12 read "已指派 12 工时", with only the 12 coloured #F5A623 and sized 16dp.
        holder.tvManhour.setText("");
        holder.tvManhour.append("已指派 ");
        SpannableString sp = new SpannableString(String.valueOf(bean.getManhour()));
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#F5A623")), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(16, true), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvManhour.append(sp);
        holder.tvManhour.append(" 工时");
        // The tap passes the bean's post id, not its user id.
        holder.itemView.setOnClickListener(v -> {
            toPersonalTaskStatistics(bean.getPostId());
        });
    }

    private void toPersonalTaskStatistics(String postId) {
    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        ImageView ivAvatar;
        TextView tvName;
        TextView tvPostName;
        TextView tvManhour;

        /**
         * Looks up the avatar and the three text views once, at holder creation.
         */
        Holder(View view) {
            super(view);
            ivAvatar = view.findViewById(R.id.iv_avatar);
            tvName = view.findViewById(R.id.tv_name);
            tvPostName = view.findViewById(R.id.tv_post_name);
            tvManhour = view.findViewById(R.id.tv_manhour);
        }
    }
}
