/*
 * Immutable staff entry extending GLItemBean; equality uses userId and userName, and getShowName
 * returns userName.
 */
package com.selmeria.affair.entity

import com.selmeria.widget.GLItemBean

data class ManagerPoster(
        val deptName: String,
        val entryTime: String,
        val phone: String,
        val postId: String,
        val postName: String,
        val postSalary: Int,
        val userId: String,
        val userName: String
) : GLItemBean() {
    override fun equals(other: Any?): Boolean {
        return other is ManagerPoster && userId == other.userId && userName == other.userName
    }

    override fun hashCode(): Int {
        // The two strings are joined with no separator, so ("ab","c") and ("a","bc") both hash
        // "abc" yet stay unequal.
        return (userId + userName).hashCode()
    }

    override fun getShowName(): String {
        return userName
    }
}
