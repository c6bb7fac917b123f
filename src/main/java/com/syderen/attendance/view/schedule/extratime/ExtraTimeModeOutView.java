/*
 * Holds the trip attendance-mode choice and the list of ExtraTimeModeOutChildView rows drawn in a
 * vertical container. Picking a mode discards the current rows and starts again with one row of
 * the new type; rows can be added or deleted, but the last one cannot be removed. Map results come
 * back through setMapSelect to the row that last opened the map. Rows call back into this view to
 * check their times against the main schedule and against each other, and getScheduleValueList
 * gathers all rows into DTOs.
 */
package com.syderen.attendance.view.schedule.extratime;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.attendance.bean.AttendGroupSetBean;
import com.syderen.attendance.bean.AttendOutModeBean;
import com.syderen.attendance.view.schedule.OnClickScheduleMode;
import com.syderen.attendance.view.schedule.entity.MapPointInfoBean;
import com.syderen.attendance.view.schedule.entity.SchduleComposeBean;
import com.selmeria.attendance.R;
import com.selmeria.base.ViewContainer;
import com.selmeria.widget.GLPopAdapter;
import com.selmeria.widget.GLPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 出差排班view 定点，随机
 */
public class ExtraTimeModeOutView extends ViewContainer {
    /**
     * Parent mode view, which owns the main schedule range used by isInScheduleTimesRange.
     */
    ExtraTimeModeView modeView;

    List<AttendOutModeBean> mModeList = new ArrayList<>();
    AttendOutModeBean mSelectAttendMode;
    TextView tv_attend_mode;
    FrameLayout fl_add_attend;
    LinearLayout ll_attend_container;
    TextView tv_add_attend;
    LinearLayout ll_schedule_list;
    AttendGroupSetBean mAttendGroupSetBean;

    /**
     * Rows in display order; updateViews keeps each row's id equal to its index in this list.
     */
    ArrayList<ExtraTimeModeOutChildView> listModeView = new ArrayList<>();
    /**
     * Row that last started the map picker, set through the onMapSelect callback.
     */
    ExtraTimeModeOutChildView curChildView;

    public ExtraTimeModeOutView(Context context, ExtraTimeModeView modeView, AttendGroupSetBean mAttendGroupSetBean) {
        super(context);
        this.modeView = modeView;
        this.mAttendGroupSetBean = mAttendGroupSetBean;

        ll_schedule_list = rootView.findViewById(R.id.ll_schedule_list);
        ll_attend_container = rootView.findViewById(R.id.ll_attend_container);
        tv_add_attend = rootView.findViewById(R.id.tv_add_attend);
        tv_attend_mode = rootView.findViewById(R.id.tv_attend_mode);
        fl_add_attend = rootView.findViewById(R.id.fl_add_attend);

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

        //默认是定点模式
        if (mModeList == null || mModeList.size() == 0) {
            // The field starts as an empty list, so this branch always runs here and builds the
            // three mode types 1, 2 and 3.
            mModeList = new ArrayList<>();
            mModeList.add(new AttendOutModeBean(1));
            mModeList.add(new AttendOutModeBean(2));
            mModeList.add(new AttendOutModeBean(3));
        }

        // The first mode, type 1, is selected by default and gets one row.
        AttendOutModeBean bean = mModeList.get(0);
        mSelectAttendMode = bean;
        if (mSelectAttendMode != null) {
            tv_attend_mode.setText(mSelectAttendMode.getShowName());
            ll_schedule_list.setVisibility(View.VISIBLE);
            addSchedule();
        }
    }


