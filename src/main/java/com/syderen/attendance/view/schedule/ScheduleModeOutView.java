/*
 * Holds the outside-attendance section of the schedule editor: a mode selector and a list of
 * ScheduleModeOutChildView rows. The constructor fills three fixed mode types, selects the first
 * and adds one row. Changing the mode discards all rows and starts again with a single new one.
 * The rows call back into this view for range checks, overlap checks and deletion.
 * getScheduleValueList collects every row's DTO for submission.
 */
package com.syderen.attendance.view.schedule;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.attendance.bean.AttendGroupSetBean;
import com.syderen.attendance.bean.AttendOutModeBean;
import com.syderen.attendance.view.schedule.entity.MapPointInfoBean;
import com.syderen.attendance.view.schedule.entity.SchduleComposeBean;
import com.selmeria.attendance.R;
import com.selmeria.base.ViewContainer;
import com.selmeria.widget.GLPopAdapter;
import com.selmeria.widget.GLPopWindow;

import java.util.ArrayList;
import java.util.List;

public class ScheduleModeOutView extends ViewContainer {
    @Override
    protected int getLayoutResource() {
        return R.layout.view_schedule_compose_mode_out;
    }

    LinearLayout ll_schedule_list;
    LinearLayout ll_attend_container;
    TextView tv_add_attend;

    TextView tv_attend_mode;
    FrameLayout fl_add_attend;

    /**
     * Row that most recently opened the map picker; setMapSelect delivers the chosen point only to
     * this row.
     */
    ScheduleModeOutChildView curChildView;

    List<AttendOutModeBean> mModeList = new ArrayList<>();
    AttendOutModeBean mSelectAttendMode;


    /**
     * Rows in display order; each row's id equals its index here after updateViews.
     */
    ArrayList<ScheduleModeOutChildView> listModeView = new ArrayList<>();

    ScheduleModeView modeView;
    AttendGroupSetBean mAttendGroupSetBean;

