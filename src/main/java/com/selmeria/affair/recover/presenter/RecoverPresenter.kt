/*
 * Fetches five lookup lists and hands them to a RecoverApplyView. Each get method sends one
 * request, stores the decoded result in its matching public field and then calls the view's
 * matching update callback. A failed result or a transport error is shown through view.showMessage
 * instead. The methods share no state and can be called in any order. The view reads the fields
 * after its callback fires.
 */
package com.selmeria.affair.recover.presenter

import androidx.annotation.NonNull
import com.selmeria.affair.base.BaseAffairPresenter
import com.selmeria.affair.entity.AccountChoose
import com.selmeria.affair.entity.BankHasAmount
import com.selmeria.affair.entity.Choose
import com.selmeria.affair.entity.JournalPost
import com.selmeria.affair.entity.SubjectTree
import com.selmeria.affair.recover.view.RecoverApplyView
import com.selmeria.common.utils.CollectionUtils
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class RecoverPresenter(private val view: RecoverApplyView) : BaseAffairPresenter() {
    override fun getView(): RecoverApplyView = view

    /**
     * Each list starts empty and is replaced whole by the latest successful response of its
     * method. The view reads it after the matching callback.
     */
    var myPost:List<JournalPost> = arrayListOf()
    var mChooseList:List<Choose> = arrayListOf()
    var mSubjectTreeList:List<SubjectTree> = arrayListOf()
    var mBankHasAmountList:List<BankHasAmount> = arrayListOf()
    var mCheckType:List<AccountChoose> = arrayListOf()

    /**
     * 获取岗位列表
     */
    fun getJournalMyPostList(){
        // Posted as a form, unlike the other requests here, which send a JSON body.
        val params:MutableMap<String,String> = HashMap()
        params["ifAll"] = "true"
        HttpManager.doPostForm("ideal-new-org/api/org/journal/myPostList",params,object : RxCallback(
            view.context,
            false
        ) {
            override fun onSuccess(@NonNull result: RxResult) {
                if (result.isSuccess) {
                    myPost = result.getList(Array<JournalPost>::class.java)
                    // An empty list has already replaced myPost at this point, yet the view gets
                    // no callback, so the view is only told about non-empty results.
                    if (myPost.isNullOrEmpty()){
                        return
                    }
                    // 回写数据
                    view.onJournalMyPostListUpdate()
                } else {
                    // The server answered but flagged a failure, so its message is shown and the
                    // field is left unchanged.
                    view.showMessage(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                view.showMessage(errorMsg)
            }
        })
    }

    /**
     * 获取列表
     */
    fun getChoose(orgId:String){
        // LinkedHashMap keeps the keys in the order they are put.
        val params:MutableMap<String,Any> = LinkedHashMap()
        params["orgId"] = orgId
        params["expenseCategory"] = 2
        // Only the first page of up to 100 entries is requested, and nothing here asks for later
        // pages.
        params["pageSize"] = 100
        params["currentPage"] = 1
        HttpManager.doPostJson("ideal-new-journal/api/journal/expenseType/getChosenList",params,object : RxCallback(
            view.context,
            false
        ) {
            override fun onSuccess(@NonNull result: RxResult) {
                if (result.isSuccess) {
                    mChooseList = result.getList(Array<Choose>::class.java)
                    // Same empty-list rule as in getJournalMyPostList: the field is overwritten
                    // but onChooseListUpdate is not called.
                    if (CollectionUtils.isEmpty(mChooseList)){
                        return
                    }
                    // 回写数据
                    view.onChooseListUpdate()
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
     * 获取科目列表
     */
    fun getSubjects(orgId:String){
        val params:MutableMap<String,Any> = LinkedHashMap()
        params["orgId"] = orgId
        params["purpose"]=2
        HttpManager.doPostJson("ideal-new-journal/api/journal/subject/getSubjectTree",params,object : RxCallback(
            view.context,
            false
        ) {
            override fun onSuccess(@NonNull result: RxResult) {
                if (result.isSuccess) {
                    // 回写数据
                    mSubjectTreeList = result.getList(Array<SubjectTree>::class.java)
                    // An empty tree list replaces the old one without a view callback.
                    if (mSubjectTreeList.isNullOrEmpty()){
                        return
                    }
                    view.onSubjectsUpdate()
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
     * 获取银行列表
     */
    fun getBankList(orgId:String){
        val params:MutableMap<String,Any> = LinkedHashMap()
        params["examinedAmount"] = 40
        params["orgId"] = orgId
        HttpManager.doPostJson("ideal-new-journal/api/journal/bank/getBankListHasAmount",params,object : RxCallback(
            view.context,
            false
        ) {
            override fun onSuccess(@NonNull result: RxResult) {
                if (result.isSuccess) {
                    mBankHasAmountList = result.getList(Array<BankHasAmount>::class.java)
                    if (mBankHasAmountList.isNullOrEmpty()){
                        return
                    }
                    // 回写数据
                    view.onBankHasAmountListUpdate()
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
     * 获取账目类型
     */
    fun getCheckType(orgId:String){
        // Sends only the org id. Unlike the other four requests, its RxCallback gets true as the
        // second argument.
        val params:MutableMap<String,Any> = LinkedHashMap()
        params["orgId"] = orgId
        HttpManager.doPostJson("ideal-new-journal/api/journal/accountingType/getChosenList",params,object : RxCallback(
            view.context,
            true
        ) {
            override fun onSuccess(@NonNull result: RxResult) {
                if (result.isSuccess) {
                    mCheckType = result.getList(Array<AccountChoose>::class.java)
                    if (mCheckType.isNullOrEmpty()){
                        return
                    }
                    // 回写数据
                    view.onCheckTypeListUpdate()
                } else {
                    view.showMessage(result.message)
                }
            }

            // Errors reported through onError leave mCheckType at its previous value and only show
            // the message.
            override fun onError(errorCode: Int, errorMsg: String) {
                view.showMessage(errorMsg)
            }
        })
    }
}
