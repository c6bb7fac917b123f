/*
 * Shared base for affair-workflow presenters. Each method posts one request to a journal/affair
 * endpoint and routes the result to the view from getView(). Failures and unsuccessful results are
 * shown through showMessage, and successes usually end in commitSuccess. The only state kept is
 * handleDetail, which getHandleDetail fills before calling onHandleDetail, so views should read it
 * from that hook.
 */
package com.selmeria.affair.base

import com.selmeria.affair.entity.AffairHandleDTO
import com.selmeria.affair.entity.AffairStartDTO
import com.selmeria.affair.entity.HandleDetail
import com.selmeria.http.GsonUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

import java.util.LinkedHashMap

abstract class BaseAffairPresenter {

    /**
     * Called again on every request and every response, so it must return a live view with a
     * usable context whenever a callback fires.
     */
    abstract fun getView(): BaseAffairView

    /**
     * Null until a detail request succeeds. A failed request leaves any earlier value in place.
     */
    var handleDetail: HandleDetail? = null

    //获取处理详情
    fun getHandleDetail(stepId: String) {
        // Request body is the single pair {"stepId": stepId}, sent through the map overload of
        // doPostJson.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["stepId"] = stepId
        HttpManager.doPostJson(
            "ideal-new-journal/api/journal/affair/handleDetail",
            map,
            object : RxCallback(getView().context, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        // Assigned before the hook runs so the view can read the fresh detail
                        // inside onHandleDetail.
                        handleDetail = result.getData(HandleDetail::class.java)
                        getView().onHandleDetail()
                    } else {
                        getView().showMessage(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    // The error code is ignored and only the message text reaches the view.
                    getView().showMessage(errorMsg)
                }
            })
    }

    //同意事务
    fun agreeData(data: String, stepId: String, suggestions: String) {
        // Agree, go-back and refuse all serialise the same three-field AffairHandleDTO with Gson
        // and differ only in endpoint and feedback.
        val affairHandleDTO = AffairHandleDTO(data, stepId, suggestions)
        val json: String = GsonUtil.buildGson().toJson(affairHandleDTO)
        HttpManager.doPostJson(
            "ideal-new-journal/api/journal/affair/agree",
            json,
            object : RxCallback(getView().context, true) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        getView().showMessage("提交成功")
                        // Agree shows a fixed success message before commitSuccess, whereas
                        // go-back and refuse call commitSuccess silently.
                        getView().commitSuccess()
                    } else {
                        getView().showMessage(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    getView().showMessage(errorMsg)
                }
            })
    }

    //同意事务，由调用方处理回调
    fun agreeDataWithNext(data: String, stepId: String, suggestions: String, callBack: RxCallback) {
        // Same agree request as agreeData, but the caller's callback gets the result, so the view
        // is not notified here.
        val affairHandleDTO = AffairHandleDTO(data, stepId, suggestions)
        val json: String = GsonUtil.buildGson().toJson(affairHandleDTO)
        HttpManager.doPostJson(
            "ideal-new-journal/api/journal/affair/agree",
            json,
            callBack
        )
    }

    //打回事务
    fun goBackAffair(data: String, stepId: String, suggestions: String) {
        val affairHandleDTO = AffairHandleDTO(data, stepId, suggestions)
        val json: String = GsonUtil.buildGson().toJson(affairHandleDTO)
        HttpManager.doPostJson(
            "ideal-new-journal/api/journal/affair/goBack",
            json,
            object : RxCallback(getView().context, true) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        getView().commitSuccess();
                    } else {
                        getView().showMessage(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    getView().showMessage(errorMsg)
                }
            })
    }

    //拒绝事务
    fun refuseAffair(data: String, stepId: String, suggestions: String) {
        val affairHandleDTO = AffairHandleDTO(data, stepId, suggestions)
        val json: String = GsonUtil.buildGson().toJson(affairHandleDTO)
        HttpManager.doPostJson(
            "ideal-new-journal/api/journal/affair/refuse",
            json,
            object : RxCallback(getView().context, true) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        getView().commitSuccess()
                    } else {
                        getView().showMessage(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    getView().showMessage(errorMsg)
                }
            })
    }

    //提交事务
    fun commitData(affairStartDTO: AffairStartDTO) {
        // Posts the whole AffairStartDTO as JSON to start the affair.
        val json: String = GsonUtil.buildGson().toJson(affairStartDTO)
        HttpManager.doPostJson(
            "ideal-new-journal/api/journal/affair/start", json, object : RxCallback(getView().context, true) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        getView().showMessage("提交成功")
                        getView().commitSuccess()
                    } else {
                        getView().showMessage(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    getView().showMessage(errorMsg)
                }
            })
    }

    // 暂存
    fun templateSave(affairStartDTO: AffairStartDTO) {
        // A draft save takes the same DTO as commitData but uses a different endpoint. It ends in
        // the same commitSuccess hook, so views cannot tell a save from a submit by the hook
        // alone.
        val json: String = GsonUtil.buildGson().toJson(affairStartDTO)
        HttpManager.doPostJson(
            "ideal-new-journal/api/journal/affair/templateSave", json, object : RxCallback(getView().context, true) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        getView().showMessage("暂存成功")
                        getView().commitSuccess()
                    } else {
                        getView().showMessage(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    getView().showMessage(errorMsg)
                }
            })
    }

    // 关闭事务
    fun closeAffair(stepId: String) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["stepId"] = stepId
        // Unlike closePendingAffair, this reports success with a message before commitSuccess.
        HttpManager.doPostJson(
            "ideal-new-journal/api/journal/affair/close",
            map,
            object : RxCallback(getView().context, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        getView().showMessage("关闭事务成功")
                        getView().commitSuccess()
                    } else {
                        getView().showMessage(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    getView().showMessage(errorMsg)
                }
            })
    }

    // 关闭待处理事务，成功时不提示
    fun closePendingAffair(stepId: String) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["stepId"] = stepId
        HttpManager.doPostJson(
            "ideal-new-journal/api/journal/affair/closePending",
            map,
            object : RxCallback(getView().context, false) {
                // On success nothing reaches the view, so the caller gets no completion signal,
                // and only failures are shown.
                override fun onSuccess(result: RxResult) {
                    if (!result.isSuccess) {
                        getView().showMessage(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    getView().showMessage(errorMsg)
                }
            })
    }
}
