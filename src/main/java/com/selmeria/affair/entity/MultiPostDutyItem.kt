package com.selmeria.affair.entity

/**
 * @功能Function : 涉及职责展示Item
 */
data class MultiPostDutyItem(
        val postDutyDTO: PostDutyDTO
)
