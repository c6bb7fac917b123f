/*
 * Pairs an integer logic symbol with an optional list of tag conditions and parcels both, writing
 * a presence flag so that a null list and an empty list stay distinguishable after the round trip.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

data class WhereFilter(val logicSymbol: Int, val tagConditions: List<TagCondition>?) : Parcelable {
    /**
     * Expects the layout from writeToParcel: symbol, flag, then size and conditions; for example,
     * two conditions arrive as symbol, 1, 2, then the two TagCondition payloads back to back.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt().let { exist ->
        if (exist != 0) {
            parcel.readInt().let { size ->
                ArrayList<TagCondition>(size).apply {
                    for (i in 0 until size) {
                        add(TagCondition.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        } else {
            null
        }
    }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(logicSymbol)
        tagConditions.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { it.writeToParcel(parcel, flags) }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WhereFilter> {
        override fun createFromParcel(parcel: Parcel): WhereFilter {
            return WhereFilter(parcel)
        }

        override fun newArray(size: Int): Array<WhereFilter?> {
            return arrayOfNulls(size)
        }
    }

}
