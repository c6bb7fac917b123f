/*
 * Wraps a single public key string as an immutable value.
 */
package com.selmeria.bean

data class KeyData(val publicKey: String)
