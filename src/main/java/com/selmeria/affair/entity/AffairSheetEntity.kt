/*
 * Row model for an affair sheet list that is both a multi-type adapter item and an Android
 * Parcelable. The row's SheetType chooses its view type through itemType. Parceling writes the
 * enum by name, then title, actionType and rightString, and the CREATOR reads them back in that
 * same order.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

data class AffairSheetEntity(
        var type: SheetType,
        var title: String,
        var actionType:Int,
        val rightString:String
) : MultiItemEntity, Parcelable {
        /**
         * Header shortcut: a HEAD row with actionType 0 and an empty rightString.
         */
        constructor(title: String) : this(SheetType.HEAD, title, 0, "")

        /**
         * Field order here must match createFromParcel exactly, or values land in the wrong
         * fields.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeString(title)
                parcel.writeInt(actionType)
                parcel.writeString(rightString)
        }

        override fun describeContents(): Int {
                return 0
        }

        /**
         * The multi-item adapter calls this to pick a layout, so rows sharing a SheetType share a
         * view type.
         */
        override val itemType: Int
                get() = type.int

        companion object CREATOR : Parcelable.Creator<AffairSheetEntity> {
                override fun createFromParcel(parcel: Parcel): AffairSheetEntity {
                        // Each readString uses !!, so a null string throws, and valueOf throws for
                        // an unknown enum name.
                        return AffairSheetEntity(
                                SheetType.valueOf(parcel.readString()!!),
                                parcel.readString()!!,
                                parcel.readInt(),
                                parcel.readString()!!
                        )
                }

                override fun newArray(size: Int): Array<AffairSheetEntity?> {
                        return arrayOfNulls(size)
                }
        }
}
