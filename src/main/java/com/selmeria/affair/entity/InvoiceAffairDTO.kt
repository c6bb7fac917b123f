/*
 * Holds one invoice request, from billing amount and buyer tax details to delivery contact and
 * attachments; all properties are mutable, and only billingType, billingOrg and attachmentList
 * among the constructor fields may be null.
 */
package com.selmeria.affair.entity

import com.selmeria.common.entity.Attachment

data class InvoiceAffairDTO(
        // 开票类型
        var billingType: Int?,
        // 开票单位
        var billingOrg: String?,
        // 开票金额
        var billingAmount: String,
        // 服务类型ID
        var serviceTypeId: String,
        // 合同ID
        var contractId: String,
        // 合同编号
        var contractNo: String,
        // 项目名称
        var projectName: String,
        // 纳税人识别号
        var taxpayerNo: String,
        // 开户银行
        var bank: String,
        // 单位名称（买方）
        var orgName: String,
        // 科室ID
        var departmentId: String,
        // 科室名称
        var departmentName: String,
        // 备注
        var remark: String,
        // 接收方式
        var receiveMode: Int,
        // 邮寄地址或自提联系人地址
        var address: String,
        // 电话
        var phone: String,
        // 收件人-联系姓名
        var consignee: String,
        // 邮箱
        var email: String,
        // 附件
        var attachmentList: ArrayList<Attachment>?,
        // 服务类型
        var serviceType: String
) {
    /**
     * Declared in the body, so this and the properties below are left out of the generated equals,
     * hashCode, toString and copy, and start as null until assigned.
     */
    var affairId: String? = null
    var billingId: String? = null
    // 账户类型
    var accountingTypeId: Int? = null
    // 数据归属年份
    var outputYear: String? = null
    // 发票明细数据
    var detailList: List<BillDetail>? = null
}
