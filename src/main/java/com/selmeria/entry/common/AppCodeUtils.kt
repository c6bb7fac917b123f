/*
 * Turns application-menu codes into actions: transAppCodeToDo opens the screen or dialog for a
 * code, and transAppCodeToImageResource picks its menu icon. Both match exactly against the string
 * constants in AppCode. Every call to transAppCodeToDo first posts the code to a user-log endpoint
 * and then dispatches, so even unknown codes are logged before the fallback toast appears. Most
 * codes route through ARouter paths; a few go through a location permission check, an
 * org-selection presenter, a statistics activity or the mood dialog. The only shared state is the
 * weak reference to the current mood dialog, which the dialog's own item listener reads so it can
 * dismiss itself.
 */
package com.selmeria.entry.common

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.syderen.attendance.DutyStatisticsActivity
import com.selmeria.affair.entity.AffairType
import com.selmeria.bean.UserInfoBean
import com.selmeria.common.gwy.DutyCommonPresenter
import com.selmeria.common.utils.CheckPermissionUtil
import com.selmeria.entry.fragment.model.Application
import com.selmeria.entry.gwy.R
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ToastUtil
import com.sk.weichat.util.TimeUtils
import java.lang.ref.WeakReference
import java.util.Date
import java.util.HashMap

/**
 * Being a Kotlin object, it holds one process-wide copy of dialog that every caller shares.
 */
object AppCodeUtils {

    /**
     * Each constant is matched by exact string equality in the two when blocks below; a value with
     * no branch there, such as appCodeMoreNo in transAppCodeToDo, drops to that block's else case.
     */
    object AppCode {
        const val appCode0001 = "app_0001"
        const val appCode0002 = "app_0002"
        const val appCode0003 = "app_0003"
        const val appCode0004 = "app_0004"
        const val appCode0005 = "app_0005"
        const val appCode0006 = "app_0006"
        const val appCode0007 = "app_0007"
        const val appCode0008 = "app_0008"
        const val appCode0009 = "app_0009"
        const val appCode0010 = "app_0010"
        const val appCode0011 = "app_0011"
        const val appCode0012 = "app_0012"
        const val appCode0013 = "app_0013"
        const val appCode0014 = "app_0014"
        const val appCode0015 = "app_0015"
        const val appCode0016 = "app_0016"
        const val appCode0017 = "app_0017"
        const val appCode0018 = "app_0018"
        const val appCode0019 = "app_0019"
        const val appCode0020 = "app_0020"
        const val appCode0021 = "app_0021"
        const val appCode0022 = "app_0022"
        const val appCode0023 = "app_0023"
        const val appCode0024 = "app_0024"
        const val appCode0025 = "app_0025"
        const val appCode0026 = "app_0026"
        const val appCode0027 = "app_0027"
        const val appCode0028 = "app_0028"
        const val appCode0029 = "app_0029"
        const val appCode0031 = "app_0031"
        const val appCode0032 = "app_0032"
        const val appCode0033 = "app_0033"
        const val appCode0034 = "app_0034"
        const val appCode0035 = "app_0035"
        const val appCode0036 = "app_0036"

        // 更多图标代码
        const val appCodeMore = "app_more"
        // 更多图标禁用时代码
        const val appCodeMoreNo = "app_more_no"
    }

    /**
     * Weak reference to the latest mood dialog, replaced on every appCode0010 tap; the weak hold
     * keeps this long-lived object from pinning a dialog tied to an activity, so get() may return
     * null once the dialog has been collected.
     */
    var dialog: WeakReference<AlertDialog>? = null

    /**
     * Opens the attendance detail route only from the onSuccess callback of the location
     * permission check, passing the activity as the navigation context; codes 0004 and 0006 both
     * end here.
     */
    private fun gotoAttendDetail(mContext: AppCompatActivity) {
        CheckPermissionUtil.checkLocationPermission(mContext, object : CheckPermissionUtil.CheckPermissionListener {
            override fun onSuccess() {
                ARouter.getInstance().build("/attend/view/detail").navigation(mContext)
            }
        })
    }

