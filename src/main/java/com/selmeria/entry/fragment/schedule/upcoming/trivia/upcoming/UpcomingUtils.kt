/*
 * Routes a pending to-do item to the screen or action that handles it. doUpcoming is the single
 * entry point. It drops rapid repeat taps and derives an approval id from the item's parameter
 * string through getApproveId. It then switches on the item's numeric business type to open an
 * ARouter path, call an activity launcher, show a dialog or start a network request. Most branches
 * read the item's bizId, bizParam, assistId, postId or the parsed bizParam2JSON object, and the
 * else branch shows a toast telling the user to handle the item on a computer. dealHandleDetail
 * and jointLook are the two paths that reach the server first, and they report back only through
 * toasts or a later navigation.
 */
package com.selmeria.entry.fragment.schedule.upcoming.trivia.upcoming

import android.app.Activity
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ToastUtils
import com.syderen.attendance.activity.AskLeaveCancelApprovalActivity
import com.syderen.attendance.activity.DispatchToReceiveListActivity
import com.syderen.attendance.activity.LeaveApprovalActivity
import com.selmeria.affair.entity.AffairType
import com.selmeria.affair.entity.HandleDetail
import com.selmeria.common.view.IOSDialog
import com.selmeria.entry.fragment.model.NeedDealItem
import com.selmeria.entry.work.WorkWebActivity
import com.selmeria.http.GsonUtil
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.DateHelper
import com.selmeria.utils.ViewUtils

/**
 * Holds no fields, so each call works only on the Activity and item it is given.
 */
object UpcomingUtils {

