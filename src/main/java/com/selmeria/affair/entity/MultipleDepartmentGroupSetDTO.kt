/*
 * Carries one group's settings, and optionally an earlier snapshot of the same settings, between
 * Android components through a Parcel. createFromParcel reads the fields in exactly the order
 * writeToParcel writes them. A 0/1 flag int goes before the nested snapshot and before the
 * department list. The nested snapshot uses the same layout recursively. Each change property
 * returns false when no snapshot is attached. Otherwise it compares one field, or the joined
 * department names, against the snapshot.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Data-class equality compares every constructor field, including the nested snapshot and both
 * lists.
 */
data class MultipleDepartmentGroupSetDTO(
    val createDate: String?,
    val groupId: String?,
    val groupName: String?,
    val multipleDepartmentNames: MutableList<String?>?,
    val oldGroupSetDTO: MultipleDepartmentGroupSetDTO?,
    val postName: String?,
    val selectLevel: Int,
    val selectLevelDepartmentList: List<SelectLevelDepartment>?,
    val selectType: Int,
    val status: Int,
    val userName: String,
    val userNum: Int,
) : Parcelable {

    /**
     * Each read must match writeToParcel position for position; one extra or missing read shifts
     * every later value.
     */
    companion object CREATOR : Parcelable.Creator<MultipleDepartmentGroupSetDTO> {
        override fun createFromParcel(parcel: Parcel): MultipleDepartmentGroupSetDTO {
            val createDate = parcel.readString()
            val groupId = parcel.readString()
            val groupName = parcel.readString()
            // createStringArrayList gives null when writeStringList was handed null, so a missing
            // name list stays null after the round trip.
            val multipleDepartmentNames = parcel.createStringArrayList()
            // A leading flag marks whether the nested DTO is present
            val oldGroupSetDTO = if (parcel.readInt() == 0) null else createFromParcel(parcel)
            val postName = parcel.readString()
            val selectLevel = parcel.readInt()
            var selectLevelDepartmentList: ArrayList<SelectLevelDepartment>? = null
            // Flag 0 means a null list. Flag 1 is followed by the count and then that many
            // entries, so an empty list comes back empty, not null.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                selectLevelDepartmentList = ArrayList(size)
                for (i in 0 until size) {
                    selectLevelDepartmentList.add(SelectLevelDepartment.CREATOR.createFromParcel(parcel))
                }
            }
            val selectType = parcel.readInt()
            val status = parcel.readInt()
            // The !! throws if this slot holds a null string.
            val userName = parcel.readString()!!
            val userNum = parcel.readInt()
            return MultipleDepartmentGroupSetDTO(
                createDate,
                groupId,
                groupName,
                multipleDepartmentNames,
                oldGroupSetDTO,
                postName,
                selectLevel,
                selectLevelDepartmentList,
                selectType,
                status,
                userName,
                userNum
            )
        }

        override fun newArray(size: Int): Array<MultipleDepartmentGroupSetDTO?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 覆岗名称是否变化
     */
    val isGroupNameChange: Boolean get() {
        // With no snapshot there is nothing to compare, so the result is false; the other change
        // properties follow the same rule.
        return if (this.oldGroupSetDTO == null) {
            false
        } else {
            this.groupName != this.oldGroupSetDTO.groupName
        }
    }

    /**
     * Every name is followed by "、", including the last; ["A","B"] gives "A、B、". A null list gives
     * "", and a null entry is appended as "null".
     */
    fun multipleDepartmentNamesString(): CharSequence {
        val stringBuilder = StringBuilder()
        this.multipleDepartmentNames?.forEach {
            stringBuilder.append(it)
            stringBuilder.append("、")
        }
        return stringBuilder.toString()
    }

    /**
     * 配置属地
     */
    fun selectLeveString(): String {
        // Each level's text is followed by ":" and then its department names, each followed by
        // "、". Levels are joined with no separator, so "X" with A and B, then "Y" with C, gives
        // "X:A、B、Y:C、".
        val stringBuilder = StringBuilder()
        if (!this.selectLevelDepartmentList.isNullOrEmpty()) {
            this.selectLevelDepartmentList.forEach {
                stringBuilder.append(it.normalText).append(":")
                if (!it.departmentList.isNullOrEmpty()) {
                    it.departmentList.forEach { department ->
                        stringBuilder.append(department.departmentName).append("、")
                    }
                }
            }
        }
        return stringBuilder.toString()
    }

    /**
     * 管辖范围是否变化
     */
    val isGroupAreaChange: Boolean get() {
        return if (this.oldGroupSetDTO == null) {
            false
        } else {
            // Comparing joined strings makes order count: ["A","B"] against ["B","A"] is a change.
            // A null list and an empty list both join to "" and count as equal.
            multipleDepartmentNamesString() != this.oldGroupSetDTO.multipleDepartmentNamesString()
        }
    }

    /**
     * 覆岗时间是否变化
     */
    val isGroupCreateDateChange: Boolean get() {
        return if (this.oldGroupSetDTO == null) {
            false
        } else {
            this.createDate != this.oldGroupSetDTO.createDate
        }
    }

    /**
     * 覆岗人是否变化
     */
    val isGroupOwnerChange: Boolean get() {
        return if (this.oldGroupSetDTO == null) {
            false
        } else {
            this.userName != this.oldGroupSetDTO.userName
        }
    }

    /**
     * 0 means the parcelled content has no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createDate)
        parcel.writeString(groupId)
        parcel.writeString(groupName)
        parcel.writeStringList(multipleDepartmentNames)
        if (oldGroupSetDTO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the snapshot inline with the same layout, so its own snapshot is written too,
            // at any depth.
            oldGroupSetDTO.writeToParcel(parcel, flags)
        }
        parcel.writeString(postName)
        parcel.writeInt(selectLevel)
        if (selectLevelDepartmentList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the entries so the reader can size the list and know when to
            // stop.
            parcel.writeInt(selectLevelDepartmentList.size)
            selectLevelDepartmentList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(selectType)
        parcel.writeInt(status)
        parcel.writeString(userName)
        parcel.writeInt(userNum)
    }

}
