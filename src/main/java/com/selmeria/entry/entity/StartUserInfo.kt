/*
 * Makes a user record Parcelable; writeToParcel and createFromParcel must handle the long and four
 * strings in one fixed order.
 */
package com.selmeria.entry.entity

import android.os.Parcel
import android.os.Parcelable

data class StartUserInfo(
    val createTime: Long,
    val deptName: String,
    val orgName: String,
    val postName: String,
    val userName: String) : Parcelable {

    override fun describeContents() = 0

    /**
     * Order must match createFromParcel, since Parcel values are read back by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(createTime)
        writeString(deptName)
        writeString(orgName)
        writeString(postName)
        writeString(userName)
    }

    class Creator : Parcelable.Creator<StartUserInfo> {
        /**
         * The !! throws if any string read is null.
         */
        override fun createFromParcel(source: Parcel): StartUserInfo = StartUserInfo(
            source.readLong(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
        )

        override fun newArray(size: Int): Array<StartUserInfo?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposed as a static field, which Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StartUserInfo> = Creator()
    }
}
