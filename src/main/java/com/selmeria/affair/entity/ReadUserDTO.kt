package com.selmeria.affair.entity

/**
 * Only portraitUrl may be null. Every other field must be supplied.
 */
data class ReadUserDTO(
	/**
	 * 签收人userId
	 */
	val userId: String,
	/**
	 * 签收人姓名
	 */
	val userName: String,
	/**
	 * 头像地址
	 */
	val portraitUrl: String?,
	/**
	 * 签收人skUserId
	 */
	val skUserId: String,
	/**
	 * 性别
	 */
	val sex: Int
)
