/*
 * Immutable record of one approval request: id, launcher name, launch time, reason and integer
 * type.
 */
package com.selmeria.entry.entity

data class InterestGroupApproveVO(
        val approveId: String,
        val launchTime: String,
        val launchUserName: String,
        val reason: String,
        val type: Int
)
