/*
 * Groups application entries under one type id and type name.
 */
package com.selmeria.entry.fragment.model

data class ApplicationType(
    val applicationTypeId: Int,
    val applicationTypeName: String,
    val baseLayoutApplicationUserList: MutableList<Application>
)
