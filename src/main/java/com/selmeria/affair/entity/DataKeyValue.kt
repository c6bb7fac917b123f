/*
 * Holds one key and value pair, and either side may be null.
 */
package com.selmeria.affair.entity

data class DataKeyValue(
    val key:String?,
    val value:String?
)
