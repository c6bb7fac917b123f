package com.selmeria.affair.entity

/**
 * 涉税信息查询企业税收基础信息
 */

data class EnterpriseTax(
    val constructionTax: Int, // 城建税
    val corporateIncomeTax: Int, // 企业所得税
    val educationSurcharges: Int, //教育费附加
    val exciseTax: Int, // 消费税
    val individualIncomeTax: Int,// 个人所得税
    val landUseTax: Int, // 城镇土地使用税
    val landValueAddedTax: Int,// 土地增值税
    val other: Int,// 其它
    val propertyTax: Int,// 房产税
    val salesTax: Int,//销售额
    val stampTax: Int,// 印花税
    val tariff: Int, // 关税
    val taxReduction: Int, // 减免税额
    val taxRefund: Int,// 退税额
    val totalTax: Int,// 合计
    val valueAddedTax: Int,// 增值税
    val waterConservancyFund: Int,// 水利基金
    val whetherReduction: Boolean// 是否减免：false为否，true为是
)
