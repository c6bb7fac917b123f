package com.syderen.attendance.bean

/**
 * 异常申请
 */
data class ExceptionApplyInfoUIDTO(
	/**
	 * 异常id
	 */
	val applyId : String,
	/**
	 * 创建时间
	 */
	val createTime : String,
	/**
	 * 说明
	 */
	val remark : String,
	/**
	 * 是否已提交说明，0为否，1为是
	 */
	val isConfirm: Int,
	/**
	 * 班次信息
	 */
	val scheduleList : List<Schedule>,
)
