/*
 * Backs the approval screen for a house inspection. It fetches inspection details, either by
 * inspection id or by approval step id, and fetches project-check details. It also deletes an
 * inspection and submits an approval decision. Fetched data goes into two nullable fields that
 * stay null until a fetch succeeds, then the view is notified and reads them. Both inspection
 * fetches write the same field and fire the same callback, so when both are used, whichever
 * response arrives last is kept. Delete and approve close the view only on success, and every
 * failure shows a message and changes no state.
 */
package com.selmeria.affair.inspecthousehold.presenter

import com.selmeria.affair.entity.InspectInfo
import com.selmeria.affair.entity.ProjectCheckInfo
import com.selmeria.affair.inspecthousehold.view.InspectApproveView
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

/**
 * 类描述:入户巡检审批
 */
class InspectApprovePresenter(private val view: InspectApproveView) {

    /**
     * Null until a detail fetch succeeds. Both getInspectInfo and getInspectApproveInfo overwrite
     * it.
     */
    var inspectInfo: InspectInfo? = null
    /**
     * Written only by getInspectProjectInfo. It stays null until that call succeeds.
     */
    var projectCheckInfo: ProjectCheckInfo? = null
    fun getInspectInfo(inspectId: String) {
        val map = mutableMapOf<String, Any>()
        map["inspectId"] = inspectId
        HttpManager.doGet("ideal-new-journal/api/journal/houseInspect/info", map, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    inspectInfo = result.getData(InspectInfo::class.java)
                    view.onGetInspectInfo()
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
     * Handles the result exactly like getInspectInfo but looks the inspection up by approval step,
     * so the view needs no separate path for the two entry points.
     */
    fun getInspectApproveInfo(stepId: String) {
        val map = mutableMapOf<String, Any>()
        map["stepId"] = stepId
        HttpManager.doGet("ideal-new-journal/api/journal/houseInspect/approveInfo", map, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    inspectInfo = result.getData(InspectInfo::class.java)
                    view.onGetInspectInfo()
                } else {
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                view.showMessage(errorMsg)
            }
        })
    }

    fun getInspectProjectInfo(inspectId: String) {
        val map = mutableMapOf<String, Any>()
        // The server expects this id under the key "id", not "inspectId".
        map["id"] = inspectId
        HttpManager.doGet("ideal-new-journal/api/journal/projectChecking/info", map, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    projectCheckInfo = result.getData(ProjectCheckInfo::class.java)
                    view.onProjectCheckInfo()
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
     * Takes the id as an Int, while the fetch methods take it as a String.
     */
    fun deleteInspect(inspectId: Int) {
        val map = mutableMapOf<String, Any>()
        map["inspectId"] = inspectId
        HttpManager.doPostJson("ideal-new-journal/api/journal/houseInspect/remove", map, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    // On success the view is closed and then told the outcome. On failure it stays
                    // open with the server's message.
                    view.finishView()
                    view.showMessage("删除成功")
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
     * The status value is forwarded as given, so any approval outcome goes through this same call
     * along with the suggestion text.
     */
    fun agreeApprove(status: Int, suggestion: String, stepId: String) {
        val map = mutableMapOf<String, Any>()
        map["stepId"] = stepId
        map["status"] = status
        map["suggestion"] = suggestion
        HttpManager.doPostJson("ideal-new-journal/api/journal/houseInspect/approve", map, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    view.finishView()
                    view.showMessage("提交成功")
                } else {
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                view.showMessage(errorMsg)
            }
        })
    }
}
