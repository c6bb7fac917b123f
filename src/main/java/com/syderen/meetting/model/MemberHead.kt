/*
 * Holds a title, a size count and an isRed flag as one value.
 */
package com.syderen.meetting.model

data class MemberHead (
    val title: String,
    val size: Int,
    val isRed: Boolean
)
