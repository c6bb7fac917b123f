/*
 * Holds a draft text with its skTime. It writes them to a Parcel as a string and then a long, and
 * reads them back in that order.
 */
package com.sk.weichat.bean

import android.os.Parcel
import android.os.Parcelable
import com.sk.weichat.util.TimeUtils

data class DraftBean(val draft: String, val skTime: Long) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(draft)
        writeLong(skTime)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DraftBean> = Creator()
    }

    /**
     * The no-argument form gives an empty draft stamped with the current time.
     */
    constructor() : this("", TimeUtils.sk_time_current_time())

    class Creator : Parcelable.Creator<DraftBean> {
        override fun createFromParcel(src: Parcel): DraftBean = src.run {
            // The !! throws if the parcel holds a null string where the draft was expected.
            DraftBean(readString()!!, readLong())
        }

        override fun newArray(size: Int): Array<DraftBean?> = kotlin.arrayOfNulls(size)
    }
}
