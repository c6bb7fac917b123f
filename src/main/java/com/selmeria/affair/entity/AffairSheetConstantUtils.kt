/*
 * Builds the ordered row lists that a multi-item list adapter shows for the leave,
 * leave-cancellation, bank-balance, seal, resignation, deposit, invoice, company-payment, receipt,
 * reimbursement and account-return forms. Each public builder either starts from fixed blank rows
 * or decodes the JSON in HandleDetail.data with GsonUtil into a form-specific object, then appends
 * Sheet* rows; the order of the adds is the order on screen. The string constants serve as row
 * keys that tie a row to the field it fills, and builders mix them with literal keys such as
 * "remark". No state is kept between calls, and every builder returns a new ArrayList that the
 * caller owns. Private helpers convert appendix lists to Attachment lists, join seal types and add
 * the applicant block shared by the four resignation builders.
 */
package com.selmeria.affair.entity

import android.text.TextUtils

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.selmeria.affair.entity.sheet.SheetBillDetail
import com.selmeria.affair.entity.sheet.SheetDeduction
import com.selmeria.affair.entity.sheet.SheetDivider
import com.selmeria.affair.entity.sheet.SheetHead
import com.selmeria.affair.entity.sheet.SheetMember
import com.selmeria.affair.entity.sheet.SheetPayDetail
import com.selmeria.affair.entity.sheet.SheetPayDetailStatus
import com.selmeria.affair.entity.sheet.SheetPic
import com.selmeria.affair.entity.sheet.SheetReceiveType
import com.selmeria.affair.entity.sheet.SheetRecoverDetail
import com.selmeria.affair.entity.sheet.SheetRecoverStatus
import com.selmeria.affair.entity.sheet.SheetRightEdit
import com.selmeria.affair.entity.sheet.SheetRightEditWithPic
import com.selmeria.affair.entity.sheet.SheetRightText
import com.selmeria.affair.entity.sheet.SheetRightTextWithPic
import com.selmeria.affair.entity.sheet.SheetSingleEdit
import com.selmeria.affair.entity.sheet.SheetSingleText
import com.selmeria.affair.entity.sheet.SheetSwitchButton
import com.selmeria.common.entity.Attachment
import com.selmeria.common.utils.CollectionUtils
import com.selmeria.common.view.DateUtil
import com.selmeria.entry.entity.FormDetail
import com.selmeria.http.GsonUtil
import com.selmeria.utils.DateHelper
import com.selmeria.utils.DateUtils
import com.selmeria.widget.GLItemDefaultBean

import java.util.ArrayList

/**
 * The object holds only compile-time constants. Each builder therefore depends only on its
 * arguments, the decoded payload and, in a few date rows, the current clock. The builders can be
 * called in any order and as often as needed.
 */
object AffairSheetConstantUtils {

    /**
     * These values are the keys placed on rows, and only the string value travels with a row.
     * Several builders pass the same strings as literals ("remark", "bank", "bankNo", "payReason",
     * "time", "leaveType") instead of using the constant. Changing a value here does not change
     * those rows.
     */
    const val APPLY_AMOUNT = "applyAmount"
    const val APPLY_NUMBER = "applyNumber"
    const val BANK = "bank"
    const val BANK_INFO_TAG = "bankInfoTag"
    const val BANK_NO = "bankNo"
    const val BILL_AMOUNT = "billAmount"
    const val BILL_OFFICE = "billOffice"
    const val BILL_TYPE = "billType"
    const val CHECK_TYPE = "checkType"
    const val CONTENT = "content"
    const val CONTRACT_NO = "contractNo"
    const val DATE_END = "dateEnd"
    const val DATE_START = "dateStart"
    const val DAYS = "days"
    const val DEPARTMENT = "department"
    const val DEPARTMENT_MEMBER = "departmentMember"
    const val HOLIDAY_DATE = "holidayDate"
    const val INITIATOR = "initiator"
    const val JOURNAL_POST = "journalPost"
    /**
     * The four LEAVE_ values here are spelled "leve", while LEAVE_TYPE uses "leave". The
     * resignation builders below type "leveTime", "leveApproveRemark", "leveHandover" and
     * "leveHandoverRemark" directly, so these constants and those literals must be kept identical
     * by hand.
     */
    const val LEAVE_APPROVE_REMARK = "leveApproveRemark"
    const val LEAVE_HANDOVER = "leveHandover"
    const val LEAVE_HANDOVER_REMARK = "leveHandoverRemark"
    const val LEAVE_TIME = "leveTime"
    const val LEAVE_TYPE = "leaveType"
    const val OUTPUT_VALUE = "outputValue"
    const val PAY_DUTY_NO = "payDutyNo"
    const val PAY_REASON = "payReason"
    const val PAY_TYPE = "payType"
    const val PROJECT_NAME = "projectName"
    const val REMARK = "remark"
    const val SERVICE_TYPE = "serviceType"
    const val TICKET_UNIT = "ticketUnit"
    const val TIME = "time"

    /**
     * Builds the blank leave application. The picture row starts with no attachments and mode 2,
     * as in the other fill-in builders, and the remark edit starts empty under the key "remark".
     * The head tag "REMARK_HEAD" is the same tag getTempSaveList gives its remark head.
     */
    fun getStartLeaveList(): MutableList<MultiItemEntity> {

        val list = ArrayList<MultiItemEntity>()
        list.add(SheetDivider())
        list.add(SheetPic(null, "图片上传", 2, null, ""))
        list.add(SheetDivider())
        list.add(SheetHead("请假说明", "REMARK_HEAD"))
        list.add(SheetSingleEdit("请填写备注（200字内）", "", "remark"))
        list.add(SheetDivider())
        return list
    }


    /**
     * Rebuilds the leave form for a request that is being edited again. The saved attachments and
     * remark fill the picture and remark rows. When steps exist, the first step's opinion is shown
     * between those two rows.
     */
    fun getTempSaveList(handleDetail: HandleDetail): MutableList<MultiItemEntity> {
        // These locals shadow the object constants of the same names inside this method. Here
        // CONTENT is the head tag "REMARK_HEAD", not "content". Removing these locals would
        // silently switch the rows to the object values.
        val CONTENT = "REMARK_HEAD"
        val VALUE = "remark"
        // The declared non-null type means the decode of handleDetail.data must produce an object.
        // A null result fails at this assignment, before any row is built.
        val dto: LeaveAffairDTO = GsonUtil.buildGson().fromJson(handleDetail.data, LeaveAffairDTO::class.java)
        val list = ArrayList<MultiItemEntity>()
        list.add(SheetDivider())
        list.add(
            SheetPic(
                dto.attachmentList,
                "图片上传",
                2,
                null,
                ""
            )
        )
        // Only element 0 of the step list is shown, and later steps are ignored. A null or empty
        // list skips the whole opinion block, including its head.
        val stepDetailList = handleDetail.stepDetailList
        if (stepDetailList != null && !stepDetailList.isEmpty()) {
            val stepDetail = handleDetail.stepDetailList[0]
            list.add(SheetHead("退回意见"))
            val suggestion = stepDetail.suggestion
            // The status text starts as "同意" and is replaced only when the suggestion has text.
            // With step status 1 it becomes "同意 " plus the suggestion; otherwise it is the bare
            // suggestion. Example: status 1 with "ok" gives "同意 ok", status 2 with "ok" gives
            // "ok", and an empty suggestion gives "同意" for any status.
            var status: String? = "同意"
            if (suggestion != null && suggestion.length != 0) {
                status = if (stepDetail.status == 1)
                    "同意 " + stepDetail.suggestion
                else
                    stepDetail.suggestion
            }
            // The line is the user name, then org and post in parentheses joined by a dash, then
            // the status appended directly, for example "A(B-C)同意 ok".
            list.add(
                SheetSingleText(
                    stepDetail.userName + "("
                            + stepDetail.orgName + "-"
                            + stepDetail.postName + ")" + status
                )
            )
        }

        list.add(SheetDivider())
        list.add(SheetHead("请假说明", CONTENT))
        // A null remark becomes an empty string, so the edit row always receives text.
        var remark = dto.remark
        if (remark == null) {
            remark = ""
        }
        list.add(SheetSingleEdit("请填写备注（200字内）", remark, VALUE))
        list.add(SheetDivider())
        return list
    }


    /**
     * Builds a read-only leave summary for an approver, ending in an empty opinion edit under
     * "remark". The payload's type field picks one of three layouts: 2 is the annual-leave
     * deduction view, 1 is the hourly view with start and end times, and any other value, null
     * included, is the daily view with a day count. The balance, attachment, remark and deduction
     * rows after the branch are each added only when their data is present.
     */
    fun getVerifySheet(handleDetail: HandleDetail): MutableList<MultiItemEntity> {
        val dto: LeaveAffairDTO = GsonUtil.buildGson().fromJson(handleDetail.data, LeaveAffairDTO::class.java)
        val leaveType = dto.type

        // This local shadows the object constant with the same "leaveType" value. Many display
        // rows below reuse it, so several rows in one list share this key.
        val LEAVE_TYPE = "leaveType"
        val list = ArrayList<MultiItemEntity>()
        list.add(SheetHead("申请信息"))
        list.add(SheetRightText("发起时间", handleDetail.createTime, LEAVE_TYPE, 0))
        // In the deduction branch, minutes is read with !! in both sub-branches, so it must be
        // present whenever type is 2.
        if (leaveType != null && leaveType == 2) {
            list.add(SheetRightText("请假类型", "年休假抵扣", LEAVE_TYPE, 0))
            list.add(SheetRightText("抵扣月份", dto.month.toString() + "", LEAVE_TYPE, 0))
            // 一天按 480 分钟计
            if (dto.yearLeaveType != null && dto.yearLeaveType == 0) {
                // The hour view uses integer division: 150 minutes show as 2 hours, and 59 minutes
                // show as 0.
                list.add(SheetRightText("批准抵扣", "按小时抵扣(" + dto.minutes!! / 60 + "小时)", LEAVE_TYPE, 0))
            } else {
                // The day view divides by 480 and drops the remainder, so 1000 minutes show as 2
                // days.
                list.add(SheetRightText("批准抵扣", "按天抵扣" + dto.minutes!! / 480 + "天", LEAVE_TYPE, 0))
            }

        } else if (leaveType != null && leaveType == 1) {
            // In the hourly branch, leaveName and both attend dates are read with !!, so they must
            // be present. The same-year test below only decides how much of the end date is
            // printed.
            list.add(SheetRightText("请假类型", dto.leaveName!!, LEAVE_TYPE, 1))
            // When both dates fall in one year, the end date omits the year (yyyy-MM-dd ~ MM-dd).
            // Across a year boundary, both dates carry the year. The parenthesised part holds the
            // raw start and end time strings.
            if (DateUtils.isSameYear(dto.startAttendDateL!!, dto.endAttendDateL!!)) {
                list.add(
                    SheetRightText(
                        "请假时长",
                        DateHelper.formatDate(
                            "yyyy-MM-dd",
                            dto.startAttendDateL!!
                        ) + " ~ " + DateHelper.formatDate(
                            "MM-dd",
                            dto.endAttendDateL!!
                        ) + "(" + dto.startTime + "~" + dto.endTime + ")", "", 0
                    )
                )
            } else {
                list.add(
                    SheetRightText(
                        "请假时长",
                        DateHelper.formatDate(
                            "yyyy-MM-dd",
                            dto.startAttendDateL!!
                        ) + " ~ " + DateHelper.formatDate(
                            "yyyy-MM-dd",
                            dto.endAttendDateL!!
                        ) + "(" + dto.startTime + "~" + dto.endTime + ")", "", 0
                    )
                )
            }
            // A null minutes value is passed to the hour formatter as 0, so this row does not fail
            // on it.
            list.add(
                SheetRightText(
                    "请假形式",
                    "按小时请假"
                            + "(" + DateHelper.getMinterToHourH(dto.minutes ?: 0) + ")", LEAVE_TYPE, 0
                )
            )
        } else {
            // This daily branch is also taken when type is null or any value other than 1 and 2.
            // It uses the same year rule as the hourly branch, but the parentheses hold the day
            // count followed by 天.
            list.add(SheetRightText("请假类型", dto.leaveName!!, LEAVE_TYPE, 1))
            if (DateUtils.isSameYear(dto.startAttendDateL!!, dto.endAttendDateL!!)) {
                list.add(
                    SheetRightText(
                        "请假时长",
                        DateHelper.formatDate(
                            "yyyy-MM-dd",
                            dto.startAttendDateL!!
                        ) + " ~ " + DateHelper.formatDate(
                            "MM-dd",
                            dto.endAttendDateL!!
                        ) + "(" + dto.days + "天)", "", 0
                    )
                )
            } else {
                list.add(
                    SheetRightText(
                        "请假时长",
                        DateHelper.formatDate(
                            "yyyy-MM-dd",
                            dto.startAttendDateL!!
                        ) + " ~ " + DateHelper.formatDate(
                            "yyyy-MM-dd",
                            dto.endAttendDateL!!
                        ) + "(" + dto.days + "天)", "", 0
                    )
                )
            }
            list.add(SheetRightText("请假形式", "按天请假", LEAVE_TYPE, 0))
        }

        // The holiday row is left out when leaveMinute is null or exactly 0. Whenever the row is
        // built, usableLeaveMinute is read with !!, so it must be present.
        // Example: usableLeaveMinute 4800 and leaveMinute 1200 display 可享10天,剩余2天; the extra half
        // day is lost to integer division.
        if (dto.leaveMinute != null && dto.leaveMinute != 0) {
            list.add(
                SheetRightText(
                    "假期信息",
                    "可享" + dto.usableLeaveMinute!! / 480 + "天,剩余" + dto.leaveMinute!! / 480 + "天", LEAVE_TYPE, 0
                )
            )
        }
        // The attachment row is added only for a non-empty list, so an approval with no files
        // shows no picture area. This row uses mode 1, not the 2 used by the fill-in builders.
        if (dto.attachmentList != null && !dto.attachmentList!!.isEmpty()) {
            list.add(SheetPic(dto.attachmentList, "请假附件", 1, null, ""))
        }
        // The remark section appears only when the remark has text. Its head reads 抵扣说明 for
        // deduction requests (type 2) and 请假说明 otherwise.
        if (dto.remark != null && dto.remark!!.length != 0) {
            var remark = "请假说明"
            if (dto.type != null && dto.type!! == 2) {
                remark = "抵扣说明"
            }
            list.add(SheetHead(remark))
            list.add(SheetSingleText(dto.remark.toString()))
            list.add(SheetDivider())
        }
        // The deduction editor row appears only at step type 1 of a type-2 request. Both the
        // deduction mode and annualMinutes must be present, since both are passed with !!.
        if (handleDetail.stepType == 1
            && dto.type != null
            && dto.type!!.toInt() == 2
            && dto.yearLeaveType != null
            && dto.annualMinutes != null
        ) {
            list.add(
                SheetDeduction(
                    dto.yearLeaveType!!,
                    dto.annualMinutes!!
                )
            )
        }

        list.add(SheetHead("审批意见"))
        // This local REMARK holds placeholder text and shadows the object constant REMARK, whose
        // value is the key "remark". The key is therefore written as a literal on the next line.
        var REMARK = "添加审批意见（200字内）"
        list.add(SheetSingleEdit(REMARK, "", "remark"))
        list.add(SheetDivider())
        return list
    }


