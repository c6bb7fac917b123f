/*
 * Holds an integer type with a mutable checked flag for selection.
 */
package com.sk.weichat.bean

data class CheckType(
    val type: Int,
    var checked: Boolean
)
