/*
 * Builds a leave request form. The user picks one leave type from a popup and fills one or more
 * time-slot rows, each an AskLeaveModeChildView kept in listModeView. Choosing a type clears the
 * rows and starts a single new one. The add button and each row's delete callback change
 * listModeView and then call updateViews, which rebuilds the container from that list.
 * getScheduleValue gathers the chosen type and each row's time into an AskLeaveApplyBean.
 */
package com.syderen.attendance.view.schedule;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.attendance.bean.AttendGroupSetBean;
import com.syderen.attendance.bean.AttendLeaveTypeBean;
import com.syderen.attendance.view.schedule.entity.AskLeaveApplyBean;
import com.selmeria.attendance.R;
import com.selmeria.base.ViewContainer;
import com.selmeria.widget.GLPopAdapter;
import com.selmeria.widget.GLPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 描述: 添加请假view
 * <p>
 */
public class AskLeaveModeView extends ViewContainer {

    /**
     * Keeps the caller's list as given, not a copy; setmAttendLeaveTypeList swaps a null or empty
     * list for a new empty one, so this field is not null after construction or that setter.
     */
    List<AttendLeaveTypeBean> mModeList = new ArrayList<>();
    ArrayList<AskLeaveModeChildView> listModeView = new ArrayList<>();
    LinearLayout ll_schedule_list;
    LinearLayout ll_attend_container;
    TextView tv_add_attend;
    TextView tv_attend_mode;
    FrameLayout fl_add_attend;
    /**
     * Handed to each row only when addSchedule creates it; rows made before a later
     * setmAttendGroupSetBean call are not updated by this class.
     */
    AttendGroupSetBean mAttendGroupSetBean;

    /**
     * Null until a type is chosen, and while null getScheduleValue returns null.
     */
    AttendLeaveTypeBean mSelectAttendMode;


    @Override
    protected int getLayoutResource() {
        return R.layout.view_ask_leave_mode;
    }

