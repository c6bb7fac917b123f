/*
 * Parcelable record of one step's org, department, post, user, integer status and type, with
 * nullable suggestion and time.
 */
package com.selmeria.affair.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Step(
    val stepDepartmentName: String,
    val stepOrgName: String,
    val stepPostName: String,
    val stepStatus: Int,
    val stepType: Int,
    val stepUserName: String,
    val suggestion: String?,
    val time: String?
) : Parcelable
