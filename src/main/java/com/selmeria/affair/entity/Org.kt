/*
 * Organisation record that supplies orgName as its display name through getShowName. It also
 * travels between Android components as a Parcelable. writeToParcel and createFromParcel use one
 * fixed field order, with the admin flag written as an int.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable
import com.selmeria.widget.GLItemBean

data class Org(
    val admin: Boolean,
    val orgId: String,
    val orgName: String,
    val orgNature: Int,
    val orgShortName: String,
    val rowNum: Int,
    val type: Int,
    val upOrgId: String
): GLItemBean(),Parcelable {
    /**
     * Returns the full name, not orgShortName.
     */
    override fun getShowName(): String
        = orgName

    companion object CREATOR : Parcelable.Creator<Org> {
        /**
         * Arguments are positional and follow the write order. admin is true for any nonzero int.
         * Each !! throws if that string slot holds null.
         */
        override fun createFromParcel(parcel: Parcel): Org {
            return Org(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Org?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel has no boolean write here, so true is stored as 1 and false as 0.
        parcel.writeInt(if (admin) 1 else 0)
        parcel.writeString(orgId)
        parcel.writeString(orgName)
        parcel.writeInt(orgNature)
        parcel.writeString(orgShortName)
        parcel.writeInt(rowNum)
        parcel.writeInt(type)
        parcel.writeString(upOrgId)
    }
}
