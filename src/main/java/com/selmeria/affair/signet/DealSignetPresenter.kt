/*
 * Fetches, holds and submits the data for a form-approval screen over HTTP on behalf of a
 * DealSignetView. Each method builds a small parameter map and sends it through HttpManager as a
 * GET, or as a JSON POST for approveEvent. On success the decoded payload is written into one of
 * the presenter's fields, and then the matching view callback runs. A non-success result shows the
 * server's message through view.showMessage, and so does an error callback. The fields start as
 * null or empty and only change when their own request succeeds.
 */
package com.selmeria.affair.signet

import com.selmeria.affair.entity.AffixSealData
import com.selmeria.affair.entity.ChairmanApproveData
import com.selmeria.affair.entity.LeaderApproveData
import com.selmeria.affair.entity.LeaveUserData
import com.selmeria.affair.entity.ManagerApproveData
import com.selmeria.affair.entity.ManagerPoster
import com.selmeria.entry.entity.FormDetail
import com.selmeria.entry.entity.Value
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

/**
 * One presenter serves one view, and the view's context is handed to every request callback; the
 * fields below are read back by the view after its show callbacks fire.
 */
class DealSignetPresenter(val view: DealSignetView) {
    /**
     * Only assigned when the detail request succeeds and carries a FormDetail; it is never reset
     * to null by this class.
     */
    var formDetail: FormDetail? = null
    var chairmanApproveData: ChairmanApproveData? = null
    var managerApproveData: ManagerApproveData? = null
    var leaderApproveData: LeaderApproveData? = null
    var affixSealData: AffixSealData? = null
    var leaveUserData: LeaveUserData? = null
    /**
     * The same list instance is kept for the presenter's lifetime, and getPosterList replaces its
     * contents in place, so any reference to it held elsewhere sees the new posters.
     */
    var postListForLeave: MutableList<ManagerPoster> = mutableListOf()

