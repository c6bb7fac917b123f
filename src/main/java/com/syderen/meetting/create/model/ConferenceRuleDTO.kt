/*
 * Carries a conference rule's type and its optional publish and deadline times, and implements
 * Parcelable by hand so it can be written to and rebuilt from a Parcel.
 */
package com.syderen.meetting.create.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 会议规则dto
 */
data class ConferenceRuleDTO(
    var conferenceRuleType: Int,//规则类型
    var ruleCreateTime: String?,//发布时间
    var ruleEndTime: String?//截止时间
) :Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(conferenceRuleType)
        parcel.writeString(ruleCreateTime)
        parcel.writeString(ruleEndTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConferenceRuleDTO> {
        override fun createFromParcel(parcel: Parcel): ConferenceRuleDTO {
            // Reads the int first and then the two strings, matching the write order; the strings
            // may come back null because both fields are nullable.
            return ConferenceRuleDTO(parcel.readInt(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ConferenceRuleDTO?> {
            return arrayOfNulls(size)
        }
    }


}
