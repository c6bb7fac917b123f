/*
 * Builds the outside-work attendance section: a mode chosen from a popup list and a vertical list
 * of DispatchModeOutChildView rows, one per intermediate point. Rows live in listModeView and are
 * drawn by updateViews, which renumbers them after every add or delete. Rows call back here to
 * check overlap with their siblings, and through the given DispatchModeView to check the schedule
 * range. A map result is handed to the row stored in curChildView. getScheduleValueList gathers
 * every row's bean, or returns null at the first row that fails.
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

/**
 * 描述:   出勤模式-外勤<br>
 */
public class DispatchModeOutView extends ViewContainer {

    LinearLayout ll_schedule_list;
    LinearLayout ll_attend_container;
    TextView tv_add_attend;
    TextView tv_attend_mode;
    FrameLayout fl_add_attend;
    List<AttendOutModeBean> mModeList = new ArrayList<>();
    AttendOutModeBean mSelectAttendMode;
    /**
     * A row's place in this list is also its number and its delete index.
     */
    ArrayList<DispatchModeOutChildView> listModeView = new ArrayList<>();
    /**
     * The row that most recently opened the map screen; null until one does.
     */
    DispatchModeOutChildView curChildView;
    AttendGroupSetBean mAttendGroupSetBean;
    DispatchModeView modeView;


    @Override
    protected int getLayoutResource() {
        return R.layout.view_schedule_compose_mode_out;
    }

    public DispatchModeOutView(Context context,DispatchModeView modeView, AttendGroupSetBean mAttendGroupSetBean) {
        super(context);
        this.modeView=modeView;
        this.mAttendGroupSetBean=mAttendGroupSetBean;
        ll_schedule_list = (LinearLayout)rootView.findViewById(R.id.ll_schedule_list);
        ll_attend_container = (LinearLayout)rootView.findViewById(R.id.ll_attend_container);
        tv_add_attend = (TextView)rootView.findViewById(R.id.tv_add_attend);
        tv_attend_mode = (TextView)rootView.findViewById(R.id.tv_attend_mode);
        fl_add_attend = (FrameLayout)rootView.findViewById(R.id.fl_add_attend);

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

        // The list is always empty at this point, so the three modes with types 1, 2 and 3 are
        // filled in. The first mode is selected and one row is added straight away.
        if(mModeList==null||mModeList.size()==0){
            mModeList=new ArrayList<>();
            mModeList.add(new AttendOutModeBean(1));
            mModeList.add(new AttendOutModeBean(2));
            mModeList.add(new AttendOutModeBean(3));
        }

        mSelectAttendMode=mModeList.get(0);

        if(mSelectAttendMode!=null){
            tv_attend_mode.setText(mSelectAttendMode.getShowName());
            ll_schedule_list.setVisibility(View.VISIBLE);
            addSchedule();
        }
    }

    /**
     * Choosing a mode drops every row and starts again with one new row. The new row gets the new
     * mode's type, because a row's type is fixed when it is built.
     */
    private void modeSelect(){
        GLPopWindow popWindow = new GLPopWindow((Activity) context, mModeList, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                mSelectAttendMode=mModeList.get(position);
                if (mSelectAttendMode != null) {
                    tv_attend_mode.setText(mSelectAttendMode.getShowName());
                    ll_schedule_list.setVisibility(View.VISIBLE);
                    listModeView.clear();
                    addSchedule();
                }
            }
        });
        popWindow.showPopupWindow(tv_attend_mode);
    }
    /**
     * Meant to be called with the map screen's result. It does nothing if no row has opened the
     * map yet.
     */
    public void setMapSelect(MapPointInfoBean mapPointInfoBean){
        if(curChildView!=null){
            curChildView.setMapPointInfoBean(mapPointInfoBean);
        }
    }

    private void addSchedule(){
        // The row takes the current mode's type, so mSelectAttendMode must already be set.
        DispatchModeOutChildView scheduleMode1View=new DispatchModeOutChildView(context,this,mSelectAttendMode.getType(),mAttendGroupSetBean);
        scheduleMode1View.setOnClick(new OnClickScheduleMode() {
            @Override
            public void onDelete() {
                // Removes by the row's index, which matches its list position because updateViews
                // renumbers after each change. The last remaining row cannot be removed.
                if(listModeView.size()>1){
                    listModeView.remove(scheduleMode1View.getId());
                    updateViews();
                }else if(listModeView.size()==1){
                    showToast("至少添加一个时段");
                }
            }

            @Override
            public void onMapSelect() {
                curChildView=scheduleMode1View;
            }
        });
        listModeView.add(scheduleMode1View);

        updateViews();
    }

    private void updateViews(){
        // Rebuilds the container from the list so that order and labels stay in step with it.
        ll_attend_container.removeAllViews();
        for (int i = 0; i <listModeView.size() ; i++) {
            DispatchModeOutChildView scheduleModeView = listModeView.get(i);
            scheduleModeView.setId(i);

            ll_attend_container.addView(scheduleModeView.getRootView());
        }
    }

    public int getOutsideType(){
        return mSelectAttendMode.getType();
    }

    public List<SchduleComposeBean.AttendApplyScheduleOutsideDTOListBean> getScheduleValueList(){

        if(mSelectAttendMode==null){
            showToast("请选择考勤模式");
            return null;
        }else{
            ArrayList<SchduleComposeBean.AttendApplyScheduleOutsideDTOListBean> listOutside=new ArrayList<>();

            // Stops at the first row that fails. That row has already shown its own toast, and no
            // partial list is returned.
            for(DispatchModeOutChildView modeView:listModeView){
                SchduleComposeBean.AttendApplyScheduleOutsideDTOListBean applyBean=modeView.getSchduleValue();
                if(applyBean==null){
                    return null;
                }else{
                    listOutside.add(applyBean);
                }
            }

            return listOutside;
        }

    }

    public boolean isInScheduleTimesRange(int startTime,int endTime){
        return modeView.isInScheduleTimesRange(startTime,endTime);
    }

    /**
     * Returns true if the range touches any other row that has both times set. For example, a row
     * at 540–600 and a new range 570–630 meet the third test (570 >= 540 and 570 < 600). A range
     * that only starts exactly at another row's end, such as 600–660, passes.
     */
    public boolean isInRepeatTimesRange(int startTime,int endTime, DispatchModeOutChildView specifiedView) {
        if(listModeView.size()>1){
            for(DispatchModeOutChildView modeView:listModeView){
                int cmpstartTime=modeView.getStartTime();
                int cmpendTime=modeView.getEndTime();
                // Rows with an unset start or end are ignored, and so is the row asking.
                if(cmpstartTime!=0&&cmpendTime!=0&&modeView!=specifiedView){
                    if(startTime<=cmpstartTime&&endTime>=cmpendTime){
                        return true;
                    }else if(startTime>=cmpstartTime&&endTime!=0&&endTime<=cmpendTime){
                        return true;
                    }else if(startTime>=cmpstartTime&&startTime<cmpendTime){
                        return true;
                    }else if(endTime>cmpstartTime&&endTime<=cmpendTime){
                        return true;
                    }
                }
            }
        }

        return false;
    }


}