    private void modeSelect() {

        GLPopWindow glPopWindow = new GLPopWindow((Activity) context, mModeList, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                // Changing mode clears the row list; addSchedule then rebuilds the container with
                // a single new row, so any data typed into earlier rows is lost.
                mSelectAttendMode = mModeList.get(position);
                if (mSelectAttendMode != null) {
                    tv_attend_mode.setText(mSelectAttendMode.getShowName());
                    ll_schedule_list.setVisibility(View.VISIBLE);
                    listModeView.clear();
                    addSchedule();
                }
            }
        });
        glPopWindow.showPopupWindow(tv_attend_mode);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_schedule_compose_mode_out;
    }

    /**
     * Nothing happens when no row has opened the map yet.
     */
    public void setMapSelect(MapPointInfoBean mapPointInfoBean){
        if (curChildView != null){
            curChildView.setMapPointInfoBean(mapPointInfoBean);
        }
    }

    /**
     * Creates a row for the current mode type, wires its callbacks, appends it and redraws every
     * row.
     */
    private void addSchedule() {
        ExtraTimeModeOutChildView childView = new ExtraTimeModeOutChildView(context,this,mSelectAttendMode.getType(),mAttendGroupSetBean);
        childView.setOnClick(new OnClickScheduleMode() {
            @Override
            public void onDelete() {
                if (listModeView.size() > 1) {
                    // Removal by index with remove(int), which is correct only because updateViews
                    // renumbered the ids; redrawing then renumbers the rows that remain.
                    listModeView.remove(childView.getId());
                    updateViews();
                } else if (listModeView.size() == 1){
                    showToast("至少添加一个时段");
                }
            }

            @Override
            public void onMapSelect() {
                curChildView = childView;
            }
        });
        listModeView.add(childView);
        updateViews();
    }

    /**
     * Re-adds every row's view in list order and resets each row's id to its index, for example
     * removing row 1 of rows 0, 1 and 2 renumbers the last row from 2 to 1.
     */
    private void updateViews() {
        ll_attend_container.removeAllViews();
        for (int i = 0; i < listModeView.size(); i++) {
            ExtraTimeModeOutChildView childView = listModeView.get(i);
            childView.setId(i);
            ll_attend_container.addView(childView.getRootView());
        }
    }

    //获取外勤类型
    public int getOutsideType() {
        return mSelectAttendMode.getType();
    }

    //获取外勤时段值
    public List<SchduleComposeBean.AttendApplyScheduleOutsideDTOListBean> getScheduleValueList() {
        // Returns null when any row is incomplete, stopping at the first one; that row has already
        // shown its own toast.
        if (mSelectAttendMode == null) {
            showToast("请选择考勤模式");
            return null;
        }

        List<SchduleComposeBean.AttendApplyScheduleOutsideDTOListBean> longList = new ArrayList<>();
        for (ExtraTimeModeOutChildView childView : listModeView) {
            SchduleComposeBean.AttendApplyScheduleOutsideDTOListBean dtoListBean = childView.getSchduleValue();
            if (dtoListBean != null) {
                longList.add(dtoListBean);
            } else {
                return null;
            }
        }
        return longList;
    }

    //当前子时段是否在主时段内
    public boolean isInScheduleTimesRange(int start,int end){
        // Delegates to the parent mode view, with both values in minutes since midnight.
        return modeView.isInScheduleTimesRange(start,end);
    }

    //当前子时段是否和其他子时段冲突
    public boolean isInRepeatTimesRange(int start, int end, ExtraTimeModeOutChildView extraTimeModeOutChildView) {

        if (listModeView.size() > 1){

            for (ExtraTimeModeOutChildView modeView : listModeView) {
                if (modeView.getStartTime() == 0 || modeView.getEndTime() == 0){
                    continue;
                }

                if (modeView == extraTimeModeOutChildView){
                    continue;
                }

                // Ranges may touch but not overlap: against 540–600, a candidate of 570–660
                // conflicts because 570 lies in [540, 600), while 600–660 passes every test.
                if ((start <= modeView.getStartTime() && end >= modeView.getEndTime()) ||//包含
                        start >= modeView.getStartTime() && end != 0 && end <= modeView.getEndTime() ||//包含
                        (start >= modeView.getStartTime() && start < modeView.getEndTime()) || // 开始时间包含
                        ((end > modeView.getStartTime() && end <= modeView.getEndTime()))) // 结束时间包含
                {
                    return true;
                }
            }
        }

        return false;
    }
}
