/*
 * Holds one user's record for a conference as an immutable value, pairing the nested Conference
 * with conference times, statuses, flags and audit fields.
 */
package com.selmeria.entry.entity

/**
 * As a data class, equals, hashCode and copy use every property, including conference and orgIds;
 * no property is nullable or defaulted.
 */
data class ConferenceUserRecord(
    val applyStatus: Int,
    val auditVersion: Int,
    val change: Boolean,
    val conference: Conference,
    val conferenceEndTime: String,
    val conferenceName: String,
    val conferenceStartTime: String,
    val conferenceStatus: Int,
    val confirmTime: String,
    val createTime: String,
    val createUserId: String,
    val id: String,
    val inviteStatus: Int,
    val orgIds: List<String>,
    val personal: Boolean,
    val present: Int,
    val remark: String,
    val role: Int,
    val shareUserId: String,
    val shareUserName: String,
    val skUserId: Int,
    val unRead: Boolean,
    val updateTime: String,
    val updateUserId: String,
    val userId: String,
    val userName: String,
    val view: Boolean
)
