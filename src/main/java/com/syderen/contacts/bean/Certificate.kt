package com.syderen.contacts.bean

/**
 * Pairs one certificate id with the ids of its majors.
 */
data class Certificate(
    val certificateId: Int,
    val majorIds: List<Int>
)
