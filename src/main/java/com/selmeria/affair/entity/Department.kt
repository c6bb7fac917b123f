/*
 * Department holds one department's identifiers, names and sort order so that it can be passed
 * between Android components as a Parcelable. writeToParcel flattens its eight properties in a
 * fixed order, and the nested Creator, exposed through CREATOR, rebuilds an instance by reading
 * them back in that order.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

data class Department(
        val departmentId: String?,
        val departmentName: String?,
        val isMainPostDepartment: Int,
        val orgId: String?,
        val orgName: String?,
        val orgType: String?,
        val property: String?,
        val sortNum: Int
) : Parcelable {

    /**
     * Adding, removing or reordering a write here needs the same change in createFromParcel, or
     * later values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(departmentId)
        parcel.writeString(departmentName)
        parcel.writeInt(isMainPostDepartment)
        parcel.writeString(orgId)
        parcel.writeString(orgName)
        parcel.writeString(orgType)
        parcel.writeString(property)
        parcel.writeInt(sortNum)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Department> {
        // Reads fields in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): Department {
            return Department(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt())
        }

        /**
         * The slots start as null, which is why the element type is nullable.
         */
        override fun newArray(size: Int): Array<Department?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Department> = Creator()
    }
}
