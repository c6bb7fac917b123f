/*
 * Shows a bottom-anchored dialog of scroll wheels for picking a start time and an end time, chosen
 * through a radio group of two tabs. onCreate reads the mode and initial time from the arguments
 * and builds the label lists. onCreateView finds the wheels and tabs and hands them their lists.
 * Every wheel scroll or tab switch runs onDateChanged, which stores the current wheel values as
 * milliseconds in the checked tab's tag. OK reads both tags, rejects a start later than the end,
 * and reports the pair through SelectDateListener; cancel reports through the same listener when
 * one is set.
 */
package com.selmeria.common.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.selmeria.common.R;
import com.selmeria.common.view.LoopScrollListener;
import com.selmeria.common.view.LoopView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期筛选对话框
 */
public class DateFilterDialogFragment extends DialogFragment implements View.OnClickListener {

    //标签
    private static final String TAG = "DateFilterDialogFragment";

    // 选择模式  ：日期：1     日期-时间：2
    public static final String MODE = "select_mode";

    // 日期：年月日
    public static final int MODE_DATE = 1;
    // 日期-时间 : 年月日时分
    public static final int MODE_DATE_TIME = 2;
    // 年月
    public static final int MODE_MONTH = 3;

    public static final String DATE_TIME = "date_time";
    public static final String DATA = "data";

    /**
     * Set through setListener and may stay null, in which case OK and cancel only dismiss the
     * dialog.
     */
    private SelectDateListener mListener;

    //单选选择器
    public RadioGroup mDateTabRg;
    /**
     * Each tab's tag holds its chosen time in milliseconds as a Long, and its text shows the same
     * date. The tag stays null until the tab has been checked at least once.
     */
    public RadioButton mStartRb;
    public RadioButton mEndRb;

    //年月日时分的选择器loopview
    public LoopView mYearLv;
    public LoopView mMonthLv;
    public LoopView mDayLv;
    public LoopView mHourLv;
    public LoopView mMinuteLv;

    /**
     * One of MODE_DATE, MODE_DATE_TIME or MODE_MONTH; it decides which label lists onCreate builds
     * and which wheels initValues fills. MODE_MONTH builds neither day nor time lists.
     */
    private int mMode;

    /**
     * Current wheel selections. mMonth is zero-based as in Calendar (0 is January). mDay is
     * one-based and stays 0 when no day wheel is used, which onDateChanged treats as the whole
     * month.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;

    /**
     * Initial time in milliseconds; it is only used to seed the wheel fields in onCreate.
     */
    private long mDateTime;

    private List<String> mYearList;
    private List<String> mMonthList;
    private List<String> mDayList;
    private List<String> mHourList;
    private List<String> mMinuteList;


    public DateFilterDialogFragment() {
        mMode = MODE_DATE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to now, so a missing bundle or a bundle without DATE_TIME still seeds the
        // wheels.
        mDateTime = System.currentTimeMillis();

        Bundle bundle = getArguments();
        if (bundle != null) {
            mMode = bundle.getInt(MODE, MODE_DATE);
            mDateTime = bundle.getLong(DATE_TIME, mDateTime);
        }

        String yearFormat = getString(R.string.format_year);
        String monthFormat = getString(R.string.format_month);
        String dayFormat = getString(R.string.format_day);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mDateTime);

