/*
 * Value holder pairing a user and post with a creation time, plus optional affixSealType list,
 * purpose and Appendix list.
 */
package com.selmeria.affair.entity

data class AffixSealData(val userName: String,
                         val postName: String,
                         val createTime: Long,
                         val affixSealType:MutableList<String>?,
                         val purpose:String?,
                         val appendix: ArrayList<Appendix>?)
