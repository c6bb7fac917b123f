/*
 * Holds the body of a task-creation request, with preset defaults such as a grade of 100,
 * distribution type 2 and a new circulation rule. A template, nothing, or an existing task detail
 * can fill it through the secondary constructors, and any field left out keeps its default. After
 * construction, either setManagerPost overload overwrites the issuing department, post, user and
 * organization fields, replacing whatever the constructor copied in.
 */
package com.syderen.newtask.bean

import com.syderen.newtask.TaskDialogUtil

/**
 * The generated equals, hashCode and copy cover every property listed here, and copy shares the
 * same list objects instead of duplicating them.
 */
data class NewTaskCreateDTO(
    val app: Boolean? = true,

    /**
     * 评估方式
     */
    var assessmentMethod: Int = 1,
    var attachmentList: ArrayList<Attachment>? = arrayListOf(),

    /**
     * 默认分数，任务积分
     */
    var defaultGrade: Int = 100,

    /**
     * 任务时间
     */
    var endTime: Long? = null,

    /**
     * 评级标准
     */
    var gradeType: Int = 0,
    var ifLoopReview: Boolean = false,
    var ifLoopTask: Boolean = false,

    /**
     * 是否同步备忘录
     */
    val ifMemoSync: Boolean = false,

    /**
     * 发布主体 部门id
     */
    var issueDepartmentId: String? = null,
    var issueDepartmentName: String? = null,

    /**
     * 发布主体 岗位ID
     */
    var issuePostId: String? = null,
    var issuePostName: String? = null,
    var issueUserId: String? = null,
    var issueUserName: String? = null,
    var loopReviewSet: LoopReviewSet? = null,
    var loopTaskSet: LoopReviewSet? = null,

    /**
     * 标准工时
     */
    var manhour: Double? = null,

    /**
     * 任务名称
     */
    var name: String? = null,

    /**
     * 公司ID
     */
    var orgId: String? = null,
    var orgName: String? = null,

    /**
     * 父节点任务ID
     */
    var parentId: String? = null,

    /**
     * 处理人
     */
    var postUsers: MutableList<PostUser> = arrayListOf<PostUser>(),
    var remark: String? = null,
    var reviewNodes: List<TaskNode> = emptyList<TaskNode>(),

    var reviewTime: Long? = null,
    var startTime: Long = 0L,

    /**
     * 任务性质
     */
    var taskNature: Int = 1,
    var taskNodes: List<TaskNode> = emptyList<TaskNode>(),

    /**
     * 分发任务类型
     */
    var distributeTaskType: Int = 2,

    /**
     * 分发对象类型
     */
    val toPostUserType: Int = 0,

    /**
     * 用户id
     */
    val userId: String? = null,

    var taskCirculateRuleDTO : TaskCirculateRuleDTO? = TaskCirculateRuleDTO()
    ) {

    /**
     * Copies only the template's basics. The times, grading, loop settings and both node lists
     * keep their defaults, so startTime stays 0 and defaultGrade stays 100. The template's
     * attachment list is used as it is, while the detail constructor converts its attachments
     * first.
     */
    constructor(templateInfo : TaskTemplateInfo) : this(
        assessmentMethod = templateInfo.assessmentMethod,
        attachmentList = templateInfo.attachmentList,
        issueDepartmentId = templateInfo.departmentId,
        issuePostId = templateInfo.postId,
        name = templateInfo.name,
        reviewTime = null,
        remark = templateInfo.remark,
        taskNature = templateInfo.taskNature,

        taskCirculateRuleDTO = TaskCirculateRuleDTO(),
        distributeTaskType = 2,
        postUsers = ArrayList()
    )

    // 没有任何数据，的空构造函数
    constructor() : this(taskCirculateRuleDTO= TaskCirculateRuleDTO(), postUsers = arrayListOf())

    /**
     * Copies nearly every field from the detail and maps parentTaskId to parentId. The converted
     * attachments come from TaskDialogUtil.getAttach. taskNodes and reviewNodes still start empty,
     * and the circulation rule is always new. ifMemoSync, toPostUserType and userId are read-only,
     * so they can only be set here or in the primary constructor.
     */
    constructor(detail : TaskDetailDTO) : this(
        assessmentMethod = detail.assessmentMethod,
        attachmentList = TaskDialogUtil.getAttach(detail.attachmentList),
        defaultGrade = detail.defaultGrade,
        endTime = detail.endTime,
        gradeType = detail.gradeType,
        ifLoopReview = detail.ifLoopReview,
        ifLoopTask = detail.ifLoopTask,
        ifMemoSync = detail.ifMemoSync,
        issueDepartmentId = detail.issueDepartmentId,
        issueDepartmentName = detail.issueDepartmentName,
        issuePostId = detail.issuePostId,
        issuePostName = detail.issuePostName,
        issueUserId = detail.issueUserId,
        issueUserName = detail.issueUserName,
        loopReviewSet = detail.loopReviewSet,
        loopTaskSet = detail.loopTaskSet,
        manhour = detail.manhour,
        name = detail.name,
        orgId = detail.orgId,
        orgName = detail.orgName,
        parentId = detail.parentTaskId,
        postUsers = detail.postUsers,
        remark = detail.remark,
        reviewTime = detail.reviewTime,
        startTime = detail.startTime,
        taskNature = detail.taskNature,

        distributeTaskType = detail.distributeTaskType,
        toPostUserType = detail.toPostUserType,
        userId = detail.userId,

        taskCirculateRuleDTO = TaskCirculateRuleDTO()
    )

    /**
     *  设置发布岗位
     */
    fun setManagerPost(selectManagerPost: ManagerPostBean) {
        // All six issuing fields are replaced together, nulls included, so no value from an
        // earlier issuer can remain mixed with the new one.
        issueDepartmentId = selectManagerPost.departmentId
        issueDepartmentName = selectManagerPost.departmentName
        issuePostId = selectManagerPost.postId
        issuePostName = selectManagerPost.postName
        issueUserId = selectManagerPost.userId
        issueUserName = selectManagerPost.userName

        orgId = selectManagerPost.orgId
        // This overload takes the organization's short name, while the ParentDeposeBean overload
        // takes its full orgName.
        orgName = selectManagerPost.orgShortName
    }

    /**
     * Sets the same issuer and organization fields as the ManagerPostBean overload, but reads them
     * from a ParentDeposeBean.
     */
    fun setManagerPost(detail : ParentDeposeBean){
        issueDepartmentId = detail.departmentId
        issueDepartmentName = detail.departmentName
        issuePostId = detail.postId
        issuePostName = detail.postName
        issueUserId = detail.userId
        issueUserName = detail.userName

        orgId = detail.orgId
        orgName = detail.orgName
    }
}
