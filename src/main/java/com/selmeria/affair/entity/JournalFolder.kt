/*
 * Read-only record of eleven fields; seven are typed Any, so readers must cast them before any
 * typed use.
 */
package com.selmeria.affair.entity

data class JournalFolder(
    val allocatorPostId: Any,
    val childrenList: Any,
    val folderId: Any,
    val folderName: Any,
    val formId: String,
    val formName: String,
    val frontComponent: Any,
    val ifCanStart: Any,
    val specialType: Any,
    val topFlag: Int,
    val type: Int,

    )
