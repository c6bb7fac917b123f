/*
 * Holds one department-settings approval record: the approver, manager and submitter details, the
 * attendance, salary and group settings, and an optional nested copy of the previous values in
 * oldDepartmentSetApproveDetailVO. Each is...Change property, and ifGroupPersonalViewChange,
 * compares one current value with the same value in that copy. They return false whenever the copy
 * is null, so a record without history never reports a change. The ...String properties turn
 * flags, codes and lists into the Chinese labels shown to users. equals and hashCode cover every
 * constructor property and leave out the mutable checked flag. writeToParcel and
 * CREATOR.createFromParcel must read and write the fields in the same order, with a 1/0 presence
 * flag before each nullable nested object.
 */
package com.selmeria.affair.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 企业审批组织架构详细Bean
 */
data class DepartmentSetApproveDetailVO(
    // 审批一级领导发放级别
    val admin1ContractCategory: Int,
    // 审批一级领导身份标识文字
    val admin1IdentityTag: String?,
    // 审批一级领导被授权
    val admin1IfAuthorize: Boolean,
    // 审批一级领导是否显示身份标识
    val admin1IfShowIdentityTag: Boolean,
    // 审批一级领导电话号码
    val admin1Phone: String?,
    // 审批一级领导岗位类型
    val admin1PositionType: Int,
    // 审批一级领导岗位ID
    val admin1PostId: String?,
    // 审批一级领导岗位名称
    val admin1PostName: String?,
    // 审批一级领导被授权岗位所属组织ID
    val admin1RelateOrgId: String?,
    // 审批一级领导被授权岗位ID
    val admin1RelatePostId: String?,
    // 审批一级领导被授权岗位名称
    val admin1RelatePostName: String?,
    // 审批一级领导被授权岗位类型
    val admin1RelateType: Int,
    // 审批一级领导ID
    val admin1UserId: String?,
    // 审批一级领导姓名
    val admin1UserName: String?,
    // 审批二级领导发放级别
    val admin2ContractCategory: Int,
    // 审批二级领导身份标识文字
    val admin2IdentityTag: String?,
    // 审批二级领导被授权
    val admin2IfAuthorize: Boolean,
    // 审批二级领导是否显示身份标识
    val admin2IfShowIdentityTag: Boolean,
    // 审批二级领导电话号码
    val admin2Phone: String?,
    // 审批二级领导岗位类型
    val admin2PositionType: Int,
    // 审批二级领导岗位ID
    val admin2PostId: String?,
    // 审批二级领导岗位名称
    val admin2PostName: String?,
    // 审批二级领导被授权岗位所属组织ID
    val admin2RelateOrgId: String?,
    // 审批二级领导被授权岗位ID
    val admin2RelatePostId: String?,
    // 审批二级领导被授权岗位名称
    val admin2RelatePostName: String?,
    // 审批二级领导被授权岗位类型
    val admin2RelateType: Int,
    // 审批二级领导ID
    val admin2UserId: String?,
    // 审批二级领导姓名
    val admin2UserName: String?,
    // id
    val approveId: String?,
    // 项目ID
    val blocId: String?,
    // 对应人才的机构ID
    val createOrgId: String?,
    // 对应机构名称
    val createOrgName: String?,
    // 创建日期
    val createdTime: String?,
    // 部门考勤规则
    val departmentAttendSet: DepartmentAttendSet,
    // 部门考勤规则是否修改过
    val departmentAttendSetChangeNum: Int,
    // 部门职责
    val departmentDuty: List<String>?,
    // 部门id
    val departmentId: String?,
    // 部门名称
    val departmentName: String?,
    // 部门其他规则是否修改过
    val departmentOtherSetChangeNum: Int,
    // 部门其他规则
    val departmentOtherSetDTO: DepartmentOtherSetDTO?,
    // 薪资组成规则列表
    val departmentSalaryRuleDTOList: List<DepartmentSalaryRuleDTO>?,
    // 部门工资表规则是否改变过
    val departmentSalaryRuleDTOListChange: Boolean,
    // 前端展现（1代表横向展示，其他代表纵向展示）
    val deriveAlignType: Int,
    // 项目隶属等级
    val hierarchy: Int,
    // 管理员是否允许审批
    val ifAdminApprove: Boolean,
    // 接受管理岗的直接管理
    val ifDirect: Boolean,
    // 是否抄送
    val ifGeneral: Boolean,
    // 组织架构中是否允许组内可查看个人
    val ifGroupPersonalView: Boolean,
    // 是否设置负责人
    val ifSetHead: Boolean,
    // 是否法人审核
    val ifTopApprove: Boolean,
    // 管理员岗位ID
    val managePostId: String?,
    // 管理员岗位名称
    val managePostName: String?,
    // 岗位被授权所属组织ID
    val manageRelateOrgId: String?,
    // 管理员被代领导授权的岗位ID
    val manageRelatePostId: String?,
    // 管理员被代领导授权的岗位名称
    val manageRelatePostName: String?,
    // 被代领导授权的岗位属性
    val manageRelateType: Int,
    // (管理员) 被代表人
    val manageUserId: String?,
    // 管理被代表人姓名
    val manageUserName: String?,
    // 管理员发放级别
    val managerContractCategory: Int,
    // 管理员身份标识
    val managerIdentityTag: String?,
    // 是否显示管理员身份标识
    val managerIfShowIdentityTag: Boolean,
    // 授权管理身份类型
    val managerPositionType: Int,
    // 对应人才的机构ID
    val managerUserOrganizationTypeId: String?,
    // 多部门组设置是否修改过
    val multipleDepartmentGroupSetChangeNum: Int,
    // 多部门组设置列表
    val multipleDepartmentGroupSetList: List<MultipleDepartmentGroupSetDTO>?,
    // 部门名称
    val name: String?,
    // 修改信息时所选择的组织架构
    val newOrganizationDepartmentId: String?,
    // 审批时需要用到的数据
    val oldDepartmentSetApproveDetailVO: DepartmentSetApproveDetailVO?,
    // 组织logo
    val orgLogo: String?,
    // 组织简称
    val orgShortName: String?,
    // 对应主体的机构ID
    val organizationTypeId: String?,
    // 对应主体名称
    val organizationTypeName: String?,
    // 组织别名
    val otherName: String?,
    // 父组织ID
    val parentOrganizationTypeId: String?,
    // 树机构父名称
    val parentOrganizationTypeName: String?,
    // 岗位数量
    val postNumber: Int,
    // 岗位人数
    val postUserNum: Int,
    // 部门属性
    val property: Int,
    // 等级
    val rank: Int,
    // 创建岗位（管理员）ID
    val sendPostId: String?,
    // 创建岗位（管理员）的岗位名称
    val sendPostName: String?,
    // 创建岗位（管理员）的ID
    val sendUserId: String?,
    // 创建岗位（管理员）用户名
    val sendUserName: String?,
    // 状态
    val status: Int,
    // 修改申请人的部门
    val submitDepartmentName: String?,
    // 修改申请人的所属组织
    val submitOrgName: String?
) : Parcelable {
    /**
     * 判断是否点击
     */
    var checked: Boolean = false

    /**
     * 部门名称是否发生改变
     */
    val isDepartmentChange: Boolean
        get() = oldDepartmentSetApproveDetailVO != null && departmentName != oldDepartmentSetApproveDetailVO?.departmentName

    /**
     * 项目隶属等级是否发生改变
     */
    val isHierarchyChange: Boolean
        get() = oldDepartmentSetApproveDetailVO != null && hierarchy != oldDepartmentSetApproveDetailVO?.hierarchy

    /**
     * 前端展示方式是否改变
     */
    val isDeriveAlignTypeChange: Boolean
        get() = oldDepartmentSetApproveDetailVO != null && deriveAlignType != oldDepartmentSetApproveDetailVO?.deriveAlignType

    /**
     * 判断组织主体发生了改变
     */
    val isOrganizationTypeNameChange: Boolean
        get() = oldDepartmentSetApproveDetailVO != null && organizationTypeName != oldDepartmentSetApproveDetailVO?.organizationTypeName

    /**
     * 判断是否设置负责人发生了改变
     */
    val isIfSetHeadChange: Boolean
        get() = oldDepartmentSetApproveDetailVO != null && ifSetHead != oldDepartmentSetApproveDetailVO?.ifSetHead

    /**
     * 管理员1审批名称
     */
    val admin1String: String
        get() {
            // Each missing part becomes an empty string, so the hyphen is always present. For
            // example, post "财务" with a null user name gives "财务-", and both null give "-".
            return "${admin1PostName ?: ""}-${admin1UserName ?: ""}"
        }

    /**
     * 管理员2审批名称
     */
    val admin2String: String
        get() {
            // Built the same way as admin1String, from the second-level approver's post and user
            // names. With both names null the result is "-".
            return "${admin2PostName ?: ""}-${admin2UserName ?: ""}"
        }

    /**
     * 审批1是否发生过改变
     */
    val isAdmin1Change: Boolean
        get() = oldDepartmentSetApproveDetailVO != null && ((admin1PostName != oldDepartmentSetApproveDetailVO?.admin1PostName) || (admin1UserName != oldDepartmentSetApproveDetailVO?.admin1UserName))

    /**
     * 审批2是否发生过改变
     */
    val isAdmin2Change: Boolean
        get() = oldDepartmentSetApproveDetailVO != null && ((admin2PostName != oldDepartmentSetApproveDetailVO?.admin2PostName) || (admin2UserName != oldDepartmentSetApproveDetailVO?.admin2UserName))

    /**
     * 别名发生改变
     */
    val isOtherNameChange: Boolean
        get() = oldDepartmentSetApproveDetailVO != null && otherName != oldDepartmentSetApproveDetailVO?.otherName

    /**
     * 判断项目图标是否发生修改
     */
    val isOrgLogChange: Boolean
        get() = oldDepartmentSetApproveDetailVO != null && orgLogo != oldDepartmentSetApproveDetailVO?.orgLogo

    /**
     * 判断接受管理岗的直接管理是否改变
     */
    val isIfDirectChange: Boolean
        get() = oldDepartmentSetApproveDetailVO != null && ifDirect != oldDepartmentSetApproveDetailVO?.ifDirect

    /**
     * 判断组织简称是否改变
     */
    val isOrgShortNameChange: Boolean
        get() = oldDepartmentSetApproveDetailVO != null && orgShortName != oldDepartmentSetApproveDetailVO?.orgShortName

    /**
     * 判断对应主体是否改变
     */
    val isCreateOrgChange: Boolean
        get() = oldDepartmentSetApproveDetailVO != null && createOrgName != oldDepartmentSetApproveDetailVO?.createOrgName

    /**
     * 审批方式显示文字
     */
    val ifAdminApproveString: String
        get() {
            // Joins up to two approval-method labels in a fixed order. The legal-person label
            // always comes before the administrator label.
            val sb = StringBuilder()
            // The legal-person label carries the "、" separator itself, so the administrator label
            // can be appended straight after it.
            if (ifTopApprove) {
                sb.append("法人审核、")
            }
            // With both flags true the result is "法人审核、管理员审核". With only ifAdminApprove true it is
            // "管理员审核".
            if (ifAdminApprove) {
                sb.append("管理员审核")
            }
            // Returns an empty string when neither ifTopApprove nor ifAdminApprove is set.
            return sb.toString()
        }

    /**
     * 审批规则是否发生改变
     */
    val isIfTopApproveChange: Boolean
        get() = oldDepartmentSetApproveDetailVO != null && (ifTopApprove != oldDepartmentSetApproveDetailVO?.ifTopApprove
                || ifAdminApprove != oldDepartmentSetApproveDetailVO?.ifAdminApprove)

    /**
     * 部门职责显示文字（带序号，每条一行）
     */
    val departmentDutyString: String
        get() {
            // Builds a numbered block with one duty per line, for display.
            val sb = StringBuilder()
            // A null list skips the loop entirely, so the result is an empty string, the same as
            // for an empty list.
            departmentDuty?.let {
                if (it.isNotEmpty()) {
                    // Numbering is 1-based: index i is shown as i + 1.
                    for (i in 0 until it.size) {
                        // Every line, including the last, ends with "\n". For example, ["招聘",
                        // "培训"] gives "1.招聘\n2.培训\n".
                        sb.append((i + 1).toString() + "." + it[i]).append("\n")
                    }
                }
            }
            // Returns the text as built. Callers receive "" rather than null when there are no
            // duties.
            return sb.toString()
        }


    /**
     * 判断是否跟上次是否修改过
     */
    val isDepartmentDutyChange: Boolean
        get() = oldDepartmentSetApproveDetailVO != null && departmentDuty != oldDepartmentSetApproveDetailVO?.departmentDuty

    /**
     * 申请天数限制是否发生改变
     */
    //region 考情设置编辑显示
    val isApplyDayLimitChange: Boolean
        get() = oldDepartmentSetApproveDetailVO != null && departmentAttendSet.applyDayLimit != oldDepartmentSetApproveDetailVO?.departmentAttendSet?.applyDayLimit

    //endregion
    /**
     * 异常审批是否发生改变
     */
    val isApplyAbnormalChange: Boolean
        get() = oldDepartmentSetApproveDetailVO != null && departmentAttendSet.approveAbnormal != oldDepartmentSetApproveDetailVO?.departmentAttendSet?.approveAbnormal

    /**
     * 申请异常打卡
     */
    val isApproveAbnormalChange: Boolean
        get() = oldDepartmentSetApproveDetailVO != null && departmentAttendSet.approveAbnormal != oldDepartmentSetApproveDetailVO?.departmentAttendSet?.approveAbnormal

    /**
     * 异常审批状态是否发生改变
     */
    val isApproveAbnormalStatusChange: Boolean
        get() = oldDepartmentSetApproveDetailVO != null && departmentAttendSet.approveAbnormalStatus != oldDepartmentSetApproveDetailVO?.departmentAttendSet?.approveAbnormalStatus

    /**
     * 管理岗位考勤设置是否发生改变
     */
    val isPostAttendceSetChange: Boolean
        get() = oldDepartmentSetApproveDetailVO != null && departmentAttendSet.mngPostAttendanceSet != oldDepartmentSetApproveDetailVO?.departmentAttendSet?.mngPostAttendanceSet

    /**
     * 打卡范围是否发生改变
     */
    //region 选择考情人员显示
    val isAttendRadiusEdit: Boolean
        get() = oldDepartmentSetApproveDetailVO != null && departmentAttendSet.radius != oldDepartmentSetApproveDetailVO?.departmentAttendSet?.radius

    /**
     * 定位间隔发生了改变
     */
    val isAttendIntervalEdit: Boolean
        get() = oldDepartmentSetApproveDetailVO != null && departmentAttendSet.positionIntervalMinute != oldDepartmentSetApproveDetailVO?.departmentAttendSet?.positionIntervalMinute

    // endregion
    /**
     * 申请加班是否发生改变
     */
    val isApplyOverTimeChange: Boolean
        get() = oldDepartmentSetApproveDetailVO != null && departmentAttendSet.applyOvertime != oldDepartmentSetApproveDetailVO?.departmentAttendSet?.applyOvertime

    /**
     * 申请调班状态发生改变
     */
    val isApplyScheduleStatusChange: Boolean
        get() = oldDepartmentSetApproveDetailVO != null && departmentAttendSet.applySchedulyStatus != oldDepartmentSetApproveDetailVO?.departmentAttendSet?.applySchedulyStatus

    /**
     * 申请调班班次发生了改变
     */
    val isApplyScheduleChange: Boolean
        get() = oldDepartmentSetApproveDetailVO != null && departmentAttendSet.applyScheduly != oldDepartmentSetApproveDetailVO?.departmentAttendSet?.applyScheduly

    /**
     * 加班审批发生改变
     */
    val isApproveOverTimeChange: Boolean
        get() = oldDepartmentSetApproveDetailVO != null && departmentAttendSet.approveOverTime != oldDepartmentSetApproveDetailVO?.departmentAttendSet?.approveOverTime

    /**
     * 加班审批状态发生改变
     */
    val isApproveOverTimeStatusChange: Boolean
        get() = oldDepartmentSetApproveDetailVO != null && departmentAttendSet.approveOverTimeStatus != oldDepartmentSetApproveDetailVO?.departmentAttendSet?.approveOverTimeStatus

    /**
     * 组内是否可查看个人发生改变
     */
    fun ifGroupPersonalViewChange(): Boolean =
        oldDepartmentSetApproveDetailVO != null && ifGroupPersonalView != oldDepartmentSetApproveDetailVO?.ifGroupPersonalView

    /**
     * 前端展示方式显示文字
     */
    val deriveAlignTypeString: String
        get() = if (deriveAlignType == 1) "横向展示" else "纵向展示"

    /**
     * 项目隶属等级(总部或支部,默认支部)
     */
    val hierarchyString: String
        get() = if (hierarchy == 1) "总部" else "支部"

    /**
     * 是否是管理岗的直接管理
     */
    val ifDirectString: String
        get() = if (ifDirect) "管理员管理" else "管理员管理、管理岗管理"

    /**
     * 组织架构中允许穿透查看
     */
    fun ifGroupPersonalViewString(): String = if (ifGroupPersonalView) "允许" else "不允许"

    // Compares every constructor property in declaration order and returns at the first mismatch.
    // The body property checked is not compared, so two records that differ only in selection
    // state are equal. hashCode covers the same set of fields, which keeps the two consistent.
    override fun equals(other: Any?): Boolean {
        // Same reference: equal without comparing any field.
        if (this === other) return true
        // A null argument, or an object of any other runtime class, is never equal.
        if (javaClass != other?.javaClass) return false

        // Cast is safe here because the class check above has already matched.
        other as DepartmentSetApproveDetailVO

        // Int and Boolean fields are compared by value. Nullable String fields use Kotlin's
        // null-aware equality, so two nulls match and null never matches a non-null string.
        if (admin1ContractCategory != other.admin1ContractCategory) return false
        if (admin1IdentityTag != other.admin1IdentityTag) return false
        if (admin1IfAuthorize != other.admin1IfAuthorize) return false
        if (admin1IfShowIdentityTag != other.admin1IfShowIdentityTag) return false
        if (admin1Phone != other.admin1Phone) return false
        if (admin1PositionType != other.admin1PositionType) return false
        if (admin1PostId != other.admin1PostId) return false
        if (admin1PostName != other.admin1PostName) return false
        if (admin1RelateOrgId != other.admin1RelateOrgId) return false
        if (admin1RelatePostId != other.admin1RelatePostId) return false
        if (admin1RelatePostName != other.admin1RelatePostName) return false
        if (admin1RelateType != other.admin1RelateType) return false
        if (admin1UserId != other.admin1UserId) return false
        if (admin1UserName != other.admin1UserName) return false
        if (admin2ContractCategory != other.admin2ContractCategory) return false
        if (admin2IdentityTag != other.admin2IdentityTag) return false
        if (admin2IfAuthorize != other.admin2IfAuthorize) return false
        if (admin2IfShowIdentityTag != other.admin2IfShowIdentityTag) return false
        if (admin2Phone != other.admin2Phone) return false
        if (admin2PositionType != other.admin2PositionType) return false
        if (admin2PostId != other.admin2PostId) return false
        if (admin2PostName != other.admin2PostName) return false
        if (admin2RelateOrgId != other.admin2RelateOrgId) return false
        if (admin2RelatePostId != other.admin2RelatePostId) return false
        if (admin2RelatePostName != other.admin2RelatePostName) return false
        if (admin2RelateType != other.admin2RelateType) return false
        if (admin2UserId != other.admin2UserId) return false
        if (admin2UserName != other.admin2UserName) return false
        if (approveId != other.approveId) return false
        if (blocId != other.blocId) return false
        if (createOrgId != other.createOrgId) return false
        if (createOrgName != other.createOrgName) return false
        if (createdTime != other.createdTime) return false
        // Non-null nested settings object. This delegates to DepartmentAttendSet's own equals.
        if (departmentAttendSet != other.departmentAttendSet) return false
        if (departmentAttendSetChangeNum != other.departmentAttendSetChangeNum) return false
        // List equality is element by element, so the same duties in a different order make the
        // records unequal.
        if (departmentDuty != other.departmentDuty) return false
        if (departmentId != other.departmentId) return false
        if (departmentName != other.departmentName) return false
        if (departmentOtherSetChangeNum != other.departmentOtherSetChangeNum) return false
        // Nullable nested object. Both null counts as a match; otherwise DepartmentOtherSetDTO's
        // equals decides.
        if (departmentOtherSetDTO != other.departmentOtherSetDTO) return false
        // The salary rule list is compared element by element with each DepartmentSalaryRuleDTO's
        // equals, and order matters.
        if (departmentSalaryRuleDTOList != other.departmentSalaryRuleDTOList) return false
        if (departmentSalaryRuleDTOListChange != other.departmentSalaryRuleDTOListChange) return false
        if (deriveAlignType != other.deriveAlignType) return false
        if (hierarchy != other.hierarchy) return false
        if (ifAdminApprove != other.ifAdminApprove) return false
        if (ifDirect != other.ifDirect) return false
        if (ifGeneral != other.ifGeneral) return false
        if (ifGroupPersonalView != other.ifGroupPersonalView) return false
        if (ifSetHead != other.ifSetHead) return false
        if (ifTopApprove != other.ifTopApprove) return false
        if (managePostId != other.managePostId) return false
        if (managePostName != other.managePostName) return false
        if (manageRelateOrgId != other.manageRelateOrgId) return false
        if (manageRelatePostId != other.manageRelatePostId) return false
        if (manageRelatePostName != other.manageRelatePostName) return false
        if (manageRelateType != other.manageRelateType) return false
        if (manageUserId != other.manageUserId) return false
        if (manageUserName != other.manageUserName) return false
        if (managerContractCategory != other.managerContractCategory) return false
        if (managerIdentityTag != other.managerIdentityTag) return false
        if (managerIfShowIdentityTag != other.managerIfShowIdentityTag) return false
        if (managerPositionType != other.managerPositionType) return false
        if (managerUserOrganizationTypeId != other.managerUserOrganizationTypeId) return false
        if (multipleDepartmentGroupSetChangeNum != other.multipleDepartmentGroupSetChangeNum) return false
        // Group settings list, compared the same way as the salary rule list: by element and in
        // order.
        if (multipleDepartmentGroupSetList != other.multipleDepartmentGroupSetList) return false
        if (name != other.name) return false
        if (newOrganizationDepartmentId != other.newOrganizationDepartmentId) return false
        // Recursive comparison. Two records are equal only if their previous snapshots are also
        // equal, all the way down the chain of nested copies.
        if (oldDepartmentSetApproveDetailVO != other.oldDepartmentSetApproveDetailVO) return false
        if (orgLogo != other.orgLogo) return false
        if (orgShortName != other.orgShortName) return false
        if (organizationTypeId != other.organizationTypeId) return false
        if (organizationTypeName != other.organizationTypeName) return false
        if (otherName != other.otherName) return false
        if (parentOrganizationTypeId != other.parentOrganizationTypeId) return false
        if (parentOrganizationTypeName != other.parentOrganizationTypeName) return false
        if (postNumber != other.postNumber) return false
        if (postUserNum != other.postUserNum) return false
        if (property != other.property) return false
        if (rank != other.rank) return false
        if (sendPostId != other.sendPostId) return false
        if (sendPostName != other.sendPostName) return false
        if (sendUserId != other.sendUserId) return false
        if (sendUserName != other.sendUserName) return false
        if (status != other.status) return false
        if (submitDepartmentName != other.submitDepartmentName) return false
        if (submitOrgName != other.submitOrgName) return false

        // Reached only when every compared field matched.
        return true
    }

    // Folds the same fields that equals compares, in the same order, using the usual
    // multiply-by-31 scheme. Null values contribute 0. Int arithmetic wraps silently on overflow,
    // which is harmless for a hash.
    override fun hashCode(): Int {
        // Seeds the hash with the first Int property directly.
        var result = admin1ContractCategory
        // For example, admin1ContractCategory = 2 and a null admin1IdentityTag give 31 * 2 + 0 =
        // 62 at this step.
        result = 31 * result + (admin1IdentityTag?.hashCode() ?: 0)
        // Boolean.hashCode on the JVM is 1231 for true and 1237 for false, so the two flag states
        // hash differently.
        result = 31 * result + admin1IfAuthorize.hashCode()
        result = 31 * result + admin1IfShowIdentityTag.hashCode()
        result = 31 * result + (admin1Phone?.hashCode() ?: 0)
        // An Int is added as is; this equals its hashCode, so it matches the .hashCode() form used
        // for Int fields further down.
        result = 31 * result + admin1PositionType
        result = 31 * result + (admin1PostId?.hashCode() ?: 0)
        result = 31 * result + (admin1PostName?.hashCode() ?: 0)
        result = 31 * result + (admin1RelateOrgId?.hashCode() ?: 0)
        result = 31 * result + (admin1RelatePostId?.hashCode() ?: 0)
        result = 31 * result + (admin1RelatePostName?.hashCode() ?: 0)
        result = 31 * result + admin1RelateType
        result = 31 * result + (admin1UserId?.hashCode() ?: 0)
        result = 31 * result + (admin1UserName?.hashCode() ?: 0)
        result = 31 * result + admin2ContractCategory
        result = 31 * result + (admin2IdentityTag?.hashCode() ?: 0)
        result = 31 * result + admin2IfAuthorize.hashCode()
        result = 31 * result + admin2IfShowIdentityTag.hashCode()
        result = 31 * result + (admin2Phone?.hashCode() ?: 0)
        result = 31 * result + admin2PositionType
        result = 31 * result + (admin2PostId?.hashCode() ?: 0)
        result = 31 * result + (admin2PostName?.hashCode() ?: 0)
        result = 31 * result + (admin2RelateOrgId?.hashCode() ?: 0)
        result = 31 * result + (admin2RelatePostId?.hashCode() ?: 0)
        result = 31 * result + (admin2RelatePostName?.hashCode() ?: 0)
        result = 31 * result + admin2RelateType
        result = 31 * result + (admin2UserId?.hashCode() ?: 0)
        result = 31 * result + (admin2UserName?.hashCode() ?: 0)
        result = 31 * result + (approveId?.hashCode() ?: 0)
        result = 31 * result + (blocId?.hashCode() ?: 0)
        result = 31 * result + (createOrgId?.hashCode() ?: 0)
        result = 31 * result + (createOrgName?.hashCode() ?: 0)
        result = 31 * result + (createdTime?.hashCode() ?: 0)
        // The nested non-null settings object adds its own hash. It needs no null fallback because
        // the property type is non-null.
        result = 31 * result + departmentAttendSet.hashCode()
        result = 31 * result + departmentAttendSetChangeNum.hashCode()
        // List hashCode depends on element order, which matches the ordered list comparison in
        // equals.
        result = 31 * result + (departmentDuty?.hashCode() ?: 0)
        result = 31 * result + (departmentId?.hashCode() ?: 0)
        result = 31 * result + (departmentName?.hashCode() ?: 0)
        result = 31 * result + departmentOtherSetChangeNum.hashCode()
        result = 31 * result + (departmentOtherSetDTO?.hashCode() ?: 0)
        result = 31 * result + (departmentSalaryRuleDTOList?.hashCode() ?: 0)
        result = 31 * result + departmentSalaryRuleDTOListChange.hashCode()
        result = 31 * result + deriveAlignType.hashCode()
        result = 31 * result + hierarchy.hashCode()
        result = 31 * result + ifAdminApprove.hashCode()
        result = 31 * result + ifDirect.hashCode()
        result = 31 * result + ifGeneral.hashCode()
        result = 31 * result + ifGroupPersonalView.hashCode()
        result = 31 * result + ifSetHead.hashCode()
        result = 31 * result + ifTopApprove.hashCode()
        result = 31 * result + (managePostId?.hashCode() ?: 0)
        result = 31 * result + (managePostName?.hashCode() ?: 0)
        result = 31 * result + (manageRelateOrgId?.hashCode() ?: 0)
        result = 31 * result + (manageRelatePostId?.hashCode() ?: 0)
        result = 31 * result + (manageRelatePostName?.hashCode() ?: 0)
        result = 31 * result + manageRelateType.hashCode()
        result = 31 * result + (manageUserId?.hashCode() ?: 0)
        result = 31 * result + (manageUserName?.hashCode() ?: 0)
        result = 31 * result + managerContractCategory.hashCode()
        result = 31 * result + (managerIdentityTag?.hashCode() ?: 0)
        result = 31 * result + managerIfShowIdentityTag.hashCode()
        result = 31 * result + managerPositionType.hashCode()
        result = 31 * result + (managerUserOrganizationTypeId?.hashCode() ?: 0)
        result = 31 * result + multipleDepartmentGroupSetChangeNum.hashCode()
        result = 31 * result + (multipleDepartmentGroupSetList?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (newOrganizationDepartmentId?.hashCode() ?: 0)
        // Recurses into the previous snapshot, so hashing costs grow with the depth of the
        // snapshot chain.
        result = 31 * result + (oldDepartmentSetApproveDetailVO?.hashCode() ?: 0)
        result = 31 * result + (orgLogo?.hashCode() ?: 0)
        result = 31 * result + (orgShortName?.hashCode() ?: 0)
        result = 31 * result + (organizationTypeId?.hashCode() ?: 0)
        result = 31 * result + (organizationTypeName?.hashCode() ?: 0)
        result = 31 * result + (otherName?.hashCode() ?: 0)
        result = 31 * result + (parentOrganizationTypeId?.hashCode() ?: 0)
        result = 31 * result + (parentOrganizationTypeName?.hashCode() ?: 0)
        result = 31 * result + postNumber.hashCode()
        result = 31 * result + postUserNum.hashCode()
        result = 31 * result + property.hashCode()
        result = 31 * result + rank.hashCode()
        result = 31 * result + (sendPostId?.hashCode() ?: 0)
        result = 31 * result + (sendPostName?.hashCode() ?: 0)
        result = 31 * result + (sendUserId?.hashCode() ?: 0)
        result = 31 * result + (sendUserName?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + (submitDepartmentName?.hashCode() ?: 0)
        result = 31 * result + (submitOrgName?.hashCode() ?: 0)
        // checked never enters the hash, so toggling it leaves the value unchanged. This keeps a
        // record in the same bucket of a HashSet or HashMap while it is being selected.
        return result
    }

    // Zero means the parcel contains no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Writes all constructor properties in declaration order. createFromParcel reads them back by
    // position, so adding, removing or reordering a field here needs the same change there.
    // Booleans are written as 1 or 0 ints. checked is not written, so a record rebuilt from a
    // parcel always starts with checked false.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The first value written must be the first value read: admin1ContractCategory as an
            // Int.
            writeInt(admin1ContractCategory)
            writeString(admin1IdentityTag)
            // Boolean encoding. The reader turns any nonzero value back into true.
            writeInt(if (admin1IfAuthorize) 1 else 0)
            writeInt(if (admin1IfShowIdentityTag) 1 else 0)
            writeString(admin1Phone)
            writeInt(admin1PositionType)
            writeString(admin1PostId)
            writeString(admin1PostName)
            writeString(admin1RelateOrgId)
            writeString(admin1RelatePostId)
            writeString(admin1RelatePostName)
            writeInt(admin1RelateType)
            writeString(admin1UserId)
            writeString(admin1UserName)
            writeInt(admin2ContractCategory)
            writeString(admin2IdentityTag)
            writeInt(if (admin2IfAuthorize) 1 else 0)
            writeInt(if (admin2IfShowIdentityTag) 1 else 0)
            writeString(admin2Phone)
            writeInt(admin2PositionType)
            writeString(admin2PostId)
            writeString(admin2PostName)
            writeString(admin2RelateOrgId)
            writeString(admin2RelatePostId)
            writeString(admin2RelatePostName)
            writeInt(admin2RelateType)
            writeString(admin2UserId)
            writeString(admin2UserName)
            writeString(approveId)
            writeString(blocId)
            writeString(createOrgId)
            writeString(createOrgName)
            writeString(createdTime)
            // Written inline with no presence flag, because this property is non-null. The reader
            // calls DepartmentAttendSet.CREATOR.createFromParcel at the same position.
            departmentAttendSet.writeToParcel(parcel, flags)
            writeInt(departmentAttendSetChangeNum)
            // writeStringList records a null list as length -1, and createStringArrayList on the
            // read side then returns null. A null list therefore survives the round trip as null,
            // not as an empty list.
            writeStringList(departmentDuty)
            writeString(departmentId)
            writeString(departmentName)
            writeInt(departmentOtherSetChangeNum)
            // Presence flag for a nullable object: 1 followed by the object's own fields, or a
            // single 0 when it is null.
            departmentOtherSetDTO?.let {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: writeInt(0)
            // A nullable list takes a flag, then a count, then each element. For example, two
            // rules write 1, 2, rule, rule; an empty list writes 1, 0; null writes only 0.
            departmentSalaryRuleDTOList?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    it.writeToParcel(parcel, flags)
                }
            } ?: writeInt(0)
            // departmentSalaryRuleDTOListChange follows the list, matching the read order after
            // the element loop.
            writeInt(if (departmentSalaryRuleDTOListChange) 1 else 0)
            writeInt(deriveAlignType)
            writeInt(hierarchy)
            writeInt(if (ifAdminApprove) 1 else 0)
            writeInt(if (ifDirect) 1 else 0)
            writeInt(if (ifGeneral) 1 else 0)
            writeInt(if (ifGroupPersonalView) 1 else 0)
            writeInt(if (ifSetHead) 1 else 0)
            writeInt(if (ifTopApprove) 1 else 0)
            writeString(managePostId)
            writeString(managePostName)
            writeString(manageRelateOrgId)
            writeString(manageRelatePostId)
            writeString(manageRelatePostName)
            writeInt(manageRelateType)
            writeString(manageUserId)
            writeString(manageUserName)
            writeInt(managerContractCategory)
            writeString(managerIdentityTag)
            writeInt(if (managerIfShowIdentityTag) 1 else 0)
            writeInt(managerPositionType)
            writeString(managerUserOrganizationTypeId)
            writeInt(multipleDepartmentGroupSetChangeNum)
            // Same flag, count and elements layout as the salary rule list. The reader rebuilds it
            // as an ArrayList of MultipleDepartmentGroupSetDTO.
            multipleDepartmentGroupSetList?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    it.writeToParcel(parcel, flags)
                }
            } ?: writeInt(0)
            writeString(name)
            writeString(newOrganizationDepartmentId)
            // Writes the previous snapshot recursively. Each level adds its own flag, and a
            // snapshot that has its own older copy writes that copy too, until a level with 0 ends
            // the chain.
            oldDepartmentSetApproveDetailVO?.let {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: writeInt(0)
            writeString(orgLogo)
            writeString(orgShortName)
            writeString(organizationTypeId)
            writeString(organizationTypeName)
            writeString(otherName)
            writeString(parentOrganizationTypeId)
            writeString(parentOrganizationTypeName)
            writeInt(postNumber)
            writeInt(postUserNum)
            writeInt(property)
            writeInt(rank)
            writeString(sendPostId)
            writeString(sendPostName)
            writeString(sendUserId)
            writeString(sendUserName)
            // status is the last Int; the two submitter strings close the layout.
            writeInt(status)
            writeString(submitDepartmentName)
            writeString(submitOrgName)
        }
    }

    // Naming the companion CREATOR gives the class the static CREATOR field that Android's
    // Parcelable machinery looks up when it rebuilds objects from a Parcel.
    companion object CREATOR : Parcelable.Creator<DepartmentSetApproveDetailVO> {
        /**
         * Rebuilds the record by reading values in exactly the order writeToParcel wrote them.
         * Kotlin evaluates constructor arguments left to right, so each read lines up with its
         * parameter. A nullable nested object is read only when its flag is nonzero; takeIf turns
         * a 0 flag into null and skips the body. The nested snapshot is read by calling this same
         * method recursively.
         */
        override fun createFromParcel(source: Parcel): DepartmentSetApproveDetailVO {
            // Positional arguments: each read must match the type and position of the
            // corresponding write, or every later field is misread.
            return DepartmentSetApproveDetailVO(
            source.readInt(),
            source.readString(),
            source.readInt() != 0,
            source.readInt() != 0,
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readInt() != 0,
            source.readInt() != 0,
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            DepartmentAttendSet.CREATOR.createFromParcel(source),
            source.readInt(),
            source.createStringArrayList(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt().takeIf { it != 0 }?.let { DepartmentOtherSetDTO.CREATOR.createFromParcel(source) },
            source.readInt().takeIf { it != 0 }?.let { ArrayList<DepartmentSalaryRuleDTO>().apply {
                // The count is read only after a nonzero presence flag. For a null list the writer
                // wrote no count, so nothing is read.
                val size = source.readInt()
                // A count of 0 yields an empty ArrayList, which stays distinct from the null
                // result of a 0 flag.
                for (i in 0 until size) {
                    // Each element reads its own fields from the current parcel position, in list
                    // order.
                    add(DepartmentSalaryRuleDTO.CREATOR.createFromParcel(source))
                }
            } },
            source.readInt() != 0,
            source.readInt(),
            source.readInt(),
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readInt() != 0,
            source.readInt(),
            source.readString(),
            source.readInt(),
            source.readInt().takeIf { it != 0 }?.let { ArrayList<MultipleDepartmentGroupSetDTO>().apply {
                    // Same layout as the salary rules: the count comes after the presence flag.
                    val size = source.readInt()
                    // A count of zero gives an empty list rather than null.
                    for (i in 0 until size) {
                        // Elements are rebuilt one after another with
                        // MultipleDepartmentGroupSetDTO's own CREATOR.
                        add(MultipleDepartmentGroupSetDTO.CREATOR.createFromParcel(source))
                    }
                }
            },
            source.readString(),
            source.readString(),
            source.readInt().takeIf { it != 0 }?.let { DepartmentSetApproveDetailVO.CREATOR.createFromParcel(source) },
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString())
        }

        /**
         * Returns an array of the requested size with every slot null, for Parcel code that reads
         * typed arrays.
         */
        override fun newArray(size: Int): Array<DepartmentSetApproveDetailVO?> {
            return arrayOfNulls(size)
        }

    }
}
