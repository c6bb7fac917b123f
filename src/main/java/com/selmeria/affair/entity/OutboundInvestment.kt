/*
 * Plain data holder for one outbound investment; unlike its neighbours it has no GLItemBean base
 * or display name.
 */
package com.selmeria.affair.entity

data class OutboundInvestment(
        val investmentProportion: Int, // 投资比例
        val investmentType: String, // 投资方式
        val orgName: String,
        val paidInvestment: String, // 实缴投资
        val paidInvestmentProportion: Int, // 实缴投资比例
        val socialCreditCode: String, // 统一信用代码
        val totalInvestment: Int // 所持股权总数
)