    /**
     * Chooses the handler from item.bizType. The approve id is computed before the switch for
     * every item but is read only by types 104, 109 and 127. The other branches read bizId,
     * bizParam, assistId or JSON fields directly, so the id a screen receives depends on the type
     * even where the extra has the same name.
     */
    @JvmStatic
    fun doUpcoming(activity: Activity, item: NeedDealItem) {
        // Returns at once when ViewUtils.isFastClick reports true, so a quick repeated tap opens
        // nothing.
        if (ViewUtils.isFastClick()) {
            return
        }
        val bizId = item.bizId
        val bizParam: String? = item.getBizParam()
        // Both the string and the item are passed because getApproveId falls back to item.bizParam
        // when parsing throws.
        val approveId = getApproveId(bizParam, item)
        when (item.bizType) {
            100 -> //排班审批
                ARouter.getInstance().build("/attendance/view/approve_schedule")
                    .withString("approveId", bizId).navigation()

            102 -> //补卡审批
                ARouter.getInstance().build("/attendance/view/approve_add_time_approve")
                    .withString("approveId", bizId).navigation()

            // Unlike 100 and 102, this branch sends the id under the key applyId rather than
            // approveId.
            103 -> //异常审批
                ARouter.getInstance().build("/attendance/view/approve_abnormal")
                    .withString("applyId", item.bizId).navigation()

            // Uses the id parsed from bizParam, not bizId. It is an empty string when bizParam is
            // empty, and it can be null when bizParam is JSON without an approveId key.
            104 -> //请假审批
                LeaveApprovalActivity.jumpToLeaveApprovalActivity(activity, approveId)

            // Types 105, 106 and 115 share one screen and differ only in the type extra: 0, 1 and
            // 2.
            105 -> //考勤取消审批
                ARouter.getInstance().build("/attendance/view/approve_attend_cancel_approve")
                    .withInt("type", 0).withString("bizId", item.bizId).navigation()

            106 -> //排班取消审批
                ARouter.getInstance().build("/attendance/view/approve_attend_cancel_approve")
                    .withInt("type", 1).withString("bizId", item.bizId).navigation()

            107 -> //请假取消审批
                AskLeaveCancelApprovalActivity.gotoActivity(activity, 1, item.bizId)

            // The dialog is built non-cancelable, so the user has to accept or refuse. Accept
            // sends type 1 and refuse sends type 2 through jointLook. The dialog is dismissed
            // right after the request starts, before any reply arrives.
            108 -> {
                IOSDialog.Builder(activity)
                    .setMessage(item.sendUserName + "邀请你共享勤务位置信息，请及时处理")
                    .setCancelable(false)
                    .setPositiveButton(
                        "确定"
                    ) { dialog, which ->
                        jointLook(activity, item, true)
                        dialog.dismiss()
                    }
                    .setNegativeButton(
                        "拒绝"
                    ) { dialog, which ->
                        jointLook(activity, item, false)
                        dialog.dismiss()
                    }.show()
                return
            }

            // Sends the parsed approveId, not bizId, under the key id, together with type 1.
            109 -> //特殊工时申请
                ARouter.getInstance().build("/attendance/view/approve_matter")
                    .withString("id", approveId).withInt("type", 1).navigation()

            110 -> {
                // applyId becomes an empty string when the item has no parsed parameter object, so
                // the list screen still opens.
                val bizParam2JSON = item.bizParam2JSON
                val applyId = if (bizParam2JSON != null) bizParam2JSON.optString("applyId") else ""
                DispatchToReceiveListActivity.gotoActivity(
                    activity, item.postId, applyId, item.createTime
                )
                return
            }

            114 -> //加班申请
                ARouter.getInstance().build("/attendance/view/approve_overtime_approve")
                    .withString("approveId", item.bizId).navigation()

            115 -> //排班取消审批
                ARouter.getInstance().build("/attendance/view/approve_attend_cancel_approve")
                    .withInt("type", 2).withString("bizId", item.bizId).navigation()

            // bizId is sent as both id and applyId to the React Native page, and routePath selects
            // the page shown there.
            116 -> ARouter.getInstance().build("/rn/page")
                .withString("routePath", "/duty/attendChangeReceive")
                .withString("id", item.bizId)
                .withString("applyId", item.bizId)
                .withInt("type", 1)
                .navigation()

            118 -> {
                // As in type 110, a missing parameter object yields an empty applyId. This page
                // also receives the item's org and post ids.
                val bizParam2JSON = item.bizParam2JSON
                val applyId = if (bizParam2JSON != null) bizParam2JSON.optString("applyId") else ""
                ARouter.getInstance().build("/rn/page")
                    .withString("routePath", "/todo/workTimeConfirm")
                    .withString("applyId", applyId)
                    .withString("bizId", item.bizId)
                    .withString("orgId", item.orgId)
                    .withString("postId", item.postId)
                    .navigation()
                return
            }

            119 ->                 //调班申请
                ARouter.getInstance().build("/affair/activity_attend_change_approve_new")
                    .withString("applyId", item.bizId).navigation()

            // Leave apply and leave-back both send bizId as stepId to their own paths.
            120 -> //请假申请
                ARouter.getInstance().build("/affair/activity_apply_ask_leave")
                    .withString("stepId", item.bizId).navigation()

            121 -> //销假申请
                ARouter.getInstance().build("/affair/activity_apply_ask_leave_back")
                    .withString("stepId", item.bizId).navigation()

            122 -> {
                // createTime is read with the pattern yyyy-MM-dd HH:mm:ss and cut to its day part,
                // so the abnormal-apply screen opens on the day the item was created.
                val date = DateHelper.formatDate(
                    item.createTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"
                )
                ARouter.getInstance().build("/attendance/view/apply_abnormal").withString("date", date).navigation()
                return
            }

            123 -> {
                // The evaluation page receives the sender's user id, name, post id and post name,
                // plus the gradeDate value from the parameter JSON. Type 1 marks this use of the
                // page, while branch 2105 opens the same path with type 2 and only an id.
                ARouter.getInstance().build("/joint/attend/evaluateNew")
                    .withString("subUserId", item.sendUserId)
                    .withString("name", item.sendUserName)
                    .withString("date", item.bizParam2JSON.optString("gradeDate"))
                    .withString("postId", item.sendPostId)
                    .withString("postName", item.sendPostName)
                    .withInt("type", 1).navigation()
                return
            }

            126 -> ARouter.getInstance().build("/attendance/view/approve_abnormal")
                .withString("applyId", item.bizId).navigation()

            127 -> ARouter.getInstance().build("/attendance/view/approve_abnormal_and_free_apply")
                .withString("approveId", approveId).navigation()

            // Here stepId comes from bizParam itself, not from bizId, and branch 219 does the
            // same.
            201 -> ARouter.getInstance().build("/affair/activity_deal_signet")
                .withString("stepId", item.bizParam).navigation(activity)

            202 -> ARouter.getInstance().build("/affair/activity_recover_apply")
                .withString("stepId", item.bizId).navigation(activity)

            210 -> {
                // Both affairId and type come from the parameter JSON. When that object is null,
                // the tap ends with nothing opened or shown.
                val needDealBizParam2JSON = item.bizParam2JSON
                if (needDealBizParam2JSON != null) {
                    val affairId = needDealBizParam2JSON.optString("affairId")
                    val type = needDealBizParam2JSON.optInt("type")
                    ARouter.getInstance().build("/affair/activity_receipt")
                        .withString("affairId", affairId).withInt("type", type).navigation(activity)
                    return
                }
                return
            }

            213 -> {
                ARouter.getInstance().build("/affair/activity_apply_pay_company")
                    .withString("stepId", item.bizId).navigation(activity)
                return
            }

            214 -> {
                // Opens the same receipt path as 210, but type is taken from item.type rather than
                // from the JSON. A null parameter object opens nothing.
                val bizParam2JSON = item.bizParam2JSON
                if (bizParam2JSON != null) {
                    val affairId = bizParam2JSON.optString("affairId")
                    ARouter.getInstance().build("/affair/activity_receipt").withString("affairId", affairId).withInt("type", item.type).navigation(activity)
                }
                return
            }

            215 -> {
                ARouter.getInstance().build("/affair/activity_apply_invoice")
                    .withString("stepId", item.bizId).navigation()
                return
            }

            216 -> {
                ARouter.getInstance().build("/affair/activity_complete_invoice")
                    .withString("stepId", item.bizId).navigation()
                return
            }

            219 -> {
                ARouter.getInstance().build("/affair/activity_apply_account_deposit")
                    .withString("stepId", item.bizParam).navigation()
                return
            }

            // Both types share one path, and bizType is forwarded so the two cases stay
            // distinguishable.
            221, 222 -> {
                ARouter.getInstance().build("/affair/activity_account_deposit_complete")
                    .withString("stepId", item.bizId).withInt("bizType", item.bizType)
                    .navigation()
                return
            }

            223 -> {
                // The target screen is not known until the server replies. dealHandleDetail makes
                // that choice.
                dealHandleDetail(activity, item)
                return
            }

            224 -> {
                ARouter.getInstance().build("/affair/activity_confirm_receipt")
                    .withString("stepId", item.bizId).navigation()
                return
            }

            231 -> {
                // Types 231 and 239 use assistId as the step id instead of bizId.
                ARouter.getInstance().build("/affair/activity_ledger_start")
                    .withString("stepId", item.assistId).navigation()
                return
            }

            239 -> {
                ARouter.getInstance().build("/affair/activity_account_approval")
                    .withString("stepId", item.assistId).navigation()
                return
            }

            226 -> {
                // Types 226 and 227 open the same path with the AFFAIR_REGISTER_FORM_FUND type.
                // Only 226 sends a stepId, so 227 opens the path without one.
                ARouter.getInstance().build("/affair/activity_start_affair")
                    .withString("stepId", item.bizId)
                    .withInt("type", AffairType.AFFAIR_REGISTER_FORM_FUND.type).navigation()
                return
            }

            227 -> {
                ARouter.getInstance().build("/affair/activity_start_affair")
                    .withInt("type", AffairType.AFFAIR_REGISTER_FORM_FUND.type).navigation()
                return
            }

            280 -> {
                ARouter.getInstance().build("/affair/activity_economic_contract_approve")
                    .withString("stepId", item.bizId).navigation()
                return
            }

            294 -> {
                ARouter.getInstance().build("/affair/activity_transaction_approval")
                    .withString("stepId", item.bizId).navigation()
                return
            }

            303 -> {
                val json2conf = item.bizParam2JSON
                if (json2conf != null) {
                    // optInt returns -1 when the type key is missing or not numeric, so -1 works
                    // as a sentinel for an absent type.
                    val type = json2conf.optInt("type", -1)
                    val taskId = json2conf.optString("taskId")
                    // A blank taskId or the -1 sentinel leaves the item unopened. A null parameter
                    // object also opens nothing.
                    if (taskId.isNullOrBlank() || type == -1) return
                    ARouter.getInstance().build("/gwyattend/activity_task_detail")
                            .withInt("type", type)
                            .withString("taskId", taskId)
                            .withBoolean("ifUrging", true)
                            .navigation()
                }
            }

            // bizType itself is passed as type, so 503 and 504 reach the same screen with
            // different type values.
            503, 504 -> //待确认单位架构
                ARouter.getInstance().build("/affair/activity_confirm_structure")
                    .withString("stepId", item.bizId).withInt("type", item.bizType).navigation()

            505 -> //岗位变动审批
                ARouter.getInstance().build("/affair/activity_department_set_approve")
                    .withString("stepId", item.bizId).navigation()

            508 -> //单位质量岗位编辑审批
                ARouter.getInstance().build("/affair/activity_department_post_set_approve")
                    .withString("stepId", item.bizId).navigation()

            509 -> //工作组编辑审批
                ARouter.getInstance().build("/affair/activity_work_group_approve")
                    .withString("stepId", item.bizId).navigation()

            510 -> //单位编辑审批
                ARouter.getInstance().build("/affair/activity_department_set_approve")
                    .withString("stepId", item.bizId).navigation()

            512 ->                 //新增变动审批
                ARouter.getInstance().build("/affair/activity_work_group_approve")
                    .withString("stepId", item.bizId).navigation()

            // From 513 through 523, postId is sent along with stepId, unlike the structure
            // approvals above.
            513 //个人岗位审批
            -> ARouter.getInstance().build("/affair/activity_personal_post_set_sure")
                .withString("stepId", item.bizId)
                .withString("postId", item.postId).navigation()

            518, 519 //单位质量、关联岗位审批
            -> ARouter.getInstance().build("/affair/activity_relation_post_set_sure")
                .withString("stepId", item.bizId)
                .withString("postId", item.postId).navigation()

            522, 523 //单位质量、关联岗位审批审批
            -> ARouter.getInstance().build("/affair/activity_department_part_post_set_approve")
                .withString("stepId", item.bizId)
                .withString("postId", item.postId).navigation()

            // The whole item is serialised to JSON with GsonUtil and handed to the web activity
            // with a fixed title, so all four types share one page.
            701, 702, 703, 704 -> WorkWebActivity.showWebViewByData(
                activity, "监测检测任务", GsonUtil.buildGson().toJson(item)
            )

            // Opens online detail with type 0 and bizId, navigating from the given activity.
            1201 -> {
                ARouter.getInstance().build("/online/detail").withInt("EXTRA_ONLINE_DETAIL_TYPE", 0).withString("EXTRA_ONLINE_DETAIL_ID", item.bizId).navigation(activity)
                return
            }

            1500 -> {
                val json2conf1500 = item.bizParam2JSON
                if (json2conf1500 != null) {
                    // optInt gives 0 when approveStepType is missing. Only the values 1 and 2 open
                    // the file-share page, with type equal to the step type. Any other value, or a
                    // null parameter object, opens nothing.
                    val approveStepType = json2conf1500.optInt("approveStepType")
                    if (approveStepType == 1) {
                        ARouter.getInstance().build("/meet/meetFileShare").withInt("type", 1).withString("id", item.bizId).navigation()
                    }
                    if (approveStepType == 2) {
                        ARouter.getInstance().build("/meet/meetFileShare").withInt("type", 2).withString("id", item.bizId).navigation()
                    }
                }
            }

            2002 -> {
                ARouter.getInstance().build("/affair/activity_transaction_approval_exception")
                    .withString("stepId", item.bizId).navigation()
                return
            }

            2003 -> {
                ARouter.getInstance()
                    .build("/affair/activity_transaction_approval_exception_approve")
                    .withString("stepId", item.bizId).navigation()
                return
            }

            // Sends the id under the key inspectId with type 1, while 2012 sends stepId with type
            // 0 to a different path.
            2011 -> {
                ARouter.getInstance().build("/affair/activity_inspecting_new_public_area")
                    .withString("inspectId", item.bizId).withInt("type", 1).navigation()
                return
            }

            2012 -> {
                ARouter.getInstance().build("/affair/activity_inspect_approve_info")
                    .withString("stepId", item.bizId).withInt("type", 0).navigation()
                return
            }

            2013 -> {
                ARouter.getInstance().build("/affair/activity_supervisor_approve")
                    .withString("stepId", item.bizId).navigation()
                return
            }

            2087 ->
                ARouter.getInstance().build("/interest/interest_group_create").withInt("type", 2).withString("approveId", item.bizId).navigation()

            2088 -> {
                // The choice is made on three levels: the inner bizType, then approveType, then
                // stepType. All three are read with optInt, so missing keys count as 0. For
                // example, bizType 3 with approveType 1 and stepType 0 opens the theme transaction
                // page with type 0 and back true, and bizType 4 with the same values sends type 1.
                val json2conf2088 = item.bizParam2JSON
                if (json2conf2088 != null) {
                    val bizType = json2conf2088.optInt("bizType")
                    val step = json2conf2088.optInt("stepType")
                    val approveType = json2conf2088.optInt("approveType")
                    when (bizType) {
                        2 -> {
                            when (step) {
                                0 //申请
                                -> ARouter.getInstance().build("/affair/activity_live_room_apply").withString("stepId", item.bizId).navigation()
                                1 //审批
                                -> ARouter.getInstance().build("/affair/activity_live_room_approval").withString("stepId", item.bizId).navigation()
                                else -> ToastUtils.showLong("请前往电脑端处理")
                            }
                        }
                        3, 4 -> {
                            when (approveType) {
                                1 -> {
                                    //交接审批
                                    when (step) {
                                        0 //申请
                                        -> ARouter.getInstance().build("/affair/activity_theme_transaction_approve").withString("stepId", item.bizId).withInt("type", if (bizType == 3) 0 else 1).withBoolean("back", true).navigation()
                                        1 //审批
                                        -> ARouter.getInstance().build("/affair/activity_theme_application_approve").withInt("type", if (bizType == 3) 0 else 1).withString("stepId", item.bizId).navigation()
                                        else -> ToastUtils.showLong("请前往电脑端处理")
                                    }
                                }
                                // For approveType 3 or 4, only step 1 opens a page. Any other step
                                // ends silently, without the toast the other branches show.
                                3, 4 -> {
                                    //删除,终结
                                    if (step == 1) {
                                        ARouter.getInstance().build("/affair/activity_theme_delete_approve").withInt("type", if (bizType == 3) 0 else 1).withInt("stepType", if (bizType == 3) 0 else 1).withString("stepId", item.bizId).navigation()
                                    }
                                }
                                else -> ToastUtils.showLong("请前往电脑端处理")
                            }
                        }
                        else -> {
                            ToastUtils.showLong("请前往电脑端处理")
                        }
                    }
                }
                // A null parameter object skips every case above, so nothing is opened or shown.
                return
            }

            2090 -> //业务投稿
            {
                // manuscriptId is 0 from optInt when the key is missing, but -1 when the whole
                // parameter object is null, so the page receives two different values for an
                // absent manuscript.
                val json2conf2090 = item.bizParam2JSON
                if (json2conf2090 != null) {
                    val manuscriptId = json2conf2090.optInt("manuscriptId")
                    ARouter.getInstance().build("/affair/activity_submission").withString("stepId", item.bizId).withInt("manuscriptId", manuscriptId).withInt("bizType", item.bizType).navigation()
                } else {
                    ARouter.getInstance().build("/affair/activity_submission").withString("stepId", item.bizId).withInt("manuscriptId", -1).withInt("bizType", item.bizType).navigation()
                }
                return
            }

            // Types 2103 and 2104 share the vote page with type 2 and 1, and 2087 and 2115 do the
            // same for the group-create page.
            2103 ->
                ARouter.getInstance().build("/vote/vote_create").withInt("type", 2).withString("approveId", item.bizId).navigation()

            2104 ->
                ARouter.getInstance().build("/vote/vote_create").withInt("type", 1).withString("approveId", item.bizId).navigation()

            2105 -> {
                // The id for the evaluation page comes from the id key of the parameter JSON, and
                // type 2 separates this use from branch 123.
                val json2conf = item.bizParam2JSON
                val id = json2conf.getString("id")
                ARouter.getInstance().build("/joint/attend/evaluateNew")
                        .withString("id", id)
                        .withInt("type", 2)
                        .navigation()
                return
            }

            2115 ->
                ARouter.getInstance().build("/interest/interest_group_create").withInt("type", 1).withString("approveId", item.bizId).navigation()

            2401 ->
                ARouter.getInstance().build("/affair/activity_loss_rollover_approve").withString("stepId", item.bizId).navigation()

            2402 ->                 //营业外收入支出
                ARouter.getInstance().build("/affair/activity_none_operating_income_approve").withString("stepId", item.bizId).navigation()

            else -> ToastUtils.showLong("请前往电脑端处理")
        }
    }

