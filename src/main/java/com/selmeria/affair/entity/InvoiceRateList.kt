/*
 * One invoice rate entry that can be shown as a GLItemBean item.
 */
package com.selmeria.affair.entity

import com.selmeria.widget.GLItemBean

data class InvoiceRateList(
        val id: String,
        val rate: String,
        val status: String,
        val createTime: String

):GLItemBean(){
        /**
         * A rate of "6" displays as "6%".
         */
        override fun getShowName(): String = "${rate}%"

}
