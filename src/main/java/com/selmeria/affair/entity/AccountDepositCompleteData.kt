/*
 * Read-only result of a completed deposit affair, with its item details and owner names.
 */
package com.selmeria.affair.entity

data class AccountDepositCompleteData(
    val affairId: String,
    val amount: String,
    val balance: String,
    val createTime: String,
    val departmentName: String,
    val detailList: List<ItemDetail>,
    val orgName: String,
    val payDate: String,
    val postName: String,
    val userName: String
) {
    /**
     * Joins the three names with hyphens, so org A, department B and post C give A-B-C.
     */
    val showName: String
        get() = String.format(
            "%s-%s-%s",
            this.orgName,
            this.departmentName,
            this.postName
        )
}
