/*
 * Drives the attendance scoring screen in three steps: load the posts a user can be scored on,
 * load the scoring periods of one post, then submit a score for the selected post and period.
 * setDefaultData must run first, because every request reads scoreType and mUserId from it.
 * getUserPostList does nothing while the id is null or empty, and the other two requests unwrap it
 * with !!. Each load replaces its list, preselects the first entry and notifies the view, which
 * can then read selectPost or selectSchedule. Every server or network failure is shown as a view
 * message.
 */
package com.selmeria.entry.evaluate.presenter

import com.selmeria.entry.entity.PostSchedule
import com.selmeria.entry.entity.ScorePost
import com.selmeria.entry.evaluate.view.AttendEvaluateView
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class AttendEvaluatePresenter(val view: AttendEvaluateView) {
    //可评分岗位列表
    var scorePostList: List<ScorePost> = ArrayList()
    //选择的评分岗位
    var selectPost: ScorePost? = null
    //评分时段列表
    var postScheduleList: List<PostSchedule> = ArrayList()
    //选择的评分时段
    var selectSchedule: PostSchedule? = null
    //评分类型
    private var scoreType: Int = 0
    /**
     * Sent as subUserId in every request, and set only through setDefaultData.
     */
    private var mUserId: String? = null

    /**
     * 获取待评价的任务列表(岗位)
     */
    fun getUserPostList() {
        val userId = mUserId
        if (userId.isNullOrEmpty()) {
            return
        }
        val params = LinkedHashMap<String?, Any?>()
        params["subUserId"] = userId

        HttpManager.doGet("ideal-new-attend/api/attend/gradeNew/subUserPostList", params, object : RxCallback(view.getContext(), false) {
            override fun onSuccess(rxResult: RxResult) {
                if (rxResult.isSuccess) {
                    // Replaces the whole list, but selectPost is overwritten only when the new
                    // list has entries, so an empty result keeps any earlier selection.
                    scorePostList = rxResult.getList<ScorePost>(Array<ScorePost>::class.java)
                    if (scorePostList.isNotEmpty()) {
                        selectPost = scorePostList.first()
                        view.getPostUpdate()
                    } else {
                        view.showMessage("暂无可评分岗位")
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
    fun saveScore(score: Int, reason: String) {
        val post = selectPost
        if (post == null) {
            view.showMessage("请选择评分岗位")
            return
        }
        val schedule = selectSchedule
        if (schedule == null) {
            view.showMessage("请选择评分时段")
            return
        }
        val params = LinkedHashMap<String?, Any?>()
        params["postId"] = post.postId
        // The null checks above do not cover the user id, so this relies on setDefaultData having
        // stored a non-null value; otherwise !! throws before any request.
        params["subUserId"] = mUserId!!
        params["score"] = score
        // This is the scoreType given to setDefaultData, the same value that was sent when the
        // period list was loaded.
        params["scoreType"] = scoreType
        params["scheduleId"] = schedule.scheduleId
        params["reason"] = reason

        HttpManager.doPostJson("ideal-new-attend/api/attend/gradeNew/saveScore", params, object : RxCallback(view.getContext(), true) {
            override fun onSuccess(rxResult: RxResult) {
                if (rxResult.isSuccess) {
                    view.showMessage("评分提交成功")
                } else {
                    view.showMessage(rxResult.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }
        })
    }

    //获取评分时段列表
    fun getPostScheduleList(postId: String) {
        // The post id comes from the caller rather than from selectPost, so periods can be loaded
        // for any post, and the result always replaces postScheduleList.
        val params = LinkedHashMap<String?, Any?>()
        params["scoreType"] = scoreType
        params["subUserId"] = mUserId!!
        params["postId"] = postId

        HttpManager.doGet("ideal-new-attend/api/attend/gradeNew/postScheduleList", params, object : RxCallback(view.getContext(), false) {
            override fun onSuccess(rxResult: RxResult) {
                if (rxResult.isSuccess) {
                    postScheduleList = rxResult.getList<PostSchedule>(Array<PostSchedule>::class.java)
                    if (postScheduleList.isNotEmpty()) {
                        // An empty period list shows no message and clears the period selected
                        // before.
                        selectSchedule = postScheduleList.first()
                        view.onScheduleListUpdate()
                    } else {
                        selectSchedule = null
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
     * Stores both values without checks; a null or empty id makes getUserPostList return without
     * sending a request.
     */
    fun setDefaultData(mType: Int, mUserId: String?) {
        this.scoreType = mType
        this.mUserId = mUserId
    }
}
