/*
 * Holds one approval step's record and turns its status code into display labels.
 */
package com.selmeria.affair.entity

data class StepDetail(
    val departmentName: String,
    val handleTime: String,
    val orgName: String,
    val postName: String,
    val status: Int,
    val stepId: Int,
    val suggestion: String,
    val userName: String,
) {
    /**
     * Status 1 and any unknown code share the approval-opinion heading.
     */
    val stepTitle: String
        get() {
            return when (status) {
                2 -> "拒绝原因"
                3 -> "退回原因"
                else -> "审批意见"
            }
        }

    /**
     * Status 1, 2 and 3 map to agree, reject and return; other codes give an empty string.
     */
    val stepDesc: String
        get() {
            return when (status) {
                1 -> "同意"
                2 -> "拒绝"
                3 -> "退回"
                else -> ""
            }
        }
}
