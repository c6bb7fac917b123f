/*
 * Joins list items with regex placed between them but never after the last, e.g. ["101","102"]
 * with "," gives "101,102".
 */
package com.selmeria.affair

object StringSplitUtils {
    @JvmStatic
    fun getStringFrom(roomNumList: List<String?>?, regex: String): String {
        val stringBuilder = StringBuilder()
        // A null or empty list gives an empty string.
        if (roomNumList != null && !roomNumList.isEmpty()) {
            var i = 0
            val n = roomNumList.size
            while (i < n) {
                stringBuilder.append(roomNumList[i])
                if (i != roomNumList.size - 1) {
                    stringBuilder.append(regex)
                }
                i++
            }
            return stringBuilder.toString()
        }
        return stringBuilder.toString()
    }
}
