/*
 * Lets the user pick a date, a date and time, or a year and month with scroll wheels, and returns
 * the result as epoch milliseconds. onCreate takes the mode and initial time from the arguments,
 * defaulting to MODE_DATE and now. It builds the label lists and splits the time into year, month,
 * day, hour and minute fields. initValues feeds the lists to the LoopViews, whose listeners write
 * the scrolled position back into those fields, and the OK handler rebuilds a Calendar from the
 * fields. The result goes only to a listener given through setListener.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selmeria.common.R;
import com.selmeria.common.view.LoopScrollListener;
import com.selmeria.common.view.LoopView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 时间选择对话框
 */
public class DateDialogFragment extends DialogFragment implements View.OnClickListener{

    private static final String TAG = DateDialogFragment.class.getSimpleName();

    /**
     * Mode constants are read from the MODE argument; when OK is pressed, any value other than
     * MODE_DATE and MODE_MONTH is handled like MODE_DATE_TIME.
     */
    public static final int MODE_DATE = 1;//日期模式
    public static final int MODE_DATE_TIME = 2;//日期时间模式
    public static final int MODE_MONTH = 3;//月份模式

    public static final String MODE = "select_mode";
    public static final String DATE_TIME = "date_time";
    public static final String DATA = "data";

    private int mMode;//选择模式
    /**
     * Epoch milliseconds, taken from the DATE_TIME argument or the current time.
     */
    private long mDateTime;//传递进来默认的一个时间

    public LoopView mYearLv;
    public LoopView mMonthLv;
    public LoopView mDayLv;
    public LoopView mHourLv;
    public LoopView mMinuteLv;

    /**
     * Picked fields: mMonth is zero-based as in Calendar (0 is January), mDay runs from 1, and
     * mHour runs from 0 to 23.
     */
    private int mYear;
    private List<String> mYearList;
    private int mMonth;
    private List<String> mMonthList;
    private int mDay;
    private List<String> mDayList;
    private int mHour;
    private List<String> mHourList;
    private int mMinute;
    private List<String> mMinuteList;

    private SelectDateListener mListener;

    public DateDialogFragment() {
        mMode = MODE_DATE;//默认时间选择，有年月日
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDateTime = System.currentTimeMillis();//默认时间为当前时间

        Bundle args = getArguments();
        if (args != null) {
            mMode = args.getInt(MODE, MODE_DATE);
            mDateTime = args.getLong(DATE_TIME, mDateTime);
        }

        String yearFmt = getString(R.string.format_year);
        String monthFmt = getString(R.string.format_month);
        String dayFmt = getString(R.string.format_day);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mDateTime);

        mYear = calendar.get(Calendar.YEAR);
        // The year wheel covers 2000 to 2049; index i stands for year 2000 + i, which the year
        // listener and the initial position rely on.
        int yearTotal = 50;
        int yearBegin = 2000;
        mYearList = new ArrayList<>(yearTotal);//总共50年
        for (int i = 0; i < yearTotal; i++) {
            mYearList.add(String.format(Locale.getDefault(), yearFmt, yearBegin + i));
        }

        mMonth = calendar.get(Calendar.MONTH);
        mMonthList = new ArrayList<>(12);
        for (int i = 0; i < 12; i++) {
            // Labels show 1 to 12 while positions stay zero-based, matching Calendar.MONTH.
            mMonthList.add(String.format(Locale.getDefault(), monthFmt, i + 1));
        }

