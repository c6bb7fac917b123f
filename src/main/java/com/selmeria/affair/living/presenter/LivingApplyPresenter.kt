/*
 * Loads and submits the data for the live-room apply flow and reports back to LivingApplyView.
 * Each request goes through HttpManager with an RxCallback tied to the view's context. On success,
 * the result is stored in a public field and the view gets a callback with no arguments, so the
 * view must read that field after the callback fires. Any server failure or error is passed to
 * view.showMessage. The range-post request needs a postId, and startLivingAffair sends the form
 * built from these lists.
 */
package com.selmeria.affair.living.presenter

import com.selmeria.affair.entity.DeptPowerDTO
import com.selmeria.affair.entity.LiveRoomApprovalDetailBean
import com.selmeria.affair.entity.LiveRoomInfo
import com.selmeria.affair.entity.LiveRoomTagVO
import com.selmeria.affair.entity.PostList
import com.selmeria.affair.living.view.LivingApplyView
import com.selmeria.common.entity.PostDto
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class LivingApplyPresenter(val view: LivingApplyView) {

    /**
     * This holds the last detail loaded by getApprove. It is null until that call succeeds, and it
     * stays null if getData returns nothing.
     */
    var mBean: LiveRoomApprovalDetailBean? = null

    var selectHostBean: PostList? = null
    var selectPost: PostDto? = null
    /**
     * The callbacks replace this list and the two below with new objects rather than filling them
     * in place. A reference taken before a reload will still point to the old contents.
     */
    var posterList = mutableListOf<PostDto>()
    var deptPostList = mutableListOf<DeptPowerDTO>()
    var tagList= mutableListOf<LiveRoomTagVO>()//标签列表

    /**
     * The step id is sent as the approveStepId query parameter. The result is stored in mBean
     * before the view receives it, so later code can read it again without another request.
     */
    fun getApprove(approveStepId: String) {
        val map = hashMapOf<String, Any>()
        map["approveStepId"] = approveStepId

        HttpManager.doGet(
            "ideal-new-org/api/org/functionalAreaApprove/approveDetail",
            map,
            object : RxCallback(view.context, false) {
                override fun onSuccess(result: RxResult) {

                    if (result.isSuccess) {
                        mBean = result.getData(LiveRoomApprovalDetailBean::class.java)
                        view.onGetLiveApproveBean(mBean)
                    } else {
                        view.showMessage(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    view.showMessage(errorMsg)
                }
            }
        )
    }


    /**
     * 获取发起频道岗位列表
     */
    fun getFunctionPostList() {
        HttpManager.doGet(
            "ideal-new-org/api/org/functionalAreaApprove/applyPostList",
            mapOf<String, Any>(),
            object : RxCallback(view.context, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        // view.getPosterList() passes no data, so the view has to read posterList
                        // after this assignment.
                        posterList = result.getList(Array<PostDto>::class.java)
                        view.getPosterList()
                    } else {
                        view.showMessage(result.message)

                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    view.showMessage(errorMsg)
                }
            })
    }


    /**
     * The chosen postId is sent as a query parameter. The matching department posts go into
     * deptPostList, and then the view is notified through onGetDeptPost.
     */
    fun getRangePostList(postId: String) {

        val map = mutableMapOf<String, Any>()
        map["postId"] = postId
        HttpManager.doGet(
            "ideal-new-org/api/org/functionalAreaApprove/rangePostList",
            map,
            object : RxCallback(view.context, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        deptPostList = result.getList(Array<DeptPowerDTO>::class.java)
                        view.onGetDeptPost()
                    } else {
                        view.showMessage(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    view.showMessage(errorMsg)
                }
            })
    }

    /**
     * Builds the POST body. approveStepId is added only when stepId is non-null, type is always 2,
     * and liveRoomInfo is placed in the map as an object.
     */
    fun startLivingAffair(liveRoomInfo: LiveRoomInfo, launchPostId: String, stepId: String?) {
        val map = mutableMapOf<String, Any>()

        if (stepId != null) {//重新发起流程时传递该字段
            map.put("approveStepId", stepId)
        }
        map.put("type", 2)//类型 2：直播
        map.put("launchPostId", launchPostId)
        map.put("liveRoomInfo", liveRoomInfo)
        HttpManager.doPost(
            "ideal-new-org/api/org/functionalAreaApprove/start",
            map,
            object : RxCallback(view.context, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        view.showMessage("提交成功")
                        // The view is finished only on success. A failed submit shows the server
                        // message and leaves the form open.
                        view.showFinishView()
                    } else {
                        view.showMessage(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    view.showMessage(errorMsg)
                }
            })
    }
    /**
     * 获取直播标签
     * */
    fun getLiveTagList() {
        HttpManager.doGet(
            "ideal-new-org/api/liveRoomTag/getTagList",
            mapOf<String, Any>(),
            object : RxCallback(view.context, false) {
                override fun onSuccess(result: RxResult) {
                    // Unlike the other requests, this one has no isSuccess check and no view
                    // callback. tagList takes whatever getList returns, and the view only sees the
                    // tags when it next reads the field.
                    tagList = result.getList(Array<LiveRoomTagVO>::class.java)
                }
                override fun onError(errorCode: Int, errorMsg: String) {
                    view.showMessage(errorMsg)
                }
            }
        )
    }
}