    /**
     * Posts {stepId: bizId} as JSON and picks the screen from the reply. If the 15th component of
     * HandleDetail is 0, the withdrawal page opens with jumpType 1. Otherwise the 16th component
     * selects 601, 602 or 603, and any other value opens nothing. A reply with success false shows
     * its message, and a transport error shows the error text.
     */
    private fun dealHandleDetail(activity: Activity, item: NeedDealItem) {
        val params = HashMap<String, Any>()
        params["stepId"] = item.bizId
        HttpManager.doPostJson("ideal-new-journal/api/journal/affair/handleDetail", params, object : RxCallback(activity, false) {
            override fun onSuccess(result: RxResult) {
                if (result.success) {
                    // The destructuring is positional. Adding, removing or reordering
                    // HandleDetail's constructor properties would change which fields type15 and
                    // type16 hold, with no compile error if the types still match.
                    val (_, _, _, _, _, _, _, _, _, _, _, _, _, _, type15, type16) = result.getData(HandleDetail::class.java)
                    if (type15 == 0) {
                        //本人面审
                        ARouter.getInstance().build("/affair/activity_fund_with_draw").withInt("jumpType", 1).withString("stepId", item.bizId).navigation()
                    } else when (type16) {
                        601 -> {
                            ARouter.getInstance().build("/affair/activity_fund_with_draw_check").withString("stepId", item.bizId).navigation()
                        }
                        602 -> {
                            //面审
                            ARouter.getInstance().build("/affair/activity_affair_reversion_doc").withString("stepId", item.bizId).navigation()
                        }
                        603 -> {
                            //审批
                            ARouter.getInstance().build("/affair/activity_financial_payment").withString("stepId", item.bizId).navigation()
                        }
                    }
                } else {
                    ToastUtils.showLong(result.message)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                ToastUtils.showLong(errorMsg)
            }
        })
    }

    /**
     * Returns an empty string when bizParam is null or empty. Otherwise bizParam is parsed with
     * fastjson and its approveId value is returned, which is null when the key is missing. For
     * bizParam {"approveId":"42"}, the result is 42.
     */
    private fun getApproveId(bizParam: String?, item: NeedDealItem): String? {
        var approveId: String?
        approveId = ""
        if (!TextUtils.isEmpty(bizParam)) {
            try {
                val jsonObject = JSONObject.parseObject(bizParam)
                approveId = jsonObject.getString("approveId")
            } catch (e: JSONException) {
                // If parsing throws JSONException, item.bizParam itself is used as the id when it
                // is non-empty. Otherwise the empty string set above is returned.
                if (item.bizParam != null && item.bizParam!!.isNotEmpty()) {
                    approveId = item.bizParam
                }
            }
        }
        return approveId
    }

    /**
     * Form-posts homeLookSetId, set to the item's bizId, with type 1 for accept or 2 for refuse.
     * Success shows a fixed confirmation toast, a failed result shows the server message, and a
     * transport error shows its text. This method does not change the item or any list.
     */
    private fun jointLook(activity: Activity, needDealItem: NeedDealItem, approve: Boolean) {
        val params = HashMap<String, String>()
        params["homeLookSetId"] = needDealItem.bizId
        params["type"] = if (approve) "1" else "2"
        HttpManager.doPostForm("ideal-new-org/api/org/home/approve", params, object : RxCallback(activity, false) {
            override fun onSuccess(result: RxResult) {
                if (result.isSuccess()) {
                    ToastUtils.showLong("处理成功")
                } else {
                    ToastUtils.showLong(result.getMessage())
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                ToastUtils.showLong(errorMsg)
            }
        })
    }


}
