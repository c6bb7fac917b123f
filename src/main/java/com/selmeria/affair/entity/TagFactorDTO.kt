/*
 * Parcelable holder for a master flag and four optional tags. The flag is stored as the int 1 or
 * 0. Each tag is preceded by a presence int: 0 for null, or 1 followed by that tag's own string.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

data class TagFactorDTO(
    val masterFLag: Boolean,
    val sourceTag: TagDTO?,
    val relationTag: TagDTO?,
    val targetTag: TagDTO?,
    val parentTag: TagDTO?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(if (masterFLag) 1 else 0)
        // The marker tells createFromParcel whether a TagDTO body follows. A null tag writes only
        // the 0.
        when(sourceTag){
            null -> writeInt(0)
            else -> {
                writeInt(1)
                sourceTag.writeToParcel(this, flags)
            }
        }
        when(relationTag){
            null -> writeInt(0)
            else -> {
                writeInt(1)
                relationTag.writeToParcel(this, flags)
            }
        }
        when(targetTag){
            null -> writeInt(0)
            else -> {
                writeInt(1)
                targetTag.writeToParcel(this, flags)
            }
        }
        when(parentTag){
            null -> writeInt(0)
            else -> {
                writeInt(1)
                parentTag.writeToParcel(this, flags)
            }
        }
        // Makes the block's result Unit, which is the return type of the overridden writeToParcel.
        Unit
    }

    companion object CREATOR : Parcelable.Creator<TagFactorDTO> {
        override fun createFromParcel(parcel: Parcel): TagFactorDTO = with(parcel){
            // Constructor arguments are evaluated left to right, so the flag and each
            // marker-then-tag pair are read in the order they were written.
            TagFactorDTO(readInt() != 0, if(readInt() == 0) null else TagDTO.createFromParcel(this), if(readInt() == 0) null else TagDTO.createFromParcel(this), if(readInt() == 0) null else TagDTO.createFromParcel(this), if(readInt() == 0) null else TagDTO.createFromParcel(this))
        }

        override fun newArray(size: Int) = arrayOfNulls<TagFactorDTO>(size)
    }
}
