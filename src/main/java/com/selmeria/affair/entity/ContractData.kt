/*
 * Pairs a contract id with its name.
 */
package com.selmeria.affair.entity

import com.selmeria.widget.GLItemBean

/**
 * 合同实体
 */
data class ContractData(
    val contractId: String,
    val contractName: String
) : GLItemBean() {
    /**
     * The label is contractName, and contractId stays hidden.
     */
    override fun getShowName(): String
        = contractName
}
