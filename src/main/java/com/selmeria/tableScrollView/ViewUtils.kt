/*
 * Converts dp to pixels with the screen density, rounding to the nearest pixel.
 */
package com.selmeria.tableScrollView

import android.content.Context

object ViewUtils {
    /**
     * Converting dp to pixel
     */
    fun dp2px(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt() //四舍五入取整
    }
}
