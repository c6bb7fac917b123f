/*
 * Serializable user profile holding identity fields, membership flags and mutable portrait, apply
 * amount and selection fields.
 */
package com.selmeria.affair.entity

import java.io.Serializable

/**
 * Only userId, userName and sex feed the generated equals, hashCode, copy and toString, so body
 * properties are ignored by them.
 */
data class MemberData(

    //基本信息
    val userId: String = "",             //用户id
    val userName: String = "",           //名字

    //信息
    val sex: Int              //性别
): Serializable {

    val phoneId: String = ""
    val idCard: String = ""//身份证号
    //其他信息
    var portraitUrl: String = ""              //头像
    val skAccessToken: String = ""
    val skUserId: String = ""
    /**
     * 事业编制
     */
    val type: String = ""

    var applyAmount: String = ""

    var isCheck = false    //点击选中状态


    val leagueMember: Boolean = false
    val partyMember:Boolean = false
    val completeStatus:Int = 0
}
