/*
 * Immutable value holding a list of integer codes and a list of names; nothing checks that their
 * lengths match.
 */
package com.syderen.contacts.bean

data class WorkArea(
        val code: List<Int>,
        val name: List<String>
)
