/*
 * Entry with income, balance, organisation and time; isCheck sits outside the constructor, so
 * equals, hashCode and copy ignore it.
 */
package com.selmeria.affair.entity

data class Record(
    val balance: Int, //     余额
    val income: Double,
    val orgId: String,
    val orgName: String,
    val type: Int,
    val pay: Any,
    val recordId: Int,
    val recordTime: String,
    val remark: String,
    val status: Any
){
    /****扩展状态*****/
    var isCheck : Boolean = false
}