        // Day, hour and minute lists are built only for the modes that show those wheels;
        // MODE_MONTH uses year and month only.
        if (mMode == MODE_DATE) {
            mDay = calendar.get(Calendar.DAY_OF_MONTH);
            mDayList = new ArrayList<>(31);
            // Every month gets 31 days here; days past the month's end are clamped when OK is
            // pressed.
            for (int i = 0; i < 31; i++) {
                mDayList.add(String.format(Locale.getDefault(), dayFmt, i + 1));
            }
        } else if (mMode == MODE_DATE_TIME) {
            mDay = calendar.get(Calendar.DAY_OF_MONTH);
            mDayList = new ArrayList<>(31);
            for (int i = 0; i < 31; i++) {
                mDayList.add(String.format(Locale.getDefault(), dayFmt, i + 1));
            }

            mHour = calendar.get(Calendar.HOUR_OF_DAY);//24小时
            mHourList = new ArrayList<>(24);
            for (int i = 0; i < 24; i++) {
                mHourList.add(String.valueOf(i));
            }

            mMinute = calendar.get(Calendar.MINUTE);
            mMinuteList = new ArrayList<>(60);
            for (int i = 0 ; i < 60; i++) {
                mMinuteList.add(String.valueOf(i));
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dialog_date, container, false);
        View cancel = root.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(this);
        View ok = root.findViewById(R.id.tv_ok);
        ok.setOnClickListener(this);

        mYearLv = (LoopView) root.findViewById(R.id.lv_year);
        mMonthLv = (LoopView) root.findViewById(R.id.lv_month);
        mDayLv = (LoopView) root.findViewById(R.id.lv_day);
        mHourLv = (LoopView) root.findViewById(R.id.lv_hour);
        mMinuteLv = (LoopView) root.findViewById(R.id.lv_minute);

        // Only the wheels the mode needs are made visible here; the others keep the visibility set
        // in the layout.
        if (mMode == MODE_DATE) {
            mDayLv.setVisibility(View.VISIBLE);
        } else if (mMode == MODE_DATE_TIME) {
            mHourLv.setVisibility(View.VISIBLE);
            mMinuteLv.setVisibility(View.VISIBLE);
        }
        // Runs after all wheels are found, since initValues uses them.
        initValues();
        return root;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            if (mListener != null) {
                Calendar calendar = Calendar.getInstance();
                // The milliseconds would otherwise keep the current time's value, because
                // set(year, month, day, ...) leaves them untouched.
                calendar.set(Calendar.MILLISECOND, 0);
                // Moving to day 1 of the chosen month lets getActualMaximum report that month's
                // length; e.g. mDay 31 with February 2023 gives validDay 28.
                calendar.set(mYear, mMonth, 1);
                int validDay = Math.min(mDay, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                if (mMode == MODE_DATE) {
                    calendar.set(mYear, mMonth, validDay, 0, 0, 0);
                } else if (mMode == MODE_MONTH){
                    // MODE_MONTH ignores mDay and returns that day at 00:00:00.
                    int day = 2;
                    calendar.set(mYear, mMonth, day, 0, 0, 0);//月份模式固定为2号
                } else {
                    calendar.set(mYear, mMonth, validDay, mHour, mMinute, 0);
                }
                mListener.onDateItemSelected(calendar.getTimeInMillis());
            }
            // The dialog is dismissed after OK whether or not a listener is set.
            dismiss();
        }

    }

    private void initValues() {
        //年
        mYearLv.setDataList(mYearList);
        // Listeners turn wheel positions back into field values, and each setInitPosition call
        // uses the inverse mapping, e.g. year 2024 starts at position 24.
        mYearLv.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                mYear = item + 2000;
            }
        });
        mYearLv.setInitPosition(mYear - 2000);
        //月
        mMonthLv.setDataList(mMonthList);
        mMonthLv.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                mMonth = item;
            }
        });
        mMonthLv.setInitPosition(mMonth);

        if (mMode == MODE_DATE) {
            mDayLv.setDataList(mDayList);
            mDayLv.setLoopListener(new LoopScrollListener() {
                @Override
                public void onItemSelect(int item) {
                    // Day positions are zero-based, so position 0 becomes day 1.
                    mDay = item + 1;
                }
            });
            mDayLv.setInitPosition(mDay - 1);
        } else if (mMode == MODE_DATE_TIME) {
            mDayLv.setDataList(mDayList);
            mDayLv.setLoopListener(new LoopScrollListener() {
                @Override
                public void onItemSelect(int item) {
                    mDay = item + 1;
                }
            });
            mDayLv.setInitPosition(mDay - 1);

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
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams wmLp = dialog.getWindow().getAttributes();
        // 40% of the screen height, truncated: 1920 pixels gives 768; full width, anchored at the
        // bottom.
        wmLp.height = (int) (dm.heightPixels * 0.4);
        wmLp.width  = dm.widthPixels;  // 宽度
        wmLp.gravity = Gravity.BOTTOM;

        dialog.getWindow().setAttributes(wmLp);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return dialog;
    }

    public void setListener(SelectDateListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the picked moment as epoch milliseconds, built from fields in the default time
     * zone.
     */
    public interface SelectDateListener {
        void onDateItemSelected(long dateTime);
    }
}
