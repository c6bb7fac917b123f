/*
 * Shows one pending department-settings approval as collapsible sections of changed fields, and
 * sends the approver's pass or refuse decision. initView binds the views and wires both buttons to
 * commitData. initData reads the injected data, builds a list of HideMultiItemHead sections and
 * hands it to HideMultiItemHeadAdapter; each row pairs a current value with the same field from
 * oldDepartmentSetApproveDetailVO. Only fields whose change flag is set produce rows, and a
 * section is added only when it ends up with at least one row. commitData reads data's approveId,
 * so data must be non-null when a button is pressed.
 */
package com.selmeria.affair.org

import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selmeria.affair.R
import com.selmeria.affair.entity.DepartmentSetApproveDetailVO
import com.selmeria.affair.entity.HideMultiItemHead
import com.selmeria.affair.entity.MultiImageItem
import com.selmeria.affair.entity.MultiTextItem
import com.selmeria.affair.org.adapter.HideMultiItemHeadAdapter
import com.selmeria.base.BaseTitleActivity
import com.selmeria.common.view.IOSDialog
import com.selmeria.http.HttpManager
import com.selmeria.http.RxResult
import com.selmeria.http.callback.RxCallback
import com.selmeria.utils.ViewUtils

class DepartmentSetApproveItemActivity : BaseTitleActivity() {

