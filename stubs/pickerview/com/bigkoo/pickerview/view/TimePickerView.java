// Stand-in for Android-PickerView (not served by a registry): picks a date/time with one wheel per
// field (year, month, day, hour, minute, second) that the builder's type switches on.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** The time picker built by {@code TimePickerBuilder}. */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar date;
    private final Calendar start;
    private final Calendar end;
    private final String[] labels;
    private final NumberPicker[] columns = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                          Calendar start, Calendar end, String[] labels) {
        super(context);
        this.listener = listener;
        this.type = type;
        // A null start or end throws here, unlike the library, which falls back to a default year
        // range.
        this.start = shown(start);
        this.end = shown(end);
        this.labels = labels;
        this.date = clamp(shown(date == null ? Calendar.getInstance() : date));
    }

    /** The fields the wheels show for {@code c} (in its own zone), as a time in the default zone. */
    private static Calendar shown(Calendar c) {
        Calendar local = Calendar.getInstance();
        local.clear();
        local.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
        return local;
    }

    @Override
    protected void addColumns(LinearLayout row) {
        // Only the year wheel follows the start..end range here; the other wheels always span
        // their full range, and a time outside the range is clamped on submit, whereas the library
        // narrows those wheels at the range's edges.
        int[][] ranges = {
                {start.get(Calendar.YEAR), end.get(Calendar.YEAR)}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            NumberPicker column = newColumn(ranges[i][0], ranges[i][1], value);
            final String label = labels[i];
            final boolean twoDigits = i >= 3;
            column.setFormatter(v -> (twoDigits ? String.format("%02d", v) : String.valueOf(v)) + label);
            column.setVisibility(i < type.length && type[i] ? View.VISIBLE : View.GONE);
            columns[i] = column;
            row.addView(column);
        }
        NumberPicker.OnValueChangeListener fixDays = (p, o, n) -> updateDayRange();
        columns[0].setOnValueChangedListener(fixDays);
        columns[1].setOnValueChangedListener(fixDays);
        updateDayRange();
    }

    private void updateDayRange() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(columns[0].getValue(), columns[1].getValue() - 1, 1);
        columns[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The time the wheels show, kept within the range. */
    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(columns[0].getValue(), columns[1].getValue() - 1, 1);
        int day = Math.min(columns[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH));
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, columns[3].getValue());
        c.set(Calendar.MINUTE, columns[4].getValue());
        c.set(Calendar.SECOND, columns[5].getValue());
        return clamp(c);
    }

    private Calendar clamp(Calendar c) {
        if (c.before(start)) {
            return (Calendar) start.clone();
        }
        if (c.after(end)) {
            return (Calendar) end.clone();
        }
        return c;
    }

    @Override
    protected void onSubmit(View v) {
        if (listener != null) {
            listener.onTimeSelect(selected().getTime(), v);
        }
    }
}
