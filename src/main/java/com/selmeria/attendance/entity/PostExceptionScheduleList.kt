/*
 * Bundles exception schedule entries, an integer isAppeal value and user info.
 */
package com.selmeria.attendance.entity

data class PostExceptionScheduleList(
        val exceptionScheduleLists: List<ExceptionScheduleList>,
        val isAppeal: Int,
        val userInfoDTO: UserInfoDTO
)
