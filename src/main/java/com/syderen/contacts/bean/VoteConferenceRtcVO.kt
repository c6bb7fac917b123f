/*
 * Groups three VoteConferenceRtcInfoVO values, one each for conference, rtc and vote.
 */
package com.syderen.contacts.bean

data class VoteConferenceRtcVO(
    val conference: VoteConferenceRtcInfoVO,
    val rtc: VoteConferenceRtcInfoVO,
    val vote: VoteConferenceRtcInfoVO
)
