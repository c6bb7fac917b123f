/*
 * Renders one overtime request row: the date and time range, the planned duration formatted by
 * DateUtil.formatTime, the remark, and the application's attachments appended into
 * ll_attachment_layout. Its checkbox starts hidden and forwards every state change to the
 * CheckCallBack given by the enclosing card. The card toggles visibility through setShowCheckBox
 * and drives the state through setChecked.
 */
package com.syderen.attendance.activity.history;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.attendance.bean.AttendPendingListBean;
import com.syderen.attendance.util.AttachmentUtil;
import com.selmeria.attendance.R;
import com.selmeria.base.ViewContainer;
import com.selmeria.common.entity.Attachment;
import com.selmeria.common.view.DateUtil;

import java.util.List;

public class AttendPendingOvertimeItemView extends ViewContainer {

    public AttendPendingOvertimeItemView(final Context context,
                                         AttendPendingListBean.AttendApplyDetailDTOBean.AttendApplyScheduleDetailDTOSBean data,
                                         List<Attachment> attachments, AttendPendingItemView.CheckCallBack callBack) {
        super(context);
        this.mCheckCallBack = callBack;

        TextView tv_schedule_date = (TextView) rootView.findViewById(R.id.tv_schedule_date);
        TextView tv_appeal_duration = (TextView) rootView.findViewById(R.id.tv_appeal_duration);
        TextView tv_appeal_remark = (TextView) rootView.findViewById(R.id.tv_appeal_remark);
        checkbox_select = (CheckBox) rootView.findViewById(R.id.checkbox_select);
        LinearLayout ll_attachment_layout = (LinearLayout) rootView.findViewById(R.id.ll_attachment_layout);

        // The context is cast to Activity, so this view can only be built from an Activity
        // context; any other Context throws ClassCastException here.
        AttachmentUtil.getInstance().addAttachments((Activity) context, ll_attachment_layout, attachments);
        tv_schedule_date.setText(data.getAttendDate() + " " + data.getStartTime() + "-" + data.getEndTime());
        tv_appeal_duration.setText(DateUtil.formatTime(data.getPlanMinute()));
        tv_appeal_remark.setText(data.getReMark());
        checkbox_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCheckCallBack.callback(isChecked);
            }
        });
        // At this point showCheckBox still holds its false initializer, so the checkbox starts
        // GONE.
        showCheckBox();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_schedule_period_pending_overtime;
    }

    /**
     * These fields are declared after the constructor, but their initializers run right after
     * super(context) returns and before the rest of the constructor body, so they are ready when
     * it assigns and reads them.
     */
    AttendPendingItemView.CheckCallBack mCheckCallBack;
    CheckBox checkbox_select;
    boolean showCheckBox = false;

    public void setShowCheckBox(boolean show) {
        showCheckBox = show;
        showCheckBox();
    }

    public void showCheckBox() {
        if (showCheckBox) {
            checkbox_select.setVisibility(View.VISIBLE);
        } else {
            checkbox_select.setVisibility(View.GONE);
        }
    }

    /**
     * The listener, and through it the card's callback, fires only when this call actually changes
     * the state.
     */
    public void setChecked(boolean ifChecked) {
        checkbox_select.setChecked(ifChecked);
    }
}
