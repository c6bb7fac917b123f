package com.selmeria.affair.entity

/**
 * Each record covers one insurance type, coded 0 to 4 in insuredType.
 */
data class EnterpriseSocialSecurity(
    val accumulatedArrears: Int, //	累计欠缴       本期欠费金额
    val actualPayment: Double,//	本期实缴	本期缴费金额
    val insuredNumber: Int,// 	参保人数	缴纳五险人数
    val insuredType: Int,// 	险种类型  0:养老保险 1:	医疗保险  2:工伤保险  3:失业保险  4:生育保险
    val paymentBase: Double//  	缴费基数
)
