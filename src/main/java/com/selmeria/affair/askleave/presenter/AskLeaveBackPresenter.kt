/*
 * Loads and submits the data behind a leave-return affair screen, sending requests through
 * HttpManager and reporting results to AskLeaveBackView. Read requests decode the response into a
 * public field (leaveBackInfo, handleDetail, leaveRequestList) before calling the matching view
 * callback, so the view should read a field only after that callback fires. Write requests (agree,
 * goBack, refuse, start, templateSave, close) send a JSON string or a map and call
 * view.commitSuccess when the server reports success. Each non-success result and each onError
 * ends in a view dialog or message, and nothing is retried. Calls are independent of one another,
 * and a newer response simply overwrites the field an earlier one set.
 */
package com.selmeria.affair.askleave.presenter

import com.selmeria.affair.askleave.view.AskLeaveBackView
import com.selmeria.affair.entity.AffairHandleDTO
import com.selmeria.affair.entity.AffairStartDTO
import com.selmeria.affair.entity.HandleDetail
import com.selmeria.affair.entity.LeaveBackInfo
import com.selmeria.affair.entity.LeaveRequestEntity
import com.selmeria.affair.entity.model.LeaveAuthDto
import com.selmeria.http.GsonUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

/**
 * Holds no lifecycle of its own, and every response is delivered to the view passed in here, so
 * the view must still be usable when a late callback arrives.
 */
class AskLeaveBackPresenter constructor(view: AskLeaveBackView) {
    /**
     * Also supplies the context handed to every RxCallback.
     */
    private val view = view
    /**
     * Null until getUserLeaveBackInfo succeeds, and left at its old value when a later request
     * fails.
     */
    var leaveBackInfo: LeaveBackInfo? = null
    /**
     * Null until getHandleDetail succeeds, and replaced on each successful call.
     */
    var handleDetail: HandleDetail? = null
    /**
     * Starts empty and is replaced wholesale by getMyLeaveTypeList; it is never mutated in place
     * here.
     */
    var leaveRequestList: MutableList<LeaveRequestEntity> = mutableListOf()


