/*
 * Shows one user's duty attendance as a collapsible calendar over a list of the selected day's
 * schedule periods, and runs a location-checked sign-in and sign-out for today's periods. Every
 * calendar selection arrives in onCalendarChange, which stores mDate and mCurrentDate, reloads the
 * day list (getOneDayData) and today's periods (loadTodayAttendance), and reloads the month's
 * calendar marks (loadScheduleData) only when the month changes. A sign-in goes signIn →
 * locationNow → onLocatedSuccess → sign. A sign-out first asks for confirmation and fetches server
 * time, then goes onLoadServerTimeSuccess → locationNow → onLocatedSuccess → sign. These steps
 * pass state through shared fields (mSignType, mCurAttendanceTimeInfo, mCurrentTime,
 * mLocationActionId), and mAttendanceDay must already be loaded before any sign can start.
 */
package com.syderen.attendance;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syderen.attendance.activity.freedom.ApplyAttendMatterActivity;
import com.syderen.attendance.adapter.DutyAttendanceAdapter;
import com.syderen.attendance.bean.AttendCalendarBean;
import com.syderen.attendance.bean.AttendPendingListBean;
import com.syderen.attendance.bean.DutySwitchButtonBean;
import com.syderen.attendance.bean.ManagePostBean;
import com.syderen.attendance.service.PointHelper;
import com.selmeria.attendance.PlayerHelper;
import com.selmeria.attendance.R;
import com.selmeria.attendance.view.AttendanceDayModuleView;
import com.selmeria.base.BaseApplication;
import com.selmeria.bean.OrgInfoBean;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.BaseFragment;
import com.selmeria.common.base.OnRetryListener;
import com.selmeria.common.entity.DayAttendDetailBean;
import com.selmeria.common.entity.DayAttendInfoBean;
import com.selmeria.common.fragment.YearMonthPickerDialogFragment;
import com.selmeria.common.gwy.DutyCommonPresenter;
import com.selmeria.common.helper.TimeHelper;
import com.selmeria.common.step.TodayAttendance;
import com.selmeria.common.step.model.TodayPeriodBean;
import com.selmeria.common.utils.BaiduLocationHelp;
import com.selmeria.common.utils.LocationHelper;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.utils.NetworkUtil;
import com.selmeria.common.utils.Util;
import com.selmeria.common.utils.WifiInfoManager;
import com.selmeria.common.view.DateUtil;
import com.selmeria.common.view.LigaturePainter;
import com.selmeria.common.view.popwindow.OptionListIconPopup;
import com.selmeria.config.AppConfigGwy;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.map.MapHelper;
import com.selmeria.map.entity.LocationData;
import com.selmeria.utils.DateHelper;
import com.selmeria.utils.LogX;
import com.selmeria.utils.ViewUtils;
import com.selmeria.widget.GLDialog;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui10Calendar;
import com.necer.enumeration.CalendarState;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarStateChangedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * Implements calendar, retry, adapter, server-time, location, click, picker and reason callbacks,
 * so most of the work below starts from one of those callbacks rather than from a direct call.
 */
