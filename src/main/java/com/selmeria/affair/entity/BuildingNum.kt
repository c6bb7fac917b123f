/*
 * Pairs a building id with a label that is returned as its show name.
 */
package com.selmeria.affair.entity

import com.selmeria.widget.GLItemBean

data class BuildingNum(
    val buildingId: Int,
    val buildingNum: String
): GLItemBean() {
    override fun getShowName(): String = buildingNum
}
