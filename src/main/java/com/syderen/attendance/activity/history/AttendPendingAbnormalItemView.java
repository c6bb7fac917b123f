/*
 * Builds one row for a pending abnormal schedule entry. It fills in the date and time range, the
 * exception and applied minutes, and a status text. It then converts the entry's exception points
 * into FootPoint objects for a FootPointListView and adds that view to the row. A selection
 * checkbox, hidden until setShowCheckBox(true), reports every change of its checked state to the
 * CheckCallBack.
 */
package com.syderen.attendance.activity.history;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syderen.attendance.bean.AttendPendingListBean;
import com.syderen.attendance.bean.FootPoint;
import com.syderen.attendance.fragment.FootPointListView;
import com.selmeria.attendance.R;
import com.selmeria.base.ViewContainer;
import com.selmeria.common.view.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 异常 循环体
 */
public class AttendPendingAbnormalItemView extends ViewContainer {

    /**
     * Defaults to false, so the constructor's call to showCheckBox starts the checkbox hidden.
     */
    boolean showCheckBox;
    AttendPendingItemView.CheckCallBack mCheckCallBack;

    CheckBox checkbox_select;

    public AttendPendingAbnormalItemView(Context context, AttendPendingListBean.ExceptionHistoryDetailDTOBean.ApplyListBean.ScheduleListBean bean, String status, AttendPendingItemView.CheckCallBack callBack) {
        super(context);
        mCheckCallBack = callBack;
        // These lookups rely on rootView from ViewContainer already holding the views of the
        // layout that getLayoutResource names.
        TextView tv_schedule_date = rootView.findViewById(R.id.tv_schedule_date);
        TextView tv_appeal_duration = rootView.findViewById(R.id.tv_appeal_duration);
        TextView tv_apply_duration = rootView.findViewById(R.id.tv_apply_duration);
        TextView tv_appeal_remark = rootView.findViewById(R.id.tv_appeal_remark);

        checkbox_select = rootView.findViewById(R.id.checkbox_select);

        FrameLayout layout_assist = rootView.findViewById(R.id.layout_assist);

        // Shows the attend date, a space, and then the start and end times joined by a hyphen.
        tv_schedule_date.setText(bean.getAttendDate() + " " + bean.getStartTime() + "-" + bean.getEndTime());
        tv_appeal_duration.setText(DateUtil.formatTime(bean.getExceptionMinute()));
        tv_apply_duration.setText(DateUtil.formatTime(bean.getApplyMinute()));
        tv_appeal_remark.setText(status);
        // The point list view is added even when the entry has no exception point list; in that
        // case refreshData is skipped.
        FootPointListView pointListView = new FootPointListView(context);
        if (bean.getExceptionPointList() != null) {
            List<AttendPendingListBean.ExceptionHistoryDetailDTOBean.ApplyListBean.ScheduleListBean.ExceptionPointListBean> exceptionPoints = bean.getExceptionPointList();
            List<FootPoint> footPoints = new ArrayList<>();
            for (AttendPendingListBean.ExceptionHistoryDetailDTOBean.ApplyListBean.ScheduleListBean.ExceptionPointListBean exceptionPoint : exceptionPoints
            ) {
                // Copies only the type, address and point time; other fields of the exception
                // point are not carried over.
                FootPoint footPoint = new FootPoint();
                footPoint.setType(exceptionPoint.getType());
                footPoint.setAddress(exceptionPoint.getAddress());
                footPoint.setAppPonitTime(exceptionPoint.getAppPonitTime());

                footPoints.add(footPoint);
            }

            pointListView.refreshData(footPoints);
        }
        layout_assist.addView(pointListView.getRootView());


        // Fires for user taps and also for setChecked calls that change the state, so the callback
        // sees both.
        checkbox_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCheckCallBack.callback(isChecked);
            }
        });

        showCheckBox();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_schedule_period_pending_abnormal;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
        showCheckBox();
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden checkbox takes no space in the row.
     */
    public void showCheckBox() {
        if (showCheckBox) {
            checkbox_select.setVisibility(View.VISIBLE);
        } else {
            checkbox_select.setVisibility(View.GONE);
        }
    }

    /**
     * A call that changes the state here also reaches the callback through the listener set in the
     * constructor.
     */
    public void setChecked(boolean isChecked) {
        checkbox_select.setChecked(isChecked);
    }

}
