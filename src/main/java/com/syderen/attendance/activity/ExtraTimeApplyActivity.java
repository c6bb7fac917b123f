/*
 * Lets the user apply for overtime on one or more days. The user picks a work identity (fetched
 * from the server, auto-selected when there is only one), which loads that post's attendance-group
 * settings into the embedded ExtraTimeModeView. The user then checks dates on a multi-select
 * calendar that rejects past days and enters a remark. submit() checks these inputs, builds one
 * schedule plus one date range per checked day, and posts them. If the server answers with code
 * 100099, a confirmation dialog sets ifCover to true and posts the same request again.
 */
package com.syderen.attendance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.attendance.DutyStatisticsActivity;
import com.syderen.attendance.bean.AttendGroupSetBean;
import com.syderen.attendance.bean.MyIdentityBean;
import com.syderen.attendance.view.schedule.entity.MapPointInfoBean;
import com.syderen.attendance.view.schedule.entity.SchduleComposeBean;
import com.syderen.attendance.view.schedule.extratime.ExtraTimeModeView;
import com.selmeria.attendance.R;
import com.selmeria.attendance.fragment.AttendHelperFragment;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.entity.User;
import com.selmeria.common.utils.CollectionUtils;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.view.LigaturePainter;
import com.selmeria.common.view.TitleView;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.map.MapHelper;
import com.selmeria.utils.KeyBoardHelper;
import com.selmeria.utils.LogX;
import com.selmeria.widget.GLDialog;
import com.selmeria.widget.GLPopAdapter;
import com.selmeria.widget.GLPopWindow;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui10Calendar;
import com.necer.enumeration.CalendarState;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarMultipleChangedListener;
import com.necer.listener.OnCalendarStateChangedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * 加班申请
 */
public class ExtraTimeApplyActivity extends BaseNActivity implements View.OnClickListener, OnCalendarMultipleChangedListener {
    private static final String TAG = "ExtraTimeApplyActivity";
    ImageView iv_title_right;
    LinearLayout ll_residue_time;
    TextView time_duty;
    /**
     * Filled in onCreate from the "mOrgId" extra, or from OrgInfoBean when that extra is empty;
     * used only to request the user's identities and to open the helper fragment.
     */
    String mOrgId= "";

    ImageView iv_arrow;
    private Miui10Calendar mCalendarView;
    TextView tv_office_time;
    TextView tv_post_name;
    LinearLayout layout_periods;
    EditText et_remark;
    Button btn_submit;

    AttendGroupSetBean mAttendGroupSetBean;

    MyIdentityBean selectMyIdentityBean;
    List<MyIdentityBean> myIdentityBeanList = new ArrayList<>();
    ExtraTimeModeView viewScheduleComposeMode;
    /**
     * Sent as "ifCover" on every submit; once the cover dialog is confirmed it stays true for any
     * later submit from this screen.
     */
    boolean ifCover = false;

    /**
     * Only the org id is passed; onCreate falls back to the shared OrgInfoBean org when it is null
     * or empty.
     */
    public static void gotoActivity(Activity activity, String orgId) {
        Intent intent = new Intent(activity, ExtraTimeApplyActivity.class);
        intent.putExtra("mOrgId", orgId);
        activity.startActivity(intent);
    }

    /**
     * The right-hand title action and the iv_title_right icon set up in initView both open
     * DutyStatisticsActivity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            mOrgId = getIntent().getStringExtra("mOrgId");
            if(TextUtils.isEmpty(mOrgId)){
                mOrgId = OrgInfoBean.getInstance().getOrgId();
            }
        }
        setPreTitle("");
        setTitle("加班申请");
        getTitleView().setListener(new TitleView.TitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                DutyStatisticsActivity.gotoActivity(ExtraTimeApplyActivity.this);
            }
        });

        initView();
    }

    /**
     * Opens AttendHelperFragment for mOrgId and the signed-in user's id, with an empty second
     * argument, null fourth argument and false flag.
     */
    public void viewHelperInfo(){
        AttendHelperFragment.newInstance(mOrgId,"", User.getInstance().id,null,false)
                .show(getSupportFragmentManager(),"AttendHelperFragment");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_schedule_compose;
    }

