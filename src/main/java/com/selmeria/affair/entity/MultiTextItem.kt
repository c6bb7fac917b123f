package com.selmeria.affair.entity

/**
 * @功能Function : 文字展示Item
 */
data class MultiTextItem(
        val head: String, //title的文字
        val desc: String, //描述
        val isChange: Boolean, //是否修改过
        val changeDesc: String? //修改后的文字
)
