package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

data class PostDutySetDTO(
    val dutyContent: String,
    val dutyId: String,
    val oldPostDutySetDTO: PostDutySetDTO?,
    val status: Int
) : Parcelable {

    /**
     * Layout matches PostDutyDTO but for the 1 or 0 marker before the nested set, and
     * createFromParcel below must read the fields in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dutyContent)
        parcel.writeString(dutyId)
        if (oldPostDutySetDTO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            oldPostDutySetDTO.writeToParcel(parcel, flags)
        }
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PostDutySetDTO> {
        /**
         * Reads fields in write order; a null string throws at the !!, and the nested set, when
         * its marker is 1, uses this same creator.
         */
        override fun createFromParcel(parcel: Parcel): PostDutySetDTO {
            return PostDutySetDTO(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) PostDutySetDTO.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PostDutySetDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostDutySetDTO> = Creator()
    }
}
