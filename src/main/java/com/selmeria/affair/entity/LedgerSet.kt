package com.selmeria.affair.entity

/**
 * 台账设置 树
 */
data class LedgerSet (
    val children: List<LedgerSet>,
    val code: String,
    val fullName: String,
    val id: String,
    val level: Int,
    val name: String,
    val orgId: String,
    val parentId: String?,
    val selected: Boolean,
    val type: Int,
    val typeDesc: String?
){

}
