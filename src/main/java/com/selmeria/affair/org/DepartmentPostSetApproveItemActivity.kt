/*
 * Builds an approval view of one post plan. initData requests the plan by planId and turns the
 * returned ExecutePostInfoDTO into a list of titled HideMultiItemHead sections, which a
 * HideMultiItemHeadAdapter shows in rvList. The status field decides how every section is built.
 * When status is 2, only fields whose change flag is set are added, each paired with the matching
 * value from oldExecutePostInfoDTO. Otherwise every field is added with no previous value.
 * Sections with no rows are left out, and the six attendance sections exist only when
 * postAttendSet is present. planId and status come from the launch extras through the ARouter
 * injector and must be set before initData.
 */
package com.selmeria.affair.org

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmeria.affair.R
import com.selmeria.affair.entity.HideMultiItemHead
import com.selmeria.affair.entity.MultiCardItem
import com.selmeria.affair.entity.MultiTextItem
import com.selmeria.affair.entity.ExecutePostInfoDTO
import com.selmeria.affair.org.adapter.HideMultiItemHeadAdapter
import com.selmeria.base.BaseTitleActivity
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback

/**
 * A single activity holds the request, the list building and the binding; the only state it shares
 * with the injector is the two public fields below.
 */
class DepartmentPostSetApproveItemActivity : BaseTitleActivity() {
    // Filled from the "applyId" extra
    @JvmField
    var planId: String? = null

    /**
     * Switches every section between two modes. A value of 2 selects the changed-fields-only view
     * with old values beside new ones. Any other value, including the default 0, lists all fields
     * with the flag false and no old value. It is written from the "status" int extra and keeps 0
     * when that extra is absent.
     */
    @JvmField
    var status = 0
    /**
     * Assigned in initView and read only inside the success callback, so initView must run before
     * the response is handled. Reading a lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rvList: RecyclerView
    override fun getContentViewId(): Int {
        return R.layout.activity_department_post_set_approve_item
    }

    /**
     * The title text means post management approval.
     */
    override fun initView() {
        setTitle("岗位管理审批")
        rvList = findViewById(R.id.rv_list)
    }

