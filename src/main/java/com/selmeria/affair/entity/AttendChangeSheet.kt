/*
 * Wraps any payload with an integer type, so that a multi-item list adapter can choose a layout
 * for each row from that type.
 */
package com.selmeria.affair.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

 data class AttendChangeSheet (
     /** 类型 */
     val type : Int,
     /** 数据 */
     val data : Any) : MultiItemEntity{
     override val itemType: Int
         get() = type
 }
