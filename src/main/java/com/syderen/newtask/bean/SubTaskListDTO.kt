package com.syderen.newtask.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

//子任务列表
@Parcelize
data class SubTaskListDTO(
    val assessmentMethod: Int, //考核方式（默认0；0，权重；1，绩效分）
    val completeManhour: Int,
    val defaultGrade: Int,
    val endTime: String, // 任务截止时间
    val grade: Int,
    val gradeType: Int,
    val manhour: Double, // 任务总工时
    val name: String, // taskName
    val overdue: Boolean, // 是否逾期
    val status: Int, // 0是草稿1待执行2执行中3已提交领导4已完成5已拒绝6已撤回7已废弃
    val taskId: String
) : Parcelable
