/*
 * Mutable holder for one record, where every property must be non-null except onlineFile.
 */
package com.selmeria.affair.entity

/**
 * As a data class, its equality and copy cover all ten properties.
 */
data class OutsideAffairBean(
    var dispatchUnitList: String,
    var enterpriseScale: Int,
    var enterpriseScaleDesc: String,
    var fileList: String,
    var involveJson: String,
    var involveType: Int,
    var involveTypeDesc: String,
    var onlineFile:String?,
    var orgId: String,
    var orgName: String
)
