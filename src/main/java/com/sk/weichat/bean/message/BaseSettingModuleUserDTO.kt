/*
 * Pairs a setting's bizCode with its bizValue as immutable data.
 */
package com.sk.weichat.bean.message

data class BaseSettingModuleUserDTO(
    val bizCode: String,
    val bizValue: String
)
