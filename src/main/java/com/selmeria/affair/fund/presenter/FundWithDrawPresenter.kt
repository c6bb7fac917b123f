/*
 * Loads organisation and post lists, withdrawable balances, a user balance list and affair detail
 * from the journal server, and starts, saves, agrees to or closes affairs there. Each public
 * method fires one asynchronous request through HttpManager with an RxCallback built on the view's
 * context and returns nothing. List and detail results are stored in this presenter's fields, and
 * the view is only told that they changed, so it must read userBalanceList, myOrg or handleDetail
 * in its callback. Balances are passed to the view as strings instead. Every failure, whether a
 * non-success result or a transport error, ends in view.showMessage.
 */
package com.selmeria.affair.fund.presenter

import com.selmeria.affair.entity.AffairHandleDTO
import com.selmeria.affair.entity.AffairStartDTO
import com.selmeria.affair.entity.HandleDetail
import com.selmeria.affair.entity.JournalOrg
import com.selmeria.affair.entity.JournalPost
import com.selmeria.affair.entity.UserBalance
import com.selmeria.affair.entity.model.AccountDetailVO
import com.selmeria.affair.fund.view.FundWithDrawView
import com.selmeria.http.GsonUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

class FundWithDrawPresenter(var view: FundWithDrawView) {

    /**
     * Replaced rather than cleared by getUserBalance, so a reference taken before the reply still
     * points at the old list.
     */
    var userBalanceList = mutableListOf<UserBalance>()
    /**
     * Filled in place by getJournalMyPostList, so the same list object survives each reload.
     */
    var myOrg = mutableListOf<JournalOrg>()
    /**
     * Null until getHandleDetailByNet succeeds; each later success overwrites it.
     */
    var handleDetail: HandleDetail? = null

    /**
     * 获取本人所属的机构及职务列表
     */
    fun getJournalMyPostList() {
        val map = mutableMapOf<String, Any>()
        // The flag is sent as the string "true", not as a boolean.
        map["ifAll"] = "true"
        HttpManager.doPostQuery("ideal-new-journal/api/common/orgAndPostList", map, object : RxCallback(view.getContext(),false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    val postList = result.getList(Array<JournalPost>::class.java)
                    // Cleared first so that a repeated call does not append to the previous
                    // results.
                    myOrg.clear()
                    postList.forEach {
                        val journalOrg = JournalOrg(it.orgName, it.orgId, it.departmentId,it.departmentName, it.postId, it.postName)
                        // Duplicates are judged by JournalOrg equality: three posts of which two
                        // build equal entries leave two entries.
                        if (!myOrg.contains(journalOrg)) {
                            myOrg.add(journalOrg)
                        }
                    }
                    // Called only after myOrg is fully rebuilt, so the view reads a complete list.
                    view.getMyPostUpdate()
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
     * 获取指定机构下个人账户可提现余额
     */
    fun getPostBalance(orgId: String) {
        val map = mutableMapOf<String, Any>()
        // Uses the same endpoint as getPostBalanceNew, but only this variant sends orgId and
        // reports through getPostBalanceUpdate.
        map["orgId"] = orgId
        HttpManager.doPostJson("ideal-new-journal/api/journal/privateAccount/balance/new", map, object : RxCallback(view.getContext(),false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    val accountDetailVO = result.getData(AccountDetailVO::class.java)
                    // The balance reaches the view in its toString form, not as a number.
                    view.getPostBalanceUpdate(accountDetailVO.withdrawableBalance.toString())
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
     * 获取个人账户可提现余额
     */
    fun getPostBalanceNew() {
        val map = mutableMapOf<String, Any>()
        // Posts an empty body to the same endpoint and answers through getPostBalanceUpdateNew, so
        // the view can tell the two replies apart.
        HttpManager.doPostJson("ideal-new-journal/api/journal/privateAccount/balance/new", map, object : RxCallback(view.getContext(),false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    val accountDetailVO = result.getData(AccountDetailVO::class.java)
                    view.getPostBalanceUpdateNew(accountDetailVO.withdrawableBalance.toString())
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
     * 获取用户往来余额
     */
    fun getUserBalance() {
        HttpManager.doPost("ideal-new-journal/api/journal/assist/assist/userBalance", mutableMapOf(), object  : RxCallback(view.getContext(),false){
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    // Assigns a new list, so the view must read userBalanceList again inside
                    // getBalanceUpdate.
                    userBalanceList = result.getList(Array<UserBalance>::class.java)
                    view.getBalanceUpdate()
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
     * 提交或暂存事务
     */
    fun commitData(affairStartDTO: AffairStartDTO, type: Int) {
        // Type 1 goes to commitData and type 2 to templateSave. Any other value sends nothing and
        // gives the view no callback.
        when (type) {
            //1 提交
            1 -> {
                commitData(affairStartDTO)
            }
            //2 暂存
            2 -> {
                templateSave(affairStartDTO)
            }
        }
    }


    /**
     * 同意事务
     */
    fun agreeData(data: String, stepId: String) {
        // Wraps the caller's data and step id in AffairHandleDTO and posts a Gson-built JSON
        // string rather than a map.
        val affairHandleDTO = AffairHandleDTO(data, stepId, "")
        val affairHandleJson = GsonUtil.buildGson().toJson(affairHandleDTO)
        HttpManager.doPostJson("ideal-new-journal/api/journal/affair/agree", affairHandleJson, object : RxCallback(view.getContext(),true) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    view.showMessage("提交成功")
                    // commitData, templateSave and closeAffair end in the same commitSuccess, so
                    // that callback alone does not show which action finished.
                    view.commitSuccess()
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
     * 提交事务
     */
    fun commitData(affairStartDTO: AffairStartDTO) {
        val affairStartJson = GsonUtil.buildGson().toJson(affairStartDTO)
        // templateSave posts the same JSON to its own endpoint, so the two differ only in endpoint
        // and success message.
        HttpManager.doPostJson("ideal-new-journal/api/journal/affair/start", affairStartJson, object : RxCallback(view.getContext(),true) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    view.showMessage("提交成功")
                    view.commitSuccess()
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
     * 暂存事务
     */
    fun templateSave(affairStartDTO: AffairStartDTO) {
        val affairStartJson = GsonUtil.buildGson().toJson(affairStartDTO)
        HttpManager.doPostJson("ideal-new-journal/api/journal/affair/templateSave", affairStartJson, object : RxCallback(view.getContext(),true) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    view.showMessage("暂存成功")
                    view.commitSuccess()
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
     * 关闭事务
     */
    fun closeAffair(stepId: String) {
        val map = mutableMapOf<String, Any>()
        map["stepId"] = stepId
        HttpManager.doPostJson("ideal-new-journal/api/journal/affair/close", map, object : RxCallback(view.getContext(),false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    view.showMessage("关闭事务成功")
                    view.commitSuccess()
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
     * 详情
     */
    fun getHandleDetailByNet(stepId: String) {
        val map = mutableMapOf<String, Any>()
        map["stepId"] = stepId
        HttpManager.doPostJson("ideal-new-journal/api/journal/affair/handleDetail", map, object : RxCallback(view.getContext(),false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess) {
                    // Overwrites any earlier detail. On failure the previous value, or null,
                    // remains.
                    handleDetail = result.getData(HandleDetail::class.java)
                    // The detail is not passed as an argument; the view reads handleDetail here.
                    view.getHandleDetailUpdate()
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
