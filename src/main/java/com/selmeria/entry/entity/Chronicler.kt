package com.selmeria.entry.entity

/**
 * @Description : 编年史作者实体
 */
data class Chronicler(
    val name : String,
    val orgId : String,
    val orgIds : List<String>,
    val role : Int,
    val skUserId : Int,
    val userId : String
)
