/*
 * Holds one review node report (content, time, type, user name and attached files) and writes it
 * to or reads it from a Parcel. Attachments are stored first as a count, followed by each
 * Attachment's own parcel form, and then come the scalar fields.
 */
package com.syderen.newtask.bean

import android.os.Parcel
import android.os.Parcelable

data class ReviewNodeReport(
    val attachmentList: List<Attachment>,
    val content: String,
    val time: String,
    val type: Int,
    val userName: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ReviewNodeReport> {
        override fun createFromParcel(parcel: Parcel): ReviewNodeReport {
            return ReviewNodeReport(
                attachmentList = mutableListOf<Attachment>().apply {
                    // The range bound calls parcel.readInt() once, before the loop runs, so the
                    // count is read a single time. A count of 0 gives an empty list.
                    for (i in 0 until parcel.readInt()) {
                        add(Attachment.CREATOR.createFromParcel(parcel))
                    }
                },
                content = parcel.readString()!!,
                time = parcel.readString()!!,
                type = parcel.readInt(),
                userName = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ReviewNodeReport?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(attachmentList.size)
        attachmentList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(content)
        parcel.writeString(time)
        parcel.writeInt(type)
        parcel.writeString(userName)
    }

}
