/*
 * Shows a popup with three looping wheels for day, hour and minute, and reports the chosen moment
 * through OnDatePickedListener when confirm is pressed. The Builder supplies context, listener,
 * starting date and a year span. The constructor turns the date into wheel positions with
 * setSelectedDate and then builds the view, so those positions exist before initDayPickerView
 * applies them. Each wheel listener stores its new position and calls refreshTime, which rebuilds
 * mSelectedCalendar from today plus dayPos days at hourPos:minPos and writes it to the header. The
 * day list grows on demand: mLastCalendar marks the day after the last label, and scrolling near
 * the end appends another span from there.
 */
package com.selmeria.common.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmeria.common.R;
import com.selmeria.common.view.LoopScrollListener;
import com.selmeria.common.view.LoopView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatePickerPopWin extends PopupWindow implements View.OnClickListener {

    public LoopView minLoopView;
    public LoopView hourhLoopView;
    public LoopView dayLoopView;
    public View pickerContainerV;
    public View contentView;
    public TextView timeText; //头部 日期时间显示
    public Button cancelBtn; //取消按钮
    public Button confirmBtn; //确定按钮
    /**
     * Day labels of month, day and weekday; index i is today plus i days, because the first label
     * is made from mLastCalendar while it still holds the current time, and refreshTime relies on
     * that mapping.
     */
    List<String> dayList = new ArrayList<>();
    List<String> hourList = new ArrayList<>();
    List<String> minList = new ArrayList<>();
    private OnDatePickedListener mListener;
    private Context mContext;
    private Calendar mSelectedCalendar;
    /**
     * Wheel positions double as values: dayPos is days after today, and hourPos and minPos equal
     * the hour 0–23 and minute 0–59, because the hour and minute lists start at 00.
     */
    private int dayPos = 0;
    private int hourPos = 0;
    private int minPos = 0;
    /**
     * Years covered by each block of day labels, both the first block and every block appended by
     * loadNextYearData.
     */
    private int mPreYear = 1;


    /**
     * setSelectedDate must run before initView, since initDayPickerView hands dayPos, hourPos and
     * minPos to the wheels as start positions and refreshTime reads them.
     */
    public DatePickerPopWin(Builder builder) {
        this.mContext = builder.context;
        this.mListener = builder.listener;
        this.mPreYear = builder.preYear;
        setSelectedDate(builder.dateChose);
        initView();
    }

    /**
     * Whole days between two epoch-millisecond times, truncated toward zero: a difference of 36
     * hours gives 1. Used to size each block of day labels.
     */
    public static int daysBetween(long startTime, long endTime) {
        long days = (endTime - startTime) / 1000L / 3600L / 24L;
        return Integer.parseInt(String.valueOf(days));
    }

    /**
     * Values below 10 get a leading zero: 7 gives "07", while 12 stays "12".
     */
    public static String format2LenStr(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * Finds the views in layout_date_picker, wires both buttons and all three wheels, fills the
     * wheels through initDayPickerView, then sizes the popup to fill the window.
     */
    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_date_picker, null);
        timeText = (TextView) contentView.findViewById(R.id.time_text);
        dayLoopView = (LoopView) contentView.findViewById(R.id.picker_day);
        hourhLoopView = (LoopView) contentView.findViewById(R.id.picker_hour);
        minLoopView = (LoopView) contentView.findViewById(R.id.picker_min);
        pickerContainerV = contentView.findViewById(R.id.container_picker);
        cancelBtn = (Button) contentView.findViewById(R.id.cancel_btn);
        confirmBtn = (Button) contentView.findViewById(R.id.confirm_btn);
        dayLoopView.setGravity(LoopView.Gravity.RIGHT);
        hourhLoopView.setGravity(LoopView.Gravity.LEFT);
        minLoopView.setGravity(LoopView.Gravity.LEFT);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismissPopWin();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismissPopWin();
                if (mListener != null) {
                    // mSelectedCalendar is already set here because initDayPickerView ends with
                    // refreshTime, and each wheel change refreshes it again.
                    mListener.onDatePickCompleted(mSelectedCalendar.getTime());
                }
            }
        });
        dayLoopView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                dayPos = item;
                // Appends another block once the selection is within 30 labels of the end: with
                // 365 labels, index 336 passes 365 - 30 = 335 and triggers it, so scrolling
                // forward keeps finding days.
                if (dayPos > dayList.size() - 30) {
                    loadNextYearData();
                }
                refreshTime();
            }
        });
        hourhLoopView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                hourPos = item;
                refreshTime();
            }
        });
        minLoopView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                minPos = item;
                refreshTime();
            }
        });
        initDayPickerView();
        contentView.setOnClickListener(this);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setTouchable(true);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 实例化一个空的BitmapDrawable作为背景
        BitmapDrawable dw = new BitmapDrawable();
        // 点back键和其他地方使其消失
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.FadeInPopWin);
    }

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, since Calendar numbers Sunday as 1 through Saturday
     * as 7.
     */
    private String[] mWeekStr = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * Cursor for day labels: it starts at the current time and moves one day forward per label
     * added, so the next appended block starts where the last one ended.
     */
    private Calendar mLastCalendar = Calendar.getInstance();

    /**
     * Builds the moment from the current time, not from a stored date: today plus dayPos days,
     * with hour and minute replaced by hourPos and minPos while seconds and milliseconds keep the
     * current values. With dayPos 2, hourPos 9 and minPos 5 on a Monday, the header shows
     * Wednesday's date at 09:05.
     */
    private void refreshTime() {
        mSelectedCalendar = Calendar.getInstance();
        //参数是数字 对应选择的时间
        mSelectedCalendar.add(Calendar.DAY_OF_YEAR, dayPos);
        mSelectedCalendar.set(Calendar.HOUR_OF_DAY, hourPos);
        mSelectedCalendar.set(Calendar.MINUTE, minPos);

        // The weekday name is joined into the pattern before formatting, leaving six placeholders:
        // prefix, year, month, day, hour and minute. Calendar months start at 0, hence the +1.
        String dateStr = "%s%s年%s月%s日 " + mWeekStr[mSelectedCalendar.get(Calendar.DAY_OF_WEEK) - 1] + " %s:%s";
        dateStr = String.format(dateStr, "截止日期:", String.valueOf(mSelectedCalendar.get(Calendar.YEAR)),
                format2LenStr(mSelectedCalendar.get(Calendar.MONTH) + 1),
                format2LenStr(mSelectedCalendar.get(Calendar.DAY_OF_MONTH)), format2LenStr(hourPos), format2LenStr(minPos));
        timeText.setText(dateStr);
    }

    /**
     * Fills the hour wheel with 00–23 and the minute wheel with 00–59, then the day wheel with one
     * label per day from mLastCalendar up to the same time mPreYear years later, then applies the
     * stored positions and refreshes the header.
     */
    public void initDayPickerView() {
        Calendar calendar;
        for (int i = 0; i < 24; i++) {
            hourList.add(format2LenStr(i));
        }
        for (int i = 0; i < 60; i++) {
            minList.add(format2LenStr(i));
        }
        hourhLoopView.setDataList((ArrayList) hourList);
        minLoopView.setDataList((ArrayList) minList);
        calendar = Calendar.getInstance();
        dayList = new ArrayList<>();
        calendar.add(Calendar.YEAR, mPreYear);
        // With mPreYear 1 this gives 365, or 366 when the year crosses 29 February, so the last
        // label is the day before today's date next year.
        int daySpan = daysBetween(mLastCalendar.getTimeInMillis(), calendar.getTimeInMillis());
        for (int i = 0; i < daySpan; i++) {
            String dayStr = "%s月%s日%s";
            dayStr = String.format(dayStr, format2LenStr(mLastCalendar.get(Calendar.MONTH) + 1),
                    format2LenStr(mLastCalendar.get(Calendar.DAY_OF_MONTH)),
                    mWeekStr[mLastCalendar.get(Calendar.DAY_OF_WEEK) - 1]);

            // The cursor moves after its label is formatted, so each label describes the day
            // before the move.
            mLastCalendar.add(Calendar.DATE, 1);
            dayList.add(dayStr);
        }
        dayLoopView.setDataList((ArrayList) dayList);

        dayLoopView.setInitPosition(dayPos);
        hourhLoopView.setInitPosition(hourPos);
        minLoopView.setInitPosition(minPos);
        refreshTime();
    }

    /**
     * Appends mPreYear more years of labels from mLastCalendar on, in the same format as
     * initDayPickerView, then gives the grown list back to the wheel. The end is measured from the
     * cursor, so each call adds a full block wherever the selection stands.
     */
    private void loadNextYearData() {
        Calendar endCalendar = (Calendar) mLastCalendar.clone();
        endCalendar.add(Calendar.YEAR, mPreYear);
        int daySpan = daysBetween(mLastCalendar.getTimeInMillis(), endCalendar.getTimeInMillis());
        for (int i = 0; i < daySpan; i++) {
            String dayStr = "%s月%s日%s";
            dayStr = String.format(dayStr, format2LenStr(mLastCalendar.get(Calendar.MONTH) + 1), format2LenStr(mLastCalendar.get(Calendar.DAY_OF_MONTH)),
                    mWeekStr[mLastCalendar.get(Calendar.DAY_OF_WEEK) - 1]);
            mLastCalendar.add(Calendar.DATE, 1);
            dayList.add(dayStr);
        }
        dayLoopView.setDataList((ArrayList) dayList);
    }

    /**
     * A null date keeps today, which gives dayPos 0. The offset counts calendar days: today 1
     * March and a date of 10 March give 9. Hour and minute always come from the current time, not
     * from the date.
     */
    public void setSelectedDate(Date date) {
        Calendar selectedCalendar = Calendar.getInstance();
        Calendar nowCalendar = Calendar.getInstance();
        if (null != date) {
            selectedCalendar.setTime(date);
        }
        selectedCalendar.set(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH), selectedCalendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        Calendar todayStart = (Calendar) nowCalendar.clone();
        todayStart.set(todayStart.get(Calendar.YEAR), todayStart.get(Calendar.MONTH), todayStart.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // Dividing by a day in milliseconds and rounding absorbs 23- or 25-hour days across
        // daylight-saving changes, and the milliseconds that set leaves in place; a past date
        // gives a negative dayPos.
        dayPos = (int) Math.round((selectedCalendar.getTimeInMillis() - todayStart.getTimeInMillis()) / 86400000.0);
        hourPos = nowCalendar.get(Calendar.HOUR_OF_DAY);
        minPos = nowCalendar.get(Calendar.MINUTE);
    }

    /**
     * 显示popupWindow
     *
     * @param activity
     */
    public void showPopWin(Activity activity) {
        // Shows the popup at the bottom of the decor view, then slides the picker container up
        // from one full height below its place over 400 ms; a null activity shows nothing.
        if (null != activity) {
            TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
            //代表popupWindow放在底部，x，y表示相对于原始位置的偏移。
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            trans.setDuration(400);
            trans.setInterpolator(new AccelerateDecelerateInterpolator());
            pickerContainerV.startAnimation(trans);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 关闭popupWindow
     */
    public void dismissPopWin() {
        // Slides the container down by its own height over 400 ms and calls dismiss only when the
        // slide ends, so the window stays open until then; both buttons go through here.
        TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f);

        trans.setDuration(400);
        trans.setInterpolator(new AccelerateInterpolator());
        trans.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }
        });
        pickerContainerV.startAnimation(trans);
    }

    /**
     * Called at most once per confirm press; cancel closes the popup with no callback.
     */
    public interface OnDatePickedListener {
        void onDatePickCompleted(Date mSelectedCalender);
    }

    /**
     * Collects the constructor arguments; each build call makes a new popup, and an unset date
     * means today.
     */
    public static class Builder {

        /**
         * 当前时间的选中状态
         */
        private Date dateChose;
        /**
         * 选中后回调接口
         */
        private OnDatePickedListener listener;
        private Context context;
        /**
         * Stays 1 unless setPreYear is called, and this value replaces the popup's own default of
         * 1.
         */
        private int preYear = 1;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public DatePickerPopWin build() {
            return new DatePickerPopWin(this);
        }

        public Builder setDateChose(Date val) {
            dateChose = val;
            return this;
        }

        public Builder setListener(OnDatePickedListener val) {
            listener = val;
            return this;
        }

        /**
         * Also sets the size of each block appended while scrolling, not only the first span.
         */
        public Builder setPreYear(int val) {
            preYear = val;
            return this;
        }
    }
}
