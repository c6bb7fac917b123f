/*
 * Pairs the attendance-settings authority scope flag with a mutable list of organizations.
 */
package com.selmeria.affair.entity

data class AuthOrg(
    val hasBlocAuth: Boolean,// boolean型，true-企业考勤设置权限；false-团组考勤设置权限。
    val orgList: ArrayList<Org>
)
