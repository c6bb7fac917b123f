package com.syderen.contacts.outereach.bean

/**
 * 意向
 * @param ifJobIntention Boolean?  求职意向
 * @param intentionTypes ArrayList<String>?  选择的意向ids
 * @param ifIdCard Boolean?   是否实名认证
 */
data class UserIntentionVo(val ifJobIntention: Boolean?,
                           val intentionTypes: ArrayList<String>?,
                           val ifIdCard: Boolean?)
