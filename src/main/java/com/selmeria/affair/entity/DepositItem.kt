/*
 * Holds one user's share of a deposit. The body properties are excluded from data-class equality.
 */
package com.selmeria.affair.entity

data class DepositItem(var amount: String,
                       var userId: String,
                       var userName: String)
{
    var detailId:String?=""
    var portraitUrl:String?=""
    var phoneId:String?=""
}
