/*
 * Pairs a string key with a string value in an immutable data holder.
 */
package com.selmeria.affair.entity

data class RequireVO(val requireKey: String, val requireValue: String)
