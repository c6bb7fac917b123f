/*
 * Pairs an approval remark of any type with a Long date.
 */
package com.selmeria.affair.entity

data class LeaderApproveData(
    var approveRemark: Any,
    var date:Long
)
