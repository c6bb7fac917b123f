/*
 * Holds one named component value and makes it Parcelable by writing its five strings in
 * declaration order, which the Creator reads back in that order to rebuild it.
 */
package com.selmeria.entry.entity

import android.os.Parcel
import android.os.Parcelable

data class Component(val componentCode: String,
                     val componentName: String,
                     val componentSet: String?,
                     val type: String?,
                     val value: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(componentCode)
        out.writeString(componentName)
        out.writeString(componentSet)
        out.writeString(type)
        out.writeString(value)
    }

    class Creator : Parcelable.Creator<Component> {
        override fun createFromParcel(parcel: Parcel): Component {
            // These reads must follow the write order in writeToParcel; reordering either side
            // swaps fields after unparcelling.
            return Component(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Component?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Component> = Creator()
    }
}
