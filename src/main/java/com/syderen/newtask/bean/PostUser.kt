/*
 * Describes a user holding a post in a department, with an optional manhour value, and lets it
 * travel in a Parcel. It can also be built from a SubPostBean, which leaves manhour null.
 * writeToParcel and createFromParcel must keep the same field order.
 */
package com.syderen.newtask.bean

import android.os.Parcel
import android.os.Parcelable

data class PostUser(
    val departmentId: String,
    val departmentName: String,
    val manhour: Float?,
    val postId: String,
    val postName: String,
    val postProperty: Int,
    val userId: String,
    val userName: String
) : Parcelable {

    /**
     * Copies each SubPostBean field one to one except manhour, which is always set to null.
     */
    constructor(bean: SubPostBean) : this(
        bean.departmentId,
        bean.departmentName,
        null,
        bean.postId,
        bean.postName,
        bean.postProperty,
        bean.userId,
        bean.userName
    )

    companion object CREATOR : Parcelable.Creator<PostUser> {
        override fun createFromParcel(parcel: Parcel): PostUser {
            return PostUser(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PostUser?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(departmentId)
        parcel.writeString(departmentName)
        if (manhour == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(manhour)
        }
        parcel.writeString(postId)
        parcel.writeString(postName)
        parcel.writeInt(postProperty)
        parcel.writeString(userId)
        parcel.writeString(userName)
    }

}
