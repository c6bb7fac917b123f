/*
 * Formats a Date with a SimpleDateFormat built fresh on every call from the given pattern.
 */
package com.selmeria.map.utils

import java.text.SimpleDateFormat
import java.util.Date

object DateUtils {
    // 时间格式
    const val SIMPLE_DATE = "yyyy-MM-dd HH:mm:ss"
    /**
     * 格式化时间
     */
    fun formatDate(date: Date, pattern: String): String {
        val sdf = SimpleDateFormat(pattern).format(date)
        return sdf!!
    }
}
