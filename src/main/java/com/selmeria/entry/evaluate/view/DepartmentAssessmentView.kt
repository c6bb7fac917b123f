/*
 * Screen contract that receives an end-score detail and can be asked to close.
 */
package com.selmeria.entry.evaluate.view

import com.selmeria.affair.base.BaseView
import com.selmeria.entry.entity.EndScoreDetailDTO

interface DepartmentAssessmentView : BaseView{
    fun finishAct()
    fun onGetEndScoreDetail(endScoreDetail : EndScoreDetailDTO)

}
