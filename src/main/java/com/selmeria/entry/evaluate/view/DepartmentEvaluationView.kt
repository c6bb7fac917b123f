/*
 * Screen contract that receives a last-score detail, toggles its chart's visibility, and can be
 * asked to close.
 */
package com.selmeria.entry.evaluate.view

import com.selmeria.affair.base.BaseView
import com.selmeria.entry.entity.LastScoreDetailDTO

/**
 * @decription 评定
 */
interface DepartmentEvaluationView : BaseView {
    fun finishAct()
    fun onGetLastScoreDetail(lastScoreDetailDTO : LastScoreDetailDTO)
    fun showChartVisible(visible : Boolean)
}
