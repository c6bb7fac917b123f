/*
 * Loads the lookup lists a payment form needs from journal and org endpoints. Each get method
 * posts its request through HttpManager. On success it decodes the list into one of the public
 * fields, replacing what was there, and calls the matching view callback so the view can read that
 * field. Failed results and transport errors both go to view.showMessage. The requests are
 * independent and may finish in any order, and each callback signals only that its own field
 * changed.
 */
package com.selmeria.affair.paycompany.presenter

import com.selmeria.affair.base.BaseAffairPresenter
import com.selmeria.affair.entity.AccountChoose
import com.selmeria.affair.entity.BankHasAmount
import com.selmeria.affair.entity.BankItem
import com.selmeria.affair.entity.Choose
import com.selmeria.affair.entity.JournalPost
import com.selmeria.affair.entity.SubjectTree
import com.selmeria.affair.paycompany.view.PayCompanyView
import com.selmeria.common.utils.CollectionUtils
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class PayCompanyPresenter(private val view: PayCompanyView) : BaseAffairPresenter() {
    /**
     * Each list starts empty and is read by the view after its callback. A successful but empty
     * response still overwrites it, and no callback follows.
     */
    var myPost: List<JournalPost> = ArrayList()

    var mBankItemList: List<BankItem> = ArrayList()

    /**
     * 消费事由
     */
    var mChooseList: List<Choose> = ArrayList()

    var mSubjectTreeList: List<SubjectTree> = ArrayList()

    var mBankHasAmountList: List<BankHasAmount> = ArrayList()

    var mCheckType: List<AccountChoose> = ArrayList()

    override fun getView(): PayCompanyView {
        return view
    }

    /**
     * Sends a form post rather than JSON. The map is typed String to String, so the ifAll flag
     * goes as the text "true".
     */
    fun getJournalMyPostList() {
        val params: MutableMap<String, String> = HashMap()
        params["ifAll"] = "true"
        val context = view.context
        HttpManager.doPostForm("ideal-new-org/api/org/journal/myPostList", params, object : RxCallback(context, false) {
            override fun onSuccess(t: RxResult) {
                if (t.isSuccess) {
                    myPost = t.getList(Array<JournalPost>::class.java)
                    // An empty list leaves myPost empty and skips the callback, so the view is not
                    // told that myPost is now empty.
                    if (myPost.isNullOrEmpty())
                        return
                    view.onJournalMyPostListUpdate()
                } else {
                    view.showMessage(t.message)
                }
            }

            // errorCode is not used; only errorMsg reaches the view.
            override fun onError(errorCode: Int, errorMsg: String) {
                view.showMessage(errorMsg)
            }
        })
    }


    /**
     * 获取回款单位
     */
    fun getReceiveUnitList(orgId: String) {
        // Posts orgId as JSON. The decoded BankItem list goes to mBankItemList, followed by
        // onBankItemListUpdate.
        val params = hashMapOf<String, Any>(
                "orgId" to orgId
        )
        val context = view.context
        HttpManager.doPostJson("ideal-new-journal/api/journal/bank/getBankListByOwner", params, object : RxCallback(context, false) {
            override fun onSuccess(t: RxResult) {
                if (t.isSuccess) {
                    mBankItemList = t.getList(Array<BankItem>::class.java)
                    if (mBankItemList.isNullOrEmpty())
                        return
                    view.onBankItemListUpdate()
                } else {
                    view.showMessage(t.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                view.showMessage(errorMsg)
            }
        })
    }

    /**
     * 消费事由
     */
    fun getChoose(orgId: String) {
        // linkedMapOf keeps the keys in insertion order when the body is built. Only page 1 with a
        // page size of 100 is requested, and no later page is fetched.
        val params = linkedMapOf<String, Any>(
                "orgId" to orgId,
                "expenseCategory" to 2,
                "pageSize" to 100,
                "currentPage" to 1
        )
        val context = view.context
        HttpManager.doPostJson("ideal-new-journal/api/journal/expenseType/getChosenList", params, object : RxCallback(context, false) {
            override fun onSuccess(t: RxResult) {
                if (t.isSuccess) {
                    mChooseList = t.getList(Array<Choose>::class.java)
                    // Unlike the other methods, this one checks emptiness through
                    // CollectionUtils.isEmpty. As elsewhere, an empty result still replaces
                    // mChooseList without a callback.
                    if (CollectionUtils.isEmpty(mChooseList))
                        return
                    view.onChooseListUpdate()
                } else {
                    view.showMessage(t.message)
                }
            }

            // errorMsg is nullable in this override and is passed on to showMessage as it is.
            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }
        })
    }

    /**
     * 默认科目
     */
    fun getSubjects(orgId: String) {
        // The tree is fetched for orgId with purpose 2 and stored as returned, with no flattening
        // here.
        val params = linkedMapOf<String, Any>(
                "orgId" to orgId,
                "purpose" to 2
        )
        val context = view.context
        HttpManager.doPostJson("ideal-new-journal/api/journal/subject/getSubjectTree", params, object : RxCallback(context, false) {
            override fun onSuccess(t: RxResult) {
                if (t.isSuccess) {
                    mSubjectTreeList = t.getList(Array<SubjectTree>::class.java)
                    if (mSubjectTreeList.isNullOrEmpty())
                        return
                    view.onSubjectsUpdate()
                } else {
                    view.showMessage(t.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }
        })
    }
    /**
     * 回款单位
     */
    fun getBankList(orgId: String) {
        // Sends examinedAmount together with orgId. The decoded BankHasAmount list is kept apart
        // from mBankItemList, so the two bank requests never overwrite each other's field.
        val params = linkedMapOf<String, Any>(
                "examinedAmount" to 40,
                "orgId" to orgId
        )
        val context = view.context
        HttpManager.doPostJson("ideal-new-journal/api/journal/bank/getBankListHasAmount", params, object : RxCallback(context, false) {
            override fun onSuccess(t: RxResult) {
                if (t.isSuccess) {
                    mBankHasAmountList = t.getList(Array<BankHasAmount>::class.java)
                    if (mBankHasAmountList.isNullOrEmpty())
                        return
                    view.onBankHasAmountListUpdate()
                } else {
                    view.showMessage(t.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                view.showMessage(errorMsg)
            }
        })
    }

    /**
     * 核销类型
     */
    fun getCheckType(orgId: String) {
        val params = linkedMapOf<String, Any>(
                "orgId" to orgId
        )
        val context = view.context
        // This is the only request here whose RxCallback is built with true as its second
        // argument; the others pass false.
        HttpManager.doPostJson("ideal-new-journal/api/journal/accountingType/getChosenList", params, object : RxCallback(context, true) {
            override fun onSuccess(t: RxResult) {
                if (t.isSuccess) {
                    mCheckType = t.getList(Array<AccountChoose>::class.java)
                    if (mCheckType.isNullOrEmpty())
                        return
                    view.onCheckTypeListUpdate()
                } else {
                    view.showMessage(t.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                view.showMessage(errorMsg)
            }
        })
    }

}
