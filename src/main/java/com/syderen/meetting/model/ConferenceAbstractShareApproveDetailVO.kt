/*
 * Holds one share-approval detail for a conference abstract: conference data, abstract files,
 * operator, opinion, and optional lists of target users and rooms.
 */
package com.syderen.meetting.model

import com.syderen.contacts.bean.MeettingFileBean
import java.util.ArrayList

data class ConferenceAbstractShareApproveDetailVO(
    val approveId: String,
    val approveOpinion: String?,
    val conferenceAbstract: ArrayList<MeettingFileBean>,
    val conferenceId: String,
    val conferenceName: String,
    val conferenceSubject: String,
    val operateUser: String,
    val shareRooms: List<ShareRoom>?,
    val shareUsers: List<ShareUser>?,
    val startTime: String
)
