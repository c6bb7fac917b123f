/*
 * Carries department lists, texts and a level between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order and the nested Creator reads them back in that
 * same order, so the two methods must change together. Each nullable list goes out as a presence
 * flag, then its size, then each Department's own parcel form, while strings and the level are
 * written directly. The CREATOR field is what the framework uses to rebuild instances.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The list fields are nullable so that a null list and an empty list survive a round trip as
 * different values.
 */
data class SelectLevelDepartment(val departmentList: List<Department>?,
                                 val deriveDepartmentList: List<Department>?,
                                 val deriveText: String?,
                                 val halfDepartmentList: List<Department>?,
                                 val halfText: String?,
                                 val level: Int,
                                 val normalText: String?,
                                 val orgDepartmentList: List<Department>?,
                                 val orgOtherDepartmentList: List<Department>?,
                                 val orgOtherText: String?,
                                 val orgText: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes a single 0, a list of two departments writes 1, 2 and then two
        // Department records, and an empty list writes 1, 0 with no records.
        if (departmentList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(departmentList.size)
            departmentList.forEach { it.writeToParcel(dest, flags) }
        }
        if (deriveDepartmentList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(deriveDepartmentList.size)
            deriveDepartmentList.forEach { it.writeToParcel(dest, flags) }
        }
        // Strings sit between the lists exactly where createFromParcel reads them, and moving any
        // write shifts every read after it.
        dest.writeString(deriveText)
        if (halfDepartmentList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(halfDepartmentList.size)
            halfDepartmentList.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(halfText)
        dest.writeInt(level)
        dest.writeString(normalText)
        if (orgDepartmentList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(orgDepartmentList.size)
            orgDepartmentList.forEach { it.writeToParcel(dest, flags) }
        }
        if (orgOtherDepartmentList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(orgOtherDepartmentList.size)
            orgOtherDepartmentList.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(orgOtherText)
        dest.writeString(orgText)
    }

    class Creator : Parcelable.Creator<SelectLevelDepartment> {
        override fun createFromParcel(source: Parcel): SelectLevelDepartment {
            // Reads the flag, then the size, then builds that many Department values in turn from
            // the current parcel position; a flag of 0 reads nothing more.
            val departmentList = if (source.readInt() == 0) { null } else { Array(source.readInt()) { Department.CREATOR.createFromParcel(source) }.toList() }
            val deriveDepartmentList = if (source.readInt() == 0) { null } else { Array(source.readInt()) { Department.CREATOR.createFromParcel(source) }.toList() }
            val deriveText = source.readString()
            val halfDepartmentList = if (source.readInt() == 0) { null } else { Array(source.readInt()) { Department.CREATOR.createFromParcel(source) }.toList() }
            val halfText = source.readString()
            val level = source.readInt()
            val normalText = source.readString()
            val orgDepartmentList = if (source.readInt() == 0) { null } else { Array(source.readInt()) { Department.CREATOR.createFromParcel(source) }.toList() }
            val orgOtherDepartmentList = if (source.readInt() == 0) { null } else { Array(source.readInt()) { Department.CREATOR.createFromParcel(source) }.toList() }
            val orgOtherText = source.readString()
            val orgText = source.readString()
            return SelectLevelDepartment(departmentList, deriveDepartmentList, deriveText, halfDepartmentList, halfText, level, normalText, orgDepartmentList, orgOtherDepartmentList, orgOtherText, orgText)
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<SelectLevelDepartment?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectLevelDepartment> = Creator()
    }
}
