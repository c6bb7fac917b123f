/*
 * Carries one notification record with its optional feedback entries and moves it between Android
 * components through a Parcel. writeToParcel emits the fields in declaration order, and the
 * private Parcel constructor, reached through CREATOR, reads them back in that same order, so the
 * two must always change together. The feedback list is stored inline as nested FeedbackBean
 * records, which makes this format also depend on FeedbackBean's own field order.
 */
package com.selmeria.bean

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * Description:通知接收的bean
 *
 */
data class CommandDetail(val content:String,//	指令内容
                            val createTime:String,//	发布时间
                            val endTime:String,//	结束时间
                            val feedbackContent :String,//	反馈内容
                            val feedbackTime:String?,//	反馈时间
                            val instructionId :String,//	通知id
                            val overdue :Int,//	是否过期（0 未过期，1 已经过期)
                            val receive :Int,//	是否已读（0 未读，1 已读）
                            val receivePortraitUrl :String?,//	未读人头像
                            val receivePostName:String,//	未读人职位
                            val receiveTime :String,//	收件时间
                            val receiveUserId:String,//	收件人id
                            val receiveUserName:String,//	收件人姓名
                            val sendPortraitUrl:String?,//	发布人头像
                            val sendPostName:String,//	发布人职位
                            val sendUserId :String,//	发件人id
                            val sendUserName :String,//	发件人姓名
                            val status :Int,//	是否收件（0 未收件，1 已收件）
                            val type :Int,  //审批类型（0 失败 1 入库 2 出库 3 报检 4 报验）
                            //                             0不同意 通知 审批（审批不同意）
                            val feedbackList:List<FeedbackBean>?,//反馈list
        val number:String//指令编号
) :Parcelable{

    /**
     * 是否展示开关
     */
    var isExpand = false

    /**
     * Non-null String fields are read with !!, so a parcel holding null where a non-null value is
     * expected throws a NullPointerException; only feedbackTime, receivePortraitUrl and
     * sendPortraitUrl may come back null. isExpand sits in the class body, so it is never read
     * here, starts as false after unparceling, and is left out of equals, hashCode and copy.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        // presence flag, then size followed by the entries
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<FeedbackBean>(size).apply {
                // Entries are read straight through the CREATOR with no class-name header,
                // matching the direct writeToParcel calls on the write side; a list of two
                // feedbacks reads as 1, 2, then two FeedbackBean records.
                repeat(size) { add(FeedbackBean.CREATOR.createFromParcel(parcel)) }
            }
        },
         parcel.readString()!!){


    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<CommandDetail> {
            override fun createFromParcel(parcel: Parcel): CommandDetail {

                return CommandDetail(parcel)
            }

            override fun newArray(size: Int): Array<CommandDetail?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(content)
        dest.writeString(createTime)
        dest.writeString(endTime)
        dest.writeString(feedbackContent)
        dest.writeString(feedbackTime)
        dest.writeString(instructionId)
        dest.writeInt(overdue)
        dest.writeInt(receive)
        dest.writeString(receivePortraitUrl)
        dest.writeString(receivePostName)
        dest.writeString(receiveTime)
        dest.writeString(receiveUserId)
        dest.writeString(receiveUserName)
        dest.writeString(sendPortraitUrl)
        dest.writeString(sendPostName)
        dest.writeString(sendUserId)
        dest.writeString(sendUserName)
        dest.writeInt(status)
        dest.writeInt(type)
        // A null list writes only the 0 flag, while an empty list writes 1 followed by a size of
        // 0, so the reader can tell the two cases apart.
        if(feedbackList == null)
            dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(feedbackList.size)
            feedbackList.forEach {
                it.writeToParcel(dest,flags)
            }
        }
        // number comes after the variable-length list, so the reader reaches it only once every
        // feedback entry has been consumed.
        dest.writeString(number)

    }


}
