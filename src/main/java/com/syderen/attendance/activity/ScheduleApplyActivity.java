/*
 * Lets a user file a schedule application: they pick an identity (post), several dates from today
 * on in a month calendar, and times in a ScheduleModeView, then post the request. initView loads
 * identities, the month's remaining plannable minutes and each day's attendance marks. Picking an
 * identity reloads the month statistics, the group setting and the post's habit. Each date tap or
 * TimeChangeBean event runs handlerEvent, which asks the server for valid minutes and recomputes
 * the remaining-time label locally from remaiMinute. The state shared across these callbacks is
 * mYear/mMonth, selectMyIdentityBean, mAttendGroupSetBean, remaiMinute and ifCover.
 */
package com.syderen.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.attendance.DutyStatisticsActivity;
import com.syderen.attendance.bean.AttendCalendarBean;
import com.syderen.attendance.bean.AttendGroupSetBean;
import com.syderen.attendance.bean.AttendHabit;
import com.syderen.attendance.bean.AttendMonthStatBean;
import com.syderen.attendance.bean.MonthAttendSchedulesDTOS;
import com.syderen.attendance.bean.MyIdentityBean;
import com.syderen.attendance.bean.TimeChangeBean;
import com.syderen.attendance.bean.ValidBean;
import com.syderen.attendance.view.schedule.ScheduleModeView;
import com.syderen.attendance.view.schedule.entity.MapPointInfoBean;
import com.syderen.attendance.view.schedule.entity.SchduleComposeBean;
import com.selmeria.attendance.R;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.entity.User;
import com.selmeria.common.utils.CollectionUtils;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.view.DateUtil;
import com.selmeria.common.view.LigaturePainter;
import com.selmeria.common.view.TitleView;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.map.MapHelper;
import com.selmeria.utils.DateHelper;
import com.selmeria.utils.KeyBoardHelper;
import com.selmeria.utils.LogX;
import com.selmeria.utils.ViewUtils;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

/**
 * 我的排班申请
 */
public class ScheduleApplyActivity extends BaseNActivity implements View.OnClickListener, OnCalendarMultipleChangedListener {
    private static final String TAG = "ScheduleApplyActivity";

    TextView tv_post_name;  //默认身份
    TextView tv_office_time; //默认排班时间
    LinearLayout layout_periods; //排班类型布局
    EditText et_remark; //备注
    TextView time_duty;
    Button btn_submit; //提交按钮
    ImageView iv_arrow; //日历展开收起图标
    ImageView iv_title_right; //统计跳转排班日历
    ScheduleModeView viewScheduleComposeMode; //修改时间

    private Miui10Calendar mCalendarView;
    private LigaturePainter mPainter;

    /**
     * Raw remaining plannable minutes for the shown month, as the server returned it (it may be
     * negative). handlerEvent subtracts the selected time from a copy and never changes this field
     * itself.
     */
    int remaiMinute = 0; //剩余时间
    /**
     * mYear and mMonth hold the month the calendar shows, with a 1-based month. initView seeds
     * them from Calendar, and onCalendarChange updates them on page turns and clicks. They build
     * the yearMonth keys and decide which selected dates count against remaiMinute.
     */
    int mYear;
    int mMonth;

    /**
     * Stays null until the identity list reply arrives or the user picks from the popup.
     * calValidTime, submit and the reload paths check it first.
     */
    MyIdentityBean selectMyIdentityBean;


    /**
     * Loaded once from the myIdentity endpoint. postSelect sends the request again only while this
     * list is null or empty.
     */
    List<MyIdentityBean> myIdentityBeanList = new ArrayList<>();

    /**
     * Result of getAttendGroupSetByPostId and may be null. When it is set, calValidTime and submit
     * copy its radius and position interval into each compose bean.
     */
    AttendGroupSetBean mAttendGroupSetBean;
    Calendar calendar;

