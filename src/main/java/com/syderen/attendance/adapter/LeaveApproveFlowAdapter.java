/*
 * Renders the approval history of a leave request as a list, with one row for each flow entry in
 * the list given to the constructor. Each bind maps the entry's numeric status to a title and
 * shows or hides the remark row. It also formats the creation time and joins the post and user
 * name. The adapter keeps the caller's list reference, so the caller changes that list and then
 * notifies the adapter to show new rows.
 */
package com.syderen.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syderen.attendance.bean.LeaveInfoBean;
import com.syderen.attendance.util.DateUtil;
import com.selmeria.attendance.R;

import java.util.List;

public class LeaveApproveFlowAdapter extends RecyclerView.Adapter<LeaveApproveFlowAdapter.LeaveApproveFlowViewHolder> {

    /**
     * The context is used only to obtain a LayoutInflater for the item rows.
     */
    private Context mContext;
    /**
     * This may be null, in which case getItemCount reports zero rows.
     */
    private List<LeaveInfoBean.LeaveApproveFlowDTOSBean> list;

    public LeaveApproveFlowAdapter(Context context, List<LeaveInfoBean.LeaveApproveFlowDTOSBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public LeaveApproveFlowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_leave_approve_flow, parent, false);
        return new LeaveApproveFlowViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(LeaveApproveFlowViewHolder holder, int position) {
        LeaveInfoBean.LeaveApproveFlowDTOSBean bean = list.get(position);
        // A null entry is skipped, and the holder keeps whatever it showed when it was last bound.
        if (bean == null) {
            return;
        }
        int status = bean.getStatus();
        // Only statuses 0 to 4 and 6 have a title here; 5 and any other value fall to default and
        // get an empty title.
        switch (status) {
            case 0:
                holder.tv_leave_approve_title.setText("发起-请假");
                break;
            case 1:
                holder.tv_leave_approve_title.setText("审批-同意");
                break;
            case 2:
                holder.tv_leave_approve_title.setText("审批-拒绝");
                break;
            case 3:
                holder.tv_leave_approve_title.setText("审批-无效");
                break;
            case 4:
                holder.tv_leave_approve_title.setText("审批-撤回");
                break;
            case 6:
                holder.tv_leave_approve_title.setText("审批-向上送审");
                break;
            default:
                holder.tv_leave_approve_title.setText("");
                break;
        }

        String remark = bean.getRemark();
        // Only a null remark hides the row; an empty string still makes it visible with no text.
        if (remark != null) {
            holder.tv_leave_approve_remark.setText(remark);
            holder.tv_leave_approve_remark.setVisibility(View.VISIBLE);
        } else {
            holder.tv_leave_approve_remark.setVisibility(View.GONE);
        }
        // The creation time goes through DateUtil.getDateToString with a minute-precision pattern
        // that uses slashes between the date parts.
        holder.tv_leave_approve_time.setText(DateUtil.getDateToString(bean.getCreateTime(), "yyyy/MM/dd HH:mm"));
        // The post and user name are joined by a single space, and String.format writes the text
        // "null" for either one that is null.
        holder.tv_leave_approve_post.setText(String.format("%s %s", bean.getPostName(), bean.getUserName()));

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up the four TextViews once per inflated row, so binding does not repeat findViewById
     * calls.
     */
    static class LeaveApproveFlowViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_leave_approve_title, tv_leave_approve_time, tv_leave_approve_post, tv_leave_approve_remark;

        public LeaveApproveFlowViewHolder(View itemView) {
            super(itemView);
            tv_leave_approve_title = itemView.findViewById(R.id.tv_leave_approve_title);
            tv_leave_approve_time = itemView.findViewById(R.id.tv_leave_approve_time);
            tv_leave_approve_post = itemView.findViewById(R.id.tv_leave_approve_post);
            tv_leave_approve_remark = itemView.findViewById(R.id.tv_leave_approve_remark);
        }

    }
}
