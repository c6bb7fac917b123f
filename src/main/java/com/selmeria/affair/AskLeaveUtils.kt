/*
 * Builds the leave-request tip texts from a LeaveType code, and answers two small checks: one on
 * the current date and one on a LeaveRequestEntity. The tip methods are independent of each other.
 * Each compares its Int argument against LeaveType codes in order and falls through to a default.
 * The two that return Spanned pass HTML through Html.fromHtml, so that <br> breaks lines and font
 * tags colour the named screens.
 */
package com.selmeria.affair

import android.text.Html
import android.text.Spanned
import com.selmeria.affair.entity.LeaveRequestEntity
import java.util.Calendar

object AskLeaveUtils {
    @JvmStatic
    @JvmName("isTodayIn5")
    fun isTodayIn5(): Boolean {
        // Uses the default time zone and locale calendar, and returns true for days 1 to 15
        // inclusive, so the 16th gives false.
        val c = Calendar.getInstance()
        return c[Calendar.DAY_OF_MONTH] <= 15
    }

    @JvmStatic
    fun isLeaveTypeCanHour(type: LeaveRequestEntity?): Boolean {
        // A null entity yields false, and otherwise only a leaveUnit of exactly 2 yields true.
        if (type == null) {
            return false
        }
        return type.leaveUnit == 2
    }

    fun leaveTipsString(type: Int, isDeduction: Boolean): Spanned {
        var tips: String

        //请年休假需要先去电脑端的事务管理中“社保缴纳时间补录表”补录社保信息；
        if (type == LeaveType.ANNUAL_LEAVE.type) {
            // isDeduction only matters for annual leave: false gives the two-item text and true
            // gives a three-item text about deducting absence, while other types ignore it.
            tips = if (!isDeduction) {
                "1.请年休假需要先去电脑端的事务管理" + "<font color='#4D7BF6'>社保缴纳时间补录表</font>" + "补录社保信息；<br>" +
                        " 2.请假审批成功后，将自动取消请假开始时间后的排派班，销假成功后系统将重新派班。"
            } else {
                "1.请年休假需要先去电脑端的事务管理社" + "<font color='#4D7BF6'>社保缴纳时间补录表</font>" + "补录社保信息；" +
                        " <br> 2.年休假只能抵扣上个月的缺勤时间，不能抵扣旷工时间；<br> " +
                        " 3.如果一月份申请假期抵扣去年的年休假。"
            }
        } else if (type == LeaveType.SICK_LEAVE.type) {
            tips = "1.销病假需上传二级甲等及以上医院开具的诊疗记录、住院证明或病 假条；<br>" +
                    " 2.请假审批成功后，将自动取消请假开始时间后的排派班，销假成功 后系统将重新派班。"
        } else if (type == LeaveType.ABSENCE_LEAVE.type) {
            tips = "1.请假审批成功后，将自动取消请假开始时间后的排派班，销假成功 后系统将重新派班。"
        } else if (type == LeaveType.WEDDING_LEAVE.type) {
            tips = "1.销婚嫁需上传《结婚证》；" +
                    " <br>2.请假审批成功后，将自动取消请假开始时间后的排派班，销假成功 后系统将重新派班。"
        } else if (type == LeaveType.MATERNITY_LEAVE.type) {
            tips = "1.一胎自请假之日起最多158天，二胎三胎请假之日起最多188天，每 多一胎，上限增加15天，难产上限增加15天；<br>" +
                    " 2.请上传医院产检证明； " +
                    "3.销产假需要上传《出生证明》； " +
                    "4.请假审批成功后，将自动取消请假开始时间后的排派班，销假成功后系统将重新派班。"
        } else if (type == LeaveType.PATERNITY_LEAVE.type) {
            tips = "1.销陪产假需要上传《出生证明》；" +
                    "<br> 2.请假审批成功后，将自动取消请假开始时间后的排派班，销假成功后系统将重新派班"
        } else if (type == LeaveType.BREASTFEEDING_LEAVE.type) {
            tips = "1.哺乳假是在宝宝出生后的一年内，妈妈每天都可以享受在工作时间 内1小时的哺乳时间；" +
                    "<br> 2.哺乳假不需要销假。"
        } else if (type == LeaveType.FUNERAL_LEAVE.type) {
            tips = "1.直系亲属死亡时，酌情给予员工1-3天的丧假；<br>" +
                    " 2.销丧假需要上传《死亡证明》；<br> " +
                    "3.请假审批成功后，将自动取消请假开始时间后的排派班，销假成功后系统将重新派班"
        } else if (type == LeaveType.HOME_LEAVE.type) {
            tips = "1.请假审批成功后，将自动取消请假开始时间后的排派班，销假成功后系统将重新派班"
        } else if (type == LeaveType.WORK_INJURY_LEAVE.type) {
            tips = "1.职工因工作遭受事故伤害或者患职业病需要暂停工作接受工伤医疗的可请工伤假；<br> " +
                    "2.销工伤假需要上传二级甲等及以上医院开具的诊疗记录、住院证明或病假条；<br> " +
                    "3.请假审批成功后，将自动取消请假开始时间后的排派班，销假成功 后系统将重新派班。"
        } else if (type == LeaveType.MATERNAL_EXAMINATION_LEAVE.type) {
            tips = "1.请上传怀孕诊断证明/医院产检证明；<br>" +
                    "2.请假审批成功后，将自动取消请假开始时间后的排派班，未销假不可发起排班，销假成功后系统将重新派班。"
        } else {
            // Any code not matched above, such as SIMPLE_LEAVE (12) or an unknown value, gets this
            // general four-item text.
            tips = "1.请年休假需要先去电脑端的事务管理" + "<font color='#4D7BF6'>社保缴纳时间补录表</font>" + "补录社保 信息；<br> " +
                    "2.请婚假、陪产假、哺乳假、丧假需要去电脑端" + "<font color='#4D7BF6'>表单管理/个人中心</font>" + "补录个人信息；<br>" +
                    "3.请假审批成功后，将自动取消请假开始时间后的排派班，未销假不可发起排班，销假成功后系统将重新派班；<br>" +
                    "4.请销假历史记录请到电脑端" + "<font color='#4D7BF6'>【表单管理-历史查询】</font>" + "中查看。"
        }
        // Flag 0 selects the legacy HTML mode, and this two-argument overload needs API level 24
        // or later.
        return Html.fromHtml(tips, 0)
    }

