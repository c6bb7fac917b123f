/*
 * Backs the department evaluation screen with four independent requests: the departments to
 * evaluate, the previous score detail for a department and post, whether a chart is shown for a
 * department and cycle, and saving a new score. Only the department list is kept in presenter
 * state, and the other results go straight to the view. saveScore builds its request from a
 * DeptPostChildren entry plus the signed-in user's id from UserInfoBean. Every failed request ends
 * in view.showMessage with the server or error text.
 */
package com.selmeria.entry.evaluate.presenter

import com.selmeria.bean.UserInfoBean
import com.selmeria.entry.entity.DeptPost
import com.selmeria.entry.entity.DeptPostChildren
import com.selmeria.entry.entity.LastScoreDetailDTO
import com.selmeria.entry.evaluate.view.DepartmentEvaluationView
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class DepartmentEvaluationPresenter(val view: DepartmentEvaluationView) {
    /*
     * 部门岗位列表
     */
    var deptPostList: List<DeptPost> = ArrayList()

    /**
     * 查询岗位列表
     */
    fun getDeptBySelectPost() {
        val params = emptyMap<String, Any>()
        HttpManager.doGet("ideal-new-org/api/department/score/set/deptsBySelectPost", params, object : RxCallback(view.context, false) {
            override fun onSuccess(rxResult: RxResult) {
                if (rxResult.isSuccess) {
                    // Replaced only on success and not announced to the view; an error keeps the
                    // previous list.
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

    /*
     * 获取上一次评分详情
     */
    fun getDeptLastScoreDetail(departmentId: String, postId: String) {
        val params = LinkedHashMap<String?, Any?>()
        params["departmentId"] = departmentId
        params["postId"] = postId

        HttpManager.doGet("ideal-new-org/api/department/score/set/getLastScoreDetail", params, object : RxCallback(view.context, false) {
            override fun onSuccess(rxResult: RxResult) {
                if (rxResult.isSuccess) {

                    val lastScoreDetail = rxResult.getData<LastScoreDetailDTO>(LastScoreDetailDTO::class.java)

                    view.onGetLastScoreDetail(lastScoreDetail!!)

                } else {
                    view.showMessage(rxResult.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }
        })
    }

    fun getDeptIfDisplayDetail(departmentId: String, appraisalCycle: Int) {
        val params = LinkedHashMap<String?, Any?>()
        params["departmentId"] = departmentId
        params["appraisalCycle"] = appraisalCycle

        HttpManager.doGet("ideal-new-org/api/endScore/ifDisplayAuxiliaryDetail", params, object : RxCallback(view.context, false) {
            override fun onSuccess(rxResult: RxResult) {
                if (rxResult.isSuccess) {
                    // Only data equal to the string "true" shows the chart. Any other value,
                    // including "false" or null, gives false.
                    val flag = rxResult.data == "true"
                    view.showChartVisible(flag)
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
        // At least one score must be set. For example, score1 = 5 with the rest null is accepted,
        // and the nulls are sent as null entries under oldScore.
        if (score1 == null && score2 == null && score3 == null && score4 == null && score5 == null) {
            view.showMessage("评分至少选择一项")
            return
        }
        val params = LinkedHashMap<String?, Any?>()

        //表单赋值
        params["postId"] = post.sendPostId!!
        params["departmentId"] = post.departmentId
        // The suggestion text goes out three times: as reason, as suggestion, and inside oldScore.
        params["reason"] = suggestion
        // id holds the signed-in user's id from the UserInfoBean singleton, not an id of the post
        // or department.
        params["id"] = UserInfoBean.getInstance().userId
        params["suggestion"] = suggestion
        params["appraisalCycle"] = post.appraisalCycle
        // departmentType is unwrapped with !!, so a child entry without a type throws before any
        // request is sent.
        params["departmentType"] = post.departmentType!!

        //评分数据封装
        var scoreDetail = LinkedHashMap<String?, Any?>()
        scoreDetail["teamManagement"] = score1
        scoreDetail["basicFunction"] = score2
        scoreDetail["cooperationInside"] = score3
        scoreDetail["cultureConstruction"] = score4
        scoreDetail["mentalOutlook"] = score5
        scoreDetail["suggestion"] = suggestion
        // The five scores go under the key oldScore, with field names that differ from the
        // assessment presenter's scoreDetail.
        params["oldScore"] = scoreDetail

        HttpManager.doPostJson("ideal-new-org/api/departmentScore/saveScore", params, object : RxCallback(view.context, false) {
            override fun onSuccess(rxResult: RxResult) {
                if (rxResult.isSuccess) {
                    view.showMessage("提交成功")
                    // The screen closes only after a successful save.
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
