/*
 * Holds one member's profile as read-only properties: identity and display strings, flags, integer
 * codes and eight nullable Org lists.
 */
package com.syderen.contacts.bean

/**
 * Generated equality and copy() use all 21 properties; any Org list may be null, so callers check
 * it before iterating.
 */
data class NewMemberInfo(
    val allDoOrgList: List<Org>?,
    val autograph: String,
    val businessCardBackground: String,
    val emoji: String,
    val isContacts: Boolean,
    val jobStatus: Boolean,
    val mainOrgList: List<Org>?,
    val msgTop: Boolean,
    val name: String,
    val notAllDoOrgList: List<Org>?,
    val otherOrgList: List<Org>?,
    val partTimeOrgList: List<Org>?,
    val personalOrgList: List<Org>?,
    val legalOrgList: List<Org>?,
    val managerOrgList: List<Org>?,
    val personnelType: Int,
    val phoneId: String,
    val portraitUrl: String,
    val sex: Int,
    val skUserId: String,
    val userId: String
)