    /**
     * Builds the leave-cancellation form from an already decoded LeaveBackInfo rather than from a
     * JSON payload. Type 0 shows a date range with a day count and a cancellation period from
     * dateList. Type 1 shows times and uses the clock to decide whether the leave has begun. Any
     * other type adds no detail rows, leaving only the head, pictures and remark.
     */
    fun getStartLeaveBackList(leaveBackInfo: LeaveBackInfo): MutableList<MultiItemEntity> {
        // This local shadows the object constant and holds the section title, not the key
        // "content".
        var CONTENT = "销假说明"

        val list = ArrayList<MultiItemEntity>()
        list.add(SheetHead("申请信息"))
        when (leaveBackInfo.type) {
            0 -> {
                list.add(SheetRightText("请假类型", leaveBackInfo.leaveName, "", 0))
                list.add(
                    SheetRightText(
                        "请假时长",
                        DateHelper.formatDate("yyyy-MM-dd", leaveBackInfo.startAttendDateL) + "-" + DateHelper.formatDate("yyyy-MM-dd", leaveBackInfo.endAttendDateL) + "(" + leaveBackInfo.days + "天)",
                        "", 0
                    )
                )


                // The cancellation period runs from the first to the last dateList entry, so list
                // order matters. A single entry prints the same date on both sides. A null or
                // empty list shows the not-started text instead.
                if (leaveBackInfo.dateList != null && !leaveBackInfo.dateList.isEmpty()) {
                    val startTime = leaveBackInfo.dateList.first().date
                    val endTime = leaveBackInfo.dateList.last().date
                    list.add(SheetRightText("销假时间", "$startTime-$endTime", "", 0))
                } else {
                    list.add(SheetRightText("销假时间", "假期未开始", "", 0))
                }
            }

            1 -> {
                list.add(SheetRightText("请假类型", leaveBackInfo.leaveName, "", 0))
                // The hourly layout formats dates as month and day only and wraps the times in
                // full-width parentheses, unlike the daily layout.
                list.add(
                    SheetRightText(
                        "请假时长",
                        DateHelper.formatDate(
                            "MM月dd日",
                            leaveBackInfo.startAttendDateL
                        ) + "-" + DateHelper.formatDate(
                            "MM月dd日",
                            leaveBackInfo.endAttendDateL
                        ) + "（" + leaveBackInfo.startTime + "-" + leaveBackInfo.endTime + "）",
                        "", 0
                    )
                )

                // 按小时请假的销假时长，开始时间大于当前时间显示 假期未开始
                try {
                    // The leave start is rebuilt by formatting the start date as yyyy-MM-dd,
                    // appending the start time and parsing the result with yyyy-MM-dd HH:mm, so a
                    // start time such as "09:00" fits the pattern. If that instant is after now,
                    // the row shows the not-started text; otherwise it shows the start and end
                    // times.
                    val leaveStartTime = DateHelper.getDateFromString(
                        DateHelper.formatDate("yyyy-MM-dd", leaveBackInfo.startAttendDateL) + " " + leaveBackInfo.startTime,
                        "yyyy-MM-dd HH:mm"
                    ).time
                    if (leaveStartTime > System.currentTimeMillis()) {
                        list.add(SheetRightText("销假时长", "假期未开始", "", 0))
                    } else {
                        list.add(SheetRightText("销假时长", "" + leaveBackInfo.startTime + "-" + leaveBackInfo.endTime, "", 0))
                    }
                } catch (e: Exception) {
                    // If formatting or parsing throws, only the stack trace is printed and the
                    // duration row is left out. The remaining rows are still built.
                    e.printStackTrace()
                }

            }
        }

        // Existing attachments go back into an editable picture row (mode 2). A null remark
        // becomes empty text for the edit row.
        list.add(SheetPic(leaveBackInfo.attachmentList, "图片上传", 2, null, ""))
        list.add(SheetHead(CONTENT))
        var remark = leaveBackInfo.remark
        if (remark == null) {
            remark = ""
        }
        list.add(SheetSingleEdit("添加备注（200字内）", remark, "remark"))
        list.add(SheetDivider())
        return list
    }


