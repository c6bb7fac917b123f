/*
 * Loads the lookup lists an invoice application screen needs: journal posts, service types,
 * accounting types, invoice codes, tax rates and one contract's invoice history. Each loader
 * builds a parameter map and posts it through HttpManager. Inside its RxCallback it overwrites one
 * public list field and then calls the matching view hook, so the view should read that field only
 * after the hook fires. Server-side failures show result.message and transport errors show
 * errorMsg; in neither case is the field touched. getInvoiceNumber is different: it reads the base
 * class's handleDetail and passes the caller's own callback straight through.
 */
package com.selmeria.affair.invoice.presenter

import com.selmeria.affair.base.BaseAffairPresenter
import com.selmeria.affair.entity.AccountChoose
import com.selmeria.affair.entity.InvoiceAboutList
import com.selmeria.affair.entity.InvoiceCodeList
import com.selmeria.affair.entity.InvoiceRateList
import com.selmeria.affair.entity.JournalPost
import com.selmeria.affair.entity.ServiceType
import com.selmeria.affair.invoice.view.InvoiceApplyView
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

import java.util.HashMap

class InvoiceApplyPresenter(private val view: InvoiceApplyView): BaseAffairPresenter() {
    override fun getView(): InvoiceApplyView = view

    /**
     * Each list starts empty and is replaced, not appended to, by its loader; a successful but
     * empty response still replaces it, yet the view is not notified.
     */
    var myPost: List<JournalPost> = arrayListOf()
    var mServiceTypeList: List<ServiceType> = arrayListOf()
    var mCheckType: List<AccountChoose> = arrayListOf()
    var mInvoiceCodeList: List<InvoiceCodeList> = arrayListOf()
    var mInvoiceRateList: List<InvoiceRateList> = arrayListOf()
    var mInvoiceAboutList: List<InvoiceAboutList> = arrayListOf()

    /**
     * 获取记账岗位
     *
     * */
    fun getJournalMyPostList() {
        val map = HashMap<String, String>()
        // The map is String to String, so ifAll goes as the text "true"; this is the only loader
        // that uses doPostForm rather than doPostJson.
        map["ifAll"] = "true"
        HttpManager.doPostForm("ideal-new-org/api/org/journal/myPostList", map, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    myPost = result.getList(Array<JournalPost>::class.java)
                    // An empty result returns early, so onJournalMyPostListUpdate fires only when
                    // at least one post arrived.
                    if (myPost.isNullOrEmpty()) return
                    view.onJournalMyPostListUpdate()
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
     * 获取业务类型
     */
    fun getServiceTypeList(orgId: String) {
        val map = HashMap<String, Any>()
        // Status is sent as the string "1" here, while getInvoiceRateList sends the number 1 under
        // the same key.
        map["status"] = "1"
        map["orgId"] = orgId
        // The second RxCallback argument is false here and in getJournalMyPostList, but true in
        // the later loaders.
        HttpManager.doPostJson("ideal-new-journal/api/journal/serve/library/getList", map, object : RxCallback(view.context, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    mServiceTypeList = result.getList(Array<ServiceType>::class.java)
                    if (mServiceTypeList.isNullOrEmpty()) return
                    view.onServiceTypeListUpdate()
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
     * 获取核算类型列表
     */
    fun getCheckType(orgId: String) {
        val map = mutableMapOf<String, Any>()
        map["orgId"] = orgId
        HttpManager.doPostJson("ideal-new-journal/api/journal/accountingType/getChosenList", map, object : RxCallback(view.context, true){
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    mCheckType = result.getList(Array<AccountChoose>::class.java)
                    if (mCheckType.isNullOrEmpty()) return
                    view.onCheckTypeListUpdate()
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
     * 获取发票代码库
     */
    fun getInvoiceCodeList(orgId: String) {
        val map = mutableMapOf<String, Any>()
        map["orgId"] = orgId
        // Invoice codes come from the same invoice/library service that getInvoiceNumber later
        // queries by id.
        HttpManager.doPostJson("ideal-new-journal/api/journal/invoice/library/getList", map, object : RxCallback(view.context, true){
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    mInvoiceCodeList = result.getList(Array<InvoiceCodeList>::class.java)
                    if (mInvoiceCodeList.isNullOrEmpty()) return
                    view.onInvoiceCodeListUpdate()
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
     * 获取税率库列表
     */
    fun getInvoiceRateList(orgId: String) {
        val map = mutableMapOf<String, Any>()
        map["orgId"] = orgId
        map["status"] = 1
        HttpManager.doPostJson("ideal-new-journal/api/journal/rate/library/getList", map, object : RxCallback(view.context, true){
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    mInvoiceRateList = result.getList(Array<InvoiceRateList>::class.java)
                    if (mInvoiceRateList.isNullOrEmpty()) return
                    view.onInvoiceRateListUpdate()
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
     * 获取某个业务的发票历史
     */
    fun getInvoiceAboutList(contractId: String) {
        // Keyed by contractId rather than orgId, so the list belongs to one contract. Calling this
        // for another contract replaces mInvoiceAboutList, and if that contract has no history the
        // old entries become an empty list without onInvoiceAboutListUpdate firing.
        val map = mutableMapOf<String, Any>()
        map["contractId"] = contractId
        HttpManager.doPostJson("ideal-new-journal/api/journal/invoicedBill/listOfContractId", map, object : RxCallback(view.context, true){
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    mInvoiceAboutList = result.getList(Array<InvoiceAboutList>::class.java)
                    if (mInvoiceAboutList.isNullOrEmpty()) return
                    view.onInvoiceAboutListUpdate()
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
     * 获取发票号码
     * */
    fun getInvoiceNumber(id: String, callback: RxCallback) {
        val map = mutableMapOf<String, Any?>()
        map["id"] = id
        // handleDetail comes from BaseAffairPresenter and must be set before this call; the !!
        // throws NullPointerException when it is null, before any request is sent.
        map["orgId"] = handleDetail!!.orgId
        // The caller's callback receives the raw result; no field on this presenter is updated and
        // the view is not notified here.
        HttpManager.doPostJson("ideal-new-journal/api/journal/invoice/library/getInvoiceNumber", map, callback)
    }
}
