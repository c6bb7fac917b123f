/*
 * Draws a radar chart from the list given to setData, laid out anew on each onDraw: grid rings and
 * spokes first, then the labels, then the score polygon filled and outlined on top. Axis angles
 * come from angleOf and vertices from polygon, which scales each axis's length by a factor from 0
 * to 1.
 */
package com.selmeria.entry.evaluate.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * A radar chart of scores out of 5: one axis per (label, score) pair, five rings of one point,
 * the scores joined into a filled polygon and each label written beyond its axis.
 */
class E3PolygonChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var data: List<Pair<String, Float>> = emptyList()
    private val density = resources.displayMetrics.density
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#E5E6EB")
        strokeWidth = density
    }
    private val areaPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#664D7BF6")
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#4D7BF6")
        strokeWidth = 2 * density
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#4E5969")
        textSize = 12 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }

    /** Replaces the axes and scores and redraws. */
    fun setData(data: List<Pair<String, Float>>) {
        this.data = data
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = data.size
        // Fewer than three axes cannot form a polygon, so nothing is drawn.
        if (count < 3) return
        val cx = width / 2f
        val cy = height / 2f
        // Two and a half text sizes are kept free for the labels: a 300px square with 36px text
        // gets radius 60.
        val radius = min(width, height) / 2f - textPaint.textSize * 2.5f
        if (radius <= 0) return
        // Rings of 1, 2, ... 5 points.
        for (ring in 1..5) {
            // Every vertex of a ring uses the full length, so ring n lies at n fifths of the
            // radius.
            canvas.drawPath(polygon(cx, cy, radius * ring / 5f, count) { 1f }, gridPaint)
        }
        for (i in 0 until count) {
            val angle = angleOf(i, count)
            canvas.drawLine(cx, cy, cx + radius * cos(angle), cy + radius * sin(angle), gridPaint)
            val lx = cx + (radius + textPaint.textSize * 1.4f) * cos(angle)
            // Labels sit 1.4 text sizes past the spoke's end; half a text size on y moves the
            // baseline down so the text is centred near that point.
            val ly = cy + (radius + textPaint.textSize * 1.4f) * sin(angle) + textPaint.textSize / 2
            canvas.drawText(data[i].first, lx, ly, textPaint)
        }
        // Scores are clamped to 0..5 and turned into a share of the radius: 4 gives 0.8, 7 reaches
        // the rim and a negative score the centre.
        val area = polygon(cx, cy, radius, count) { i -> data[i].second.coerceIn(0f, 5f) / 5f }
        canvas.drawPath(area, areaPaint)
        canvas.drawPath(area, linePaint)
    }

    /** The first axis points straight up; the others follow clockwise. */
    private fun angleOf(i: Int, count: Int): Float =
        (-Math.PI / 2 + 2 * Math.PI * i / count).toFloat()

    private fun polygon(cx: Float, cy: Float, radius: Float, count: Int, scale: (Int) -> Float): Path {
        val path = Path()
        for (i in 0 until count) {
            val angle = angleOf(i, count)
            val x = cx + radius * scale(i) * cos(angle)
            val y = cy + radius * scale(i) * sin(angle)
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
        return path
    }
}
