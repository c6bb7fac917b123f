/*
 * Passes an existing CreatePublicModel's nine values to the parent constructor and adds inspectId
 * alongside them.
 */
package com.selmeria.affair.entity.model

class ModifyPublicModel(
    model: CreatePublicModel,
    val inspectId:String
):CreatePublicModel(
    model.buildingId,
    model.buildingNum,
    model.launchPostId,
    model.orgId,
    model.projectId,
    model.publicData,
    model.publicNum,
    model.roomData,
    model.roomNums
)
