/*
 * Holds one person's evaluation record with five nullable, reassignable scores, plus mutable
 * display flags declared in the class body so data-class equality ignores them.
 */
package com.selmeria.entry.entity

data class EvaluationScoreInfo(
    val appealRemark: String,
    val departmentName: String,
    val postName: String,
    val reason: String,
    var scoreAppearance: Int?,
    var scoreEtiquette: Int?,
    var scoreOutlook: Int?,
    var scoreTask: Int?,
    var scoreJob: Int?,
    val scoreTime: String,
    val userName: String
      ) {

    // 额外的显示状态，不参与 equals/hashCode/toString
    var isNew = false
    /**
     * copy() resets these body properties to their defaults, because only constructor parameters
     * are carried over.
     */
    var scoreAppearanceChange = false
    var scoreEtiquetteChange = false
    var scoreJobChange = false
    var scoreOutlookChange = false
    var scoreTaskChange = false
    var desc = ""

}
