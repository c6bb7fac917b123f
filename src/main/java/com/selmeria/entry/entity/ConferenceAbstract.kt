/*
 * Holds the id, name, integer size and url of one conference abstract.
 */
package com.selmeria.entry.entity

data class ConferenceAbstract(
        val id: String,
        val name: String,
        val size: Int,
        val url: String
)
