/*
 * Sends the requests for an affair's start form: posting lists, bank lists, step details, and
 * start, save, close, agree, go-back and refuse actions. Each method makes one HttpManager POST
 * with an RxCallback. On success it either stores the parsed reply in a public field and calls the
 * matching view callback, or calls doCommitSuccess. A non-success reply or a transport error goes
 * to showMessage and leaves stored fields unchanged. getBankListForm depends on selectPost, which
 * the caller must set first, usually from posterList.
 */
package com.selmeria.affair.simpleform.presenter

import com.selmeria.affair.entity.AffairHandleDTO
import com.selmeria.affair.entity.AffairStartDTO
import com.selmeria.affair.entity.BankItem
import com.selmeria.affair.entity.HandleDetail
import com.selmeria.affair.entity.JournalPost
import com.selmeria.affair.simpleform.view.StartFormView
import com.selmeria.http.GsonUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

import java.util.ArrayList
import java.util.LinkedHashMap

class SartFormPresenter(val view: StartFormView) {

    /**
     * Null until getHandleDetail succeeds; replaced on each later success.
     */
    var handleDetail: HandleDetail? = null
    /**
     * Set by the caller; getBankListForm reads its orgId and throws if it is still null.
     */
    var selectPost: JournalPost? = null
    /**
     * Starts empty and is replaced as a whole by each successful getBankPoster.
     */
    var posterList: List<JournalPost> = ArrayList()
    /**
     * Starts empty and is replaced as a whole by each successful getBankListForm.
     */
    var bankList: List<BankItem> = ArrayList()

    fun getBankPoster() {
        // LinkedHashMap keeps the parameters in insertion order in the request.
        val params: MutableMap<String, String> = LinkedHashMap()
        params["ifAll"] = "true"
        params["operationCode"] = "500001004"
        // This is the only request here sent as form parameters; the rest post JSON.
        HttpManager.doPostForm(
            "ideal-new-org//api/org/journal/myPaymentPostList",
            params,
            object : RxCallback(view.context, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        // The reply's list is parsed through the array class into posterList
                        // before the view is told, so onGetPost can read it directly.
                        posterList = result.getList(Array<JournalPost>::class.java)
                        view.onGetPost()
                    } else {
                        view.showMessage(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    view.showMessage(errorMsg)
                }
            })
    }

    fun getBankListForm() {
        val param: MutableMap<String, Any> = java.util.LinkedHashMap()
        // The !! makes this call fail at once when no post has been selected.
        param["orgId"] = selectPost!!.orgId
        HttpManager.doPostJson(
            "ideal-new-journal/api/journal/bank/bankListForFund",
            param,
            object : RxCallback(view.context, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        bankList = result.getList(Array<BankItem>::class.java)
                        view.onGetBankListForm()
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
     * On success shows a fixed toast before doCommitSuccess, so the message is queued before the
     * view reacts.
     */
    fun closeAffair(stepId: String) {
        val param: MutableMap<String, Any> = java.util.LinkedHashMap()
        param["stepId"] = stepId
        HttpManager.doPostJson(
            "ideal-new-journal/api/journal/affair/close",
            param,
            object : RxCallback(view.context, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        view.showMessage("关闭事务成功")
                        view.doCommitSuccess()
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
     * The DTO is serialised with GsonUtil's Gson and posted as a JSON string, unlike the map-based
     * calls. Success calls doCommitSuccess with no toast.
     */
    fun tempSave(affairStartDTO: AffairStartDTO) {
        val json = GsonUtil.buildGson().toJson(affairStartDTO)
        HttpManager.doPostJson(
            "ideal-new-journal/api/journal/affair/templateSave",
            json,
            object : RxCallback(view.context, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        view.doCommitSuccess()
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
     * Looks up one step by stepId and stores the parsed reply in handleDetail before calling
     * onGetHandleDetail.
     */
    fun getHandleDetail(stepId: String) {
        val param: MutableMap<String, Any> = java.util.LinkedHashMap()
        param["stepId"] = stepId
        HttpManager.doPostJson(
            "ideal-new-journal/api/journal/affair/handleDetail",
            param,
            object : RxCallback(view.context, false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        handleDetail = result.getData(HandleDetail::class.java)
                        view.onGetHandleDetail()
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
     * Passes true to RxCallback, unlike the read requests, closeAffair and tempSave. Success shows
     * a toast and then calls doCommitSuccess.
     */
    fun commitData(affairStartDTO: AffairStartDTO) {
        val json = GsonUtil.buildGson().toJson(affairStartDTO)
        HttpManager.doPostJson(
            "ideal-new-journal/api/journal/affair/start",
            json,
            object : RxCallback(view.context, true) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        view.showMessage("提交成功")
                        view.doCommitSuccess()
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
     * agreeData, goBackAffair and rejectAffair all send the same AffairHandleDTO built from data,
     * stepId and suggestions. They differ only in endpoint, and only agreeData shows a toast on
     * success.
     */
    fun agreeData(data: String, stepId: String, suggestions: String) {
        val affairHandleDTO = AffairHandleDTO(data, stepId, suggestions)
        val json = GsonUtil.buildGson().toJson(affairHandleDTO)
        HttpManager.doPostJson(
            "ideal-new-journal/api/journal/affair/agree",
            json,
            object : RxCallback(view.context, true) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        view.showMessage("提交成功")
                        view.doCommitSuccess()
                    } else {
                        view.showMessage(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    view.showMessage(errorMsg)
                }
            })
    }




    fun goBackAffair(data: String, stepId: String, suggestions: String) {
        val affairHandleDTO = AffairHandleDTO(data, stepId, suggestions)
        val json = GsonUtil.buildGson().toJson(affairHandleDTO)
        HttpManager.doPostJson(
            "ideal-new-journal/api/journal/affair/goBack",
            json,
            object : RxCallback(view.context, true) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        view.doCommitSuccess()
                    } else {
                        // getMessage() reads the same message that the other callbacks get through
                        // the message property.
                        view.showMessage(result.getMessage())
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    view.showMessage(errorMsg)
                }
            })
    }

    fun rejectAffair(data: String, stepId: String, suggestions: String) {
        val affairHandleDTO = AffairHandleDTO(data, stepId, suggestions)
        val json = GsonUtil.buildGson().toJson(affairHandleDTO)
        HttpManager.doPostJson(
            "ideal-new-journal/api/journal/affair/refuse",
            json,
            object : RxCallback(view.context, true) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        view.doCommitSuccess()
                    } else {
                        view.showMessage(result.getMessage())
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    view.showMessage(errorMsg)
                }
            })
    }


}
