/*
 * Holds a direct invite's user name, sex, organization, post and requirement list.
 */
package com.selmeria.affair.entity

data class DirectInviteDetail(
        val orgName: String,
        val postName: String,
        val requireVOList: List<RequireVO>,
        val sex: Int,
        val userName: String
)
