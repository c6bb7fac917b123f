/*
 * Pairs a replaceable type list with mutable application and history lists.
 */
package com.selmeria.entry.fragment.model

data class FunctionData(
    var applicationTypeList: List<ApplicationType>,
    val myApplicationList: MutableList<Application>,
    val myHistoryList: MutableList<Application>,
)
