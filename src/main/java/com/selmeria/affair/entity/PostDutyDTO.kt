/*
 * Packs a duty's content, id, status and a required nested PostDutySetDTO into an Android Parcel
 * and rebuilds it through CREATOR, which reads the fields back in write order.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

data class PostDutyDTO(
    val dutyContent: String,
    val dutyId: String,
    val oldPostDutySetDTO: PostDutySetDTO,
    val status: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dutyContent)
        parcel.writeString(dutyId)
        // No presence marker comes before the nested set, so createFromParcel always parses one.
        oldPostDutySetDTO.writeToParcel(parcel, flags)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PostDutyDTO> {
        override fun createFromParcel(parcel: Parcel): PostDutyDTO {
            return PostDutyDTO(
                parcel.readString()!!,
                parcel.readString()!!,
                PostDutySetDTO.CREATOR.createFromParcel(parcel),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PostDutyDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostDutyDTO> = Creator()
    }
}