    fun getUserLeaveBackInfo() {
        val map = mutableMapOf<String, Any>()
        // Unlike the other endpoints, this one is called through doPost with an empty map rather
        // than doPostJson, so no request parameters are sent.
        HttpManager.doPost("ideal-new-journal/api/journal/leave/userLeaveBackInfo",
                map, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    // The field is assigned before the view is notified, so onLeaveBackInfoUpdate
                    // always sees the new value.
                    leaveBackInfo = result.getData(LeaveBackInfo::class.java)
                    view.onLeaveBackInfoUpdate()
                } else {
                    view.showDialog(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                view.showDialog(errorMsg)
            }
        })
    }


    /**
     * 获取假期授权信息
     */
    fun getLeaveAuth() {
        // The authorization list is passed straight to the view and not kept in a field, so it
        // cannot be read again later without another request.
        HttpManager.doPostJson("ideal-new-journal/api/journal/leave/leaveAuth",
                emptyMap<String, Any>(), object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    val list = result.getList(Array<LeaveAuthDto>::class.java)
                    view.onGetLeaveAuth(list!!)
                } else {
                    // Failures here use showErrorDialog, whereas getUserLeaveBackInfo uses
                    // showDialog and the remaining methods use showMessage.
                    view.showErrorDialog(result.getMessage())
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                view.showErrorDialog(errorMsg)
            }
        })
    }

    /**
     * Only failures reach the view: a successful response body is not read or stored.
     */
    fun getLeaveBackInfo(bizId: String, bizType: String) {
        val map = mutableMapOf<String, Any>()
        map["bizId"] = bizId
        map["bizType"] = bizType
        HttpManager.doPostJson("ideal-new-journal/api/journal/leave/leaveBackReceiveInfo", map,
                object : RxCallback(view.context, false) {
                    override fun onSuccess(result: RxResult) {
                        if (!result.isSuccess) {
                            view.showMessage(result.message)
                        }
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        view.showMessage(errorMsg)
                    }
                })
    }

    /**
     * 获取处理详情,事务详情
     */
    fun getHandleDetail(stepId: String) {
        val map = mutableMapOf<String, Any>()
        map["stepId"] = stepId
        // The step id is the only parameter, and the same id is what agreeData, goBackAffair,
        // refuseAffair and closeAffair act on.
        HttpManager.doPostJson("ideal-new-journal/api/journal/affair/handleDetail",
                map, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    // The field is stored before onHandleDetail is called, so the view can read
                    // handleDetail inside that callback.
                    handleDetail = result.getData(HandleDetail::class.java)
                    view.onHandleDetail()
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
     * The DTO is serialized with GsonUtil into a JSON string and sent as the body, rather than
     * sent as a map, and the RxCallback flag is true here.
     */
    fun agreeData(data: String, stepId: String, suggestions: String) {
        val handleDTO = AffairHandleDTO(data, stepId, suggestions)
        val gson = GsonUtil.buildGson().toJson(handleDTO)
        HttpManager.doPostJson("ideal-new-journal/api/journal/affair/agree",
                gson, object : RxCallback(view.context, true) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    // The toast is shown first and commitSuccess second, so the message is already
                    // queued if the view closes itself in commitSuccess.
                    view.showMessage("提交成功")
                    view.commitSuccess()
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
     * Builds the same body as agreeData and refuseAffair but posts it to the goBack endpoint, and
     * shows no success message before commitSuccess.
     */
    fun goBackAffair(data: String, stepId: String, suggestions: String) {
        val handleDTO = AffairHandleDTO(data, stepId, suggestions)
        val gson = GsonUtil.buildGson().toJson(handleDTO)
        HttpManager.doPostJson("ideal-new-journal/api/journal/affair/goBack",
                gson, object : RxCallback(view.context, true) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    view.commitSuccess()
                } else {
                    view.showMessage(result.getMessage())
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }

        })
    }

    /**
     * Posts the whole start DTO as JSON; templateSave sends the same payload to a different
     * endpoint and differs only in its success text.
     */
    fun commitData(affairStartDTO: AffairStartDTO) {
        val gson = GsonUtil.buildGson().toJson(affairStartDTO)
        HttpManager.doPostJson("ideal-new-journal/api/journal/affair/start", gson,
                object : RxCallback(view.context, true) {
                    override fun onSuccess(result: RxResult) {
                        if (result.isSuccess) {
                            view.showMessage("提交成功")
                            view.commitSuccess()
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
     * Success also ends in commitSuccess, so the view is handled the same way after a draft save
     * as after a real submission.
     */
    fun templateSave(affairStartDTO: AffairStartDTO) {
        val gson = GsonUtil.buildGson().toJson(affairStartDTO)
        HttpManager.doPostJson("ideal-new-journal/api/journal/affair/templateSave", gson,
                object : RxCallback(view.context, true) {
                    override fun onSuccess(result: RxResult) {
                        if (result.isSuccess) {
                            view.showMessage("暂存成功")
                            view.commitSuccess()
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
     * Sends only the step id as a map, and unlike the other write calls it passes false to
     * RxCallback.
     */
    fun closeAffair(stepId: String) {
        val map = mutableMapOf<String, Any>()
        map["stepId"] = stepId
        HttpManager.doPostJson("ideal-new-journal/api/journal/affair/close",
                map, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    view.showMessage("关闭事务成功")
                    view.commitSuccess()
                } else {
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }
        })
    }

    fun getMyLeaveTypeList(postId: String, orgId: String, userId: String) {
        val map = mutableMapOf<String, Any>()
        map["postId"] = postId
        map["orgId"] = orgId
        map["userId"] = userId
        // This is a GET, so the three ids go out as request parameters and not as a JSON body.
        HttpManager.doGet("ideal-new-attend/api/attend/affairLeave/getMyLeaveTypeList",
                map, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    // Reassigning the field means any list reference the view took earlier still
                    // holds the previous entries.
                    leaveRequestList =
                            result.getList(Array<LeaveRequestEntity>::class.java)
                    view.onMyLeaveTypeUpdate()
                } else {
                    view.showMessage(result.getMessage())
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }

        })
    }

    fun getLeaveApplyTotalMinutes() {
        // The body is an empty string, not a map, and a successful response is ignored, so only
        // failures are shown.
        HttpManager.doPostJson("ideal-new-attend/api/attend/affairLeave/getLeaveApplyTotalMinutes",
                "", object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (!result.isSuccess) {
                    view.showMessage(result.getMessage())
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }

        })
    }

    /**
     * Posts the same DTO shape as agreeData and goBackAffair to the refuse endpoint, and calls
     * commitSuccess with no success toast.
     */
    fun refuseAffair(data: String, stepId: String, suggestions: String) {
        val handleDTO = AffairHandleDTO(data, stepId, suggestions)
        val gson = GsonUtil.buildGson().toJson(handleDTO)
        HttpManager.doPostJson("ideal-new-journal/api/journal/affair/refuse",
                gson, object : RxCallback(view.context, true) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    view.commitSuccess()
                } else {
                    view.showMessage(result.getMessage())
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }
        })
    }

}
