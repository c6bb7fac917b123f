/*
 * Draws one calendar day per painter callback: a rounded blue band behind checked days, the day
 * number coloured by its state, and a small dot from the attendance map. The band of a checked day
 * reaches the cell edge on each side whose neighbouring date is also checked, so runs of checked
 * days merge into one strip. The map is looked up by the LocalDate's ISO text and is replaced as a
 * whole through setAttendStateList.
 */
package com.selmeria.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.necer.painter.CalendarPainter;

import org.joda.time.LocalDate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Calendar painter of the attendance calendars. Checked days get a blue band that joins with checked
 * neighbours ("ligature"); under each day a dot shows its attendance state from attendStateList
 * (keyed "yyyy-MM-dd"): 3 a normal day (blue dot), 5 an exception (red dot).
 */
public class LigaturePainter implements CalendarPainter {

    /** State of a day with an exception; any other state is a normal day. */
    private static final int STATE_EXCEPTION = 5;

    private static final int COLOR_CHECKED = Color.parseColor("#4D7BF6");
    private static final int COLOR_TODAY = Color.parseColor("#4D7BF6");
    private static final int COLOR_TEXT = Color.parseColor("#1D2129");
    private static final int COLOR_OTHER_MONTH = Color.parseColor("#C9CDD4");
    private static final int COLOR_EXCEPTION = Color.parseColor("#CB2634");

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private Map<String, Integer> mAttendStateList = new HashMap<>();

    public LigaturePainter(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
        mBgPaint.setColor(COLOR_CHECKED);
    }

    /**
     * Replaces the day states; call notifyCalendar() on the calendar to redraw.
     */
    public void setAttendStateList(Map<String, Integer> attendStateList) {
        // A null map becomes an empty one, so the lookup in onDrawDay never meets null. Any other
        // map is kept as given, not copied.
        mAttendStateList = attendStateList == null ? new HashMap<>() : attendStateList;
    }

    public Map<String, Integer> getAttendStateList() {
        return mAttendStateList;
    }

    @Override
    public void onDrawDay(Canvas canvas, RectF rect, LocalDate date, boolean isToday, boolean inPage, List<LocalDate> checkedDates) {
        boolean checked = checkedDates.contains(date);
        // Band half-height and cap radius, 40% of the cell's shorter side. A 100 by 80 cell gives
        // 32, so a lone checked day gets a 64 by 64 rounded shape around the centre.
        float radius = Math.min(rect.width(), rect.height()) * 0.4f;
        if (checked) {
            boolean joinLeft = checkedDates.contains(date.minusDays(1));
            boolean joinRight = checkedDates.contains(date.plusDays(1));
            float left = joinLeft ? rect.left : rect.centerX() - radius;
            float right = joinRight ? rect.right : rect.centerX() + radius;
            // Checked days outside the shown month are drawn faded.
            mBgPaint.setAlpha(inPage ? 255 : 90);
            canvas.drawRoundRect(new RectF(left, rect.centerY() - radius, right, rect.centerY() + radius),
                    joinLeft && joinRight ? 0 : radius, joinLeft && joinRight ? 0 : radius, mBgPaint);
        }
        int color;
        // The first matching case wins: text on a band is white, and other-month greying beats the
        // today colour.
        if (checked) {
            color = Color.WHITE;
        } else if (!inPage) {
            color = COLOR_OTHER_MONTH;
        } else if (isToday) {
            color = COLOR_TODAY;
        } else {
            color = COLOR_TEXT;
        }
        mTextPaint.setColor(color);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Centres the glyphs vertically. Ascent is negative, so subtracting the average of ascent
        // and descent moves the baseline below the centre.
        float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(String.valueOf(date.getDayOfMonth()), rect.centerX(), baseline, mTextPaint);

        Integer state = mAttendStateList.get(date.toString());
        // Dots appear only for days of the shown month. On a band a normal dot turns white so it
        // stays visible, while an exception stays red.
        if (state != null && inPage) {
            mPointPaint.setColor(state == STATE_EXCEPTION ? COLOR_EXCEPTION : (checked ? Color.WHITE : COLOR_CHECKED));
            canvas.drawCircle(rect.centerX(), rect.centerY() + radius * 0.75f, 2 * mDensity, mPointPaint);
        }
    }
}
