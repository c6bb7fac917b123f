// Stand-in for NCalendar (not served by a registry): a calendar view drawing one page (a month or a
// week) of day cells; a tap checks a day, a horizontal swipe turns the page, listeners are told.
package com.necer.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.necer.R;
import com.necer.entity.Lunar;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarMultipleChangedListener;
import com.necer.painter.CalendarPainter;
import com.necer.utils.LunarUtil;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/** Base of the calendars: paging, checking and drawing of the days of the shown page. */
public abstract class BaseCalendar extends View {
    private static final int SUNDAY = 300;
    private static final int MONDAY = 301;

    private final int firstDayOfWeek;
    private final boolean allMonthSixLine;
    private final boolean lastNextMonthClickEnable;
    private final float rowHeight;
    private final int touchSlop;
    /** Drawing settings of the default painter. */
    final DefaultPainter defaultPainter;

    private CalendarPainter calendarPainter;
    private CheckModel checkMode = CheckModel.SINGLE_DEFAULT_CHECKED;
    private OnCalendarChangedListener onCalendarChangedListener;
    private OnCalendarMultipleChangedListener onCalendarMultipleChangedListener;
    /** A day of the shown page (for a month page: a day of that month). */
    private LocalDate pageDate = new LocalDate();
    /** The checked day of the single modes, or null. */
    private LocalDate checkedDate;
    private final List<LocalDate> totalCheckedDateList = new ArrayList<>();
    private LocalDate initializeDate;
    private boolean initialized;
    private float downX;
    private float downY;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NCalendar);
        firstDayOfWeek = a.getInt(R.styleable.NCalendar_firstDayOfWeek, SUNDAY);
        allMonthSixLine = a.getBoolean(R.styleable.NCalendar_allMonthSixLine, false);
        lastNextMonthClickEnable = a.getBoolean(R.styleable.NCalendar_lastNextMonthClickEnable, true);
        float calendarHeight = a.getDimension(R.styleable.NCalendar_calendarHeight, 300 * density);
        defaultPainter = new DefaultPainter(a, density);
        a.recycle();
        rowHeight = calendarHeight / 6;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Whether the shown page is a whole month (else a single week). */
    protected abstract boolean isMonthPage();

    // ---- public API ----

    public void setCalendarPainter(CalendarPainter calendarPainter) {
        this.calendarPainter = calendarPainter;
        invalidate();
    }

    /** The painter set by the caller, or null while the default one draws. */
    public CalendarPainter getCalendarPainter() {
        return calendarPainter;
    }

    public void setCheckMode(CheckModel checkMode) {
        this.checkMode = checkMode;
        if (checkMode != CheckModel.SINGLE_DEFAULT_CHECKED) {
            checkedDate = null;
        }
        invalidate();
    }

    public CheckModel getCheckMode() {
        return checkMode;
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.onCalendarChangedListener = listener;
    }

    public void setOnCalendarMultipleChangedListener(OnCalendarMultipleChangedListener listener) {
        this.onCalendarMultipleChangedListener = listener;
    }

    /** The day shown and checked on first display ("yyyy-MM-dd"); call before the view is shown. */
    public void setInitializeDate(String date) {
        initializeDate = new LocalDate(date);
        pageDate = initializeDate;
        if (checkMode == CheckModel.SINGLE_DEFAULT_CHECKED) {
            checkedDate = initializeDate;
        }
        invalidate();
    }

    /** In MULTIPLE mode, replaces the checked days ("yyyy-MM-dd" each). */
    public void setCheckedDates(List<String> dates) {
        totalCheckedDateList.clear();
        for (String d : dates) {
            LocalDate date = new LocalDate(d);
            if (!totalCheckedDateList.contains(date)) {
                totalCheckedDateList.add(date);
            }
        }
        invalidate();
    }

    /** The checked days: the live list of MULTIPLE mode, or a list holding the checked day. */
    public List<LocalDate> getTotalCheckedDateList() {
        if (checkMode == CheckModel.MULTIPLE) {
            return totalCheckedDateList;
        }
        List<LocalDate> list = new ArrayList<>();
        if (checkedDate != null) {
            list.add(checkedDate);
        }
        return list;
    }

    /** Redraws the days, e.g. after the painter's data changed. */
    public void notifyCalendar() {
        invalidate();
    }

    public void toNextPager() {
        turnPage(1);
    }

    public void toLastPager() {
        turnPage(-1);
    }

    /** Shows and checks today. */
    public void toToday() {
        jumpTo(new LocalDate());
    }

    /** Shows and checks the day given as "yyyy-MM-dd". */
    public void jumpDate(String date) {
        jumpTo(new LocalDate(date));
    }

    /** Shows the month {@code month} (1-12) of {@code year}; the first day is checked in the single modes. */
    public void jumpMonth(int year, int month) {
        jumpTo(new LocalDate(year, month, 1));
    }

    // ---- paging and checking ----

    private void jumpTo(LocalDate date) {
        pageDate = date;
        if (checkMode != CheckModel.MULTIPLE) {
            checkedDate = date;
        }
        notifyChanged(date, DateChangeBehavior.API);
    }

    /**
     * Pages turn here with no date bound. NCalendar keeps paging within its date interval, which
     * is set through setDateInterval.
     */
    private void turnPage(int step) {
        LocalDate target;
        if (isMonthPage()) {
            LocalDate base = checkedDate != null && isInPage(checkedDate) ? checkedDate : pageDate;
            target = base.plusMonths(step);
        } else {
            LocalDate base = checkedDate != null && isInPage(checkedDate) ? checkedDate : pageDate;
            target = base.plusWeeks(step);
        }
        pageDate = target;
        LocalDate changed = null;
        if (checkMode == CheckModel.SINGLE_DEFAULT_CHECKED) {
            checkedDate = target;
            changed = target;
        } else if (checkMode == CheckModel.SINGLE_DEFAULT_UNCHECKED) {
            changed = checkedDate != null && isInPage(checkedDate) ? checkedDate : null;
        }
        notifyChanged(changed, DateChangeBehavior.PAGE);
    }

    /** Switches the page kind kept by a subclass while keeping the checked day in view. */
    void pageKindChanged() {
        if (checkedDate != null) {
            pageDate = checkedDate;
        }
        requestLayout();
        invalidate();
    }

    private void onDayTapped(LocalDate date) {
        if (isMonthPage() && !isInPage(date)) {
            if (!lastNextMonthClickEnable) {
                return;
            }
            pageDate = date;
        }
        if (checkMode == CheckModel.MULTIPLE) {
            if (totalCheckedDateList.contains(date)) {
                totalCheckedDateList.remove(date);
            } else {
                totalCheckedDateList.add(date);
            }
        } else {
            checkedDate = date;
        }
        notifyChanged(date, DateChangeBehavior.CLICK);
    }

    private void notifyChanged(LocalDate date, DateChangeBehavior behavior) {
        invalidate();
        LocalDate page = pageDate;
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(this, page.getYear(), page.getMonthOfYear(), date, behavior);
        }
        if (onCalendarMultipleChangedListener != null) {
            List<LocalDate> current = new ArrayList<>();
            for (LocalDate d : getTotalCheckedDateList()) {
                if (isInPage(d)) {
                    current.add(d);
                }
            }
            onCalendarMultipleChangedListener.onCalendarChange(this, page.getYear(), page.getMonthOfYear(),
                    current, getTotalCheckedDateList(), behavior);
        }
    }

    // ---- page geometry ----

    /** First day drawn on the page. */
    private LocalDate firstCell() {
        LocalDate start = isMonthPage() ? pageDate.withDayOfMonth(1) : pageDate;
        int dow = start.getDayOfWeek(); // 1 = Monday .. 7 = Sunday
        int offset = firstDayOfWeek == MONDAY ? dow - 1 : dow % 7;
        return start.minusDays(offset);
    }

    private int rows() {
        if (!isMonthPage()) {
            return 1;
        }
        if (allMonthSixLine) {
            return 6;
        }
        LocalDate first = firstCell();
        LocalDate last = pageDate.dayOfMonth().withMaximumValue();
        int days = org.joda.time.Days.daysBetween(first, last).getDays() + 1;
        return (days + 6) / 7;
    }

    private boolean isInPage(LocalDate date) {
        if (isMonthPage()) {
            return date.getYear() == pageDate.getYear() && date.getMonthOfYear() == pageDate.getMonthOfYear();
        }
        LocalDate first = firstCell();
        return !date.isBefore(first) && date.isBefore(first.plusDays(7));
    }

    /** The day under (x, y), or null. */
    private LocalDate dateAt(float x, float y) {
        int rows = rows();
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / (float) rows;
        if (cellW <= 0 || cellH <= 0) {
            return null;
        }
        int col = (int) (x / cellW);
        int row = (int) (y / cellH);
        if (col < 0 || col > 6 || row < 0 || row >= rows) {
            return null;
        }
        return firstCell().plusDays(row * 7 + col);
    }

    // ---- View ----

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!initialized) {
            initialized = true;
            post(() -> {
                if (checkMode == CheckModel.SINGLE_DEFAULT_CHECKED && checkedDate == null) {
                    checkedDate = pageDate;
                }
                LocalDate date = checkMode == CheckModel.MULTIPLE ? pageDate : checkedDate;
                notifyChanged(date, DateChangeBehavior.INITIALIZE);
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (rowHeight * rows());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int rows = rows();
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / (float) rows;
        LocalDate today = new LocalDate();
        LocalDate first = firstCell();
        List<LocalDate> checked = getTotalCheckedDateList();
        CalendarPainter painter = calendarPainter != null ? calendarPainter : defaultPainter;
        for (int i = 0; i < rows * 7; i++) {
            LocalDate date = first.plusDays(i);
            RectF rect = new RectF((i % 7) * cellW, (i / 7) * cellH, (i % 7 + 1) * cellW, (i / 7 + 1) * cellH);
            painter.onDrawDay(canvas, rect, date, date.equals(today), isInPage(date), checked);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // A swipe wider than a fifth of the view turns the page at once, with no scroll
                // animation. NCalendar's BaseCalendar is a ViewPager whose pages slide with the
                // finger.
                if (Math.abs(dx) > getWidth() / 5f && Math.abs(dx) > Math.abs(dy)) {
                    turnPage(dx < 0 ? 1 : -1);
                } else if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    LocalDate date = dateAt(event.getX(), event.getY());
                    if (date != null) {
                        onDayTapped(date);
                    }
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Draws the day number (and lunar day) with the NCalendar attributes of the layout. */
    static class DefaultPainter implements CalendarPainter {
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int solarTextColor;
        private final int todaySolarTextColor;
        private final int todaySolarSelectTextColor;
        private final int todayCheckedBackground;
        private final int defaultCheckedBackground;
        private final int defaultCheckedSolarTextColor;
        private final float solarTextSize;
        private final boolean showLunar;
        private final int lunarTextColor;
        private final float lunarTextSize;
        private final float lunarDistance;
        private final float checkedCircleRadius;
        private final int lastNextMonthAlpha;

        DefaultPainter(TypedArray a, float density) {
            solarTextColor = a.getColor(R.styleable.NCalendar_solarTextColor, Color.BLACK);
            solarTextSize = a.getDimension(R.styleable.NCalendar_solarTextSize, 16 * density);
            textPaint.setFakeBoldText(a.getBoolean(R.styleable.NCalendar_solarTextBold, false));
            todaySolarTextColor = a.getColor(R.styleable.NCalendar_todaySolarTextColor, Color.RED);
            todaySolarSelectTextColor = a.getColor(R.styleable.NCalendar_todaySolarSelectTextColor, Color.WHITE);
            todayCheckedBackground = a.getColor(R.styleable.NCalendar_todayCheckedBackground, Color.RED);
            defaultCheckedBackground = a.getColor(R.styleable.NCalendar_defaultCheckedBackground, 0xFFE0E0E0);
            defaultCheckedSolarTextColor = a.getColor(R.styleable.NCalendar_defaultCheckedSolarTextColor, Color.BLACK);
            showLunar = a.getBoolean(R.styleable.NCalendar_showLunar, false);
            lunarTextColor = a.getColor(R.styleable.NCalendar_lunarTextColor, Color.GRAY);
            lunarTextSize = a.getDimension(R.styleable.NCalendar_lunarTextSize, 10 * density);
            lunarDistance = a.getDimension(R.styleable.NCalendar_lunarDistance, 14 * density);
            checkedCircleRadius = a.getDimension(R.styleable.NCalendar_checkedCircleRadius, 18 * density);
            lastNextMonthAlpha = a.getInt(R.styleable.NCalendar_lastNextMonthAlphaColor, 90);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void onDrawDay(Canvas canvas, RectF rect, LocalDate date, boolean isToday, boolean inPage, List<LocalDate> checkedDates) {
            boolean checked = checkedDates.contains(date);
            int alpha = inPage ? 255 : lastNextMonthAlpha;
            if (checked) {
                bgPaint.setColor(isToday ? todayCheckedBackground : defaultCheckedBackground);
                bgPaint.setAlpha(alpha);
                canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(checkedCircleRadius, rect.height() / 2), bgPaint);
            }
            int color = isToday ? (checked ? todaySolarSelectTextColor : todaySolarTextColor)
                    : (checked ? defaultCheckedSolarTextColor : solarTextColor);
            textPaint.setColor(color);
            textPaint.setAlpha(alpha);
            textPaint.setTextSize(solarTextSize);
            // This painter draws only the day number and the lunar day, or the lunar month on its
            // first day, and has no setters. NCalendar's default painter also takes point lists,
            // holiday lists and replacement lunar texts through setters.
            float baseline = showLunar ? rect.centerY() : rect.centerY() + solarTextSize / 3;
            canvas.drawText(String.valueOf(date.getDayOfMonth()), rect.centerX(), baseline, textPaint);
            if (showLunar) {
                Lunar lunar = LunarUtil.getLunar(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth());
                textPaint.setColor(lunarTextColor);
                textPaint.setAlpha(alpha);
                textPaint.setTextSize(lunarTextSize);
                canvas.drawText(lunar.lunarDay == 1 ? lunar.lunarMonthStr : lunar.lunarDayStr,
                        rect.centerX(), rect.centerY() + lunarDistance, textPaint);
            }
        }
    }
}