    /**
     * initAttendMode() must run before postSelect(), because the settings callback in
     * loadCompanySetting writes into viewScheduleComposeMode and would fail on a null view.
     */
    protected void initView() {
        iv_arrow =findViewById(R.id.iv_arrow);
        mCalendarView = findViewById(R.id.calendar);
        mCalendarView.setCalendarPainter(new LigaturePainter(this));
        // MULTIPLE mode makes the calendar report every checked date through onCalendarChange and
        // getTotalCheckedDateList.
        mCalendarView.setCheckMode(CheckModel.MULTIPLE);

        mCalendarView.setOnCalendarMultipleChangedListener(this);

        iv_title_right=findViewById(R.id.iv_title_right);
        ll_residue_time=findViewById(R.id.ll_residue_time);
        // The remaining-time row from the shared layout is hidden on this screen.
        ll_residue_time.setVisibility(View.GONE);
        time_duty=findViewById(R.id.time_duty);

        iv_title_right.setImageDrawable(getDrawable(R.drawable.ic_attend_statistics));
        iv_title_right.setVisibility(View.VISIBLE);
        iv_title_right.setOnClickListener(v -> {
            DutyStatisticsActivity.gotoActivity(ExtraTimeApplyActivity.this);
        });

        TextView tv_attend_desc=findViewById(R.id.tv_attend_desc);
        tv_attend_desc.setText("加班说明");

        // Keeps the arrow in step with the calendar: up while the month grid is shown, down while
        // collapsed to a week.
        mCalendarView.setOnCalendarStateChangedListener(new OnCalendarStateChangedListener() {
            @Override
            public void onCalendarStateChange(CalendarState calendarState) {
                if (calendarState == CalendarState.MONTH) {
                    iv_arrow.setImageResource(R.drawable.icon_arrow_up);
                } else if (calendarState == CalendarState.WEEK) {
                    iv_arrow.setImageResource(R.drawable.icon_arrow_down);
                }
            }
        });

        // Toggles between month and week view; the state listener above then swaps the arrow icon.
        iv_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCalendarView.getCalendarState() == CalendarState.MONTH) {
                    mCalendarView.toWeek();
                } else if (mCalendarView.getCalendarState() == CalendarState.WEEK) {
                    mCalendarView.toMonth();
                }
            }
        });

        tv_office_time=findViewById(R.id.tv_office_time);
        tv_post_name=findViewById(R.id.tv_post_name);
        layout_periods=findViewById(R.id.layout_periods);
        et_remark=findViewById(R.id.et_remark);
        btn_submit=findViewById(R.id.btn_submit);

        tv_post_name.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        initAttendMode();
        // First call normally finds the list empty and fetches identities, so nothing pops up
        // until the response arrives.
        postSelect();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        LogX.e("---onClick---");
        // Tapping the post name either opens the identity picker or fetches identities again if
        // the list is still empty.
        if(viewId==R.id.tv_post_name){
            postSelect();
        }
        else if(viewId== R.id.btn_submit){
            submit();
        }
    }

    /**
     * With a cached list the picker is shown at once. Otherwise identities are requested, and only
     * a one-item response is auto-selected. With two or more the user must tap the post name again
     * to choose. With zero the picker later shows "无岗位".
     */
    private void postSelect(){
        if (myIdentityBeanList != null&& myIdentityBeanList.size() > 0) {
            showPostSelect();//岗位选择
        } else {
            //请求我的当前岗位信息
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("orgId", mOrgId);
            HttpManager.doGet("ideal-new-org/api/org/attend/myIdentity",
                    hashMap,
                    new RxCallback(ExtraTimeApplyActivity.this, false) {
                        @Override
                        public void onSuccess(RxResult rxResult) {
                            LogUtils.d(TAG, rxResult.data);
                            // Replaces the cached list, so a later postSelect() call shows the
                            // popup instead of requesting again.
                            myIdentityBeanList = rxResult.getList(MyIdentityBean[].class);
                            if(myIdentityBeanList!=null&&myIdentityBeanList.size()==1){
                                selectMyIdentityBean=myIdentityBeanList.get(0);
                                if(selectMyIdentityBean!=null){
                                    tv_post_name.setText(selectMyIdentityBean.getShowName());
                                    loadCompanySetting(selectMyIdentityBean.getOrgId(),selectMyIdentityBean.getPostId());
                                }
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            LogUtils.i(TAG, msg);
                        }
                    });
        }
    }

    /**
     * 显示单位-部门-岗位选择列表
     */
    public void showPostSelect() {
        if (myIdentityBeanList  == null || myIdentityBeanList .size() == 0) {
            showToast("无岗位");
        } else {
            // The keyboard is hidden first so it does not cover the popup anchored under
            // tv_post_name.
            if (KeyBoardHelper.isShowing(this)) {
                KeyBoardHelper.hideKeyBoard(this);
            }
            GLPopWindow window=new GLPopWindow(this, myIdentityBeanList, new GLPopAdapter.GLPopCallback() {
                @Override
                public void callback(int position) {
                    // Selecting a row sets the identity used by submit() and reloads that post's
                    // attendance settings.
                    selectMyIdentityBean = myIdentityBeanList.get(position);
                    if(selectMyIdentityBean!=null){
                        tv_post_name.setText(selectMyIdentityBean.getShowName());
                        loadCompanySetting(selectMyIdentityBean.getOrgId(),selectMyIdentityBean.getPostId());
                    }
                }
            });
            window.showPopupWindow(tv_post_name);
        }
    }

    /**
     * 获取岗位考勤设置
     */
    private void loadCompanySetting(String orgId,String postId) {
        // Both ids are required; on a missing one the request is skipped and the previous
        // mAttendGroupSetBean is kept.
        if (TextUtils.isEmpty(orgId)||TextUtils.isEmpty(postId)) {
            LogX.e("loadCompanySetting 参数错误");
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("orgId", orgId);
        hashMap.put("postId", postId);
        HttpManager.doGet("ideal-new-attend/api/attendSet/getAttendGroupSetByPostId",
                hashMap,
                new RxCallback(ExtraTimeApplyActivity.this, false) {
                    @Override
                    public void onSuccess(RxResult rxResult) {
                        LogUtils.d(TAG, rxResult.data);
                        mAttendGroupSetBean = rxResult.getData(AttendGroupSetBean.class);
                        // The office-time line is hidden first and shown only when the new
                        // settings carry non-empty show info, so stale text from a previously
                        // chosen post does not remain.
                        tv_office_time.setVisibility(View.GONE);
                        if (mAttendGroupSetBean != null&&!TextUtils.isEmpty(mAttendGroupSetBean.getShowInfo())) {
                            tv_office_time.setText(mAttendGroupSetBean.getShowInfo());
                            tv_office_time.setVisibility(View.VISIBLE);
                        }
                        if (mAttendGroupSetBean != null) {
                            // Office-time checking is switched off on the settings object before
                            // it is handed to the mode view.
                            mAttendGroupSetBean.isCheckOfficeTime = false;
                        }
                        // Called even when the response parsed to null, so the mode view also
                        // receives the cleared state.
                        viewScheduleComposeMode.setmAttendGroupSetBean(mAttendGroupSetBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogUtils.i(TAG, msg);
                    }
                });
    }


    //必须实现的方法
    @Override
    public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, List<LocalDate> currentCalendars, List<LocalDate> totalDateList, DateChangeBehavior behavior) {
        // Only user taps are checked. The last entry in totalDateList is treated as the date just
        // tapped; for example, tapping the day before today removes it again and redraws the
        // calendar.
        if (behavior == DateChangeBehavior.CLICK) {
            if (CollectionUtils.isEmpty(totalDateList)){
                return;
            }
            LocalDate localDate = totalDateList.get(totalDateList.size() - 1);
            if (localDate.isBefore(LocalDate.now())) {
                showToast("不能选择当天之前的日期");
                // Removing from the list the calendar passed in, then notifyCalendar(), is what
                // drops the past day from the checked set shown on screen.
                totalDateList.remove(localDate);
                mCalendarView.notifyCalendar();
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results carry a map point ("lat_lng" and "address"); requestCode is forwarded so the
        // mode view can tell which of its location fields started the pick.
        if (resultCode == RESULT_OK) {
            if (viewScheduleComposeMode != null) {
                MapHelper.LatLng latLng = intent.getParcelableExtra("lat_lng");
                String address = intent.getStringExtra("address");
                viewScheduleComposeMode.setMapPointInfoBean(requestCode, new MapPointInfoBean(address, latLng));
            }
        }
    }

    private void initAttendMode() {
        // Clears layout_periods before adding a fresh ExtraTimeModeView, so the container holds
        // just that one mode view.
        layout_periods.removeAllViews();
        viewScheduleComposeMode = new ExtraTimeModeView(this);
        View rootView = viewScheduleComposeMode.getRootView();
        layout_periods.addView(rootView);
        layout_periods.setVisibility(View.VISIBLE);

    }

    /**
     * Checks in this order: dates, identity, remark, then the schedule from the mode view. Each
     * check except the last stops with a toast; a null schedule returns without a message here.
     */
    private void submit(){
        if (CollectionUtils.isEmpty(mCalendarView.getTotalCheckedDateList())) {
            showToast("请选择加班日期");
            return;
        }

        if(selectMyIdentityBean==null){
            showToast("请选择身份");
            return;
        }

        if(TextUtils.isEmpty(et_remark.getText().toString())){
            showToast("请填写加班说明");
            return;
        }

        SchduleComposeBean schduleComposeBean=viewScheduleComposeMode.getScheduleValue();
            if (schduleComposeBean == null) {
                return;
        }

        Map<String, Object> map=new HashMap<String, Object>();
        map.put("orgId",selectMyIdentityBean.getOrgId());//公司id
        map.put("orgName", selectMyIdentityBean.getOrgName());//单位名称
        map.put("departmentId", selectMyIdentityBean.getDepartmentId());//部门id
        map.put("departmentName", selectMyIdentityBean.getDepartmentName());//部门名称 可以为空（如果没有部门）
        map.put("postId", selectMyIdentityBean.getPostId());//岗位Id
        map.put("postName", selectMyIdentityBean.getPostName());//岗位名称
        map.put("userId", selectMyIdentityBean.getUserId());//用户id
        map.put("userName", selectMyIdentityBean.getUserName());//用户名称
        // Overtime applications always send schedule type "10".
        map.put("scheduleType","10");//排班类型(默认传10)
        map.put("ifCover", ifCover);//是否覆盖排班 默认false 弹框后若选确认则以true再次调用
        map.put("reMark", et_remark.getText().toString());//注释

        List<SchduleComposeBean> attendApplyScheduleS=new ArrayList<>();

        ArrayList<String> dates=new ArrayList<>();
        // Joda's pattern formatting turns each checked LocalDate into text such as "2024-05-03",
        // the form used for both ends of each date range.
        for(LocalDate item:mCalendarView.getTotalCheckedDateList()){
            dates.add(item.toString("yyyy-MM-dd"));
        }
        List<Map<String, String>> dateDTOS=new ArrayList<>();
        ArrayList<SchduleComposeBean> list=new ArrayList<>();
        SchduleComposeBean model = null;
        // Each date gets its own clone of the mode view's schedule, filled with the group's radius
        // and track interval when settings are loaded. It also gets a dateDTOS entry whose start
        // and end are the same day. A date whose clone throws is left out of dateDTOS.
        for(String dateStr:dates){
            Map<String, String> dateDTOSItem = new HashMap<>();
            try {
                model = schduleComposeBean.clone();
                SchduleComposeBean.AttendDatesBean attendDatesBean = new SchduleComposeBean.AttendDatesBean();
                attendDatesBean.setStartDate(dateStr);
                attendDatesBean.setEndDate(dateStr);
                dateDTOSItem.put("endDate", dateStr);
                dateDTOSItem.put("startDate", dateStr);
                if(mAttendGroupSetBean!=null){
                    model.setValidRange(mAttendGroupSetBean.getRadius());//---------------------有效距离(范围)
                    model.setPositionIntervalMinute(mAttendGroupSetBean.getPositionIntervalMinute());//----------轨迹间隔
                }
                model.setAttendApplyScheduleOutsideDTOList(model.getAttendApplyScheduleOutsideDTOList());
                dateDTOS.add(dateDTOSItem);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        // The request carries one schedule object, the clone made for the last date, while the
        // per-day spread is expressed only through dateDTOS.
        attendApplyScheduleS.add(model);

        map.put("attendApplyScheduleS",attendApplyScheduleS);
        map.put("dateDTOS", dateDTOS);

        HttpManager.doPost("ideal-new-attend/api/attend/workOvertime/apply",
                map,
                new RxCallback(ExtraTimeApplyActivity.this, false) {
                    @Override
                    public void onSuccess(RxResult rxResult) {
                        LogUtils.d(TAG, rxResult.data);
                        showToast("成功");
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogUtils.i(TAG, msg);
                        // Code 100099 means the dates clash with existing schedules; the server
                        // message is shown in a dialog offering to cover them. Any other error is
                        // shown as a toast.
                        if(code==100099){
                            showSecondCommit(msg);
                        }else{
                            showToast(msg);
                        }
                    }
                });
    }
    /**
     * 第二次提交弹框
     */
    private void showSecondCommit(String msg) {
        // Cancelling leaves ifCover false and sends nothing; confirming resubmits through
        // submit(), which re-reads the calendar, identity, remark and mode view, so edits made in
        // the meantime are included.
        GLDialog.build(this)
                .setTitle("覆盖排班")
                .setMsg(msg)
                .setLeftButton("取消", new GLDialog.OnClickListener() {
                    @Override
                    public void onClick() {

                    }
                })
                .setRightButton("确定", new GLDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        ifCover=true;
                        submit();
                    }
                })
                .show();
    }

    /**
     * Only delegates to the base class; the screen has no resources of its own to release here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
