/*
 * Immutable value pairing a number string with a message-sending flag.
 */
package com.syderen.attendance.bean

data class InstructNewDto(
    val number: String, val sendImMessage: Boolean
)