    private lateinit var tvCation: TextView
    private lateinit var rvList: RecyclerView
    private lateinit var btnRefuse: Button
    private lateinit var btnSubmit: Button
    @JvmField
    var data: DepartmentSetApproveDetailVO? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_department_set_approve_item
    }

    override fun initView() {
        setTitle("部门设置审批")
        tvCation = findViewById(R.id.tv_caution)
        btnRefuse = findViewById(R.id.btn_refuse)
        btnSubmit = findViewById(R.id.btn_submit)
        rvList = findViewById(R.id.rv_list)

        // Both buttons go through commitData, which asks for confirmation before posting. The only
        // difference between them is the isAgree flag: false here for refuse, true for submit.
        btnRefuse.setOnClickListener {
            // A tap is dropped whenever ViewUtils.isFastClick returns true, so a second tap that
            // it flags does not open another confirmation dialog.
            if (ViewUtils.isFastClick())return@setOnClickListener
            commitData(false)
        }
        btnSubmit.setOnClickListener {
            if (ViewUtils.isFastClick())return@setOnClickListener
            commitData(true)
        }
    }

    override fun initData() {
        // Without data there is nothing to show or approve, so the screen shows 数据异常 (data error)
        // and closes. The return keeps the rest of the method from running on a finishing
        // activity.
        if (data == null) {
            this.showToast("数据异常")
            finish()
            return
        }
        // Inside run, bare names such as sendPostName, property and rank are read from data
        // itself. Each row takes the current value first and, as its last argument, the same field
        // from oldDepartmentSetApproveDetailVO.
        data?.run {
            val submitPostName = sendPostName
            val submitUserName = sendUserName
            val baseName = submitOrgName
            val projectName = submitDepartmentName
            // Example: post A, user B, org C and department D give 当前为A-B发起的【C-D】部门设置的审批.
            tvCation.text = "当前为$submitPostName-$submitUserName" +
                    "发起的【$baseName-$projectName】部门设置的审批"

            // Each HideMultiItemHead is a titled group, and the order of the add calls below is
            // the order the sections appear on screen.
            val list = ArrayList<HideMultiItemHead>()
            // A non-empty blocId switches property 1 to the group labels (集团…); otherwise the
            // company labels (公司…) are used.
            val isGroup = !blocId.isNullOrEmpty()

            //部门信息
            val infoList = ArrayList<Any>()
            // property picks the row set: 1 is company, 2 is department, 3 is organization and 4
            // is a smaller department set. Any other value adds nothing here, so the 部门信息 section
            // is left out.
            when (property) {
                1 -> {//公司
                    if (isGroup) {
                        if (isDepartmentChange) {
                            infoList.add(MultiTextItem("集团名称",
                                departmentName ?: "",
                                true,
                                oldDepartmentSetApproveDetailVO?.departmentName ?: ""))
                        }
                        if (isOrgLogChange) {
                            infoList.add(MultiImageItem("集团Logo",
                                orgLogo ?: "",
                                true,
                                oldDepartmentSetApproveDetailVO?.orgLogo ?: ""))
                        }
                        if (isOrgShortNameChange) {
                            infoList.add(MultiTextItem("集团简称",
                                orgShortName ?: "",
                                true,
                                oldDepartmentSetApproveDetailVO?.orgShortName ?: ""))
                        }
                        if (isCreateOrgChange) {
                            infoList.add(MultiTextItem("落地企业",
                                createOrgName ?: "",
                                true,
                                oldDepartmentSetApproveDetailVO?.createOrgName ?: ""))
                        }
                    }else {
                        // The non-group company set shares name, logo and short name with the
                        // group set, but shows 审核权限 (review permission) where the group set shows
                        // 落地企业.
                        if (isDepartmentChange) {
                            infoList.add(MultiTextItem("公司名称",
                                departmentName ?: "",
                                true,
                                oldDepartmentSetApproveDetailVO?.departmentName ?: ""))
                        }
                        if (isOrgLogChange) {
                            infoList.add(MultiImageItem("公司Logo",
                                orgLogo ?: "",
                                true,
                                oldDepartmentSetApproveDetailVO?.orgLogo ?: ""))
                        }
                        if (isOrgShortNameChange) {
                            infoList.add(MultiTextItem("公司简称",
                                orgShortName ?: "",
                                true,
                                oldDepartmentSetApproveDetailVO?.orgShortName ?: ""))
                        }
                        if (isIfTopApproveChange) {
                            infoList.add(MultiTextItem("审核权限",
                                ifAdminApproveString ?: "",
                                true,
                                oldDepartmentSetApproveDetailVO?.ifAdminApproveString ?: ""))
                        }
                    }
                }
                2 -> {//部门
                    if (isDepartmentChange) {
                        infoList.add(MultiTextItem("部门名称",
                            departmentName ?: "",
                            true,
                            oldDepartmentSetApproveDetailVO?.departmentName ?: ""))
                    }
                    if (isOrgLogChange) {
                        infoList.add(MultiImageItem("部门Logo",
                            orgLogo ?: "",
                            true,
                            oldDepartmentSetApproveDetailVO?.orgLogo ?: ""))
                    }
                    if (isIfDirectChange) {
                        infoList.add(MultiTextItem("管理权限",
                            ifDirectString ?: "",
                            true,
                            oldDepartmentSetApproveDetailVO?.ifDirectString))
                    }
                    // Unlike the other flags, this check is a method call on data, and the old
                    // value comes from the same call on the old record.
                    if (ifGroupPersonalViewChange()) {
                        infoList.add(MultiTextItem("部门群展示人事岗",
                            ifGroupPersonalViewString() ?: "",
                            true,
                            oldDepartmentSetApproveDetailVO?.ifGroupPersonalViewString()))
                    }
                    // 派生形式 appears only for rank 2; other ranks skip it even when
                    // isDeriveAlignTypeChange is set.
                    if (rank == 2 && isDeriveAlignTypeChange) {
                        infoList.add(MultiTextItem("派生形式",
                            deriveAlignTypeString,
                            true,
                            oldDepartmentSetApproveDetailVO?.deriveAlignTypeString))
                    }
                    if (isOtherNameChange) {
                        infoList.add(MultiTextItem("别名",
                            otherName ?: "",
                            true,
                            oldDepartmentSetApproveDetailVO?.otherName ?: ""))
                    }
                }
                3 -> {//组织
                    if (isDepartmentChange) {
                        infoList.add(MultiTextItem("部门名称",
                            departmentName ?: "",
                            true,
                            oldDepartmentSetApproveDetailVO?.departmentName ?: ""))
                    }
                    if (isHierarchyChange) {
                        infoList.add(MultiTextItem("组织层级",
                            hierarchyString,
                            true,
                            oldDepartmentSetApproveDetailVO?.hierarchyString ?: ""))
                    }
                    when {
                        // Branch order matters here. rank 2 is checked before hierarchy, so a
                        // rank-2 entry with hierarchy 1 shows type and derive form, not the two
                        // admin rows. Every other case falls to else, which shows 是否下设总部.
                        rank == 2 -> {
                            if (isOrganizationTypeNameChange) {
                                infoList.add(MultiTextItem("组织类型",
                                    organizationTypeName ?: "",
                                    true,
                                    oldDepartmentSetApproveDetailVO?.organizationTypeName ?: ""))
                            }
                            if (isDeriveAlignTypeChange) {
                                infoList.add(MultiTextItem("派生形式",
                                    deriveAlignTypeString,
                                    true,
                                    oldDepartmentSetApproveDetailVO?.deriveAlignTypeString))
                            }
                        }
                        // Hierarchy 1 (when rank is not 2) shows the organization type plus the
                        // two admin rows, each gated by its own flag.
                        hierarchy == 1 -> {
                            if (isOrganizationTypeNameChange) {
                                infoList.add(MultiTextItem("组织类型",
                                    organizationTypeName ?: "",
                                    true,
                                    oldDepartmentSetApproveDetailVO?.organizationTypeName ?: ""))
                            }
                            if (isAdmin1Change) {
                                infoList.add(MultiTextItem("管理员1",
                                    admin1String,
                                    true,
                                    oldDepartmentSetApproveDetailVO?.admin1String))
                            }
                            if (isAdmin2Change) {
                                infoList.add(MultiTextItem("管理员2",
                                    admin2String ?: "",
                                    true,
                                    oldDepartmentSetApproveDetailVO?.admin2String))
                            }
                        }
                        else -> {
                            if (isOrganizationTypeNameChange) {
                                infoList.add(MultiTextItem("组织类型",
                                    organizationTypeName ?: "",
                                    true,
                                    oldDepartmentSetApproveDetailVO?.organizationTypeName ?: ""))
                            }
                            if (isIfSetHeadChange) {
                                // The Booleans render as 是 or 否. A null old record also reads as
                                // 否, because only an explicit true maps to 是.
                                infoList.add(MultiTextItem("是否下设总部",
                                    if (ifSetHead) "是" else "否",
                                    true,
                                    if (oldDepartmentSetApproveDetailVO?.ifSetHead == true) "是" else "否"))
                            }
                        }
                    }
                }
                4 -> {
                    if (isDepartmentChange) {
                        infoList.add(MultiTextItem("部门名称",
                            departmentName ?: "",
                            true,
                            oldDepartmentSetApproveDetailVO?.departmentName ?: ""))
                    }
                    if (isOrgShortNameChange) {
                        infoList.add(MultiTextItem("部门简称",
                            orgShortName ?: "",
                            true,
                            oldDepartmentSetApproveDetailVO?.orgShortName ?: ""))
                    }
                    if (ifGroupPersonalViewChange()) {
                        infoList.add(MultiTextItem("部门群展示人事岗",
                            ifGroupPersonalViewString() ?: "",
                            true,
                            oldDepartmentSetApproveDetailVO?.ifGroupPersonalViewString()))
                    }
                }
            }
            // On a list built just above, isNullOrEmpty is only an emptiness check, so the header
            // is skipped when no property-specific flag was set.
            if (!infoList.isNullOrEmpty()) list.add(HideMultiItemHead("部门信息", infoList))

            //部门职责
            val responsibilityList = ArrayList<Any>()
            if (isDepartmentDutyChange) {
                // The duty row has an empty label, since the section title 部门职责 already names it.
                responsibilityList.add(MultiTextItem("",
                    departmentDutyString,
                    true,
                    oldDepartmentSetApproveDetailVO?.departmentDutyString))
            }
            if (!responsibilityList.isNullOrEmpty()) list.add(HideMultiItemHead("部门职责", responsibilityList))

            //分管群设置
            if (multipleDepartmentGroupSetChangeNum>0) {
                val groupSetList = ArrayList<Any>()
                multipleDepartmentGroupSetList?.let { groupSetList.addAll(it) }
                if (!groupSetList.isNullOrEmpty()) list.add(HideMultiItemHead("分管群设置", multipleDepartmentGroupSetChangeNum, groupSetList))
            }

            //考勤设置
            if (departmentAttendSetChangeNum>0) {
                //排派班配置
                val attendSetList = ArrayList<Any>()
                // The five attendance sections below are built only when
                // departmentAttendSetChangeNum is positive. Inside them, edit flags on
                // departmentAttendSet and change flags on data each decide one row.
                if (departmentAttendSet.attendModeEdit) {
                    attendSetList.add(MultiTextItem("考勤模式",
                        departmentAttendSet.typesString,
                        true,
                        oldDepartmentSetApproveDetailVO?.departmentAttendSet?.typesString))
                }
                if (isApplyDayLimitChange) {
                    // Numeric values get a unit suffix; for example, applyDayLimit 7 shows as 7天.
                    attendSetList.add(MultiTextItem("单次可排天数",
                        "${departmentAttendSet.applyDayLimit}天",
                        true,
                        "${oldDepartmentSetApproveDetailVO?.departmentAttendSet?.applyDayLimit}天"))
                }
                if (departmentAttendSet.attendOverTimeEdit) {
                    attendSetList.add(MultiTextItem("休息时间申请加班",
                        if (departmentAttendSet.ifOvertimeResttime) "允许" else "不允许",
                        true,
                        if (oldDepartmentSetApproveDetailVO?.departmentAttendSet?.ifOvertimeResttime == true) "允许" else "不允许"))
                }
                if (departmentAttendSet.attendLocationEdit) {
                    attendSetList.add(MultiTextItem("考勤地址",
                        departmentAttendSet.attendOfficeLocation?.startLocationName ?: "",
                        true,
                        oldDepartmentSetApproveDetailVO?.departmentAttendSet?.attendOfficeLocation?.startLocationName))
                }
                if (isAttendIntervalEdit) {
                    // A missing old value shows as 0分钟 through the ?: 0 default. For example, with
                    // no old record and a new interval of 5, the row reads 5分钟 against 0分钟.
                    attendSetList.add(MultiTextItem("采点间隔",
                        "${departmentAttendSet.positionIntervalMinute}分钟",
                        true,
                        "${oldDepartmentSetApproveDetailVO?.departmentAttendSet?.positionIntervalMinute ?: 0}分钟"))
                }
                if (isAttendRadiusEdit) {
                    attendSetList.add(MultiTextItem("采点半径",
                        "${departmentAttendSet?.radius ?: ""}米",
                        true,
                        "${oldDepartmentSetApproveDetailVO?.departmentAttendSet?.radius ?: 0}米"))
                }
                if (!attendSetList.isNullOrEmpty()) list.add(HideMultiItemHead("排派班配置",attendSetList))

                //异常申诉审批配置
                val abnormalAppealList = ArrayList<Any>()
                // Each appeal section holds up to three rows: the time limit to apply, the time
                // limit to review, and the outcome when review times out.
                if (isApplyAbnormalChange) {
                    abnormalAppealList.add(MultiTextItem("申请时限",
                        departmentAttendSet.applyAbnormalString,
                        true,
                        oldDepartmentSetApproveDetailVO?.departmentAttendSet?.applyAbnormalString))
                }
                if (isApproveAbnormalChange) {
                    abnormalAppealList.add(MultiTextItem("审核时限",
                        "${departmentAttendSet.approveAbnormal}小时",
                        true,
                        "${oldDepartmentSetApproveDetailVO?.departmentAttendSet?.approveAbnormal}小时"))
                }
                if (isApproveAbnormalStatusChange) {
                    abnormalAppealList.add(MultiTextItem("超时未审批",
                        if (departmentAttendSet.approveAbnormalStatus == 1) "通过" else "拒绝",
                        true,
                        if (oldDepartmentSetApproveDetailVO?.departmentAttendSet?.approveAbnormalStatus==1) "通过" else "拒绝"))
                }
                // Unlike its neighbours, this header gets the row count as its number; for
                // example, two changed limits give 2.
                if (!abnormalAppealList.isNullOrEmpty()) list.add(HideMultiItemHead("异常申诉审批配置", abnormalAppealList.size, abnormalAppealList))

                //加时申请配置
                val overtimeAppealList = ArrayList<Any>()
                if (isApplyOverTimeChange) {
                    overtimeAppealList.add(MultiTextItem("申请时限",
                        departmentAttendSet.applyOvertimeString,
                        true,
                        oldDepartmentSetApproveDetailVO?.departmentAttendSet?.applyOvertimeString))
                }
                if (isApproveOverTimeChange) {
                    overtimeAppealList.add(MultiTextItem("审核时限",
                        "${departmentAttendSet.approveOverTime}小时",
                        true,
                        "${oldDepartmentSetApproveDetailVO?.departmentAttendSet?.approveOverTime}小时"))
                }
                if (isApproveOverTimeStatusChange) {
                    overtimeAppealList.add(MultiTextItem("超时未审批",
                        if (departmentAttendSet.approveOverTimeStatus == 1) "通过" else "拒绝",
                        true,
                        if (oldDepartmentSetApproveDetailVO?.departmentAttendSet?.approveOverTimeStatus == 1) "通过" else "拒绝"))
                }
                if (!overtimeAppealList.isNullOrEmpty()) list.add(HideMultiItemHead("加时申请配置", overtimeAppealList))

                //排班申请配置
                val schedulerAppealList = ArrayList<Any>()
                if (isApplyScheduleChange) {
                    // Hours are shown with a suffix, for example 24小时.
                    schedulerAppealList.add(MultiTextItem("审核时限",
                        "${departmentAttendSet?.applyScheduly}小时",
                        true,
                        "${oldDepartmentSetApproveDetailVO?.departmentAttendSet?.applyScheduly}小时"))
                }
                if (isApplyScheduleStatusChange) {
                    schedulerAppealList.add(MultiTextItem("超时未审批",
                        if (departmentAttendSet.applySchedulyStatus == 1) "通过" else "拒绝",
                        true,
                        if (oldDepartmentSetApproveDetailVO?.departmentAttendSet?.applySchedulyStatus == 1) "通过" else "拒绝"))
                }
                if (!schedulerAppealList.isNullOrEmpty()) list.add(HideMultiItemHead("排班申请配置", schedulerAppealList))

                //联勤权限配置
                val jointPermissionList = ArrayList<Any>()
                if (isPostAttendceSetChange) {
                    jointPermissionList.add(MultiTextItem("岗位联勤",
                        departmentAttendSet.postAttendanceSetString,
                        true,
                        oldDepartmentSetApproveDetailVO?.departmentAttendSet?.postAttendanceSetString))
                }
                if (!jointPermissionList.isNullOrEmpty()) list.add(HideMultiItemHead("联勤权限配置", jointPermissionList))
            }

            //薪资规则设置
            if (departmentSalaryRuleDTOListChange) {
                val salarySetList = ArrayList<Any>()
                if (!departmentSalaryRuleDTOList.isNullOrEmpty()) {
                    salarySetList.addAll(departmentSalaryRuleDTOList!!)
                }
                if (!salarySetList.isNullOrEmpty()) list.add(HideMultiItemHead("薪资规则设置", salarySetList))
            }

            //其他设置
            val otherSetList = ArrayList<Any>()
            // Any positive departmentOtherSetChangeNum yields a single 指令设置 row. The header still
            // shows the count itself.
            if (departmentOtherSetChangeNum>0) {
                otherSetList.add(MultiTextItem("指令设置",
                    departmentOtherSetDTO?.instructionSetString ?: "",
                    true,
                    oldDepartmentSetApproveDetailVO?.departmentOtherSetDTO?.instructionSetString ?: ""))
            }

            if (!otherSetList.isNullOrEmpty()) list.add(HideMultiItemHead("其他设置", departmentOtherSetChangeNum, otherSetList))
            // The list is laid out vertically, and setNewInstance hands the assembled sections to
            // HideMultiItemHeadAdapter in the order they were added.
            rvList.layoutManager = LinearLayoutManager(this@DepartmentSetApproveItemActivity)
            val adapter = HideMultiItemHeadAdapter()
            adapter.setNewInstance(list)
            rvList.adapter = adapter
        }
    }


    /**
     * Asks for confirmation with a dialog titled 是否确认通过 or 是否确认拒绝, then posts the decision. The
     * request goes out only when 确定 is pressed.
     */
    private fun commitData(isAgree: Boolean) {
        IOSDialog.Builder(this)
            .setTitle("是否确认${if (isAgree) "通过" else "拒绝"}")
            .setPositiveButton("确定") { dialog, _ ->
                dialog.dismiss()
                // In the request body, approveIds is a one-element list holding data's approveId,
                // and type is 1 for pass and 2 for refuse. For example, refusing approval 42 sends
                // approveIds [42] with type 2.
                val params: MutableMap<String, Any> = LinkedHashMap()
                val approveIds = ArrayList<Any?>()
                // data!! relies on initData having already left the screen when data was null.
                approveIds.add(data!!.approveId)
                params["approveIds"] = approveIds
                params["type"] = if (isAgree) 1 else 2
                HttpManager.doPostJson("ideal-new-org/api/org/departmentEditNew/approveBaseInfoPlan", params, object: RxCallback(this, true) {
                    // On success the screen closes after the toast, since this approval is now
                    // settled.
                    override fun onSuccess(result: RxResult?) {
                        showToast("操作成功")
                        finish()
                    }

                    // On error the screen only shows the server message and stays open, so the
                    // approver can tap again.
                    override fun onError(errorCode: Int, errorMsg: String?) {
                        showToast(errorMsg)
                    }
                })
            }
            .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
            .create().show()
    }
}
