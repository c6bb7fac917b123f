/*
 * Subclassable holder in which building, number and data fields can change, while post, org and
 * project ids stay fixed.
 */
package com.selmeria.affair.entity.model

open class CreatePublicModel(
    var buildingId: Int?,
    var buildingNum: String?,
    val launchPostId: String,
    val orgId: String,
    val projectId: String,
    var publicData: String,
    var publicNum: String?,
    var roomData: String,
    var roomNums: String?
)
