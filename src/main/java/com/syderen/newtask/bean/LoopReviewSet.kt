/*
 * Packs a repeat-reminder setting (days plus frequency, type and unit values) into a Parcel. Every
 * field is nullable, so writeToParcel writes each one as a presence flag followed by its data, and
 * the parcel constructor reads them back in the same order: days, loopFrequency, loopType,
 * loopUnit.
 */
package com.syderen.newtask.bean

import android.os.Parcel
import android.os.Parcelable

data class LoopReviewSet(
    var days: List<Int>? = null,
    var loopFrequency: Int? = null, //重复提醒频率
    var loopType: Int? = null, //重复类型
    var loopUnit: Int? = null //重复提醒单位
) : Parcelable {
    // Each nullable value is preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(parcel.run {
        // The days list is written as a flag, a count, then the elements, so [1, 3] becomes 1, 2,
        // 1, 3 and null becomes a single 0.
        when (readInt()) {
            0 -> null
            else -> mutableListOf<Int>().apply {
                repeat(readInt()) {
                    add(readInt())
                }
            }
        }
    }, when (parcel.readInt()) {
        // Any nonzero flag counts as present, though writeToParcel only ever writes 1.
        0 -> null
        else -> parcel.readInt()
    }, when (parcel.readInt()) {
        0 -> null
        else -> parcel.readInt()
    }, when (parcel.readInt()) {
        0 -> null
        else -> parcel.readInt()
    })

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        when (days) {
            null -> {
                parcel.writeInt(0)
            }
            else -> {
                parcel.writeInt(1)
                // Because days is a var, the null check above does not smart-cast it, so each
                // access needs !!.
                parcel.writeInt(days!!.size)
                days!!.forEach {
                    parcel.writeInt(it)
                }
            }
        }
        if (loopFrequency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(loopFrequency!!)
        }

        if (loopType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(loopType!!)
        }

        if (loopUnit == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(loopUnit!!)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoopReviewSet> {
        override fun createFromParcel(parcel: Parcel): LoopReviewSet = LoopReviewSet(parcel)

        override fun newArray(size: Int): Array<LoopReviewSet?> = arrayOfNulls(size)
    }
}