public class DutyAttendanceFragment extends BaseFragment implements OnCalendarChangedListener, OnRetryListener,
        DutyAttendanceAdapter.UserAttendanceListener, TimeHelper.LoadTimeListener, LocationHelper.GLocationListener, View.OnClickListener, YearMonthPickerDialogFragment.TimePickerListener, DutyAttendanceAdapter.OnDutyAddReasonListener {
    /**
     * Sent as the "type" request parameter; in sign, TYPE_SIGN_IN selects ACTION_SIGN_IN and any
     * other value selects ACTION_SIGN_OUT.
     */
    public static final String TYPE_SIGN_IN = "1";
    public static final String TYPE_SIGN_OUT = "3";
	private static final String TAG = "DutyAttendanceFragment";
    /**
     * Set only after onCreate has registered mImeiReceiver; it gates the loading in
     * setUserVisibleHint and the unregister in onDestroy.
     */
    boolean isCreate=false;
    private Miui10Calendar ncalendar;
    private LigaturePainter mPainter;
    private LinearLayout mGpsAlertLl;

    /**
     * Selected day as zero-padded "yyyy-MM-dd" (month 3, day 5 become "03" and "05"); set by
     * onCalendarChange and used as the day-list query date.
     */
    private String mCurrentDate;

    /**
     * Year, month and day behind the title and getTitleDate; they are not zero-padded, and a day
     * above 0 makes getTitleDate include it.
     */
    public int mCurrentYear;
    public int mCurrentMonth;
    public int mCurrentDay;
    private static final int ACTION_SIGN_IN = 2;
    private static final int ACTION_SIGN_OUT = 3;
    private static final int PERMISSIONS_REQUEST_LOCATION = 200;
    private static final int REQUEST_EXAMINING_DETAIL = 130;
    private static final int REQUEST_RE_SCHEDULE = 131;
    TextView tv_title_date;
    ImageView iv_arrow;
    private ImageView iv_title_right;
    TextView tv_pending_num,tvChange;
    TextView tv_attend_tips;
    RecyclerView recyclerView;
    private ImageView iv_attend_statistics,iv_attend_history,iv_attend_today;
    AttendanceDayModuleView footerView;

    /**
     * "yyyy-MM" of the month whose calendar marks were last requested; setting it to "" makes the
     * next onCalendarChange reload the marks even when the month is unchanged.
     */
    private String mCurrentYearMonth;

    /**
     * Refreshes today's periods when an "action_auto_signed" broadcast arrives, so the data used
     * for signing matches an automatic sign made elsewhere.
     */
    private BroadcastReceiver mImeiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d(TAG, intent == null ? null : intent.toString());
            if (intent == null) {
                return;
            }
            if ("action_auto_signed".equals(intent.getAction())) {
                loadTodayAttendance();
            }
        }
    };

    private TimeHelper mTimeHelper;
    private LocationHelper mLocationHelper;
    /**
     * Id of the newest location request; onLocatedSuccess ignores results that carry any other id.
     */
    private int mLocationActionId;

    /**
     * Today's periods, null until a getDayAttendanceTimeList call succeeds; while it is null,
     * signIn and signOut only start that load and return.
     */
    TodayAttendance mAttendanceDay;
    /**
     * The period being signed, looked up by schedule id in signIn/signOut and read by
     * onLocatedSuccess and sign.
     */
    private TodayPeriodBean mCurAttendanceTimeInfo;

    /**
     * Schedule id of the tapped row; onLoadServerTimeSuccess uses it to find the adapter item and
     * read its end time.
     */
    private String mAttendanceRecordId;

    private String mSignType;

    /**
     * Milliseconds used as the sign time; onLoadServerTimeSuccess holds seconds here only until it
     * multiplies by 1000 before locating.
     */
    private long mCurrentTime;


    DutyAttendanceAdapter mAdapter;

    /**
     * Selected date from the calendar; many methods return early while it is null.
     */
    LocalDate mDate;
    String orgId,userId;
    boolean showDispatch=false;
    boolean showAskLeave=false;

    List<AttendPendingListBean> attendPendingListBeans=new ArrayList<>();
    /**
     * Same list instance the adapter was built with, so getOneDayData clears and refills it in
     * place instead of replacing it.
     */
    private ArrayList<DayAttendInfoBean> mListData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If no user id is stored, the host activity finishes and the method returns before the
        // helpers and receiver are set up, leaving isCreate false so onDestroy skips
        // unregistering.
        super.onCreate(savedInstanceState);
        orgId = OrgInfoBean.getInstance().getOrgId();
        userId = UserInfoBean.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            showToast("数据异常");
            if(getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        mTimeHelper = new TimeHelper(this);
        mLocationHelper = LocationHelper.getInstance();
        // Reserves a location action id and registers for results under it; locationNow later
        // replaces the id for each sign attempt.
        mLocationActionId = LocationHelper.nextActionId();
        mLocationHelper.addGLocationListener(this, mLocationActionId);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_auto_signed");
        getActivity().registerReceiver(mImeiReceiver, filter);
        isCreate=true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_duty_attendance, container, false);
        initView(view);
        return view;
    }
    /**
     * Gives "Y-M-D" when mCurrentDay is positive, otherwise "Y-M", both unpadded (year Y, month 7,
     * day 1 gives "Y-7-1"); the result goes to calendar jumpDate and is compared with getNowMonth.
     */
    public String getTitleDate()
    {
        if(mCurrentDay>0)
        {
            return mCurrentYear + "-" + mCurrentMonth + "-" + mCurrentDay;
        }
        return mCurrentYear + "-" + mCurrentMonth ;
    }
    /**
     * Binds views and listeners, seeds the year/month/day fields, wires the calendar to this
     * fragment and builds the adapter with its footer.
     */
    private void initView(View view){
        tv_pending_num=view.findViewById(R.id.tv_pending_num);
        iv_attend_statistics=view.findViewById(R.id.iv_attend_statistics);
        iv_attend_history=view.findViewById(R.id.iv_attend_history);
        iv_attend_today=view.findViewById(R.id.iv_attend_today);
        iv_title_right=view.findViewById(R.id.iv_title_right);
        iv_attend_statistics.setOnClickListener(this);
        iv_attend_history.setOnClickListener(this);
        iv_attend_today.setOnClickListener(this);
        iv_title_right.setOnClickListener(this);
        // Tapping the title bar closes the whole host activity.
        view.findViewById(R.id.rl_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Uses mDate when it is already set, otherwise today's date; Calendar.MONTH is zero-based,
        // hence the +1.
        if(mDate!=null)
        {
            mCurrentYear = mDate.getYear();
            mCurrentMonth = mDate.getMonthOfYear();
            mCurrentDay = mDate.getDayOfMonth();
        }
        else {
            Calendar c = Calendar.getInstance();
            mCurrentYear = c.get(Calendar.YEAR);
            mCurrentMonth = c.get(Calendar.MONTH) + 1;
            mCurrentDay = c.get(Calendar.DAY_OF_MONTH);
        }
        tv_attend_tips=view.findViewById(R.id.tv_attend_tips);
        tvChange=view.findViewById(R.id.tv_change);
        tv_title_date =view.findViewById(R.id.tv_title_date);
        // The title shows only the year until the first calendar change calls setTitleDate.
        tv_title_date.setText(mCurrentYear + "年");
        tv_title_date.setOnClickListener(this);
        ncalendar = (Miui10Calendar) view.findViewById(R.id.ncalendarrrr);
        mPainter = new LigaturePainter(getContext());
        ncalendar.setCalendarPainter(mPainter);
        iv_arrow=view.findViewById(R.id.iv_arrow);
        recyclerView=view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mListData = new ArrayList<>();
        mAdapter = new DutyAttendanceAdapter(getActivity(), mListData);
        mAdapter.setUserAttendanceListener(this);
        mAdapter.setOnDutyAddReasonListener(this);
        recyclerView.setAdapter(mAdapter);
        // The footer is created before the adapter exists as a footer, so each getOneDayData can
        // update it in place.
        footerView = new AttendanceDayModuleView(getActivity());
        if(mAdapter!=null) {
            mAdapter.addFooterView(footerView.getRootView());
        }
        // Collapses the calendar to week view before opening the org selection flow for a schedule
        // request.
        footerView.setApplyScheduleOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ncalendar.getCalendarState() == CalendarState.MONTH) {
                    ncalendar.toWeek();
                }
                DutyCommonPresenter.selectOrgListSelect(getActivity(),"排班申请");
            }
        });
        ncalendar.setOnCalendarChangedListener(this);
        // Posted so the jump runs after the calendar has been laid out; clearing mCurrentYearMonth
        // forces the resulting onCalendarChange to reload the month marks.
        ncalendar.post(new Runnable() {
            @Override
            public void run() {
                String titleDate = getTitleDate();
                if (!getNowMonth().equals(titleDate)) {
                    mCurrentYearMonth = "";
                    ncalendar.jumpDate(titleDate);
                }
            }
        });
        mGpsAlertLl=view.findViewById(R.id.rl_gps_alert);
        mGpsAlertLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        // Keeps the arrow icon matched to the calendar state: up while the month is expanded, down
        // in week view.
        ncalendar.setOnCalendarStateChangedListener(new OnCalendarStateChangedListener() {
            @Override
            public void onCalendarStateChange(CalendarState state) {
                if(state.getValue()== CalendarState.MONTH.getValue())
                {
                    iv_arrow.setImageResource(R.drawable.icon_arrow_up);
                }
                else if(state.getValue()== CalendarState.WEEK.getValue())
                {
                    iv_arrow.setImageResource(R.drawable.icon_arrow_down);
                }
            }
        });
        // Toggles the calendar between month and week views; other states are ignored.
        iv_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ncalendar.getCalendarState() == CalendarState.MONTH) {
                    ncalendar.toWeek();
                } else if (ncalendar.getCalendarState() == CalendarState.WEEK) {
                    ncalendar.toMonth();
                }
            }
        });

        // Calls this class's own override with false, which only updates the base flag and skips
        // the loading branch.
        setUserVisibleHint(false);
    }
    /**
     * mDate must already be set; onMonthChanged then moves the calendar, and that move triggers
     * the reloads.
     */
    public void increaseMonth() {
        mDate =mDate.plusMonths(1);
        onMonthChanged();
    }
    public void decreaseMonth() {
        mDate = mDate.minusMonths(1);
        onMonthChanged();
    }

    /**
     * Shows "yyyy-MM" in the title and jumps to the full mDate; the jump fires onCalendarChange,
     * which reloads the day and, when needed, the month marks.
     */
    private void onMonthChanged() {
        String monthDesc;
        String month = DateHelper.formatDate("yyyy-MM", mDate.toDate().getTime());
        monthDesc= month ;
        tv_title_date.setText(monthDesc);
        //获取选择日期
        String date = mDate.toString("yyyy-MM-dd");
        ncalendar.jumpDate(date);
    }


    /**
     * Changes only year and month; mCurrentDay keeps its earlier value.
     */
    public void setTitleDate(int year,int month)
    {
        mCurrentYear = year;
        mCurrentMonth = month;
        tv_title_date.setText(mCurrentYear + "年" + mCurrentMonth + "月");
    }
    public String getFormatDate()
    {
        return DateHelper.getFormatDate(mCurrentYear,mCurrentMonth);
    }

    /**
     * Any RESULT_OK, whatever the request code, triggers a full reload of marks, day list and
     * today's periods.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==Activity.RESULT_OK)
        {
            updateAttendanceData();
        }
    }
    /**
     * Reloads the selected day and today's periods but not the month marks; mCurrentDate must be
     * set first.
     */
    public void reloadOneDayAttendance()
    {
        getOneDayData(mCurrentDate);
        loadTodayAttendance();
    }
    /**
     * Same as reloadOneDayAttendance plus the month marks; used after a successful sign and after
     * results return.
     */
    public void updateAttendanceData()
    {
        loadScheduleData();
        getOneDayData(mCurrentDate);
        loadTodayAttendance();
    }
    /**
     * Current month as unpadded "Y-M", matching the month-only form of getTitleDate.
     */
    private String getNowMonth() {
        LocalDate now = new LocalDate();
        int year = now.getYear();
        int month = now.getMonthOfYear();
        return year + "-" + month;
    }
    /**
     * Requests fine location with code PERMISSIONS_REQUEST_LOCATION, and only while the permission
     * is not granted.
     */
    private void requestPermissionIfPossible() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        PERMISSIONS_REQUEST_LOCATION);
            } else {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        PERMISSIONS_REQUEST_LOCATION);
            }
        }
    }

    /**
     * Central handler for every calendar selection, including jumps made by gotoToday,
     * onTimePicked and onMonthChanged.
     */
    @Override
    public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate date, DateChangeBehavior behavior) {
        if (date == null) {
            return;
        }
        setTitleDate(date.getYear(),date.getMonthOfYear());
        mDate=date;
        // Builds the padded query date, e.g. month 3, day 5 give "-03-05", which getOneDayData
        // later parses as "yyyy-MM-dd".
        mCurrentDate = date.getYear() + "-" + Util.int2StringTwo(date.getMonthOfYear()) + "-"+ Util.int2StringTwo(date.getDayOfMonth());
        Log.i(TAG, "onCalendarChanged:" + mCurrentDate);
        reloadOneDayAttendance();
        // Month marks are fetched only when the month key changes: moving from day 5 to day 6 of a
        // month reuses them, while moving into the next month reloads them.
        String tempYearMonth = date.getYear() + "-" + Util.int2StringTwo(date.getMonthOfYear());


        if (!tempYearMonth.equals(mCurrentYearMonth)) {
            mCurrentYearMonth = tempYearMonth;
            loadScheduleData();
        }
        // The jump-to-today button is hidden only while today itself is selected.
        if(isToday())
        {
            iv_attend_today.setVisibility(View.GONE);
        }
        else {
            iv_attend_today.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Refreshes the day after returning to this screen, but only once a date has been selected.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(mCurrentDate!=null){
            reloadOneDayAttendance();
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Org and user ids are read again on every show; with a user id it refreshes menu flags, the
     * GPS banner and jumps to today, otherwise it closes the activity.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isCreate&&isVisibleToUser) {
            orgId = OrgInfoBean.getInstance().getOrgId();
            userId = UserInfoBean.getInstance().getUserId();
            if (TextUtils.isEmpty(userId)) {
                showToast("数据异常");
                if(getActivity() != null) {
                    getActivity().finish();
                }
                return;
            }
            getMyAllManagePostList();
            refreshGpsAlert();
            gotoToday();
        }
    }

    /**
     * Resets the year/month/day fields to today, jumps the calendar when the title date differs
     * from the current month, and always refreshes the pending-approval badge.
     */
    public void gotoToday()
    {
        Calendar c = Calendar.getInstance();
            mCurrentYear = c.get(Calendar.YEAR);
            mCurrentMonth = c.get(Calendar.MONTH) + 1;
            mCurrentDay = c.get(Calendar.DAY_OF_MONTH);
        String titleDate = getTitleDate();
        if (!getNowMonth().equals(titleDate)) {
            mCurrentYearMonth = "";
            ncalendar.jumpDate(titleDate);
        }
        getExtraTimeDetail();
    }
    /**
     * False while mDate is null; otherwise compares mDate's year, month and day with the device
     * clock.
     */
    public boolean isToday() {
        return mDate!=null&&mDate.getYear() == Calendar.getInstance().get(Calendar.YEAR) && (mDate.getMonthOfYear()) ==  Calendar.getInstance().get(Calendar.MONTH) + 1 && (mDate.getDayOfMonth()) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
    /**
     * Requests marks from day 01 to the month's last day, e.g. a 30-day month gives "-01" to
     * "-30"; the day count comes from mDate but the prefix comes from mCurrentYearMonth, so both
     * must point to the same month.
     */
    private void loadScheduleData() {
        if(mDate==null){
            return;
        }
        int days = DateUtil.getMonthDays(mDate.getYear(),mDate.getMonthOfYear());
        String beginDate = mCurrentYearMonth + "-" +"01";
        String endDate = mCurrentYearMonth + "-" +days;
        getScheduleData(beginDate, endDate);
    }

    private void getScheduleData(String beginDate, String endDate){
        Map<String, Object> params = new HashMap<>();
        if(TextUtils.isEmpty(userId)) {
            showToast("数据异常");
            return;
        }
        params.put("userId", userId);
        params.put("beginDate", beginDate);
        params.put("endDate", endDate);
        HttpManager.doGet("ideal-new-attend/api/app/getAttendCalendar", params, new RxCallback(getActivity(),false) {
            @Override
            public void onSuccess(RxResult result) {
                List<AttendCalendarBean> attendCalendarBeans =result.getList(AttendCalendarBean[].class);
                Map<String, Integer> signMap = new HashMap<>();
                // Status 0 or 2 becomes painter state 3 and status 1 becomes state 5; other
                // statuses get no mark, and a repeated date keeps the last value.
                for (AttendCalendarBean bean : attendCalendarBeans) {
                    if (bean.getStatus() == 0 || bean.getStatus() == 2) {
                        signMap.put(bean.getDate(), 3);
                    } else if (bean.getStatus() == 1) {
                        signMap.put(bean.getDate(), 5);
                    }
                }
                // Replaces the painter's whole mark map and redraws the calendar so the new marks
                // appear.
                mPainter.setAttendStateList(signMap);
                ncalendar.notifyCalendar();
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.i(TAG,msg);
            }
        });
    }

    /**
     * Loads one day's periods into the list, the footer, the summary line and the schedule-change
     * button.
     */
    private void getOneDayData(String date){
        Map<String, Object> params = new HashMap<>();
        params.put("orgId", orgId);
        params.put("userId", userId);
        params.put("attendDate", date);
        HttpManager.doGet("ideal-new-attend/api/app/getDayAttendList", params, new RxCallback(getActivity(),false) {
            @Override
            public void onSuccess(RxResult result) {
                DayAttendDetailBean dayAttendDetailBean =result.getData(DayAttendDetailBean.class);
                if(dayAttendDetailBean==null){
                    return;
                }
                if(footerView!=null) {
                    footerView.updateData(dayAttendDetailBean,mCurrentDate);
                }
                // The list is emptied even when the reply has no period list, so the adapter then
                // shows no rows.
                mListData.clear();
                if(dayAttendDetailBean.getAttendDateTimeDTOList()!=null && !dayAttendDetailBean.getAttendDateTimeDTOList().isEmpty()){
                    for (DayAttendInfoBean bean : dayAttendDetailBean.getAttendDateTimeDTOList()) {
                        // Periods with attend model id 4 get the day-level free-mode settings
                        // copied onto them for the adapter.
                        if (bean.getAttendModelId() == 4) {
                            bean.freeModeSet = dayAttendDetailBean.getFreeModeSet();
                        }
                    }
                }
                if(dayAttendDetailBean.getAttendDateTimeDTOList()!=null) {
                    mListData.addAll(dayAttendDetailBean.getAttendDateTimeDTOList());
                }
                mAdapter.notifyDataSetChanged();
                // Parses the "yyyy-MM-dd" query date and formats it as a month-day label for the
                // summary.
                String showDate = DateHelper.formatDate("MM月dd日", DateHelper.formatDateString("yyyy-MM-dd",date).getTime());
                if(dayAttendDetailBean.getAttendDateTimeDTOList()!=null&&dayAttendDetailBean.getAttendDateTimeDTOList().size()>0) {
                    // Despite its name this sums planned minutes; two periods of 240 and 180 give
                    // 420, and getMinterToHour converts that for display.
                    int totalHour = 0;
                    for(DayAttendInfoBean bean : dayAttendDetailBean.getAttendDateTimeDTOList()){
                        totalHour+=bean.getPlanMinute();
                    }
                    tv_attend_tips.setText(showDate +"排班 | "+DateHelper.getMinterToHour(totalHour));
                }
                else {
                    tv_attend_tips.setText(showDate + "暂无排班");
                }
                // The change button appears only when the flag equals 1; a click opens the change
                // screen with this date and the post id of the first row whose status is 0.
                if(dayAttendDetailBean.isIfCanScheduleChange()==1)
                {
                    tvChange.setVisibility(View.VISIBLE);
                    tvChange.setOnClickListener(v -> {
                        if(ViewUtils.isFastClick()){
                            return;
                        }
                        ARouter.getInstance().build("/gwyattend/activity_attend_change")
                                .withString("date",date)
                                .withString("postId",getAttendPostId(mListData))
                                .navigation();
                    });
                }
                else {
                    tvChange.setVisibility(View.GONE);
                }
            }
            @Override
            public void onError(int code, String msg) {
                LogUtils.i(TAG,msg);
            }
        });
    }

    /**
     * Returns the post id of the first row with status 0, or "" when the list is null, empty or
     * has no such row.
     */
    private String getAttendPostId(ArrayList<DayAttendInfoBean> listData) {
        if(listData==null||listData.isEmpty())
        {
            return "";
        }
        for (DayAttendInfoBean bean:listData
             ) {
            if(bean.getStatus()==0)
            {
                return bean.getUserInfo().getPostId();
            }
        }
        return "";
    }

    /**
     * Shows the banner that opens location settings whenever GPS is off.
     */
    private void refreshGpsAlert() {
        if (NetworkUtil.isGpsEnable(getContext())) {
            mGpsAlertLl.setVisibility(View.GONE);
        } else {
            mGpsAlertLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing unless the selected day is today; on success it replaces mAttendanceDay, and on
     * error it keeps the previous one.
     */
    private void loadTodayAttendance() {
        if (isToday()) {
            sendBroadcast();
            Map<String, Object> params = new HashMap<>();
            params.put("orgId", orgId);
            params.put("userId", userId);
            HttpManager.doGet("ideal-new-attend/api/app/getDayAttendanceTimeList", params, new RxCallback(getActivity(),false) {
                @Override
                public void onSuccess(RxResult result) {
                    List<TodayPeriodBean> todayPeriodBeanList =result.getList(TodayPeriodBean[].class);
                    mAttendanceDay=new TodayAttendance();
                    mAttendanceDay.attendSchedules=todayPeriodBeanList;
                }

                @Override
                public void onError(int code, String msg) {
                    LogUtils.i(TAG,msg);
                }
            });
        }

    }

    /**
     * App-wide broadcast asking listeners to update time, sent before each fetch of today's
     * periods.
     */
    private void sendBroadcast() {
        //更新时间
        Intent intent = new Intent("action_update_attendance");
        intent.putExtra("update_time", true);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * Each request gets a fresh action id, so a late result from an earlier request no longer
     * matches and is dropped in onLocatedSuccess.
     */
    private void locationNow() {
        mLocationActionId = LocationHelper.nextActionId();
        mLocationHelper.addGLocationListener(this, mLocationActionId);
        mLocationHelper.requestLocation(mLocationActionId, TAG);
    }

    /**
     * If server time fails, device time in milliseconds is used, and locating starts without the
     * early sign-out warning.
     */
    @Override
    public void onLoadServerTimeError(String message) {
        dismissDialog();
        LogUtils.e(TAG,"load server time error, " + message);
        mCurrentTime = System.currentTimeMillis();
        showWaitDialog();
        locationNow();
    }

    /**
     * Server time is kept in seconds so it can be compared with the row's end time divided by
     * 1000.
     */
    @Override
    public void onLoadServerTimeSuccess(Date date) {
        dismissDialog();
        LogUtils.d(TAG, date.toString());
        // 加载服务器时间成功
        mCurrentTime = date.getTime() / 1000;
        // Looks up the tapped row by the schedule id saved in signOut to read its end time.
        DayAttendInfoBean attendanceDay = mAdapter.findItemById(mAttendanceRecordId);
        // Only a sign-out continues from here; for any other sign type the wait dialog is closed
        // and nothing else happens.
        if (mSignType.equals(TYPE_SIGN_OUT)) {
            // 签退-提示还没到签退时间
            if (attendanceDay.buildEndTime() / 1000 - mCurrentTime >= 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.hint_msg);
                builder.setMessage(R.string.hint_not_off_work);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mCurrentTime *= 1000;
                        showWaitDialog();
                        locationNow();
                    }
                });
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.show();
            } else {
                mCurrentTime *= 1000;
                showWaitDialog();
                locationNow();
            }
        }
    }

    /**
     * Saves the row id first; if today's periods are missing it only starts loading them, so the
     * user must tap again. Otherwise it stores the period and sign type, stamps device time and
     * locates.
     */
    @Override
    public void signIn(DayAttendInfoBean attendanceDay,String signType) {
        this.mAttendanceRecordId = attendanceDay.getScheduleId();
        if(mAttendanceDay==null){
            loadTodayAttendance();
            return;
        }
        mCurAttendanceTimeInfo = mAttendanceDay.getCurrentPeriodById(attendanceDay.getScheduleId());
        this.mSignType = signType;
        mCurrentTime = System.currentTimeMillis();
        showWaitDialog();
        locationNow();
    }

    /**
     * Asks for confirmation before a sign-out; on confirm it takes the same steps as signIn,
     * except that the time comes from the server through onLoadServerTimeSuccess.
     */
    @Override
    public void signOut(DayAttendInfoBean attendanceDay,String signType) {
        GLDialog.build(getActivity()).setTitle("提示").setMsg("现在还未到下班时间，确定要结束采点吗？").setLeftButton("取消").setRightButton("确定", new GLDialog.OnClickListener() {
            @Override
            public void onClick() {
                mAttendanceRecordId = attendanceDay.getScheduleId();
                if(mAttendanceDay==null){
                    loadTodayAttendance();
                    return;
                }
                mCurAttendanceTimeInfo = mAttendanceDay.getCurrentPeriodById(attendanceDay.getScheduleId());
                mSignType = signType;
                showWaitDialog();
                mTimeHelper.loadServerTime(getActivity());
            }
        }).show();
    }

    /**
     * Posts the sign with position, Wi-Fi identity and period ids; the flag in the reply decides
     * the outcome.
     */
    private void sign(final double longitude, final double latitude, String posDesc) {
        MapHelper.LatLng currentPoint = new MapHelper.LatLng(latitude, longitude);
        // Both createTime and uploadTime use the same formatted mCurrentTime, so it must be in
        // milliseconds by this point.
        String now = DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", mCurrentTime);
        final int actionId = TYPE_SIGN_IN.equals(mSignType) ? ACTION_SIGN_IN : ACTION_SIGN_OUT;
        Map<String, Object> params = new HashMap<>();
        params.put("address", posDesc);
        params.put("applyScheduleId", mCurAttendanceTimeInfo.getApplyScheduleId());
        params.put("clientType", 2);
        params.put("createTime",now);
        params.put("date", mCurAttendanceTimeInfo.getAttendDate());
        params.put("latitude",latitude);
        params.put("longitude", longitude);
        params.put("macAddress", WifiInfoManager.getInstance(BaseApplication.getInstance()).getBssid());
        params.put("orgId", OrgInfoBean.getInstance().getOrgId());
        params.put("scheduleId", mCurAttendanceTimeInfo.getScheduleId());
        params.put("scheduleOutsideId", mCurAttendanceTimeInfo.getScheduleOutsideId());
        params.put("type", mSignType);
        params.put("uploadTime", now);
        params.put("userId", UserInfoBean.getInstance().getUserId());
        // Validity is checked in whole minutes: 90000 ms becomes 1 minute after integer division
        // by 60000.
        params.put("valid", PointHelper.isValidPoint(mCurrentTime / (1000 * 60), currentPoint, mCurAttendanceTimeInfo));
        params.put("wifiName", WifiInfoManager.getInstance(BaseApplication.getInstance()).getSsid());
        params.put("DeviceType", AppConfigGwy.getDeviceType());
        HttpManager.doPost("ideal-new-attend/api/app/attendSchedulePointSign", params, new RxCallback(getActivity(),true) {
            @Override
            public void onSuccess(RxResult result) {
                // Flag "2" means success and reloads everything; "1" means already signed and also
                // reloads; "0" or any other value is only logged.
                String value = result.convertBody2Json().optString("flag");
                if ("2".equals(value)) {
                    // 签到、签退成功
                    if (actionId == ACTION_SIGN_IN) {
                        PlayerHelper.signIn();
                        showToast(R.string.toast_sign_in_success);
                        updateAttendanceData();
                    } else {
                        PlayerHelper.signOut();
                        showToast(R.string.toast_sign_out_success);
                        updateAttendanceData();
                    }
                } else if ("1".equals(value)) {
                    showToast(actionId == ACTION_SIGN_IN ? "已经开始采点" : "已经结束采点");
                    LogUtils.d(TAG,"已经签到（退）");
                    updateAttendanceData();
                } else if ("0".equals(value)) {
                    LogUtils.d(TAG,"不能签到（退）");
                } else {
                    LogUtils.d(TAG,"sign in or sign out, failure!!!");
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.i(TAG,msg);
            }
        });
    }
    /**
     * Closes the wait dialog, drops results from older requests, then signs only if the location
     * type passes and either the period's distance check or its Wi-Fi check returns true.
     */
    @Override
    public void onLocatedSuccess(LocationData location, int actionId) {
        dismissDialog();
        LogUtils.d(TAG, "Received location, actionId = " + actionId);
        if (actionId != mLocationActionId && location != null) {
            LogUtils.i(TAG, "action id was not equals, do nothing!!!");
            return;
        }
        if (!BaiduLocationHelp.checkLocType(location.getLocType())) {
            LogUtils.d(TAG, "获取位置信息失败" + location.toString());
            showToast(R.string.location_error);
        } else {
            // Nothing can be signed without the period chosen in signIn or signOut.
            if (mCurAttendanceTimeInfo == null) {
                LogUtils.e(TAG, "Unknown error, current attendance time info was null!!!");
                return;
            }
            // Sign type "0" stops the flow here, after the location was obtained.
            if (mSignType.equals("0")) {
                return;
            }
            // Signing goes ahead when isInvalidDistance returns true or the current Wi-Fi is
            // accepted for the period; otherwise an out-of-range dialog matching the sign type is
            // shown.
            if (mCurAttendanceTimeInfo.isInvalidDistance(location.getLatitude(), location.getLongitude()) || mCurAttendanceTimeInfo.isValidWifi(getActivity())) {
                sign(location.getLongitude(), location.getLatitude(), location.getAddrStr());
            } else {
                // 范围外不让签到
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.hint_msg);
                builder.setMessage(mSignType.equals(TYPE_SIGN_IN) ? R.string.sign_in_not_in_valid_distance : R.string.sign_out_not_in_valid_distance);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
    }
    /**
     * Removes the listener for the newest action id, and unregisters the receiver only when
     * onCreate registered it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationHelper != null) mLocationHelper.removeGLocationListener(mLocationActionId);
        if (isCreate) getActivity().unregisterReceiver(mImeiReceiver);
    }

        /**
         * Reloads only when a date is selected and the fragment is visible.
         */
        @Override
    public void onRetry() {
        if(mDate==null||!isVisible()){
            return;
        }
        updateAttendanceData();
    }

    /**
     * The new org id is stored either way; it is used at once only when visible with a date,
     * otherwise by the next load.
     */
    public void setOrgId(String orgId) {
        this.orgId = orgId;
        if(mDate==null||!isVisible()){
            return;
        }
        updateAttendanceData();
    }

    /**
     * Both menu-flag requests start without waiting for each other; until their replies arrive,
     * showMoreAction uses the earlier values, which start as false.
     */
    private void getMyAllManagePostList(){
        Map<String, Object> params = new HashMap<>();
        HttpManager.doGet("ideal-new-org/api/org/attend/getMyAllManagePostList", params, new RxCallback(getActivity(), false) {
            @Override
            public void onSuccess(RxResult result) {
                List<ManagePostBean> postList = result.getList(ManagePostBean[].class);
                // Dispatch appears in the menu only when the user manages at least one post; an
                // error hides it.
                if(postList!=null && postList.size()>0) {
                    showDispatch=true;
                }
                else {
                    showDispatch=false;
                }
            }

            @Override
            public void onError(int i, String s) {
                showDispatch=false;
                LogUtils.i(TAG, s);
            }
        });
        getButton();
    }
    private void getButton(){
        HttpManager.doGet("ideal-new-attend/api/public/attendSet/getButton", new HashMap(), new RxCallback(getActivity(), false) {
            @Override
            public void onSuccess(RxResult result) {
                // The leave-request entry follows the server's button switch and is hidden when
                // the reply is empty or fails.
                DutySwitchButtonBean dutySwitchButtonBean = result.getData(DutySwitchButtonBean.class);
                if(dutySwitchButtonBean!=null) {
                    showAskLeave=dutySwitchButtonBean.isButton();
                }
                else {
                    showAskLeave=false;
                }
            }
            @Override
            public void onError(int code, String msg) {
                LogUtils.i(TAG,msg);
                showAskLeave=false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // 统计
        if (id == R.id.iv_attend_statistics) {
            // Routes clicks by view id to statistics, pending history, today, the more-menu or the
            // month picker.
            DutyStatisticsActivity.gotoActivity(getActivity());
        }
        // 历史
        else if (id == R.id.iv_attend_history) {
            ARouter.getInstance().build("/gwyattend/activity_attend_history_pending")
                    .withString("mOrgId",orgId)
                    .navigation();
        }
        // 今天
        else if (id == R.id.iv_attend_today) {
            gotoToday();
        }
        //更多
        else if (id == R.id.iv_title_right) {
            showMoreAction(view);
        }
        else if (id == R.id.tv_title_date) {
            showYearMonthPickerDialog(tv_title_date);
        }
    }
    /**
     * 底部选择日期弹框
     */
    public void showYearMonthPickerDialog(View view) {
        YearMonthPickerDialogFragment yearMonthPickerDialogFragment = new YearMonthPickerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("year",mCurrentYear);
        bundle.putInt("month",mCurrentMonth);
        yearMonthPickerDialogFragment.setArguments(bundle);
        yearMonthPickerDialogFragment.setListener(this);
        yearMonthPickerDialogFragment.show(getFragmentManager(),"");
    }
    /**
     * The current month goes back to today; any other month jumps to its first day, and clearing
     * mCurrentYearMonth forces its marks to reload, e.g. picking month 7 of year Y jumps to
     * "Y-7-1".
     */
    @Override
    public void onTimePicked(int year, int month) {
        setTitleDate(year,month);
        LocalDate now = new LocalDate();
        if(now.getYear() == year && now.getMonthOfYear() == month)
        {
            gotoToday();
        }
        else {
            mCurrentDay=1;
            mCurrentYearMonth = "";
            String titleDate = getTitleDate();
            ncalendar.jumpDate(titleDate);
        }
    }
    /**
     * Four items are always listed; leave request and dispatch are added from the flags.
     * Selections are matched by label text, so the labels here and the checks in onSelected must
     * stay identical.
     */
    public void showMoreAction(View view) {
        final List<OptionListIconPopup.OptionBean> data = new ArrayList<>();
        OptionListIconPopup.OptionBean bean = new OptionListIconPopup.OptionBean("排班申请");
        data.add(bean);
        OptionListIconPopup.OptionBean bean1 = new OptionListIconPopup.OptionBean("加班申请");
        data.add(bean1);
        OptionListIconPopup.OptionBean bean2 = new OptionListIconPopup.OptionBean("加时申请");
        data.add(bean2);
        OptionListIconPopup.OptionBean bean3 = new OptionListIconPopup.OptionBean("异常申诉");
        data.add(bean3);
        if(showAskLeave)
        {
            OptionListIconPopup.OptionBean bean4 = new OptionListIconPopup.OptionBean("请假申请");
            data.add(bean4);
        }
        if(showDispatch) {
            OptionListIconPopup.OptionBean bean5 = new OptionListIconPopup.OptionBean("派班");
            data.add(bean5);
        }
        final OptionListIconPopup optionListIconPopup = new OptionListIconPopup(getActivity(),data);
        optionListIconPopup.setOptionPopupListener(new OptionListIconPopup.OptionPopupListener() {
            @Override
            public void onSelected(int position) {
                // Collapses the calendar to week view before any selected action opens its flow.
                if (ncalendar.getCalendarState() == CalendarState.MONTH) {
                    ncalendar.toWeek();
                }
                OptionListIconPopup.OptionBean item = data.get(position);
                if("排班申请".equals(item.desc))
                {
                    DutyCommonPresenter.selectOrgListSelect(getActivity(),"排班申请");
                }
                else if("加时申请".equals(item.desc))
                {
                    DutyCommonPresenter.selectOrgListSelect(getActivity(),"加时申请");
                }
                else if("异常申诉".equals(item.desc))
                {
                    DutyCommonPresenter.selectOrgListSelect(getActivity(),"异常申诉");
                }
                else if("请假申请".equals(item.desc))
                {
                    DutyCommonPresenter.selectOrgListSelect(getActivity(),"请假申请");
                }
                else if("派班".equals(item.desc))
                {
                    DutyCommonPresenter.selectOrgListSelect(getActivity(),"派班");
                }
                else if("加班申请".equals(item.desc))
                {
                    DutyCommonPresenter.selectOrgListSelect(getActivity(),"加班申请");
                }
            }
        });
        optionListIconPopup.show(view);
    }

    /**
     * Shows the number of schedules pending approval as a badge; INVISIBLE rather than GONE keeps
     * the badge's space in the layout.
     */
    private void getExtraTimeDetail() {
        Map<String, Object> map = new HashMap<>();
        HttpManager.doGet("ideal-new-attend/api/attend/schedule/pendingApprove", map, new RxCallback(getActivity(),false) {
            @Override
            public void onSuccess(RxResult result) {
                attendPendingListBeans=result.getList(AttendPendingListBean[].class);
                if(attendPendingListBeans==null||attendPendingListBeans.size()<=0)
                {
                    tv_pending_num.setVisibility(View.INVISIBLE);
                }
                else {
                    tv_pending_num.setVisibility(View.VISIBLE);
                    tv_pending_num.setText(attendPendingListBeans.size() + "");
                }
            }

            @Override
            public void onError(int code, String msg) {
                tv_pending_num.setVisibility(View.INVISIBLE);
                LogUtils.i(TAG,msg);
            }

        });

    }

    /**
     * Opens the exception form with the type and ids; it is started without a request code, so
     * returning from it does not reach onActivityResult, and the day reloads through onResume
     * instead.
     */
    @Override
    public void onDutyReason(int dutyType,String scheduleId,String userId) {
        //调用异常填写
        LogX.e("onDutyReason==status="+dutyType);
        Intent intent = new Intent(getActivity(), ApplyAttendMatterActivity.class);
        intent.putExtra("status", dutyType);
        intent.putExtra("scheduleId", scheduleId);
        intent.putExtra("userId", userId);
        startActivity(intent);
    }
}
