/*
 * Immutable value pairing a list of integer major ids with an integer type.
 */
package com.syderen.contacts.bean

data class Title(
        val majorIds: List<Int>,
        val type: Int
)
