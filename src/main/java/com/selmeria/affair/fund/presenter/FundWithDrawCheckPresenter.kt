/*
 * Drives the review of one withdrawal step. It loads the step's handle detail, plus the chosen
 * expense types and subject tree for an organisation, and then submits either a send-back or an
 * agreement. getHandleDetail records stepId and the raw detail. Both submissions and the
 * handleData property depend on that state, so that call has to succeed first. The two lookup
 * methods only store their lists for later reads and show a message on failure. The submissions
 * call commitFinish on the view when the server accepts.
 */
package com.selmeria.affair.fund.presenter

import com.selmeria.affair.entity.AffairHandleDTO
import com.selmeria.affair.entity.Choose
import com.selmeria.affair.entity.HandleDetail
import com.selmeria.affair.entity.HandleDetailData
import com.selmeria.affair.entity.SubjectTree
import com.selmeria.affair.fund.view.FundWithDrawCheckView
import com.selmeria.http.GsonUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class FundWithDrawCheckPresenter(view: FundWithDrawCheckView) {
    val checkView = view
    var handleDetail:HandleDetail? = null
    var subjectTreeList :List<SubjectTree> = ArrayList()
    var chooseList :List<Choose> = ArrayList()
    /**
     * Set by getHandleDetail and sent with both agree and go-back. It stays empty until that
     * method has run.
     */
    var stepId = ""

    fun getHandleDetail(stepId:String){
        this.stepId = stepId
        val param = mutableMapOf<String, Any>()
        param["stepId"] = stepId
        HttpManager.doPostJson("ideal-new-journal/api/journal/affair/handleDetail", param,
            object : RxCallback(checkView.context,false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        // The view is notified only after handleDetail is stored, so reads made
                        // from that notification see the new value.
                        handleDetail = result.getData(HandleDetail::class.java)
                        checkView.getCheckDetail()
                    } else {
                        checkView.showMessage(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    checkView.showMessage(errorMsg)
                }
            })
    }
    fun getChoose(orgId: String){
        val param = mutableMapOf<String, Any>()
        param["orgId"] = orgId
        // Fixed filters: one page of at most 100 entries with expense category 1, so only the
        // first 100 chosen types are ever fetched.
        param["expenseCategory"] = 1
        param["pageSize"] = 100
        param["currentPage"] = 1
        HttpManager.doPostJson("ideal-new-journal/api/journal/expenseType/getChosenList", param,
            object : RxCallback(checkView.context,false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        // The list is stored without notifying the view, and it stays empty until
                        // this response arrives.
                        chooseList = result.getList(Array<Choose>::class.java)
                    } else {
                        checkView.showMessage(result.message)
                    }
                }
                override fun onError(errorCode: Int, errorMsg: String) {
                    checkView.showMessage(errorMsg)
                }
            })
    }
    fun getSubjects(orgId: String){
        val param = mutableMapOf<String, Any>()
        param["orgId"] = orgId
        param["purpose"] = 2
        HttpManager.doPostJson("ideal-new-journal/api/journal/subject/getSubjectTree", param,
            object : RxCallback(checkView.context,false) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        subjectTreeList = result.getList(Array<SubjectTree>::class.java)
                    } else {
                        checkView.showMessage(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    checkView.showMessage(errorMsg)
                }
            })
    }
    fun goBackAffair(suggestions:String){
        // Needs a prior successful getHandleDetail, because handleDetail is dereferenced with !!.
        // The raw detail data is sent back along with the suggestions.
        val affairHandleDTO = AffairHandleDTO(handleDetail!!.data,stepId,suggestions)
        // Unlike the other requests, this one posts a JSON string built from the DTO instead of a
        // parameter map.
        val param = GsonUtil.buildGson().toJson(affairHandleDTO)
        HttpManager.doPostJson("ideal-new-journal/api/journal/affair/goBack", param,
            object : RxCallback(checkView.context,true) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        checkView.commitFinish()
                    } else {
                        checkView.showMessage(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    checkView.showMessage(errorMsg)
                }
            })
    }
    fun agreeAffairWithDraw(data:String){
        val param = mutableMapOf<String, Any>()
        param["stepId"] = stepId
        // data is passed through unchanged as a string, together with the stepId stored by
        // getHandleDetail.
        param["data"] = data
        HttpManager.doPostJson("ideal-new-journal/api/journal/affair/agree", param,
            object : RxCallback(checkView.context,true) {
                override fun onSuccess(result: RxResult) {
                    if (result.isSuccess) {
                        checkView.commitFinish()
                    } else {
                        checkView.showMessage(result.message)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    checkView.showMessage(errorMsg)
                }
            })
    }
    /**
     * Parses the stored raw detail on every read, so each access returns a fresh object and
     * changes to it are not kept. It throws while handleDetail is still null.
     */
    val handleData:HandleDetailData get(){
        return GsonUtil.buildGson().fromJson(handleDetail!!.data,HandleDetailData::class.java)
    }
}
