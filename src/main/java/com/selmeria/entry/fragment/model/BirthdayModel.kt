/*
 * Holds one user's birthday entry, plus portrait, sex, sort status and token fields.
 */
package com.selmeria.entry.fragment.model

data class BirthdayModel(
    val birthday: String,
    val phoneId: String,
    val portraitUrl: String,
    val sex: Int,
    val skAccessToken: String,
    val skUserId: Int,
    val sortStatus: Int,
    val userId: String,
    val userName: String
)
