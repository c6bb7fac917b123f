/*
 * Bottom-sheet picker that builds a date and time from five LoopView wheels. onCreate fixes the
 * starting instant. It splits that instant into year, month, day, hour and minute fields and
 * builds the label list for each wheel. onCreateView binds the wheels and picks which are visible
 * from chooseType. initValues then feeds the lists in and wires scroll listeners that update the
 * fields. Changing the year or month resizes the shared day list through getDaySize and
 * setDayList. On OK the fields are combined into epoch milliseconds and passed to the listener.
 * setDataTime, setDataType and setListener take effect only if called before the fragment is
 * created.
 */
package com.syderen.attendance.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selmeria.common.R;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.view.LoopScrollListener;
import com.selmeria.common.view.LoopView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 时间选择 DialogFragment.
 */
public class DateTimeSwitchExtendDialogFragment extends DialogFragment implements View.OnClickListener {
    private static final String TAG = DateTimeSwitchExtendDialogFragment.class.getSimpleName();

    public static final String DATA = "data";
    /**
     * 只显示日期
     */
    public static final int MODE_DATE = 1;
    /**
     * 显示日期和时间
     */
    public static final int MODE_DATE_TIME = 2;
    /**
     * 默认选择起始模式，{@link #MODE_DATE}或者{@link #MODE_DATE_TIME}类型
     */
    public static final String MODE = "select_mode";
    /**
     * 设置初始请求时间
     */
    public static final String DATE_TIME = "date_time";
    private int mMode = MODE_DATE;
    private long mDateTime;
    private int mYear, mMonth, mDay;
    private int mHour, mMinute;
    private List<String> mYearList, mMonthList, mDayList, mHourList, mMinuteList;

