/*
 * Holds one conference record as an immutable data class whose fields combine plain values, time
 * strings, and lists of nested entity types with member beans from the contacts package.
 */
package com.selmeria.entry.entity

import com.syderen.contacts.bean.MeettingMemberBean
import com.syderen.contacts.bean.MemberBean

/**
 * Every property is a non-null val in the primary constructor, so the generated equals, hashCode,
 * copy and toString use all of them. To change a field, call copy instead of assigning.
 */
data class Conference(
    val auditVersion: Int,
    val autoEndTime: String,
    val change: Boolean,
    val chronicler: Chronicler,
    val conferenceAbstract: List<ConferenceAbstract>,
    val conferenceForm: Int,
    val conferenceType: String,
    val cooperation: Boolean,
    val cooperationOrgIds: List<String>,
    val createTime: String,
    val createUserId: String,
    val duration: Int,
    val endTime: String,
    val groupConference: Int,
    val host: MemberBean,
    val id: String,
    val ifScreenCap: Int,
    val leastPresent: Int,
    val material: List<Material>,
    val mustMember: List<MeettingMemberBean>,
    val name: String,
    val onlookers: List<MeettingMemberBean>,
    val orgIds: List<String>,
    val organizer: MeettingMemberBean,
    val otherConferenceType: String,
    val otherMember: List<MeettingMemberBean>,
    val outsideRoomId: String,
    val outsideRoomJid: String,
    val personal: Boolean,
    val remindTime: Int,
    val roomId: String,
    val roomJid: String,
    val screenCap: List<ScreenCap>,
    val startTime: String,
    val status: Int,
    val topic: String,
    val transmit: Int,
    val transportHistories: List<TransportHistory>,
    val updateTime: String,
    val updateUserId: String
)
