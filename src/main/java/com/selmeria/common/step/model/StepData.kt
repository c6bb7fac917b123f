/*
 * Holds one step record and makes it Parcelable by hand. today, date and step are written in that
 * order, and CREATOR reads them back the same way.
 */
package com.selmeria.common.step.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 步数数据
 */
data class StepData(
    var today: String,
    val date: Long,
    val step: Long
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(today)
        dest.writeLong(date)
        dest.writeLong(step)
    }
    class Creator: Parcelable.Creator<StepData> {
        override fun createFromParcel(source: Parcel): StepData {
            // Reads must follow the write order exactly. A null string in the parcel makes the !!
            // throw.
            return StepData(source.readString()!!, source.readLong(), source.readLong())
        }
        override fun newArray(size: Int): Array<StepData?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StepData> = Creator()
    }
}