    /**
     * Sends one GET for the post plan with planId as the only request parameter. All list building
     * happens in onSuccess. Both failure paths only show a toast, so rvList never gets an adapter
     * in those cases.
     */
    override fun initData() {
        // A LinkedHashMap keeps parameters in insertion order, though here there is only one.
        val params: MutableMap<String, Any?> = LinkedHashMap()
        // The !! operator throws NullPointerException before any request is sent if planId was
        // never set, for example when the launch intent had no "applyId" extra.
        params["planId"] = planId!!
        HttpManager.doGet(
            "ideal-new-org/api/org/departmentEditNew/getPostPlanInfo",
            params, object : RxCallback(this, true) {
                override fun onSuccess(result: RxResult) {
                    // A response that arrives but reports failure goes to the else branch, which
                    // shows its message and builds no sections.
                    if (result.isSuccess) {
                        // Every section below reads from this one object and from its
                        // oldExecutePostInfoDTO snapshot of the previous values.
                        val dto = result.getData(ExecutePostInfoDTO::class.java)
                        // Sections are appended in a fixed order, and that order is the display
                        // order: post attributes, personnel info, duties, then up to six
                        // attendance sections.
                        val heads = ArrayList<HideMultiItemHead>()
                        // 岗位属性
                        val post = ArrayList<Any>()
                        // Diff mode: a row is added only when its own flag is set. It gets true as
                        // the third argument and the previous value as the last. For example, if
                        // only postNameEdit is true, this section holds just the post-name row.
                        if (status == 2) {
                            if (dto.isPositionTypeEdit) {
                                // The post type is shown as positionTypeString followed by
                                // blocDisplaceTypeString in parentheses. The old value is built
                                // the same way from the snapshot, so both sides share one format.
                                val newPosition =
                                    dto.positionTypeString + "(" + dto.blocDisplaceTypeString + ")"
                                val oldPosition =
                                    (dto.oldExecutePostInfoDTO?.positionTypeString
                                            + "(" + dto.oldExecutePostInfoDTO?.blocDisplaceTypeString + ")")
                                post.add(MultiTextItem("岗位类型", newPosition, true, oldPosition))
                            }
                            if (dto.postNameEdit) {
                                post.add(
                                    MultiTextItem(
                                        "岗位名称",
                                        dto.postName,
                                        true,
                                        dto.oldExecutePostInfoDTO?.postName
                                    )
                                )
                            }
                            // The person row is a MultiCardItem, which also takes userId. Only the
                            // new side gets an id; the old side is given only the previous
                            // userName.
                            if (dto.isPostUserEdit) {
                                post.add(
                                    MultiCardItem(
                                        "岗位人员",
                                        dto.userName,
                                        dto.userId,
                                        true,
                                        dto.oldExecutePostInfoDTO?.userName
                                    )
                                )
                            }
                        } else {
                            // Full mode adds all three rows with false and null, so this section
                            // is never empty in this branch.
                            var text =
                                dto.positionTypeString + "(" + dto.blocDisplaceTypeString + ")"
                            post.add(MultiTextItem("岗位类型", text, false, null))
                            post.add(MultiTextItem("岗位名称", dto.postName, false, null))
                            post.add(MultiCardItem("岗位人员", dto.userName, dto.userId, false, null))
                        }
                        // The list can be empty only in diff mode, when none of the three post
                        // flags is set; then the post-attributes header is left out entirely.
                        if (!post.isEmpty()) {
                            heads.add(HideMultiItemHead("岗位属性", post))
                        }

                        // 人事信息
                        val inform = ArrayList<Any>()
                        // The personnel section follows the same two-mode pattern. In diff mode
                        // each of the six rows depends on its own change flag.
                        if (status == 2) {
                            if (dto.isSexChange) {
                                inform.add(
                                    MultiTextItem(
                                        "人员性别",
                                        dto.postSexString,
                                        true,
                                        dto.oldExecutePostInfoDTO?.postSexString
                                    )
                                )
                            }
                            if (dto.isAgeRangeChange) {
                                inform.add(
                                    MultiTextItem(
                                        "人员年龄",
                                        dto.ageRangeString,
                                        true,
                                        dto.oldExecutePostInfoDTO?.ageRangeString
                                    )
                                )
                            }
                            if (dto.isDegreeChange) {
                                inform.add(
                                    MultiTextItem(
                                        "人员学历",
                                        dto.degreeString,
                                        true,
                                        dto.oldExecutePostInfoDTO?.degreeString
                                    )
                                )
                            }
                            if (dto.isNationChange) {
                                inform.add(
                                    MultiTextItem(
                                        "民族",
                                        dto.nationString,
                                        true,
                                        dto.oldExecutePostInfoDTO?.nationString
                                    )
                                )
                            }
                            if (dto.isNativePlaceChange) {
                                inform.add(
                                    MultiTextItem(
                                        "籍贯",
                                        dto.nativePlaceString,
                                        true,
                                        dto.oldExecutePostInfoDTO?.nativePlaceString
                                    )
                                )
                            }
                            if (dto.isProfessionalCertificateChange) {
                                // A null certificate becomes "--" on both sides. For example, a
                                // change from no certificate to "A" shows "A" against "--" rather
                                // than against an empty value.
                                val professionalCertificate = dto.professionalCertificate ?: "--"
                                inform.add(
                                    MultiTextItem(
                                        "职业证书",
                                        professionalCertificate,
                                        true,
                                        dto.oldExecutePostInfoDTO?.professionalCertificate ?: "--"
                                    )
                                )
                            }
                        } else {
                            // Full mode always adds all six personnel rows with false and null, in
                            // the same order as the diff branch.
                            inform.add(MultiTextItem("人员性别", dto.postSexString, false, null))
                            inform.add(MultiTextItem("人员年龄", dto.ageRangeString, false, null))
                            inform.add(MultiTextItem("人员学历", dto.degreeString, false, null))
                            inform.add(MultiTextItem("民族", dto.nationString, false, null))
                            inform.add(MultiTextItem("籍贯", dto.nativePlaceString, false, null))
                            val professionalCertificate: String = dto.professionalCertificate ?: "--"
                            inform.add(MultiTextItem("职业证书", professionalCertificate, false, null))
                        }
                        // The personnel header is dropped only when diff mode found no changed
                        // personnel field.
                        if (!inform.isEmpty()) {
                            heads.add(HideMultiItemHead("人事信息", inform))
                        }


                        // 岗位职责
                        val responsibility = ArrayList<Any>()
                        // Duty entries are added as they come, not wrapped in MultiTextItem, and
                        // the same way in both modes. A null or empty list leaves the duties
                        // section out.
                        if (dto.postDutyDTOList != null && !dto.postDutyDTOList.isEmpty()) {
                            responsibility.addAll(dto.postDutyDTOList)
                        }
                        if (!responsibility.isEmpty()) {
                            heads.add(
                                HideMultiItemHead("岗位职责", responsibility)
                            )
                        }

                        // postAttendSet gates all six attendance sections, so when it is null none
                        // of them appear in either mode. The reads below use dto.postAttendSet
                        // directly and depend on this check. On the old side the snapshot or its
                        // postAttendSet may be null, and the ?. chain then passes null as the
                        // previous value.
                        if (dto.postAttendSet != null) {
                            // 排班配置
                            val scheduleConfig = ArrayList<Any>()
                            if (status == 2) {
                                if (dto.attendModeEdit) {
                                    scheduleConfig.add(
                                        MultiTextItem(
                                            "考勤模式",
                                            dto.postAttendSet.typesString,
                                            true,
                                            dto.oldExecutePostInfoDTO?.postAttendSet?.typesString
                                        )
                                    )
                                }
                                if (dto.attendTimeEdit) {
                                    scheduleConfig.add(
                                        MultiTextItem(
                                            "有效出勤时间",
                                            dto.postAttendSet.attendanceTimeString,
                                            true,
                                            dto.oldExecutePostInfoDTO?.postAttendSet?.attendanceTimeString
                                        )
                                    )
                                }
                                // The day limit gets the 天 (day) suffix on both sides. For
                                // example, applyDayLimit 7 becomes "7天".
                                if (dto.attendDayEdit) {
                                    scheduleConfig.add(
                                        MultiTextItem(
                                            "单次可排天数",
                                            "${dto.postAttendSet.applyDayLimit}天",
                                            true,
                                            "${dto.oldExecutePostInfoDTO?.postAttendSet?.applyDayLimit}天"
                                        )
                                    )
                                }
                                if (dto.attendRestTimeEdit) {
                                    scheduleConfig.add(
                                        MultiTextItem(
                                            "休息时间",
                                            dto.postAttendSet.restTimesString,
                                            true,
                                            dto.oldExecutePostInfoDTO?.postAttendSet?.restTimesString
                                        )
                                    )
                                }
                                // The boolean is shown as 允许 (allowed) or 不允许 (not allowed). The
                                // == true test on the old side makes a missing snapshot read as
                                // not allowed.
                                if (dto.attendOverTimeEdit) {
                                    scheduleConfig.add(
                                        MultiTextItem(
                                            "休息时间申请加班",
                                            if (dto.postAttendSet.ifOvertimeResttime) "允许" else "不允许",
                                            true,
                                            if (dto.oldExecutePostInfoDTO?.postAttendSet?.ifOvertimeResttime == true) "允许" else "不允许"
                                        )
                                    )
                                }
                                // A missing attendOfficeLocation gives "" on the new side, while
                                // the old side stays null when any link in its chain is absent.
                                if (dto.attendLocationEdit) {
                                    scheduleConfig.add(
                                        MultiTextItem(
                                            "考勤地址",
                                            dto.postAttendSet.attendOfficeLocation?.startLocationName
                                                ?: "",
                                            true,
                                            dto.oldExecutePostInfoDTO?.postAttendSet?.attendOfficeLocation?.startLocationName
                                        )
                                    )
                                }
                                // The interval is shown in minutes (分钟) and the radius below in
                                // metres (米). For example, radius 300 becomes "300米".
                                if (dto.attendIntervalEdit) {
                                    scheduleConfig.add(
                                        MultiTextItem(
                                            "采点间隔",
                                            "${dto.postAttendSet.positionIntervalMinute}分钟", true,
                                            "${dto.oldExecutePostInfoDTO?.postAttendSet?.positionIntervalMinute}分钟"
                                        )
                                    )
                                }
                                if (dto.attendRadiusEdit) {
                                    scheduleConfig.add(
                                        MultiTextItem(
                                            "采点半径", "${dto.postAttendSet.radius}米", true,
                                            "${dto.oldExecutePostInfoDTO?.postAttendSet?.radius}米"
                                        )
                                    )
                                }
                            } else {
                                // Full mode always adds all eight schedule rows with false and
                                // null, so the schedule section is never empty here.
                                scheduleConfig.add(
                                    MultiTextItem(
                                        "考勤模式",
                                        dto.postAttendSet.typesString,
                                        false,
                                        null
                                    )
                                )
                                scheduleConfig.add(
                                    MultiTextItem(
                                        "有效出勤时间",
                                        dto.postAttendSet.attendanceTimeString,
                                        false,
                                        null
                                    )
                                )
                                scheduleConfig.add(
                                    MultiTextItem(
                                        "单次可排天数",
                                        "${dto.postAttendSet.applyDayLimit}天",
                                        false,
                                        null
                                    )
                                )
                                scheduleConfig.add(
                                    MultiTextItem(
                                        "休息时间",
                                        dto.postAttendSet.restTimesString,
                                        false,
                                        null
                                    )
                                )
                                scheduleConfig.add(
                                    MultiTextItem(
                                        "休息时间申请加班",
                                        if (dto.postAttendSet.ifOvertimeResttime) "允许" else "不允许",
                                        false,
                                        null
                                    )
                                )
                                scheduleConfig.add(
                                    MultiTextItem(
                                        "考勤地址",
                                        dto.postAttendSet.attendOfficeLocation?.startLocationName
                                            ?: "",
                                        false,
                                        null
                                    )
                                )
                                scheduleConfig.add(
                                    MultiTextItem(
                                        "采点间隔",
                                        "${dto.postAttendSet.positionIntervalMinute}分钟", false, null
                                    )
                                )
                                scheduleConfig.add(
                                    MultiTextItem("采点半径", "${dto.postAttendSet.radius}米", false, null)
                                )
                            }
                            // In diff mode the schedule header is skipped when none of the eight
                            // attend flags is set.
                            if (!scheduleConfig.isEmpty())
                                heads.add(HideMultiItemHead("排班配置", scheduleConfig))

                            // 异常申诉审批配置
                            val abnormalApprovalConfig = ArrayList<Any>()
                            // The abnormal-appeal approval section has three rows: an application
                            // time limit, a review time limit in hours (小时), and the outcome when
                            // the review times out.
                            if (status == 2) {
                                if (dto.isApplyAbnormalChange) {
                                    abnormalApprovalConfig.add(
                                        MultiTextItem(
                                            "申请时限",
                                            dto.postAttendSet.applyAbnormalString, true,
                                            dto.oldExecutePostInfoDTO?.postAttendSet?.applyAbnormalString
                                        )
                                    )
                                }
                                if (dto.isApproveAbnormalChange) {
                                    abnormalApprovalConfig.add(
                                        MultiTextItem(
                                            "审核时限",
                                            "${dto.postAttendSet.approveAbnormal}小时", true,
                                            "${dto.oldExecutePostInfoDTO?.postAttendSet?.approveAbnormal}小时"
                                        )
                                    )
                                }
                                // Only status value 1 maps to 通过 (approve); every other value maps
                                // to 拒绝 (reject), and so does a missing old snapshot. For example,
                                // new 1 and old 0 show 通过 against 拒绝.
                                if (dto.isApproveAbnormalStatusChange) {
                                    abnormalApprovalConfig.add(
                                        MultiTextItem(
                                            "超时未审批",
                                            if (dto.postAttendSet.approveAbnormalStatus == 1) "通过" else "拒绝", true,
                                            if (dto.oldExecutePostInfoDTO?.postAttendSet?.approveAbnormalStatus == 1) "通过" else "拒绝"
                                        )
                                    )
                                }
                            } else {
                                // Full mode always adds the three abnormal-appeal rows with false
                                // and null.
                                abnormalApprovalConfig.add(
                                    MultiTextItem(
                                        "申请时限",
                                        dto.postAttendSet.applyAbnormalString, false, null
                                    )
                                )
                                abnormalApprovalConfig.add(
                                    MultiTextItem(
                                        "审核时限", "${dto.postAttendSet.approveAbnormal}小时", false, null
                                    )
                                )
                                abnormalApprovalConfig.add(
                                    MultiTextItem(
                                        "超时未审批",
                                        if (dto.postAttendSet.approveAbnormalStatus == 1) "通过" else "拒绝", false, null
                                    )
                                )
                            }

                            if (!abnormalApprovalConfig.isEmpty()) {
                                heads.add(
                                    HideMultiItemHead("异常申诉审批配置", abnormalApprovalConfig)
                                )
                            }

                            // 加班申请配置
                            val overTimeApply = ArrayList<Any>()
                            // The overtime section has the same three-row layout as the
                            // abnormal-appeal section, read from the overtime fields and flags
                            // instead; a timeout status of 1 means approve here too.
                            if (status == 2) {
                                if (dto.isApplyOverTimeChange) {
                                    overTimeApply.add(
                                        MultiTextItem(
                                            "申请时限",
                                            dto.postAttendSet.applyOvertimeString, true,
                                            dto.oldExecutePostInfoDTO?.postAttendSet?.applyOvertimeString
                                        )
                                    )
                                }
                                if (dto.isApproveOverTimeChange) {
                                    overTimeApply.add(
                                        MultiTextItem(
                                            "审核时限",
                                            "${dto.postAttendSet.approveOverTime}小时", true,
                                            "${dto.oldExecutePostInfoDTO?.postAttendSet?.approveOverTime}小时"
                                        )
                                    )
                                }
                                if (dto.isApproveOverTimeStatusChange) {
                                    overTimeApply.add(
                                        MultiTextItem(
                                            "超时未审批",
                                            if (dto.postAttendSet.approveOverTimeStatus == 1) "通过" else "拒绝", true,
                                            if (dto.oldExecutePostInfoDTO?.postAttendSet?.approveOverTimeStatus == 1) "通过" else "拒绝"
                                        )
                                    )
                                }
                            } else {
                                overTimeApply.add(
                                    MultiTextItem(
                                        "申请时限",
                                        dto.postAttendSet.applyOvertimeString, false, null
                                    )
                                )
                                overTimeApply.add(
                                    MultiTextItem(
                                        "审核时限", "${dto.postAttendSet.approveOverTime}小时", false, null
                                    )
                                )
                                overTimeApply.add(
                                    MultiTextItem(
                                        "超时未审批",
                                        if (dto.postAttendSet.approveOverTimeStatus == 1) "通过" else "拒绝", false, null
                                    )
                                )
                            }
                            // This header is titled 加时申请配置, and it is added only when at least one
                            // overtime row exists.
                            if (!overTimeApply.isEmpty()) {
                                heads.add(
                                    HideMultiItemHead("加时申请配置", overTimeApply)
                                )
                            }

                            // 排班申请配置
                            val schedulingApplyConfig = ArrayList<Any>()
                            // The scheduling-application section has only two rows: applyScheduly
                            // is shown as a review time limit in hours, and applySchedulyStatus
                            // uses the same rule where 1 means approve.
                            if (status == 2) {
                                if (dto.isApplyScheduleChange) {
                                    schedulingApplyConfig.add(
                                        MultiTextItem(
                                            "审核时限",
                                            "${dto.postAttendSet.applyScheduly}小时", true,
                                            "${dto.oldExecutePostInfoDTO?.postAttendSet?.applyScheduly}小时"
                                        )
                                    )
                                }
                                if (dto.isApplyScheduleStatusChange) {
                                    schedulingApplyConfig.add(
                                        MultiTextItem(
                                            "超时未审批",
                                            if (dto.postAttendSet.applySchedulyStatus == 1) "通过" else "拒绝", true,
                                            if (dto.oldExecutePostInfoDTO?.postAttendSet?.applySchedulyStatus == 1) "通过" else "拒绝"
                                        )
                                    )
                                }

                            } else {
                                schedulingApplyConfig.add(
                                    MultiTextItem(
                                        "审核时限",
                                        "${dto.postAttendSet.applyScheduly}小时", false, null
                                    )
                                )
                                schedulingApplyConfig.add(
                                    MultiTextItem(
                                        "超时未审批",
                                        if (dto.postAttendSet.applySchedulyStatus == 1) "通过" else "拒绝", false, null
                                    )
                                )
                            }

                            if (!schedulingApplyConfig.isEmpty()) {
                                heads.add(
                                    HideMultiItemHead("排班申请配置", schedulingApplyConfig)
                                )
                            }

                            // 联勤权限配置
                            val powerConfig = ArrayList<Any>()
                            // A single row. In diff mode it appears only when postAttendanceEdit
                            // is set; in full mode it is always added.
                            if (status == 2) {
                                if (dto.postAttendanceEdit)
                                    powerConfig.add(
                                        MultiTextItem(
                                            "岗位联勤",
                                            dto.postAttendSet.postAttendanceSetString, true,
                                            dto.oldExecutePostInfoDTO?.postAttendSet?.postAttendanceSetString
                                        )
                                    )
                            } else
                                powerConfig.add(
                                    MultiTextItem("岗位联勤", dto.postAttendSet.postAttendanceSetString, false, null)
                                )

                            if (!powerConfig.isEmpty()) {
                                heads.add(
                                    HideMultiItemHead("联勤权限配置", powerConfig)
                                )
                            }

                            // 核心工作时间
                            val coreTime = ArrayList<Any>()
                            // coreWorkTimeSet can be null on its own even when postAttendSet
                            // exists. In that case each new-side value falls back to "", while the
                            // old side stays null when absent.
                            if (status == 2) {
                                if (dto.isCoreWorkTimeAttendModeChange) {
                                    coreTime.add(
                                        MultiTextItem(
                                            "考勤模式",
                                            dto.postAttendSet.coreWorkTimeSet?.attendModeIdString
                                                ?: "", true,
                                            dto.oldExecutePostInfoDTO?.postAttendSet?.coreWorkTimeSet?.attendModeIdString
                                        )
                                    )
                                }
                                if (dto.isCoreWorkTimeAttendTimeChange) {
                                    coreTime.add(
                                        MultiTextItem(
                                            "核心工作时间",
                                            dto.postAttendSet.coreWorkTimeSet?.coreTimeString
                                                ?: "", true,
                                            dto.oldExecutePostInfoDTO?.postAttendSet?.coreWorkTimeSet?.coreTimeString
                                        )
                                    )
                                }
                                if (dto.isCoreWorkTimeAttendLocationChange) {
                                    coreTime.add(
                                        MultiTextItem(
                                            "出勤地址",
                                            dto.postAttendSet.coreWorkTimeSet?.startLocationName
                                                ?: "", true,
                                            dto.oldExecutePostInfoDTO?.postAttendSet?.coreWorkTimeSet?.startLocationName
                                        )
                                    )
                                }
                                if (dto.isCoreWorkTimeAttendCycleChange) {
                                    coreTime.add(
                                        MultiTextItem(
                                            "周期",
                                            dto.postAttendSet.coreWorkTimeSet?.cycleTypeString
                                                ?: "", true,
                                            dto.oldExecutePostInfoDTO?.postAttendSet?.coreWorkTimeSet?.cycleTypeString
                                        )
                                    )
                                }
                                // The flag name is used exactly as it is declared on the DTO.
                                if (dto.isCoreWorkTImeAttendNotIncludeChange) {
                                    coreTime.add(
                                        MultiTextItem(
                                            "不包括",
                                            dto.postAttendSet.coreWorkTimeSet?.notIncludeString
                                                ?: "", true,
                                            dto.oldExecutePostInfoDTO?.postAttendSet?.coreWorkTimeSet?.notIncludeString
                                        )
                                    )
                                }
                            } else {
                                // Full mode adds all five core-time rows even when coreWorkTimeSet
                                // is null, in which case they all show "".
                                coreTime.add(
                                    MultiTextItem(
                                        "考勤模式",
                                        dto.postAttendSet.coreWorkTimeSet?.attendModeIdString ?: "",
                                        false,
                                        null
                                    )
                                )
                                coreTime.add(
                                    MultiTextItem(
                                        "核心工作时间",
                                        dto.postAttendSet.coreWorkTimeSet?.coreTimeString ?: "",
                                        false,
                                        null
                                    )
                                )
                                coreTime.add(
                                    MultiTextItem(
                                        "出勤地址",
                                        dto.postAttendSet.coreWorkTimeSet?.startLocationName ?: "",
                                        false,
                                        null
                                    )
                                )
                                coreTime.add(
                                    MultiTextItem(
                                        "周期",
                                        dto.postAttendSet.coreWorkTimeSet?.cycleTypeString ?: "",
                                        false,
                                        null
                                    )
                                )
                                coreTime.add(
                                    MultiTextItem(
                                        "不包括",
                                        dto.postAttendSet.coreWorkTimeSet?.notIncludeString ?: "",
                                        false,
                                        null
                                    )
                                )
                            }
                            // The core-time header is dropped only in diff mode when none of the
                            // five core-time flags is set.
                            if (!coreTime.isEmpty()) {
                                heads.add(
                                    HideMultiItemHead("核心工作时间", coreTime)
                                )
                            }
                        }


                        // The layout manager and a new adapter are attached on each successful
                        // response, so a repeated call replaces the earlier adapter.
                        // setNewInstance hands the assembled heads list to the adapter.
                        rvList.layoutManager = LinearLayoutManager(this@DepartmentPostSetApproveItemActivity)
                        val adapter = HideMultiItemHeadAdapter()
                        adapter.setNewInstance(heads)
                        rvList.adapter = adapter
                    } else {
                        showToast(result.message)
                    }
                }

                // The error path only shows errorMsg and builds no sections.
                override fun onError(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                }
            })
    }
}