    public AskLeaveModeView(Context context) {
        super(context);
        ll_schedule_list = rootView.findViewById(R.id.ll_schedule_list);
        ll_attend_container = rootView.findViewById(R.id.ll_attend_container);
        tv_add_attend = rootView.findViewById(R.id.tv_add_attend);
        tv_attend_mode = rootView.findViewById(R.id.tv_attend_mode);
        fl_add_attend = rootView.findViewById(R.id.fl_add_attend);
        tv_attend_mode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                modeSelect();
            }
        });
        tv_add_attend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addSchedule();
            }
        });
    }

    /**
     * Only a list of exactly one type is auto-selected, showing its name and starting one row;
     * with two or more, nothing is chosen until the user picks from the popup. Since a row is
     * created here, setmAttendGroupSetBean should be called first for that row to receive it.
     */
    public void setmAttendLeaveTypeList(List<AttendLeaveTypeBean> list) {
        mModeList = list;
        if (mModeList != null && mModeList.size() > 0) {
            if (mModeList.size() == 1) {
                mSelectAttendMode = mModeList.get(0);
                if (mSelectAttendMode != null) {
                    tv_attend_mode.setText(mSelectAttendMode.getShowName());
                    ll_schedule_list.setVisibility(View.VISIBLE);
                    listModeView.clear();
                    addSchedule();
                }
            }
        } else {
            mModeList = new ArrayList<>();
        }

    }

    private void modeSelect() {
        if (mModeList == null || mModeList.size() == 0) {
            showToast("请选择岗位");
            return;
        }
        // The cast needs this view's context to be an Activity; the callback position indexes
        // mModeList, the same list given to the popup.
        new GLPopWindow((Activity) context, mModeList, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                mSelectAttendMode = mModeList.get(position);
                if (mSelectAttendMode != null) {
                    tv_attend_mode.setText(mSelectAttendMode.getShowName());
                    ll_schedule_list.setVisibility(View.VISIBLE);
                    listModeView.clear();
                    addSchedule();
                }
            }
        }).showPopupWindow(tv_attend_mode);
    }

    /**
     * Each new row gets this view as its owner and a delete callback, is appended to the end, and
     * the whole container is redrawn.
     */
    private void addSchedule() {
        AskLeaveModeChildView scheduleMode1View = new AskLeaveModeChildView(context, this);
        scheduleMode1View.setmAttendGroupSetBean(mAttendGroupSetBean);
        scheduleMode1View.setOnClick(new OnClickScheduleMode() {
            @Override
            public void onDelete() {
                // With one row left only a toast is shown, so the form always keeps at least one
                // slot.
                if (listModeView.size() > 1) {
                    listModeView.remove(scheduleMode1View.getId());
                    updateViews();
                } else if (listModeView.size() == 1) {
                    showToast("至少添加一个时段");
                }
            }

            @Override
            public void onMapSelect() {

            }
        });
        listModeView.add(scheduleMode1View);
        updateViews();
    }

    /**
     * Re-adding every row after removeAllViews keeps display order and ids in step with
     * listModeView; e.g. after deleting the middle of three rows the other two become ids 0 and 1.
     * The delete button is hidden while only one row remains.
     */
    private void updateViews() {
        ll_attend_container.removeAllViews();
        for (int i = 0; i < listModeView.size(); i++) {
            AskLeaveModeChildView scheduleModeView = listModeView.get(i);
            scheduleModeView.setId(i);
            if (listModeView.size() == 1) {
                scheduleModeView.hideDeleteBtn();
            } else {
                scheduleModeView.showDeleteBtn();
            }
            ll_attend_container.addView(scheduleModeView.getRootView());
        }
    }

    /**
     * Returns null when no type is chosen or when any row's time is null, stopping at the first
     * such row; otherwise one time entry per row, in display order.
     */
    public AskLeaveApplyBean getScheduleValue() {
        if (mSelectAttendMode == null) {
            showToast("请选择考勤模式");
            return null;
        }
        AskLeaveApplyBean reportBean = new AskLeaveApplyBean();
        reportBean.setLeaveType(mSelectAttendMode.getId());
        reportBean.setLeaveTypeName(mSelectAttendMode.getName());
        ArrayList<AskLeaveApplyBean.TimeDTOSBean> timeBeans = new ArrayList<>();
        for (AskLeaveModeChildView modeView : listModeView) {
            if (modeView.getSchduleTime() == null) {
                return null;
            }
            timeBeans.add(modeView.getSchduleTime());
        }
        reportBean.setTimeDTOS(timeBeans);
        return reportBean;
    }

    /**
     * Tells whether selectTime lies strictly inside another row's span, in minutes since midnight.
     * Rows whose start equals startTime or whose end equals endTime are skipped, so a row sharing
     * the caller's bounds does not count. Example: a row 540–600 (09:00–10:00) with selectTime 570
     * gives true; 600 gives false because both bounds are exclusive.
     */
    public boolean isInRepeatTimesRange(int selectTime, int startTime, int endTime) {
        if (listModeView.size() > 0) {
            for (AskLeaveModeChildView modeView : listModeView) {
                ///不等于当前开始时间可以相等
                if (startTime == modeView.getStartTime() || endTime == modeView.getEndTime()) {
                    continue;
                }
                if (modeView.getStartTime() < selectTime && selectTime < modeView.getEndTime()) {
                    return true;
                }
            }
        }
        return false;
    }

    public AttendGroupSetBean getmAttendGroupSetBean() {
        return mAttendGroupSetBean;
    }


    public void setmAttendGroupSetBean(AttendGroupSetBean mAttendGroupSetBean) {
        this.mAttendGroupSetBean = mAttendGroupSetBean;
    }

    public List<AttendLeaveTypeBean> getmAttendLeaveTypeList() {
        return mModeList;
    }
}
