// Stand-in for Android-PickerView (not served by a registry): collects the time picker's settings.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/** Builds a {@link TimePickerView}; every setter returns this builder. */
public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean[] type = {true, true, true, false, false, false};
    private Calendar date;
    private Calendar start;
    private Calendar end;
    private String[] labels = {"年", "月", "日", "时", "分", "秒"};
    private String titleText = "";
    private Integer titleColor;
    private Integer cancelColor;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Which of year, month, day, hour, minute, second get a wheel. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /** The time the wheels start at (default: now). */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /** The earliest and latest selectable time; null leaves that end open (1900 / 2100). */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.start = startDate;
        this.end = endDate;
        return this;
    }

    /** The unit shown after each wheel's value. */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setTitleText(String text) {
        this.titleText = text;
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        this.titleColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        this.cancelColor = color;
        return this;
    }

    public TimePickerView build() {
        Calendar from = start;
        if (from == null) {
            from = Calendar.getInstance();
            from.clear();
            from.set(1900, Calendar.JANUARY, 1);
        }
        Calendar to = end;
        if (to == null) {
            to = Calendar.getInstance();
            to.clear();
            to.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        TimePickerView view = new TimePickerView(context, listener, type, date, from, to, labels);
        view.setTitleText(titleText);
        if (titleColor != null) {
            view.setTitleColorInt(titleColor);
        }
        if (cancelColor != null) {
            view.setCancelColorInt(cancelColor);
        }
        return view;
    }
}
