/*
 * Carries one parent task's assignment details (department, post, user, organization and parent
 * task ids with names, plus an integer distribution type) across Android Parcel boundaries.
 * writeToParcel writes the ten strings and then the int. CREATOR.createFromParcel reads them back
 * in that same order, so any field added or reordered must change in both places.
 */
package com.syderen.newtask.bean

import android.os.Parcel
import android.os.Parcelable

data class ParentDeposeBean(
    val departmentId: String,
    val departmentName: String,
    val postId: String,
    val postName: String,
    val userId: String,
    val userName: String,
    val orgId: String,
    val orgName: String,
    val parentTaskId: String,
    val parentTaskName: String,
    val distributeTaskType: Int
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ParentDeposeBean> {
        override fun createFromParcel(parcel: Parcel): ParentDeposeBean {
            // Every readString is forced non-null with !!, so a parcel holding a null in any
            // string slot throws NullPointerException. This matches writeToParcel, which only ever
            // writes the non-null properties of a built instance.
            return ParentDeposeBean(
                departmentId = parcel.readString()!!,
                departmentName = parcel.readString()!!,
                postId = parcel.readString()!!,
                postName = parcel.readString()!!,
                userId = parcel.readString()!!,
                userName = parcel.readString()!!,
                orgId = parcel.readString()!!,
                orgName = parcel.readString()!!,
                parentTaskId = parcel.readString()!!,
                parentTaskName = parcel.readString()!!,
                distributeTaskType = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ParentDeposeBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(departmentId)
        parcel.writeString(departmentName)
        parcel.writeString(postId)
        parcel.writeString(postName)
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeString(orgId)
        parcel.writeString(orgName)
        parcel.writeString(parentTaskId)
        parcel.writeString(parentTaskName)
        parcel.writeInt(distributeTaskType)
    }

}
