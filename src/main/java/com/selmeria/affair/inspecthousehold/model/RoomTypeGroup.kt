/*
 * RoomTypeGroup bundles, for one room type, nested lists of check type ids, their matching names,
 * and CheckTypeGroup entries, and it flattens them into a Parcel by hand. Each nullable list is
 * written as a 0/1 flag, then its size, then its elements. Nested int lists add their own inner
 * size before each inner list, and nested groups delegate to CheckTypeGroup, which in turn writes
 * its Checks inline. createFromParcel reads the same sequence, so any field that is added or
 * reordered must be changed in both methods together.
 */
package com.selmeria.affair.inspecthousehold.model

import android.os.Parcel
import android.os.Parcelable

data class RoomTypeGroup(
    val checkTypeList: List<List<Int>>?,
    val checkTypeListGroup: ArrayList<CheckTypeGroup>?,//规范
    val checkTypeListName: List<List<String>>?,
    val id: Int,
    val name: String
) :Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (checkTypeList == null) {
            parcel.writeInt(0)

        } else {
            parcel.writeInt(1)
            parcel.writeInt(checkTypeList.size)
            checkTypeList.forEach {
                // Each inner list's size comes before its values; for example [[3,5],[]] becomes
                // 1, 2, 2, 3, 5, 0 including the outer flag and size.
                parcel.writeInt(it.size)
                it.forEach{inner ->
                    parcel.writeInt(inner)
                }
            }

        }

        // 处理 ArrayList<CheckTypeGroup>
        if (checkTypeListGroup == null) {
            parcel.writeInt(0)  // 写入0表示null
        } else {
            parcel.writeInt(1)  // 写入1表示非null
            parcel.writeInt(checkTypeListGroup.size)
            checkTypeListGroup.forEach {
                // Each group is written inline with no class name, matching the direct
                // CheckTypeGroup.CREATOR call in the reader.
                it.writeToParcel(parcel, flags)
            }

        }
        // 处理 List<List<String>>
        if (checkTypeListName == null) {
            parcel.writeInt(0)  // 写入0表示null
        } else {
            parcel.writeInt(1)  // 写入1表示非null
            parcel.writeInt(checkTypeListName.size)
            checkTypeListName.forEach {
                // writeStringList stores each inner list's own length, so the outer size here only
                // counts inner lists.
                parcel.writeStringList(it)
            }

        }

        parcel.writeInt(id)
        parcel.writeString(name)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoomTypeGroup> {
        override fun createFromParcel(parcel: Parcel): RoomTypeGroup {
            // 标记为0时 List<List<Int>> 为 null
            val checkTypeListFlag = parcel.readInt()
            // Any non-zero flag counts as present, but the writer only ever writes 0 or 1.
            val checkTypeList: ArrayList<List<Int>>? = if (checkTypeListFlag != 0) {
                val size = parcel.readInt()
                ArrayList<List<Int>>(size).apply {
                    for (i in 0 until size) {
                        // Reads the inner size that writeToParcel put before each inner list, then
                        // exactly that many ints.
                        val innerSize = parcel.readInt()
                        val innerList = ArrayList<Int>(innerSize)
                        for (j in 0 until innerSize) {
                            innerList.add(parcel.readInt())
                        }
                        add(innerList)
                    }
                }
            } else {
                null
            }

            // 处理 ArrayList<CheckTypeGroup>
            val checkTypeListGroupFlag = parcel.readInt()
            val checkTypeListGroup: ArrayList<CheckTypeGroup>? = if (checkTypeListGroupFlag != 0) {
                val groupSize = parcel.readInt()
                ArrayList<CheckTypeGroup>(groupSize).apply {
                    for (i in 0 until groupSize) {
                        add(CheckTypeGroup.CREATOR.createFromParcel(parcel))
                    }
                }
            } else {
                null
            }

            // 标记为0时 List<List<String>> 为 null
            val checkTypeListNameFlag = parcel.readInt()
            val checkTypeListName: ArrayList<List<String>>? = if (checkTypeListNameFlag != 0) {
                val size = parcel.readInt()
                ArrayList<List<String>>(size).apply {
                    for (i in 0 until size) {
                        // createStringArrayList consumes the length prefix written by
                        // writeStringList for this inner list.
                        val innerList = parcel.createStringArrayList() // 读取 List<String>
                        add(innerList!!)
                    }
                }
            } else {
                null
            }

            // id and name are read last, after all three lists, matching their position in
            // writeToParcel.
            val id = parcel.readInt()
            val name = parcel.readString()!!

            return RoomTypeGroup(checkTypeList, checkTypeListGroup, checkTypeListName, id, name)
        }


        override fun newArray(size: Int): Array<RoomTypeGroup?> {
            return arrayOfNulls(size)
        }
    }
}