    // 控件
    public LoopView mYearLv, mMonthLv, mDayLv, mHourLv, mMinuteLv;
    private RadioGroup mTopRg;
    private TextView mDividerTmieTv;
    String formatDay;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取参数
        if (mDateTime == 0) {
            mDateTime = System.currentTimeMillis();
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A DATE_TIME argument overrides both setDataTime and the current-time default.
            mDateTime = arguments.getLong(DATE_TIME, mDateTime);
        }
        String formatYear = getString(R.string.format_year);
        String formatMonth = getString(R.string.format_month);
        formatDay = getString(R.string.format_day);
        // 年
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mDateTime);
        mYear = calendar.get(Calendar.YEAR);
        mYearList = new ArrayList(50);
        // Wheel index i is labelled year i + 2000, so the year wheel covers 2000 to 2049 and year
        // 2024 sits at index 24.
        for (int i = 0; i < 50; i++) {
            mYearList.add(String.format(Locale.getDefault(), formatYear, i + 2000));
        }
        // 月
        mMonth = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so index 0 is labelled 1 and the index equals the stored
        // mMonth.
        mMonthList = new ArrayList(12);
        for (int i = 0; i < 12; i++) {
            mMonthList.add(String.format(Locale.getDefault(), formatMonth, i + 1));
        }
        // 日
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mDayList = new ArrayList();
        // mYear is already set, so February gets the correct length; February 2024 gives 29
        // entries.
        for (int i = 0; i < getDaySize(mMonth); i++) {
            mDayList.add(String.format(Locale.getDefault(), formatDay, i + 1));
        }
        // 时
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mHourList = new ArrayList<>(24);
        for (int i = 0; i < 24; i++) {
            // Hours under 10 are zero-padded, for example "07", and the list index equals the
            // hour.
            if (i < 10) mHourList.add("0" + String.valueOf(i));
            else {
                mHourList.add(String.valueOf(i));
            }
        }
        // 分
        mMinute = calendar.get(Calendar.MINUTE);
        mMinuteList = new ArrayList<>(60);
        for (int i = 0; i < 60; i++) {
            if (i < 10) mMinuteList.add("0" + String.valueOf(i));
            else {
                mMinuteList.add(String.valueOf(i));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_date_time_switch, container,
                false);
        // 事件监听
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);
        // 获取控件
        mYearLv = view.findViewById(R.id.lv_year);
        mMonthLv = view.findViewById(R.id.lv_month);
        mDayLv = view.findViewById(R.id.lv_day);
        mHourLv = view.findViewById(R.id.lv_hour);
        mMinuteLv = view.findViewById(R.id.lv_minute);
        mDividerTmieTv = view.findViewById(R.id.tv_time_divider);

        // 顶部切换布局
        mTopRg = view.findViewById(R.id.rg_dts_top);
        mTopRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_dts_date) {
                    showDate();
                } else if (i == R.id.rb_dts_time) {
                    showTime();
                }
            }
        });
        // "yyyy/MM/dd" shows only the date wheels; any other value, including null, shows all
        // five. The radio group can switch the view later.
        if ("yyyy/MM/dd".equals(chooseType))  showDate();
        else  showDateInfo();
        // 初始化值
        initValues();
        return view;
    }

    /**
     * Shows only the hour and minute wheels and the divider between them.
     */
    private void showTime() {
        mHourLv.setVisibility(View.VISIBLE);
        mMinuteLv.setVisibility(View.VISIBLE);
        mDividerTmieTv.setVisibility(View.VISIBLE);
        mYearLv.setVisibility(View.GONE);
        mMonthLv.setVisibility(View.GONE);
        mDayLv.setVisibility(View.GONE);
    }

    private void showDate() {
        mDividerTmieTv.setVisibility(View.GONE);
        mHourLv.setVisibility(View.GONE);
        mMinuteLv.setVisibility(View.GONE);
        mYearLv.setVisibility(View.VISIBLE);
        mMonthLv.setVisibility(View.VISIBLE);
        mDayLv.setVisibility(View.VISIBLE);
    }
    /**
     * Shows all five wheels and the time divider together.
     */
    private void showDateInfo()
    {
        mDividerTmieTv.setVisibility(View.VISIBLE);
        mHourLv.setVisibility(View.VISIBLE);
        mMinuteLv.setVisibility(View.VISIBLE);
        mYearLv.setVisibility(View.VISIBLE);
        mMonthLv.setVisibility(View.VISIBLE);
        mDayLv.setVisibility(View.VISIBLE);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            // With no listener set, OK just closes the dialog.
            if (mListener != null) {
                Calendar cal = Calendar.getInstance();
                // The month is passed zero-based as stored and seconds are set to 0; for example,
                // index fields 2024, 1, 29, 8, 5 give 29 February 2024 at 08:05:00.
                cal.set(mYear, mMonth, mDay, mHour, mMinute, 0);
                mListener.onDateItemSelected(cal.getTimeInMillis());
            }
            dismiss();
        }
    }

    /**
     * 选择日期后回调监听
     */
    private DateTimeSwitchExtendDialogFragment.SelectDateListener mListener;

    /**
     * 初始化控件值
     */
    private void initValues() {
        // Each wheel gets its list, then its listener, then its starting index. Every listener
        // receives a zero-based item index.
        mYearLv.setDataList(mYearList);
        mYearLv.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int year) {
                mYear = year + 2000;
                // Only February's length depends on the year, so the day list is rebuilt on a year
                // change only when February is selected.
                if (mMonth == 1)//2月
                {
                    setDayList(getDaySize(1));//更新可选日
                }
            }
        });
        // Converts the year back to an index; 2024 becomes 24.
        mYearLv.setInitPosition(mYear - 2000);
        mMonthLv.setDataList(mMonthList);
        mMonthLv.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int month) {
                mMonth = month;
                // Every month change resizes the days; index 3 (April) gives 30.
                setDayList(getDaySize(month));
            }
        });
        mMonthLv.setInitPosition(mMonth);
        mDayLv.setDataList(mDayList);
        mDayLv.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int day) {
                // Day indexes are zero-based, so index 0 is day 1.
                mDay = day + 1;
            }
        });
        mDayLv.setInitPosition(mDay - 1);
        mHourLv.setDataList(mHourList);
        mHourLv.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int hour) {
                mHour = hour;
            }
        });
        mHourLv.setInitPosition(mHour);
        mMinuteLv.setDataList(mMinuteList);
        mMinuteLv.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int minute) {
                mMinute = minute;
            }
        });
        mMinuteLv.setInitPosition(mMinute);
    }

    /**
     * Takes a zero-based month and uses the current mYear. A leap year is divisible by 4 but not
     * by 100, or is divisible by 400. So 2000 and 2024 give February 29 days, and 2100 gives 28.
     */
    public int getDaySize(int month) {
        int day = 31;
        switch (month + 1) {

            case 4:
            case 6:
            case 9:
            case 11: {
                day = 30;
            }
            break;
            case 2: {
                if (mYear % 4 == 0 && mYear % 100 != 0 || mYear % 400 == 0) {
                    day = 29;
                } else {
                    day = 28;
                }
            }
            break;
            default:
                day = 31;
        }
        return day;
    }

    /**
     * Grows or shrinks the same mDayList object the day wheel was given, so the wheel shows the
     * new length, then puts the wheel back on mDay. Going from 31 to 30 removes index 30 (label
     * 31). Going from 28 to 31 appends labels 29, 30 and 31. If the size already equals n, nothing
     * happens.
     */
    public void setDayList(int n) {
        int tempDay = mDayList.size();
        if (tempDay < n) {
            tempDay++;
            for (; tempDay <= n; tempDay++) {//增加到最大天
                mDayList.add(String.format(Locale.getDefault(), formatDay, tempDay));
            }
            LogUtils.i(TAG, "setDayList,mDay=" + mDay);
            mDayLv.setInitPosition(mDay - 1);
        } else if (tempDay > n) {
            tempDay--;
            for (; tempDay >= n; tempDay--) {
                mDayList.remove(tempDay);
            }
            // Keeps the selected day valid; 31 March changed to April becomes day 30.
            if (mDay > n) {
                mDay = n;
            }
            LogUtils.i(TAG, "setDayList,mDay=" + mDay);
            mDayLv.setInitPosition(mDay - 1);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 设置 window 属性
        attributes.height = (int) (metrics.heightPixels * 0.4);
        attributes.width = metrics.widthPixels;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // With no title bar and a transparent window background, only the inflated layout is
        // visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    public void setDataTime(long dateTime) {
        // Passing 0 here counts as unset, and onCreate replaces it with the current time.
        mDateTime = dateTime;
    }
    private String chooseType;
    public void  setDataType(String chooseType){
        // Read in onCreateView, so this must be set before the view is created.
        this.chooseType = chooseType;
    }
    public void setListener(DateTimeSwitchExtendDialogFragment.SelectDateListener listener) {
        mListener = listener;
    }
    public interface SelectDateListener {
        void onDateItemSelected(long dateTime);
    }
}
