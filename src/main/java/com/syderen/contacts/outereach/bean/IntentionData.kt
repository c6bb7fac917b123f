package com.syderen.contacts.outereach.bean

/**
 * 意向
 */
data class IntentionData(val id: String, val value:String?)
