/*
 * Binds leave entries for a leave cancellation approval screen, one row per entry, showing the
 * date, the leave name, the time range with a duration, and the remark.
 */
package com.syderen.attendance.adapter;

import android.content.Context;
import android.widget.TextView;

import com.syderen.attendance.bean.ScheduleApprovalBean;
import com.selmeria.attendance.R;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.common.view.DateUtil;

import java.util.List;

public class CancelAskLeaveApprovalAdapter extends ReuseAdapter<ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean> {

  /**
   * Every row uses the same leave period layout; no other state is held.
   */
  public CancelAskLeaveApprovalAdapter(Context context,  List<ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean> datas) {
    super(context, R.layout.item_ask_leave_cancel_approval_period, datas);
  }


  @Override
  public void convert(int position, ScheduleApprovalBean.AttendApplyDetailInfoDTOSBean askLeaveBean, ViewHolder holder) {
    TextView tv_date = (TextView) holder.getView(R.id.tv_date);
    TextView tv_type = (TextView) holder.getView(R.id.tv_type);
    TextView tv_time = (TextView) holder.getView(R.id.tv_time);
    TextView tv_remark = (TextView) holder.getView(R.id.tv_remark);

    tv_date.setText(askLeaveBean.getAttendDate());
    tv_type.setText(askLeaveBean.getLeaveName());

    // The duration comes from the entry's stored planMinute and is not computed from the start and
    // end strings. DateUtil.formatTime turns it into the suffix after "start-end ".
    int planMinute = askLeaveBean.getPlanMinute();
    tv_time.setText(askLeaveBean.getStartTime() + "-" + askLeaveBean.getEndTime() + " " + DateUtil.formatTime(planMinute));
    tv_remark.setText(askLeaveBean.getRemark());

  }


}
