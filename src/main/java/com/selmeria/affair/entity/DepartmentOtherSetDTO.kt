/*
 * Carries one integer department setting across Android Parcels and turns it into display text.
 * writeToParcel writes just that integer, and the nested Creator reads it back in the same order.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

data class DepartmentOtherSetDTO(val instructionSet:Int):Parcelable{

    override fun describeContents(): Int {
        return 0
    }



    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(instructionSet)
    }

    class Creator:Parcelable.Creator<DepartmentOtherSetDTO>{
        override fun createFromParcel(source: Parcel): DepartmentOtherSetDTO = DepartmentOtherSetDTO(source.readInt())
        override fun newArray(size: Int): Array<DepartmentOtherSetDTO?> = arrayOfNulls(size)

    }


    /**
     * 获取部门设置文本
     */
    val instructionSetString: String get() {
        // Codes 1 to 3 give fixed descriptions, while 0 and unknown codes such as 7 give an empty
        // string.
        return when (instructionSet) {
            0 -> ""
            1 -> "非出勤时段可发送指令，执行岗出勤时段接收指令"
            2 -> "非出勤时段可发送指令，执行岗实时接收指令"
            3 -> "仅出勤时段可发送指令"
            else -> ""
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepartmentOtherSetDTO> = Creator()
    }
}
