/*
 * Lets a tag condition be passed between Android components by flattening it into a Parcel and
 * rebuilding it. writeToParcel emits all thirteen properties in declaration order, and CREATOR
 * reads them back in exactly that order, so adding, removing or reordering a property means
 * changing both sides together. The nullable RefTagId is nested inline in the same parcel rather
 * than stored separately.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class TagCondition(
        val columnName: String?,
        val dynamicPostId: String?,
        val logicSymbol: String?,
        val operationType: Int,
        val publicValue: String?,
        val refTagId: RefTagId?,
        val tagName: String?,
        val time: String?,
        val type: Int,
        val value: String?,
        val valueName: String?,
        val valueScope: String?,
        val valueType: Int
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(columnName)
        dest.writeString(dynamicPostId)
        dest.writeString(logicSymbol)
        dest.writeInt(operationType)
        dest.writeString(publicValue)
        // A leading 0/1 flag marks whether a RefTagId follows
        if (refTagId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            refTagId.writeToParcel(dest, flags)
        }
        dest.writeString(tagName)
        dest.writeString(time)
        dest.writeInt(type)
        dest.writeString(value)
        dest.writeString(valueName)
        dest.writeString(valueScope)
        dest.writeInt(valueType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagCondition> = object : Parcelable.Creator<TagCondition> {
            override fun createFromParcel(source: Parcel) = TagCondition(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    source.readString(),
                    if (source.readInt() == 0) {
                        null
                    } else {
                        // Reads the RefTagId from the current parcel position with the creator
                        // that parcelize resolves for that type, so it must consume exactly what
                        // RefTagId.writeToParcel wrote or every later read shifts.
                        parcelableCreator<RefTagId>().createFromParcel(source)
                    },
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt()
            )

            override fun newArray(size: Int): Array<TagCondition?> = arrayOfNulls(size)
        }
    }
}
