/*
 * Carries one department salary rule and lets Android pass it between components through a Parcel.
 * writeToParcel writes the fields in a fixed order, with an int flag before the nullable factor
 * list and the nullable ExaminePostDTO (0 for null, 1 if present). The nested Creator reads the
 * fields back in exactly that order. A change to the order on one side must be made on the other
 * side too.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

data class DepartmentSalaryRuleDTO(val calculationFactorList: List<CalculationFactor?>?,
                                   val createPostId: String?,
                                   val cycle: Int, val departmentId: String?,
                                   val examinePostDTO: ExaminePostDTO?,
                                   val examinePostText: String?,
                                   val id: String?, val ruleName: String?,
                                   val salaryFormulaText: String?) : Parcelable {

  /**
   * Yields the label only when cycle is 1. Every other cycle value gives an empty string.
   */
  fun cycleString(): CharSequence {
    return if (cycle == 1) {
      "月"
    } else ""
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    if (calculationFactorList == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      // The count is written before the elements, so a two-factor list is written as 1, 2, factor,
      // factor.
      out.writeInt(calculationFactorList.size)
      for (i in calculationFactorList) {
        i!!.writeToParcel(out, flags)
      }
    }
    out.writeString(createPostId)
    out.writeInt(cycle)
    out.writeString(departmentId)
    // Uses the same 0/1 presence flag as the list, so the reader knows whether to parse a nested
    // object.
    if (examinePostDTO == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      examinePostDTO.writeToParcel(out, flags)
    }
    out.writeString(examinePostText)
    out.writeString(id)
    out.writeString(ruleName)
    out.writeString(salaryFormulaText)
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<DepartmentSalaryRuleDTO> {
        override fun createFromParcel(parcel: Parcel): DepartmentSalaryRuleDTO {
            val _cf: List<CalculationFactor>?
            val cF: Int = parcel.readInt()
            if (cF == 0) {
                _cf = null
            } else {
                // Read only when the flag is nonzero. It tells the loop how many CalculationFactor
                // records follow.
                val cfLength: Int = parcel.readInt()
                val cfList = ArrayList<CalculationFactor>(cfLength)
                for (i in 0 until cfLength) {
                    cfList.add(CalculationFactor.CREATOR.createFromParcel(parcel))
                }
                _cf = cfList
            }
            val _createPostId: String? = parcel.readString()
            val _cycle: Int = parcel.readInt()
            val _departmentId: String? = parcel.readString()
            val _cepDTO: ExaminePostDTO?
            val depM: Int = parcel.readInt()
            if (depM == 0) {
                _cepDTO = null
            } else {
                // This must come before the examinePostText read, because writeToParcel puts the
                // nested object's data before that string.
                _cepDTO = ExaminePostDTO.CREATOR.createFromParcel(parcel)
            }
            val _cepText: String? = parcel.readString()
            val _cId: String? = parcel.readString()
            val _cRn: String? = parcel.readString()
            val _cSft: String? = parcel.readString()
            return DepartmentSalaryRuleDTO(_cf, _createPostId, _cycle, _departmentId,
                                     _cepDTO, _cepText, _cId, _cRn, _cSft)
        }

        override fun newArray(size: Int): Array<DepartmentSalaryRuleDTO?> {
            return arrayOfNulls(size)
        }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<DepartmentSalaryRuleDTO> = Creator()
  }
}
