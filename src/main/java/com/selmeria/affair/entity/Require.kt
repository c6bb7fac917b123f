/*
 * Holds an integer key and a string value, and makes them Parcelable so a Require can be written
 * to and rebuilt from an Android Parcel.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

data class Require(val requireKey: Int, val requireValue: String): Parcelable{
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Require> = Creator()
	}

	class Creator : Parcelable.Creator<Require> {
		override fun createFromParcel(parcel: Parcel): Require {
			// Reads the int and then the string, the same order writeToParcel writes them; a null
			// string throws here.
			return Require(parcel.readInt(), parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<Require?> {
			return arrayOfNulls(size)
		}
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(requireKey)
		parcel.writeString(requireValue)
	}

	override fun describeContents(): Int {
		return 0
	}
}
