/*
 * Shows a bottom-anchored dialog for picking one date and time, with a radio group that switches
 * between the year, month and day wheels and the hour and minute wheels. onCreate seeds the wheel
 * fields from the DATE_TIME argument or the current time and builds the label lists. onCreateView
 * wires the wheels, shows the date side first, and runs initValues to give each wheel its list,
 * listener and start position. Changing the month, or changing the year while February is
 * selected, resizes the day list through getDaySize and setDayList. OK turns the fields into
 * milliseconds for SelectDateListener.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selmeria.common.R;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.view.LoopScrollListener;
import com.selmeria.common.view.LoopView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DateTimeSwitchDialogFragment extends DialogFragment implements View.OnClickListener {

    private static final String TAG = "DateTimeSwitchDialogFragment";
    public static final String MODE = "select_mode";

    public static final int MODE_DATE = 1;
    public static final int MODE_DATE_TIME = 2;

    public static final String DATE_TIME = "date_time";
    public static final String DATA = "data";

    private SelectDateListener mListener;

    public LoopView mYearLv;
    public LoopView mMonthLv;
    public LoopView mDayLv;
    public LoopView mHourLv;
    public LoopView mMinuteLv;
    private RadioGroup mTopRg;
    private TextView mDividerTmieTv;

    private int mMode;

    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;

    private long mDateTime;

    private List<String> mYearList;
    private List<String> mMonthList;
    private List<String> mDayList;
    private List<String> mHourList;
    private List<String> mMinuteList;

    /**
     * Kept as a field, unlike the other formats, because setDayList labels the days it appends
     * after onCreate.
     */
    String formatDay;


    public DateTimeSwitchDialogFragment() {
        mMode = MODE_DATE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to now when there are no arguments or no DATE_TIME value.
        mDateTime = System.currentTimeMillis();

        Bundle bundle = getArguments();
        if (bundle != null) {
            mDateTime = bundle.getLong(DATE_TIME, mDateTime);
        }

        String yearFormat = getString(R.string.format_year);
        String monthFormat = getString(R.string.format_month);
        formatDay = getString(R.string.format_day);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mDateTime);

        mYear = calendar.get(Calendar.YEAR);
        // Years 2000 to 2049; position i is year 2000 + i.
        int size = 50;
        mYearList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            mYearList.add(String.format(Locale.getDefault(), yearFormat, 2000 + i));
        }

        mMonth = calendar.get(Calendar.MONTH);
        mMonthList = new ArrayList<>(12);
        for (int i = 0; i < 12; i++) {
            mMonthList.add(String.format(Locale.getDefault(), monthFormat, i + 1));
        }
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mDayList = new ArrayList<>();
        // Sized to the starting month, so a March start gets 31 labels and a February 2023 start
        // gets 28. getDaySize reads mYear, which must be set before this loop.
        for (int i = 0; i < getDaySize(mMonth); i++) {
            mDayList.add(String.format(Locale.getDefault(), formatDay, i + 1));
        }
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mHourList = new ArrayList<>(24);
        for (int i = 0; i < 24; i++) {
            // Two-digit labels, so hour 7 shows as "07"; item i is still hour i, and the same
            // holds for minutes.
            if (i < 10)
                mHourList.add("0" + String.valueOf(i));
            else
                mHourList.add(String.valueOf(i));
        }
        mMinute = calendar.get(Calendar.MINUTE);
        mMinuteList = new ArrayList<>(60);
        for (int i = 0; i < 60; i++) {
            if (i < 10)
                mMinuteList.add("0" + String.valueOf(i));
            else
                mMinuteList.add(String.valueOf(i));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_date_time_switch, container, false);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.tv_ok).setOnClickListener(this);
        mYearLv = (LoopView) rootView.findViewById(R.id.lv_year);
        mMonthLv = (LoopView) rootView.findViewById(R.id.lv_month);
        mDayLv = (LoopView) rootView.findViewById(R.id.lv_day);
        mHourLv = rootView.findViewById(R.id.lv_hour);
        mMinuteLv = rootView.findViewById(R.id.lv_minute);

        mDividerTmieTv = rootView.findViewById(R.id.tv_time_divider);

        mTopRg = rootView.findViewById(R.id.rg_dts_top);
        mTopRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_dts_date) {//切换到日期
                    showDate();
                } else if (checkedId == R.id.rb_dts_time) {//切换到时间

                    showTime();
                }
            }
        });
        // The date wheels are shown first; the group listener only reacts to later check changes.
        showDate();
        initValues();
        return rootView;
    }

    /**
     * Hides the date wheels and shows the hour and minute wheels with their divider; the wheel
     * fields keep their values.
     */
    private void showTime() {


        //显示小时和分钟选择器
        mHourLv.setVisibility(View.VISIBLE);
        mMinuteLv.setVisibility(View.VISIBLE);
        mDividerTmieTv.setVisibility(View.VISIBLE);

        mYearLv.setVisibility(View.GONE);
        mMonthLv.setVisibility(View.GONE);
        mDayLv.setVisibility(View.GONE);
    }

    private void showDate() {

        mDividerTmieTv.setVisibility(View.GONE);

        //隐藏小时和分钟选择器
        mHourLv.setVisibility(View.GONE);
        mMinuteLv.setVisibility(View.GONE);
        mYearLv.setVisibility(View.VISIBLE);
        mMonthLv.setVisibility(View.VISIBLE);
        mDayLv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            // Cancel sends no callback, unlike OK.
            dismiss();
        } else if (id == R.id.tv_ok) {
            if (mListener != null) {
                Calendar calendar = Calendar.getInstance();
                // Seconds are zeroed, and mMonth is zero-based as Calendar expects, so 2024, 1, 29
                // is 29 February 2024.
                calendar.set(mYear, mMonth, mDay, mHour, mMinute, 0);
                mListener.onDateItemSelected(calendar.getTimeInMillis());
            }
            dismiss();
        }
    }


    /**
     * Each wheel's listener only stores its field, and nothing is reported until OK. Start
     * positions come from the seeded fields: year 2024 at 24, month at mMonth, day at mDay - 1,
     * and hour and minute at their own values.
     */
    private void initValues() {
        mYearLv.setDataList(mYearList);
        mYearLv.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                mYear = item + 2000;
                // Only February changes length between years, so the list is resized only then:
                // moving from 2024 to 2023 shrinks it from 29 labels to 28.
                if (mMonth == 1)
                    setDayList(getDaySize(1));
            }
        });
        mYearLv.setInitPosition(mYear - 2000);

        mMonthLv.setDataList(mMonthList);
        mMonthLv.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                mMonth = item;
                // Switching from January to April resizes the list from 31 to 30 and clamps mDay
                // 31 to 30.
                setDayList(getDaySize(item));
            }
        });
        mMonthLv.setInitPosition(mMonth);
        mDayLv.setDataList(mDayList);
        mDayLv.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                mDay = item + 1;
            }
        });
        mDayLv.setInitPosition(mDay - 1);
        //时间
        mHourLv.setDataList(mHourList);
        mHourLv.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                mHour = item;

            }
        });
        mHourLv.setInitPosition(mHour);
        mMinuteLv.setDataList(mMinuteList);
        mMinuteLv.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                mMinute = item;
            }
        });
        mMinuteLv.setInitPosition(mMinute);
    }

    /**
     * 获取每月天数
     */
    public int getDaySize(int month) {
        // month is zero-based like Calendar.MONTH, hence the +1. February uses the Gregorian leap
        // rule on mYear: 2024 and 2000 give 29, while 1900 and 2023 give 28. Values outside 0 to
        // 11 give 31.
        switch (month + 1) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                if (mYear % 4 == 0 && mYear % 100 != 0 || mYear % 400 == 0) {
                    return 29;
                }
                return 28;
            default:
                return 31;

        }
    }

    /**
     * Edits mDayList in place so it holds exactly size labels, then moves the day wheel to mDay;
     * equal sizes change nothing. Growing keeps mDay, and shrinking clamps it to the new last day,
     * so 31 becomes 30 when the size drops to 30.
     */
    public void setDayList(int size) {
        int dayListSize = mDayList.size();
        if (dayListSize < size) {
            for (int i = dayListSize; i < size; i++) {
                mDayList.add(String.format(Locale.getDefault(), formatDay, i + 1));
            }
            LogUtils.i(TAG, "setDayList,mDay=" + mDay);
            mDayLv.setInitPosition(mDay - 1);
        } else if (dayListSize > size) {
            // Removes items from the end backwards, so each index still points at an item.
            for (int i = dayListSize - 1; i >= size; i--) {
                mDayList.remove(i);
            }
            if (mDay > size) {
                mDay = size;
            }
            LogUtils.i(TAG, "setDayList,mDay=" + mDay);
            mDayLv.setInitPosition(mDay - 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Full width and 40% of the screen height, anchored to the bottom, reapplied on every
        // resume.
        params.height = (int) (displayMetrics.heightPixels * 0.4);
        params.width = displayMetrics.widthPixels;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature is requested before content is set; the zero-alpha colour makes the
        // window background fully transparent.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        return dialog;
    }

    public void setListener(SelectDateListener listener) {
        mListener = listener;
    }

    /**
     * Receives one time in milliseconds; there is no cancel callback.
     */
    public interface SelectDateListener {
        void onDateItemSelected(long dateTime);
    }

}
