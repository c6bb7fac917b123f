/*
 * Carries a field, its output setting, a tag and where-filters across Parcels. writeToParcel and
 * CREATOR.createFromParcel are a matched pair: each nullable part gets an int marker, 0 for null
 * and 1 for present, then its own data, so both sides must keep the order field, outputSet, tag,
 * filters.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

data class FieldParam(
    val field: Field?, //字段信息
    val outputSet: Int, //是否需要输出字段，0-不输出，1-输出
    val tag: TagFactorDTO?,
    val whereFilters: List<WhereFilter>?
) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (field == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            field.writeToParcel(parcel, flags)
        }
        parcel.writeInt(outputSet)
        if(tag == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            tag.writeToParcel(parcel, flags)
        }
        if(whereFilters==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The count tells the reader how many WhereFilter records follow; an empty list writes
            // marker 1 and size 0, which reads back as an empty list, not null.
            parcel.writeInt(whereFilters.size)
            for (item in whereFilters){
                item.writeToParcel(parcel, flags)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FieldParam> {
        override fun createFromParcel(parcel: Parcel): FieldParam {
            // Reads the field marker first; any nonzero value makes it read a nested Field from
            // the same position.
            val flags = parcel.readInt()
            val field = if (flags == 0) null else Field.CREATOR.createFromParcel(parcel)
            val outputSet = parcel.readInt()
            val flags2 = parcel.readInt()
            val tag = if (flags2 == 0) null else TagFactorDTO.CREATOR.createFromParcel(parcel)
            val flags3 = parcel.readInt()
            var whereFilters: MutableList<WhereFilter>?= null
            if(flags3==0){
                 whereFilters = null

            }else{
                whereFilters = mutableListOf()
                val size = parcel.readInt()
                for (i in 0 until size){
                    whereFilters.add(WhereFilter.CREATOR.createFromParcel(parcel))
                }

            }
            return FieldParam(field,outputSet,tag,whereFilters)
        }

        override fun newArray(size: Int): Array<FieldParam?> {
            return arrayOfNulls(size)
        }
    }
}
