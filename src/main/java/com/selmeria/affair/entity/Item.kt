/*
 * Parcelable data class for one entry, carrying content, count, picture, detail text and an input
 * flag.
 */
package com.selmeria.affair.entity

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class Item(
    var content: String?,
    var num: Int?,
    var pic: String?,
    /**
     * 条目详细说明
     */
    var selectionDetail: String?,
    /**
     * 是否可以手动输入
     * true：可以输入
     * false：不可以输入
     */
    var canInput:Boolean
):Parcelable{
    /**
     * Declared in the body, so equals, copy and the Parcel skip it, and a restored Item starts
     * unselected.
     */
    @IgnoredOnParcel
    var selected:Boolean = false
    var text:String? = null
}
