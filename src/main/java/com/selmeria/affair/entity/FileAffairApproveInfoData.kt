/*
 * One file record tied to a file affair by fileAffairId, with JSON, URL and template details.
 */
package com.selmeria.affair.entity

data class FileAffairApproveInfoData(
    val fileAffairId: Int,
    val fileJson: String,
    val fileUrl: String,
    val id: Int,
    val orgId: String,
    val projectId: String,
    val source: Int,
    val templateSlotId: Int,
    val templateType: Int
)
