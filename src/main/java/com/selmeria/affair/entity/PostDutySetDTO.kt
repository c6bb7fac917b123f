package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

data class PostDutySetDTO(
    val dutyContent: String,
    val dutyId: String,
    val oldPostDutySetDTO: PostDutySetDTO,
    val status: Int
) : Parcelable {

    /**
     * Layout matches PostDutyDTO, and createFromParcel below must read the fields in this same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dutyContent)
        parcel.writeString(dutyId)
        oldPostDutySetDTO.writeToParcel(parcel, flags)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PostDutySetDTO> {
        /**
         * Reads fields in write order; a null string throws at the !!, and the nested set uses
         * this same creator.
         */
        override fun createFromParcel(parcel: Parcel): PostDutySetDTO {
            return PostDutySetDTO(
                parcel.readString()!!,
                parcel.readString()!!,
                PostDutySetDTO.CREATOR.createFromParcel(parcel),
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
