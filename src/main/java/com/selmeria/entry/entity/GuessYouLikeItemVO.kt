/*
 * Carries one recommended group and makes it Parcelable by hand. writeToParcel writes the fields
 * in declaration order, and Creator.createFromParcel reads them back in that same order. Each
 * nullable Int is written as a 0/1 presence flag, followed by its value only when present.
 */
package com.selmeria.entry.entity

import android.os.Parcel
import android.os.Parcelable

data class GuessYouLikeItemVO(
    val coverUrl: String,
    val createTime: String,
    val groupDesc: String,
    val groupName: String,
    val groupType: String,
    val hot: Int?,
    val id: String,
    val level: Int?,
    val memberNumber: Int
): Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuessYouLikeItemVO> = Creator()
    }

    class Creator : Parcelable.Creator<GuessYouLikeItemVO> {
        /**
         * The reads must match writeToParcel field for field: for hot and level, a flag of 0 gives
         * null, and any other flag means the next int is the value.
         */
        override fun createFromParcel(parcel: Parcel) = GuessYouLikeItemVO(
            parcel.readString() as String,
            parcel.readString() as String,
            parcel.readString() as String,
            parcel.readString() as String,
            parcel.readString() as String,
            if(parcel.readInt()==0) null else parcel.readInt(),
            parcel.readString() as String,
            if(parcel.readInt()==0) null else parcel.readInt(),
            parcel.readInt()
        )
        override fun newArray(size: Int)= arrayOfNulls<GuessYouLikeItemVO?>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(coverUrl)
        parcel.writeString(createTime)
        parcel.writeString(groupDesc)
        parcel.writeString(groupName)
        parcel.writeString(groupType)
        // For example, hot = 5 writes 1 then 5, while hot = null writes only 0, so the reader
        // takes just one int.
        if(hot==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(hot)
        }
        parcel.writeString(id)
        if(level==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(level)
        }
        parcel.writeInt(memberNumber)
    }

    override fun describeContents() = 0
}
