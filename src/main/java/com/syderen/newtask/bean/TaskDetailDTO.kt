/*
 * Carries the full detail of one task and lets it cross Android component boundaries by flattening
 * it into a Parcel and rebuilding it. writeToParcel writes every property in declaration order,
 * and the Parcel constructor reads them back in that same order. Booleans travel as ints 1 or 0.
 * Nullable lists and objects get a 0/1 presence flag first, lists also get a size count, and
 * nested objects are written and read by their own parcel code. The CREATOR companion is the entry
 * point Android uses to call the Parcel constructor and to allocate arrays.
 */
package com.syderen.newtask.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * The Parcel constructor passes its values by position, so adding, removing or reordering a
 * property here also means changing both the read sequence below and writeToParcel.
 * distributeTaskType is the only var, and postUsers and taskNodeList are the only MutableList
 * properties.
 */
data class TaskDetailDTO(

    val assessmentMethod: Int, //评定方式
    val assessmentMethodDesc: String, //评定方式描述
    val averageGrade: Double, //平均分数
    val attachmentList: List<TaskAttachment>?,//附件
    val completeManhour: Int, //完成工时
    val defaultGrade: Int, //默认得分
    val departmentId: String, //主导人部门id
    val departmentName: String, //主导人部门名称
    val endTime: Long, //结束日期时间戳
    val grade: Int, //得分
    val gradeType: Int, //要不要评分(得分方式：2-需评定应用中无需评分 1–需要评定需要评分 " 3-无需评定)
    val ifLoopReview: Boolean, //是否循环复盘
    val ifLoopTask: Boolean, //是否循环任务
    val ifMemoSync: Boolean, //是否同步日程
    val issueDepartmentId: String, //压控人部门id
    val issueDepartmentName: String, //压控人部门名称
    val issuePostId: String, //压控人岗位id
    val issuePostName: String, //压控人岗位名称
    val issueUserId: String, //压控人id
    val issueUserName: String, //压控人名称
    val loopReviewSet: LoopReviewSet?, //循环复盘设置
    val loopTaskSet: LoopReviewSet?, //循环任务设置
    val manhour: Double, //工时
    val name: String, //任务名称
    val nodeList: List<TaskNodeDetail>?,
    val orgId: String, //组织Id
    val orgName: String, //组织名称
    val overdue: Boolean, //是否逾期
    val parentTaskId: String, //所属项目id
    val parentTaskName: String, //所属项目名称
    val postId: String, //岗位id
    val postName: String, //岗位名称
    val postProperty: Int, //岗位性质 1：副岗 2：主岗
    val postUsers: MutableList<PostUser>, //移交记录
    val remark: String, //备注
    val reviewNode: TaskNodeDetail, //复盘环节
    val reviewNodeList: List<TaskNodeDetail>, //复盘环节
    val reviewNodeNumber: Int, //复盘环节总数
    val reviewNodeReply: Boolean, //是否已回复
    val reviewNodeReport: Boolean, //是否已填写
    val reviewTime: Long, //复盘时间
    val startTime: Long, //开始时间
    val status: Int, //状态 1-待接受 2-进行中 8-流转中 4-已完成 6-已取消 13 停止进行中
    val subTaskList: List<SubTaskListDTO>?,
    val surplusManhour: Int, //剩余工时
    val taskAccept: Boolean, //是否接受任务
    val taskCancel: Boolean, //是否取消任务
    val taskDecompose: Boolean, //是否分解任务
    val taskId: String, //任务id
    val taskNature: Int, //1:个人 2:小组 3:部门 4:全院个人 5:全院小组
    val taskNatureDesc: String,
    val taskNode: TaskNodeDetail, //当前任务环节
    val taskNodeCancel: Boolean, //是否取消任务流转
    val taskNodeComplete: Boolean, //是否完成任务流转
    val taskNodeList: MutableList<TaskNodeDetail>, //任务环节
    val taskNodeNoComplete: Boolean, //是否不必完成任务流转
    val taskNodeContinue: Boolean, //是否继续任务流转
    val taskNodeNumber: Int,
    val taskNodeOverdueComplete: Boolean, //是否超期完成任务流转
    val taskNumber: String, //任务编号
    val taskStop: Boolean, //是否允许停止任务
    var distributeTaskType: Int,//  此任务分配的类型 (1：直接任务  2：间接任务)
    val taskTypeName: String, //任务类型名称
    val taskUrging: Boolean, //是否督办任务
    val toPostUserType: Int, //是否该接收任务 1：是2：否
    val userId: String, //主导人id
    val userName: String, //主导人名称
    val taskCirculateRuleDTO: TaskCirculateRuleDTO
) : Parcelable {
    // Each argument is read as one step of the stream in the order writeToParcel wrote it, so a
    // mismatch of even one int shifts every later read. The !! on each string holds for parcels
    // from writeToParcel, because every String property is non-null.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readInt().let {
            // A flag of 0 means the list was null, and no count or items follow it. For example, a
            // null attachmentList occupies one int (0), while a two-item list is written as 1,
            // then 2, then the two attachments.
            if (it == 0) {
                null
            } else {
                mutableListOf<TaskAttachment>().apply {
                    // The count is read once as the loop bound before any item is read; a count of
                    // 0 gives an empty list rather than null.
                    for (i in 0 until parcel.readInt()) {
                        // parcelableCreator looks up the Parcelable.Creator of the reified type,
                        // so TaskAttachment has to be a Parcelable class for this to resolve.
                        this.add(parcelableCreator<TaskAttachment>().createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                // The object is read only when the preceding flag was non-zero, which matches the
                // flag-then-object layout written for loopReviewSet.
                LoopReviewSet.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                // loopTaskSet uses the same LoopReviewSet type and the same flag-then-object
                // layout, directly after loopReviewSet.
                LoopReviewSet.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                // nodeList uses the flag, count and items layout; a non-null empty list arrives as
                // flag 1 and count 0.
                mutableListOf<TaskNodeDetail>().apply {
                    for (i in 0 until parcel.readInt()) {
                        this.add(TaskNodeDetail.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        mutableListOf<PostUser>().apply {
            // postUsers has no presence flag, only a count, so it always comes back as a list,
            // possibly empty and never null.
            for (i in 0 until parcel.readInt()) {
                this.add(PostUser.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        TaskNodeDetail.CREATOR.createFromParcel(parcel),
        mutableListOf<TaskNodeDetail>().apply {
            // The reviewNodeList count follows directly after the single reviewNode object, with
            // no flag in between.
            for (i in 0 until parcel.readInt()) {
                this.add(TaskNodeDetail.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                // subTaskList uses the same flag, count and items layout as attachmentList, with
                // items rebuilt through parcelableCreator.
                mutableListOf<SubTaskListDTO>().apply {
                    for (i in 0 until parcel.readInt()) {
                        this.add(parcelableCreator<SubTaskListDTO>().createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        TaskNodeDetail.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        mutableListOf<TaskNodeDetail>().apply {
            // taskNodeList is read as a count and items with no flag, so it always comes back as a
            // non-null list.
            for (i in 0 until parcel.readInt()) {
                this.add(TaskNodeDetail.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcelableCreator<TaskCirculateRuleDTO>().createFromParcel(parcel)

    )

    // Writes must stay in exactly the order the Parcel constructor reads. The flags argument is
    // passed unchanged to every nested writeToParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(assessmentMethod)
        parcel.writeString(assessmentMethodDesc)
        parcel.writeDouble(averageGrade)
        // The 0/1 marker is written before the size so the reader can tell null apart from an
        // empty list.
        if (attachmentList == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(attachmentList!!.size)
            attachmentList!!.forEach {
                it.writeToParcel(parcel, flags)
            }

        }
        parcel.writeInt(completeManhour)
        parcel.writeInt(defaultGrade)
        parcel.writeString(departmentId)
        parcel.writeString(departmentName)
        parcel.writeLong(endTime)
        parcel.writeInt(grade)
        parcel.writeInt(gradeType)
        // Booleans are stored as 1 or 0 and read back with != 0, so any non-zero int counts as
        // true.
        parcel.writeInt(if (ifLoopReview) 1 else 0)
        parcel.writeInt(if (ifLoopTask) 1 else 0)
        parcel.writeInt(if (ifMemoSync) 1 else 0)
        parcel.writeString(issueDepartmentId)
        parcel.writeString(issueDepartmentName)
        parcel.writeString(issuePostId)
        parcel.writeString(issuePostName)
        parcel.writeString(issueUserId)
        parcel.writeString(issueUserName)
        // The object is written only after flag 1; for null, only the single 0 is written.
        if (loopReviewSet == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            loopReviewSet?.writeToParcel(parcel, flags)
        }
        if (loopTaskSet == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            loopTaskSet?.writeToParcel(parcel, flags)
        }
        parcel.writeDouble(manhour)
        parcel.writeString(name)
        // nodeList follows the same null-flag, size and items layout as attachmentList.
        if (nodeList == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(nodeList!!.size)
            nodeList!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(orgId)
        parcel.writeString(orgName)
        parcel.writeInt(if (overdue) 1 else 0)
        parcel.writeString(parentTaskId)
        parcel.writeString(parentTaskName)
        parcel.writeString(postId)
        parcel.writeString(postName)
        parcel.writeInt(postProperty)
        // Only the size and the items are written here, which matches the flagless read of
        // postUsers.
        parcel.writeInt(postUsers.size)
        postUsers.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(remark)
        // reviewNode is written inline with no flag, since its type is non-null; the reader calls
        // TaskNodeDetail.CREATOR directly at this point.
        reviewNode.writeToParcel(parcel, flags)
        parcel.writeInt(reviewNodeList.size)
        reviewNodeList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(reviewNodeNumber)
        parcel.writeInt(if (reviewNodeReply) 1 else 0)
        parcel.writeInt(if (reviewNodeReport) 1 else 0)
        parcel.writeLong(reviewTime)
        parcel.writeLong(startTime)
        parcel.writeInt(status)
        if (subTaskList == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(subTaskList!!.size)
            subTaskList!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(surplusManhour)
        parcel.writeInt(if (taskAccept) 1 else 0)
        parcel.writeInt(if (taskCancel) 1 else 0)
        parcel.writeInt(if (taskDecompose) 1 else 0)
        parcel.writeString(taskId)
        parcel.writeInt(taskNature)
        parcel.writeString(taskNatureDesc)
        // taskNode sits between taskNatureDesc and taskNodeCancel in the stream, matching where
        // the constructor calls TaskNodeDetail.CREATOR.
        taskNode.writeToParcel(parcel, flags)
        parcel.writeInt(if (taskNodeCancel) 1 else 0)
        parcel.writeInt(if (taskNodeComplete) 1 else 0)
        parcel.writeInt(taskNodeList.size)
        taskNodeList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (taskNodeNoComplete) 1 else 0)
        parcel.writeInt(if (taskNodeContinue) 1 else 0)
        parcel.writeInt(taskNodeNumber)
        parcel.writeInt(if (taskNodeOverdueComplete) 1 else 0)
        parcel.writeString(taskNumber)
        parcel.writeInt(if (taskStop) 1 else 0)
        // Because distributeTaskType is a var, its current value at write time is parcelled, not
        // the value it had at construction.
        parcel.writeInt(distributeTaskType)
        parcel.writeString(taskTypeName)
        parcel.writeInt(if (taskUrging) 1 else 0)
        parcel.writeInt(toPostUserType)
        parcel.writeString(userId)
        parcel.writeString(userName)
        // taskCirculateRuleDTO is the last entry in the stream; the constructor reads it last
        // through parcelableCreator.
        taskCirculateRuleDTO.writeToParcel(parcel, flags)
    }

    // Returning 0 reports that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android
    // reflects on to rebuild a TaskDetailDTO.
    companion object CREATOR : Parcelable.Creator<TaskDetailDTO> {
        override fun createFromParcel(parcel: Parcel): TaskDetailDTO {
            return TaskDetailDTO(parcel)
        }

        /**
         * The array starts filled with nulls, and the platform fills its slots later through
         * createFromParcel.
         */
        override fun newArray(size: Int): Array<TaskDetailDTO?> {
            return arrayOfNulls(size)
        }
    }
}
