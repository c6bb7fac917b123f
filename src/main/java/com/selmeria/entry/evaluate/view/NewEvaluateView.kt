package com.selmeria.entry.evaluate.view

import com.selmeria.affair.base.BaseView
import com.selmeria.entry.entity.DeptScoreApprovingDetail
import com.selmeria.entry.entity.EvaluationInfo

/**
 * @decription 驻场评定
 */
interface NewEvaluateView : BaseView {
    fun finishScore()
    fun getPostUpdate()
    /**
     * Both data callbacks may get null (nothing found); finishScore and getPostUpdate carry none.
     */
    fun onGetEvaluationInfo(evaluationInfo: EvaluationInfo?)
    fun onGetDeptScoreApprovingDetail(data: DeptScoreApprovingDetail?)
}
