/*
 * Mutable data class holding one record's scale, organisation, prosecution, meeting and work
 * fields, plus a list of TableData rows.
 */
package com.selmeria.affair.entity

data class InvokeJason(
    var enterpriseScale: Int,
    var involveTargets: String,
    var orgId: String,
    var orgName: String,
    var prosecutionType: Int,
    var prosecutions: String,
    var tableData: List<TableData>,
    var meetingTime:String,
    var meetingAddress:String,
    var involveInfo:String,
    var enterpriseScaleDesc:String,
    var workTime:Int,
    var onlineFile:String
)
