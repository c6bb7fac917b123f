/*
 * Draws each day cell: a filled circle for checked days, the centred day number, a small corner
 * mark from the holiday plan and up to two dots. The four sets are keyed by LocalDate.toString(),
 * which gives yyyy-MM-dd, and each setter replaces its sets wholesale before asking the calendar
 * to redraw, so no mark is left from an earlier load.
 */
package com.selmeria.entry.common.widget.layout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.necer.calendar.BaseCalendar
import com.necer.painter.CalendarPainter
import org.joda.time.LocalDate

/**
 * Painter of the schedule-plan month calendar. Besides the day number and the checked day it marks
 * the legal-holiday plan ("班" on adjusted working days, "休" on rest days) and draws a dot under
 * birthdays (orange) and organisation commemoration days (blue). Dates are "yyyy-MM-dd".
 */
class LxLigaturePainter(context: Context, private val calendar: BaseCalendar) : CalendarPainter {

    /**
     * density converts dp for dots and offsets; scaledDensity converts sp for text, so text
     * follows the user's font size.
     */
    private val density = context.resources.displayMetrics.density
    private val scaled = context.resources.displayMetrics.scaledDensity
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = COLOR_CHECKED }
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val workDays = HashSet<String>()
    private val relaxingDays = HashSet<String>()
    private val birthdays = HashSet<String>()
    private val commemorationDays = HashSet<String>()

    /** Replaces the holiday plan of the year and redraws the calendar. */
    fun setLegalHolidayList(workDays: List<String>, relaxingDays: List<String>) {
        this.workDays.clear()
        this.workDays.addAll(workDays)
        this.relaxingDays.clear()
        this.relaxingDays.addAll(relaxingDays)
        calendar.notifyCalendar()
    }

    /** Replaces the birthday and commemoration days of the month and redraws the calendar. */
    fun setBirthAndCommemoration(birthdays: List<String>, commemorationDays: List<String>) {
        this.birthdays.clear()
        this.birthdays.addAll(birthdays)
        this.commemorationDays.clear()
        this.commemorationDays.addAll(commemorationDays)
        calendar.notifyCalendar()
    }

    override fun onDrawDay(
        canvas: Canvas, rect: RectF, date: LocalDate, isToday: Boolean, inPage: Boolean,
        checkedDates: List<LocalDate>
    ) {
        val checked = checkedDates.contains(date)
        // The circle spans 80% of the shorter side: a 50 by 40 cell gets radius 16.
        val radius = minOf(rect.width(), rect.height()) * 0.4f
        if (checked) {
            // Checked days from the neighbouring months are drawn faint.
            bgPaint.alpha = if (inPage) 255 else 90
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius, bgPaint)
        }
        textPaint.textSize = 15 * scaled
        // Order matters: a checked day is white even if it is today, and a day of another month
        // stays grey.
        textPaint.color = when {
            checked -> Color.WHITE
            !inPage -> COLOR_OTHER_MONTH
            isToday -> COLOR_CHECKED
            else -> COLOR_TEXT
        }
        val fm = textPaint.fontMetrics
        // Subtracting half of ascent plus descent, ascent being negative, puts the middle of the
        // digits on the cell's centre.
        canvas.drawText(
            date.dayOfMonth.toString(), rect.centerX(),
            rect.centerY() - (fm.ascent + fm.descent) / 2f, textPaint
        )

        val key = date.toString()
        val mark = when {
            // A date in both plans shows 班.
            workDays.contains(key) -> "班"
            relaxingDays.contains(key) -> "休"
            else -> null
        }
        if (mark != null && inPage) {
            textPaint.textSize = 9 * scaled
            textPaint.color = if (mark == "班") COLOR_WORK else COLOR_REST
            // The mark sits at the cell's top right, its baseline one text size below the top.
            canvas.drawText(mark, rect.centerX() + radius * 0.9f, rect.top + textPaint.textSize, textPaint)
        }
        if (inPage) {
            var x = rect.centerX()
            val both = birthdays.contains(key) && commemorationDays.contains(key)
            // With two dots the first moves 3dp left and the second is drawn 6dp right of it, e.g.
            // at density 2 and centre 100 they land at 94 and 106.
            if (both) x -= 3 * density
            if (birthdays.contains(key)) {
                pointPaint.color = COLOR_BIRTHDAY
                canvas.drawCircle(x, rect.centerY() + radius * 0.75f, 2 * density, pointPaint)
                x += 6 * density
            }
            if (commemorationDays.contains(key)) {
                // On a checked day this dot turns white so it shows against the circle of the same
                // blue.
                pointPaint.color = if (checked) Color.WHITE else COLOR_CHECKED
                canvas.drawCircle(x, rect.centerY() + radius * 0.75f, 2 * density, pointPaint)
            }
        }
    }

    private companion object {
        val COLOR_CHECKED = Color.parseColor("#4D7BF6")
        val COLOR_TEXT = Color.parseColor("#1D2129")
        val COLOR_OTHER_MONTH = Color.parseColor("#C9CDD4")
        val COLOR_WORK = Color.parseColor("#F53F3F")
        val COLOR_REST = Color.parseColor("#00B42A")
        val COLOR_BIRTHDAY = Color.parseColor("#FF7D00")
    }
}
