/*
 * Drives the scoring screen: it loads the posts a subordinate can be scored on, fetches an
 * existing evaluation or a department score awaiting approval, and submits a score, a rejection or
 * an approval decision. setDefaultData must be called with the subordinate's id before
 * getUserPostList, which otherwise returns without a request. Each request reports back to the
 * view through callbacks; scorePostList and selectPost are the only results kept between calls.
 * Submissions close the screen through finishScore once the server reports success.
 */
package com.selmeria.entry.evaluate.presenter

import com.selmeria.entry.entity.DeptScoreApprovingDetail
import com.selmeria.entry.entity.EvaluationInfo
import com.selmeria.entry.entity.ScorePost
import com.selmeria.entry.evaluate.view.NewEvaluateView
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class NewEvaluatePresenter(val view: NewEvaluateView) {

    /**
     * Subordinate id set by setDefaultData; null or empty makes getUserPostList return without a
     * request.
     */
    private var mUserId: String? = null

    var scorePostList: List<ScorePost> = mutableListOf()

    /**
     * Set to the first post after a successful load; left unchanged if the list comes back empty.
     */
    var selectPost: ScorePost? = null

    //获取用户岗位列表
    fun getUserPostList(){
        // Null and empty ids are both rejected here, before the !! uses below.
        mUserId?:run {return}
        if(mUserId!!.isEmpty()){return}
        val paramsMap = mutableMapOf<String, Any>()
        paramsMap["subUserId"] = mUserId!!

        HttpManager.doGet("ideal-new-attend/api/attend/gradeNew/subUserPostList", paramsMap, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if(result.isSuccess){
                    scorePostList = result.getList(Array<ScorePost>::class.java)
                    // getPostUpdate fires only when there is at least one post; an empty list
                    // shows a notice instead and leaves selectPost as it was.
                    if(scorePostList.isNotEmpty()){
                        selectPost = scorePostList[0]
                        view.getPostUpdate()
                    }else{
                        view.showMessage("暂无可评分岗位")
                    }
                }else{
                    view.showMessage(result.message)
                }
            }
            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }

        })
    }

    //获取部门评分审批详情
    fun getApprovingDetail(id:String){
        val paramsMap = mutableMapOf<String, Any>()
        paramsMap["id"] = id

        HttpManager.doGet("ideal-new-org/api/departmentScore/getApprovingDetail", paramsMap, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if(result.isSuccess){
                    val detail = result.getData(DeptScoreApprovingDetail::class.java)
                    view.onGetDeptScoreApprovingDetail(detail)
                }else{
                    view.showMessage(result.message)
                }
            }
            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }

        })
    }

    //获取评分详情
    fun getEvaluateInfo(postId:String,userId:String,gradeDate:String){
        val paramsMap = mutableMapOf<String, Any>()
        paramsMap["postId"] = postId
        paramsMap["subUserId"] = userId
        // gradeDate is passed through as given, with no formatting here.
        paramsMap["gradeDate"] = gradeDate

        HttpManager.doGet("ideal-new-attend/api/attend/gradeNew/evaluationScore/info", paramsMap, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if(result.isSuccess){
                    val evaluationInfo = result.getData(EvaluationInfo::class.java)
                    view.onGetEvaluationInfo(evaluationInfo)
                }else{
                    view.showMessage(result.message)
                }
            }
            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }

        })
    }

    //提交评分
    fun saveScore(postId:String,reason:String,score2:Int?,score3:Int?
                  ,score1:Int?,score5:Int?,score4:Int?,subUserId:String,date:String){
        // The parameters arrive in the order score2, score3, score1, score5, score4, but each is
        // mapped by name: score1 to scoreOutlook, score2 to scoreEtiquette, score3 to scoreJob,
        // score4 to scoreAppearance, score5 to scoreTask. At least one must be non-null or nothing
        // is sent; for example, only score3 = 4 sends scoreJob = 4 and omits the other four score
        // keys.
        if(score1 == null && score2 == null && score3 == null && score4 == null && score5 == null){
            view.showMessage("评分至少选择一项")
            return
        }
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["postId"] = postId
        paramsMap["reason"] = reason
        score1?.let { paramsMap["scoreOutlook"] = it }
        score2?.let { paramsMap["scoreEtiquette"] = it }
        score3?.let { paramsMap["scoreJob"] = it }
        score4?.let { paramsMap["scoreAppearance"] = it }
        score5?.let { paramsMap["scoreTask"] = it }
        paramsMap["subUserId"] = subUserId
        paramsMap["date"] = date
        // appealStatus is fixed at 1 here; goRejectAction posts to the same endpoint with 2 and
        // without a reason or scores.
        paramsMap["appealStatus"] = 1

        HttpManager.doPostJson("ideal-new-attend/api/attend/gradeNew/evaluationScore/saveScore", paramsMap, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if(result.isSuccess){
                    view.showMessage("提交成功")
                    view.finishScore()
                }else{
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }

        })
    }

    //部门评分审批
    fun doApproveDeptDetailAction(id: String, type: Int, newScore: Map<String, Any?>?) {
        val paramsMap = mutableMapOf<String, Any>()
        paramsMap["id"] = id
        paramsMap["type"] = type
        // newScore is added only when supplied, so a call without it sends just id and type.
        newScore?.let { paramsMap["newScore"] = it }

        HttpManager.doPostJson("ideal-new-org/api/departmentScore/appreve", paramsMap, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if(result.isSuccess){
                    // Unlike saveScore, success here closes the screen without showing a message.
                    view.finishScore()
                }else{
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }

        })
    }

    //驳回评分
    fun goRejectAction(postId:String,subUserId:String,date:String){
        // A rejection sends only the post, subordinate, date and appealStatus 2 to the saveScore
        // endpoint.
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["postId"] = postId
        paramsMap["subUserId"] = subUserId
        paramsMap["date"] = date
        paramsMap["appealStatus"] = 2

        HttpManager.doPostJson("ideal-new-attend/api/attend/gradeNew/evaluationScore/saveScore", paramsMap, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if(result.isSuccess){
                    view.showMessage("提交成功")
                    view.finishScore()
                }else{
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }

        })
    }

    /**
     * Must run before getUserPostList, which reads this id for its request.
     */
    fun setDefaultData(mUserId: String?){
        this.mUserId = mUserId
    }
}