    /**
     * Takes both ids from an already loaded FormDetail, such as the one getDetail stores, rather
     * than from separate arguments.
     */
    fun getAffixSeal(item: FormDetail) {
        val param = mutableMapOf<String, Any?>().apply {
            put("approveId", item.approveId)
            put("formId", item.formId)
        }
        HttpManager.doGet(
                "ideal-new-form/api/component/query/affix/seal",
                param,
                object : RxCallback(view.context, false) {
                    override fun onSuccess(result: RxResult) {
                        if (result.isSuccess) {
                            // The field is assigned before showSealDataView is called, so the view
                            // can read the new value inside that callback.
                            affixSealData = result.getData(AffixSealData::class.java)
                            view.showSealDataView()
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
     * The caller's string is sent under the key approveRecordId; every other parameter is left to
     * the server.
     */
    fun getDetail(bizParams: String) {
        val param = HashMap<String, Any?>()
        param["approveRecordId"] = bizParams
        HttpManager.doGet("ideal-new-form/api/transaction/approve/form/detail",
                param,
                object : RxCallback(view.context,false) {
                    override fun onSuccess(result: RxResult) {
                        if (result.isSuccess) {
                            // A success with no form payload shows a fixed message instead of
                            // calling showView, and formDetail keeps whatever value it had before.
                            if (result.getData(FormDetail::class.java) != null) {
                                formDetail = result.getData(FormDetail::class.java)
                                view.showView()
                            } else {
                                view.showMessage("请前往电脑端处理")
                            }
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
     * Submits the approval decision: approveId and status go into the JSON body next to the
     * component values the view collected.
     */
    fun approveEvent(
            components: List<Value>,
            status: Int,
            approveId: String
    ) {
        val param = mutableMapOf<String, Any?>().apply {
            put("approveId", approveId)
            put("status", status)
            // The list is put into the map as it is, so its serialized form depends on Value and
            // on how HttpManager encodes JSON.
            put("components", components)
        }
        HttpManager.doPostJson("ideal-new-form/api/transaction/approve",
                param,
                object : RxCallback(view.context, false) {
                    override fun onSuccess(result: RxResult) {
                        if (result.isSuccess) {
                            // The confirmation is shown before doFinish, so the message is raised
                            // while the view is still active; a failed submit leaves the view open
                            // for another try.
                            view.showMessage("提交成功")
                            view.doFinish()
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
     * Uses the same formId/approveId pair as the manager, leader and leave-user queries, and fills
     * chairmanApproveData for showChairmanApproveView.
     */
    fun getChairmanApprove(formId: String, approveId: String) {
        val param = mutableMapOf<String, Any?>().apply {
            put("approveId", approveId)
            put("formId", formId)
        }
        HttpManager.doGet("ideal-new-form/api/component/operate/leave/getChairmanApprove",
                param,
                object : RxCallback(view.context, false) {
                    override fun onSuccess(result: RxResult) {
                        if (result.isSuccess) {
                            // As with the other queries, the field is written first and the view
                            // is notified second.
                            chairmanApproveData = result.getData(ChairmanApproveData::class.java)
                            view.showChairmanApproveView()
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
     * 部门主管的处理意见
     */
    fun getManagerApprove(formId: String, approveId: String) {
        // Keys match the other leave queries, so one formId/approveId pair from the loaded form
        // can drive all of them.
        val param = mutableMapOf<String, Any?>().apply {
            put("approveId", approveId)
            put("formId", formId)
        }
        HttpManager.doGet("ideal-new-form/api/component/operate/leave/getManageApprove",
                param,
                object : RxCallback(view.context, false) {
                    override fun onSuccess(result: RxResult) {
                        if (result.isSuccess) {
                            managerApproveData = result.getData(ManagerApproveData::class.java)
                            view.showManagerApproveView()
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
     * 分管领导的处理意见
     */
    fun getLeaderApprove(formId: String, approveId: String) {
        // Same request shape as getManagerApprove, sent to the leader endpoint, and it fills
        // leaderApproveData.
        val param = mutableMapOf<String, Any?>().apply {
            put("approveId", approveId)
            put("formId", formId)
        }
        HttpManager.doGet("ideal-new-form/api/component/operate/leave/getLeaderApprove",
                param,
                object : RxCallback(view.context, false) {
                    override fun onSuccess(result: RxResult) {
                        if (result.isSuccess) {
                            leaderApproveData = result.getData(LeaderApproveData::class.java)
                            view.showLeaderApproveView()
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
     * Loads the leave applicant's data into leaveUserData, then calls showLeaveUserInfo.
     */
    fun getLeaveUserInfo(formId: String, approveId: String) {
        val param = mutableMapOf<String, Any?>().apply {
            put("approveId", approveId)
            put("formId", formId)
        }
        HttpManager.doGet("ideal-new-form/api/component/query/leave/user",
                param,
                object : RxCallback(view.context, false) {
                    override fun onSuccess(result: RxResult) {
                        if (result.isSuccess) {
                            leaveUserData = result.getData(LeaveUserData::class.java)
                            view.showLeaveUserInfo()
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
     * 获取配置的请假人的信息
     */
    fun getPosterList(sourceId: String) {
        // sourceId is supplied by the caller, and sourceType is always sent as the string "1".
        val param = mutableMapOf<String, Any?>().apply {
            put("sourceId", sourceId)
            put("sourceType", "1")
        }
        HttpManager.doGet("ideal-new-org/api/common/get/post/users",
                param,
                object : RxCallback(view.context, false) {
                    override fun onSuccess(result: RxResult) {
                        if (result.isSuccess) {
                            // The response is decoded as an array of ManagerPoster and then merged
                            // into postListForLeave.
                            val posterList = result.getList(Array<ManagerPoster>::class.java)
                            // de-duplicate the posters
                            val set = HashSet<ManagerPoster>()
                            // Duplicate removal depends on ManagerPoster's equals and hashCode. A
                            // HashSet also has no fixed iteration order, so the list may not keep
                            // the server's order.
                            set.addAll(posterList)
                            // Clearing before adding means each successful call replaces earlier
                            // results instead of adding to them.
                            postListForLeave.clear()
                            postListForLeave.addAll(set)
                            // drop posters without a user id or user name
                            val iterator = postListForLeave.iterator()
                            while (iterator.hasNext()) {
                                val poster = iterator.next()
                                // Example: posters [A(id "7", name "Li"), A again, B(id "", name
                                // "Wu")] become {A, B} in the set, and B is dropped here, leaving
                                // [A].
                                if (poster.userId.isNullOrEmpty() || poster.userName.isNullOrEmpty()) {
                                    iterator.remove()
                                }
                            }
                            // The view is notified even when filtering leaves the list empty, and
                            // it reads the result from postListForLeave.
                            view.getPostList()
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
