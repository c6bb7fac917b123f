/*
 * Draws a row of weekday labels over the TextView's own content, splitting the padded width into
 * equal cells with one label centred in each. The start day comes from a styled attribute read
 * once in init, and weekend labels get their own color.
 */
package com.selmeria.entry.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.selmeria.entry.gwy.R

class LXWeekBar(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private val textPaint: TextPaint

    var days = arrayOf("日", "一", "二", "三", "四", "五", "六")
    private var type = 0

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.NCalendar)
        // Reads the NCalendar attribute at index 23 with 300 as the default; only the value 301
        // changes what is drawn.
        type = ta.getInt(23, 300)
        ta.recycle()
        // textPaint is the TextView's own paint, so the alignment and the colors set in onDraw
        // stay on it.
        textPaint = paint
        textPaint.textAlign = Paint.Align.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paddingLeft = paddingLeft
        val paddingRight = paddingRight
        val paddingTop = paddingTop
        val paddingBottom = paddingBottom
        val width = measuredWidth - paddingRight - paddingLeft
        val height = measuredHeight - paddingTop - paddingBottom
        val length = days.size
        // Each cell spans i*width/size to (i+1)*width/size, multiplying before dividing so
        // neighbouring cells share edges. For example, with width 700 cell 2 runs from 200 to 300,
        // offset by paddingLeft.
        for (i in 0 until length) {
            // 获得每个文字矩形
            val rect = Rect(
                i * width / days.size + paddingLeft,
                paddingTop,
                (i + 1) * width / days.size + paddingLeft,
                paddingTop + height
            )
            //居中绘制文字
            val fontMetrics = textPaint.fontMetrics
            val top = fontMetrics.top //为基线到字体上边框的距离
            val bottom = fontMetrics.bottom //为基线到字体下边框的距离
            // top is negative and bottom positive, so subtracting their mean centres the glyphs
            // vertically: centerY 50, top -30 and bottom 8 give baseline 61.
            val baseLine = (rect.centerY() - top / 2 - bottom / 2).toInt()
            var text = days[i]
            // 301: week starts on Monday, shift by one day
            if (type == 301) {
                // At i = 6 the index wraps to 0, so 日 ends the row.
                text = days[if (i + 1 > days.size - 1) 0 else i + 1]
            }
            //判断是否需要有颜色
            if (text == "六" || text == "日") {
                // The check matches on the label text rather than the position, so weekend
                // coloring follows the shifted order.
                textPaint.color = Color.parseColor("#CB2634")
            } else {
                textPaint.color = Color.parseColor("#1D2129")
            }
            canvas.drawText(text, rect.centerX().toFloat(), baseLine.toFloat(), textPaint)
        }
    }
}
