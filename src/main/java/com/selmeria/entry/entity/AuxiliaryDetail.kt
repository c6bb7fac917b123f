/*
 * Pairs a department's end score detail with its list of suggestion strings.
 */
package com.selmeria.entry.entity

data class AuxiliaryDetail(
        val departmentId: String,
        val endScoreDetail: EndScoreDetail,
        val suggestionList: List<String>
)
