package com.selmeria.affair.entity

/**
 * @功能Function : 图片展示Item
 */
data class MultiImageItem(
        val head: String,//标题
        val imageUrl: String, //图片url
        val isChange: Boolean, //是否修改过
        val oldUrl: String? //修改前的图片
)