    /**
     * The lint suppression is needed because the value returned by doPostForm is discarded.
     */
    @SuppressLint("CheckResult")
    private fun addOnclickLog(context: Context, appCode: String) {
        // 点击数据上传
        val params = HashMap<String, String>()
        // The only form field sent is the raw app code as given, including codes that have no
        // branch in transAppCodeToDo.
        params["applicationCode"] = appCode
        // Both callbacks only write to the debug log, so the upload's outcome never changes which
        // screen transAppCodeToDo opens.
        HttpManager.doPostForm("ideal-new-user/api/user/layoutApplication/saveUserLog", params, object : RxCallback(context) {
            override fun onSuccess(result: RxResult) {
                Log.d("TAG", "onSuccess:$result")
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                Log.d("TAG", "onError:$errorCode")
            }
        })
    }

    /**
     * Entry point for a menu tap: logs the code, then performs the action chosen by the when
     * block; a code with no branch shows a long toast with content_function_un_open instead of
     * failing.
     */
    fun transAppCodeToDo(mContext: AppCompatActivity, appCode: String) {
        // Logging runs before dispatch and for every code, so taps on unsupported codes are
        // recorded too.
        addOnclickLog(mContext, appCode)
        when (appCode) {
            AppCode.appCode0001 -> {
                // Like most branches here, this calls navigation() without a context, unlike
                // gotoAttendDetail, which passes the activity.
                ARouter.getInstance().build("/gwyattend/activity_attend_schedule_apply")
                        .navigation()
            }
            AppCode.appCode0002 -> {
                // Codes 0002, 0003 and 0005 share this presenter call and differ only in the label
                // string passed with the activity.
                DutyCommonPresenter.selectOrgListSelect(mContext, "请假申请")
            }
            AppCode.appCode0003 -> {
                DutyCommonPresenter.selectOrgListSelect(mContext,"加时申请")
            }
            AppCode.appCode0004 -> {
                gotoAttendDetail(mContext)
            }
            AppCode.appCode0005 -> {//加班加时
                DutyCommonPresenter.selectOrgListSelect(mContext,"加班申请")
            }
            AppCode.appCode0006 -> {
                gotoAttendDetail(mContext)
            }
            AppCode.appCode0007 -> {
                // Opens the footprint screen for the current user, passing the current time
                // formatted with TimeUtils.s_format plus the id, name and portrait fields read
                // from the UserInfoBean singleton at tap time.
                ARouter.getInstance().build("/attendance/activity_footprint")
                        .withString("date_or_time", TimeUtils.s_format.format(Date()))
                        .withString("where_from_footpoint", "from_day_attendance")
                        .withString("user_id", UserInfoBean.getInstance().userId)
                        .withString("sk_user_id", UserInfoBean.getInstance().skUserId)
                        .withString("name", UserInfoBean.getInstance().userName)
                        .withString("url", UserInfoBean.getInstance().portraitUrl)
                        .navigation()
            }
            AppCode.appCode0008 -> { //不可收回申请加入
                ARouter.getInstance().build("/affair/activity_recover_apply").navigation()
            }
            AppCode.appCode0009 -> {// 员工对公付款流程
                ARouter.getInstance().build("/affair/activity_apply_pay_company").navigation()
            }
            AppCode.appCode0010 -> {// 心情打卡设置
                // The list listener reads the shared dialog field rather than a local, because the
                // dialog only exists after setMoodDialog returns; the chosen adapter item is
                // turned into a string by concatenation and sent through remoteSetMood before the
                // dismiss.
                dialog = WeakReference(MoodSettingUtils.setMoodDialog(mContext) { baseQuickAdapter, view, i ->
                    MoodSettingUtils.remoteSetMood(mContext, "" + baseQuickAdapter.getItem(i))
                    // Both checks are needed: the field starts as null, and the weak reference may
                    // already have been cleared.
                    if (null != dialog && null != dialog!!.get()) {
                        dialog!!.get()!!.dismiss()
                    }
                })
            }
            AppCode.appCode0011 -> { //考勤统计
                // Unlike the routed branches, this goes through
                // DutyStatisticsActivity.gotoActivity with the caller as context.
                DutyStatisticsActivity.gotoActivity(mContext)
            }
            AppCode.appCode0012 -> { //法款申请流程
                ARouter.getInstance().build("/affair/activity_apply_invoice").navigation();
            }
            AppCode.appCode0013 -> { //个人拨款流程
                ARouter.getInstance().build("/affair/activity_fund_with_draw").navigation();
            }
            AppCode.appCode0014 -> { //保证金申请流程
                ARouter.getInstance().build("/affair/activity_apply_account_deposit").navigation();
            }
            AppCode.appCode0015 ->  { //基本工资
                ARouter.getInstance().build("/affair/activity_user_salary").navigation();
            }
            AppCode.appCode0016 ->  { //个人账户
                ARouter.getInstance().build("/affair/activity_individual_account").navigation();
            }
            AppCode.appCode0017 ->  { //劳动效能评估
                ARouter.getInstance().build("/joint/attend/evaluateHistoryNewDept").navigation();
            }
            AppCode.appCode0018 ->  {//请假流程
                ARouter.getInstance().build("/affair/activity_apply_ask_leave").navigation();
            }
            AppCode.appCode0019 ->  { //销假流程
                ARouter.getInstance().build("/affair/activity_apply_ask_leave_back").navigation();
            }
            AppCode.appCode0020 -> {// 基金事项报名表
                // The screen learns which affair to start from an int extra taken from the
                // AffairType entry.
                ARouter.getInstance().build("/affair/activity_start_affair")
                        .withInt("type", AffairType.AFFAIR_REGISTER_FORM_FUND.type)
                        .navigation()
            }
            AppCode.appCode0021 -> {// 集团月 交流方式：模板 办事项属性：流程
                ARouter.getInstance().build("/affair/activity_bloc").navigation()
            }
            AppCode.appCode0022 -> {// 专业集团月 交流方式：模板 表格填报 办事项属性：流程
                // Same route as appCode0021; only the isProfessionalBloc flag set to true tells
                // the two screens apart.
                ARouter.getInstance().build("/affair/activity_bloc")
                        .withBoolean("isProfessionalBloc", true)
                        .navigation()
            }
            AppCode.appCode0023 -> { // 资金查看 交流方式：模板 办事项属性：查看
                ARouter.getInstance().build("/affair/activity_fund_balance").navigation()
            }
            AppCode.appCode0024 -> { // 结算单流程 交流方式：模板
                ARouter.getInstance().build("/affair/activity_settlement_sheet").navigation()
            }
            AppCode.appCode0025 -> { // 日记账 交流方式：模板 办事项属性：查看
                ARouter.getInstance().build("/affair/activity_journal_table").navigation()
            }
            AppCode.appCode0026 -> { // 记账凭证 交流方式：模板 办事项属性：查看
                ARouter.getInstance().build("/affair/activity_book_keeping_sheet").navigation()
            }
            AppCode.appCode0027 -> { // 核对清单 交流方式：模板 办事项属性：查看
                ARouter.getInstance().build("/affair/activity_check_detail").navigation()
            }
            AppCode.appCode0028 -> { // 资金动态跟踪表 交流方式：模板 办事项属性：查看 拆分为：资金动态跟踪表，应缴费用建议统计表
                ARouter.getInstance().build("/affair/activity_fund_tracking").navigation()
            }
            AppCode.appCode0029 -> { //入户走访 交流方式：模板 填报 办事项属性：多级
                ARouter.getInstance().build("/affair/activity_inspect_household").navigation();
            }
            AppCode.appCode0031 -> { //投票（原党员邀请、兴趣活动、群投票、组织机构内投票）
                ARouter.getInstance().build("/vote/vote_main").navigation();
            }
            AppCode.appCode0032 -> { // 议题讨论，方便底层反应方针性议题
                ARouter.getInstance().build("/affair/activity_topic_discussion").navigation();
            }
            AppCode.appCode0033 ->  { //兴趣组群 交流方式：文字 办事项属性：原兴趣主页
                ARouter.getInstance().build("/interest/interest_main").navigation()
            }
            AppCode.appCode0034 -> {// 直播间
                ARouter.getInstance().build("/affair/activity_live_room").navigation()
            }
            AppCode.appCode0035 -> { //电子签名
                ARouter.getInstance().build("/affair/activity_personal_signature").navigation();
            }
            AppCode.appCode0036 -> { // 议题讨论，调动一方人员积极性议题
                // Shares its route with appCode0032, which sends no extra; here an int type of 1
                // is added.
                ARouter.getInstance().build("/affair/activity_topic_discussion")
                        .withInt("type", 1)
                        .navigation()
            }
            // Only the enabled 'more' code opens the function centre; appCodeMoreNo has no branch
            // here, so it gets the toast.
            AppCode.appCodeMore -> {
                ARouter.getInstance().build("/application/functionCenter").navigation()
            }
            else -> ToastUtil.showLongToast(mContext, R.string.content_function_un_open)
        }
    }

