/*
 * Holds one member's profile and account fields. Data class equality and hashing compare all
 * thirteen properties.
 */
package com.sk.weichat.bean.message

data class MemberInfo(
    val completeStatus: Int,
    val idCard: String,
    val leagueMember: Boolean,
    val orgId: String,
    val partyMember: Boolean,
    val phoneId: String,
    val portraitUrl: String,
    val sex: Int,
    val skAccessToken: String,
    val skUserId: String,
    val type: Int,
    val userId: String,
    val userName: String
)
