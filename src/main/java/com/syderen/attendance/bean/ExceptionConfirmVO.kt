/*
 * Pairs one exception entry with the user, post, department and organisation details, including a
 * short organisation name.
 */
package com.syderen.attendance.bean

data class ExceptionConfirmVO(
    val departmentId: String,
    val departmentName: String,
    val exceptionApplyInfoUIDTO: ExceptionApplyInfoUIDTO,
    val orgId: String,
    val orgName: String,
    val orgShortName: String,
    val postId: String,
    val postName: String,
    val userId: String,
    val userName: String
)