    public ScheduleModeOutView(Context mContext, ScheduleModeView modeView, AttendGroupSetBean attendGroupSetBean) {
        super(mContext);

        this.modeView = modeView;
        this.mAttendGroupSetBean = attendGroupSetBean;
        ll_schedule_list = (LinearLayout) rootView.findViewById(R.id.ll_schedule_list);
        ll_attend_container = (LinearLayout) rootView.findViewById(R.id.ll_attend_container);
        tv_add_attend = (TextView) rootView.findViewById(R.id.tv_add_attend);
        tv_attend_mode = (TextView) rootView.findViewById(R.id.tv_attend_mode);
        fl_add_attend = (FrameLayout) rootView.findViewById(R.id.fl_add_attend);

        tv_attend_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modeSelect();
            }
        });

        tv_add_attend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSchedule();
            }
        });
        // mModeList starts empty, so this always fills the three mode types 1, 2 and 3.
        if (mModeList == null || mModeList.size() == 0) {
            mModeList = new ArrayList<>();
            mModeList.add(new AttendOutModeBean(1));
            mModeList.add(new AttendOutModeBean(2));
            mModeList.add(new AttendOutModeBean(3));
        }
        mSelectAttendMode = mModeList.get(0);
        if (mSelectAttendMode != null) {
            tv_attend_mode.setText(mSelectAttendMode.getShowName());
            ll_schedule_list.setVisibility(View.VISIBLE);
            addSchedule();
        }
    }

    private void modeSelect() {
        GLPopWindow popWindow = new GLPopWindow((Activity) context, mModeList, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int index) {
                mSelectAttendMode = mModeList.get(index);
                if (mSelectAttendMode != null) {
                    tv_attend_mode.setText(mSelectAttendMode.getShowName());
                    ll_schedule_list.setVisibility(View.VISIBLE);
                    // Clearing the list is enough to drop the old rows, because addSchedule calls
                    // updateViews, which removes all child views and re-adds only the listed ones.
                    listModeView.clear();
                    addSchedule();
                }
            }
        });
        popWindow.showPopupWindow(tv_attend_mode);
    }

    /**
     * Has no effect if no row has opened the map picker yet.
     */
    public void setMapSelect(MapPointInfoBean mapPointInfoBean) {
        if (curChildView != null) {
            curChildView.setMapPointInfoBean(mapPointInfoBean);
        }
    }

    private void addSchedule() {

        // Each new row takes the currently selected mode type, so all rows share one mode.
        ScheduleModeOutChildView scheduleMode1View = new ScheduleModeOutChildView(context, this, mSelectAttendMode.getType(), mAttendGroupSetBean);
        scheduleMode1View.setOnClick(new OnClickScheduleMode() {
            @Override
            public void onDelete() {
                // At least one row must remain; removal is by index, which is valid because
                // updateViews keeps each id equal to its position.
                if (listModeView.size() > 1) {
                    listModeView.remove(scheduleMode1View.getId());
                    updateViews();
                } else if (listModeView.size() == 1) {
                    showToast("至少添加一个时段");
                }
            }

            @Override
            public void onMapSelect() {
                curChildView = scheduleMode1View;

            }
        });
        listModeView.add(scheduleMode1View);
        updateViews();

    }


    /**
     * Rebuilds the container from scratch so labels and ids are renumbered after any add or
     * delete. The add button is hidden once there are 9 rows.
     */
    private void updateViews() {
        ll_attend_container.removeAllViews();
        for (int index = 0; index < listModeView.size(); index++) {
            ScheduleModeOutChildView modeView = listModeView.get(index);
            modeView.setId(index);
            ll_attend_container.addView(modeView.getRootView());
        }
        if (listModeView.size() >= 9) {
            tv_add_attend.setVisibility(View.GONE);
        } else {
            tv_add_attend.setVisibility(View.VISIBLE);
        }
    }

    public int getOutsideType() {
        return mSelectAttendMode.getType();
    }

    /**
     * Returns null if no mode is selected, or as soon as any row fails validation, with that row
     * showing its own toast. Otherwise it returns one DTO per row in display order.
     */
    public List<SchduleComposeBean.AttendApplyScheduleOutsideDTOListBean> getScheduleValueList() {
        if (mSelectAttendMode == null) {
            showToast("请选择考勤模式");
            return null;
        }
        List<SchduleComposeBean.AttendApplyScheduleOutsideDTOListBean> list = new ArrayList<>();

        for (ScheduleModeOutChildView item : listModeView) {
            SchduleComposeBean.AttendApplyScheduleOutsideDTOListBean bean = item.getSchduleValue();
            if (bean == null) {
                return null;
            }
            list.add(bean);
        }
        return list;
    }

    public boolean isInScheduleTimesRange(int startTime, int endTime) {
        return modeView.isInScheduleTimesRange(startTime, endTime);
    }

    /**
     * Reports overlap with any other row whose start and end are both set. A single row has
     * nothing to compare against.
     */
    public boolean isInRepeatTimesRange(int startTime, int endTime, ScheduleModeOutChildView target) {
        if (listModeView.size() > 1) {
            for (ScheduleModeOutChildView item : listModeView) {
                if (item.getStartTime() != 0 && item.getEndTime() != 0) {
                    if (item == target) { // skip itself
                        continue;
                    }
                    // Four cases: the new range covers the row; it lies inside the row, with a set
                    // end; its start falls in [rowStart, rowEnd); or its end falls in (rowStart,
                    // rowEnd]. For example, a row at 540–690 and a new range of 600–720 collide,
                    // while 690–750 only touches the row and passes.
                    if (((startTime <= item.getStartTime()) && (endTime >= item.getEndTime()))
                            || ((startTime >= item.getStartTime()) && ((endTime != 0) && (endTime <= item.getEndTime())))
                            || ((startTime >= item.getStartTime()) && (startTime < item.getEndTime()))
                            || ((endTime > item.getStartTime()) && (endTime <= item.getEndTime()))) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

}
