/*
 * Immutable user record in which userId is a String and skUserId is a separate Int.
 */
package com.selmeria.affair.entity

data class UserDTO(val userId: String,
                   val phone: String,
                   val userName: String,
                   val portraitUrl: String,
                   val sex: Int,
                   val skUserId: Int)
