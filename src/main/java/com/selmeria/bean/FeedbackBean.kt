/*
 * Holds one feedback entry and serialises it to a Parcel, writing the fields in declaration order
 * and reading them back in that same order through CREATOR. CommandDetail writes these entries
 * inline inside its own parcel, so any change to this order shifts every field read after it
 * there.
 */
package com.selmeria.bean

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * Description:反馈列表的bean
 *
 */
data class FeedbackBean(val id:String,//	主键
                        val instructionId:String,//	通知id
                        val content:String,//	反馈内容
                        val createUserId :String?,//	反馈人id
                        val createTime:String,//	反馈时间
                        val ifReturn:Boolean,//	是否驳回(0否,1是)
                        val reason:String,//	理由
                        val returnTime:String) :Parcelable{//	驳回时间

    /**
     * Only createUserId may be null; the other strings use !! and throw if the parcel holds null
     * for them.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!)

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(id)
        dest.writeString(instructionId)
        dest.writeString(content)
        dest.writeString(createUserId)
        dest.writeString(createTime)
        // The Boolean travels as an int: true becomes 1, and the reader treats any non-zero value
        // as true.
        dest.writeInt(if(ifReturn)1 else 0)
        dest.writeString(reason)
        dest.writeString(returnTime)
    }
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<FeedbackBean> {
            override fun createFromParcel(parcel: Parcel): FeedbackBean {

                return FeedbackBean(parcel)

            }

            override fun newArray(size: Int): Array<FeedbackBean?> {
                return arrayOfNulls(size)
            }
        }

    }
}