        //筛选器年列表
        mYear = calendar.get(Calendar.YEAR);
        // Years 2000 to 2049: item i labels year 2000 + i, so 2024 sits at position 24.
        int size = 50;
        mYearList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            mYearList.add(String.format(Locale.getDefault(), yearFormat, 2000 + i));
        }

        //筛选器月列表
        mMonth = calendar.get(Calendar.MONTH);
        mMonthList = new ArrayList<>(12);
        for (int i = 0; i < 12; i++) {
            // Labels run from 1 to 12 while positions run from 0 to 11, matching Calendar's
            // zero-based MONTH.
            mMonthList.add(String.format(Locale.getDefault(), monthFormat, i + 1));
        }
        if (mMode == MODE_DATE) {//如果时间筛选器模式为年月日
            //筛选器日列表
            mDay = calendar.get(Calendar.DAY_OF_MONTH);
            mDayList = new ArrayList<>(31);
            // The list has 31 labels whatever the month; shorter months are handled by the clamp
            // in onDateChanged.
            for (int i = 0; i < 31; i++) {
                mDayList.add(String.format(Locale.getDefault(), dayFormat, i + 1));
            }

        } else if (mMode == MODE_DATE_TIME) {//如果时间筛选器模式为年月日时分

            //筛选器日列表
            mDay = calendar.get(Calendar.DAY_OF_MONTH);
            mDayList = new ArrayList<>(31);
            for (int i = 0; i < 31; i++) {
                mDayList.add(String.format(Locale.getDefault(), dayFormat, i + 1));
            }

            //筛选器时列表
            mHour = calendar.get(Calendar.HOUR_OF_DAY);
            mHourList = new ArrayList<>(24);
            for (int i = 0; i < 24; i++) {
                // Plain numbers without padding; item i is hour i here, and minute item i is
                // minute i below.
                mHourList.add(String.valueOf(i));
            }

            //筛选器分列表
            mMinute = calendar.get(Calendar.MINUTE);
            mMinuteList = new ArrayList<>(60);
            for (int i = 0; i < 60; i++) {
                mMinuteList.add(String.valueOf(i));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_date_filter, container, false);
        //取消按钮
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        //确定按钮
        rootView.findViewById(R.id.tv_ok).setOnClickListener(this);
        //日期选择器部分
        mYearLv = (LoopView) rootView.findViewById(R.id.lv_year);//年
        mMonthLv = (LoopView) rootView.findViewById(R.id.lv_month);//月
        mDayLv = (LoopView) rootView.findViewById(R.id.lv_day);//日
        //时间选择器部分
        mHourLv = (LoopView) rootView.findViewById(R.id.lv_hour);//小时
        mMinuteLv = (LoopView) rootView.findViewById(R.id.lv_minute);//分钟
        //单项选择
        mDateTabRg = (RadioGroup) rootView.findViewById(R.id.rg_date_tab);
        mStartRb = (RadioButton) rootView.findViewById(R.id.rb_date_start);
        mEndRb = (RadioButton) rootView.findViewById(R.id.rb_date_end);

        //根据日期选择器模式显示相应的日期部分
        if (mMode == MODE_DATE) {
            //显示日选择器
            mDayLv.setVisibility(View.VISIBLE);
        } else if (mMode == MODE_DATE_TIME) {
            //显示小时和分钟选择器
            mHourLv.setVisibility(View.VISIBLE);
            mMinuteLv.setVisibility(View.VISIBLE);
        }
        //radio切换事件
        mDateTabRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onDateChanged();
            }
        });
        //初始化日期选择器默认数值
        initValues();
        return rootView;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            if (mListener != null) {
                mListener.onDateCancleSelected();
            }
            dismiss();
        } else if (id == R.id.tv_ok) {
            // -1 marks a tab that was never filled, and it is passed to the listener unchanged.
            long startTimeInMills = -1;
            if (mStartRb.getTag() != null) {
                // Only onDateChanged sets these tags, always with a long, so the cast unboxes a
                // Long.
                startTimeInMills = (long) mStartRb.getTag();
            }
            long endTimeInMills = -1;
            if (mEndRb.getTag() != null) {
                endTimeInMills = (long) mEndRb.getTag();
            }
            // The order check runs only when both ends are set. Start 1000 with end 500 is
            // rejected and the dialog stays open, while start 1000 with end -1 goes through.
            if (startTimeInMills > 0 && endTimeInMills > 0 && startTimeInMills > endTimeInMills) {
                Toast.makeText(getContext(), "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mListener != null) {
                mListener.onDateItemSelected(startTimeInMills, endTimeInMills);
            }
            dismiss();
        }
    }

    /**
     * Gives each wheel its list, a listener that maps the position back to a field and calls
     * onDateChanged, and a start position taken from the fields seeded in onCreate. The day, hour
     * and minute wheels get data only in the modes whose lists exist.
     */
    private void initValues() {
        //设置年选择器的列表
        mYearLv.setDataList(mYearList);
        //设置年选择器的滚动监听
        mYearLv.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                // Reverses the 2000 + i labelling: position 24 becomes 2024.
                mYear = item + 2000;
                onDateChanged();
            }
        });
        //设置年选择器的初始位置
        mYearLv.setInitPosition(mYear - 2000);

        //设置月选择器的列表
        mMonthLv.setDataList(mMonthList);
        //设置月选择器的滚动监听
        mMonthLv.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                mMonth = item;
                onDateChanged();
            }
        });
        //设置月选择器的初始位置
        mMonthLv.setInitPosition(mMonth);

        if (mMode == MODE_DATE) {
            //设置日选择器的列表
            mDayLv.setDataList(mDayList);
            //设置日选择器的滚动监听
            mDayLv.setLoopListener(new LoopScrollListener() {
                @Override
                public void onItemSelect(int item) {
                    // Positions are zero-based and days are one-based: position 0 is day 1.
                    mDay = item + 1;
                    onDateChanged();
                }
            });
            //设置日选择器的初始位置
            mDayLv.setInitPosition(mDay - 1);
        } else if (mMode == MODE_DATE_TIME) {
            //设置日选择器的列表
            mDayLv.setDataList(mDayList);
            //设置日选择器的滚动监听
            mDayLv.setLoopListener(new LoopScrollListener() {
                @Override
                public void onItemSelect(int item) {
                    // In this mode the day, hour and minute listeners store the value and refresh
                    // the checked tab.
                    mDay = item + 1;
                    onDateChanged();
                }
            });
            //设置日选择器的初始位置
            mDayLv.setInitPosition(mDay - 1);
            //设置小时选择器的列表
            mHourLv.setDataList(mHourList);
            //设置小时选择器的滚动监听
            mHourLv.setLoopListener(new LoopScrollListener() {
                @Override
                public void onItemSelect(int item) {
                    // The hour list holds labels 0 to 23, so item i stands for hour i and the
                    // initial position is the hour itself.
                    mHour = item;
                    onDateChanged();
                }
            });
            //设置小时选择器的初始位置
            mHourLv.setInitPosition(mHour);
            //设置分钟选择器的列表
            mMinuteLv.setDataList(mMinuteList);
            //设置分钟选择器的滚动监听
            mMinuteLv.setLoopListener(new LoopScrollListener() {
                @Override
                public void onItemSelect(int item) {
                    mMinute = item;
                    onDateChanged();
                }
            });
            //设置分钟选择器的初始位置
            mMinuteLv.setInitPosition(mMinute);
        }
    }

    /**
     * Writes the current wheel values into whichever tab is checked. Start is pinned to 00:00:00
     * and end to 23:59:59 of the chosen day (the chosen hour and minute in date-time mode, the
     * first and last day of the month when no day is chosen, a day past the month's end taken as
     * its last day). With no tab checked, nothing is written.
     */
    private void onDateChanged() {
        // The milliseconds are zeroed here and the seconds in each set call below, so tags hold
        // whole seconds.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        boolean withTime = mMode == MODE_DATE_TIME;
        // Day 1 keeps the date valid while the month's length is read: for 2023 with mMonth 1,
        // maxDay is 28, and for 2024 it is 29.
        calendar.set(mYear, mMonth, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (mDateTabRg.getCheckedRadioButtonId() == R.id.rb_date_start) {
            // With mDay 31 in April, day becomes 30; with mDay 0, as in MODE_MONTH, the start
            // falls on day 1.
            int day = mDay > 0 ? Math.min(mDay, maxDay) : 1;
            calendar.set(mYear, mMonth, day, withTime ? mHour : 0, withTime ? mMinute : 0, 0);
            // The label shows only the date, even in date-time mode, with the month printed
            // one-based.
            String timeStr = String.format("%d年%d月%d日", mYear, mMonth + 1, day);
            mStartRb.setText(timeStr);
            mStartRb.setTag(calendar.getTimeInMillis());
        } else if (mDateTabRg.getCheckedRadioButtonId() == R.id.rb_date_end) {
            // With mDay 0, the end falls on the month's last day, so February 2024 ends on the
            // 29th at 23:59:59.
            int day = mDay > 0 ? Math.min(mDay, maxDay) : maxDay;
            calendar.set(mYear, mMonth, day, withTime ? mHour : 23, withTime ? mMinute : 59, 59);
            String timeStr = String.format("%d年%d月%d日", mYear, mMonth + 1, day);
            mEndRb.setText(timeStr);
            mEndRb.setTag(calendar.getTimeInMillis());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Full screen width and 40% of the height, so a screen 2000 pixels tall gives a window 800
        // pixels tall.
        params.height = (int) (displayMetrics.heightPixels * 0.4);
        params.width = displayMetrics.widthPixels;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before content is set; the zero-alpha colour makes
        // the window background fully transparent.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        return dialog;
    }

    public void setListener(SelectDateListener listener) {
        mListener = listener;
    }

    /**
     * Start and end arrive in milliseconds, each -1 when its tab was never filled; cancel has its
     * own callback.
     */
    public interface SelectDateListener {
        void onDateItemSelected(long startTime, long endTime);

        void onDateCancleSelected();
    }

}