    fun leaveBackTipString(type: Int): String {
        // Starts empty, so codes with no listed document, such as ANNUAL_LEAVE or ABSENCE_LEAVE,
        // return an empty string, and the result is plain text, not HTML.
        var tips = ""
        if (type == LeaveType.MATERNITY_LEAVE.type) {
            tips = "1.销产假需要上传《出生证明》。"
        } else if (type == LeaveType.PATERNITY_LEAVE.type) {
            tips = "1.销陪产假需要上传《出生证明》。"
        } else if (type == LeaveType.FUNERAL_LEAVE.type) {
            tips = "1.销丧产假需要上传《死亡证明》。"
        } else if (type == LeaveType.WORK_INJURY_LEAVE.type) {
            tips = "1.销工伤假需上传二级甲等及以上医院开具的诊疗记录、住院证明或病假条"
        } else if (type == LeaveType.SICK_LEAVE.type) {
            tips = "1.【病假】销病假需上传二级甲等及以上医院开具的诊疗记录、住院证明或病假条"
        } else if (type == LeaveType.WEDDING_LEAVE.type) {
            tips = "1.销婚嫁需要上传《结婚证》"
        }
        return tips
    }

    fun approveTips(): Spanned {
        // Fixed text with no markup, returned as Spanned through the same call that
        // leaveTipsString uses.
        val tips = "1.拒绝后可将销假时长转化为缺勤。"
        return Html.fromHtml(tips, 0)
    }
}
