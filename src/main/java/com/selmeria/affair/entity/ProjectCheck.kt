package com.selmeria.affair.entity

/**
 * 获取项目检查列表返回的消息实体
 */
data class ProjectCheck(
        val projectCheckingId: String,			//项目检查id
        val projectName: String,				//项目名称
)
