/*
 * Backs the department assessment screen with three independent requests: a department list, the
 * existing score detail for one department and cycle, and saving a new score. Only the department
 * list is kept in presenter state, and the view gets no callback when it arrives. The detail goes
 * to the view through onGetEndScoreDetail, and a successful save closes the screen through
 * finishAct. Failures of any request are shown as messages.
 */
package com.selmeria.entry.evaluate.presenter

import com.selmeria.entry.entity.DeptPost
import com.selmeria.entry.entity.DeptPostChildren
import com.selmeria.entry.entity.EndScoreDetailDTO
import com.selmeria.entry.evaluate.view.DepartmentAssessmentView
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class DepartmentAssessmentPresenter(val view: DepartmentAssessmentView) {
    /**
     * 部门岗位列表
     */
    var deptPostList: List<DeptPost> = ArrayList()

    /**
     * 查询岗位列表
     */
    fun getDeptBySelectPost() {
        // The list request sends no query parameters.
        val params = emptyMap<String, Any>()
        HttpManager.doGet("ideal-new-org/api/endScore/getSocreDepartment", params, object : RxCallback(view.context, false) {
            override fun onSuccess(rxResult: RxResult) {
                if (rxResult.isSuccess) {
                    // Stored without notifying the view, so the view has to read deptPostList
                    // after the request ends; a failed result keeps the old list.
                    deptPostList = rxResult.getList<DeptPost>(Array<DeptPost>::class.java)
                } else {
                    view.showMessage(rxResult.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }
        })
    }

    fun getEndScoreDetail(departmentId: String, appraisalCycle: Int) {
        val params = LinkedHashMap<String?, Any?>()
        params["departmentId"] = departmentId
        params["appraisalCycle"] = appraisalCycle

        HttpManager.doGet("ideal-new-org/api/endScore/getEndScoreDetail", params, object : RxCallback(view.context, false) {
            override fun onSuccess(rxResult: RxResult) {
                if (rxResult.isSuccess) {
                    //结束评分详情
                    val endScoreDetail = rxResult.getData<EndScoreDetailDTO>(EndScoreDetailDTO::class.java)
                    // A success that carries no data leaves the view as it is, so the view only
                    // receives a detail when one exists.
                    if (endScoreDetail != null) {
                        view.onGetEndScoreDetail(endScoreDetail)
                    }
                } else {
                    view.showMessage(rxResult.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }
        })
    }

    /**
     * 保存评分
     */
    fun saveScore(post: DeptPostChildren, suggestion: String, score1: Int?, score2: Int?, score3: Int?, score4: Int?, score5: Int?) {
        // At least one of the five scores must be set. For example, only score2 = 4 passes this
        // check, and the four nulls are still sent as null entries in scoreDetail.
        if (score1 == null && score2 == null && score3 == null && score4 == null && score5 == null) {
            view.showMessage("评分至少选择一项")
            return
        }
        val params = LinkedHashMap<String?, Any?>()
        // Cycle and department come from the chosen child entry, not from any state held by this
        // presenter.
        params["appraisalCycle"] = post.appraisalCycle
        params["departmentId"] = post.departmentId
        params["suggestion"] = suggestion
        var scoreDetail = LinkedHashMap<String?, Any?>()
        scoreDetail["communicationSkills"] = score1
        scoreDetail["leadership"] = score2
        scoreDetail["decisiveness"] = score3
        scoreDetail["solveProblem"] = score4
        scoreDetail["employeeCare"] = score5
        // suggestion is sent twice, once at the top level and once inside scoreDetail.
        scoreDetail["suggestion"] = suggestion
        params["scoreDetail"] = scoreDetail

        HttpManager.doPostJson("ideal-new-org/api/endScore/saveScore", params, object : RxCallback(view.context, false) {
            override fun onSuccess(rxResult: RxResult) {
                if (rxResult.isSuccess) {
                    view.showMessage("提交成功")
                    // The screen closes only after a successful save; a rejected save leaves it
                    // open and shows the server message.
                    view.finishAct()
                } else {
                    view.showMessage(rxResult.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }
        })
    }

}
