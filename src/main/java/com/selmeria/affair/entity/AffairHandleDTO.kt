/*
 * Immutable payload pairing a data string with a step id and suggestion.
 */
package com.selmeria.affair.entity

data class AffairHandleDTO (
    val data:String,
    val stepId:String,
    val suggestion:String
)