    /**
     * handle application menu icon
     *
     * @param appCode appCode
     */
    fun transAppCodeToImageResource(appCode: String): Int {
        // Returns a drawable id for every input: listed codes get their own icon, the two 'more'
        // codes get an enabled or a dark icon, and anything else falls back to
        // ic_function_not_find.
        return when (appCode) {
            AppCode.appCode0001 -> R.drawable.ic_function_schedule_duty
            AppCode.appCode0002 -> R.drawable.ic_function_leave //请假申请
            AppCode.appCode0003 -> R.drawable.ic_function_add_time
            AppCode.appCode0004 -> R.drawable.ic_function_exception_apply
            AppCode.appCode0005 -> R.drawable.ic_function_add_attendance //加班加时申请
            AppCode.appCode0006 -> R.drawable.ic_function_attendance
            AppCode.appCode0007 -> R.drawable.ic_function_footmark
            AppCode.appCode0008 -> R.drawable.ic_function_recoverable  //不可收回申请加入
            AppCode.appCode0009 -> R.drawable.ic_function_public_payment
            AppCode.appCode0010 -> R.drawable.ic_function_mood //心情打卡设置
            AppCode.appCode0011 -> R.drawable.ic_function_atency_statistics  //考勤统计
            AppCode.appCode0012 -> R.drawable.ic_function_apply  //法款申请流程
            AppCode.appCode0013 -> R.drawable.ic_function_personal_cash_withdrawal  //个人拨款流程
            AppCode.appCode0014 -> R.drawable.ic_function_performance_request //保证金申请流程
            AppCode.appCode0015 -> R.drawable.ic_function_base_salary  //基本工资
            AppCode.appCode0016 -> R.drawable.ic_function_individual_account  //个人账户
            AppCode.appCode0017 -> R.drawable.ic_application_elvuate  //劳动效能评估
            // These two icons come from the com.sk.weichat R class, not this module's R.
            AppCode.appCode0018 -> com.sk.weichat.R.drawable.ic_function_ask_leave_2 //请假流程
            AppCode.appCode0019 -> com.sk.weichat.R.drawable.ic_function_ask_leave_back_2 //销假流程
            AppCode.appCode0020 -> R.drawable.ic_function_register_form_for_fund //基金事项报名表
            AppCode.appCode0021 -> R.drawable.ic_function_jituanyue //集团月
            AppCode.appCode0022 -> R.drawable.ic_function_zhuanyejituanyue //专业集团月
            AppCode.appCode0023 -> R.drawable.ic_function_zijinchakan //资金查看
            AppCode.appCode0024 -> R.drawable.ic_function_jiesuan //结算单
            AppCode.appCode0025 -> R.drawable.ic_function_journal_table //日记账
            AppCode.appCode0026 -> R.drawable.ic_function_book_keeping_voucher //记账凭证
            AppCode.appCode0027 -> R.drawable.ic_function_accounting_table //核对清单
            AppCode.appCode0028 -> R.drawable.ic_function_fund_dynamic_tracking_table //资金动态跟踪表
            AppCode.appCode0029 -> R.drawable.ic_function_yihuyiyan  //入户走访
            AppCode.appCode0031 -> R.drawable.ic_function_vote_main //投票（原党员邀请、兴趣活动、群投票、组织机构内投票）
            AppCode.appCode0032 -> R.drawable.ic_function_topic_main // 议题讨论，方便底层反应方针性议题
            AppCode.appCode0033 -> R.drawable.ic_function_interest_group_main //兴趣组群 交流方式：文字 办事项属性：原兴趣主页
            AppCode.appCode0034 -> R.drawable.ic_function_living_main //直播间
            AppCode.appCode0035 -> R.drawable.icon_signature_app
            AppCode.appCode0036 -> R.drawable.icon_function_gw_notice // 议题讨论，调动一方人员积极性议题
            // 更多图标
            AppCode.appCodeMore -> R.drawable.ic_function_more
            // 更多图标禁用状态
            AppCode.appCodeMoreNo -> R.drawable.ic_func_more_dark
            else -> R.drawable.ic_function_not_find
        }
    }

    // 纯图标 禁用
    fun getAPPMoreNo(): Application {
        // Builds the disabled 'more' tile with code appCodeMoreNo. transAppCodeToImageResource
        // maps that code to ic_func_more_dark, and transAppCodeToDo answers it with the toast; the
        // other constructor arguments are passed as literals.
        return Application(
                AppCode.appCodeMoreNo, -1, "更多",
                -1, 0, "", "", false
        )
    }
}
