/*
 * Start payload: a data string, nullable department, org and post ids and names, and an int type.
 */
package com.selmeria.affair.entity

data class AffairStartDTO(
        val data:String,
        val departmentId:String?,
        val departmentName:String?,
        val orgId:String?,
        val orgName:String?,
        val postId:String?,
        val postName:String?,
        val type:Int
)
