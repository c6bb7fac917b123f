package com.selmeria.entry.entity

/**
 * 区块成员业务实体
 */
data class BlockedMemberUser(
        val completeStatus:Int,
        val idCard:String,
        val leagueMember:Boolean,
        val orgId:Any,
        val partyMember:Boolean,
        val phoneId:String,
        val portraitUrl:String,
        val postId:Any,
        val sex:Int,
        val skAccessToken:String,
        val skUserId:Int,
        val type:Any,
        val userId:String,
        val userName:String
)