    /**
     * 获取退回修改的销假详情列表数据
     *
     * @param handleDetail
     * @return
     */
    fun getLeaveBackTempSave(handleDetail: HandleDetail): MutableList<MultiItemEntity> {
        // Rebuilds the cancellation form after it was sent back, from a LeaveBackVO decoded from
        // handleDetail.data. The layout follows getStartLeaveBackList with two differences. The
        // hourly row is labelled 请假时间 and uses full dates with the minute total instead of start
        // and end times. A return-reason block from the first step is added after the pictures.
        val vo = GsonUtil.buildGson().fromJson<LeaveBackVO>(handleDetail.data, LeaveBackVO::class.java)

        val list = ArrayList<MultiItemEntity>()
        list.add(SheetHead("申请信息"))
        when (vo.type) {
            0 -> {
                list.add(SheetRightText("请假类型", vo.leaveName, "", 0))
                list.add(
                    SheetRightText(
                        "请假时长",
                        DateHelper.formatDate("yyyy-MM-dd", vo.startAttendDateL) + "-" + DateHelper.formatDate(
                            "yyyy-MM-dd",
                            vo.endAttendDateL
                        ) + "(" + vo.days + "天)", "", 0
                    )
                )

                // The first and last dateList entries form the range. A null or empty list shows
                // the not-started text.
                if (vo.dateList != null && !vo.dateList!!.isEmpty()) {
                    val startTime = vo.dateList!!.first().date
                    val endTime = vo.dateList!!.last().date
                    list.add(SheetRightText("销假时间", "$startTime-$endTime", "", 0))
                } else {
                    list.add(SheetRightText("销假时间", "假期未开始", "", 0))
                }
            }

            1 -> {
                list.add(SheetRightText("请假类型", vo.leaveName, "", 0))
                list.add(
                    SheetRightText(
                        "请假时间",
                        DateHelper.formatDate(
                            "yyyy-MM-dd",
                            vo.startAttendDateL
                        ) + "-" + DateHelper.formatDate(
                            "yyyy-MM-dd",
                            vo.endAttendDateL
                        ) + "(" + DateHelper.getMinterToHourH(vo.minutes) + ")", "", 0
                    )
                )

                // 按小时请假的销假时长，开始时间大于当前时间显示 假期未开始
                try {
                    // This uses the same clock test as getStartLeaveBackList: a start later than
                    // now shows the not-started text, and a parsing exception drops the row.
                    val leaveStartTime = DateHelper.getDateFromString(
                        DateHelper.formatDate("yyyy-MM-dd", vo.startAttendDateL) + " " + vo.startTime,
                        "yyyy-MM-dd HH:mm"
                    ).time
                    if (leaveStartTime > System.currentTimeMillis()) {
                        list.add(SheetRightText("销假时长", "假期未开始", "", 0))
                    } else {
                        list.add(SheetRightText("销假时长", "" + vo.startTime + "-" + vo.endTime, "", 0))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        list.add(SheetPic(vo.attachmentList, "图片上传", 2, null, ""))
        // The return reason uses the same status text as the leave form. It reads "同意" when the
        // first step has no suggestion, "同意 " plus the suggestion for status 1, and the bare
        // suggestion otherwise.
        if (handleDetail.stepDetailList != null && !handleDetail.stepDetailList!!.isEmpty()) {
            val stepDetail = handleDetail.stepDetailList!![0]
            val suggestion = stepDetail.suggestion

            list.add(SheetHead("退回原因"))
            var status: String? = "同意"
            if (suggestion != null && suggestion.length != 0) {
                status = if (stepDetail.status == 1) "同意 " + stepDetail.suggestion else stepDetail.suggestion
            }
            list.add(SheetSingleText(stepDetail.userName + "(" + stepDetail.orgName + "-" + stepDetail.postName + ")" + status))
            list.add(SheetDivider())
        }
        list.add(SheetHead("销假说明"))
        // The saved remark is passed to the edit row as it was read from the payload.
        list.add(SheetSingleEdit("添加备注（200字内）", vo.remark, "remark"))
        list.add(SheetDivider())
        return list
    }


    /**
     * 获取审批销假详情列表数据
     *
     * @param handleDetail
     * @return
     */
    fun getLeaveBackVerify(handleDetail: HandleDetail): MutableList<MultiItemEntity> {
        // Builds the approval view of a cancellation request decoded into LeaveBackVO. It shows a
        // request-form label per type: 0 for by time, 1 for by work hours. It adds a balance row
        // when usableLeaveMinute is non-zero and the cancellation period for type 0 only. It ends
        // with submit time, attachments, the applicant's remark and an empty opinion edit keyed
        // "remark".
        val leaveBackVO = GsonUtil.buildGson().fromJson<LeaveBackVO>(handleDetail.data, LeaveBackVO::class.java)

        val list = ArrayList<MultiItemEntity>()
        list.add(SheetHead("申请信息"))
        when (leaveBackVO.type) {
            0 -> {
                list.add(SheetRightText("请假形式", "按时间请假", "leaveType", 0))
                list.add(SheetRightText("请假类型", leaveBackVO.leaveName, "", 0))
                list.add(
                    SheetRightText(
                        "请假时长",
                        DateHelper.formatDate(
                            "yyyy-MM-dd",
                            leaveBackVO.startAttendDateL
                        ) + "-" + DateHelper.formatDate("yyyy-MM-dd", leaveBackVO.endAttendDateL) + "(" + leaveBackVO.days + "天)",
                        "", 0
                    )
                )
                // The balance row tests usableLeaveMinute against 0 only, then reads both minute
                // fields with !!, so both must be present whenever the test passes. Example: 960
                // usable and 480 remaining minutes show 可享2天,剩余1天.
                if (leaveBackVO.usableLeaveMinute != 0) {
                    list.add(
                        SheetRightText(
                            "假期信息",
                            "可享" + leaveBackVO.usableLeaveMinute!! / 480 + "天,剩余" + leaveBackVO.leaveMinute!! / 480 + "天", "leaveType", 0
                        )
                    )
                }

                if (leaveBackVO.dateList != null && !leaveBackVO.dateList!!.isEmpty()) {
                    val startTime = leaveBackVO.dateList!!.first().date
                    val endTime = leaveBackVO.dateList!!.last().date
                    list.add(SheetRightText("销假时间", "$startTime-$endTime", "", 0))
                } else {
                    list.add(SheetRightText("销假时间", "假期未开始", "", 0))
                }
            }

            1 -> {
                list.add(SheetRightText("请假形式", "按工时请假", "leaveType", 0))
                list.add(SheetRightText("请假类型", leaveBackVO.leaveName, "", 0))
                list.add(
                    SheetRightText(
                        "请假时长",
                        DateHelper.formatDate(
                            "yyyy-MM-dd",
                            leaveBackVO.startAttendDateL
                        ) + "-" + DateHelper.formatDate(
                            "yyyy-MM-dd",
                            leaveBackVO.endAttendDateL
                        ) + "（" + DateHelper.getMinterToHourH(leaveBackVO.minutes) + "）", "", 0
                    )
                )
                // Hourly requests use the same balance rule. Type 1 gets no cancellation-period
                // row.
                if (leaveBackVO.usableLeaveMinute != 0) {
                    list.add(
                        SheetRightText(
                            "假期信息",
                            "可享" + leaveBackVO.usableLeaveMinute!! / 480 + "天,剩余" + leaveBackVO.leaveMinute!! / 480 + "天", "leaveType", 0
                        )
                    )
                }
            }
        }

        // The submit-time row comes after the type-specific rows. An unknown type yields just the
        // head followed by this row.
        list.add(SheetRightText("提交时间", handleDetail.createTime, "leaveType", 0))
        // The attachment row is always added here, even for a null or empty list, in mode 1.
        list.add(SheetPic(leaveBackVO.attachmentList, "附件", 1, null, ""))

        list.add(SheetHead("销假说明"))
        // A null remark shows as empty text in the read-only row.
        list.add(SheetSingleText(leaveBackVO.remark?.toString() ?: ""))
        list.add(SheetDivider())

        list.add(SheetHead("审批意见"))
        list.add(SheetSingleEdit("添加审批意见（200字内）", "", "remark"))
        list.add(SheetDivider())

        return list
    }

    /**
     * 获取银行账户登记列表发起列表数据
     *
     * @param bankList
     * @return
     */
    fun getStartRegisterFormBank(bankList: List<BankItem>): MutableList<MultiItemEntity> {
        // Builds one balance-entry row per bank, in bankList order. Each row gets an empty
        // attachment list, picture mode 2 and the BankItem itself. An empty bankList still yields
        // the head, the remark edit and the divider. The local "bankInfoTag" key equals
        // BANK_INFO_TAG.
        val BALANCE = "请输入今日余额"

        val VALUE = "remark"
        val BALANCE_ENT = "bankInfoTag"
        val list = ArrayList<MultiItemEntity>()
        list.add(SheetHead("账户信息"))
        for (bankItem in bankList) {

            val bankName = bankItem.bankName

            val sheetRightEditWithPic = SheetRightEditWithPic(
                bankName,
                BALANCE,
                BALANCE_ENT,
                ArrayList<Attachment>(),
                "附件",
                2,
                null,
                bankItem
            )
            list.add(sheetRightEditWithPic)
        }
        list.add(SheetSingleEdit("添加备注（200字内）", "", VALUE))
        list.add(SheetDivider())
        return list
    }

    /**
     * 获取银行账户登记的审批列表数据
     *
     * @param handleDetail
     * @return
     */
    fun getStartRegisterForBank(handleDetail: HandleDetail): MutableList<MultiItemEntity> {

        // Builds the bank-balance registration sheet after submission. Step type 0 rebuilds the
        // editable form with each saved balance and its attachments, the first step's opinion and
        // the saved remark. Any other step type shows the balances read-only, with the total,
        // remark, earlier opinion and an empty opinion edit.
        val list = ArrayList<MultiItemEntity>()
        list.add(SheetHead("账户信息"))
        val detail: RegisterForBankDetail = GsonUtil.buildGson().fromJson(handleDetail.data, RegisterForBankDetail::class.java)


        // The editable and read-only rows differ in class and in picture mode, 2 here and 1 below.
        // Both carry the same placeholder and the key "bankInfoTag".
        if (handleDetail.stepType == 0) {
            for (bankItem in detail.detailList) {
                list.add(
                    SheetRightEditWithPic(
                        bankItem.bankName,
                        bankItem.balance,
                        "请输入今日余额",
                        "bankInfoTag",
                        bankItem.attachmentList,
                        "附件",
                        2,
                        null,
                        bankItem
                    )
                )

            }

            // The opinion text here is prefixed with 审批意见: and, unlike the leave forms, uses the
            // bare suggestion with no status prefix. With no suggestion it reads 同意.
            if (handleDetail.stepDetailList != null && !handleDetail.stepDetailList!!.isEmpty()) {
                val stepDetail = handleDetail.stepDetailList!![0]
                val suggestion = stepDetail.suggestion
                var status: String? = "同意"
                if (suggestion != null && suggestion.length != 0) {

                    status = stepDetail.suggestion
                }
                list.add(
                    SheetSingleText(
                        "审批意见:" + stepDetail.userName + "("
                                + stepDetail.orgName + "-"
                                + stepDetail.postName + ")" + status
                    )
                )
            }
            // The saved remark fills the edit under "remark", so a resubmission starts from the
            // earlier text.
            list.add(SheetSingleEdit("添加备注（200字内）", detail.remark, "remark"))
            list.add(SheetDivider())
        } else {

            for (bankItem in detail.detailList) {
                list.add(
                    SheetRightTextWithPic(
                        bankItem.bankName,
                        bankItem.balance,
                        "请输入今日余额",
                        "bankInfoTag",
                        bankItem.attachmentList,
                        "附件",
                        1,
                        null,
                        bankItem
                    )
                )
            }
            // The total comes from balanceTotal in the payload; it is not summed from the rows
            // above.
            list.add(SheetRightText("合计", detail.balanceTotal, "", 0))
            // The remark line appears only when the remark has text, and it is shown with a 备注：
            // prefix.
            if (detail.remark != null && detail.remark!!.length != 0) {
                list.add(SheetSingleText("备注：" + detail.remark!!))
            }
            list.add(SheetDivider())
            list.add(SheetHead("审批意见"))
            // Only the first step's opinion is shown, above an empty opinion edit.
            if (!handleDetail.stepDetailList.isEmpty()) {
                val stepDetail = handleDetail.stepDetailList[0]
                val suggestion = stepDetail.suggestion
                var status: String? = "同意"
                if (suggestion != null && suggestion.length != 0) {

                    status = stepDetail.suggestion
                }
                list.add(
                    SheetSingleText(
                        "审批意见:" + stepDetail.userName + "("
                                + stepDetail.orgName + "-"
                                + stepDetail.postName + ")" + status
                    )
                )
            }
            list.add(SheetSingleEdit("添加审批意见（200字内）", "", "remark"))
            list.add(SheetDivider())
        }

        return list
    }

    /**
     * 获取办理印章列表数据
     *
     * @param formDetail
     * @return
     */
    fun getDealSignetSheet(affixSealData: AffixSealData, formDetail: FormDetail): MutableList<MultiItemEntity> {
        // Builds the seal handling sheet from the server form config in formDetail. The applicant
        // block appears only when the first query component has one of the two seal component
        // codes, and its head uses that component's name. The handling block uses the first
        // operate component: its name becomes the head and its componentCode becomes the key of
        // the opinion edit. That key comes from the form config, not from the constants above.
        val list = ArrayList<MultiItemEntity>()

        if (!formDetail.queryComponents.isEmpty()) {
            if (formDetail.queryComponents[0].componentCode == "OPERATE_AFFIX_SEAL_APPLY"
                || formDetail.queryComponents[0].componentCode == "SHOW_AFFIX_SEAL"
            ) {

                val name = formDetail.queryComponents[0].componentName
                list.add(SheetHead(name))
                list.add(SheetRightText("姓名", affixSealData.userName, "", 0))
                list.add(SheetRightText("岗位", affixSealData.postName.toString() + "", "", 0))

                // The creation time is turned into a string before DateUtil.timeStamp3Format
                // formats it for display.
                val s = DateUtil.timeStamp3Format(affixSealData.createTime.toString())
                list.add(
                    SheetRightText(
                        "申请时间", s, "", 0
                    )
                )
                // Seal types are joined with no separator; see getAffixTypeString.
                val type = getAffixTypeString(affixSealData.affixSealType)
                list.add(SheetRightText("印章类型", type, "", 0))
                var sapid = ""
                // The purpose shows as empty text when it is null or empty.
                if (!TextUtils.isEmpty(affixSealData.purpose)) {
                    sapid = affixSealData.purpose!!
                }
                list.add(SheetRightText("用途", sapid, "", 0))

                // Appendix entries are converted to Attachment objects for a mode-1 picture row. A
                // null appendix gives an empty list.
                val sheetPic = SheetPic(
                    appendixTransAttachment(affixSealData.appendix),
                    "附件",
                    1,
                    null, ""
                )
                list.add(sheetPic)
                list.add(SheetDivider())

            }
        }
        // The handling block does not depend on the query block. With no query match, the sheet
        // starts directly with it. With no operate components, the sheet ends after the applicant
        // block or is empty.
        if (!formDetail.operateComponents.isEmpty()) {

            val operationComponentName = formDetail.operateComponents[0].componentName
            list.add(SheetHead(operationComponentName))
            val componentId = formDetail.operateComponents[0].componentCode
            list.add(
                SheetSingleEdit(
                    "请输入处理意见",
                    "",
                    componentId
                )
            )
            list.add(SheetDivider())
        }


        return list
    }

    /**
     * Concatenates the seal type strings in list order with nothing between them, so ["A", "B"]
     * gives "AB". A null or empty list yields an empty string.
     */
    private fun getAffixTypeString(affixSealType: List<String>?): String {
        var type = ""
        if (affixSealType != null && !affixSealType.isEmpty()) {

            val stringBuilder = StringBuilder()
            for (s in affixSealType) {

                stringBuilder.append(s)
            }
            type = stringBuilder.toString()
            return type
        }
        return type

    }

    /**
     * 获取董事长审批数据
     *
     * @param formDetail
     * @param chairmanApproveData
     * @param userData
     * @return
     */

    fun getDealLeaveChairmanSheet(
        formDetail: FormDetail?,
        chairmanApproveData: ChairmanApproveData?,
        userData: LeaveUserData?
    ): MutableList<MultiItemEntity> {
        // Builds the resignation approval sheet that includes the non-compete switch. A null
        // formDetail returns an empty list. The applicant block comes from doQueryComponent. When
        // an operate component exists, a date row, opinion edit and switch follow. These are
        // prefilled from chairmanApproveData when given; otherwise the date is now, the text is
        // empty and the switch is off.
        val sheetList = ArrayList<MultiItemEntity>()
        if (formDetail == null) {
            return sheetList
        }
        doQueryComponent(formDetail, userData, sheetList)

        if (!formDetail.operateComponents.isEmpty()) {

            val operateName = formDetail.operateComponents[0].componentName
            sheetList.add(SheetHead(operateName))
            val remark = ""
            if (chairmanApproveData != null) {
                // Mode 4 rows carry the formatted date text for display and the raw millisecond
                // value in extraData, so both must come from the same timestamp. The manager and
                // leader builders follow the same pattern.
                val rightText = SheetRightText(
                    "离职时间", DateHelper.formatDate("yyyy-MM-dd", chairmanApproveData.date), "leveTime", 4
                )
                rightText.extraData = chairmanApproveData.date
                sheetList.add(rightText)
                sheetList.add(SheetSingleText("审批意见"))
                var approveRemark = remark
                // The saved approve remark replaces the empty default only when it has text.
                if (!TextUtils.isEmpty(chairmanApproveData.approveRemark)) {
                    approveRemark = chairmanApproveData.approveRemark
                }
                sheetList.add(
                    SheetSingleEdit(
                        "添加审批意见",
                        approveRemark,
                        "leveApproveRemark"
                    )
                )
                // The switch starts from the saved limit flag, and its input shows the saved hours
                // as text.
                sheetList.add(SheetSwitchButton(chairmanApproveData.limit, "竞业限制", "竞业限制时长（月）", "请输入竞业限制时长", chairmanApproveData.hours.toString() + ""))
            } else {

                // Without saved data, the date defaults to the current time, which is read once
                // for the text and once for extraData.
                val rightText = SheetRightText(
                    "离职时间", DateHelper.formatDate("yyyy-MM-dd", System.currentTimeMillis()), "leveTime", 4
                )
                rightText.extraData = System.currentTimeMillis()
                sheetList.add(rightText)
                sheetList.add(SheetSingleText("审批意见"))
                sheetList.add(SheetSingleEdit("添加审批意见", "", "leveApproveRemark"))
                sheetList.add(SheetSwitchButton(false, "竞业限制", "竞业限制时长（月）", "请输入竞业限制时长", ""))
            }

            sheetList.add(SheetDivider())
        }
        return sheetList
    }

    /**
     * 获取店务转交数据
     *
     * @param formDetail
     * @param managerApproveData
     * @param userData
     * @param posterList
     * @return
     */
    fun getDealLeaveManagerSheet(
        formDetail: FormDetail, managerApproveData: ManagerApproveData,
        userData: LeaveUserData?, posterList: List<ManagerPoster>
    ): MutableList<MultiItemEntity> {
        // Builds the handover step of the resignation flow. Unlike the chairman, admin and leader
        // builders, formDetail is non-nullable here, so there is no early return with an empty
        // list. Under the first operate component it adds the handover row, the date row and two
        // edits, all prefilled from managerApproveData.
        val sheetList = ArrayList<MultiItemEntity>()
        doQueryComponent(formDetail, userData, sheetList)

        if (!formDetail.operateComponents.isEmpty()) {

            val operateName = formDetail.operateComponents[0].componentName
            sheetList.add(SheetHead(operateName))

            val str = if (TextUtils.isEmpty(managerApproveData.handoverUserName)) "请选择交接人" else managerApproveData.handoverUserName
            // The handover row shows the saved handover name, or a prompt when the name is empty.
            // It carries posterList in its data field.
            val sheetRightText = SheetRightText("交接人", str, "leveHandover", 1)
            sheetRightText.data = posterList
            sheetList.add(sheetRightText)


            val rightText = SheetRightText(
                "离职时间", DateHelper.formatDate("yyyy-MM-dd", managerApproveData.date), "leveTime", 4
            )
            rightText.extraData = managerApproveData.date
            sheetList.add(rightText)


            sheetList.add(SheetSingleText("交接情况"))
            // Empty saved handover and approve remarks become empty strings for both edits.
            val handoverRemark = if (TextUtils.isEmpty(managerApproveData.handoverRemark)) "" else managerApproveData.handoverRemark
            sheetList.add(
                SheetSingleEdit(
                    "请输入交接情况", handoverRemark,
                    "leveHandoverRemark"
                )
            )
            sheetList.add(SheetSingleText("审批意见"))
            val approveRemark = if (!TextUtils.isEmpty(managerApproveData.approveRemark))
                managerApproveData.approveRemark
            else
                ""
            sheetList.add(
                SheetSingleEdit(
                    "添加审批意见", approveRemark,
                    "leveApproveRemark"
                )
            )

            sheetList.add(SheetDivider())
        }
        return sheetList
    }

    /**
     * 获取行政数据
     *
     * @param formDetail
     * @param userData
     * @return
     */
    fun getDealLeaveAdminSheet(formDetail: FormDetail?, userData: LeaveUserData?): MutableList<MultiItemEntity> {
        // Builds the simplest resignation step: the applicant block and, when an operate component
        // exists, its name as head and an empty opinion edit keyed "leveApproveRemark". A null
        // formDetail gives an empty list.
        val sheetList = ArrayList<MultiItemEntity>()
        if (formDetail == null) {
            return sheetList
        }
        doQueryComponent(formDetail, userData, sheetList)
        if (!formDetail.operateComponents.isEmpty()) {
            sheetList.add(SheetHead(formDetail.operateComponents[0].componentName))
            sheetList.add(SheetSingleText("审批意见"))
            sheetList.add(SheetSingleEdit("请输入处理意见", "", "leveApproveRemark"))
            sheetList.add(SheetDivider())
        }
        return sheetList
    }

    /**
     * 获取分管领导数据
     *
     * @param formDetail
     * @param approveData
     * @param userData
     * @return
     */
    fun getDealLeaveLeaderSheet(
        formDetail: FormDetail?, approveData: LeaderApproveData,
        userData: LeaveUserData?
    ): MutableList<MultiItemEntity> {
        // Works like the admin sheet but adds a date row from approveData.date. approveData is
        // non-nullable, and the opinion edit always starts empty.
        val sheetList = ArrayList<MultiItemEntity>()
        if (formDetail == null) {
            return sheetList
        }
        doQueryComponent(formDetail, userData, sheetList)
        if (!formDetail.operateComponents.isEmpty()) {
            sheetList.add(SheetHead(formDetail.operateComponents[0].componentName))
            val rightText = SheetRightText(
                "离职时间", DateHelper.formatDate("yyyy-MM-dd", approveData.date), "leveTime", 4
            )
            rightText.extraData = approveData.date
            sheetList.add(rightText)
            sheetList.add(SheetSingleText("审批意见"))
            sheetList.add(SheetSingleEdit("请输入处理意见", "", "leveApproveRemark"))
            sheetList.add(SheetDivider())
        }
        return sheetList
    }

    /**
     * Adds the applicant summary shared by the four resignation sheets. It runs only when
     * formDetail has a query component and userData is non-null; otherwise the caller's list is
     * left unchanged. The name, date, reason and appendix come from userData, while the post text
     * is built from formDetail.startUserInfo.
     */
    private fun doQueryComponent(formDetail: FormDetail, userData: LeaveUserData?, sheetList: MutableList<MultiItemEntity>) {
        if (!formDetail.queryComponents.isEmpty() && userData != null) {
            sheetList.add(SheetHead(formDetail.queryComponents[0].componentName))
            sheetList.add(SheetRightText("姓名", userData.userName, "", 0))
            getPosterString(userData)
            val post = formDetail.startUserInfo.orgName + "-" + formDetail.startUserInfo.deptName + formDetail.startUserInfo.postName
            sheetList.add(SheetRightText("岗位", post, "", 0))
            sheetList.add(SheetRightText("离职时间", DateHelper.formatDate("yyyy-MM-dd", userData.date), "", 0))
            sheetList.add(SheetRightText("离职原因", userData.applyRemark, "", 0))
            val appendixTransAttachment = appendixTransAttachment(userData.appendix)
            sheetList.add(SheetPic(appendixTransAttachment, "附件", 1, null, ""))
            sheetList.add(SheetDivider())
        }
    }

    /**
     * Builds a departmentName-postName entry for each element of postList, each followed by the
     * separator literal in the code. An empty postList yields an empty string.
     */
    private fun getPosterString(userData: LeaveUserData): String {
        var poster = ""
        val stringBuilder = StringBuilder()
        for (userPoster in userData.postList) {
            stringBuilder.append(userPoster.departmentName).append("-").append(userPoster.postName).append(
                "/n"
            )
        }
        poster = stringBuilder.toString()
        return poster
    }

    /**
     * Maps each appendix entry to an Attachment with name, url and size widened to Long, keeping
     * the order. A null input gives a new empty list, so callers never receive null.
     */
    private fun appendixTransAttachment(appendix: ArrayList<Appendix>?): ArrayList<Attachment> {
        val attachmentList = ArrayList<Attachment>()
        if (appendix != null) {
            for (item in appendix) {
                attachmentList.add(Attachment(item.name, item.url, item.size.toLong()))
            }
        }
        return attachmentList
    }

    /**
     * 获取账户保证金发起列表数据
     *
     * @return
     */
    fun getAccountDepositList(): MutableList<MultiItemEntity> {
        // Builds the blank personal deposit form. These locals repeat the object constants with
        // equal values. The post row uses mode 6, and the amount row is an edit keyed
        // "applyAmount" with a required hint.
        val APPLY_AMOUNT = "applyAmount"

        val REMARK = "remark"
        val JOURNAL_POST = "journalPost"
        val list = ArrayList<MultiItemEntity>()
        list.add(
            SheetRightText(
                "发起主体：",
                "个人发起",
                "",
                0, true
            )
        )
        list.add(
            SheetRightText(
                "岗位：", "岗位", JOURNAL_POST,
                6, true
            )
        )
        list.add(
            SheetRightEdit(
                "申请金额(元)：", "必填",
                APPLY_AMOUNT
            )
        )
        list.add(SheetSingleEdit("添加备注（200字内）", "", REMARK))
        list.add(SheetDivider())
        return list
    }

    /**
     * 获取部门保证金发起列表数据
     *
     * @return
     */
    fun getDepartmentList(): MutableList<MultiItemEntity> {
        // Builds the blank department deposit form. It has an initiator row keyed INITIATOR, a
        // post row (mode 6) and a member row (mode 7). Totals follow, starting at zero members and
        // 0.00, keyed APPLY_NUMBER and APPLY_AMOUNT.
        val list = ArrayList<MultiItemEntity>()
        list.add(
            SheetRightText(
                "发起主体：",
                "部门发起",
                INITIATOR, 0, false
            )
        )
        list.add(
            SheetRightText(
                "岗位：", "岗位",
                JOURNAL_POST, 6, true
            )
        )
        list.add(
            SheetRightText(
                "部门成员：", "请选择",
                DEPARTMENT_MEMBER, 7, true
            )
        )
        list.add(SheetHead("申请金额(元)："))
        list.add(SheetRightText("合计成员数：", "0人", APPLY_NUMBER, 0, false))
        list.add(SheetRightText("合计申请金额(元)：", "0.00", APPLY_AMOUNT, 0, false))
        list.add(SheetSingleEdit("添加备注（200字内）", "", "remark"))

        list.add(SheetDivider())
        return list
    }

    /**
     * 获取账户保证金退回修改列表数据
     *
     * @return
     */
    fun getAccountDepositRefuseList(data: HandleDetail): MutableList<MultiItemEntity> {
        // Rebuilds the personal deposit form after a return. A JournalPost assembled from the
        // HandleDetail fields prefills the post row. The amount and remark come from the
        // DepositAgreeDTO decoded from data.data. When present, the first step is shown under its
        // own title, with the step description on the right.
        val list = ArrayList<MultiItemEntity>()
        list.add(
            SheetRightText(
                "发起主体：",
                "个人发起",
                "",
                0, true
            )
        )
        // JournalPost takes positional arguments: department id and name, org id and name, nine
        // empty strings, then post id and name and user id and name. The same construction is
        // repeated in several builders below, so a change to its parameter list must be made in
        // each one.
        val jurnalPost = JournalPost(
            data.departmentId, data.departmentName, data.orgId,
            data.orgName, "", "", "", "",
            "", "", "", "",
            "", data.postId, data.postName, data.userId, data.userName
        )

        val rightText = SheetRightText(
            "岗位：",
            jurnalPost.showName, JOURNAL_POST,
            6, true
        )
        // Setting selectJournalPost along with the text keeps the post object on the row, not only
        // its showName.
        rightText.selectJournalPost = jurnalPost
        list.add(rightText)

        val rightEdit = SheetRightEdit(
            "申请金额(元)：", "必填",
            APPLY_AMOUNT
        )
        val depositAgreeDTO = GsonUtil.buildGson().fromJson<DepositAgreeDTO>(data.data, DepositAgreeDTO::class.java)
        rightEdit.rightString = depositAgreeDTO.amount.toString() + ""
        list.add(rightEdit)

        //退回修改的详情

        if (!data.stepDetailList.isEmpty()) {
            val stepTitle = data.stepDetailList[0].stepTitle
            list.add(SheetHead(stepTitle))
            // The left text stacks three lines: the user name, then org-department-post, then the
            // suggestion. The right side holds stepDesc.
            list.add(
                SheetRightText(
                    data.stepDetailList[0].userName + "\n"
                            + data.stepDetailList[0].orgName + "-" + data.stepDetailList[0].departmentName + "-" + data.stepDetailList[0].postName + "\n" + data.stepDetailList[0].suggestion,
                    data.stepDetailList[0].stepDesc, "", 0, false
                )
            )
        }
        // A null remark becomes empty text for the edit row.
        list.add(SheetSingleEdit("添加备注（200字内）", depositAgreeDTO.remark?.toString() ?: "", REMARK))

        list.add(SheetDivider())
        return list
    }

    /**
     * 获取账户保证金暂存列表数据
     * 内容同退回修改
     *
     * @param data
     * @return
     */
    fun getAccountDepositTempList(data: HandleDetail): MutableList<MultiItemEntity> {
        // Produces the same rows in the same order as getAccountDepositRefuseList for the same
        // input, so a change to one form must be mirrored in the other.
        val list = ArrayList<MultiItemEntity>()
        list.add(
            SheetRightText(
                "发起主体：",
                "个人发起",
                "",
                0, true
            )
        )
        val jurnalPost = JournalPost(
            data.departmentId, data.departmentName, data.orgId,
            data.orgName, "", "", "", "",
            "", "", "", "",
            "", data.postId, data.postName, data.userId, data.userName
        )

        val rightText = SheetRightText(
            "岗位：",
            jurnalPost.showName, JOURNAL_POST,
            6, true
        )
        rightText.selectJournalPost = jurnalPost
        list.add(rightText)

        val rightEdit = SheetRightEdit(
            "申请金额(元)：", "必填",
            APPLY_AMOUNT
        )
        val depositAgreeDTO = GsonUtil.buildGson().fromJson<DepositAgreeDTO>(data.data, DepositAgreeDTO::class.java)
        rightEdit.rightString = depositAgreeDTO.amount.toString() + ""
        list.add(rightEdit)

        //退回修改的详情

        if (!data.stepDetailList.isEmpty()) {
            val stepTitle = data.stepDetailList[0].stepTitle
            list.add(SheetHead(stepTitle))
            list.add(
                SheetRightText(
                    data.stepDetailList[0].userName + "\n"
                            + data.stepDetailList[0].orgName + "-" + data.stepDetailList[0].departmentName + "-" + data.stepDetailList[0].postName + "\n" + data.stepDetailList[0].suggestion,
                    data.stepDetailList[0].stepDesc, "", 0, false
                )
            )
        }
        list.add(SheetSingleEdit("添加备注（200字内）", depositAgreeDTO.remark?.toString() ?: "", REMARK))

        list.add(SheetDivider())
        return list
    }

    /**
     * 获取部门保证金暂存数据
     *
     * @return
     */
    fun getDepartmentTempList(data: HandleDetail): MutableList<MultiItemEntity> {
        // Rebuilds the department deposit form from saved data. Members come from the
        // DepositAgreeDTO detailList, whose final element is not a member. Totals, the first
        // step's opinion and an empty remark edit follow. Here the initiator row has an empty key,
        // whereas getDepartmentList uses INITIATOR.
        val list = ArrayList<MultiItemEntity>()
        list.add(
            SheetRightText(
                "发起主体：",
                "部门发起", "",
                0, false
            )
        )

        val jurnalPost = JournalPost(
            data.departmentId, data.departmentName, data.orgId,
            data.orgName, "", "", "", "",
            "", "", "", "",
            "", data.postId, data.postName, data.userId, data.userName
        )

        val rightText = SheetRightText(
            "岗位：",
            jurnalPost.showName, JOURNAL_POST,
            6, true
        )
        rightText.selectJournalPost = jurnalPost
        list.add(rightText)

        list.add(
            SheetRightText(
                "部门成员：", "请选择",
                DEPARTMENT_MEMBER, 7, true
            )
        )

        // A null decoded object or a null detailList leaves detailList null, and then no member
        // rows are added.
        val depositAgreeDTO = GsonUtil.buildGson().fromJson<DepositAgreeDTO>(data.data, DepositAgreeDTO::class.java)
        var detailList: List<DepositItem>? = null
        if (depositAgreeDTO != null) {
            detailList = depositAgreeDTO.detailList
        }

        if (detailList != null) {

            // 列表最后一项为合计，不作为成员显示
            for (depositItem in detailList) {

                if (detailList.last() != depositItem) {
                    // Each member row wraps a MemberData built from the item's user id and name
                    // with 0 as the third argument. The item's amount and portrait url are added
                    // as text.
                    val memberData = MemberData(depositItem.userId, depositItem.userName, 0)
                    memberData.applyAmount = depositItem.amount

                    memberData.portraitUrl = depositItem.portraitUrl.toString() + ""
                    list.add(SheetMember(memberData))

                }
            }
        }
        // The member count is the list size minus the final row, so four entries give 3. The total
        // amount comes from the final entry. When detailList is present, last() requires it to
        // hold at least one element.
        val totalNumber = if (detailList != null) detailList.size - 1 else null
        val amount = detailList?.last()?.amount

        list.add(SheetHead("申请金额(元)："))
        list.add(SheetRightText("合计成员数：", totalNumber.toString() + "", APPLY_NUMBER, 0, false))
        list.add(SheetRightText("合计申请金额(元)：", amount.toString() + "", APPLY_AMOUNT, 0, false))
        // The first step's opinion is shown as in the personal version, with the three-line left
        // text and stepDesc on the right.
        if (!data.stepDetailList.isEmpty()) {
            list.add(SheetHead(data.stepDetailList[0].stepTitle))
            val text = data.stepDetailList[0].userName + "\n" + data.stepDetailList[0].orgName + "-" + data.stepDetailList[0].departmentName + "-" + data.stepDetailList[0].postName + "\n" + data.stepDetailList[0].suggestion
            list.add(
                SheetRightText(
                    text,
                    data.stepDetailList[0].stepDesc, "", 0, false
                )
            )
        }
        list.add(SheetSingleEdit("添加备注（200字内）", "", REMARK))
        list.add(SheetDivider())
        return list
    }

    /**
     * 获取账户保证金审批数据
     *
     * @return
     */
    fun getAccountDepositVerifyList(data: HandleDetail): MutableList<MultiItemEntity> {
        // Builds the read-only personal deposit review. It shows an applicant block with post and
        // name, then the decoded amount and remark. The latest step's opinion follows under a head
        // chosen by step type, and an empty opinion edit keyed "remark" ends the list.
        val list = ArrayList<MultiItemEntity>()
        list.add(SheetHead("发起人信息"))
        list.add(
            SheetRightText(
                "发起主体：",
                "个人发起", "",
                0, false
            )
        )
        val jurnalPost = JournalPost(
            data.departmentId, data.departmentName, data.orgId,
            data.orgName, "", "", "", "",
            "", "", "", "",
            "", data.postId, data.postName, data.userId, data.userName
        )

        // The post row keeps mode 6 as in the form builders, but its flag is false here.
        val rightText = SheetRightText(
            "岗位：",
            jurnalPost.showName, JOURNAL_POST,
            6, false
        )
        rightText.selectJournalPost = jurnalPost
        list.add(rightText)
        list.add(SheetRightText("姓名：", data.userName, "", 0, false))

        list.add(SheetDivider())

        list.add(SheetHead("申请信息"))
        val depositAgreeDTO = GsonUtil.buildGson().fromJson<DepositAgreeDTO>(data.data, DepositAgreeDTO::class.java)
        list.add(
            SheetRightText(
                "金额(元)：", depositAgreeDTO.amount.toString() + "", "",
                0, false
            )
        )
        list.add(
            SheetRightText(
                "备注：", depositAgreeDTO.remark ?: "", "",
                0, false
            )
        )

        val stepDetailList = data.stepDetailList
        if (!stepDetailList.isEmpty()) {
            var operateName = ""
            // The step type chooses the head: 1 gives 审批意见(部门), 2 gives 审批意见(分管), 3 gives
            // 审批意见(最终), and anything else the plain 审批意见. The head is shown only when at least one
            // step exists.
            when (data.stepType) {
                1 -> operateName = "审批意见(部门)"
                2 -> operateName = "审批意见(分管)"
                3 -> operateName = "审批意见(最终)"
                else -> operateName = "审批意见"
            }
            list.add(SheetHead(operateName))

            list.add(
                SheetRightText(
                    stepDetailList[0].userName + "\n" + stepDetailList[0].orgName + "-" + stepDetailList[0].departmentName + "-" + stepDetailList[0].postName + "\n" + stepDetailList[0].suggestion,
                    stepDetailList[0].stepDesc, "",
                    0, false
                )
            )

        }

        list.add(SheetSingleEdit("审批意见（200字内）", "", REMARK))

        list.add(SheetDivider())

        return list
    }

    /**
     * 获取部门保证金审批数据
     *
     * @return
     */
    fun getDepartmentVerifyList(data: HandleDetail): MutableList<MultiItemEntity> {
        // Builds the department deposit review. Each member from detailList, except the final
        // entry, gets one row with name and amount. The member count, total, remark and step
        // opinion follow, using the same head rules as getAccountDepositVerifyList.
        val list = ArrayList<MultiItemEntity>()
        list.add(SheetHead("发起人信息"))
        list.add(
            SheetRightText(
                "发起主体：",
                "部门发起", "",
                0, false
            )
        )
        val jurnalPost = JournalPost(
            data.departmentId, data.departmentName, data.orgId,
            data.orgName, "", "", "", "",
            "", "", "", "",
            "", data.postId, data.postName, data.userId, data.userName
        )

        val rightText = SheetRightText(
            "岗位：",
            jurnalPost.showName, JOURNAL_POST,
            6, false
        )
        rightText.selectJournalPost = jurnalPost
        list.add(rightText)
        list.add(SheetRightText("姓名：", data.userName, "", 0, false))

        list.add(SheetDivider())

        list.add(SheetHead("申请信息"))
        val depositAgreeDTO = GsonUtil.buildGson().fromJson<DepositAgreeDTO>(data.data, DepositAgreeDTO::class.java)
        var detailList: List<DepositItem>? = null
        if (depositAgreeDTO != null) {
            detailList = depositAgreeDTO.detailList
        }
        if (detailList != null) {
            // 列表最后一项为合计，不作为成员显示
            for (depositItem in detailList) {
                if (detailList.last() != depositItem) {
                    list.add(
                        SheetRightText(
                            depositItem.userName, depositItem.amount,
                            "", 0, false
                        )
                    )
                }
            }
        }
        // This uses the same count rule as the saved form: size minus one, with the total amount
        // taken from the last entry.
        val total = if (detailList != null) detailList.size - 1 else null
        list.add(SheetRightText("合计成员数：", total.toString() + "", APPLY_NUMBER, 0, false))
        val amount = detailList?.last()?.amount

        list.add(SheetRightText("合计申请金额(元)：", amount.toString() + "", APPLY_AMOUNT, 0, false))
        list.add(SheetRightText("备注：", depositAgreeDTO.remark ?: "", "", 0, false))
        val stepDetailList = data.stepDetailList
        if (!stepDetailList.isEmpty()) {
            var operateName = ""
            when (data.stepType) {
                1 -> operateName = "审批意见(部门)"
                2 -> operateName = "审批意见(分管)"
                3 -> operateName = "审批意见(最终)"
                else -> operateName = "审批意见"

            }
            list.add(SheetHead(operateName))
            list.add(
                SheetRightText(
                    stepDetailList[0].userName + "\n" + stepDetailList[0].orgName +
                            "-" + stepDetailList[0].departmentName + "-" + stepDetailList[0].postName + "\n" + stepDetailList[0].suggestion,
                    stepDetailList[0].stepDesc, "", 0, false
                )
            )
        }
        list.add(SheetSingleEdit("审批意见（200字内）", "", REMARK))

        list.add(SheetDivider())
        return list
    }


    /**
     * 获取保证金完成列表数据
     *
     * @return
     */

    fun getAccountDepositCompleteList(data: AccountDepositCompleteData): MutableList<MultiItemEntity> {
        // Builds the completed deposit summary from AccountDepositCompleteData. Without detail
        // rows, it shows the optional balance and uses data.amount as both the requested and the
        // received amount. With detail rows, it lists each member's name and amount instead, and
        // neither amount row is shown.
        val list = ArrayList<MultiItemEntity>()
        list.add(SheetHead("基本信息"))

        list.add(SheetRightText("发起人：", data.userName, "", 0, false))
        list.add(SheetRightText("发起人岗位：", data.showName, "", 0, false))
        list.add(SheetRightText("发起时间：", data.createTime, "", 0, false))
        list.add(SheetRightText("到账时间：", data.payDate, "", 0, false))
        //数据校验
        if (data.detailList == null || data.detailList.isEmpty()) {

            if (!TextUtils.isEmpty(data.balance)) {
                list.add(SheetRightText("账户余额：", data.balance, "", 0, false))
            }
            list.add(SheetHead("发起信息"))
            list.add(SheetRightText("申请金额(元)：", data.amount, "", 0, false))
            list.add(SheetRightText("到账金额(元)：", data.amount, "", 0, false))
        } else {

            list.add(SheetHead("到账详情"))
            for (detail in data.detailList) {
                list.add(SheetRightText(detail.userName, detail.amount, "", 0, false))
            }
        }

        return list
    }

    /**
     * 获取发票登记发起列表数据
     *
     * @return
     */
    fun getInvoiceApplyList(): MutableList<MultiItemEntity> {
        // Builds the blank invoice registration form. Choice rows use distinct modes: 6 for post,
        // 7 for invoice type, 8 for service type and 9 for contract number. The department row is
        // plain text with an empty value. The receive-type row starts with no mode and blank
        // contact fields, and the attachment row is editable (mode 2).
        val sheetList = ArrayList<MultiItemEntity>()

        sheetList.add(SheetRightText("岗位：", "请选择", JOURNAL_POST, 6, true, true))
        sheetList.add(SheetRightText("发票类型：", "请选择", BILL_TYPE, 7, true, true))
        sheetList.add(SheetRightEdit("开票单位：", "请输入开票单位", BILL_OFFICE, false, 1))
        sheetList.add(
            SheetRightEdit(
                "开票金额(元)：",
                "请输入开票金额", BILL_AMOUNT, true
            )
        )
        sheetList.add(
            SheetRightText(
                "服务类型：", "请选择", SERVICE_TYPE,
                8, true, true
            )
        )
        sheetList.add(
            SheetRightText(
                "合同编号：", "请选择",
                CONTRACT_NO, 9, true, true
            )
        )
        sheetList.add(SheetRightEdit("项目名称：", "请输入项目名称", PROJECT_NAME, false, 1))
        sheetList.add(SheetRightEdit("收票单位：", "请输入收票单位", TICKET_UNIT, false, 1))
        sheetList.add(SheetRightText("归属部门：", "", DEPARTMENT, 0))
        sheetList.add(
            SheetRightEdit(
                "纳税识别号：", "请输入纳税识别号", PAY_DUTY_NO,
                true, 1
            )
        )
        sheetList.add(SheetRightEdit("开户行及卡号：", "请输入开户行及卡号", BANK_NO, true, 1))
        sheetList.add(SheetSingleEdit("添加备注（200字内）", "", REMARK))
        //配置领取方式
        val sheetReceiveType = SheetReceiveType(
            null,
            "", "", "", "", ""
        )
        sheetList.add(sheetReceiveType)
        sheetList.add(
            SheetPic(
                null, "附件", 2,
                null, ""
            )
        )
        sheetList.add(SheetDivider())
        return sheetList
    }


    /**
     * 发票登记/增值税普通发票登记信息页面的重新申请填写信息页面
     *
     * @param data
     * @param journalPost
     * @return
     */
    fun getInvoiceApplyAgainList(data: HandleDetail, journalPost: JournalPost, isRefuse: Boolean): MutableList<MultiItemEntity> {
        // Rebuilds the invoice form for a returned or refused request. The caller supplies the
        // JournalPost for the post row, and every other field is prefilled from the
        // InvoiceAffairDTO decoded from data.data. The first step's reason is appended last,
        // labelled according to isRefuse.
        val sheetList = ArrayList<MultiItemEntity>()

        var rightText = SheetRightText(
            "岗位：",
            journalPost.showName, JOURNAL_POST,
            6, true, true
        )
        rightText.selectJournalPost = journalPost
        sheetList.add(rightText)

        val invoiceAffairDTO =
            GsonUtil.buildGson().fromJson<InvoiceAffairDTO>(data.data, InvoiceAffairDTO::class.java)

        val billingType = invoiceAffairDTO.billingType

        // Only billingType 1 maps to the ordinary VAT invoice; null and every other value show the
        // special VAT invoice. The same mapping is repeated in the detail, accountant and
        // completion builders.
        val typeStr = if (billingType == null || billingType != 1)
            "增值税专用发票"
        else
            "增值税普通发票"

        sheetList.add(
            SheetRightText(
                "发票类型：", typeStr, BILL_TYPE,
                7, true, true
            )
        )



        val sheetRightEdit =
            SheetRightEdit("开票单位：", "请输入开票单位", BILL_OFFICE, false, 1)
        // billingOrg is read with !!, so it must be present in the payload.
        sheetRightEdit.rightString = invoiceAffairDTO.billingOrg!!
        sheetList.add(sheetRightEdit)

        val sheetRightEdit1 = SheetRightEdit(
            "开票金额(元)：",
            "请输入开票金额", BILL_AMOUNT, true
        )
        sheetRightEdit1.rightString = invoiceAffairDTO.billingAmount
        sheetList.add(sheetRightEdit1)

        sheetList.add(
            SheetRightText(
                "服务类型：",
                invoiceAffairDTO.serviceType, SERVICE_TYPE, 8, true, true
            )
        )
        sheetList.add(
            SheetRightText(
                "合同编号：",
                invoiceAffairDTO.contractNo, CONTRACT_NO,
                9, true, true
            )
        )

        val sheetRightEdit2 =
            SheetRightEdit("项目名称：", "请输入项目名称", PROJECT_NAME, false, 1)
        sheetRightEdit2.rightString = invoiceAffairDTO.projectName
        sheetList.add(sheetRightEdit2)

        val sheetRightEdit3 =
            SheetRightEdit("收票单位：", "请输入收票单位", TICKET_UNIT, false, 1)
        sheetRightEdit3.rightString = invoiceAffairDTO.orgName
        sheetList.add(sheetRightEdit3)

        sheetList.add(
            SheetRightText(
                "归属部门：", invoiceAffairDTO.departmentName,
                DEPARTMENT, 0
            )
        )

        val sheetRightEdit4 = SheetRightEdit(
            "纳税识别号：", "请输入纳税识别号", PAY_DUTY_NO,
            true, 1
        )
        sheetRightEdit4.rightString = invoiceAffairDTO.taxpayerNo
        sheetList.add(sheetRightEdit4)
        val sheetRightEdit5 = SheetRightEdit("开户行及卡号：", "请输入开户行及卡号", BANK_NO, true, 1)
        sheetRightEdit5.rightString = invoiceAffairDTO.bank
        sheetList.add(sheetRightEdit5)
        sheetList.add(SheetSingleEdit("添加备注（200字内）", invoiceAffairDTO.remark, REMARK))

        // receiveMode 1 shows 电邮, 2 shows 邮寄, and anything else shows 自取. The code is read with !!
        // for the selection bean, so it must be present.
        var codeStr = "自取"
        if (invoiceAffairDTO.receiveMode == 1) {
            codeStr = "电邮"
        } else if (invoiceAffairDTO.receiveMode == 2) {
            codeStr = "邮寄"
        }

        val receiveMode = GLItemDefaultBean(codeStr, invoiceAffairDTO.receiveMode!!)

        // The receive-type row gets the selected mode, an empty second field, and then the
        // address, consignee, phone and email from the payload.
        val sheetReceiveType = SheetReceiveType(
            receiveMode,
            "", invoiceAffairDTO.address, invoiceAffairDTO.consignee, invoiceAffairDTO.phone, invoiceAffairDTO.email
        )
        sheetList.add(sheetReceiveType)

        sheetList.add(
            SheetPic(
                invoiceAffairDTO.attachmentList, "附件", 2,
                null, ""
            )
        )
        val stepText = if (isRefuse) "拒绝原因：" else "退回原因"
        if (!data.stepDetailList.isEmpty()) {
            rightText = SheetRightText(
                stepText,
                data.stepDetailList[0].suggestion, "department",
                0
            )
            sheetList.add(rightText)
        }
        sheetList.add(SheetDivider())
        return sheetList
    }

    /**
     * 获取发票登记/增值税普通发票登记信息展示数据
     *
     * @param data
     * @return
     */
    fun getInvoiceApplyDetailList(data: HandleDetail): MutableList<MultiItemEntity> {
        // Builds the invoice review for an approver. Every payload field becomes a read-only row.
        // Attachments are added only when present, and an empty opinion edit keyed REMARK ends the
        // list.
        val list = ArrayList<MultiItemEntity>()
        list.add(SheetRightText("申请人：", data.userName, "", 0))
        val jurnalPost = JournalPost(
            data.departmentId, data.departmentName, data.orgId,
            data.orgName, "", "", "", "",
            "", "", "", "",
            "", data.postId, data.postName, data.userId, data.userName
        )

        list.add(
            SheetRightText(
                "岗位：",
                jurnalPost.showName, JOURNAL_POST, 0
            )
        )

        val invoiceAffairDTO =
            GsonUtil.buildGson().fromJson<InvoiceAffairDTO>(data.data, InvoiceAffairDTO::class.java)
        val billingType = invoiceAffairDTO.billingType
        val typeStr = if (billingType == null || billingType != 1)
            "增值税专用发票"
        else
            "增值税普通发票"
        list.add(
            SheetRightText(
                "发票类型：", typeStr, BILL_TYPE, 0
            )
        )
        list.add(
            SheetRightText(
                "开票单位：",
                invoiceAffairDTO.billingOrg!!, BILL_OFFICE, 0
            )
        )
        list.add(
            SheetRightText(
                "开票金额(元)：",
                invoiceAffairDTO.billingAmount, BILL_AMOUNT, 0
            )
        )
        list.add(
            SheetRightText(
                "服务类型：",
                invoiceAffairDTO.serviceType, SERVICE_TYPE, 0
            )
        )
        list.add(
            SheetRightText(
                "合同编号：",
                invoiceAffairDTO.contractNo, CONTRACT_NO, 0
            )
        )
        list.add(
            SheetRightText(
                "项目名称：",
                invoiceAffairDTO.projectName, PROJECT_NAME, 0
            )
        )

        list.add(
            SheetRightText(
                "收票单位：",
                invoiceAffairDTO.orgName, TICKET_UNIT, 0
            )
        )
        list.add(
            SheetRightText(
                "归属部门：",
                invoiceAffairDTO.departmentName, DEPARTMENT, 0
            )
        )
        list.add(
            SheetRightText(
                "纳税识别号：",
                invoiceAffairDTO.taxpayerNo, PAY_DUTY_NO, 0
            )
        )

        list.add(
            SheetRightText(
                "开户行及卡号：",
                invoiceAffairDTO.bank, BANK_NO, 0
            )
        )

        list.add(SheetRightText("备注：", invoiceAffairDTO.remark, "", 0))

        if (invoiceAffairDTO.attachmentList != null && !invoiceAffairDTO.attachmentList!!.isEmpty()) {
            val sheetRightText = SheetPic(
                invoiceAffairDTO.attachmentList, "附件", 2,
                null, ""
            )
            list.add(sheetRightText)
        }
        list.add(SheetSingleEdit("审批意见（200字内）", "", REMARK))
        list.add(SheetDivider())
        return list
    }

    /**
     * 财务审核发票信息的展示
     *
     * @param data
     * @return
     */
    fun getAccountantInvoiceList(data: HandleDetail): MutableList<MultiItemEntity> {

        // Builds the finance review of an invoice. Besides the read-only fields, it adds contact
        // rows that depend on the receive mode and two choice rows for finance to fill: mode 10
        // for check type and 11 for output value. It also adds the attachments when present and a
        // SheetBillDetail seeded with the billing amount. This list has no opinion edit.
        val list = ArrayList<MultiItemEntity>()
        list.add(SheetRightText("申请人：", data.userName, "", 0))
        // The post text here is org-department-post built with String.format, not
        // JournalPost.showName.
        list.add(
            SheetRightText(
                "发起岗位：",
                String.format("%s-%s-%s", data.orgName, data.departmentName, data.postName),
                JOURNAL_POST, 0
            )
        )
        //发票类型：普通和专用
        val invoiceAffairDTO =
            GsonUtil.buildGson().fromJson<InvoiceAffairDTO>(data.data, InvoiceAffairDTO::class.java)
        val billingType = invoiceAffairDTO.billingType
        val str = if (billingType == null || billingType != 1)
            "增值税专用发票"
        else
            "增值税普通发票"
        list.add(SheetRightText("发票类型：", str, BILL_TYPE, 0))
        list.add(SheetRightText("服务类型：", invoiceAffairDTO.serviceType, SERVICE_TYPE, 0))
        list.add(SheetRightText("开票单位：", invoiceAffairDTO.billingOrg!!, BILL_OFFICE, 0))
        list.add(SheetRightText("开票金额(元)：", invoiceAffairDTO.billingAmount, BILL_AMOUNT, 0))
        list.add(SheetRightText("合同编号：", invoiceAffairDTO.contractNo, CONTRACT_NO, 0))
        list.add(
            SheetRightText(
                "项目名称：",
                invoiceAffairDTO.projectName, PROJECT_NAME, 0
            )
        )
        list.add(SheetRightText("收票单位：", invoiceAffairDTO.orgName, TICKET_UNIT, 0))

        list.add(
            SheetRightText(
                "归属部门：",
                invoiceAffairDTO.departmentName, DEPARTMENT, 0
            )
        )
        list.add(
            SheetRightText(
                "纳税识别号：",
                invoiceAffairDTO.taxpayerNo, PAY_DUTY_NO, 0
            )
        )
        list.add(
            SheetRightText(
                "开户行及卡号：",
                invoiceAffairDTO.bank, BANK_NO, 0
            )
        )

        list.add(SheetRightText("备注：", invoiceAffairDTO.remark, "", 0))

        var payType = "自取"
        val receiveMode = invoiceAffairDTO.receiveMode
        if (receiveMode == 1) {
            payType = "电邮"
        } else if (receiveMode == 2) {
            payType = "邮寄"
        }
        list.add(SheetRightText("领取方式：", payType, "", 0))
        //地址，收件人，电话
        if (receiveMode == 1) {
            list.add(SheetRightText("邮箱：", invoiceAffairDTO.email, "", 0))
        } else if (receiveMode == 2) {
            list.add(SheetRightText("地址：", invoiceAffairDTO.address, "", 0))
            list.add(SheetRightText("收件人：", invoiceAffairDTO.consignee, "", 0))
            list.add(SheetRightText("电话：", invoiceAffairDTO.phone, "", 0))
        }
        list.add(SheetRightText("核算类型：", "请选择", CHECK_TYPE, 10, true, true))
        list.add(SheetRightText("产值归属：", "请选择", OUTPUT_VALUE, 11, true, true))
        if (invoiceAffairDTO.attachmentList != null && !invoiceAffairDTO.attachmentList!!.isEmpty()) {
            val sheetRightText = SheetPic(
                invoiceAffairDTO.attachmentList, "附件", 2,
                null, ""
            )
            list.add(sheetRightText)
        }

        val billBillDetail = SheetBillDetail("", invoiceAffairDTO.billingAmount, "", "", false)
        list.add(billBillDetail)
        return list
    }

    /**
     * 获取发票完成列表数据
     *
     * @param data
     * @return
     */
    fun getInvoiceCompleteList(data: InvoiceCompleteData): MutableList<MultiItemEntity> {
        // Builds the read-only completed-invoice summary from InvoiceCompleteData, using the same
        // billing-type mapping as the other invoice builders.
        val list = ArrayList<MultiItemEntity>()
        list.add(SheetRightText("申请人：", data.userName, "", 0))
        list.add(SheetRightText("岗位：", data.postName, "", 0))
        list.add(SheetRightText("出票时间：", data.billingTime, "", 0))
        list.add(SheetRightText("发起时间：", data.createTime, "", 0))
        list.add(SheetRightText("服务类型：", data.serviceType, "", 0))
        val billingType = data.billingType
        val typeStr = if (billingType == null || billingType != 1)
            "增值税专用发票"
        else
            "增值税普通发票"
        list.add(SheetRightText("发票类型：", typeStr, "", 0))
        list.add(SheetRightText("开票金额(元)：", data.billingAmount, "", 0))
        list.add(SheetRightText("合同编号：", data.contractNo, "", 0))
        list.add(SheetRightText("付款公司：", data.billingOrg, "", 0))
        list.add(SheetRightText("收款公司：", data.collectOrg, "", 0))
        list.add(SheetDivider())
        return list
    }


    /**
     * 获取付款公司发起列表
     *
     * @return
     */
    fun getPayCompanyApplyList(): MutableList<MultiItemEntity> {
        // Builds the blank company payment form. It has a post row (mode 6), cause and bank edits,
        // a payee row (mode 12) and an account edit. One empty payment detail row in APPLY status
        // follows, with its trailing flag false.
        val sheetList = ArrayList<MultiItemEntity>()

        sheetList.add(SheetRightText("岗位：", "请选择", JOURNAL_POST, 6, true, true))
        sheetList.add(
            SheetRightEdit("付款事由：", "请输入付款事由", "payReason",
                true, 1)
        )
        sheetList.add(SheetRightText("收款单位：", "请选择", TICKET_UNIT, 12, true, true))
        sheetList.add(SheetRightEdit("开户行：", "请输入开户行", "bank", true, 1))
        sheetList.add(
            SheetRightEdit(
                "银行账号：",
                "请输入银行账号", "bankNo", true
            )
        )
        val sheetPayDetail = SheetPayDetail(
            null, "附件",
            2, null, "", "",
            SheetPayDetailStatus.APPLY.int, false
        )
        sheetList.add(sheetPayDetail)
        return sheetList
    }

    /**
     * 获取付款公司申请退回重登记列表
     *
     * @param data
     * @param isRefuse
     * @return
     */
    fun getPayCompanyApplyAgainList(
        data: HandleDetail,
        isRefuse: Boolean
    ): MutableList<MultiItemEntity> {
        // Rebuilds the company payment form from saved data. The first step's reason row comes
        // first, then the post row. When the first payee exists, its cause, payee, bank and
        // account rows follow, then one detail row per expense line. Only the first payee is used.
        val sheetList = ArrayList<MultiItemEntity>()
        val payCompanyAffairDTO = GsonUtil.buildGson().fromJson(
            data.data, PayCompanyAffairDTO::class.java
        )
        var rightText: SheetRightText? = null
        if (!data.stepDetailList.isEmpty()) {
            val stepDetail = data.stepDetailList[0]
            val stepText = if (isRefuse) "拒绝原因：" else "退回原因"
            rightText = SheetRightText(
                stepText,
                stepDetail.suggestion, "", 0
            )
            sheetList.add(rightText)
        }
        val jurnalPost = JournalPost(
            data.departmentId, data.departmentName, data.orgId,
            data.orgName, "", "", "", "",
            "", "", "", "", "", data.postId,
            data.postName, data.userId, data.userName
        )

        rightText = SheetRightText(
            "岗位：",
            String.format(
                "%s-%s-%s",
                data.orgName, data.departmentName, data.postName
            ), JOURNAL_POST, 6, true, true
        )
        rightText.selectJournalPost = jurnalPost
        sheetList.add(rightText)
        var applyPayCompanyDetail: ApplyPayCompanyDetail? = null
        val payeeList = payCompanyAffairDTO.payeeList
        // Payee 0 is used only when the list is non-empty and that element is non-null. Otherwise
        // every row after the post row is left out.
        if (!CollectionUtils.isEmpty(payeeList) && payeeList?.get(0) != null) {
            applyPayCompanyDetail = payCompanyAffairDTO.payeeList?.get(0)
        }

        if (applyPayCompanyDetail != null) {


            val editText = SheetRightEdit(
                "付款事由：",
                "请输入付款事由",
                "payReason", true, 1
            )
            editText.rightString = applyPayCompanyDetail.cause
            sheetList.add(editText)
            sheetList.add(
                SheetRightText(
                    "收款单位：",
                    applyPayCompanyDetail.bankPayeeName, TICKET_UNIT,
                    12, true, true
                )
            )
            val bankEdit =
                SheetRightEdit(
                    "开户行：",
                    "请输入开户行", "bank",
                    true, 1
                )
            bankEdit.rightString = applyPayCompanyDetail.bankName
            sheetList.add(bankEdit)

            val bankNoEdit = SheetRightEdit(
                "银行账号：",
                "请输入银行账号", "bankNo", true
            )
            bankNoEdit.rightString = applyPayCompanyDetail.bankAccountId
            sheetList.add(bankNoEdit)

            val detailList = applyPayCompanyDetail.detailList
            if (detailList != null) {
                for (detail in detailList) {
                    // The trailing flag is false for the detail found at index 0 and true for the
                    // rest, so three lines give false, true, true. The index comes from indexOf,
                    // which matches elements by equality.
                    val index = applyPayCompanyDetail.detailList?.indexOf(detail)
                    val sheetPayDetail = SheetPayDetail(
                        detail.attachmentList, "附件",
                        2, null, "",
                        detail.applyAmount, SheetPayDetailStatus.APPLY.int,
                        index == null || index != 0
                    )
                    sheetPayDetail.expenseType = detail.expenseType
                    // Each detail's selectChoose is a Choose built from the saved expense type
                    // name and id, with zeros and empty strings in the other slots.
                    val choose =
                        Choose(0, detail.expenseType, 0, detail.expenseTypeId, "", 0, 0, "", "")
                    sheetPayDetail.selectChoose = choose
                    sheetList.add(sheetPayDetail)
                }
            }
        }

        return sheetList
    }

    /**
     * 获取付款公司审核发起人信息
     *
     * @param data
     * @return
     */
    fun getAccountantPayCompanyList(data: HandleDetail): MutableList<MultiItemEntity> {
        // Builds the check-bill step for company payments. It shows the applicant, post, the
        // payload's applyAmount and the submit time. The first payee's bank data, the opinion edit
        // and one CHECK_BILL detail row per expense line in mode 1 follow. Without a payee, only
        // the first four rows are built.
        val sheetList = ArrayList<MultiItemEntity>()
        val payCompanyAffairDTO = GsonUtil.buildGson().fromJson(
            data.data, PayCompanyAffairDTO::class.java
        )
        var rightText: SheetRightText? = null
        rightText = SheetRightText(
            "申请人：", data.userName,
            "", 0
        )
        sheetList.add(rightText)

        rightText = SheetRightText(
            "岗位：",
            String.format(
                "%s-%s-%s", data.orgName, data.departmentName,
                data.postName
            ), "", 0
        )
        sheetList.add(rightText)
        rightText = SheetRightText(
            "申请金额：",
            payCompanyAffairDTO.applyAmount, "", 0
        )
        sheetList.add(rightText)
        rightText = SheetRightText(
            "提交时间：", data.createTime,
            "", 0
        )
        sheetList.add(rightText)

        var applyPayCompanyDetail: ApplyPayCompanyDetail? = null
        val payeeList = payCompanyAffairDTO.payeeList
        if (!CollectionUtils.isEmpty(payeeList) && payeeList?.get(0) != null) {
            applyPayCompanyDetail = payCompanyAffairDTO.payeeList?.get(0)
        }

        if (applyPayCompanyDetail != null) {

            rightText = SheetRightText(
                "付款事由：",
                applyPayCompanyDetail.cause, "", 0
            )
            sheetList.add(rightText)
            rightText = SheetRightText(
                "收款单位：",
                applyPayCompanyDetail.bankPayeeName, "", 0
            )
            sheetList.add(rightText)
            rightText = SheetRightText(
                "开户行：",
                applyPayCompanyDetail.bankName, "", 0
            )
            sheetList.add(rightText)
            rightText = SheetRightText(
                "银行账号：",
                applyPayCompanyDetail.bankAccountId, "", 0
            )
            sheetList.add(rightText)

            sheetList.add(SheetSingleEdit("审批意见（200字内）", "", "remark"))

            val detailList = applyPayCompanyDetail.detailList
            var status: Int
            if (detailList != null) {
                for (detail in detailList) {
                    status = SheetPayDetailStatus.CHECK_BILL.int
                    val sheetPayDetail = SheetPayDetail(
                        detail.attachmentList, "附件", 1, null, "",
                        detail.applyAmount, status, false
                    )
                    sheetPayDetail.expenseType = detail.expenseType
                    sheetList.add(sheetPayDetail)
                }
            }
        }

        return sheetList
    }

    /**
     * 获取付款公司审批发起详情内容
     *
     * @param data
     * @return
     */
    fun getPayCompanyApplyDetailList(data: HandleDetail): MutableList<MultiItemEntity> {

        // Builds the approval step with the same header rows. A return reason is added when the
        // first step has a non-empty suggestion, then the opinion edit. APPROVE detail rows
        // follow, each also carrying its line's ticketAmount.
        val sheetList = ArrayList<MultiItemEntity>()
        val payCompanyAffairDTO = GsonUtil.buildGson().fromJson(
            data.data, PayCompanyAffairDTO::class.java
        )
        var rightText: SheetRightText? = null
        rightText = SheetRightText(
            "申请人：", data.userName,
            "", 0
        )
        sheetList.add(rightText)

        rightText = SheetRightText(
            "岗位：",
            String.format(
                "%s-%s-%s", data.orgName, data.departmentName,
                data.postName
            ), "", 0
        )
        sheetList.add(rightText)
        rightText = SheetRightText(
            "申请金额：",
            payCompanyAffairDTO.applyAmount, "", 0
        )
        sheetList.add(rightText)
        rightText = SheetRightText(
            "提交时间：", data.createTime,
            "", 0
        )
        sheetList.add(rightText)

        var applyPayCompanyDetail: ApplyPayCompanyDetail? = null
        val payeeList = payCompanyAffairDTO.payeeList
        if (!CollectionUtils.isEmpty(payeeList) && payeeList?.get(0) != null) {
            applyPayCompanyDetail = payCompanyAffairDTO.payeeList?.get(0)
        }

        if (applyPayCompanyDetail != null) {

            rightText = SheetRightText(
                "付款事由：",
                applyPayCompanyDetail.cause, "", 0
            )
            sheetList.add(rightText)
            rightText = SheetRightText(
                "收款单位：",
                applyPayCompanyDetail.bankPayeeName, "", 0
            )
            sheetList.add(rightText)
            rightText = SheetRightText(
                "开户行：",
                applyPayCompanyDetail.bankName, "", 0
            )
            sheetList.add(rightText)
            rightText = SheetRightText(
                "银行账号：",
                applyPayCompanyDetail.bankAccountId, "", 0
            )
            sheetList.add(rightText)
            if (!data.stepDetailList.isEmpty() && !TextUtils.isEmpty(data.stepDetailList[0].suggestion)) {
                rightText = SheetRightText(
                    "退回原因：",
                    data.stepDetailList[0].suggestion, "", 0
                )
                sheetList.add(rightText)
            }
            sheetList.add(SheetSingleEdit("审批意见（200字内）", "", "remark"))

            val detailList = applyPayCompanyDetail.detailList
            var status: Int
            if (detailList != null) {
                for (detail in detailList) {
                    status = SheetPayDetailStatus.APPROVE.int
                    val sheetPayDetail = SheetPayDetail(
                        detail.attachmentList, "附件", 1,
                        null, "", detail.applyAmount, status, false
                    )
                    sheetPayDetail.expenseType = detail.expenseType
                    sheetPayDetail.ticketAmount = detail.ticketAmount
                    sheetList.add(sheetPayDetail)
                }
            }
        }

        return sheetList
    }

    /**
     * 获取付款公司分管终审详情内容
     *
     * @param data
     * @return
     */
    fun getPayCompanyFinalVerifyList(data: HandleDetail): MutableList<MultiItemEntity> {
        // Builds the final approval step. After the header and payee rows come FINAL_APPROVE
        // detail rows carrying examinedAmount, then the leader's suggestion when non-empty, with
        // the opinion edit last. Every row after the header needs the first payee.
        val sheetList = ArrayList<MultiItemEntity>()
        val payCompanyAffairDTO = GsonUtil.buildGson().fromJson(
            data.data, PayCompanyAffairDTO::class.java
        )
        var rightText: SheetRightText? = null
        rightText = SheetRightText(
            "申请人：", data.userName,
            "", 0
        )
        sheetList.add(rightText)

        rightText = SheetRightText(
            "岗位：",
            String.format(
                "%s-%s-%s", data.orgName, data.departmentName,
                data.postName
            ), "", 0
        )
        sheetList.add(rightText)
        rightText = SheetRightText(
            "申请金额：",
            payCompanyAffairDTO.applyAmount, "", 0
        )
        sheetList.add(rightText)
        rightText = SheetRightText(
            "提交时间：", data.createTime,
            "", 0
        )
        sheetList.add(rightText)

        var applyPayCompanyDetail: ApplyPayCompanyDetail? = null
        val payeeList = payCompanyAffairDTO.payeeList
        if (!CollectionUtils.isEmpty(payeeList) && payeeList?.get(0) != null) {
            applyPayCompanyDetail = payCompanyAffairDTO.payeeList?.get(0)
        }

        if (applyPayCompanyDetail != null) {

            rightText = SheetRightText(
                "付款事由：",
                applyPayCompanyDetail.cause, "", 0
            )
            sheetList.add(rightText)
            rightText = SheetRightText(
                "收款单位：",
                applyPayCompanyDetail.bankPayeeName, "", 0
            )
            sheetList.add(rightText)
            rightText = SheetRightText(
                "开户行：",
                applyPayCompanyDetail.bankName, "", 0
            )
            sheetList.add(rightText)
            rightText = SheetRightText(
                "银行账号：",
                applyPayCompanyDetail.bankAccountId, "", 0
            )
            sheetList.add(rightText)

            val detailList = applyPayCompanyDetail.detailList
            var status: Int
            if (detailList != null) {
                for (detail in detailList) {
                    status = SheetPayDetailStatus.FINAL_APPROVE.int
                    val sheetPayDetail = SheetPayDetail(
                        detail.attachmentList, "附件", 1,
                        null, "", detail.applyAmount, status, false
                    )
                    sheetPayDetail.expenseType = detail.expenseType
                    sheetPayDetail.examinedAmount = detail.examinedAmount
                    sheetList.add(sheetPayDetail)
                }
            }
            if (!data.stepDetailList.isEmpty() && !TextUtils.isEmpty(data.stepDetailList[0].suggestion)) {
                rightText = SheetRightText(
                    "分管审批意见：",
                    data.stepDetailList[0].suggestion, "", 0
                )
                sheetList.add(rightText)
            }
            sheetList.add(SheetSingleEdit("审批意见（200字内）", "", "remark"))
        }

        return sheetList
    }

    /**
     * 获取付款公司出纳岗记帐列表
     *
     * @param data
     * @return
     */
    fun getBookkeepingList(data: HandleDetail): MutableList<MultiItemEntity> {
        // Builds the cashier bookkeeping step. It shows the payee data, the ticket and examined
        // totals and a payment-type row (mode 13). Detail rows in BOOKKEEPING status follow with
        // no attachments or title, and then the voucher entries from data.voucherDetailList.
        val sheetList = ArrayList<MultiItemEntity>()
        val payCompanyAffairDTO = GsonUtil.buildGson().fromJson(
            data.data, PayCompanyAffairDTO::class.java
        )
        var rightText: SheetRightText? = null
        rightText = SheetRightText(
            "申请人：", data.userName,
            "", 0
        )
        sheetList.add(rightText)

        rightText = SheetRightText(
            "岗位：",
            String.format(
                "%s-%s-%s", data.orgName, data.departmentName,
                data.postName
            ), "", 0
        )
        sheetList.add(rightText)

        var applyPayCompanyDetail: ApplyPayCompanyDetail? = null
        val payeeList = payCompanyAffairDTO.payeeList
        if (!CollectionUtils.isEmpty(payeeList) && payeeList?.get(0) != null) {
            applyPayCompanyDetail = payCompanyAffairDTO.payeeList?.get(0)
        }

        if (applyPayCompanyDetail != null) {


            // A null or empty cause shows as empty text.
            val causeText = if (TextUtils.isEmpty(applyPayCompanyDetail.cause)) "" else applyPayCompanyDetail.cause
            rightText = SheetRightText(
                "付款事由：", causeText,
                "", 0
            )
            sheetList.add(rightText)
            rightText = SheetRightText(
                "收款单位：",
                applyPayCompanyDetail.bankPayeeName, "", 0
            )
            sheetList.add(rightText)
            rightText = SheetRightText(
                "开户行：",
                applyPayCompanyDetail.bankName, "", 0
            )
            sheetList.add(rightText)
            rightText = SheetRightText(
                "银行账号：",
                applyPayCompanyDetail.bankAccountId, "", 0
            )
            sheetList.add(rightText)
            rightText = SheetRightText(
                "核票金额：",
                applyPayCompanyDetail.ticketAmount, "", 0
            )
            sheetList.add(rightText)
            rightText = SheetRightText(
                "核准金额：",
                applyPayCompanyDetail.examinedAmount, "", 0
            )
            sheetList.add(rightText)
            //添加付款方式选项
            rightText = SheetRightText(
                "付款方式：", "请选择",
                PAY_TYPE, 13, true, true
            )
            sheetList.add(rightText)

            val detailList = applyPayCompanyDetail.detailList
            var status: Int
            if (detailList != null) {
                for (detail in detailList) {
                    status = SheetPayDetailStatus.BOOKKEEPING.int
                    val sheetPayDetail = SheetPayDetail(
                        null, "", 1,
                        null, "", detail.applyAmount, status, false)
                    sheetPayDetail.expenseType = detail.expenseType
                    sheetPayDetail.examinedAmount = detail.examinedAmount
                    sheetList.add(sheetPayDetail)
                }
            }

            // voucherDetailList is read without a null check, so it must be non-null. Each voucher
            // gets its own head, so n vouchers add n heads. amountType 1 puts the amount under 借方
            // and "--" under 贷方, 2 does the reverse, and any other value shows "--" in both.
            // Example: type 1 with amount 100 shows 借方 100 and 贷方 --.
            if (!data.voucherDetailList.isEmpty()) {

                for (detail in data.voucherDetailList) {
                    sheetList.add(SheetHead("凭证明细"))
                    rightText = SheetRightText(
                        "摘要：", detail.remark,
                        "", 0
                    )
                    sheetList.add(rightText)
                    rightText = SheetRightText(
                        "科目：", detail.subjectName,
                        "", 0
                    )
                    sheetList.add(rightText)
                    rightText = SheetRightText(
                        "借方：",
                        if (detail.amountType == 1) detail.amount.toString() else "--",
                        "", 0
                    )
                    sheetList.add(rightText)
                    rightText = SheetRightText(
                        "贷方：",
                        if (detail.amountType == 2) detail.amount.toString() else "--",
                        "", 0
                    )
                    sheetList.add(rightText)
                }
            }
        }

        return sheetList
    }


    /**
     * 获取付款公司审核登记列表表单数据
     *
     * @param data
     * @return
     */
    fun getPayRegisterList(data: HandleDetail): MutableList<MultiItemEntity> {
        // Builds the payment registration step. It shows the applicant and post, the first payee's
        // bank details and the payload's applyAmount, the payment type derived from bankId, and an
        // editable payout-date row. The date row is added even when no payee exists.
        val sheetList = ArrayList<MultiItemEntity>()
        val payCompanyAffairDTO = GsonUtil.buildGson().fromJson(
            data.data, PayCompanyAffairDTO::class.java
        )
        var rightText: SheetRightText? = null
        rightText = SheetRightText(
            "申请人：", data.userName,
            "", 0
        )
        sheetList.add(rightText)

        rightText = SheetRightText(
            "岗位：",
            String.format(
                "%s-%s-%s", data.orgName, data.departmentName,
                data.postName
            ), "", 0
        )
        sheetList.add(rightText)

        var applyPayCompanyDetail: ApplyPayCompanyDetail? = null
        val payeeList = payCompanyAffairDTO.payeeList
        if (!CollectionUtils.isEmpty(payeeList) && payeeList?.get(0) != null) {
            applyPayCompanyDetail = payCompanyAffairDTO.payeeList?.get(0)
        }

        if (applyPayCompanyDetail != null) {


            rightText = SheetRightText(
                "付款事由：",
                applyPayCompanyDetail.cause, "", 0
            )
            sheetList.add(rightText)
            rightText = SheetRightText(
                "收款单位：",
                applyPayCompanyDetail.bankPayeeName, "", 0
            )
            sheetList.add(rightText)
            rightText = SheetRightText(
                "开户行：",
                applyPayCompanyDetail.bankName, "", 0
            )
            sheetList.add(rightText)
            rightText = SheetRightText(
                "银行账号：",
                applyPayCompanyDetail.bankAccountId, "", 0
            )
            sheetList.add(rightText)
            rightText = SheetRightText(
                "付款金额：",
                payCompanyAffairDTO.applyAmount, "", 0
            )
            sheetList.add(rightText)
            // bankId 为 0 或为空表示现金付款
            var payType = "现金"
            // Example: bankId 5 shows 转账, and the same test below then adds a row joining
            // payBankName and payBankAccountId with nothing in between. A bankId of 0 shows 现金 and
            // skips that row.
            if (applyPayCompanyDetail.bankId != null && applyPayCompanyDetail.bankId != 0) {
                payType = "转账"
            }
            sheetList.add(
                SheetRightText(
                    "付款方式：",
                    payType, "", 0
                )
            )
            if (applyPayCompanyDetail.bankId != null && applyPayCompanyDetail.bankId != 0) {
                rightText = SheetRightText(
                    "开户行/银行账号：",
                    "" + applyPayCompanyDetail.payBankName + applyPayCompanyDetail.payBankAccountId
                    , "", 0
                )
                sheetList.add(rightText)
            }
        }
        // The date row always starts at today's date from DateHelper.getNowTimeWithYmd. It uses
        // mode 4 and the key "time", which is the value of TIME.
        val outBillDate = DateHelper.getNowTimeWithYmd()
        rightText = SheetRightText(
            "出款日期：", outBillDate,
            "time", 4, true, true
        )
        sheetList.add(rightText)

        return sheetList
    }

    /**
     * 获取收款确认列表
     *
     * @param data
     * @return
     */
    fun getReceiptList(data: ReceiptAffairDTO): MutableList<MultiItemEntity> {
        // Builds receipt confirmation from an already decoded ReceiptAffairDTO. It shows the
        // applicant, post and formatted creation time. Each confirmed payee then gets a name,
        // amount and payout-time row. When amounts exist, one common payout time follows, with the
        // expense type, claimed amount and approved amount for each line.
        val sheetList = ArrayList<MultiItemEntity>()
        var rightText: SheetRightText? = null
        rightText = SheetRightText(
            "申请人：",
            data.userName, "", 0
        )
        sheetList.add(rightText)
        rightText = SheetRightText(
            "岗位：", data.postName, "", 0
        )
        sheetList.add(rightText)
        rightText = SheetRightText(
            "发起时间：", DateHelper.timeStamp2Date(data.createTime, ""),
            "", 0
        )
        sheetList.add(rightText)
        if (!CollectionUtils.isEmpty(data.payConfirmPayeeList)) {
            if (data.payConfirmPayeeList != null) {

                for (confirmPayeeData in data.payConfirmPayeeList!!) {
                    rightText = SheetRightText(
                        "收款单位：",
                        confirmPayeeData.bankPayeeName, "", 0
                    )
                    sheetList.add(rightText)
                    rightText = SheetRightText(
                        "金额：",
                        confirmPayeeData.examinedAmount, "", 0

                    )
                    sheetList.add(rightText)
                    // 只显示日期部分
                    var payTime = confirmPayeeData.payDate
                    // payDate is read for its length without a null check, so it must be present.
                    // Only values longer than 10 characters are cut to their first 10.
                    if (confirmPayeeData.payDate.length > 10) {
                        payTime = payTime!!.substring(0, 10)
                    }
                    rightText = SheetRightText(
                        "出款时间：",
                        payTime, "", 0
                    )
                    sheetList.add(rightText)



                }
            }
        }
        // Here the payout time comes from data.payDate as a timestamp and is formatted once for
        // the whole amount list.
        if (!CollectionUtils.isEmpty(data.payConfirmAmountList)) {
            rightText = SheetRightText(
                "出款时间：", DateHelper.timeStamp2Date(data.payDate, ""),
                "", 0
            )
            sheetList.add(rightText)
            if (data.payConfirmAmountList != null) {

                for (payConfirmAmount in data.payConfirmAmountList!!) {
                    rightText = SheetRightText(
                        "费用类型：",
                        payConfirmAmount.expenseTypeName, "", 0

                    )
                    sheetList.add(rightText)

                    rightText = SheetRightText(
                        "报销金额：",
                        payConfirmAmount.amount, "", 0

                    )
                    sheetList.add(rightText)
                    rightText = SheetRightText(
                        "核准金额：",
                        payConfirmAmount.accountAmount, "", 0

                    )
                    sheetList.add(rightText)
                }
            }
        }

        return sheetList
    }

    /**
     * 获取报销发起列表
     *
     * @return
     */
    fun getRecoverApplyList(): MutableList<MultiItemEntity> {
        // Builds the blank reimbursement form. It has a post row (mode 6), a content edit keyed
        // CONTENT, and one empty detail row in APPLY status with its flag false.
        val sheetList = ArrayList<MultiItemEntity>()
        sheetList.add(SheetRightText("发起岗位：", "请选择", JOURNAL_POST, 6, true, true))
        sheetList.add(SheetRightEdit("报销内容：", "请输入报销内容", CONTENT, true, 1))
        sheetList.add(
            SheetRecoverDetail(
                null, "附件", 2, null, "", "",
                SheetRecoverStatus.APPLY.int, false
            )
        )
        return sheetList
    }

    /**
     * 获取报销核票列表
     *
     * @param data
     * @return
     */
    fun getRecoverCheckList(data: HandleDetail): MutableList<MultiItemEntity> {
        // Builds the check-bill step for reimbursements. The header comes from HandleDetail and
        // the decoded RecoverAffairDTO, then the opinion edit. One CHECK_BILL detail row per
        // expense line in mode 1 follows, so the edit sits above the details, as in the company
        // payment check step.
        val sheetList = ArrayList<MultiItemEntity>()
        val recoverAffairDTO = GsonUtil.buildGson().fromJson(
            data.data, RecoverAffairDTO::class.java
        )
        sheetList.add(SheetRightText("申请人：", data.userName, "", 0))
        sheetList.add(
            SheetRightText(
                "岗位：",
                String.format("%s-%s-%s", data.orgName, data.departmentName, data.postName),
                "", 0
            )
        )
        sheetList.add(SheetRightText("报销金额：", recoverAffairDTO.amount, "", 0))
        sheetList.add(SheetRightText("提交时间：", data.createTime, "", 0))
        sheetList.add(SheetRightText("报销内容：", recoverAffairDTO.content, "", 0))
        sheetList.add(SheetSingleEdit("审批意见（200字内）", "", "remark"))
        val detailList = recoverAffairDTO.detailList
        if (detailList != null) {
            for (detail in detailList) {
                val sheetRecoverDetail = SheetRecoverDetail(
                    detail.attachmentList, "附件", 1, null, "",
                    detail.amount, SheetRecoverStatus.CHECK_BILL.int, false
                )
                sheetRecoverDetail.expenseType = detail.expenseType
                sheetList.add(sheetRecoverDetail)
            }
        }
        return sheetList
    }

    /**
     * 获取报销审批列表
     *
     * @param data
     * @return
     */
    fun getRecoverVerifyList(data: HandleDetail): MutableList<MultiItemEntity> {
        // Builds the approval step. It adds the return reason when the first step's suggestion has
        // text, and gives each detail row its ticketAmount, in APPROVE status.
        val sheetList = ArrayList<MultiItemEntity>()
        val recoverAffairDTO = GsonUtil.buildGson().fromJson(
            data.data, RecoverAffairDTO::class.java
        )
        sheetList.add(SheetRightText("申请人：", data.userName, "", 0))
        sheetList.add(
            SheetRightText(
                "岗位：",
                String.format("%s-%s-%s", data.orgName, data.departmentName, data.postName),
                "", 0
            )
        )
        sheetList.add(SheetRightText("报销金额：", recoverAffairDTO.amount, "", 0))
        sheetList.add(SheetRightText("提交时间：", data.createTime, "", 0))
        sheetList.add(SheetRightText("报销内容：", recoverAffairDTO.content, "", 0))
        if (!data.stepDetailList.isEmpty() && !TextUtils.isEmpty(data.stepDetailList[0].suggestion)) {
            sheetList.add(
                SheetRightText(
                    "退回原因：",
                    data.stepDetailList[0].suggestion, "", 0
                )
            )
        }
        sheetList.add(SheetSingleEdit("审批意见（200字内）", "", "remark"))
        val detailList = recoverAffairDTO.detailList
        if (detailList != null) {
            for (detail in detailList) {
                val sheetRecoverDetail = SheetRecoverDetail(
                    detail.attachmentList, "附件", 1, null, "",
                    detail.amount, SheetRecoverStatus.APPROVE.int, false
                )
                sheetRecoverDetail.expenseType = detail.expenseType
                sheetRecoverDetail.ticketAmount = detail.ticketAmount
                sheetList.add(sheetRecoverDetail)
            }
        }
        return sheetList
    }

    /**
     * 获取报销分管终审列表
     *
     * @param data
     * @return
     */
    fun getRecoverFinalVerifyList(data: HandleDetail): MutableList<MultiItemEntity> {
        // Builds the final approval step. It adds the leader's suggestion when it has text, and
        // gives each detail row its accountAmount, in FINAL_APPROVE status.
        val sheetList = ArrayList<MultiItemEntity>()
        val recoverAffairDTO = GsonUtil.buildGson().fromJson(
            data.data, RecoverAffairDTO::class.java
        )
        sheetList.add(SheetRightText("申请人：", data.userName, "", 0))
        sheetList.add(
            SheetRightText(
                "岗位：",
                String.format("%s-%s-%s", data.orgName, data.departmentName, data.postName),
                "", 0
            )
        )
        sheetList.add(SheetRightText("报销金额：", recoverAffairDTO.amount, "", 0))
        sheetList.add(SheetRightText("提交时间：", data.createTime, "", 0))
        sheetList.add(SheetRightText("报销内容：", recoverAffairDTO.content, "", 0))
        if (!data.stepDetailList.isEmpty() && !TextUtils.isEmpty(data.stepDetailList[0].suggestion)) {
            sheetList.add(
                SheetRightText(
                    "分管审批意见：",
                    data.stepDetailList[0].suggestion, "", 0
                )
            )
        }
        sheetList.add(SheetSingleEdit("审批意见（200字内）", "", "remark"))
        val detailList = recoverAffairDTO.detailList
        if (detailList != null) {
            for (detail in detailList) {
                val sheetRecoverDetail = SheetRecoverDetail(
                    detail.attachmentList, "附件", 1, null, "",
                    detail.amount, SheetRecoverStatus.FINAL_APPROVE.int, false
                )
                sheetRecoverDetail.expenseType = detail.expenseType
                sheetRecoverDetail.accountAmount = detail.accountAmount
                sheetList.add(sheetRecoverDetail)
            }
        }
        return sheetList
    }

    /**
     * 获取报销出纳岗记帐列表
     *
     * @param data
     * @return
     */
    fun getRecoverBookkeepingList(data: HandleDetail): MutableList<MultiItemEntity> {
        // Builds the reimbursement bookkeeping step. It shows the content, the approved and ticket
        // totals and a payment-type row. BOOKKEEPING detail rows follow, then the vouchers with
        // the same debit and credit rule as getBookkeepingList.
        val sheetList = ArrayList<MultiItemEntity>()
        val recoverAffairDTO = GsonUtil.buildGson().fromJson(
            data.data, RecoverAffairDTO::class.java
        )
        sheetList.add(SheetRightText("申请人：", data.userName, "", 0))
        sheetList.add(
            SheetRightText(
                "岗位：",
                String.format("%s-%s-%s", data.orgName, data.departmentName, data.postName),
                "", 0
            )
        )
        sheetList.add(SheetRightText("报销内容：", recoverAffairDTO.content, "", 0))
        sheetList.add(SheetRightText("核准金额：", recoverAffairDTO.accountAmount, "", 0))
        sheetList.add(SheetRightText("核票金额：", recoverAffairDTO.ticketAmount, "", 0))
        //添加付款方式选项
        sheetList.add(SheetRightText("付款方式：", "请选择", PAY_TYPE, 13, true, true))
        val detailList = recoverAffairDTO.detailList
        if (detailList != null) {
            for (detail in detailList) {
                val sheetRecoverDetail = SheetRecoverDetail(
                    detail.attachmentList, "附件", 1, null, "",
                    detail.amount, SheetRecoverStatus.BOOKKEEPING.int, false
                )
                sheetRecoverDetail.expenseType = detail.expenseType
                sheetRecoverDetail.accountAmount = detail.accountAmount
                sheetList.add(sheetRecoverDetail)
            }
        }
        // voucherDetailList is read without a null check, so it must be non-null.
        if (!data.voucherDetailList.isEmpty()) {
            for (detail in data.voucherDetailList) {
                sheetList.add(SheetHead("凭证明细"))
                sheetList.add(SheetRightText("摘要：", detail.remark, "", 0))
                sheetList.add(SheetRightText("科目：", detail.subjectName, "", 0))
                sheetList.add(
                    SheetRightText(
                        "借方：",
                        if (detail.amountType == 1) detail.amount.toString() else "--",
                        "", 0
                    )
                )
                sheetList.add(
                    SheetRightText(
                        "贷方：",
                        if (detail.amountType == 2) detail.amount.toString() else "--",
                        "", 0
                    )
                )
            }
        }
        return sheetList
    }

    /**
     * 获取报销付款登记列表
     *
     * @param data
     * @return
     */
    fun getRecoverPayRegisterList(data: HandleDetail): MutableList<MultiItemEntity> {
        // Builds reimbursement payment registration. It shows the applicant, post, content,
        // approved amount and payment type, then an editable date row that starts at today with
        // key "time".
        val sheetList = ArrayList<MultiItemEntity>()
        val recoverAffairDTO = GsonUtil.buildGson().fromJson(
            data.data, RecoverAffairDTO::class.java
        )
        sheetList.add(SheetRightText("申请人：", data.userName, "", 0))
        sheetList.add(
            SheetRightText(
                "岗位：",
                String.format("%s-%s-%s", data.orgName, data.departmentName, data.postName),
                "", 0
            )
        )
        sheetList.add(SheetRightText("报销内容：", recoverAffairDTO.content, "", 0))
        sheetList.add(SheetRightText("核准金额：", recoverAffairDTO.accountAmount, "", 0))
        // bankId 为 0 表示现金付款
        val payType = if (recoverAffairDTO.bankId == 0) "现金" else "转账"
        sheetList.add(SheetRightText("付款方式：", payType, "", 0))
        if (recoverAffairDTO.bankId != 0) {
            sheetList.add(
                SheetRightText(
                    "开户行/银行账号：",
                    recoverAffairDTO.payBankName + recoverAffairDTO.payBankAccountId, "", 0
                )
            )
        }
        val outBillDate = DateHelper.getNowTimeWithYmd()
        sheetList.add(SheetRightText("出款日期：", outBillDate, "time", 4, true, true))
        return sheetList
    }

    /**
     * 获取报销申请退回重登记列表
     *
     * @param data
     * @param isRefuse
     * @return
     */
    fun getRecoverApplyAgainList(data: HandleDetail, isRefuse: Boolean): MutableList<MultiItemEntity> {
        // Rebuilds the reimbursement form after a return or refusal. The reason comes first, then
        // the post row preselected from HandleDetail and the prefilled content. One editable
        // detail row (mode 2) per line follows, each with its saved expense type and a Choose.
        val sheetList = ArrayList<MultiItemEntity>()
        val recoverAffairDTO = GsonUtil.buildGson().fromJson(
            data.data, RecoverAffairDTO::class.java
        )
        if (!data.stepDetailList.isEmpty()) {
            val stepDetail = data.stepDetailList[0]
            val stepText = if (isRefuse) "拒绝原因：" else "退回原因"
            sheetList.add(SheetRightText(stepText, stepDetail.suggestion, "", 0))
        }
        val jurnalPost = JournalPost(
            data.departmentId, data.departmentName, data.orgId,
            data.orgName, "", "", "", "",
            "", "", "", "", "", data.postId,
            data.postName, data.userId, data.userName
        )
        val rightText = SheetRightText(
            "岗位：",
            String.format("%s-%s-%s", data.orgName, data.departmentName, data.postName),
            JOURNAL_POST, 6, true, true
        )
        rightText.selectJournalPost = jurnalPost
        sheetList.add(rightText)
        val editText = SheetRightEdit("报销内容：", "请输入报销内容", CONTENT, true)
        editText.rightString = recoverAffairDTO.content
        sheetList.add(editText)
        val detailList = recoverAffairDTO.detailList
        if (detailList != null) {
            for (detail in detailList) {
                // This uses the same flag rule as the company payment form: false for the first
                // detail and true for every later one.
                val index = recoverAffairDTO.detailList?.indexOf(detail)
                val sheetRecoverDetail = SheetRecoverDetail(
                    detail.attachmentList, "附件", 2, null, "",
                    detail.amount, SheetPayDetailStatus.APPLY.int,
                    index == null || index != 0
                )
                sheetRecoverDetail.expenseType = detail.expenseType
                sheetRecoverDetail.selectChoose =
                    Choose(0, detail.expenseType, 0, detail.expenseTypeId, "", 0, 0, "", "")
                sheetList.add(sheetRecoverDetail)
            }
        }
        return sheetList
    }


    /**
     * 获取账户退回审批列表
     *
     * @param data
     * @return
     */
    fun getAccountBackList(data: HandleDetail): MutableList<MultiItemEntity> {
        // Builds the account-return approval. It shows the initiator as org-name, the creation
        // time, the org, and the reason and amount from AccountBackAffairDTO. A label and an empty
        // opinion edit keyed "remark" follow.
        val sheetList = ArrayList<MultiItemEntity>()
        val accountBackAffairDTO = GsonUtil.buildGson().fromJson(
            data.data, AccountBackAffairDTO::class.java
        )
        var rightText: SheetRightText? = null
        rightText = SheetRightText(
            "发起人：",
            data.orgName + "-" + data.userName, "", 0
        )
        sheetList.add(rightText)
        rightText = SheetRightText("退还时间：", data.createTime, "", 0)
        sheetList.add(rightText)

        rightText = SheetRightText("账号退回：", data.orgName, "", 0)
        sheetList.add(rightText)

        rightText = SheetRightText(
            "退回原因：", accountBackAffairDTO.remark,
            "", 0
        )
        sheetList.add(rightText)

        // The amount is read with !!, so the payload must contain it.
        rightText = SheetRightText(
            "退回金额(元)：", accountBackAffairDTO.amount!!,
            "", 0
        )
        sheetList.add(rightText)

        sheetList.add(SheetSingleText("审批意见"))

        sheetList.add(SheetSingleEdit("审批意见（200字内）", "", "remark"))
        return sheetList
    }
}
