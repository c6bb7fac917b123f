/*
 * Connects an interest-group create and approve screen to the HTTP layer. Each method builds a
 * parameter map, sends a GET or JSON POST through HttpManager, and passes the RxCallback outcome
 * back to InterestGroupCreateView. On success the result becomes a view call: the approval detail
 * object, a post-list refresh, or finish. A failed result and a transport error both end up as a
 * message through view.showMessage. The only state held is posterList, which getFuncPostList
 * replaces before it notifies the view, so the view should read it only after getPosterList is
 * called.
 */
package com.selmeria.entry.charmber.interest.ui.presenter

import com.selmeria.common.entity.PostDto
import com.selmeria.entry.charmber.interest.ui.view.InterestGroupCreateView
import com.selmeria.entry.entity.InterestGroupApproveDetailVO
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class InterestGroupCreatePresenter(private val view: InterestGroupCreateView) {
    /**
     * Starts empty and is replaced as a whole, not appended to, on each successful
     * getFuncPostList; the view reads it from inside its getPosterList callback.
     */
    var posterList: List<PostDto> = ArrayList()

    /**
     * Fetches the approval detail for one id; result.getData turns the response data into
     * InterestGroupApproveDetailVO, which the view takes as nullable.
     */
    fun getApproveDetail(approveId: String) {
        val param = mutableMapOf<String, Any>()
        param["approveId"] = approveId
        HttpManager.doGet("ideal-new-org/api/interestGroup/approveDetail", param, object: RxCallback(view.context, false){
            override fun onSuccess(result: RxResult) {
                // A response can arrive and still report failure; in that case its server message
                // is shown in place of the detail.
                if (result.isSuccess) {
                    view.getApproveDetail(result.getData(InterestGroupApproveDetailVO::class.java))
                } else {
                    view.showMessage(result.message)
                }
            }

            // On transport failure errorCode is ignored and only the possibly null message is
            // shown.
            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }

        })
    }

    fun getFuncPostList() {
        // No query parameters, so an empty map is sent.
        val param = mapOf<String, Any>()
        HttpManager.doGet("ideal-new-org/api/org/functionalAreaApprove/applyPostList", param, object: RxCallback(view.context, false){
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    // Assigned before view.getPosterList so the view finds the new list when it
                    // reads posterList; getList takes the array class to turn a JSON array into a
                    // List.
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
     * Sends an approval decision; reason goes under the key "suggestion", and type and status are
     * passed on as given, without checks here.
     */
    fun approveFunction(approveId: String, type: Int, status: Int, reason: String) {
        val param = mutableMapOf<String, Any>()
        param["approveId"] = approveId
        param["type"] = type
        param["status"] = status
        param["suggestion"] = reason
        HttpManager.doPostJson("ideal-new-org/api/functionality/approve/doApprove", param, object: RxCallback(view.context, false){
            override fun onSuccess(result: RxResult) {
                // Success shows a fixed confirmation and calls onFinish; a failed result shows the
                // server message and leaves the screen open.
                if (result.isSuccess) {
                    view.showMessage("提交成功")
                    view.onFinish()
                } else {
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }

        })
    }

    //兴趣组创建
    fun postInterestGroupCreate(launchPostId: String, groupName: String, groupType: String, groupDesc: String,
                        coverUrl: String, fixedMemberUserIds: List<String>, blockedMemberUserIds: List<String>) {
        // All seven arguments go into the JSON body; the two user id lists are put in as List
        // values, so empty lists are still sent.
        val param = mutableMapOf<String, Any>()
        param["launchPostId"] = launchPostId
        param["groupName"] = groupName
        param["groupType"] = groupType
        param["groupDesc"] = groupDesc
        param["coverUrl"] = coverUrl
        param["fixedMemberUserIds"] = fixedMemberUserIds
        param["blockedMemberUserIds"] = blockedMemberUserIds
        HttpManager.doPostJson("ideal-new-org/api/interestGroup/commitCreateGroupApprove", param, object: RxCallback(view.context, false){
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    view.showMessage("提交成功")
                    view.onFinish()
                } else {
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }

        })
    }
}
