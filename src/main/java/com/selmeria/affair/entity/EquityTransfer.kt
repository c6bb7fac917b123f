/*
 * Holds one shareholder's equity proportion before and after a change.
 */
package com.selmeria.affair.entity

data class EquityTransfer(
    val afterModifyProportion: Int,// 变更后股权比例
    val preModifyProportion: Int,// 股权变更前比例
    val shareholder: String // 股东
)
