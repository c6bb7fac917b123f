/*
 * Immutable value holding the allAffirm flag and the integer cornerMarkSize, compared by value.
 */
package com.syderen.contacts.bean

data class VoteConferenceRtcInfoVO(
    val allAffirm: Boolean,
    val cornerMarkSize: Int
)
