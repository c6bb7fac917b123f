/*
 * Holds one user's identity for one post as a selectable list item that can cross Android
 * components in a Parcel. Extending GLItemBean lets a list widget show it by getShowName, which
 * uses postName. equals and hashCode use the same ten string fields and leave out isChecked, so a
 * checked copy and an unchecked copy count as equal. writeToParcel and createFromParcel must
 * handle the fields in the same order.
 */
package com.syderen.attendance.bean

import android.os.Parcel
import android.os.Parcelable
import com.selmeria.widget.GLItemBean

data class SendCommandSubIdentityBean(var orgId: String?,
                                      var portraitUrl: String?,
                                      var postId: String?,
                                      var postName: String?,
                                      var sendOrgId: String?,
                                      var sendPostId: String?,
                                      var skUserId: String?,
                                      var sendPostName: String?,
                                      var userId: String?,
                                      var userName: String?,
                                      var isChecked: Boolean) : GLItemBean(), Parcelable {

    /**
     * Every string except userId becomes empty and isChecked is false, so this bean equals only a
     * bean whose other nine strings are also empty, not just any bean with the same userId.
     */
    constructor(userId: String) : this("", "", "", "", "", "", "", "", userId, "", false)

    /**
     * isChecked is left out, so toggling the selection never changes equality, and a null field
     * matches only null.
     */
    override fun equals(other: Any?) = other is SendCommandSubIdentityBean &&
            other.orgId == orgId &&
            other.portraitUrl == portraitUrl &&
            other.postId == postId &&
            other.postName == postName &&
            other.sendOrgId == sendOrgId &&
            other.sendPostId == sendPostId &&
            other.skUserId == skUserId &&
            other.sendPostName == sendPostName &&
            other.userId == userId &&
            other.userName == userName

    /**
     * Combines the same ten fields as equals, with null counting as 0, so equal beans always share
     * a hash; the checked state does not affect it.
     */
    override fun hashCode(): Int {
        var result = orgId?.hashCode() ?: 0
        result = 31 * result + (portraitUrl?.hashCode() ?: 0)
        result = 31 * result + (postId?.hashCode() ?: 0)
        result = 31 * result + (postName?.hashCode() ?: 0)
        result = 31 * result + (sendOrgId?.hashCode() ?: 0)
        result = 31 * result + (sendPostId?.hashCode() ?: 0)
        result = 31 * result + (skUserId?.hashCode() ?: 0)
        result = 31 * result + (sendPostName?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (userName?.hashCode() ?: 0)
        return result
    }

    /**
     * Falls back to an empty string when postName is null, so the item still gets a label.
     */
    override fun getShowName(): String = this.postName ?: ""

    /**
     * Field order here must match the argument order of the read in createFromParcel, or the
     * values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orgId)
        parcel.writeString(portraitUrl)
        parcel.writeString(postId)
        parcel.writeString(postName)
        parcel.writeString(sendOrgId)
        parcel.writeString(sendPostId)
        parcel.writeString(skUserId)
        parcel.writeString(sendPostName)
        parcel.writeString(userId)
        parcel.writeString(userName)
        // The Boolean travels as an Int: true writes 1, and the reader turns any nonzero value
        // back into true.
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static field named CREATOR, which this companion name
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<SendCommandSubIdentityBean> {
        override fun createFromParcel(parcel: Parcel): SendCommandSubIdentityBean {
            // The ten reads fill the primary constructor's parameters in order, orgId through
            // userName, and isChecked comes last.
            return SendCommandSubIdentityBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SendCommandSubIdentityBean?> {
            return arrayOfNulls(size)
        }
    }


}