    /**
     * Starts false. showSecondCommit sets it to true after the user confirms overwriting, and
     * nothing here resets it, so every later calValidTime and submit sends true.
     */
    boolean ifCover = false;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_schedule_compose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreTitle("");
        setTitle("排班申请");
        // The back action closes the screen, and the right title action opens
        // DutyStatisticsActivity.
        getTitleView().setListener(new TitleView.TitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                DutyStatisticsActivity.gotoActivity(ScheduleApplyActivity.this);

            }
        });
        initView();
    }

    protected void initView() {
        // The calendar uses multiple check mode with this activity as its listener, so each
        // selection change comes in through onCalendarChange.
        iv_arrow = findViewById(R.id.iv_arrow);
        mCalendarView = findViewById(R.id.calendar);
        mPainter = new LigaturePainter(this);
        mCalendarView.setCalendarPainter(mPainter);
        mCalendarView.setCheckMode(CheckModel.MULTIPLE);
        mCalendarView.setOnCalendarMultipleChangedListener(this);

        iv_title_right = findViewById(R.id.iv_title_right);
        time_duty = findViewById(R.id.time_duty);
        iv_title_right.setImageDrawable(getDrawable(R.drawable.ic_attend_statistics));
        iv_title_right.setVisibility(View.VISIBLE);

        // Keeps the arrow icon in step with the calendar: up while the full month shows, down
        // while it is folded to one week.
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

        // Tapping the arrow toggles between the month and week layouts. The state listener above
        // then updates the icon.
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


        tv_office_time = findViewById(R.id.tv_office_time);
        tv_post_name = findViewById(R.id.tv_post_name);
        layout_periods = findViewById(R.id.layout_periods);
        et_remark = findViewById(R.id.et_remark);
        btn_submit = findViewById(R.id.btn_submit);

        tv_post_name.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        // Runs before postSelect because the identity reply calls loadCompanySetting, and its
        // success handler writes to viewScheduleComposeMode without a null check.
        initAttendMode();
        // Fetches identities without opening the popup. The reply picks the default identity and
        // starts the per-identity loads.
        postSelect(false);


        // Calendar.MONTH is 0-based, hence the +1: a value of 0 becomes mMonth 1.
        calendar = Calendar.getInstance();
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mYear = calendar.get(Calendar.YEAR);
        // On the first call no identity is selected yet, so the request carries only userId and
        // yearMonth, without orgId.
        getUserMonthAttend(mYear, mMonth);

        loadScheduleData(mYear, mMonth);


        // Loads the group setting here only if an identity is already selected. Otherwise the
        // identity reply in postSelect starts that load.
        if (selectMyIdentityBean != null)
            loadCompanySetting(selectMyIdentityBean.getOrgId(), selectMyIdentityBean.getPostId(), false);
    }

    /**
     * The parameters shadow the mYear and mMonth fields, so the label shows the month that was
     * requested. The month is zero-padded: month 3 becomes "-03" after the year, and month 11
     * becomes "-11".
     */
    private void getUserMonthAttend(int mYear, int mMonth) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", User.getInstance().id);
        if (selectMyIdentityBean != null) {
            map.put("orgId", selectMyIdentityBean.getOrgId());
        }
        map.put("yearMonth", mMonth < 10 ? mYear + "-0" + mMonth : mYear + "-" + mMonth);
        HttpManager.doGet("ideal-new-attend/api/app/getUserMonthAttend", map, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                AttendMonthStatBean attendMonthStatBean = result.getData(AttendMonthStatBean.class);
                attendMonthStatBean.getUserMonthAttendStatisticsDTO().getRemainingPlanMinute();

                // Example: 135 minutes gives hours = 2 and minutes = 15. A negative remainder
                // clamps both parts to 0 and shows 0分钟.
                int hours = attendMonthStatBean.getUserMonthAttendStatisticsDTO().getRemainingPlanMinute() / 60;
                int minutes = attendMonthStatBean.getUserMonthAttendStatisticsDTO().getRemainingPlanMinute() - (hours * 60);
                if (hours < 0) {
                    hours = 0;
                }
                if (minutes < 0) {
                    minutes = 0;
                }
                // With fewer than 60 minutes only minutes are shown. A whole number of hours drops
                // the minutes part, so 120 minutes reads 2小时.
                String time = "";
                if (hours < 1) {
                    time = mMonth + "月剩余可排班" + minutes + "分钟";
                } else {
                    if (minutes == 0) {
                        time = mMonth + "月剩余可排班" + hours + "小时";
                    } else
                        time = mMonth + "月剩余可排班" + hours + "小时" + minutes + "分钟";
                }
                // The unclamped value is stored, so a month that is already overdrawn stays
                // negative for handlerEvent's arithmetic.
                remaiMinute = attendMonthStatBean.getUserMonthAttendStatisticsDTO().getRemainingPlanMinute();
                time_duty.setText(time);
                // Recomputes against the dates and times already selected. When times are
                // selected, handlerEvent replaces the label just written and also starts
                // calValidTime.
                handlerEvent(new TimeChangeBean(true));
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.i(TAG, message);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The identity label opens the identity chooser, loading the list first if needed. The
        // submit button runs submit.
        int i = view.getId();
        LogX.e("---onClick---");
        if (i == R.id.tv_post_name) {
            postSelect(true);
        } else if (i == R.id.btn_submit) {
            //提交
            submit();


        }
    }

    /**
     * When identities are already cached, the popup opens at once. Otherwise the list is fetched
     * and the popup opens only if show is true.
     */
    private void postSelect(Boolean show) {
        if (myIdentityBeanList != null && myIdentityBeanList.size() > 0)
            showPostSelect();
        else {
            Map<String, Object> map = new HashMap<>();
            map.put("flag", true);

            HttpManager.doGet("ideal-new-org/api/org/attend/myIdentity", map, new RxCallback(this, false) {
                @Override
                public void onSuccess(RxResult result) {
                    LogUtils.d(TAG, result.data);
                    myIdentityBeanList = result.getList(MyIdentityBean[].class);

                    if (myIdentityBeanList != null && !myIdentityBeanList.isEmpty()) {
                        // Prefers the entry flagged as default and falls back to the first entry.
                        // The three calls below then refresh the month statistics, the label and
                        // the group setting for that identity.
                        selectMyIdentityBean = renderListDefault(myIdentityBeanList);

                        if (selectMyIdentityBean == null) {
                            selectMyIdentityBean = myIdentityBeanList.get(0);
                        }

                        if (selectMyIdentityBean != null) {
                            getUserMonthAttend(mYear, mMonth);
                            tv_post_name.setText(selectMyIdentityBean.getShowName());
                            loadCompanySetting(selectMyIdentityBean.getOrgId(), selectMyIdentityBean.getPostId(), false);
                        }
                    }

                    if (show) {
                        showPostSelect();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    LogUtils.i(TAG, message);
                }
            });
        }


    }


    /**
     * Returns the first identity whose default flag is set, or null when none is flagged or the
     * list is empty.
     */
    private MyIdentityBean renderListDefault(List<MyIdentityBean> data) {
        for (MyIdentityBean tmpItem : data) {
            if (tmpItem.isDefaultFlag()) {
                return tmpItem;
            }
        }
        return null;
    }


    /**
     * 显示岗位选择
     */
    public void showPostSelect() {
        // An empty or missing list shows a toast and opens nothing.
        if (myIdentityBeanList == null || myIdentityBeanList.size() == 0) {
            showToast("无岗位");
            return;
        }

        // Hides the soft keyboard, if the remark field has it open, so it does not cover the
        // popup.
        if (KeyBoardHelper.isShowing(this)) {
            KeyBoardHelper.hideKeyBoard(this);
        }

        // Returns early when ViewUtils.isFastClick reports a repeated tap, so rapid taps open only
        // one popup.
        if (ViewUtils.isFastClick()) {
            return;
        }


        // The popup anchors to the identity label. Picking a row triggers the same three reloads
        // as the default choice in postSelect.
        new GLPopWindow(ScheduleApplyActivity.this, myIdentityBeanList, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                selectMyIdentityBean = myIdentityBeanList.get(position);
                if (selectMyIdentityBean != null) {
                    getUserMonthAttend(mYear, mMonth);
                    tv_post_name.setText(selectMyIdentityBean.getShowName());
                    loadCompanySetting(selectMyIdentityBean.getOrgId(), selectMyIdentityBean.getPostId(), false);
                }
            }
        }).showPopupWindow(tv_post_name);
    }

    /**
     * Both ids are required, and a missing one only logs. yearMonth comes from the fields, so
     * callers must update mYear and mMonth first, which onCalendarChange does before its page
     * branch.
     */
    private void loadCompanySetting(String orgId, String postId, boolean flag) {
        if (TextUtils.isEmpty(orgId) || TextUtils.isEmpty(postId)) {
            LogX.e("loadCompanySetting 参数错误");
            return;
        }

        String yearMonth = mMonth < 10 ? mYear + "-0" + mMonth : mYear + "-" + mMonth;
        Map<String, Object> map = new HashMap<>();
        map.put("orgId", orgId);
        map.put("postId", postId);
        map.put("yearMonth", yearMonth);


        HttpManager.doGet("ideal-new-attend/api/attendSet/getAttendGroupSetByPostId", map, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG, result.data);
                mAttendGroupSetBean = result.getData(AttendGroupSetBean.class);
                // A null setting or empty showInfo hides the office time row. Either way, the
                // possibly null bean is passed on to the mode view.
                if (mAttendGroupSetBean == null || TextUtils.isEmpty(mAttendGroupSetBean.getShowInfo())) {
                    tv_office_time.setVisibility(View.GONE);
                } else {
                    tv_office_time.setText(mAttendGroupSetBean.getShowInfo());
                    tv_office_time.setVisibility(View.VISIBLE);
                }

                viewScheduleComposeMode.setmAttendGroupSetBean(mAttendGroupSetBean);

                // A flag of false also reloads the post's habit. Page turns pass true because
                // loadHabit depends only on the post, not on the month.
                if (!flag) {
                    loadHabit(selectMyIdentityBean.getPostId());
                }
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.i(TAG, message);
            }
        });
    }


    /**
     * Fetches the attendance habit for one post and hands it to the mode view. Errors are only
     * logged.
     */
    private void loadHabit(String postId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("postId", postId);

        HttpManager.doGet("ideal-new-attend/api/attend/date/habit", map, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG, result.data);

                AttendHabit attendHabit = result.getData(AttendHabit.class);
                viewScheduleComposeMode.setAttendHabit(attendHabit);
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.i(TAG, message);
            }
        });
    }

    @Override
    public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, List<LocalDate> localDates, List<LocalDate> localDates1, DateChangeBehavior dateChangeBehavior) {
        //DateChangeBehavior 是日历变化的行为，INITIALIZE:第一次初始化，PAGE:翻页导致的变化，CLICK：点击导致的变化
        if (dateChangeBehavior != DateChangeBehavior.INITIALIZE) {
            mMonth = month;
            mYear = year;
        }

        if (dateChangeBehavior == DateChangeBehavior.CLICK) {
            // Once every date is deselected, the remaining time is reloaded from the server and
            // the valid-time text is cleared. The method returns without running handlerEvent.
            if (CollectionUtils.isEmpty(localDates1)) {
                //没有选中日期时刷新剩余时长并清空有效时长
                getUserMonthAttend(mYear, mMonth);
                if (viewScheduleComposeMode != null) {
                    viewScheduleComposeMode.setCalValidView("");
                }
                return;
            } else {
                // The last element of the second date list is treated as the date just tapped.
                // isBefore(now) rejects only earlier days, so today can still be picked.
                LocalDate item = localDates1.get(localDates1.size() - 1);
                if (item.isBefore(LocalDate.now())) {
                    //如果选中的日期是今天之前日期
                    showToast("不能选择当天之前的日期");
                    // Drops the rejected date from the list and redraws the calendar. handlerEvent
                    // below still runs with the remaining selection.
                    localDates1.remove(item);
                    mCalendarView.notifyCalendar();
                }
                handlerEvent(new TimeChangeBean(true));
            }
        } else if (dateChangeBehavior == DateChangeBehavior.PAGE) {
            //翻页
            getUserMonthAttend(year, month);
            // A page turn reloads the remaining minutes, the day marks and the group setting for
            // the new month. flag true skips the habit reload.
            loadScheduleData(year, month);

            if (selectMyIdentityBean != null) {
                loadCompanySetting(selectMyIdentityBean.getOrgId(), selectMyIdentityBean.getPostId(), true);
            }
        }
    }

    /**
     * Covers the whole month. With month 9 and a monthDays value of 30, the range runs from
     * "-09-01" to "-09-30" after the year.
     */
    private void loadScheduleData(int year, int month) {
        int monthDays = DateUtil.getMonthDays(year, month);
        String beginDate = month < 10 ? year + "-0" + month : year + "-" + month;
        String endDate = beginDate + "-" + monthDays;
        getScheduleData(beginDate + "-01", endDate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK forwards the returned lat_lng point and address to the
        // mode view, together with the requestCode.
        if (resultCode == RESULT_OK) {
            if (viewScheduleComposeMode != null) {
                MapHelper.LatLng mapPoint = data.getParcelableExtra("lat_lng");
                String address = data.getStringExtra("address");
                viewScheduleComposeMode.setMapPointInfoBean(requestCode, new MapPointInfoBean(address, mapPoint));
            }
        }
    }

    /**
     * 添加排班方式视图
     */
    private void initAttendMode() {
        // Clearing first means repeated calls leave exactly one mode view in layout_periods.
        layout_periods.removeAllViews();

        viewScheduleComposeMode = new ScheduleModeView(this);

        View rootView = viewScheduleComposeMode.getRootView();
        layout_periods.addView(rootView);

        layout_periods.setVisibility(View.VISIBLE);
    }

    /**
     * Returns silently unless dates are selected, an identity is chosen and the mode view gives a
     * value from getNoValidValue. The body it builds uses the same keys as submit.
     */
    private void calValidTime() {
        if (CollectionUtils.isEmpty(mCalendarView.getTotalCheckedDateList())) {
            return;
        }

        if (selectMyIdentityBean == null) {
            return;
        }

        SchduleComposeBean schduleComposeBean = viewScheduleComposeMode.getNoValidValue();
        if (schduleComposeBean == null) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("orgId", selectMyIdentityBean.getOrgId());
        map.put("orgName", selectMyIdentityBean.getOrgName());
        map.put("departmentId", selectMyIdentityBean.getDepartmentId());
        map.put("departmentName", selectMyIdentityBean.getDepartmentName());
        map.put("postId", selectMyIdentityBean.getPostId());
        map.put("postName", selectMyIdentityBean.getPostName());
        map.put("userId", selectMyIdentityBean.getUserId());
        map.put("userName", selectMyIdentityBean.getUserName());
        map.put("scheduleType", "1");   //日程类型
        map.put("ifCover", ifCover);  //是否覆盖
        map.put("reMark", et_remark.getText().toString());

        ArrayList<Object> listAll = new ArrayList<>();

        ArrayList<String> dateList = new ArrayList<>();
        List<LocalDate> dateListAll = mCalendarView.getTotalCheckedDateList();

        // Dates are formatted as yyyy-MM-dd strings for the request.
        for (LocalDate dateTmp : dateListAll) {
            dateList.add(dateTmp.toString("yyyy-MM-dd"));
        }


        List dateDTOS = new ArrayList<>();
        List<SchduleComposeBean.AttendDatesBean> mAttendDates = new ArrayList<>();

        SchduleComposeBean clone = null;
        // Each selected date becomes a map whose startDate and endDate are the same, that is, a
        // one-day range in dateDTOS. If clone throws, the exception is printed and that date's map
        // is not added.
        for (String s : dateList) {
            Map<String, Object> mapTime = new HashMap<>();
            try {
                clone = schduleComposeBean.clone();
                SchduleComposeBean.AttendDatesBean attendDatesBeen = new SchduleComposeBean.AttendDatesBean();

                attendDatesBeen.setStartDate(s);
                attendDatesBeen.setEndDate(s);
                mapTime.put("endDate", s);
                mapTime.put("startDate", s);


                if (mAttendGroupSetBean != null) {
                    //如果排班配置 获取范围,坐标精度
                    clone.setValidRange(mAttendGroupSetBean.getRadius());
                    clone.setPositionIntervalMinute(mAttendGroupSetBean.getPositionIntervalMinute());


                }
                clone.setAttendApplyScheduleOutsideDTOList(clone.getAttendApplyScheduleOutsideDTOList());


                dateDTOS.add(mapTime);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        // listAll receives the clone made in the last loop pass, so it carries the group radius
        // and interval if a setting was loaded.
        listAll.add(clone);

        map.put("attendApplyScheduleS", listAll);
        map.put("dateDTOS", dateDTOS);


        HttpManager.doPost("ideal-new-attend/api/attend/schedule/attendApplyUI/calValidMinutes", map, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                // When the reply arrives, only the first ValidBean is read. Its month list, if not
                // empty, replaces the locally computed remaining-time label with the server's
                // per-month text.
                if (result.isSuccess()) {
                    if (viewScheduleComposeMode != null) {
                        List<ValidBean> validBeans = result.getList(ValidBean[].class);
                        if (validBeans == null || validBeans.isEmpty()) {
                            return;
                        } else {
                            viewScheduleComposeMode.setCalValidView(validBeans.get(0).getValidMinutesStr());
                            List<MonthAttendSchedulesDTOS> monthAttendSchedulesDTOS = validBeans.get(0).getMonthAttendSchedulesDTOS();
                            if (monthAttendSchedulesDTOS != null && !monthAttendSchedulesDTOS.isEmpty()) {
                                time_duty.setText(getMonthInfo(monthAttendSchedulesDTOS));
                            }
                        }
                    }

                } else {
                    Log.d(TAG, "onError: " + result.getResultMsg());
                }
            }

            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "onError: " + message);
            }
        });
    }

    /**
     * Builds one line per month, joined by newlines, and writes no newline before the first line.
     * If all months share a year, each line starts with the last two characters of yearMonth: "08"
     * gives "08月剩余可排班时长" plus the time text. Otherwise each line starts with the full yearMonth
     * and a colon.
     */
    private String getMonthInfo(List<MonthAttendSchedulesDTOS> monthAttendSchedulesDTOS) {
        boolean allSameYear = isAllSameYear(monthAttendSchedulesDTOS);
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < monthAttendSchedulesDTOS.size(); i++) {
            MonthAttendSchedulesDTOS monthAttendSchedulesDTOs = monthAttendSchedulesDTOS.get(i);
            if (allSameYear) {
                if (i == 0) {
                    stringBuilder.append(monthAttendSchedulesDTOs.getYearMonth().substring(monthAttendSchedulesDTOs.getYearMonth().length() - 2)
                            + "月剩余可排班时长" + monthAttendSchedulesDTOs.getPlanAttendTimeStr());
                } else {

                    stringBuilder.append("\n");
                    stringBuilder.append(monthAttendSchedulesDTOs.getYearMonth().substring(monthAttendSchedulesDTOs.getYearMonth().length() - 2)
                            + "月剩余可排班时长" + monthAttendSchedulesDTOs.getPlanAttendTimeStr());
                }


            } else {
                if (i == 0) {
                    stringBuilder.append(monthAttendSchedulesDTOs.getYearMonth() + ":剩余可排班时长" + monthAttendSchedulesDTOs.getPlanAttendTimeStr());
                } else {
                    stringBuilder.append("\n");
                    stringBuilder.append(monthAttendSchedulesDTOs.getYearMonth() + ":剩余可排班时长" + monthAttendSchedulesDTOs.getPlanAttendTimeStr());
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Parses each yearMonth as yyyy-MM and compares every pair of entries that are not equal. The
     * first pair in different years returns false. An empty or single-entry list returns true.
     */
    private boolean isAllSameYear(List<MonthAttendSchedulesDTOS> monthAttendSchedulesDTOSList) {
        for (MonthAttendSchedulesDTOS bean1 : monthAttendSchedulesDTOSList) {
            for (MonthAttendSchedulesDTOS bean2 : monthAttendSchedulesDTOSList) {
                if (!bean1.equals(bean2)) {
                    Date date1 = DateHelper.formatDateString("yyyy-MM", bean1.getYearMonth());
                    Date date2 = DateHelper.formatDateString("yyyy-MM", bean2.getYearMonth());
                    if (!DateHelper.isSameYear(date1, date2)) {
                        // 如果有不在同一年的元素，直接返回 false
                        return false;
                    }
                }
            }
        }
        // 如果所有元素都在同一年，返回 true
        return true;
    }

    private void submit() {
        //提交
        if (CollectionUtils.isEmpty(mCalendarView.getTotalCheckedDateList())) {
            showToast("请选择排班日期");
            return;
        }

        if (selectMyIdentityBean == null) {
            showToast("请选择身份");
            return;
        }

        SchduleComposeBean schduleComposeBean = viewScheduleComposeMode.getScheduleValue();
        if (schduleComposeBean == null) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("orgId", selectMyIdentityBean.getOrgId());
        map.put("orgName", selectMyIdentityBean.getOrgName());
        map.put("departmentId", selectMyIdentityBean.getDepartmentId());
        map.put("departmentName", selectMyIdentityBean.getDepartmentName());
        map.put("postId", selectMyIdentityBean.getPostId());
        map.put("postName", selectMyIdentityBean.getPostName());
        map.put("userId", selectMyIdentityBean.getUserId());
        map.put("userName", selectMyIdentityBean.getUserName());
        map.put("scheduleType", "1");   //日程类型
        map.put("ifCover", ifCover);  //是否覆盖
        map.put("reMark", et_remark.getText().toString());

        ArrayList<Object> listAll = new ArrayList<>();

        ArrayList<String> dateList = new ArrayList<>();
        // The request body matches the one calValidTime builds, with one one-day dateDTOS entry
        // per selected date. Only the last date's clone goes into attendApplyScheduleS.
        List<LocalDate> dateListAll = mCalendarView.getTotalCheckedDateList();

        for (LocalDate dateTmp : dateListAll) {
            dateList.add(dateTmp.toString("yyyy-MM-dd"));
        }


        List dateDTOS = new ArrayList<>();
        List<SchduleComposeBean.AttendDatesBean> mAttendDates = new ArrayList<>();

        SchduleComposeBean clone = null;
        for (String s : dateList) {
            Map<String, Object> mapTime = new HashMap<>();
            try {
                clone = schduleComposeBean.clone();
                SchduleComposeBean.AttendDatesBean attendDatesBeen = new SchduleComposeBean.AttendDatesBean();

                attendDatesBeen.setStartDate(s);
                attendDatesBeen.setEndDate(s);
                mapTime.put("endDate", s);
                mapTime.put("startDate", s);


                if (mAttendGroupSetBean != null) {
                    //如果排班配置 获取范围,坐标精度
                    clone.setValidRange(mAttendGroupSetBean.getRadius());
                    clone.setPositionIntervalMinute(mAttendGroupSetBean.getPositionIntervalMinute());


                }

                clone.setAttendApplyScheduleOutsideDTOList(clone.getAttendApplyScheduleOutsideDTOList());


                dateDTOS.add(mapTime);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }

        listAll.add(clone);

        map.put("attendApplyScheduleS", listAll);


        map.put("dateDTOS", dateDTOS);

        // On success the screen shows a toast and closes.
        HttpManager.doPost("ideal-new-attend/api/attend/schedule/attendApplyUI", map, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                LogUtils.d(TAG, result.data);

                showToast("成功");

                finish();
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.i(TAG, message);
                // Code 100099 asks whether to overwrite and can lead to a resubmit. Code 100100
                // shows the message in a dialog whose only button does nothing more. Any other
                // code shows the message as a toast.
                if (code == 100099) {
                    // 弹框二次确认
                    showSecondCommit(message);
                } else if (code == 100100) {
                    GLDialog.build(ScheduleApplyActivity.this).setTitle("提示").setMsg(message)
                            .setRightButton("确定", new GLDialog.OnClickListener() {
                                @Override
                                public void onClick() {

                                }
                            }).show();
                } else {
                    showToast(message);
                }
            }
        });
    }

    /**
     * Cancel does nothing, so ifCover stays false. Confirm sets ifCover to true and calls submit
     * again, which resends the current selection with the overwrite flag.
     */
    private void showSecondCommit(String message) {
        GLDialog.build(this).setTitle("覆盖排班").setMsg(message).setLeftButton("取消",
                new GLDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                    }
                }
        ).setRightButton("确定", new GLDialog.OnClickListener() {
            @Override
            public void onClick() {
                ifCover = true;
                submit();
            }
        }).show();
    }


    @Override
    protected boolean isRegisterEventBus() {
        // Returns true so that handlerEvent, marked with @Subscribe, can receive TimeChangeBean
        // events on the main thread.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs both on direct calls and when a TimeChangeBean is posted. calValidTime goes first so
     * its server request is in flight while the local label is computed. Without selected times,
     * the method returns and leaves the label as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(TimeChangeBean timeChangeBean) {
        //计算时间
        calValidTime();

        if (viewScheduleComposeMode.getSelectTime() == null || viewScheduleComposeMode.getSelectTime().size() <= 0) {
            return;
        }

        // diffSum is the total of getDiffTime over the selected time slots, meaning the planned
        // time for one day.
        int diffSum = 0;
        List<SchduleComposeBean.TimeDTOSBean> selectTime = viewScheduleComposeMode.getSelectTime();
        for (SchduleComposeBean.TimeDTOSBean timeTmp : selectTime) {
            diffSum += timeTmp.getDiffTime();
        }

        int dateSumDiff = 0;

        ArrayList<String> dateList = new ArrayList<>();
        //按照时间几号返回排班日期
        List<LocalDate> dateListAll = mCalendarView.getTotalCheckedDateList();

        for (LocalDate dateTmp : dateListAll) {
            dateList.add(dateTmp.toString("yyyy-MM-dd"));
        }

        // Counts only selected dates in the shown month. Date.getYear counts from 1900 and
        // getMonth is 0-based, hence the +1900 and +1 adjustments.
        for (String dateStartTmp : dateList) {
            //日期格式如：2023-08-31
            Date dateStartFromString = DateHelper.getDateFromString(dateStartTmp, "yyyy-MM-dd");
            Log.i(TAG, "handlerEvent:  dateStartFromString.getMonth()：" + dateStartFromString.getMonth());
            if (mYear == dateStartFromString.getYear() + 1900 && mMonth == dateStartFromString.getMonth() + 1) {
                //获取同一个月的排班日期相减，算出剩余时间的相减
                dateSumDiff += 1;
            }
        }

        //剩余多少分钟
        if (selectTime.size() > 0) {
            int minutes = 0;

            // Example: diffSum 240, three selected dates in this month and remaiMinute 1000 give
            // 1000 - 720 = 280, which reads 4小时40分钟.
            if (dateSumDiff > 0) {
                minutes = diffSum * dateSumDiff;
            }
            minutes = remaiMinute - minutes;
            int remainMinute = minutes;

            // Hours and minutes are split before clamping. -75 gives hours = -1 and minutes = -15, both
            // clamped to 0, so an overdrawn month reads as 0分钟 and differs only by the red colour
            // below.
            int hours = minutes / 60;
            minutes = minutes - (hours * 60);
            if (hours < 0) {
                hours = 0;
            }
            if (minutes < 0) {
                minutes = 0;
            }
            String time1 = "";
            // For a zero or negative remainder, hours and minutes are both 0 by this point, so the
            // text ends in 0分钟.
            if (remainMinute > 0) {
                if (hours < 1) {
                    time1 = mMonth + "月剩余可排班" + minutes + "分钟";
                } else {
                    if (minutes == 0) {
                        time1 = mMonth + "月剩余可排班" + hours + "小时";
                    } else
                        time1 = mMonth + "月剩余可排班" + hours + "小时" + minutes + "分钟";
                }
            } else {
                if (hours == 0){
                    time1 = mMonth + "月剩余可排班" + minutes + "分钟";
                } else if (minutes == 0) {
                    time1 = mMonth + "月剩余可排班" + hours + "小时";
                } else
                    time1 = mMonth + "月剩余可排班" + hours + "小时" + minutes + "分钟";
            }

            // The text has exactly one 班, so split[1] is the duration part, such as 0分钟. That part
            // is wrapped in a red font tag, and Html.fromHtml renders it.
            if (remainMinute < 0) {
                String[] split = time1.split("班");
                String replaceAll = time1.replaceAll(split[1], "<font color='red'>" + split[1] + "</font>");
                time_duty.setText(Html.fromHtml(replaceAll));
            }else {
                time_duty.setText(time1);
            }
        }
    }


    /**
     * Asks the server for each day's attendance status in the range. Days with status 0 or 2 are
     * marked 3, and days with status 1 are marked 5. Other statuses get no entry.
     */
    private void getScheduleData(String startDay, String endDate) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", User.getInstance().id);
        map.put("beginDate", startDay);
        map.put("endDate", endDate);

        HttpManager.doGet("ideal-new-attend/api/app/getAttendCalendar", map, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult result) {
                List<AttendCalendarBean> attendCalendarBeans = result.getList(AttendCalendarBean[].class);

                Map<String, Object> stateDate = new HashMap<>();
                Map<String, Integer> stateDate1 = new HashMap<>();


                for (AttendCalendarBean tmpBean : attendCalendarBeans) {
                    if (tmpBean.getStatus() == 0 || tmpBean.getStatus() == 2) {
                        stateDate1.put(tmpBean.getDate(), 3);
                    } else if (tmpBean.getStatus() == 1) {
                        stateDate1.put(tmpBean.getDate(), 5);
                    }

                }

                // The painter gets the date-keyed map, which is an empty map when the reply has no
                // days, and notifyCalendar redraws the calendar so the marks appear.
                mPainter.setAttendStateList(stateDate1);
                mCalendarView.notifyCalendar();
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.i(TAG, message);

            }
        });
    }
}
